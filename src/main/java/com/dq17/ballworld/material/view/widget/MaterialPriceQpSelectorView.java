/*
 * Supplies the QP-typed price options for the base grid. In order, these are a fixed "0" entry,
 * the free-input entry labelled by getOtherInput, and an entry equal to maxInput.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dq17.ballworld.material.model.entity.MaterialPublishPrice;

import java.util.ArrayList;
import java.util.List;

public class MaterialPriceQpSelectorView extends MaterialPriceBaseSelectorView {
    public MaterialPriceQpSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceQpSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceQpSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<MaterialPublishPrice> setPriceDataList() {
        List<MaterialPublishPrice> priceList = new ArrayList<>();
        MaterialPublishPrice price = new MaterialPublishPrice();
        price.setPrice("0");
        price.setEnable(true);
        price.setType("QP");
        MaterialPublishPrice price1 = new MaterialPublishPrice();
        price1.setPrice(getOtherInput());
        price1.setEnable(true);
        price1.setType("QP");
        MaterialPublishPrice price2 = new MaterialPublishPrice();
        price2.setPrice(maxInput+"");
        price2.setEnable(true);
        price2.setType("QP");
        priceList.add(price);
        priceList.add(price1);
        priceList.add(price2);
        return priceList;
    }
}
