/*
 * Collects popup options into one PopupInfo and hands it to the popup in asCustom; the caller then
 * calls show() on the returned popup.
 */
package com.yb.ballworld.common.widget.xpopup;

import android.content.Context;
import android.view.View;

import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;
import com.yb.ballworld.common.widget.xpopup.core.PopupInfo;
import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;
import com.yb.ballworld.common.widget.xpopup.interfaces.SimpleCallback;

/**
 * Builds popups: new XPopup.Builder(context)...asCustom(popup).show().
 */
public class XPopup {

    public static class Builder {
        /**
         * Shared by reference with the popup, so builder calls made after asCustom still change
         * it.
         */
        private final PopupInfo info = new PopupInfo();

        /**
         * The context is not stored; the popup finds its activity through its own context.
         */
        public Builder(Context context) {
        }

        public Builder hasShadowBg(boolean has) {
            info.hasShadowBg = has;
            return this;
        }

        public Builder atView(View view) {
            // Anchor that PartShadowPopupView uses to place its content below.
            info.atView = view;
            return this;
        }

        public Builder watchView(View view) {
            info.watchView = view;
            return this;
        }

        public Builder offsetX(int offsetX) {
            info.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /**
         * When false, an outside tap no longer closes the popup; back still does unless the
         * callback handles it.
         */
        public Builder autoDismiss(boolean autoDismiss) {
            info.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            info.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setPopupInfo(info);
            return popup;
        }
    }
}
