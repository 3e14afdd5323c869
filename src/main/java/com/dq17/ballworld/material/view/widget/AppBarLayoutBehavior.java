/*
 * Lets a caller stop the AppBarLayout's running fling through abort(). abort climbs from the
 * runtime class up through its superclasses and tries two field names on each class. It uses
 * reflection to stop the OverScroller it finds.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * AppBarLayout behavior whose running fling can be stopped (abort), so that a jump to the top is
 * not undone by it.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void abort() {
        // the fling scroller is private in HeaderBehavior ("scroller", "mScroller" before 1.1)
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            for (String name : new String[]{"scroller", "mScroller"}) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    Object scroller = f.get(this);
                    if (scroller instanceof OverScroller) ((OverScroller) scroller).abortAnimation();
                    // Returns after the first field it finds, even if that field is null or not an
                    // OverScroller. A missing field throws, the exception is caught, and the
                    // search goes on.
                    return;
                } catch (Exception ignored) {
                }
            }
        }
    }
}
