/*
 * Binds the online-audience list. Each row shows a nickname and, depending on the viewer's
 * identity code, a role tag plus level and medal images loaded from URLs. Every identity branch
 * sets the visibility of all four badge views, because a recycled row may still show another
 * identity's badges.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.Audience;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveAudienceRcvAdapter extends BaseQuickAdapter<Audience, BaseViewHolder> {
    /**
     * Context passed in for image loading; it is used instead of the base adapter's mContext.
     */
    private Context context;
    public LiveAudienceRcvAdapter(Context context, List<Audience> data) {
        super(R.layout.item_live_online_audience, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Audience item, int pos) {
        if (helper == null) return;
        if (item != null){
            TextView textView = helper.getView(R.id.tv_audience_identity);
            ImageView ivAnchorLevel = helper.getView(R.id.iv_audience_anchor_level);//主播等级
            ImageView ivNobleMedal = helper.getView(R.id.iv_audience_noble_medal);//贵族勋章
            ImageView ivWealthLevel = helper.getView(R.id.iv_audience_wealth_level);//财富等级
            helper.setText(R.id.tv_audience_nickname, item.getNickname());
            // Code 1 shows a tag and only the anchor level image. Codes 2 and 3 show a colored
            // role tag plus the same badges as a plain viewer. Code 4 shows no tag.
            int identity = item.getIdentity();
            switch(identity){
                // default sits before case 4 and falls through into it, so unknown codes are bound
                // as plain viewers.
                default:
                case 4:
                    textView.setVisibility(View.GONE);
                    ivAnchorLevel.setVisibility(View.GONE);
                    setNobleMedalIv(ivNobleMedal, item);
                    setWealthLevelIv(ivWealthLevel, item);
                    break;
                case 1:
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("主播");
                    textView.setBackgroundResource(R.drawable.gradient_corner_red);
                    // The anchor level image shows only when its URL is non-empty. Noble and
                    // wealth badges are always hidden for anchors.
                    if (TextUtils.isEmpty(item.getAnchorLevelImg())){
                        ivAnchorLevel.setVisibility(View.GONE);
                    } else {
                        ivAnchorLevel.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadWrap(context, item.getAnchorLevelImg(), ivAnchorLevel);
                    }
                    ivNobleMedal.setVisibility(View.GONE);
                    ivWealthLevel.setVisibility(View.GONE);
                    break;
                case 2:
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("超管");
                    textView.setBackgroundResource(R.drawable.gradient_corner_yellow);
                    ivAnchorLevel.setVisibility(View.GONE);
                    setNobleMedalIv(ivNobleMedal, item);
                    setWealthLevelIv(ivWealthLevel, item);
                    break;
                case 3:
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("房管");
                    textView.setBackgroundResource(R.drawable.gradient_corner_green);
                    ivAnchorLevel.setVisibility(View.GONE);
                    setNobleMedalIv(ivNobleMedal, item);
                    setWealthLevelIv(ivWealthLevel, item);
                    break;
            }
        }
    }

    //贵族勋章
    private void setNobleMedalIv(ImageView ivNoble, Audience item){
        // Hides the badge when its image URL is null or empty; otherwise shows it and loads the
        // URL.
        if (ivNoble == null || item == null) return;
        if (TextUtils.isEmpty(item.getNobleImg())){
            ivNoble.setVisibility(View.GONE);
        } else {
            ivNoble.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(context, item.getNobleImg(), ivNoble);
        }
    }
    //财富等级
    private void setWealthLevelIv(ImageView ivWealth, Audience item){
        // Same rule as the noble medal, applied to the wealth level image.
        if (ivWealth == null || item == null) return;
        if (TextUtils.isEmpty(item.getWealthImg())){
            ivWealth.setVisibility(View.GONE);
        } else {
            ivWealth.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(context, item.getWealthImg(), ivWealth);
        }
    }
}
