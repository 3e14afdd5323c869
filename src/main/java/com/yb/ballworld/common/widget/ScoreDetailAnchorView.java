/*
 * Inflates a fixed layout into this FrameLayout and keeps references to three of its children. The
 * view offers two operations: showing or hiding the border ring, and loading an avatar URL into
 * the round image at one square size. The image view's drawable is also kept as an animation
 * drawable.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;

public class ScoreDetailAnchorView extends FrameLayout {
    private ImageView ivAnim;
    private STCircleImageView ivAnchor;
    private int ivAnchorSize;
    private STCircleImageView tv_border;
    private AnimationDrawable animDrawable;

    public ScoreDetailAnchorView(@NonNull Context context) {
        this(context,null);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // attachToRoot is true, so the layout's views become children of this FrameLayout, and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.score_detail_anchor_layout,this,true);
        ivAnim = findViewById(R.id.iv_anim);
        ivAnchor = findViewById(R.id.iv_anchor);
        tv_border = findViewById(R.id.tv_border);
        // The size is resolved once and passed as both width and height to every avatar load.
        ivAnchorSize = (int) AppUtils.getDimension(R.dimen.dp_38);
        // The cast requires the layout's iv_anim image to hold an AnimationDrawable; any other
        // drawable throws ClassCastException during construction.
        animDrawable = (AnimationDrawable) ivAnim.getDrawable();
    }

    public void showAnim(boolean isAnim){
        // The flag only controls whether tv_border is visible. GONE also removes it from layout
        // measurement.
        tv_border.setVisibility(isAnim ? VISIBLE : GONE);
    }

    public void setAnchor(String url){
        ImgLoadUtil.loadWrapAvatar(getContext(),url,ivAnchor,ivAnchorSize,ivAnchorSize);
    }
}
