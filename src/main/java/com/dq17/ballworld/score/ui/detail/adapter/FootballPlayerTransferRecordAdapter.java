/*
 * Binds each transfer record row: the reason text, the fromTeamLogo and teamLogo images, the part
 * of startTime before its first space, and the fee. The fee is shown with an "m" suffix, or as "-"
 * when it is empty.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

public class FootballPlayerTransferRecordAdapter extends BaseQuickAdapter<FootballPlayerTransferRecord.RecordItem, BaseViewHolder> {

    public FootballPlayerTransferRecordAdapter() {
        super(R.layout.item_football_player_transfer_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballPlayerTransferRecord.RecordItem item, int position) {
        helper.setText(R.id.tv_reason, item.getTypeReason());
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.fromTeamLogo, (ImageView) helper.getView(R.id.tv_from));
        helper.setText(R.id.tv_time, getTime(item.startTime));
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.teamLogo, (ImageView) helper.getView(R.id.tv_to));
        helper.setText(R.id.tv_salary, TextUtils.isEmpty(item.transferFee) ? "-" : item.transferFee + "m");
    }

    /**
     * Keeps the text before the first space, so "d t" yields "d". Null, empty or space-free input
     * gives "-". Input that starts with a space gives an empty string, because the first split
     * piece is empty.
     */
    private String getTime(String time) {
        String re = "-";
        if (!TextUtils.isEmpty(time) && time.contains(" ")) {
            String s[] = time.split(" ");
            re = s[0];
        }
        return re;
    }
}
