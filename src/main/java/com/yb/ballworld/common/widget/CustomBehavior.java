/*
 * A named AppBarLayout.Behavior with no changes of its own.
 */
package com.yb.ballworld.common.widget;


public class CustomBehavior extends com.google.android.material.appbar.AppBarLayout.Behavior {
}
