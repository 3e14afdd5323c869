/*
 * Base for a three-column grid of price options in which at most one enabled option is picked at a
 * time. Subclasses supply the options through setPriceDataList, which runs once while this
 * constructor inits and again whenever setMaxInput changes the cap. getSelectedPrice returns the
 * picked option's price. When the picked option is the free-input entry labelled by getOtherInput,
 * it returns the value typed into the adapter instead.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.model.entity.MaterialPublishPrice;
import com.dq17.ballworld.material.view.ui.adapter.MaterialPublishPriceAdapter;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

import java.util.List;

public abstract class MaterialPriceBaseSelectorView extends LinearLayout {

    private MaterialPublishPriceAdapter rvPriceAdapter;

    /**
     * Upper price bound; it stays 0 until setMaxInput, so the list built during construction uses
     * 0 for both the cap entry and the input label.
     */
    protected long maxInput;
    /**
     * The single picked option, or null when nothing is picked.
     */
    private MaterialPublishPrice selectPrice;

    public MaterialPriceBaseSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceBaseSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceBaseSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_material_publish_price_selector, this, true);

        RecyclerView rvPrice = findViewById(R.id.rv_price);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvPrice.setLayoutManager(layoutManager);

        float height = getResources().getDimension(R.dimen.dp_1);
        float width = getResources().getDimension(R.dimen.dp_1);

        // Gap width is the screen width minus 342 units of dp_1, split in two. For example, with a
        // 1080 px screen and dp_1 at 3 px, space = (1080 - 1026) / 2 = 27 px and panding = 36 px.
        int space = (int) ((ScreenUtils.getScreenWidth(getContext()) - (height * 24 + width * 318)) / 2);
        int panding = (int) (width * 12);
        rvPrice.addItemDecoration(new BaseFilterView.GridSpaceItemDecoration(3, panding, space));
        // This calls the subclass's setPriceDataList from inside the base constructor, before the
        // subclass constructor body runs.
        rvPriceAdapter = new MaterialPublishPriceAdapter(setPriceDataList());
        rvPrice.setAdapter(rvPriceAdapter);

        rvPriceAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MaterialPublishPrice> data = rvPriceAdapter.getData();
            // Taps on disabled options are ignored and leave the current pick as it is.
            if (!data.get(position).isEnable()) {
                return;
            }
            // Clearing every flag before setting one keeps the choice single.
            for (MaterialPublishPrice price : data) {
                price.setSelected(false);
            }
            selectPrice = data.get(position);
            selectPrice.setSelected(true);
            rvPriceAdapter.notifyDataSetChanged();
        });
    }

    /**
     * maxInput is assigned first because the rebuilt list reads it for the cap entry and the input
     * label. The new list then replaces the adapter's data, and any previous pick is dropped.
     */
    public void setMaxInput(long max) {
        this.maxInput = max;
        List<MaterialPublishPrice> data = rvPriceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MaterialPublishPrice price = data.get(i);
            if (StringParser.toInt(price.getPrice()) > max) {
                price.setEnable(false);
            }
        }
        rvPriceAdapter.setMaxInput(max);
        rvPriceAdapter.setNewData(setPriceDataList());
        selectPrice = null;
        rvPriceAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the visible flags and selectPrice, so getSelectedPrice returns an empty string.
     */
    public void resetSelect() {
        List<MaterialPublishPrice> data = rvPriceAdapter.getData();
        for (MaterialPublishPrice price : data) {
            price.setSelected(false);
        }
        selectPrice = null;
        rvPriceAdapter.notifyDataSetChanged();
    }

    /**
     * Label for the free-input entry; maxInput 500 gives "输入0-500". getSelectedPrice compares
     * against this same string, so the entry's price must be built from this method.
     */
    public String getOtherInput() {
        return "输入" + "0" + "-" + maxInput;
    }

    /**
     * Returns "" when nothing is picked.
     */
    public String getSelectedPrice() {
        String price = "";
        if (selectPrice != null) {
            price = selectPrice.getPrice();
            if (getOtherInput().equals(price)) {
                price = rvPriceAdapter.getInPutPrice();
            }
        }
        return price;
    }

    protected abstract List<MaterialPublishPrice> setPriceDataList();
}
