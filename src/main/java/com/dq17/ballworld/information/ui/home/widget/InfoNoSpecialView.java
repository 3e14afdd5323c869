/*
 * Builds a news row by inflating its layout into itself and binding one InfoNews through
 * setDetailData. The whole row is the click target and forwards to an OnFaceClickListener. The
 * click lambda reads the field on each tap, so the listener can be set or replaced at any time.
 */
package com.dq17.ballworld.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

/**
 * News row without author: title, date and comment count left, one picture right; read items
 * are greyed. A tap anywhere goes to the OnFaceClickListener.
 */
public class InfoNoSpecialView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvDate;
    private final TextView tvComment;
    private final ImageView ivImg;
    private OnFaceClickListener onFaceClickListener;

    public interface OnFaceClickListener {
        void onFaceClick();
    }

    public InfoNoSpecialView(Context context) {
        this(context, null);
    }

    public InfoNoSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_info_no_special, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        tvComment = findViewById(R.id.tvComment);
        ivImg = findViewById(R.id.ivImg);
        setOnClickListener(v -> {
            if (onFaceClickListener != null) onFaceClickListener.onFaceClick();
        });
    }

    public void setDetailData(InfoNews data) {
        // A null item leaves the row showing whatever it held before.
        if (data == null) return;
        tvTitle.setText(data.getTitle());
        // Fully opaque ARGB colours: light grey for items marked gray, near-black otherwise.
        tvTitle.setTextColor(data.isGray() ? 0xffaaaaaa : 0xff222222);
        tvDate.setText(TimeUtil.getNewsfriendlyTime(data.getCreatedDate()));
        // A count of zero or less shows an empty label rather than 0; for example, 0 gives "" and
        // 12 gives "12".
        tvComment.setText(data.getCommentCount() > 0 ? String.valueOf(data.getCommentCount()) : "");
        ImgLoadUtil.loadWrapRectangleSmall(getContext(), data.getImgUrl(), ivImg);
    }

    public void setOnFaceClickListener(OnFaceClickListener l) {
        onFaceClickListener = l;
    }
}
