/*
 * A slimmer chat input bar that inflates its own layout with just a text box, a send button and an
 * emoji icon. The same size filter and three-line height cap as the fuller bar are applied. Owners
 * wire the behaviour themselves through the send listener and the exposed EditText and emoji
 * views.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;

public class MatchChatNewLayout extends FrameLayout {

    protected EditText inputEt;
    private TextView sendTv;
    private ImageView ivEmoji;

    /**
     * Both shorter constructors delegate to the three-argument one, so init and initEvent run
     * exactly once.
     */
    public MatchChatNewLayout(Context context) {
        this(context, null);
    }

    public MatchChatNewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchChatNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initEvent();
    }

    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_match_chat_new_layout, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        sendTv = findViewById(R.id.tv_chat_send);
        ivEmoji = findViewById(R.id.iv_chat_emo_icon);
        // Applies the input limit from the shared size filter.
        inputEt.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400,200)});
    }

    private void initEvent() {
        // 监听输入内容
        inputEt.addTextChangedListener(new SimpleTextWatcher() {
            private int offsetHeight = DensityUtil.dip2px(getContext(), 6);
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Send is enabled only while the box has any text, including whitespace.
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));

                // Past three lines, the box height is capped at the last three lines plus 6dp; the
                // cap is set again only when that height changes.
                if (inputEt.getLineCount() > 3){
                    int maxHeight = getMaxHeight(inputEt) + offsetHeight;
                    if(inputEt.getMaxHeight() != maxHeight){
                        inputEt.setMaxHeight(maxHeight);
                    }
                }
            }
        });
    }

    /**
     * Returns the full text height under four lines, else the height of the last three lines
     * (getLineTop(n) minus getLineTop(n-3)), plus compound padding.
     */
    private int getMaxHeight(TextView textView) {
        int lcount = textView.getLineCount();
        int changetext_h;
        if (lcount < 4) {
            changetext_h = textView.getLayout().getLineTop(lcount) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        } else {
            Layout layout2 = textView.getLayout();
            // 只取3行的高度
            int line_hight = layout2.getLineTop(lcount - 3);
            line_hight = layout2.getLineTop(lcount) - line_hight;
            changetext_h = line_hight + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        }
        return changetext_h;
    }

    /**
     * 获取输入内容
     */
    public String getInputContent() {
        try {
            return inputEt.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 清空输入内容
     */
    public void clearInputContent() {
        if (inputEt != null ) {
            inputEt.setText("");
        }
    }

    /**
     * 设置发送点击监听
     */
    public void setOnSendListener(OnClickListener onClickListener) {
        if (sendTv != null) {
            sendTv.setOnClickListener(onClickListener);
        }
    }

    /**
     * 获取输入框
     */
    public EditText getEditTextView() {

        return inputEt;

    }

    /**
     * 获取表情图标
     */
    public ImageView getEmojiIconView() {

        return ivEmoji;

    }

}
