/*
 * A plain data holder for one resolution option: a display name, a resolution value and whether it
 * is selected.
 */
package com.dueeeke.videocontroller;

public class ControllerResolution {
    private String name;
    private String resolution;
    private boolean selectStatus;

    public ControllerResolution() {

    }

    public ControllerResolution(String name) {
        this.name = name;
    }

    /**
     * Both string getters return an empty string instead of null, so callers need no null check;
     * selectStatus defaults to false.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResolution() {
        return resolution == null ? "" : resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

}
