/*
 * Stored by XPopup.Builder in PopupInfo; Bottom by default.
 */
package com.yb.ballworld.common.widget.xpopup.enums;

/**
 * Side of the anchor view where an attached popup shows.
 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
