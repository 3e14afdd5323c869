/*
 * Toggle entry pairing an id and a name with a show flag. All three have setters, so entries can
 * be edited in place, and show starts false.
 */
package com.yb.ballworld.baselib.data.live.data;

public class AnimationPreference {
    private boolean show;
    private String id;
    private String name;

    public boolean isShow() {
        return show;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setName(String name) {
        this.name = name;
    }
}
