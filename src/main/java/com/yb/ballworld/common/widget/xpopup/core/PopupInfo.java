/*
 * Plain mutable options shared by reference between XPopup.Builder and the popup.
 */
package com.yb.ballworld.common.widget.xpopup.core;

import android.view.View;

import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;
import com.yb.ballworld.common.widget.xpopup.interfaces.SimpleCallback;

/**
 * Options of a popup set through XPopup.Builder.
 */
public class PopupInfo {
    /**
     * Both default to true: a dimmed background, and dismissal by an outside tap.
     */
    public boolean hasShadowBg = true;
    public boolean autoDismiss = true;
    public View atView;
    public View watchView;
    public int offsetX;
    public int offsetY;
    public PopupPosition popupPosition = PopupPosition.Bottom;
    public SimpleCallback callback;
}
