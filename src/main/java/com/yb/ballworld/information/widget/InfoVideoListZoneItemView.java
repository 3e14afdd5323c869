/*
 * A video list row inflated from view_info_video_list_zone_item, with a user header, a title, a
 * thumbnail prepare view, a player container and a function bar. setData stores the item and binds
 * it. The two getters expose the player container and the prepare view so playback can be attached
 * from outside. Unlike the other video row, the title margin is left as in the layout, and gray
 * titles are drawn as a translucent form of the normal colour.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;

public class InfoVideoListZoneItemView extends LinearLayout {
    private UserInfoView userInfoView;
    private TextView tvTitle;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private InfoFunctionView infoFunctionView;

    /**
     * This is the last item bound; null skips binding and leaves the old content.
     */
    private InformationItemData mItemData;

    /**
     * Taps on the header's avatar or name are passed to this listener when it is not null.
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
     * Only the function bar gets this listener; the row itself has no click handler.
     */
    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        if (infoFunctionView != null) {
            infoFunctionView.setOnClickListeners(view -> {
                if (onFunctionClickListener != null) {
                    onFunctionClickListener.onClick(view);
                }
            });
        }
    }

    public InfoVideoListZoneItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListZoneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoListZoneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    private void initView() {
        removeAllViews();
        // The layout is attached to this view, so the lookups search its own new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_info_video_list_zone_item, this);
        userInfoView = rootView.findViewById(R.id.userInfoView);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        playerContainer = rootView.findViewById(R.id.player_container);
        newsPrepareView = rootView.findViewById(R.id.newsPrepareView);
        infoFunctionView = rootView.findViewById(R.id.infoFunctionView);
    }

    public void setData(InformationItemData info) {
        mItemData = info;
        bindData();
    }

    private void bindData() {
        if (mItemData != null) {
            // The header is filled only when it is shown, so a hidden header keeps its earlier
            // data.
            if (mItemData.showUser) {
                userInfoView.setData(mItemData.userInfoData);
                userInfoView.setVisibility(VISIBLE);
            } else {
                userInfoView.setVisibility(GONE);
            }
            infoFunctionView.setData(mItemData.toInfoFunctionItemData());
            if (mItemData.isTop) {
                setTitleShowTag(tvTitle, mItemData.title);
            } else {
                // The title is set as it is, with no mapping of null or empty.
                tvTitle.setText(mItemData.title);
            }
            // #AARRGGBB: gray uses alpha 0x33 (about 20 percent) of 3a3a3c, and other items show
            // it fully opaque.
            tvTitle.setTextColor(mItemData.gray ? Color.parseColor("#333a3a3c") : Color.parseColor("#3a3a3c"));
            // The thumb inside the prepare view is looked up on every bind.
            ImageView imageView = newsPrepareView.findViewById(R.id.thumb);
            // The prepare view gets the URL and a loading callback, and the thumbnail is also
            // loaded into the thumb directly below.
            newsPrepareView.setThumbURL(mItemData.imgUrl);
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView thumb, String view_url) {
                    ImgLoadUtil.loadWrapRectangle(getContext(), view_url, thumb);
                }
            });
            ImgLoadUtil.loadWrapRectangle(getContext(), mItemData.imgUrl, imageView);
        }
    }

    /**
     * Adds the top tag and a full-width space before the title, and sizes the first two characters
     * at the text size minus 8 (42 px gives 34 px) without a colour. A null title leaves only the
     * tag and the space.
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

    private String isNotNull(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

}
