/*
 * Linearly interpolates a Float between start and end for property animations; e.g. fraction 0.25
 * from 0 to 360 gives 90.
 */
package com.zalmebex.sncomponent.chartlib.view.animation;

import android.animation.TypeEvaluator;

/**
 * 动画进度（角度比例）的线性插值
 */
public class AngleEvaluator implements TypeEvaluator<Float> {

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        return startValue + fraction * (endValue - startValue);
    }
}
