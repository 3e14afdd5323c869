/*
 * Shows a full-screen download prompt whose content comes from a VersionSQ set by the caller.
 * initView binds the views, initData picks how the background is drawn from showType, and
 * setListener wires the download and close buttons. Both setters are read later by initData and
 * the download click, so they only take effect if called before the dialog's views are
 * initialised.
 */
package com.yb.ballworld.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.zalmebex.sncomponent.svgalib.SVGADrawable;
import com.zalmebex.sncomponent.svgalib.SVGAImageView;
import com.zalmebex.sncomponent.svgalib.SVGAParser;
import com.zalmebex.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.VersionSQ;
import com.yb.ballworld.common.utils.ImgLoadUtil;

public class DownloadShuoQiuDialog extends BaseDialogFragment {

    private ImageView bgIv;
    private ImageView downloadIv;
    private ImageView closeIv;
    private SVGAImageView svgaImageView;
    private VersionSQ versionSQ;
    /**
     * Read once in initData. 1 loads versionSQ's image path into bgIv, 2 plays it as an SVGA
     * animation, and every other value keeps the layout's background.
     */
    private int showType = 0; //1 图片 2 svga，其他显示默认背景


    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_download_shuoqiu;
    }

    @Override
    protected void initView() {
        setFullScreen(true);
        bgIv = findView(R.id.iv_common_dialog_sq_bg);
        downloadIv = findView(R.id.iv_common_dialog_sq_download);
        closeIv = findView(R.id.iv_common_dialog_sq_close);
        svgaImageView = findView(R.id.siv_common_dialog_sq_svg);
    }

    @Override
    protected void initData() {
        // Without version data only bgIv is forced visible and the SVGA view keeps its layout
        // visibility, since there is no image path to use.
        if (versionSQ == null) {
            bgIv.setVisibility(View.VISIBLE);
            return;
        }
        switch (showType) {
            // default sits above case 0 and falls through into it, so values such as 3 or -1
            // render exactly like 0.
            default:
            case 0:
                bgIv.setVisibility(View.VISIBLE);
                svgaImageView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ImgLoadUtil.loadOrigin(getContext(), versionSQ.getImgPath(), bgIv);
                bgIv.setVisibility(View.VISIBLE);
                svgaImageView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                loadSvg();
                break;
        }
    }

    @Override
    protected void setListener() {
        downloadIv.setOnClickListener(v -> {
            if (versionSQ != null) {
                // A null or empty URL makes the button do nothing rather than fire an intent with
                // no data.
                if (!TextUtils.isEmpty(versionSQ.getDownloadUrl())) {
                    openWeb(getContext(), versionSQ.getDownloadUrl());
                }
            }
        });
        closeIv.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setVersionSQ(VersionSQ versionSQ) {
        this.versionSQ = versionSQ;
    }

    /**
     * Swaps bgIv for the SVGA view before decoding, then fills and starts the animation in
     * onComplete. onError restores bgIv, so a failed decode still leaves a background. The image
     * path is read as an asset name here, not a URL.
     */
    private void loadSvg() {
        if (versionSQ == null) {
            return;
        }
        bgIv.setVisibility(View.INVISIBLE);
        svgaImageView.setVisibility(View.VISIBLE);
        SVGAParser parser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(AppContext.getAppContext());
        try {
            parser.decodeFromAssets(versionSQ.getImgPath(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    // The callback may arrive after the view field is cleared, so a null view
                    // skips applying the drawable.
                    if (svgaImageView == null) {
                        return;
                    }
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    bgIv.setVisibility(View.VISIBLE);
                    svgaImageView.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. Any failure, such as no
     * app handling the URI, is only printed.
     */
    private void openWeb(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(BaseCommonConstant.Android_Intent_Action_View);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
