/*
 * Maps an integer expert level to a constant with a display name and a drawable id. Unlike
 * ExpertLabel it has no setters, so its values stay fixed.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.information.R;

/**
 * 专家级别
 */
public enum LevelLabel {

    /**
     * 初级专家
     */
    PRIMARY(0, "初级专家", R.drawable.level_0),

    /**
     * 中级专家
     */
    INTERMEDIATE(1, "中级专家", R.drawable.level_1),

    /**
     * 高级专家
     */
    ADVANCED(2, "高级专家", R.drawable.level_2),

    /**
     * 资深专家
     */
    SENIOR(3, "资深专家", R.drawable.level_3);

    private int type;

    private String name;

    private int icon;

    LevelLabel(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Linear scan by type in declaration order, where unmatched input such as 4 or -1 returns
     * PRIMARY.
     */
    public static LevelLabel getLevel(int levelLabel) {
        for (LevelLabel level : LevelLabel.values()) {
            if (level.getType() == levelLabel) {
                return level;
            }
        }
        return PRIMARY;
    }

    /**
     * Unknown levels get PRIMARY's drawable through the fallback in getLevel, so the result is
     * always one of the four declared icons.
     */
    public static int getLevelIcon(int levelLabel) {
        return getLevel(levelLabel).getIcon();
    }
}
