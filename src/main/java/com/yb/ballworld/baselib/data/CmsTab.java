/*
 * Plain holder pairing a tab id with a display flag; the no-argument constructor leaves id null
 * and display false.
 */
package com.yb.ballworld.baselib.data;

/**
 * 资讯栏目：栏目 id 与用户是否显示（表 CMS_TAB）
 */
public class CmsTab {
    /**
     * Boxed Long, so an unset id stays null.
     */
    private Long id;
    /** 是否在栏目条上显示 */
    private boolean display;

    public CmsTab() {
    }

    public CmsTab(Long id, boolean display) {
        this.id = id;
        this.display = display;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
