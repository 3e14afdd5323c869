/*
 * Provides empty animator callbacks; subclasses can reach the view given to the constructor, which
 * stays null with the no-argument one.
 */
package com.dq17.ballworld.score.common.utils;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener with empty callbacks; keeps the animated view for the subclass.
 */
public class SimpleAnimationListener extends AnimatorListenerAdapter {
    protected View viewAnimation;

    public SimpleAnimationListener() {
    }

    public SimpleAnimationListener(View view) {
        this.viewAnimation = view;
    }
}
