/*
 * Lists invitation records as a masked mobile number, a time cut at its last colon and a
 * commission credit.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.VisitorRecord;
import com.yb.ballworld.user.R;

import java.math.BigDecimal;
import java.util.List;

public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorRecord.RecordsBean, BaseViewHolder> {


    public VisitorRecordAdapter(List<VisitorRecord.RecordsBean> list) {
        super(R.layout.item_invit_record,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecord.RecordsBean item, int position) {

        // A null record returns before any setText, leaving the row's views as they were.
        if (item == null) return;

        helper.setText(R.id.tv_phone, getStarMobile(item.getMobile()));
        // Non-empty time text is cut at its last colon, so hh:mm:ss ends as hh:mm. Empty or null
        // text is passed through as is.
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getCreateTsStr()) ? item.getCreateTsStr() : item.getCreateTsStr().substring(0, item.getCreateTsStr().lastIndexOf(":")));
        // The commission is in hundredths and keeps its cents, e.g. 250 shows "+ 2.5".
        helper.setText(R.id.tv_score, "+ " + BigDecimal.valueOf(item.getCommission(), 2).stripTrailingZeros().toPlainString());
    }


    /**
     * Numbers of 8 or more characters keep the first three characters and everything from index 7,
     * with **** in between; for example, 12345678901 becomes 123****8901. Shorter ones are
     * returned unchanged, and null or empty gives an empty string.
     */
    public static String getStarMobile(String mMobile) {

        if (!TextUtils.isEmpty(mMobile)) {
            if (mMobile.length() >= 8) {
                String start = mMobile.substring(0, 3);
                String end = mMobile.substring(7, mMobile.length());
                String starMobile = start + "****" + end;
                return starMobile;
            } else {
                return mMobile;
            }
        }
        return "";
    }

}
