/*
 * Fixed set of four platform labels, each pairing an int code with a display name and a drawable;
 * lookups by code fall back to DEFAULT.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.information.R;

public enum PlatformLabel {


    DEFAULT(0, "默认", R.drawable.platform_1),
    BIGSHOT(1, "媒体大咖", R.drawable.platform_1),
    OCCUPATION(2, "职业球员", R.drawable.platform_2),
    PROFESSIONAL(3, "专业玩家", R.drawable.platform_3);


    private int type;
    private String name;
    private int icon;


    PlatformLabel(int type, String name, int icon) {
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
     * Linear scan over values(); an unknown code such as 7 returns DEFAULT, so getPlatformIcon(7)
     * and getPlatformIcon(1) both yield platform_1, because DEFAULT and BIGSHOT share that
     * drawable.
     */
    public static PlatformLabel getPlatform(int type) {
        for (PlatformLabel label : PlatformLabel.values()) {
            if (label.getType() == type) {
                return label;
            }
        }
        return PlatformLabel.DEFAULT;
    }

    public static int getPlatformIcon(int type) {
        return getPlatform(type).getIcon();
    }

}
