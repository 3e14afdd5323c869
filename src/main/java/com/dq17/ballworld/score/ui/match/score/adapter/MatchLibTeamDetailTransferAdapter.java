/*
 * Displays transfer records as header rows (type 1) and player rows (other types) from
 * PlayerTransferIn items. Both kinds get their fee label from getFeeString, which builds HTML
 * coloured by transfer direction. Headers also get a 转入/转出 prefix and a 来自 or 去往 caption, chosen
 * by whether the header is the list's first item. Player rows show photo, shortened name,
 * position/height/weight, transfer type name, shortened team alias, date and fee.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.PlayerTransferIn;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchLibTeamDetailTransferAdapter extends BaseMultiItemQuickAdapter<PlayerTransferIn, BaseViewHolder> {


    public MatchLibTeamDetailTransferAdapter(List<PlayerTransferIn> data) {
        super(data);
        addItemType(1, R.layout.match_lib_team_detail_transfer_header);
        addItemType(2, R.layout.match_lib_team_detail_transfer_row);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayerTransferIn item, int position) {
        Log.d("打印转会球员记录", "" + item.getTransferType() + "&&&&" + item.getItemType());
        int itemType = item.getItemType();
        // The caption depends only on the adapter position. A header at position 0 reads 来自, and
        // any later header reads 去往.
        if (itemType == 1) {
            ((TextView) holder.getView(R.id.tv_zhuru)).setText(Html.fromHtml(getFeeString(item,itemType)));
            //转入转出
            if(position == 0){
                ((TextView) holder.getView(R.id.tv_comefrom)).setText("来自");
            }else{
                ((TextView) holder.getView(R.id.tv_comefrom)).setText("去往");
            }
        } else {
            ImgLoadUtil.loadOrigin(mContext, item.getPlayerPicUrl(), (ImageView) holder.getView(R.id.tv_logo));
            String playerCnName = item.getPlayerCnName();
            // Names longer than 7 characters keep their first 7 plus "...", so a 9-character name
            // is shown as 10 characters.
            if(!TextUtils.isEmpty(playerCnName) && playerCnName.length() > 7){
                playerCnName = playerCnName.substring(0,7) + "...";
            }
            ((TextView) holder.getView(R.id.tv_name)).setText(playerCnName);
            String value = "";
            value += TextUtils.isEmpty(item.getPlayerPosition()) ? "-" : item.getPlayerPosition();
            value += "/";
            // Each part falls back to a dash with its unit. Position 中锋 and height 210 with no
            // weight give "中锋/210cm/-kg".
            value += TextUtils.isEmpty(item.getPlayerHeight()) ? "-cm" : item.getPlayerHeight() + "cm";
            value += "/";
            value += TextUtils.isEmpty(item.getPlayerWeight()) ? "-kg" : item.getPlayerWeight() + "kg";
            ((TextView) holder.getView(R.id.tv_age)).setText(value);
            ((TextView) holder.getView(R.id.tv_type)).setText(item.getTypeName());

            String comeForm = item.getTransferTeamCnAlias();

            // The team alias is cut the same way, keeping its first 5 characters plus "..." when
            // it is longer than 5.
            if(!TextUtils.isEmpty(comeForm) && comeForm.length() > 5){
                comeForm = comeForm.substring(0,5) + "...";
            }

            ((TextView) holder.getView(R.id.tv_comeform)).setText(comeForm);

            ((TextView) holder.getView(R.id.tv_time)).setText(item.getStartTime().split(" ")[0]);

            ((TextView) holder.getView(R.id.tv_money)).setText(Html.fromHtml(getFeeString(item,itemType)));
        }
    }

    /**
     * Transfer type 1 counts as incoming and any other value as outgoing. Incoming fees use
     * #ff4343 and outgoing fees #009900. Only headers (itemType 1) get the direction word in
     * #959db0 before the fee. The fee prints to one decimal, or "-" when null, followed by the
     * unit when present. For example, an incoming row with 12.0 and unit 万 gives <font
     * color=#ff4343>12.0万</font>.
     */
    String getFeeString(PlayerTransferIn item,int itemType) {
        int transferType = item.getTransferType();
        //1转入   其他转出
        String h = "";
        if (transferType == 1) {
            h += itemType == 1 ? "<font  color=#959db0>转入</font>" : "";
            h += "<font color=#ff4343>" + (item.getTransferFee() == null ? "-" : String.format("%.1f", item.getTransferFee())) + (item.getTransferFeeUnit() == null ? "" : item.getTransferFeeUnit()) + "</font>";
        } else {
            h += itemType == 1 ? "<font color=#959db0>转出</font>" : "";
            h += "<font color=#009900>" + (item.getTransferFee() == null ? "-" : String.format("%.1f", item.getTransferFee())) + (item.getTransferFeeUnit() == null ? "" : item.getTransferFeeUnit()) + "</font>";
        }
        return h;
    }
}
