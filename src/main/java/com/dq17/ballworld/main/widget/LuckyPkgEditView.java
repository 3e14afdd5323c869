/*
 * Builds the form for sending a red packet: an amount field, a count field, a toggle between 普通
 * and 运气 sub-types, and a dropdown that picks 直播间 or 粉丝 type. Watchers on both fields strip
 * leading zeros as the user types and check limits early. The send button runs both checks again,
 * packs the values into LuckyPkgParams and hands them to the listener with code 4. The sub-type is
 * kept in tvSubType's selected flag and the type in tvType's Boolean tag, and reSetStatus puts
 * both back to their defaults.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.manager.LuckyPkgManager;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkgParams;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.main.R;

/**
 * 编辑红包控件
 */
public class LuckyPkgEditView extends FrameLayout {

    private EditText etMount, etNum;
    private TextView tvSubType, tvType, tvTypeLive, tvTypeFans, tvSend;
    private ImageView ivType, ivClose, ivTypeLive, ivTypeFans;
    private ViewGroup layoutType, layoutSelectType, layoutTypeLive, layoutTypeFans;
    /**
     * Receives code 0 for close and code 4 with params for send; while it is null, those taps do
     * nothing.
     */
    private LuckyPkgManager.OnViewClickListener clickListener;

    public LuckyPkgEditView(@NonNull Context context) {
        super(context);
        initView(context);
        // Listeners are bound only after initView has looked up every view they touch, so swapping
        // the two calls would meet null fields.
        bindEvent();
    }

    public LuckyPkgEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindEvent();
    }

    public LuckyPkgEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindEvent();
    }

    private void initView(Context context) {
        // Inflating with this view as parent attaches the layout, so root is this view itself and
        // lookups through either name find the same children.
        View root = LayoutInflater.from(context).inflate(R.layout.lucky_pkg_edite_layout, this);
        etMount = root.findViewById(R.id.et_input_mount);
        etNum = root.findViewById(R.id.et_input_num);
        ivClose = root.findViewById(R.id.iv_close);
        tvSubType = root.findViewById(R.id.tv_lucky_pkg_sub_type);
        layoutType = root.findViewById(R.id.layout_lucky_pkg_type);
        ivType = root.findViewById(R.id.iv_lucky_pkg_type);
        layoutSelectType = root.findViewById(R.id.layout_select_lucky_pkg_type);
        tvType = root.findViewById(R.id.tv_lucky_pkg_type);
        layoutTypeLive = root.findViewById(R.id.layout_lucky_pkg_type_01);
        layoutTypeFans = root.findViewById(R.id.layout_lucky_pkg_type_02);
        ivTypeLive = root.findViewById(R.id.iv_lucky_pkg_type_live);
        tvTypeLive = findViewById(R.id.tv_luck_pkg_type_live);
        ivTypeFans = root.findViewById(R.id.iv_lucky_pkg_type_fans);
        tvTypeFans = findViewById(R.id.tv_luck_pkg_type_fans);
        tvSend = root.findViewById(R.id.tv_send);
        // Runs before any text watcher is added, so clearing the fields here triggers none of the
        // stripping or checks.
        reSetStatus();
    }

    /**
     * 恢复初始状态
     */
    private void reSetStatus() {
        etMount.getEditableText().clear();
        etNum.getEditableText().clear();
        // The 0 hints show while the fields are empty, so the cleared form still displays zeros
        // without holding any text.
        etMount.setHint("0");
        etNum.setHint("0");
        // An unselected tvSubType means 普通红包 is the current sub-type.
        tvSubType.setSelected(false);
        setSubTypeText(tvSubType);
        layoutType.setSelected(false);
        layoutSelectType.setVisibility(GONE);
        // A false tag marks 直播间红包 as the chosen type; tvTypeIsSelected reads this tag back.
        tvType.setTag(false);
        setTypeText();
        etMount.clearFocus();
        etNum.clearFocus();
    }

    private void bindEvent() {
        etMount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The 0 hint is hidden while the field has focus and comes back only if focus
                // leaves with the field empty.
                if (hasFocus) {
                    etMount.setHint("");
                    return;
                }
                String mount = etMount.getText().toString();
                if (TextUtils.isEmpty(mount)) {
                    etMount.setHint("0");
                }
            }
        });
        etMount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below re-enters this watcher with the shortened text, so input like 007
                // becomes 07 and then 7 over successive passes, until regex returns the text
                // unchanged.
                String mount = etMount.getText().toString();
                String regex = regex(mount);
                if (!mount.equals(regex)) {
                    etMount.setText(regex);
                }
                // Five digits is the first length that can go past the 20000 cap, as 20001 does,
                // so the toast appears while typing rather than only on send.
                if (regex.length() >= 5) {
                    checkMount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNum.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etNum.setHint("");
                    return;
                }
                String num = etNum.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    etNum.setHint("0");
                }
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String num = etNum.getText().toString();
                String regex = regex(num);
                if (!num.equals(regex)) {
                    etNum.setText(regex);
                }
                // Any non-empty count is checked again against whatever amount etMount holds at
                // that moment, because the count limit depends on the amount.
                if (num.length() > 0) {
                    checkNum();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(0);
                }
            }
        });
        tvSubType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the flag switches between 运气 (selected) and 普通 (not selected), and the
                // label is rebuilt to match.
                tvSubType.setSelected(!tvSubType.isSelected());
                setSubTypeText(tvSubType);
            }
        });
        layoutType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the dropdown is open: the arrow turns 180 degrees and the choice
                // list is shown; a second tap reverses both.
                layoutType.setSelected(!layoutType.isSelected());
                if (layoutType.isSelected()) {
                    ivType.setRotation(180);
                    layoutSelectType.setVisibility(VISIBLE);
                } else {
                    ivType.setRotation(0);
                    layoutSelectType.setVisibility(GONE);
                }
            }
        });
        layoutTypeLive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setTag(false);
                setTypeText();
                // Taps the header in code so the open dropdown closes and the arrow resets through
                // the same toggle path.
                layoutType.performClick();
            }
        });
        layoutTypeFans.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setTag(true);
                setTypeText();
                layoutType.performClick();
            }
        });
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run again because the watchers check the amount only from five
                // digits on and the count only while it is being typed.
                if (!checkMount()) {
                    return;
                }
                if (!checkNum()) {
                    return;
                }
                // Validation and its toasts still happen without a listener; only the send
                // callback is skipped.
                if (clickListener == null) {
                    return;
                }
                LuckyPkgParams params = new LuckyPkgParams();
                params.setMount(StringParser.toInt(etMount.getText().toString()));
                params.setNum(StringParser.toInt(etNum.getText().toString()));
                // Sub-type 1 means 运气 and 0 means 普通; type 1 means 粉丝 and 0 means 直播间.
                params.setSubType(tvSubType.isSelected() ? 1 : 0);
                params.setType(tvTypeIsSelected() ? 1 : 0);
                clickListener.onClick(4, params);
            }
        });
    }

    /**
     * 设置红包子类型文案
     */
    private void setSubTypeText(TextView v) {
        // The label names the current sub-type and offers the other one, with the offered name
        // tinted #fde5af.
        SpannableStringBuilder lucky = new SpannableStringBuilder();
        if (v.isSelected()) {
            lucky.append("当前为运气红包，改为").append(TextTinter.tint("普通红包", Color.parseColor("#fde5af")));
        } else {
            lucky.append("当前为普通红包，改为").append(TextTinter.tint("运气红包", Color.parseColor("#fde5af")));
        }
        v.setText(lucky);
    }

    /**
     * 设置红包类型文案
     */
    private void setTypeText() {
        // Exactly one of the two choice rows is marked selected, and it matches the name written
        // into tvType.
        if (tvTypeIsSelected()) {
            tvType.setText("粉丝红包");
            ivTypeLive.setSelected(false);
            tvTypeLive.setSelected(false);
            ivTypeFans.setSelected(true);
            tvTypeFans.setSelected(true);
            return;
        }
        tvType.setText("直播间红包");
        ivTypeLive.setSelected(true);
        tvTypeLive.setSelected(true);
        ivTypeFans.setSelected(false);
        tvTypeFans.setSelected(false);
    }

    /**
     * 当前选中的红包类型是否为粉丝红包
     *
     * @return true 是粉丝红包，false 是直播间红包
     */
    private boolean tvTypeIsSelected() {
        // A tag that is missing or not a Boolean counts as 直播间红包.
        return tvType.getTag() != null && tvType.getTag() instanceof Boolean && (boolean) tvType.getTag();
    }

    /**
     * 设置控件点击回调
     */
    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 显示当前控件
     */
    public void show(boolean isRestStatus) {
        // True clears the form back to its defaults before showing; false keeps whatever the user
        // last entered.
        if (isRestStatus) {
            reSetStatus();
        }
        setVisibility(VISIBLE);
    }

    /**
     * 移除多余的零
     */
    private String regex(String content) {
        // Empty input comes back as is, so the watcher sees no change and does not call setText.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        if (!content.startsWith("0")) {
            return content;
        }
        // A lone 0 becomes empty, so the field shows its 0 hint instead of holding a zero amount.
        if (content.equals("0")) {
            return "";
        }

        content = SubStringUtil.subString(content, 1, content.length());
        regex(content);
        return content;
    }

    /**
     * 检测红包金额是否符合规范，注：红包最大额为20000
     *
     * @return true 符合规范，false 不符合规范
     */
    private boolean checkMount() {
        // Empty input and anything above 20000 fail with a toast; 20000 itself passes and 20001
        // fails.
        String mount = etMount.getText().toString();
        if (TextUtils.isEmpty(mount)) {
            ToastUtils.showToast("请输入红包金额!");
            return false;
        }
        if (StringParser.toDouble(mount) > 20000) {
            ToastUtils.showToast("红包金额单次最高20000球钻");
            return false;
        }
        return true;
    }

    /**
     * 检测红包个数是否符合规范
     *
     * @return true 符合规范，false 不符合规范
     */
    private boolean checkNum() {
        // The allowed count depends on the amount: below 10, at most 100 packets; from 10 up, at
        // most 1000. For example, amount 8 with count 150 fails, and amount 10 with count 150
        // passes.
        String num = etNum.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showToast("请输入红包个数!");
            return false;
        }
        double number = StringParser.toDouble(num);
        double mount = StringParser.toDouble(etMount.getText().toString());
        if (mount < 10 && number > 100) {
            ToastUtils.showToast("红包总球钻小于10时，最多设置100个红包");
            return false;
        }
        if (mount >= 10 && number > 1000) {
            ToastUtils.showToast("红包总球钻大于等于10时，最多设置1000个红包");
            return false;
        }
        return true;
    }
}
