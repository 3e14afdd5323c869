/*
 * A list row for an information item, inflated from view_info_list_zone_item, with a user header,
 * a title, an image grid and a function bar. After listeners are registered, setData stores the
 * item and binds every child in one pass. The face listener is captured by the grid adapter that
 * each bind creates, so it must be set before setData. Function-bar taps and taps on the whole row
 * go to the same listener. Gray items are drawn as a translucent version of the normal title
 * colour, not as a separate gray.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.data.UserInfoData;
import com.yb.ballworld.information.listener.OnFaceClickListener;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;

public class InfoListZoneItemView extends LinearLayout {
    private View baseLayout;
    private UserInfoView userInfoView;
    private TextView tvTitle;
    private NineGridView nineGridView;
    /**
     * This field is replaced on every bind and refers only to the adapter for the current item.
     */
    private NineGridViewClickAdapter adapter;
    private InfoFunctionView infoFunctionView;
    private SingleImageView singleImageView;

    /**
     * This is the most recent item from setData; passing null keeps the old content on screen.
     */
    private InformationItemData mItemData;

    /**
     * This field is only consulted during bindData, when it is handed to the new adapter.
     */
    private OnFaceClickListener onFaceClickListener;
    public void setOnFaceClickListener(OnFaceClickListener onFaceClickListener) {
        this.onFaceClickListener = onFaceClickListener;
    }
    /**
     * Taps on the header's avatar or name are forwarded to this listener. A null listener leaves a
     * wrapper that does nothing.
     */
    public void setUserClickListener(OnUserInfoViewClickListener onUserInfoViewClickListener) {
        if (userInfoView != null) {
            userInfoView.setOnClickListeners(view -> {
                if (onUserInfoViewClickListener != null) {
                    onUserInfoViewClickListener.onClick(view);
                }
            });
        }
    }
    /**
     * The function bar and the row background both report to this one listener; the clicked View
     * tells the caller which one was tapped.
     */
    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        if (infoFunctionView != null) {
            infoFunctionView.setOnClickListeners(view -> {
                if (onFunctionClickListener != null) {
                    onFunctionClickListener.onClick(view);
                }
            });
        }
        if(baseLayout != null) {
            baseLayout.setOnClickListener(view -> {
                if (onFunctionClickListener != null) {
                    onFunctionClickListener.onClick(view);
                }
            });
        }
    }

    public InfoListZoneItemView(Context context) {
        this(context, null);
    }

    public InfoListZoneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoListZoneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        removeAllViews();
        // The layout is attached to this view, so rootView is this view itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_info_list_zone_item, this);
        baseLayout = rootView.findViewById(R.id.baseLayout);
        userInfoView = rootView.findViewById(R.id.userInfoView);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        nineGridView = rootView.findViewById(R.id.nineGridView);
        infoFunctionView = rootView.findViewById(R.id.infoFunctionView);
        singleImageView = rootView.findViewById(R.id.singleImageView);
    }

    public void setData(InformationItemData info){
        mItemData = info;
        bindData();
    }

    private void bindData(){
        if (mItemData != null){
            UserInfoData userInfoData = mItemData.userInfoData;
            // The header is filled even when it will be hidden below.
            userInfoView.setData(userInfoData);
            infoFunctionView.setData(mItemData.toInfoFunctionItemData());
            if (mItemData.showUser) {
                userInfoView.setVisibility(VISIBLE);
            } else {
                userInfoView.setVisibility(GONE);
            }
            // Pinned items get a tagged title. Otherwise a null or empty title becomes "".
            if (mItemData.isTop) {
                setTitleShowTag(tvTitle, mItemData.title);
            } else {
                tvTitle.setText(isNotNull(mItemData.title));
            }
            // Color.parseColor reads #AARRGGBB, so gray items get alpha 0x33 (51 of 255, about 20
            // percent opacity) of the same 3a3a3c tone that normal items show fully opaque.
            tvTitle.setTextColor(mItemData.gray ? Color.parseColor("#333a3a3c") : Color.parseColor("#3a3a3c"));
            // The grid is always shown and the single-image view is always hidden, whatever the
            // number of images.
            nineGridView.setVisibility(VISIBLE);
            singleImageView.setVisibility(GONE);
            // The adapter is rebuilt from the current image list and face listener on every bind.
            adapter = new NineGridViewClickAdapter(getContext(), mItemData.newsImgs);
            adapter.setListener(onFaceClickListener);
            nineGridView.setAdapter(adapter);
        }
    }

    private String isNotNull(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Builds the tag, a full-width space and the title, and sizes the first two characters at the
     * text size minus 8 (42 px gives 34 px). No colour is passed here, unlike the plain list row.
     * A null title leaves only the tag and the space.
     */
    private void setTitleShowTag(TextView title, String keyWord) {
        if (title == null) return;
        if (keyWord == null) {
            keyWord = "";
        }
        int firstTextSize = (int) title.getTextSize();
        SpannableString spannableString = new SpannableString(BaseCommonConstant.Location_Top + "　" + keyWord);
        spannableString.setSpan(new VerticalCenterSpan(firstTextSize - 8), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }
}
