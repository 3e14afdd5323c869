/*
 * Holds only the level. The item type that MultiItemEntity requires is left to each subclass,
 * which is why the class is abstract.
 */
package com.yb.ballworld.common.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section of the live home list; sections are shown in ascending level order, each with its
 * own item type.
 */
public abstract class LevelComparable implements MultiItemEntity {
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
