/*
 * Shows a payment step: the amount to pay, the current balance, and one action button that either
 * confirms payment or sends the user to recharge. show() stores the params and balance and works
 * out whether the balance covers the cost. resetStatus() then rewrites the texts and colours from
 * that state. Clicks go to a single LuckyPkgManager.OnViewClickListener as integer codes, so taps
 * do nothing until a listener is set.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dq17.ballworld.main.manager.LuckyPkgManager;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkgParams;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

public class LuckyPkgPayView extends RelativeLayout {


    private Context mContext;
    private TextView tvPay, tvSurplus, tvCome, tvBack;
    private LuckyPkgManager.OnViewClickListener clickListener;

    //支付金额
    private long payMount;
    //总金额
    private long totalMount;
    /**
     * Decided in show(). Before the first show() it is false, so the view starts in the not-enough
     * state.
     */
    private boolean isEnoughMount;
    private LuckyPkgParams params;

    public LuckyPkgPayView(Context context) {
        this(context, null);
    }

    public LuckyPkgPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPkgPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        bindClick();
    }

    private void bindClick() {
        // Back reports code 5 whatever the balance is.
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(5);
                }
            }
        });
        tvCome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the balance is enough, code 6 is sent along with the params saved by
                // show(). When it is short, code 7 is sent without params.
                if (isEnoughMount){
                    //可以支付(付钱)
                    if (clickListener != null){
                        //支付
                        clickListener.onClick(6, params);
                    }
                }else {
                    //钱不够去充值
                    if (clickListener != null){
                        //充值
                        clickListener.onClick(7);
                    }
                }
            }
        });
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_red_packet_3, this, true);
        tvPay = findViewById(R.id.tv_pay_mount);
        tvSurplus = findViewById(R.id.tv_surplus_mount);
        tvCome = findViewById(R.id.tv_come_pay);
        tvBack = findViewById(R.id.tv_back);
        resetStatus();
    }

    /**
     * 重置状态
     */
    private void resetStatus() {
        // initView() calls this while every field still holds its default, so the first render
        // reads 0 and the shortfall text until show() runs.
        tvPay.setText(payMount + "球钻");
        if (isEnoughMount) {
            //金额足够
            tvSurplus.setText("余额: " + StringUtils.getBlance(totalMount + "") + "球钻");
            tvSurplus.setTextColor(Color.parseColor("#a2a2a2"));
            tvCome.setText("确认支付");
        } else {
            //金额不足
            tvSurplus.setText("余额不足" + "(余额" + StringUtils.getBlance(totalMount + "") + "球钻)");
            tvSurplus.setTextColor(Color.parseColor("#f5001e"));
            tvCome.setText("去充值");
        }
    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show(LuckyPkgParams params, long curMount) {
        // A null params leaves the previous amounts, state and visibility unchanged.
        if (params == null) {
            return;
        }
        payMount = params.getMount();
        totalMount = curMount;
        // The balance must be at least 100 times the pay amount. With a mount of 5, a balance of
        // 500 is enough and 499 is not.
        isEnoughMount = curMount >= payMount * 100;
        this.params = params;
        resetStatus();
        setVisibility(VISIBLE);
    }
}
