/*
 * Shows a small circle label made of a logo image and a name, inflated from view_circle_tag when
 * any constructor runs. The two shorter constructors chain into the three-argument one, so
 * initView has run before setData can be called.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;

/**
 * 圈子标签
 */
public class CircleTag extends LinearLayout {

    private ImageView ivCircleLogo;
    private TextView tvCircleName;

    public CircleTag(Context context) {
        this(context,null);
    }

    public CircleTag(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_circle_tag,this);
        ivCircleLogo = findViewById(R.id.ivCircleLogo);
        tvCircleName = findViewById(R.id.tvCircleName);
    }

    /**
     * Sets the name text and hands the logo URL to ImgLoadUtil for loading into the icon; both
     * child views already exist because the constructor inflated them.
     */
    public void setData(String circleName, String circleLogo){
        tvCircleName.setText(circleName);
        ImgLoadUtil.loadWrapTeamLogo(getContext(), circleLogo, ivCircleLogo);
    }
}
