/*
 * Wheel item that holds a minute count and shows it as minutes, hours, days or a permanent label.
 */
package com.yb.ballworld.baselib.entity;

import jsc.kit.wheel.base.IWheel;

public class StringWheel implements IWheel {
    // 分钟
    private int text;

    public StringWheel(int text) {
        this.text = text;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    @Override
    public String getShowText() {
        return format();
    }

    /**
     * Values under 60 show as minutes; values under 1440 truncate to hours, so 150 gives 2 hours;
     * Integer.MAX_VALUE shows as permanent; anything else truncates to days, so 3000 gives 2 days.
     */
    private String format(){
        if (text < 60){
            return text + "分钟";
        }else if (text < 24*60){
            return (int) ((text * 1.0f)/60) + "小时";
        }else if (text == Integer.MAX_VALUE) {
            return "永久";
        }else {
            return (int) ((text * 1.0f)/(24*60)) + "天";
        }
    }
}
