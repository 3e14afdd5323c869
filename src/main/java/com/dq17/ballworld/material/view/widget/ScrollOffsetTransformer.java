/*
 * A ViewPager page transformer that shifts each page horizontally in proportion to its scroll
 * position and logs every call.
 */
package com.dq17.ballworld.material.view.widget;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScrollOffsetTransformer implements ViewPager.PageTransformer {
    private int offset;
    public ScrollOffsetTransformer(int offset) {
        this.offset = offset;
    }

    @Override
    public void transformPage(View page, float position) {
        Log.d("azzz","page = "+page+",pos = "+position);
        // Pages at position -1 or further left keep their last translation. Example: offset 100 at
        // position 0.5 gives translationX -50, and at position 1 it gives -100.
        if (position>-1){
            page.setTranslationX(-offset*position);
        }

    }
}
