/*
 * Combines a three-tab price-type switch with three price grids and a tip line. Tab 0 shows
 * selectorQz, tab 1 selectorBzf and tab 2 selectorQp, and every tab change clears the pick in all
 * three grids. setPublishRule sets each grid's cap from the rule's limits and blocks the first two
 * tabs when the QZ limit is not positive. getPrice reads the grid behind the current tab, and
 * getPayType turns that tab and price into a code string.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.material.model.entity.MaterialPublishRule;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialPriceSelectorView extends LinearLayout {

    private TextView tvTip;
    private MaterialPriceSelector priceSwitch;
    private MaterialPriceQzSelectorView selectorQz;
    /**
     * Uses the QZ option set and receives the same cap as selectorQz.
     */
    private MaterialPriceQzSelectorView selectorBzf;
    private MaterialPriceQpSelectorView selectorQp;
    private TextView tvQz;
    private TextView tvBzf;

    public MaterialPriceSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_price_selector_view, this, true);
        priceSwitch = findViewById(R.id.price_switch);
        selectorQz = findViewById(R.id.selector_qz);
        selectorBzf = findViewById(R.id.selector_bzf);
        selectorQp = findViewById(R.id.selector_qp);
        tvTip = findViewById(R.id.tv_tip);
        tvQz = findViewById(R.id.tvQz);
        tvBzf = findViewById(R.id.tvBzf);

        priceSwitch.bindItemClickListener();
        priceSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                if (position == 0) {
                    selectorQz.setVisibility(VISIBLE);
                    selectorBzf.setVisibility(GONE);
                    selectorQp.setVisibility(GONE);
                    tvTip.setText(AppUtils.getString(R.string.info_publish_free));
                } else if (position == 1) {
                    selectorQz.setVisibility(GONE);
                    selectorBzf.setVisibility(VISIBLE);
                    selectorQp.setVisibility(GONE);
                    tvTip.setText(AppUtils.getString(R.string.info_selected_no_zhong_back));
                } else {
                    selectorQz.setVisibility(GONE);
                    selectorBzf.setVisibility(GONE);
                    selectorQp.setVisibility(VISIBLE);
                    tvTip.setText(AppUtils.getString(R.string.info_ball_ticket_can_send_gift));
                }
                // All three grids are reset, not only the hidden ones, so switching back to a tab
                // never restores an earlier pick.
                selectorQz.resetSelect();
                selectorBzf.resetSelect();
                selectorQp.resetSelect();
            }
        });
        priceSwitch.setSelectItem(0);
    }

    /**
     * The QP cap is always applied. For example, a QZ limit of "0" makes enableQz false: the first
     * two labels turn grey, priceSwitch refuses taps on positions 0 and 1, and the QP tab is
     * selected.
     */
    public void setPublishRule(MaterialPublishRule publishRule){
        long qzLimit = StringParser.toLong(publishRule.getQzLimit());
        long qpLimit = StringParser.toLong(publishRule.getQpLimit());
        boolean enableQz = qzLimit > 0;
        selectorQp.setMaxInput(qpLimit);
        if (enableQz){
            selectorQz.setMaxInput(qzLimit);
            selectorBzf.setMaxInput(qzLimit);
            priceSwitch.setSelectItem(0);
        }else {
            tvQz.setTextColor(Color.LTGRAY);
            tvBzf.setTextColor(Color.LTGRAY);
            List<Integer> canSelectItems = new ArrayList<>();
            canSelectItems.add(0);
            canSelectItems.add(1);
            priceSwitch.setCanSelectItems(canSelectItems);
            priceSwitch.setSelectItem(2);
        }
    }

    /**
     * The tab position, not the grid's visibility, decides which grid is read; any position other
     * than 0 or 1 reads selectorQp.
     */
    public String getPrice(){
       int currentSelectedPriceType =  priceSwitch.getCurrentSelected();
       String price = "";
       if (currentSelectedPriceType == 0){
           price = selectorQz.getSelectedPrice();
       }else if (currentSelectedPriceType == 1){
           price = selectorBzf.getSelectedPrice();
       }else {
           price = selectorQp.getSelectedPrice();
       }
       return price;
    }

    /**
     * An empty or "0" price gives "0" on any tab; otherwise tab 0 gives "2", tab 1 gives "3" and
     * any other tab "1". For example, price "50" on tab 1 yields "3".
     */
    public String getPayType(){
        String price = getPrice();
        if (!TextUtils.isEmpty(price) && !"0".equals(price)){
            if (priceSwitch.getCurrentSelected() == 0){
                return "2";
            }else if (priceSwitch.getCurrentSelected() == 1){
                return "3";
            }else {
                return "1";
            }
        }else {
            return "0";
        }
    }
}
