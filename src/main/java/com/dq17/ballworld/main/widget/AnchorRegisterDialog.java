/*
 * Two-button confirmation dialog that shows an SVGA animation from the app's assets. onCreate
 * inflates the layout and stretches the window to full width, then initView binds the views.
 * initView wires both buttons to the listener set through setSureOrCancelListener, initialises the
 * shared SVGA parser and starts decoding the asset. The listener can be set before or after
 * show(), because each click reads the field at click time.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalmebex.sncomponent.svgalib.SVGADrawable;
import com.zalmebex.sncomponent.svgalib.SVGAImageView;
import com.zalmebex.sncomponent.svgalib.SVGAParser;
import com.zalmebex.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.main.R;

public class AnchorRegisterDialog extends Dialog {
    private View ivCancel, tvSure;
    private SureOrCancelListener mSureOrCancelListener;
    private SVGAImageView giftAnimIv;
    private SVGAParser svgaParser;

    public AnchorRegisterDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_register_layout);
        // Any exception from window setup or initView is printed and swallowed, so a failure
        // leaves later views unbound instead of crashing the caller.
        try {
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp;
            lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the screen width
            // and stays vertically centred.
            lp.width = -1;
            dialogWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ivCancel = findViewById(R.id.iv_activities_back);
        tvSure = findViewById(R.id.tv_in_live);
        giftAnimIv = findViewById(R.id.svg_gift_anim);

        // Neither button dismisses the dialog itself; the listener has to call dismiss() if it
        // wants the dialog closed.
        ivCancel.setOnClickListener((v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        }));

        tvSure.setOnClickListener((v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        }));

        // The parser from shareParser() is given the application context before loadSvgImg runs,
        // since decoding from assets needs a context.
        svgaParser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(AppContext.getAppContext());

        loadSvgImg();
    }

    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    /**
     * Decoding runs through the parser callback, so the animation starts when onComplete arrives,
     * not when this method returns; decode errors leave the image view as it was laid out.
     */
    private void loadSvgImg() {
        if (svgaParser == null) {
            return;
        }
        try {
            svgaParser.decodeFromAssets("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // Guards against the view being unset, which can happen when initView stopped
                    // early inside the try block in onCreate.
                    if (giftAnimIv == null) {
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

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }
}
