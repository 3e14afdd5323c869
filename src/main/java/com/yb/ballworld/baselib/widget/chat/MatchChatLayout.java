/*
 * A chat input bar that inflates the shared chat layout and coordinates the text box, an emoji
 * panel, a text colour strip and the soft keyboard. A global-layout listener measures the keyboard
 * from the window's visible frame and records whether it is shown. It then resizes the emoji panel
 * to the keyboard height, so switching between keyboard and emoji panel keeps the bar at the same
 * position. Chosen colours come from the colour list through the adapter's click handler and are
 * applied to the input text. Setting a nick name prefills the box with a tinted "name:" prefix.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.adapter.LiveChatColorAdapter;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchChatLayout extends FrameLayout {

    /**
     * Colour string used for the input text until the nick-name style applies selectChatColor; it
     * must stay parseable by Color.parseColor.
     */
    public static final String INPUT_DEFAULT_COLOR = "#32343a";

    protected EditText inputEt;
    private TextView sendTv;
    protected ImageView emoIconIv;
    protected ImageView ivGift;
    private EmojiLayout emoLayout;
    private LinearLayout hostContainerLl;

    protected ViewGroup layoutGift,layoutSend,layoutVip;

    protected ImageView ivReportIcon;
    protected RelativeLayout rlBarrage;
    private OnSizeChangeListener sizeChangeListener;

    protected RelativeLayout rlTxtColor;
    protected RecyclerView rvTxtColor;
    protected LiveChatColorAdapter colorAdapter ;
    /**
     * Gate for showTxtColor; the colour strip appears only when this is true and txtColors is
     * non-empty.
     */
    private boolean showColor = false;

    /**
     * Backing list shared with colorAdapter; the same instance is handed to the adapter, so
     * callers must fill this list and notify the adapter rather than replace it.
     */
    protected List<ChatTxtColor.ColorList> txtColors = new ArrayList<>();
    /**
     * Colour currently applied to the input text; it is set only from an item whose status is "1",
     * or from the first item in defaultTextColor.
     */
    protected ChatTxtColor.ColorList currentColor = null;
    protected boolean isVip = false;

    private boolean isEmoShow = false; // 是否显示表情
    private List<String> emojis = EmojiDataProvider.providerEmoji();
    private boolean isKeyboardShow = false; // 键盘
    /**
     * Last measured keyboard height in pixels, seeded from the persisted value so the emoji panel
     * can match the keyboard before the keyboard has been measured in this view.
     */
    private int mKeyboardHeight = 0;
    /**
     * Keyboard height last handled by changeLayout, used to skip repeated layout passes that
     * report the same height.
     */
    private int lastHeight = 0;
    /**
     * Panel height used when the emoji panel is opened without the keyboard.
     */
    private int defaultEmoHeight = 0;
    /**
     * Style code passed to changeInputStyle when the nick name is cleared; only style 4 changes
     * anything there.
     */
    private int inputType = 0;

    private String nickName;
    private String selectChatColor = INPUT_DEFAULT_COLOR;
    /**
     * Single builder reused by getInputFixed, so every call returns the same object with new
     * contents.
     */
    private SpannableStringBuilder talkWithOtherFixedBuilder;

    public String getNickName() {
        return nickName;
    }

    /**
     * A non-empty name switches the input to style 4, which prefills the box; an empty or null
     * name falls back to inputType.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        if (nickName != null && !TextUtils.isEmpty(nickName)) {
            changeInputStyle(4);
        } else {
            changeInputStyle(inputType);
        }
    }

    /**
     * Style 4 opens the keyboard, applies the selected colour and swaps the size filter for a
     * plain 400-character length filter before setting the prefix text.
     */
    private void changeInputStyle( int inputType) {
        if (4 == inputType) {
            SoftInputUtils.showSoftInput(inputEt);
            setInputChatColor(selectChatColor);
            // The filter is set before setText so that the prefix itself is run through the new
            // filter.
            inputEt.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(400)});
            SpannableStringBuilder inputFixed = getInputFixed(4, nickName);
            inputEt.setText(inputFixed);
            String contentText = getContentText();
            // Moves the cursor to an offset taken from the trimmed text length, so new typing
            // follows the "name:" prefix.
            inputEt.setSelection(contentText.length());
        }
    }

    public String getContentText(){
        String s = inputEt.getText().toString().trim();
        if(s.length() > 400){
            return s.substring(400).trim();
        }
        return s;
    }

    /**
     * A colour string that cannot be parsed is logged, and the current text colour is kept.
     */
    private void setInputChatColor(String selectChatColor) {
        try {
            inputEt.setTextColor(Color.parseColor(selectChatColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills the shared builder with the tinted info text followed by a colon and the
     * blank string resource; any earlier result held by a caller changes too.
     */
    public SpannableStringBuilder getInputFixed(int type, String info){
        if(talkWithOtherFixedBuilder == null){
            talkWithOtherFixedBuilder = new SpannableStringBuilder("");
        }else{
            talkWithOtherFixedBuilder.clear();
        }
        SpannableString tint = TextTinter.tint(info,  Color.parseColor("#4171e3"));
        talkWithOtherFixedBuilder.append(tint);
        talkWithOtherFixedBuilder.append(":" + getContext().getString(R.string.blank));
        return talkWithOtherFixedBuilder;
    }

    /**
     * Each constructor inflates the views before initEvent attaches listeners to them, so this
     * order must be kept.
     */
    public MatchChatLayout(Context context) {
        super(context);
        init();
        initEvent();
    }

    public MatchChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initEvent();
    }

    public MatchChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initEvent();
    }

    /**
     * 初始化页面
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_chat_input, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        emoIconIv = findViewById(R.id.iv_chat_emo_icon);
        layoutSend = findViewById(R.id.layoutSend);
        sendTv = findViewById(R.id.tv_chat_send);
        layoutGift = findViewById(R.id.layoutGift);
        ivGift = findViewById(R.id.ivGift);
        layoutVip = findViewById(R.id.layoutVip);
        emoLayout = findViewById(R.id.layout_chat_emo);
        hostContainerLl = findViewById(R.id.ll_host_container);
        ivReportIcon = findViewById(R.id.iv_report_icon);

        // Binds the emoji panel to the input box, so the panel can act on this EditText.
        emoLayout.bindEditText(inputEt);

        // Sets the default input limit; changeInputStyle later replaces this filter with a plain
        // length filter.
        inputEt.setFilters(new InputFilter[]{
                new SizeFilterWithTextAndLetter(400,
                        200)});

        defaultEmoHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_246);

        // Reads the keyboard height saved by the layout listener in an earlier session.
        mKeyboardHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");

        rlBarrage = findViewById(R.id.rl_barrage);
        rlTxtColor = findViewById(R.id.rl_txt_color);
        rvTxtColor = findViewById(R.id.rv_txt_color);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTxtColor.setLayoutManager(manager);
        // The adapter is built on the same txtColors list that the click handler reads and
        // updates.
        colorAdapter = new LiveChatColorAdapter(txtColors);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position after the list has shrunk.
                if (position >= txtColors.size()) return;
                ChatTxtColor.ColorList colorList = txtColors.get(position);
                String nobility = colorList.getNobility();
                if (!TextUtils.isEmpty(nobility))
                    ToastUtils.showToast(nobility + getContext().getString(R.string.caise_dumu));
                // Any item with a nobility text shows a toast, but only items whose status is "1"
                // become the active colour. The selection highlight below still moves to the
                // tapped item either way.
                if ("1".equals(colorList.getStatus())) {
                    currentColor = colorList;
                    setChatTxtColor();
                }
                for (int i = 0; i < txtColors.size(); i++) {
                    if (position == i) {
                        txtColors.get(i).setClick(true);
                    } else {
                        txtColors.get(i).setClick(false);
                    }
                }
                colorAdapter.notifyDataSetChanged();
            }
        });
        rvTxtColor.setAdapter(colorAdapter);
    }

    /**
     * 页面事件初始化
     */
    private void initEvent() {

        // Registers the host container and emoji panel with SoftInputUtils, so touches on them do
        // not count as outside touches.
        SoftInputUtils.addFilterView(hostContainerLl, emoLayout);

        // 点击边缘位置区域, 隐藏键盘
        SoftInputUtils.setOnTouchOutsideListener(emoOutsideClick);

        // 监听输入内容
        inputEt.addTextChangedListener(new SimpleTextWatcher() {
            // Extra 6dp added to the computed height, so the last visible line is not clipped.
            private int offsetHeight = DensityUtil.dip2px(getContext(), 6);
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));

                // Once the text passes three lines, the box height is capped at the height of the
                // last three lines. The cap is set again only when that height changes.
                if (inputEt.getLineCount() > 3){
                    int maxHeight = getMaxHeight(inputEt) + offsetHeight;
                    if(inputEt.getMaxHeight() != maxHeight){
                        inputEt.setMaxHeight(maxHeight);
                    }
                }
            }
        });

        // 表情
        emoIconIv.setOnClickListener(
                view -> changeEmoLayout()
        );

        sendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 监听软键盘弹出
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
    }

    /**
     * Height in pixels of the whole text when it has fewer than four lines, else of the last three
     * lines, plus compound padding. For example, with 40px lines and 5 lines, getLineTop(5)=200
     * and getLineTop(2)=80, so the result is 120 plus padding. This needs a non-null layout, so
     * the view must already be laid out.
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
     * Toggles between keyboard and emoji panel, using isEmoShow as the current state.
     */
    private void changeEmoLayout() {
        if (isEmoShow) {
            SoftInputUtils.showSoftInput(inputEt);
            // The panel is made invisible only after 200ms, so it keeps its space while the
            // keyboard rises and the bar does not jump.
            postDelayed(() -> {
                emoLayout.setVisibility(View.INVISIBLE);
                emoIconIv.setSelected(false);
                isEmoShow = false;
                onEmojiboardStateChange(false);
            }, 200);
        } else {
            // Hides the keyboard and shows the panel at the default height. The layout listener
            // then sees the keyboard close with the panel visible, so it keeps isEmoShow true.
            SoftInputUtils.hideSoftInput(getContext());
            emoLayout.setVisibility(View.VISIBLE);
            emoIconIv.setSelected(true);
            inputEt.setFocusable(true);
            inputEt.requestFocus();
            isEmoShow = true;
            changeEmoLayoutHeight(defaultEmoHeight);
            onEmojiboardStateChange(true);
        }
    }

    /**
     * Outside-touch handler: it first dismisses the keyboard if open, and the layout listener then
     * updates the state. Otherwise it hides an open emoji panel directly, since no layout change
     * of the keyboard will report it.
     */
    private View.OnClickListener emoOutsideClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            inputEt.clearFocus();
            if (isKeyboardShow) {
                SoftInputUtils.hideSoftInput(getContext());
            } else if (isEmoShow) {
                emoLayout.setVisibility(View.GONE);
                emoIconIv.setSelected(false);
                isKeyboardShow = false;
                isEmoShow = false;
                onEmojiboardStateChange(false);
            }
        }
    };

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
        if (inputEt != null || !nickName.isEmpty()) {
            inputEt.setText("");
        }
        if (nickName != null && !nickName.isEmpty()) {
            nickName = "";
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

    public void setOnBgColorListener(OnClickListener onClickListener) {
        if (rlBarrage != null) {
            rlBarrage.setOnClickListener(onClickListener);
        }
    }

    /**
     * Hides the keyboard and unregisters this view from SoftInputUtils; the owner must call it
     * when the screen is torn down.
     */
    public void onDestroy() {
        SoftInputUtils.hideSoftInput(getContext());
        SoftInputUtils.removeFilterView(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null){
            sizeChangeListener.onChange();
        }
    }

    /**
     * Resets the selection to the first colour and applies it; it does nothing when the adapter or
     * the list is missing.
     */
    public void defaultTextColor(){
        if(colorAdapter == null) return;
        if(txtColors == null || txtColors.size() <= 0) return;
        for (ChatTxtColor.ColorList l: txtColors
             ) {
            l.setClick(false);
        }
        txtColors.get(0).setClick(true);
        currentColor = txtColors.get(0);
        setChatTxtColor();
        colorAdapter.notifyDataSetChanged();
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener){
        this.sizeChangeListener = listener;
    }

    /**
     * Infers keyboard visibility from shrinkage of the window's visible frame, because the
     * platform gives no direct keyboard event.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        //当前布局的最新Rect
        private Rect lastRect = new Rect();
        /**
         * Tallest visible frame seen so far, taken as the height with no keyboard.
         */
        private int maxVisibleHeight = 0;
        /**
         * Minimum shrink that counts as a keyboard, a fifth of the screen height, computed once.
         */
        private int offset = 0;

        @Override
        public void onGlobalLayout() {
            Resources resources = getResources();
            if (resources == null || resources.getConfiguration() == null) {
                return;
            }
            // Only portrait is handled; in landscape, state and panel height are left untouched.
            if (resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            // 获取最新已显示Rect
            Rect currentVisibleRect = new Rect();
            // Requires the view's context to be an Activity; any other context fails the cast.
            Activity decorWindow = (Activity) getContext();
            decorWindow.getWindow().getDecorView().getWindowVisibleDisplayFrame(currentVisibleRect);
            // An unchanged frame size means nothing to do, which keeps this callback cheap on
            // every layout pass.
            if (currentVisibleRect.height() == lastRect.height()
                    && currentVisibleRect.width() == lastRect.width()) {
                return;
            }
            // 就以5的比例来计算偏移
            if (offset == 0) {
                offset = DisplayUtil.getScreenHeight(getContext()) / 5;
            }

            // Height is measured against the previous maximum before the maximum is updated. On
            // the first call the maximum is 0, so the result is negative and is clamped to 0,
            // while the maximum takes the current height.
            int keyboardHeight = maxVisibleHeight - currentVisibleRect.height();
            maxVisibleHeight = Math.max(maxVisibleHeight, currentVisibleRect.height());
            if (keyboardHeight < 0) {
                keyboardHeight = 0;
            }
            // 然后将最新的Rect赋值给lastRect
            lastRect = currentVisibleRect;

            boolean isShow;
            // For example, on a 2000px screen the offset is 400. With a 1900px maximum and a
            // 1100px frame the shrink is 800, which counts as a keyboard and is saved. A 100px
            // shrink, such as a bar change, does not count.
            if (keyboardHeight > offset) {
                mKeyboardHeight = keyboardHeight;
                // 如果和已保存的不一样, 重新保存
                if (mKeyboardHeight != SpUtil.getInt("SP_KEYBOARD_HEIGHT")) {
                    SpUtil.put("SP_KEYBOARD_HEIGHT", mKeyboardHeight);
                }
                isShow = true;
            } else {
                isShow = false;
            }

            // 为从键盘切到表情时的偏移进行处理
            if (emoLayout.getVisibility() == View.VISIBLE) {
                emoIconIv.setSelected(true);
                isEmoShow = true;
            } else {
                emoIconIv.setSelected(false);
                isEmoShow = false;
            }

            // isKeyboardShow must be set before changeLayout, which branches on it.
            isKeyboardShow = isShow;
            onKeyboardStateChange(isShow);
            changeLayout(keyboardHeight);
        }
    }

    /**
     * Sizes the emoji panel for the new state. With the keyboard open, the panel is invisible but
     * as tall as the keyboard, so swapping to emoji keeps the same height. With only emoji open,
     * it uses the default height. Otherwise it collapses to zero.
     */
    private void changeLayout(int keyboardHeight) {
        // Skips repeated calls with a height already handled; lastHeight is reset to 0 when
        // everything closes.
        if (lastHeight == keyboardHeight) {
            return;
        }
        if (isKeyboardShow) {
            emoLayout.setVisibility(View.INVISIBLE);
            changeEmoLayoutHeight(mKeyboardHeight);
            lastHeight = keyboardHeight;
        } else if (isEmoShow) {
            changeEmoLayoutHeight(defaultEmoHeight);
            lastHeight = keyboardHeight;
        } else {
            emoLayout.setVisibility(View.GONE);
            changeEmoLayoutHeight(0);
            lastHeight = 0;
        }
    }

    private void changeEmoLayoutHeight(int newHeight) {
        // The cast assumes the panel's parent in the inflated layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emoLayout.getLayoutParams();
        layoutParams.height = newHeight;
        emoLayout.setLayoutParams(layoutParams);
    }

    /**
     * 键盘状态改变
     */
    protected void onKeyboardStateChange(boolean isShow) {
    }

    /**
     * 表情键盘状态改变
     */
    protected void onEmojiboardStateChange(boolean isShow) {
    }

    public boolean isKeyboardShow() {
        return isKeyboardShow;
    }



    public boolean isEmoShow() {
        return isEmoShow;
    }

    public interface OnSizeChangeListener{
        void onChange();
    }

    /**
     * Applies currentColor's value to the input text; nothing happens when none is selected, and
     * an unparseable value is only logged.
     */
    public void setChatTxtColor(){
        if(currentColor != null){
            try {
                inputEt.setTextColor(Color.parseColor(currentColor.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    protected void showTxtColor(){

        // The strip is shown only when enabled and when there are colours to pick; otherwise its
        // visibility is left as it is.
        if(showColor){
            if(txtColors == null||txtColors.size() <= 0)return;
            rlTxtColor.setVisibility(View.VISIBLE);
        }

    }

    public boolean isShowColor() {
        return showColor;
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }

    protected void hideTxtColor(){

        rlTxtColor.setVisibility(GONE);

    }

    /**
     * A null listener is ignored, so an existing report click handler cannot be cleared through
     * this method.
     */
    public void setOnReportListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            if (ivReportIcon != null) {
                ivReportIcon.setOnClickListener(onClickListener);
            }
        }
    }

    public void setOnGiftDialogListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            if (ivGift != null) {
                ivGift.setOnClickListener(onClickListener);
            }
        }
    }

}
