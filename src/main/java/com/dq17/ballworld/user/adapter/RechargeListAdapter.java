/*
 * Binds wallet recharge records: title, order id, a friendly creation time, pay type, a signed
 * amount and a status shown through color and text. A tap on the copy button is forwarded to the
 * item-child click listener with the row position. getDateFriendlyStr relies on millisToDate to
 * turn epoch milliseconds into "today", "yesterday" or full date-time text.
 */
package com.dq17.ballworld.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.BallTicketStatus;
import com.dq17.ballworld.user.data.WallRechargeData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.user.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeListAdapter extends BaseQuickAdapter<WallRechargeData.RecordsBean, BaseViewHolder> {

    public RechargeListAdapter(List<WallRechargeData.RecordsBean> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallRechargeData.RecordsBean item, int pos) {
        helper.setText(R.id.tv_title, item.getBusinessName());
        helper.setText(R.id.tv_order_num, item.getPayOrderId());
        // The creation time is turned into a string so that millisToDate can parse it back as
        // epoch milliseconds.
        String createTime = getDateFriendlyStr(item.getCreateTime() + "");
        helper.setText(R.id.tv_charge_time, createTime);
        helper.setText(R.id.tv_pay_type, item.getPayType());

        TextView tv_order_amount = helper.getView(R.id.tv_order_amount);

        // An amount without a '-' gets a '+' prefix, so "50" shows "+50" and "-20" stays "-20". A
        // null or empty amount shows blank text.
        if (TextUtils.isEmpty(item.getAmount())) {
            tv_order_amount.setText("");
        } else {
            if (!item.getAmount().contains("-")) {
                tv_order_amount.setText("+" + item.getAmount());
            } else {
                tv_order_amount.setText(item.getAmount());
            }
        }

        TextView tv_charge_state = helper.getView(R.id.tv_charge_state);

        // The status string is parsed to an int and mapped to a BallTicketStatus, which supplies
        // both the amount's color and the state text.
        BallTicketStatus status = BallTicketStatus.getStatus(StringParser.toInt(item.getStatus()));
        tv_order_amount.setTextColor(status.getColor());
        tv_charge_state.setText(status.getText());
        // A new listener is set on every bind, and it captures the position from bind time. An
        // item-child click listener must already be registered, because
        // getOnItemChildClickListener's result is called without a null check.
        helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemChildClickListener().onItemChildClick(RechargeListAdapter.this, view, pos);
            }
        });
    }

    /**
     * Each time is reduced to a yyyyMMdd key parsed as an int, and the keys for the record, now,
     * and now minus 86,400,000 ms are compared. A match with today or yesterday gives that label
     * followed by "HH:mm". Any other day gives "yyyy-MM-dd HH:mm".
     */
    private String getDateFriendlyStr(String time) {
        String time_format = "yyyyMMdd";
        int targetDate = StringParser.toInt(millisToDate(time, time_format));
        int currentDate = StringParser.toInt(millisToDate(System.currentTimeMillis() + "", time_format));
        int yesterday = StringParser.toInt(millisToDate(System.currentTimeMillis() - (1 * 24 * 3600 * 1000L) + "", time_format));
        String resultTime;
        if (targetDate == currentDate) {
            resultTime = AppUtils.getString(R.string.user_today) + millisToDate(time, "HH:mm");
        } else if (targetDate == yesterday) {
            resultTime = AppUtils.getString(R.string.user_yesterday) + millisToDate(time, "HH:mm");
        } else {
            resultTime = millisToDate(time, "yyyy-MM-dd HH:mm");
        }
        return resultTime;
    }

    /**
     * The string is parsed as epoch milliseconds and formatted in the default time zone and
     * locale. Any parse failure is caught and returns "". A new formatter is built on each call.
     */
    private String millisToDate(String s, String format) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date date = new Date(Long.valueOf(s));
            res = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            res = "";
        }
        return res;
    }


}
