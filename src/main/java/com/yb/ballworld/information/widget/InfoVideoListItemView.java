/*
 * A list row for a video information item, inflated from view_info_video_list_item. It holds a
 * user header, a title, a prepare view with a thumbnail, a player container and a function bar.
 * setData stores the item and binds the children. getPlayerContainer and getNewsPrepareView expose
 * those two views so outside code can attach playback, and getItemData returns the bound item. The
 * title's top margin follows the header's visibility, using a params object captured once at
 * inflation and changed on each bind.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;

public class InfoVideoListItemView extends LinearLayout {
    private UserInfoView userInfoView;
    private TextView tvTitle;
    /**
     * Cached from the inflated title. bindData changes this same object every time, so the margin
     * always reflects the latest item.
     */
    private LinearLayout.LayoutParams tvTitleLayoutParams;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private InfoFunctionView infoFunctionView;

    /**
     * This is the item last given to setData, also returned by getItemData; it may be null.
     */
    private InformationItemData mItemData;

    /**
     * Avatar and name taps are forwarded to this listener; passing null leaves a wrapper that does
     * nothing.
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
     * Only the function bar is wired here. This row sets no click target on its whole area.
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

    public InfoVideoListItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_info_video_list_item, this);
        userInfoView = rootView.findViewById(R.id.userInfoView);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        // The cast requires tvTitle's parent in the layout to be a LinearLayout; any other parent
        // type makes it throw ClassCastException.
        tvTitleLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        playerContainer = rootView.findViewById(R.id.player_container);
        newsPrepareView = rootView.findViewById(R.id.newsPrepareView);
        infoFunctionView = rootView.findViewById(R.id.infoFunctionView);
    }

    public void setData(InformationItemData info) {
        mItemData = info;
        bindData();
    }

    public InformationItemData getItemData() {
        return mItemData;
    }

    private void bindData() {
        if (mItemData != null) {
            // The header is bound only when it is shown, so a hidden header keeps its earlier user
            // data.
            if (mItemData.showUser) {
                userInfoView.setData(mItemData.userInfoData);
                userInfoView.setVisibility(VISIBLE);
                // The title gets a 10dp margin under a visible header and 5dp when the header is
                // gone. getDimension returns pixels and the int cast truncates them, so 27.5 px
                // becomes 27.
                tvTitleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
            } else {
                userInfoView.setVisibility(GONE);
                tvTitleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
            }
            // Setting the changed params back on the title is what applies the new margin to the
            // layout.
            tvTitle.setLayoutParams(tvTitleLayoutParams);
            infoFunctionView.setData(mItemData.toInfoFunctionItemData());
            if (mItemData.isTop) {
                setTitleShowTag(tvTitle, mItemData.title);
            } else {
                // Unlike the grid rows, the title is set as it is, with no mapping to "".
                tvTitle.setText(mItemData.title);
            }
            // Gray items get opaque light gray and others get opaque 0xff222222.
            tvTitle.setTextColor(mItemData.gray ? 0xffaaaaaa : 0xff222222);
            // The thumb ImageView inside the prepare view is looked up again on every bind.
            ImageView imageView = newsPrepareView.findViewById(R.id.thumb);
            // The prepare view receives the URL and a callback that loads any URL it reports into
            // its thumb. The same URL is also loaded straight into the thumb below.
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
     * Prefixes the top tag and a full-width space, and gives the first two characters the text
     * size minus 8 (42 px gives 34 px) in the skin's top-tag colour. A null title leaves only the
     * tag and the space.
     */
    private void setTitleShowTag(TextView title, String keyWord) {
        if (title == null) return;
        if (keyWord == null) {
            keyWord = "";
        }
        int firstTextSize = (int) title.getTextSize();
        SpannableString spannableString = new SpannableString(BaseCommonConstant.Location_Top + "　" + keyWord);
        spannableString.setSpan(new VerticalCenterSpan(firstTextSize - 8, SkinCompatResources.getColor(getContext(), R.color.color_skin_txt_top)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }

}
