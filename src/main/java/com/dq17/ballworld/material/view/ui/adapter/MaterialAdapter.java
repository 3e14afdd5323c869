/*
 * Binds each MaterialData item into an item_material row: author avatar and stats, title, time,
 * play type, match list, label, prophecy result or weekly rate, and price and buy state. convert
 * fills the shared fields and then calls setLayoutParams, setLabel, setReturn and setBuyStatus in
 * that order; the protected ones are hooks that subclasses override. Two adapter-wide settings,
 * set through setShowUserInfo and setType, change how every row is drawn. Neither setter refreshes
 * the list, so the caller must rebind after changing them. Taps on the user-info area and the
 * match area come back through the adapter's child-click listener.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.MaterialConfigUtil;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.view.widget.MaterialMatchView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.entity.MaterialLabel;
import com.yb.ballworld.material.entity.MaterialLabelCreator;
import com.yb.ballworld.material.widget.MaterialLabelView;

import java.math.BigDecimal;
import java.util.LinkedList;

public class MaterialAdapter extends BaseQuickAdapter<MaterialData, BaseViewHolder> {
    /**
     * Values for type: win rate (the default) shows weekWin in the pending-result slot, and return
     * rate shows weekResponseRate there.
     */
    public static final int TYPE_WIN_RATE = 0;
    public static final int TYPE_RETURN_RATE = 1;
    private boolean isRegister;
    /**
     * Avatar size in pixels, read once in the constructor and used for both width and height.
     */
    private int dp_42;
    protected int type = TYPE_WIN_RATE;
    /**
     * Also passed inverted to MaterialMatchView.updateData, so hiding user info switches the match
     * view's display mode as well.
     */
    private boolean isShowUserInfo = true;

    public MaterialAdapter() {
        // Data starts as an empty LinkedList and is filled later through the base adapter.
        super(R.layout.item_material, new LinkedList<>());
        dp_42 = (int) AppUtils.getDimension(R.dimen.dp_42);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialData item, int position) {
        setLayoutParams(helper, item, position);
        // setGone shows the view when the flag is true and removes it from layout (GONE)
        // otherwise.
        helper.setGone(R.id.layout_user_info, isShowUserInfo);
        int continuousRed = StringParser.toInt(item.getAuthorVo().getContinuousRed());
        ImgLoadUtil.loadWrapAvatar(mContext, item.getAuthorVo().getHeadUrl(), helper.getView(R.id.iv_avatar), dp_42, dp_42);
        helper.setText(R.id.tv_name, item.getAuthorVo().getNickname());
        // The streak badge shows only for one or more consecutive reds; its text is still set
        // while it is hidden.
        helper.setGone(R.id.tv_red_continuous, continuousRed >= 1);
        helper.setText(R.id.tv_red_continuous, continuousRed + AppUtils.getString(R.string.mtl_con_red));
        // Weekly record text is the total count, then the separator string, then the win count,
        // each parsed to int first.
        String order = StringParser.toInt(item.getAuthorVo().getWeekNum()) + AppUtils.getString(R.string.mtl_buy_dialog_z) + StringParser.toInt(item.getAuthorVo().getWeekWinCount());
        helper.setText(R.id.tv_win_num, order);
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_match_time, TimeUtil.getNewsfriendlyTime(item.getCreatedDate()));

        item.getMatchList().size();
        String playType;
        // Sport id "2" selects basketball play-type names, and any other id uses the default
        // table; getSportId must not be null here.
        if (item.getSportId().equals("2")) {
            playType = MaterialConfigUtil.getBasketballPlayTypeStr(item.getPlayType());
        } else {
            playType = MaterialConfigUtil.getPlayTypeStr(item.getPlayType());
        }
        helper.setText(R.id.tv_play_type, playType);

        MaterialMatchView v = helper.getView(R.id.layout_match);
        // An empty match list removes the match view, but updateData still runs with the empty
        // list.
        v.setVisibility(item.getMatchList().isEmpty() ? View.GONE : View.VISIBLE);
        v.updateData(item.getMatchList(), item.getSportId(), item.getProphecyResult(), !isShowUserInfo);

        // setReturn runs after the match view's visibility has been set, so a subclass override
        // can change it again.
        setLabel(helper, item, position);
        setReturn(helper, item, position);
        setBuyStatus(helper, item, position);

        helper.addOnClickListener(R.id.view_user_info, R.id.layout_match);
    }

    private void setLabel(BaseViewHolder helper, MaterialData item, int position) {
        // A platform label takes priority over a level label, and if neither creator returns one
        // the label view is removed.
        MaterialLabel platform = MaterialLabelCreator.platform(item.getAuthorVo().getPlatformLabel());
        MaterialLabel level = MaterialLabelCreator.level(item.getAuthorVo().getLevelLabel());
        MaterialLabelView view = helper.getView(R.id.layout_label);
        if (platform != null) {
            view.setVisibility(View.VISIBLE);
            view.setLabel(platform);
        } else if (level != null) {
            view.setVisibility(View.VISIBLE);
            view.setLabel(level);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * No-op hook, called first in convert, where subclasses can adjust row layout before anything
     * else is bound.
     */
    protected void setLayoutParams(BaseViewHolder helper, MaterialData item, int position) {

    }

    protected void setReturn(BaseViewHolder helper, MaterialData item, int position) {
        String prophecyResult = item.getProphecyResult();
        // "0" means the result is still pending
        boolean showReturn = !"0".equals(prophecyResult);
        // Any value other than "0", including null, counts as settled and shows the result icon
        // instead of the rate. setVisible uses INVISIBLE, so both slots keep their space.
        helper.setVisible(R.id.layout_match_result, showReturn);
        helper.setVisible(R.id.layout_response_rate, !showReturn);
        if (showReturn) {
            ImageView imgResult = helper.itemView.findViewById(R.id.layout_match_result);
            int prophecyResultIcon = MaterialConfigUtil.getProphecyResultIcon(prophecyResult);
            // A non-positive resource id means there is no icon for this result, so the image is
            // hidden instead.
            if (prophecyResultIcon > 0) {
                imgResult.setBackgroundResource(prophecyResultIcon);
            } else {
                imgResult.setVisibility(View.GONE);
            }
        } else {
            if (type == TYPE_RETURN_RATE) {
                // The rate is a fraction scaled to a whole percent and truncated, e.g. 0.57
                // becomes 57.
                int value = (int) mul(StringParser.toDouble(item.getAuthorVo().getWeekResponseRate()), 100);
                helper.setText(R.id.tv_response_rate, value + "");
            } else {
                int value = (int) mul(StringParser.toDouble(item.getAuthorVo().getWeekWin()), 100);
                helper.setText(R.id.tv_response_rate, value + "");
            }
        }
    }

    protected void setBuyStatus(BaseViewHolder helper, MaterialData item, int position) {
        long price = StringParser.toLong(item.getPrice());
        long soldCount = StringParser.toLong(item.getSoldCount());
        int views = item.getViews();
        String numStr = "";
        // Zero or negative price counts as free. Free rows show the view count and the look icon,
        // and paid rows show the sold count and the buy icon. A zero count leaves numStr empty,
        // which hides the count layout.
        boolean isFree = price <= 0;
        if (isFree) {
            if (views > 0) {
                numStr = views + AppUtils.getString(R.string.mtl_ready_look_num);
            }
            helper.setImageResource(R.id.iv_buy_state, R.drawable.ic_material_look22);
        } else {
            if (soldCount > 0) {
                numStr = soldCount + AppUtils.getString(R.string.mtl_ready_buy);
            }
            helper.setImageResource(R.id.iv_buy_state, R.drawable.ic_material_buy22);
        }
        helper.setText(R.id.tv_buy_num, numStr);
        helper.setVisible(R.id.layout_buy_num, !TextUtils.isEmpty(numStr));
        helper.setVisible(R.id.iv_price, !isFree);
        helper.setText(R.id.tv_price, isFree ? AppUtils.getString(R.string.mtl_free_query) : item.getPrice());
        ImageView ivFan = helper.getView(R.id.iv_fan);
        ImageView ivPrice = helper.getView(R.id.iv_price);
        String payType = item.getPayType();
        // On paid rows, payType "3" adds the iv_fan badge and payType "1" selects
        // ic_material_price_new. Every other case uses the qz icon, loaded through
        // SkinCompatResources so it follows the current skin.
        ivFan.setVisibility(!isFree && ("3".equals(payType)) ? View.VISIBLE : View.GONE);
        ivPrice.setImageDrawable(SkinCompatResources.getDrawable(mContext, !isFree && ("1".equals(payType)) ? R.drawable.ic_material_price_new : R.drawable.icon_material_price_qz_light));

    }

    public void setShowUserInfo(boolean showUserInfo) {
        isShowUserInfo = showUserInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Multiplies BigDecimals built from the decimal strings so binary rounding doesn't spoil later
     * truncation: plain 0.57 * 100 gives 56.99999999999999, which casts to 56, while this returns
     * 57.0.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
