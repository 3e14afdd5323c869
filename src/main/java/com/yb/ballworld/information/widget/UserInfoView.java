/*
 * A small user header inflated from view_user_info, with an avatar, a nickname, a post date and an
 * attention label. setData stores a UserInfoData and fills the texts and the avatar; a null value
 * leaves the previous content. Taps on the avatar or name go to this view's onClick, which
 * forwards them to the single listener set through setOnClickListeners. The attention label is
 * shown or hidden only by showAttention.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.information.data.UserInfoData;

public class UserInfoView extends LinearLayout implements View.OnClickListener{
    private STCircleImageView iv_user_head_info;
    private TextView tv_name_info;
    private TextView tv_date_info;
    private TextView tv_attention;

    private UserInfoData mUserInfoData;

    public UserInfoView(Context context) {
        super(context);
        initView();
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        removeAllViews();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_user_info, this);
        iv_user_head_info = rootView.findViewById(R.id.iv_user_head_info);
        tv_name_info = rootView.findViewById(R.id.tv_name_info);
        tv_date_info = rootView.findViewById(R.id.tv_date_info);
        tv_attention = rootView.findViewById(R.id.tv_attention);
        // Only the avatar and the name are clickable; the date and the attention label are not.
        iv_user_head_info.setOnClickListener(this);
        tv_name_info.setOnClickListener(this);
    }

    public void setData(UserInfoData data){
        mUserInfoData = data;
        bindData();
    }

    private void bindData(){
        if (mUserInfoData!= null){
            tv_name_info.setText(mUserInfoData.getNickname());
            tv_date_info.setText(mUserInfoData.getPostDate());
            loadImg(getContext(), mUserInfoData.getHeadImgUrl(), iv_user_head_info);
        }
    }

    /**
     * Passes the URL and the ic_user_default drawable to ImgLoadUtil.loadWrap.
     */
    public void loadImg(Context context, String imgUrl, ImageView imageView){
        ImgLoadUtil.loadWrap(context, imgUrl, imageView, R.drawable.ic_user_default);
    }


    /**
     * This listener is separate from View.setOnClickListener. It receives the tapped child, either
     * the avatar or the name, not this view.
     */
    private OnClickListener listener;
    public void setOnClickListeners(OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if (listener != null){
            listener.onClick(view);
        }
    }

    /**
     * Binding data never changes this label; only this method does.
     */
    public void showAttention(boolean isShow){
        tv_attention.setVisibility(isShow ? VISIBLE : GONE);
    }
}
