/*
 * Lists withdrawal records with a masked account, a time cut at its last colon, the amount with a
 * minus sign and a colored status label looked up by the status index.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.RemittanceRecord;
import com.yb.ballworld.user.R;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<RemittanceRecord.RecordsBean, BaseViewHolder> {

    /**
     * Indexed by the record's status: 0, 1 and 2 pick these labels and, at the same positions, the
     * colors in statusColor.
     */
    private String[] status = {"待审核", "已受理", "已完成"};
    private String[] statusColor = {"#b5d88e", "#333333", "#89db89"};

    public WithdrawRecordAdapter(List<RemittanceRecord.RecordsBean> list) {
        super(R.layout.item_withdraw_record,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemittanceRecord.RecordsBean item, int position) {

        if (item == null) return;

        helper.setText(R.id.tv_withdraw_account, getStarAccount(item.getAccount()));
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime() : item.getCreateTime().substring(0, item.getCreateTime().lastIndexOf(":")));
        // The amount is divided by 100 before display, and a minus sign is prefixed.
        helper.setText(R.id.tv_money, "-" + item.getMoney() / 100);
        // A status outside 0 to 2 throws on the array lookup, and the empty catch leaves the
        // status text and color as they were.
        try {
            helper.setText(R.id.tv_status, status[item.getStatus()]);
            helper.setTextColor(R.id.tv_status, Color.parseColor(statusColor[item.getStatus()]));
        } catch (Exception e) {

        }
    }


    /**
     * 对账号进行格式化，只保留首尾字符
     */
    public static String getStarAccount(String mString) {

        // For three or more characters, abcde becomes a***e. One or two characters are returned
        // unchanged, and null or empty gives an empty string.
        if (!TextUtils.isEmpty(mString)) {

            if (mString.length() >= 3) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mString.length(); i++) {
                    if (i == 0) {
                        stringBuilder.append(mString.substring(0, 1));
                    } else if (i == mString.length() - 1) {
                        stringBuilder.append(mString.substring(mString.length() - 1, mString.length()));
                    } else {
                        stringBuilder.append("*");
                    }
                }

                mString = stringBuilder.toString();
            }

            return mString;
        } else {
            return "";
        }

    }

}
