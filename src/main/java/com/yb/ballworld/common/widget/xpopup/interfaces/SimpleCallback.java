/*
 * Base popup callback whose hooks all do nothing, so a subclass overrides only the events it
 * needs.
 */
package com.yb.ballworld.common.widget.xpopup.interfaces;

/**
 * Popup life events; override the ones needed.
 */
public class SimpleCallback {

    public void onShow() {
    }

    public void onDismiss() {
    }

    /**
     * Return true to keep the popup open on back.
     */
    public boolean onBackPressed() {
        // The default of false lets the back key dismiss the popup as usual.
        return false;
    }
}
