/*
 * A list row for an information item, inflated from view_info_list_item into this view: a user
 * header, a title, an image grid and a function bar. Callers register listeners, then call
 * setData, which stores the item and binds every child from it. The face-click listener is read
 * only while binding, when it is handed to a newly built grid adapter, so it must be set before
 * setData to reach that bind. One function listener serves both the function bar and a tap on the
 * whole row.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.data.UserInfoData;
import com.yb.ballworld.information.listener.OnFaceClickListener;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;

public class InfoListItemView extends LinearLayout {
    private View baseLayout;
    private UserInfoView userInfoView;
    private TextView tvTitle;
    private NineGridView nineGridView;
    /**
     * A new adapter is built on every bind, so this field holds only the adapter for the latest
     * item.
     */
    private NineGridViewClickAdapter adapter;
    private InfoFunctionView infoFunctionView;
    private SingleImageView singleImageView;

    /**
     * This is the last item passed to setData; a null one skips binding, so the children keep
     * whatever they showed before.
     */
    private InformationItemData mItemData;

    /**
     * This field is not applied when it is set. bindData passes it to the new grid adapter, so a
     * change takes effect only on the next setData.
     */
    private OnFaceClickListener onFaceClickListener;
    public void setOnFaceClickListener(OnFaceClickListener onFaceClickListener) {
        this.onFaceClickListener = onFaceClickListener;
    }
    /**
     * Wraps the caller's listener so that taps on the header's avatar or name reach it; passing
     * null installs a wrapper that does nothing. The null check covers a layout without that id.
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
     * Two sources share one listener: the function bar's own click views and a tap anywhere on
     * baseLayout. The caller can tell them apart only by the View it receives.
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

    public InfoListItemView(Context context) {
        this(context,null);
    }

    public InfoListItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InfoListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Clears any existing children, so the inflated layout is the only content at this point.
        removeAllViews();
        // With this view as root the layout is attached directly, so rootView is this view and the
        // lookups below search its new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_info_list_item, this);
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
            // Header data is bound even when showUser hides the header below.
            userInfoView.setData(userInfoData);
            infoFunctionView.setData(mItemData.toInfoFunctionItemData());
            if (mItemData.showUser) {
                userInfoView.setVisibility(VISIBLE);
            } else {
                userInfoView.setVisibility(GONE);
            }
            // Pinned items get the top tag in front of the title. Other items show the plain
            // title, with null or empty mapped to "" by isNotNull.
            if (mItemData.isTop) {
                setTitleShowTag(tvTitle, mItemData.title);
            } else {
                tvTitle.setText(isNotNull(mItemData.title));
            }
            // Both colours are ARGB with full alpha: gray items get light gray 0xffaaaaaa and the
            // others get dark 0xff3a3a3c.
            tvTitle.setTextColor(mItemData.gray ? 0xffaaaaaa: 0xff3a3a3c);
            // This row always shows the grid and hides the single-image view, whatever the number
            // of images.
            nineGridView.setVisibility(VISIBLE);
            singleImageView.setVisibility(GONE);
            // A fresh adapter per bind picks up the current image list and whatever face listener
            // is set at this moment.
            adapter = new NineGridViewClickAdapter(getContext(), mItemData.newsImgs);
            adapter.setListener(onFaceClickListener);
            nineGridView.setAdapter(adapter);
        }
    }

    private String isNotNull(String content){
        return TextUtils.isEmpty(content)?"":content;
    }

    /**
     * Builds the text as the top tag, a full-width space and the title. It then styles the first
     * two characters with VerticalCenterSpan at the title's text size minus 8 and the skin's
     * top-tag colour. For example, a 42 px title gives a 34 px tag. A null title leaves only the
     * tag and the space.
     */
    private void setTitleShowTag(TextView title, String keyWord) {
        if (title == null) return;
        if (keyWord == null) {
            keyWord = "";
        }
        int firstTextSize = (int) title.getTextSize();
        SpannableString spannableString = new SpannableString(BaseCommonConstant.Location_Top + "　" + keyWord);
        spannableString.setSpan(new VerticalCenterSpan (firstTextSize - 8, SkinCompatResources.getColor(getContext(),R.color.color_skin_txt_top)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }
}
