/*
 * Defines the five main tabs, each with a fixed index and a localized title. The titles come from
 * the application's string resources and are read once, when the enum is first loaded, so a later
 * locale change does not update them. getTab(int) and getName(int) look up a tab by its index.
 */
package com.yb.ballworld.baselib.entity;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.baseapp.BaseApplication;

public enum MainTab {
    MATCH(0, BaseApplication.getApplication().getResources().getString(R.string.title_match)),
    LIVE(1, BaseApplication.getApplication().getResources().getString(R.string.title_live)),
    INFO(2, BaseApplication.getApplication().getResources().getString(R.string.title_information)),
    COMMU(3, BaseApplication.getApplication().getResources().getString(R.string.title_materials)),
    USER(4, BaseApplication.getApplication().getResources().getString(R.string.title_user));

    private int index;
    private String name;

    MainTab(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans values() for an exact index match. An unknown index such as 7 or -1 falls back to INFO
     * instead of null, so getName(int) always has a tab to read.
     */
    public static MainTab getTab(int index) {
        for (MainTab t : MainTab.values())
            if (t.getIndex() == index)
                return t;
        return INFO;
    }

    public static String getName(int index) {
        MainTab tab = getTab(index);
        return tab.getName();
    }
}
