/*
 * Binds each price option of a publish-price list. A normal option shows its price, or the free
 * label when the price is "0", with an icon chosen by item type. The option whose price equals the
 * "输入0-" text built from maxInput becomes a free-entry box instead. When that entry option is
 * selected, its EditText is shown, focused and given the soft keyboard; when it is deselected, the
 * box is cleared and the keyboard hidden. A text watcher caps what is typed against maxInput and
 * stores the trimmed text, which getInPutPrice hands back to callers.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.MaterialPublishPrice;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * 发布资料价格适配器
 */
public class MaterialPublishPriceAdapter
        extends BaseQuickAdapter<MaterialPublishPrice, BaseViewHolder> {
    //允许输入的最大金额
    private long maxInput = 1000;
    /**
     * Holds the last trimmed text from the entry box and is updated on each text change; it stays
     * null until the user types.
     */
    private String intPutPrice;

    public MaterialPublishPriceAdapter(List<MaterialPublishPrice> newData) {
        super(R.layout.item_material_publish_price,newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialPublishPrice item, int position) {
        ViewGroup layoutPrice = helper.getView(R.id.layout_price);
        ImageView ivPrice = helper.getView(R.id.iv_price);
        TextView tvPrice = helper.getView(R.id.tv_price);

        ViewGroup layoutPriceOther = helper.getView(R.id.layout_price_other);
        TextView tvPriceOther = helper.getView(R.id.tv_price_other);
        final EditText etInputPrice = helper.getView(R.id.et_input_price);
        // The same string is both the visible hint and the marker price. An item whose price
        // equals it (for example "输入0-1000" with the default cap) is treated as the custom-amount
        // option, so callers must build that item's price from the same maxInput.
        String priceOther = "输入0-" + maxInput;
        tvPriceOther.setText(priceOther);   //”其他金额“---”输入0-金额“

        String price = item.getPrice();
        if (priceOther.equals(price)) {
            // 其他金额
            layoutPrice.setVisibility(View.GONE);
            layoutPriceOther.setVisibility(View.VISIBLE);
            layoutPriceOther.setSelected(item.isSelected());

            if (item.isSelected()) {
                tvPriceOther.setVisibility(View.GONE);
                etInputPrice.setVisibility(View.VISIBLE);
                etInputPrice.requestFocus();
                SoftInputUtils.showSoftInput(etInputPrice);
            }else{
                tvPriceOther.setVisibility(View.VISIBLE);
                etInputPrice.setVisibility(View.GONE);

                etInputPrice.setText("");
                etInputPrice.clearFocus();
                SoftInputUtils.hideSoftInput(mContext);
            }

        } else {
            layoutPrice.setVisibility(View.VISIBLE);
            layoutPriceOther.setVisibility(View.GONE);

            layoutPrice.setSelected(item.isSelected());
            // Only an item whose type is exactly "QZ" gets the qz icon selector; any other type,
            // including null, gets the qp one.
            ivPrice.setBackgroundResource("QZ".equals(item.getType()) ?
                    R.drawable.bg_material_publish_price_icon_selector_qz :
                    R.drawable.bg_material_publish_price_icon_selector_qp);
            // 不等于0的显示价格，否则显示“免费”
            tvPrice.setText("0".equals(price) ? "免费" : price);
            ivPrice.setVisibility("0".equals(price) ? View.GONE : View.VISIBLE);

            boolean enable = item.isEnable();
            // A disabled option gets the gray background and stops taking clicks, but it still
            // keeps its selected state.
            layoutPrice.setBackgroundResource(enable ? R.drawable.bg_material_publish_price_selector : R.drawable.bg_material_publish_price_qz_gray);
            layoutPrice.setEnabled(enable);
        }
        //限制输入长度，超过最大金额时截掉最后一位
        etInputPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                try {
                    // The allowed digit count equals the digit count of maxInput: 1000 gives 4, so
                    // the length filter blocks a fifth character.
                    int inputLength = String.valueOf(maxInput).length();
                    etInputPrice.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(inputLength)
                    });
                    String content = s.toString();
                    // One character is cut only when the text is already at full length and its
                    // value exceeds the cap. With maxInput 1000, "1001" becomes "100", while "999"
                    // and "1000" are kept.
                    if(content.length() >= inputLength && StringParser.toInt(content) > maxInput ){
                        // Setting text here re-enters this watcher. On that second pass "100" is
                        // shorter than the limit, so it is only stored.
                        etInputPrice.setText(SubStringUtil.subString(content, inputLength - 1));
                        Editable editable = etInputPrice.getText();
                        int len = editable.length();
                        // Setting text moves the cursor, so it is put back at the end and typing
                        // continues from there.
                        etInputPrice.setSelection(len);
                    }
                    // The text is read back after any trimming, so the stored value matches what
                    // is shown.
                    intPutPrice = etInputPrice.getText().toString().trim();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The new value applies only to rows bound after the call, since the hint, the marker price
     * and the digit limit are all computed during binding.
     */
    public void setMaxInput(long maxInput) {
        this.maxInput = maxInput;
    }

    /**
     * Returns the latest typed amount as text, or null if nothing has been typed; parsing is left
     * to the caller.
     */
    public String getInPutPrice(){
        return intPutPrice;
    }
}
