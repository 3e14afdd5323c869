/*
 * Holds one play type's title together with its win, draw and lose texts. It is Serializable, and
 * its accessors return the stored strings unchanged, so an unset field reads as null.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class RecOddBean implements Serializable {
    /**
     * Title of the tab for this play type. The three content fields below belong to this tab.
     */
    private String tabTitle;// 玩法
    private String contentWin;// 胜
    private String contentDraw;// 平
    private String contentLose;// 负

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getContentWin() {
        return contentWin;
    }

    public void setContentWin(String contentWin) {
        this.contentWin = contentWin;
    }

    public String getContentDraw() {
        return contentDraw;
    }

    public void setContentDraw(String contentDraw) {
        this.contentDraw = contentDraw;
    }

    public String getContentLose() {
        return contentLose;
    }

    public void setContentLose(String contentLose) {
        this.contentLose = contentLose;
    }
}
