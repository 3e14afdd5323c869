/*
 * Shows an activities popup whose gift icon plays an SVGA animation decoded from the bundled asset
 * "svga_activities_icon.svga". The back image dismisses the dialog, and the enter text forwards
 * the tap to an OnEnterAnchorListener supplied by the host. initData takes the shared parser,
 * initialises it with the application context and then starts the decode; the decode result is
 * applied to the animation view bound in initView.
 */
package com.dq17.ballworld.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmebex.sncomponent.svgalib.SVGADrawable;
import com.zalmebex.sncomponent.svgalib.SVGAImageView;
import com.zalmebex.sncomponent.svgalib.SVGAParser;
import com.zalmebex.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.main.R;

public class LiveActivitiesWindow extends BaseDialogFragment {

    private SVGAImageView giftAnimIv;

    private SVGAParser svgaParser;
    /**
     * Set through setEnterAnchorListener; while it is null, tapping the enter text does nothing.
     */
    private OnEnterAnchorListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activities_window;
    }

    @Override
    protected void initView() {
        TextView enterTv = findView(R.id.tv_in_live);
        ImageView backIv = findView(R.id.iv_activities_back);
        giftAnimIv = findView(R.id.svg_gift_anim);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        enterTv.setOnClickListener(v -> {
            if (null != listener) {
                listener.onEnter();
            }
        });
    }

    @Override
    protected void initData() {
        // The same shared parser instance is stored here and then initialised, so loadSvgImg can
        // use it.
        svgaParser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(AppContext.getAppContext());
        loadSvgImg();
    }

    public void setEnterAnchorListener(OnEnterAnchorListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes the asset asynchronously; on success the decoded entity is wrapped in a drawable,
     * set on the view and started. A decode error leaves the view without an animation.
     */
    private void loadSvgImg() {
        if (null == svgaParser) {
            return;
        }
        try {
            svgaParser.decodeFromAssets("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    // The completion callback can arrive later than the call, so the view
                    // reference is checked before it is used.
                    if (null == giftAnimIv) {
                        return;
                    }
                    giftAnimIv.setImageDrawable(drawable);
                    giftAnimIv.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void setListener() {
    }

    public interface OnEnterAnchorListener {
        void onEnter();
    }
}
