/*
 * Drop-down popup placed against popupInfo.atView. The constructor builds the content at once,
 * wrapping it in attachPopupContainer; each show then sets that container's margins from the
 * anchor's window position and the offsets. With a shadow background it replaces the full-window
 * tint with a shade view that mirrors the container's margins, so the area between the window edge
 * and the anchor stays clear.
 */
package com.yb.ballworld.common.widget.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;
import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;

/**
 * A drop-down under (or, with popupPosition Top, above) the anchor view (atView): the content sits
 * in attachPopupContainer at the anchor's edge, moved by the offsets; the shadow covers only the
 * part of the window past the anchor.
 */
public abstract class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    protected int defaultOffsetX;
    protected int defaultOffsetY;
    protected int bgDrawableMargin;
    private View shade;

    public PartShadowPopupView(Context context) {
        super(context);
        // 6 dp in pixels, e.g. 18 at density 3.
        bgDrawableMargin = (int) (6 * context.getResources().getDisplayMetrics().density);
        // a drop-down takes its list before it shows
        createContent();
    }

    protected Drawable getPopupBackground() {
        // The content's own background, or null before any content exists.
        return getPopupImplView() == null ? null : getPopupImplView().getBackground();
    }

    @Override
    protected View getContentHolder() {
        // Outside-tap detection in BasePopupView measures against this container, not the bare
        // content view.
        return attachPopupContainer;
    }

    @Override
    protected void placeContent(View content) {
        // The wrapper is full width and as tall as its content; its margins carry the placement.
        attachPopupContainer = new FrameLayout(getContext());
        attachPopupContainer.addView(content);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initPopupContent() {
        View anchor = popupInfo.atView;
        // Without an anchor the container keeps its default top-left placement.
        if (anchor == null) return;
        int[] loc = new int[2];
        // Window coordinates match the decor view the popup is added to, so they can serve as
        // margins directly.
        anchor.getLocationInWindow(loc);
        LayoutParams lp = (LayoutParams) attachPopupContainer.getLayoutParams();
        lp.leftMargin = popupInfo.offsetX + defaultOffsetX;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM;
            // The container's bottom is placed at the anchor's top. Example: root height 2000,
            // anchor top 300, no offsets: bottomMargin 1700.
            lp.bottomMargin = anchor.getRootView().getHeight() - loc[1] - popupInfo.offsetY - defaultOffsetY;
        } else {
            // The container's top is placed at the anchor's bottom. Example: anchor top 300,
            // height 100, offsetY 10: topMargin 410.
            lp.topMargin = loc[1] + anchor.getHeight() + popupInfo.offsetY + defaultOffsetY;
        }
        attachPopupContainer.setLayoutParams(lp);
    }

    @Override
    public BasePopupView show() {
        BasePopupView popup = super.show();
        if (popupInfo.hasShadowBg && popupInfo.atView != null && attachPopupContainer != null) {
            // Clears the full-window tint that super.show set, so only the shade darkens.
            setBackgroundColor(0);
            // Created once and reused on later shows.
            if (shade == null) {
                shade = new View(getContext());
                shade.setBackgroundColor(0x7F000000);
                // Index 0 keeps the shade under the content container.
                addView(shade, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            LayoutParams lp = (LayoutParams) shade.getLayoutParams();
            // Copying both margins makes the shade cover the same span as the content: below the
            // anchor for a drop-down, above it for Top.
            lp.topMargin = ((LayoutParams) attachPopupContainer.getLayoutParams()).topMargin;
            lp.bottomMargin = ((LayoutParams) attachPopupContainer.getLayoutParams()).bottomMargin;
            shade.setLayoutParams(lp);
        }
        return popup;
    }
}
