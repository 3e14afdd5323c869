/*
 * Provides a chat input row with a top mode bar, where the current input mode decides the text
 * colour, the length filter and a fixed prefix in front of the user's text. The modes are: 0 plain
 * text, 1 coloured text, 2 horn, 3 barrage, and 4 addressed to a nickname. Top-bar selections
 * (setTextSelected, a colour item, setHornSelected, setSelectBarrage) change selectChatColor and
 * call setInputType, and setNickName applies mode 4. Each change goes through changeInputStyle,
 * which reads the current content, rebuilds the text from getInputFixed plus that content, and
 * puts the cursor at the end. A text watcher enables Send for non-empty input and caps the box
 * height at three lines.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoria.util.ToastUtils;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;

import java.util.List;

public class LiveChatNewLayout extends FrameLayout {
    public static final String INPUT_DEFAULT_COLOR = "#32343a";
    private TextView sendTv;
    private ImageView ivVip;
    private ImageView ivEmoji;
    private ImageView ivPreference;
    private LiveChatTopLayout livChatTop;
    /**
     * Current mode (0 to 3). setNickName can show mode 4 without changing this field, so a later
     * clearInputContent restores the previous mode.
     */
    private int inputType = 0;
    //聊天文本颜色值
    private String selectChatColor = INPUT_DEFAULT_COLOR;
    //选中的弹幕
    private LivePackData selectChtBarrage = new LivePackData();
    //@的用户的用户名
    private String nickName;
    //飘窗数
    private long hornCount = 0;
    /**
     * Exposed through two getters; holds both the fixed prefix and the typed content.
     */
    protected LiveChatEditText inputEt;
    /**
     * Cached prefix builders, created on first use by the getInputFixed overloads.
     */
    private SpannableStringBuilder defaultFixedBuilder;
    private SpannableStringBuilder talkWithOtherFixedBuilder;
    private SpannableStringBuilder barrageFixedBuilder;
    private SpannableString hornFixedImageSpan;

    public LiveChatNewLayout(Context context) {
        super(context);
        // init must run before initEvent, because initEvent attaches listeners to views that init
        // looks up.
        init();
        initEvent();
    }

    public LiveChatNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initEvent();
    }

    public LiveChatNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initEvent();
    }

    public String getNickName() {
        return nickName;
    }

    public LiveChatEditText getInputEt() {
        return inputEt;
    }

    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_chat_new_layout, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        sendTv = findViewById(R.id.tv_chat_send);
        ivEmoji = findViewById(R.id.iv_chat_emo_icon);
        ivPreference = findViewById(R.id.iv_chat_preference);
        ivVip = findViewById(R.id.ivVip);
        livChatTop = findViewById(R.id.livChatTop);
        // This starting filter applies only until the first mode change, because changeInputStyle
        // replaces the filter array.
        inputEt.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
    }

    private void initEvent() {
        inputEt.addTextChangedListener(new SimpleTextWatcher() {

            private int offsetHeight = DensityUtil.dip2px(getContext(), 6);

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The watcher enables Send for any non-empty text, prefix included.
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));
                // Beyond three lines, the max height is set to the last three lines plus 6 dp, so
                // the box stops growing. It is reset only when the value changes, to avoid
                // redundant layout requests.
                if (inputEt.getLineCount() > 3) {
                    final int dynamicMaxHeight = getMaxHeight(inputEt) + offsetHeight;
                    if (inputEt.getMaxHeight() != dynamicMaxHeight) {
                        inputEt.setMaxHeight(dynamicMaxHeight);
                    }
                }
            }
        });
        livChatTop.setOnChatColorItemSelectListener(new LiveChatTopLayout.OnChatColorItemSelectListener() {
            @Override
            public void onItemSelect(ChatTxtColor.ColorList colorList) {
                // Choosing a colour with a non-empty value stores it and switches to mode 1; null
                // or empty values are ignored.
                if (colorList != null) {
                    String color = colorList.getValue();
                    if (!TextUtils.isEmpty(color)) {
                        selectChatColor = color;
                        setInputType(1);
                    }
                }
            }
        });
    }

    private int getMaxHeight(TextView textView) {
        int dynamicMaxHeight = 0;
        int lineCount = textView.getLineCount();
        if (lineCount < 4) {
            dynamicMaxHeight = textView.getLayout().getLineTop(lineCount)
                    + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        } else {
            Layout layout = textView.getLayout();
            dynamicMaxHeight = layout.getLineTop(lineCount - 3);
            dynamicMaxHeight = layout.getLineTop(lineCount) - dynamicMaxHeight + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        }
        return dynamicMaxHeight;
    }


    /**
     * @return 获取输入的内容
     */
    public String getInputContent() {
        // Any exception while reading the content returns an empty string instead of propagating.
        try {
            return inputEt.getContentText();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 清空内容
     */
    public void clearInputContent() {
        // Clearing also drops the nickname (a null one stays null). Re-applying the stored mode
        // then restores that mode's prefix and colour.
        if (inputEt != null) {
            inputEt.setText("");
        }
        if (nickName != null && !nickName.isEmpty()) {
            nickName = "";
        }
        setInputType(inputType);
    }

    public void setOnSendListener(OnClickListener clickListener) {
        if (sendTv != null) {
            sendTv.setOnClickListener(clickListener);
        }
    }

    public EditText getEditTextView() {
        return inputEt;
    }

    public ImageView getEmojiIconView() {
        return ivEmoji;
    }

    /**
     * 设置vip点击监听
     *
     * @param clickListener 点击
     */
    public void setOnVipListener(OnClickListener clickListener) {
        if (ivVip != null) {
            ivVip.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置聊天文本颜色
     *
     * @param colors 文本颜色信息
     */
    public void setTextColors(List<ChatTxtColor.ColorList> colors) {
        if (livChatTop != null) {
            livChatTop.setTextColors(colors);
        }
    }

    /**
     * 文字点击事件监听
     *
     * @param clickListener 点击事件监听
     */
    public void setOnTextClickListener(OnClickListener clickListener) {
        if (livChatTop != null) {
            livChatTop.setOnTextClickListener(clickListener);
        }
    }

    /**
     * 颜色点击事件
     *
     * @param clickListener 点击事件监听
     */
    public void setOnColorClickListener(OnClickListener clickListener) {
        if (livChatTop != null) {
            livChatTop.setOnColorClickListener(clickListener);
        }
    }

    /**
     * 飘窗点击事件
     *
     * @param clickListener 点击事件监听
     */
    public void setOnHornClickListener(OnClickListener clickListener) {
        if (livChatTop != null) {
            livChatTop.setOnHornClickListener(clickListener);
        }
    }

    /**
     * 飘窗数量点击事件
     *
     * @param clickListener 点击事件监听
     */
    public void setOnHornShowClickListener(OnClickListener clickListener) {
        if (livChatTop != null) {
            livChatTop.setOnHornShowClickListener(clickListener);
        }
    }

    /**
     * 弹幕点击事件
     *
     * @param clickListener 点击事件监听
     */
    public void setOnBarrageClickListener(OnClickListener clickListener) {
        if (livChatTop != null) {
            livChatTop.setOnBarrageClickListener(clickListener);
        }
    }

    /**
     * 动画偏好
     *
     * @param preferenceClick 点击事件监听
     */
    public void setOnAnimationPrefClickListener(OnClickListener preferenceClick) {
        // A null listener is ignored, so an existing listener cannot be removed through this
        // method.
        if (ivPreference != null && preferenceClick != null) {
            ivPreference.setOnClickListener(preferenceClick);
        }
    }

    /**
     * 设置动画偏好的开启关闭状态
     *
     * @param selected true 表示开启
     */
    public void setAnimationPrefSelected(boolean selected) {
        if (ivPreference != null) {
            ivPreference.setSelected(selected);
        }
    }

    /**
     * 选中文字模式
     */
    public void setTextSelected() {
        // Text mode resets the colour to the default before switching to mode 0; nothing happens
        // without the top layout.
        if (livChatTop != null) {
            livChatTop.setTextSelected();
            selectChatColor = INPUT_DEFAULT_COLOR;
            setInputType(0);
        }
    }

    /**
     * 选中的聊天颜色
     */
    public void setColorSelected() {
        if (livChatTop != null) {
            livChatTop.setColorSelected();
        }
    }

    /**
     * 飘窗个数
     */
    public void setHornCount(long hornCount) {
        this.hornCount = hornCount;
    }

    /**
     * 选中的飘窗
     */
    public void setHornSelected() {
        if (livChatTop != null) {
            // Horn mode is refused while hornCount is 0, so setHornCount must be called first.
            if (hornCount == 0) {
                return;
            }
            livChatTop.setHornSelected();
            selectChatColor = INPUT_DEFAULT_COLOR;
            setInputType(2);
        }
    }

    /**
     * 显示飘窗的图标
     */
    public void showHornShowView() {
        if (livChatTop != null) {
            livChatTop.showHornSHowView();
        }
    }

    /**
     * 飘窗图标的选中
     */
    public void setHornShowSelected() {
        if (livChatTop != null) {
            livChatTop.setHornShowSelected();
        }
    }

    /**
     * 选中的是弹幕
     */
    public void setBarrageSelected() {
        if (livChatTop != null) {
            livChatTop.setBarrageSelected();
        }
    }

    /**
     * 选择的弹幕
     *
     * @param barrage
     */
    public void setSelectBarrage(LivePackData barrage) {
        // A null barrage is ignored. Otherwise the colour resets, mode 3 is applied, and then the
        // top bar is updated.
        if (barrage != null) {
            selectChtBarrage = barrage;
            selectChatColor = INPUT_DEFAULT_COLOR;
            setInputType(3);
            if (livChatTop != null) {
                livChatTop.setSelectBarrage(barrage);
            }
        }
    }

    /**
     * 取消所选择的弹幕
     */
    public void cancelSelectBarrage() {
        // Cancelling a barrage is the same as returning to plain text mode.
        setTextSelected();
    }

    public LivePackData getSelectBarrage() {
        return selectChtBarrage;
    }

    public String getSelectChatColor() {
        return selectChatColor;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * Stores the mode, then rebuilds the input immediately.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        changeInputStyle(inputType);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // A null or empty name re-applies the stored mode. A real name applies mode 4 style but
        // leaves inputType as it was.
        if (nickName == null || TextUtils.isEmpty(nickName)) {
            changeInputStyle(inputType);
        } else {
            changeInputStyle(4);
        }
    }

    private void changeInputStyle(int inputType) {
        // The content is captured before any setText below overwrites the field.
        String content = inputEt.getContentText();
        // Mode 4 replaces the text with only the nickname prefix, dropping the earlier content; it
        // does not call setFixedText.
        if (4 == inputType) {
            setInputChatColor(selectChatColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder fixedContent = getInputFixed(inputType, nickName);
            inputEt.setText(fixedContent);
            String spanText = inputEt.getContentText();
            inputEt.setSelection(spanText.length());
        } else if (0 == inputType) {
            // Modes 0 and 1 differ only in the colour already chosen. The prefix is empty and the
            // captured content is set back.
            setInputChatColor(selectChatColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            inputEt.setFixedText(getInputFixed(inputType));
            SpannableStringBuilder input = new SpannableStringBuilder();
            input.append(content);
            inputEt.setText(input);
            setSelection(input.length());
        } else if (1 == inputType) {
            setInputChatColor(selectChatColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            inputEt.setFixedText(getInputFixed(inputType));
            SpannableStringBuilder input = new SpannableStringBuilder();
            input.append(content);
            inputEt.setText(input);
            setSelection(input.length());
        } else if (2 == inputType) {
            // Horn mode starts with the image-and-count prefix, then the nickname prefix if one is
            // set, otherwise the captured content.
            setInputChatColor(selectChatColor);
            SpannableStringBuilder fixed = getInputFixed(inputType);
            inputEt.setFixedText(fixed);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(fixed);
            if (nickName != null && !nickName.isEmpty()) {
                spannableStringBuilder.append(getInputFixed(inputType, nickName));
            } else {
                spannableStringBuilder.append(content);
            }
            // The limit is the prefix length plus 20; for example, a 4-character prefix allows 24.
            // Content over 20 characters shows a toast and sets the filter's max flag.
            MyEditTextLengthFilter filter = new MyEditTextLengthFilter(fixed.length() + 20);
            if (content.length() > 20) {
                ToastUtils.showToast(getContext().getString(R.string.input_had_max));
                filter.setMax(true);
            }
            // The text is set before the new filter is installed, so setText does not run the
            // rebuilt text through the horn limit.
            inputEt.setText(spannableStringBuilder);
            inputEt.setFilters(new InputFilter[]{filter});
            setSelection(spannableStringBuilder.length());
        } else if (3 == inputType) {
            setInputChatColor(selectChatColor);
            // Barrage mode uses the same 400 limit as text modes, with the cached barrage label as
            // its prefix.
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder fixed = getInputFixed(inputType);
            inputEt.setFixedText(fixed);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(fixed);
            if (nickName != null && !nickName.isEmpty()) {
                spannableStringBuilder.append(getInputFixed(inputType, nickName));
            } else {
                spannableStringBuilder.append(content);
            }
            inputEt.setText(spannableStringBuilder);
            setSelection(spannableStringBuilder.length());
        }
    }

    /**
     * Exceptions from setSelection are printed and swallowed, so the cursor may stay where it was.
     */
    private void setSelection(int length) {
        try {
            inputEt.setSelection(length);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Color.parseColor throws on an unparseable string; the exception is caught, leaving the
     * previous text colour in place.
     */
    private void setInputChatColor(String color) {
        try {
            inputEt.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public SpannableStringBuilder getInputFixed(int inputType) {
        // The horn prefix is rebuilt on every call so it shows the current hornCount; only the
        // 20×20 dp image span is cached.
        if (2 == inputType) {
            SpannableStringBuilder fixedString = new SpannableStringBuilder();
            if (hornFixedImageSpan == null) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_chat_horn_select);
                drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
                hornFixedImageSpan = TextTinter.imageSpan("\u3000", drawable);
            }
            SpannableString countSpan = TextTinter.tint("x" + hornCount + " ", Color.parseColor("#b5d88e"));
            fixedString.append(hornFixedImageSpan).append(countSpan);
            return fixedString;
        } else if (3 == inputType) {
            if (barrageFixedBuilder == null) {
                barrageFixedBuilder = new SpannableStringBuilder();
                SpannableString span = TextTinter.tint(getContext().getString(R.string.xuan_cai_dan_mu), Color.parseColor("#b5d88e"));
                barrageFixedBuilder.append(span);
            }
            return barrageFixedBuilder;
        } else {
            if (defaultFixedBuilder == null) {
                defaultFixedBuilder = new SpannableStringBuilder("");
            }
            return defaultFixedBuilder;
        }
    }

    /**
     * inputType is unused here. The single cached builder is cleared on each call, so a returned
     * value changes on the next call; modes 2 and 3 append it into a new builder rather than
     * keeping it.
     */
    public SpannableStringBuilder getInputFixed(int inputType, String nickName) {
        if (talkWithOtherFixedBuilder == null) {
            talkWithOtherFixedBuilder = new SpannableStringBuilder("");
        } else {
            talkWithOtherFixedBuilder.clear();
        }
        SpannableString spannableString = TextTinter.tint(nickName, Color.parseColor("#4171e3"));
        talkWithOtherFixedBuilder.append(spannableString);
        // The coloured nickname is followed by a colon and a string resource.
        talkWithOtherFixedBuilder.append(":" + getContext().getString(R.string.blank));
        return talkWithOtherFixedBuilder;
    }

    public LiveChatTopLayout getLivChatTop() {
        return livChatTop;
    }
}
