/*
 * Maps an integer expert level to a label carrying a display name, a drawable id and a text colour
 * resource id, and getLevel turns a raw level into one of these constants.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.information.R;

/**
 * 专家级别
 */
public enum ExpertLabel{
    /**
     * 初级专家
     */
    PRIMARY(0, "初级专家", R.drawable.bg_expert_level_type_junior, R.color.color_999999),

    /**
     * 中级专家
     */
    INTERMEDIATE(1, "中级专家", R.drawable.bg_expert_level_type_intermediate, R.color.color_4dacc8),

    /**
     * 高级专家
     */
    ADVANCED(2, "高级专家", R.drawable.bg_expert_level_type_advanced, R.color.color_8087ff),

    /**
     * 资深专家
     */
    SENIOR(3, "资深专家", R.drawable.bg_expert_level_type_senior, R.color.color_9461b5);

    private int type;

    private String name;

    private int icon;

    private int textColor;

    ExpertLabel(int type, String name, int icon, int textColor) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.textColor = textColor;
    }

    /**
     * Scans the constants in declaration order and returns the first whose current type equals the
     * argument. Any unmatched value falls back to PRIMARY, so getLevel(2) gives ADVANCED and
     * getLevel(9) gives PRIMARY.
     */
    public static ExpertLabel getLevel(int levelLabel) {
        for (ExpertLabel level : ExpertLabel.values()) {
            if (level.getType() == levelLabel) {
                return level;
            }
        }
        return PRIMARY;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so this setter and the other setters change the
     * value every caller sees, and a changed type also changes what getLevel matches.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}
