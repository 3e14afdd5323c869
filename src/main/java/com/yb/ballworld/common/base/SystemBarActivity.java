/*
 * Hooks the bar setup into doAfterSetcontentView, after the base class's own step, so the window
 * content is in place first. initImmersionBar chains the getters into one ImmersionBar call, so
 * overriding one getter is enough to change one setting.
 */
package com.yb.ballworld.common.base;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity whose status and navigation bars are set up with ImmersionBar once the content view
 * exists. Subclasses change the colours (colour resource ids) or the font, override
 * initImmersionBar, or return false from hasImmersionBar to leave the bars alone.
 */
public abstract class SystemBarActivity extends BaseActivity {

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
        if (hasImmersionBar()) {
            // Any failure of the bar setup is printed, and the activity goes on without styled
            // bars.
            try {
                initImmersionBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean hasImmersionBar() {
        return true;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(getStatusBarDarkFont(), 0.2f)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    /**
     * Colour resource id of the status bar.
     */
    protected int getStatusBarColor() {
        return android.R.color.white;
    }

    /**
     * Colour resource id of the navigation bar.
     */
    protected int getNavigationBarColor() {
        return android.R.color.white;
    }

    /**
     * True asks for dark status bar icons, so they stay readable on the white default bar.
     */
    protected boolean getStatusBarDarkFont() {
        return true;
    }
}
