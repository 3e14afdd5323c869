/*
 * Mutable tile model set through setters: the text shown is name or selectName depending on
 * select, and bgResId is an Android resource id for the tile's background.
 */
package com.dq17.ballworld.information.ui.home.bean;

/**
 * A share or action tile; the id picks the platform or action (1 WeChat, 2 moments, 3 QQ,
 * 4 QZone, ...). Toggle tiles show selectName while selected.
 */
public class InfoShareBean {
    private int id;
    private String name;
    private String selectName;
    private int bgResId;
    /**
     * Starts false; a toggle tile has to flip it itself, because nothing here derives it from id.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
