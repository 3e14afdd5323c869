/*
 * Bottom-anchored, full-screen dialog fragment showing a live streamer's avatar, nickname and
 * optional level badge, with one tappable area for following. Callers pass the display strings
 * through setData and the tap handler through addOnAttentionListener. Both only fill fields that
 * initView and initData read later, so they must be called before those run.
 */
package com.yb.ballworld.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.utils.ImgLoadUtil;

/**
 * Function: 观看直播关注主播Dialog
 */
public class AttentionLiveDialog extends BaseDialogFragment {
    private ImageView ivLevel;
    private ImageView ivIcon;
    private TextView tvName;
    private String levelImg;
    private String nickname;
    private String strIcon;

    private View.OnClickListener clickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.live_attent_dialog;
    }

    @Override
    protected void initView() {
        setBottom(true);
        setFullScreen(true);
        ivIcon = (ImageView) findView(R.id.iv_anchor_icon);
        tvName = (TextView) findView(R.id.tv_anchor_name);
        ivLevel = (ImageView) findView(R.id.iv_dialog_anchor_image);
        RelativeLayout rlAttention = (RelativeLayout) findView(R.id.rl_attention_anchor);
        // The listener is read once here; one registered after this point never reaches the tap
        // area.
        rlAttention.setOnClickListener(clickListener);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        tvName.setText(nickname);
        ImgLoadUtil.loadWrapAvatar(getContext(), strIcon, ivIcon);
        // The badge starts hidden and is shown only when a level image URL is present; a null or
        // empty URL keeps it gone.
        ivLevel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(levelImg)) {
            ivLevel.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(getContext(), levelImg, ivLevel);
        }
    }

    public void setData(String nickname, String headImageUrl, String levelImg) {
        this.nickname = nickname;
        this.strIcon = headImageUrl;
        this.levelImg = levelImg;
    }

    public void addOnAttentionListener(View.OnClickListener click) {
        this.clickListener = click;
    }
}
