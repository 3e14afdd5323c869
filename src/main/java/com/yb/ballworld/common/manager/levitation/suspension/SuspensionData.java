package com.yb.ballworld.common.manager.levitation.suspension;

/**
 * A page kept in the floating suspension window: a match (type 0 football, 1 basketball,
 * 2 tennis, 3 baseball) or an article (type 4), with its picture (an url, or one character for
 * articles) and title.
 */
public class SuspensionData {
    public String id;
    private String img;
    private String title;
    private int type;
    private long time;

    public SuspensionData() {
    }

    public SuspensionData(String id, String img, String title, int type, long time) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.type = type;
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
