/*
 * A wallet amount picker that pairs a ChooseMoneyLayout of preset amounts with a free-entry
 * EditText. setData turns the raw amounts into the chooser's labels, selects the first one and
 * installs an internal listener. That listener clears the typed amount and forwards the raw amount
 * at the chosen index to whatever listener the caller registered, while getText reads the typed
 * amount, trimmed.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yb.ballworld.user.R;

public class WalletMoneyLayout extends LinearLayout {
    private EditText mCommonEditText;
    private ChooseMoneyLayout.onChoseMoneyListener<String> mOnChoseMoneyListener;
    private ChooseMoneyLayout mChooseMoneyLayout;
    private String[] data;

    /**
     * This constructor calls initView, like the others, so the views are inflated and bound.
     */
    public WalletMoneyLayout(Context context) {
        super(context);
        initView();
    }

    public WalletMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WalletMoneyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the parent adds the layout's views straight into this
        // LinearLayout, so both lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_money_layout, this);
        mChooseMoneyLayout = view.findViewById(R.id.money_chose_money);
        mCommonEditText = view.findViewById(R.id.cetInputMoney);
        mCommonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the field when its only character is "0", so a typed amount cannot begin
                // with zero: typing "0" leaves it empty, while typing "5" then "0" keeps "50".
                if (!TextUtils.isEmpty(editable) && editable.length() == 1) {
                    if (editable.toString().startsWith("0")) {
                        editable.clear();
                    }
                }
            }
        });
    }

    public void setData(String[] money) {
        // The raw array is kept because the internal listener looks up data[position] to report
        // the plain amount rather than the composed label.
        this.data = money;
        mChooseMoneyLayout.setMoneyData(composeData(money));
        mChooseMoneyLayout.setDefaultPositon(0);
        setDefaultOnChoseMoneyListener();
    }

    public void setReset() {
        mChooseMoneyLayout.setReset();
    }

    public String getText() {
        return mCommonEditText.getText().toString().trim();
    }

    public void setOnChangeMoneyListener(ChooseMoneyLayout.onChoseMoneyListener<String> onChoseMoneyListener) {
        this.mOnChoseMoneyListener = onChoseMoneyListener;
    }

    public EditText getCommonEditText(){
        return mCommonEditText;
    }

    private String[] composeData(String[] money) {
        String[] mMoney = new String[money.length];
        for (int i = 0; i < money.length; i++) {
            // Each label joins the amount and its display form with a comma, e.g. "100" becomes
            // "100,¥ 100".
            mMoney[i] = money[i] + ",¥ " + money[i];
        }
        return mMoney;
    }

    private void setDefaultOnChoseMoneyListener() {
        mChooseMoneyLayout.setOnChoseMoneyListener(new ChooseMoneyLayout.onChoseMoneyListener() {
            @Override
            public void chooseMoney(int position, boolean isOther, Object money) {
                // Choosing a preset empties the custom field, so only one source holds an amount;
                // mOnChoseMoneyListener is read at selection time, so it may be registered before
                // or after setData.
                mCommonEditText.setText("");
                if (mOnChoseMoneyListener != null) {
                    mOnChoseMoneyListener.chooseMoney(position, isOther, data[position]);
                }

            }
        });
    }

    public void showCustomMoney(boolean isShow) {
        mCommonEditText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
