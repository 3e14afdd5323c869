/*
 * Shows a match result string as a tinted badge, picking one of three layouts from the string. The
 * constructors inflate the layout, cache the image and text views, and queue a width-based padding
 * step that runs after layout. setText chooses the layout and tints the images through
 * getColorByResult. getColorByResult compares the text with localized result strings from
 * AppUtils.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.information.R;

/**
 * 描述：头部赛果的自定义View
 */


public class MaterialResultView extends FrameLayout {

    private ImageView ivLeft, ivRight, ivCenter;
    private TextView tvSingle, tvMulti;
    /**
     * Tints for the win and lose results, the info_match_go result, and a fallback for any other
     * text.
     */
    private int colorWin = Color.parseColor("#ff5d5d"), colorLost = Color.parseColor("#3ca5ff");
    private int colorDrow = Color.parseColor("#559b05"), colorBan = Color.parseColor("#bbbbbb");

    public MaterialResultView(Context context) {
        super(context);
        init();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_material_match_result, this, true);
        ivLeft = (ImageView) findViewById(R.id.iv_01);
        ivRight = (ImageView) findViewById(R.id.iv_02);
        ivCenter = (ImageView) findViewById(R.id.iv_03);
        tvSingle = (TextView) findViewById(R.id.tv_01);
        tvMulti = (TextView) findViewById(R.id.tv_02);
        // getWidth() is still 0 inside the constructor, so the padding is computed in a deferred
        // Runnable once the view has a size.
        post(new Runnable() {
            @Override
            public void run() {
                // Each side image gets a negative padding of half the view width on its inner
                // side. For example, a width of 41 px gives 41 / 2f = 20.5, which truncates to 20,
                // so the padding is -20.
                ivLeft.setPadding(0, 0, -(int) (getWidth() / 2f), 0);
                ivRight.setPadding(-(int) (getWidth() / 2f), 0, 0, 0);
            }
        });

    }


    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp), not raw pixels. The same
     * holds for setMultiTextSize.
     */
    private void setSingleTextSize(float pix) {
        tvSingle.setTextSize(pix);
    }


    private void setMultiTextSize(float pix) {
        tvMulti.setTextSize(pix);
    }


    public void setText(String result) {
        // A null or empty result hides the whole badge, and nothing else is touched.
        if (TextUtils.isEmpty(result)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A one-character result shows the single text view over the center image, which is tinted
        // from the whole string.
        if (1 == result.length()) {
            tvMulti.setVisibility(GONE);
            tvSingle.setVisibility(VISIBLE);
            ivCenter.setVisibility(VISIBLE);
            ivLeft.setVisibility(GONE);
            ivRight.setVisibility(GONE);
            tvSingle.setText(result);
            ivCenter.setColorFilter(getColorByResult(result));
        } else {
            // The localized cancel text also uses the center image but shows the multi text view.
            // Its tint comes from getColorByResult on the whole string.
            if (AppUtils.getString(R.string.info_cancel).equals(result)) {
                tvMulti.setVisibility(VISIBLE);
                tvSingle.setVisibility(GONE);
                ivCenter.setVisibility(VISIBLE);
                ivLeft.setVisibility(GONE);
                ivRight.setVisibility(GONE);
                tvMulti.setText(result);
                ivCenter.setColorFilter(getColorByResult(result));
            } else {
                tvMulti.setVisibility(VISIBLE);
                tvSingle.setVisibility(GONE);
                ivCenter.setVisibility(GONE);
                ivLeft.setVisibility(VISIBLE);
                ivRight.setVisibility(VISIBLE);
                tvMulti.setText(result);
                // Here the length is at least 2, so cs[1] exists. For "AB", 'A' tints the left
                // image and 'B' the right one. Any characters after the second appear only in the
                // text.
                char[] cs = result.toCharArray();
                ivLeft.setColorFilter(getColorByResult(String.valueOf(cs[0])));
                ivRight.setColorFilter(getColorByResult(String.valueOf(cs[1])));
            }
        }
    }

    /**
     * Each call looks up the localized strings again. Text that matches none of them, including
     * every multi-character string unless a resource equals it, falls through to colorBan.
     */
    private int getColorByResult(String r) {
        if (r.equals(AppUtils.getString(R.string.info_match_win))) {
            return colorWin;
        }
        if (r.equals(AppUtils.getString(R.string.info_match_lose))) {
            return colorLost;
        }
        if (r.equals(AppUtils.getString(R.string.info_match_go))) {
            return colorDrow;
        }
        return colorBan;
    }

}
