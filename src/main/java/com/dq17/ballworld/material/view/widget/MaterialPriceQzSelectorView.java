/*
 * Supplies the QZ-typed price options for the base grid. In order, these are a fixed "0" entry,
 * the free-input entry labelled by getOtherInput, and an entry equal to maxInput.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dq17.ballworld.material.model.entity.MaterialPublishPrice;

import java.util.ArrayList;
import java.util.List;

public class MaterialPriceQzSelectorView extends MaterialPriceBaseSelectorView {
    public MaterialPriceQzSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceQzSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceQzSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<MaterialPublishPrice> setPriceDataList() {
        List<MaterialPublishPrice> priceList = new ArrayList<>();
        MaterialPublishPrice price = new MaterialPublishPrice();
        price.setPrice("0");
        price.setEnable(true);
        price.setType("QZ");
        MaterialPublishPrice price1 = new MaterialPublishPrice();
        price1.setPrice(getOtherInput());
        price1.setEnable(true);
        price1.setType("QZ");
        MaterialPublishPrice price2 = new MaterialPublishPrice();
        price2.setPrice(maxInput+"");
        price2.setEnable(true);
        price2.setType("QZ");
        priceList.add(price);
        priceList.add(price1);
        priceList.add(price2);
        return priceList;
    }
}
