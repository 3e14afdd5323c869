/*
 * A chat input bar that combines a text field, an emoji panel, send, gift and VIP buttons, and a
 * horizontal strip of text colours. A global-layout listener compares the window's visible frame
 * with the tallest frame seen to detect the soft keyboard, and it stores the measured height in
 * preferences. That pass and the emoji toggle set the shared flags isKeyboardShow and isEmoShow.
 * Those flags drive onKeyboardStateChange and onEmojiboardStateChange, which show or hide the
 * colour strip and, after a 200 ms delay, swap the send button with the gift and VIP buttons.
 * Callers supply colours through showTxtColor(List) and register send, gift, VIP and colour
 * listeners.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.adapter.LiveChatColorAdapter;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class AnchorChatLayout extends FrameLayout {

    protected EditText inputEt;
    protected ImageView emoIconIv;
    protected ViewGroup layoutSend;
    protected ViewGroup layoutGift;
    protected ViewGroup layoutVip;
    protected RelativeLayout rlBarrage;
    protected RelativeLayout rlTxtColor;
    protected RecyclerView rvTxtColor;
    /**
     * Renders txtColors, and the list instance stays the same, so notifyDataSetChanged picks up
     * in-place edits to its items.
     */
    protected LiveChatColorAdapter colorAdapter;

    private TextView sendTv;
    private LinearLayout hostContainerLl;
    private EmojiLayout emoLayout;

    /**
     * Each global layout pass overwrites both flags: isEmoShow from emoLayout's visibility and
     * isKeyboardShow from the measured height.
     */
    private boolean isEmoShow = false;
    private boolean isKeyboardShow = false;

    /**
     * Seeded in init from the stored preference and refreshed whenever a keyboard is detected;
     * changeLayout sizes the emoji panel to it while the keyboard is up.
     */
    private int mKeyboardHeight = 0;
    /**
     * Last keyboard height handled by changeLayout, used to skip repeat passes; reset to 0 when
     * neither panel is open.
     */
    private int lastHeight = 0;
    private int defaultEmoHeight = 0;

    /**
     * Backing list of colorAdapter; showTxtColor(List) refills it in place, and its first entry
     * becomes the default selection.
     */
    protected List<ChatTxtColor.ColorList> txtColors = new ArrayList<>();
    /**
     * Colour applied to the input text; the item-click handler in init only moves the highlight
     * and forwards the item, it does not set this field.
     */
    protected ChatTxtColor.ColorList currentColor = null;

    private OnChatColorItemSelectListener onChatColorItemSelectListener;

    /**
     * Every constructor runs init before initEvent, because initEvent attaches listeners to views
     * that init looks up.
     */
    public AnchorChatLayout(Context context) {
        super(context);
        init();
        initEvent();
    }

    public AnchorChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initEvent();
    }

    public AnchorChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initEvent();
    }

    /**
     * Inflates the layout into this view, then wires the views, the emoji panel's target field,
     * the colour list and the login-dependent hint.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_chat_input, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        emoIconIv = findViewById(R.id.iv_chat_emo_icon);
        layoutSend = findViewById(R.id.layoutSend);
        sendTv = findViewById(R.id.tv_chat_send);
        layoutGift = findViewById(R.id.layoutGift);
        layoutVip = findViewById(R.id.layoutVip);
        emoLayout = findViewById(R.id.layout_chat_emo);
        hostContainerLl = findViewById(R.id.ll_host_container);
        emoLayout.bindEditText(inputEt);
        InputFilter filter = new SizeFilterWithTextAndLetter(400, 200);
        // setFilters replaces any filters declared in XML, so this filter alone limits the input.
        inputEt.setFilters(new InputFilter[]{filter});

        defaultEmoHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_246);
        // Restores a keyboard height saved by an earlier detection pass so the panel can be sized
        // before a new measurement.
        mKeyboardHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");
        rlBarrage = findViewById(R.id.rl_barrage);
        rlTxtColor = findViewById(R.id.rl_txt_color);
        rvTxtColor = findViewById(R.id.rv_txt_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTxtColor.setLayoutManager(linearLayoutManager);
        colorAdapter = new LiveChatColorAdapter(txtColors);
        // The listener hears every tapped item, usable or not; status "1" marks a usable colour,
        // and only that case moves the exclusive highlight. For example, tapping index 2 with
        // status "1" clears all items, marks index 2 and refreshes; any other status shows a toast
        // naming the nobility level when one is present.
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards against a position that is stale after the list was cleared.
                if (position < txtColors.size()) {
                    ChatTxtColor.ColorList clickBean = txtColors.get(position);
                    String nobility = clickBean.getNobility();//等级
                    if (null != onChatColorItemSelectListener) {
                        onChatColorItemSelectListener.onItemSelect(clickBean);
                    }
                    if ("1".equals(clickBean.getStatus())) {
                        for (ChatTxtColor.ColorList bean : txtColors) {
                            bean.setClick(false);
                        }
                        txtColors.get(position).setClick(true);
                        colorAdapter.notifyDataSetChanged();
                    } else {
                        if (!TextUtils.isEmpty(nobility)) {
                            ToastUtils.showToast(nobility + getContext().getString(R.string.caise_dumu));
                        }
                    }
                }
            }
        });
        rvTxtColor.setAdapter(colorAdapter);
        // Runs last so the hint and focusability match the login state at construction.
        setLoginText();
    }

    private void initEvent() {
        SoftInputUtils.addFilterView(hostContainerLl, emoLayout);
        SoftInputUtils.setOnTouchOutsideListener(emoOutsideClick);
        inputEt.addTextChangedListener(new SimpleTextWatcher() {
            // Extra 6 dp added to the measured three-line height.
            private int offsetHeight = DensityUtil.dip2px(getContext(), 6.0F);

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Checks the raw text, not the trimmed content, so whitespace alone still enables
                // sending.
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));
                // Past three lines, the field's max height is capped to the last three lines plus
                // padding, so the field stops growing and scrolls. The inequality check avoids a
                // relayout when the cap is unchanged.
                if (inputEt.getLineCount() > 3) {
                    int height = getMaxHeight(inputEt);
                    height += offsetHeight;
                    if (inputEt.getMaxHeight() != height) {
                        inputEt.setMaxHeight(height);
                    }
                }
            }
        });
        emoIconIv.setOnClickListener(v -> {
            // Logged-out users cannot open the emoji panel.
            if (LoginManager.getUserInfo() == null) {
                return;
            }
            changeEmoLayout();
        });

        // setOnSendListener replaces this listener.
        sendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Keyboard detection rests entirely on this listener, which fires on every layout pass of
        // the view tree.
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
    }


    private int getMaxHeight(TextView textView) {
        int lineCount = textView.getLineCount();
        int targetHeight = 0;
        if (lineCount < 4) {
            targetHeight = textView.getLayout().getLineTop(lineCount);
            targetHeight += textView.getCompoundPaddingTop();
            targetHeight += textView.getCompoundPaddingBottom();
        } else {
            int threeLineHeight = textView.getLayout().getLineTop(lineCount - 3);
            int needHeight = textView.getLayout().getLineTop(lineCount);
            targetHeight = needHeight - threeLineHeight;
            targetHeight += textView.getCompoundPaddingTop();
            targetHeight += textView.getCompoundPaddingBottom();
        }
        return targetHeight;
    }

    //是否显示表情
    private void changeEmoLayout() {
        if (isEmoShow) {
            SoftInputUtils.showSoftInput(inputEt);
            // After the keyboard is requested, the panel becomes INVISIBLE after 200 ms; INVISIBLE
            // keeps its layout space, unlike GONE.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    emoLayout.setVisibility(INVISIBLE);
                    emoIconIv.setSelected(false);
                    isEmoShow = false;
                    onEmojiboardStateChange(false);
                }
            }, 200);
        } else {
            SoftInputUtils.hideSoftInput(getContext());
            emoLayout.setVisibility(VISIBLE);
            emoIconIv.setSelected(true);
            inputEt.setFocusable(true);
            // Focus goes to the field so the panel's emoji land in it.
            inputEt.requestFocus();
            isEmoShow = true;

            // Without a keyboard, the panel uses the default dimension height.
            changeEmoLayoutHeight(defaultEmoHeight);
            onEmojiboardStateChange(true);
        }
    }

    /**
     * Returns the trimmed text, or "" if reading it throws.
     */
    public String getInputContent() {
        try {
            return inputEt.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void clearInputContent() {
        if (inputEt != null) {
            inputEt.setText("");
        }
    }

    public void setOnSendListener(OnClickListener onSendClick) {
        if (sendTv != null) {
            sendTv.setOnClickListener(onSendClick);
        }
    }

    /**
     * Taps outside the filtered views go here. With the keyboard up, it only hides the keyboard
     * and leaves the flags to the next layout pass. Otherwise it closes an open emoji panel with
     * GONE, releasing its space.
     */
    private OnClickListener emoOutsideClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            inputEt.clearFocus();
            if (isKeyboardShow) {
                SoftInputUtils.hideSoftInput(getContext());
            } else {
                if (isEmoShow) {
                    emoLayout.setVisibility(GONE);
                    emoIconIv.setSelected(false);
                    isKeyboardShow = false;
                    isEmoShow = false;
                    onEmojiboardStateChange(false);
                }
            }
        }
    };


    /**
     * Unregisters this view from SoftInputUtils.
     */
    public void onDestroy() {
        SoftInputUtils.removeFilterView(this);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onChange();
        }
    }

    private OnSizeChangeListener sizeChangeListener;

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    public interface OnSizeChangeListener {
        void onChange();
    }

    public interface OnKeyboardStateChangeListener {
        void stateChanged(boolean isKeyboardShow);
    }

    /**
     * Runs on every layout pass where the visible frame changes size, not only on transitions. The
     * colour strip hides only when the emoji panel is also closed.
     */
    protected void onKeyboardStateChange(boolean isKeyboardShow) {
        changeSendGiftShow();
        if (isKeyboardShow) {
            showTxtColor();
        } else {
            //表情面板也已关闭时才隐藏弹幕颜色
            if (!isEmoShow()) {
                hideTxtColor();
            }
        }
    }

    protected void onEmojiboardStateChange(boolean isEmojiboardShow) {
        changeSendGiftShow();
        if (isEmojiboardShow) {
            showTxtColor();
        } else {
            //键盘也已关闭时才隐藏弹幕颜色
            if (!isKeyboardShow()) {
                hideTxtColor();
            }
        }
    }

    /**
     * Decides after 200 ms, reading the flags as they stand then. With both panels closed and
     * empty input, the gift and VIP buttons show; any text, or either panel open, shows the send
     * button instead.
     */
    private void changeSendGiftShow() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isKeyboardShow() && !isEmoShow()) {
                    if (TextUtils.isEmpty(getInputContent())) {
                        layoutSend.setVisibility(View.GONE);
                        layoutGift.setVisibility(View.VISIBLE);
                        layoutVip.setVisibility(View.VISIBLE);
                    } else {
                        layoutSend.setVisibility(View.VISIBLE);
                        layoutGift.setVisibility(View.GONE);
                        layoutVip.setVisibility(View.GONE);
                    }
                } else {
                    layoutSend.setVisibility(View.VISIBLE);
                    layoutGift.setVisibility(View.GONE);
                    layoutVip.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    /**
     * Skips work when the height is unchanged: a second 800 px pass returns early, while a drop to
     * 0 runs. With the keyboard up, the panel is INVISIBLE at the keyboard height, so its space
     * stays reserved. An open emoji panel gets the default height, and with neither open the panel
     * collapses to GONE and 0.
     */
    private void changeLayout(int keyboardHeight) {
        if (lastHeight == keyboardHeight) {
            return;
        }

        if (isKeyboardShow) {
            emoLayout.setVisibility(INVISIBLE);
            changeEmoLayoutHeight(mKeyboardHeight);
            lastHeight = keyboardHeight;
        } else if (isEmoShow) {
            changeEmoLayoutHeight(defaultEmoHeight);
            lastHeight = keyboardHeight;
        } else {
            emoLayout.setVisibility(GONE);
            changeEmoLayoutHeight(0);
            lastHeight = 0;
        }
    }

    private void changeEmoLayoutHeight(int height) {
        // Assumes emoLayout sits in a LinearLayout; other parent params would throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emoLayout.getLayoutParams();
        params.height = height;
        emoLayout.setLayoutParams(params);
    }

    public boolean isKeyboardShow() {
        return isKeyboardShow;
    }

    public boolean isEmoShow() {
        return isEmoShow;
    }

    private OnKeyboardStateChangeListener onKeyboardStateChangeListener;

    /**
     * 键盘高度获取
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Previous visible frame; a pass with the same width and height returns early.
         */
        private Rect lastRect = new Rect();
        /**
         * Tallest visible frame seen, treated as the height with no keyboard.
         */
        private int maxVisibleHeight = 0;
        /**
         * Threshold a shrink must exceed to count as a keyboard, computed on first use.
         */
        private int offset = 0;

        @Override
        public void onGlobalLayout() {
            final Resources res = getResources();
            if (res == null || res.getConfiguration() == null) {
                return;
            }
            // Landscape passes return early, so the flags keep their last values.
            if (res.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            final Rect curRect = new Rect();
            // Requires the context to be an Activity.
            final Activity activity = (Activity) getContext();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(curRect);

            if (curRect.height() == lastRect.height() && curRect.width() == lastRect.width()) {
                return;
            }
            if (offset == 0) {
                // For a 2000 px screen the threshold is 400, so a frame shrinking from 2000 to
                // 1200 (800 px) counts as a keyboard, while a 300 px shrink does not.
                offset = DisplayUtil.getScreenHeight(getContext()) / 5;
            }
            // A shrink in the visible frame below the tallest frame seen so far is taken as
            // keyboard height; a growth clamps to 0. The first pass has no tallest frame yet, so it
            // measures 0 and only records the frame.
            int keyboardHeight = Math.max(0, maxVisibleHeight - curRect.height());
            maxVisibleHeight = Math.max(maxVisibleHeight, curRect.height());
            lastRect = curRect;

            boolean isKeyboardShow = false;
            if (keyboardHeight > offset) {
                //如果相差大于指定的高度则说明输入法弹出了
                isKeyboardShow = true;
                mKeyboardHeight = keyboardHeight;
                // Writes the preference only when the height differs.
                if (mKeyboardHeight != SpUtil.getInt("SP_KEYBOARD_HEIGHT")) {
                    SpUtil.put("SP_KEYBOARD_HEIGHT", mKeyboardHeight);
                }
            }

            // An INVISIBLE panel counts as closed, so while the keyboard holds the panel's space,
            // isEmoShow is false.
            if (emoLayout.getVisibility() == View.VISIBLE) {
                emoIconIv.setSelected(true);
                isEmoShow = true;
            } else {
                emoIconIv.setSelected(false);
                isEmoShow = false;
            }

            // The flag is set before onKeyboardStateChange and changeLayout, because both, and the
            // delayed button swap, read it.
            AnchorChatLayout.this.isKeyboardShow = isKeyboardShow;
            onKeyboardStateChange(isKeyboardShow);
            changeLayout(keyboardHeight);

            if (onKeyboardStateChangeListener != null) {
                onKeyboardStateChangeListener.stateChanged(AnchorChatLayout.this.isKeyboardShow);
            }
        }
    }

    public void setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener listener) {
        onKeyboardStateChangeListener = listener;
    }

    public void setOnGiftBtClickListener(OnClickListener onSendGiftClick) {
        if (layoutGift != null) {
            layoutGift.setOnClickListener(onSendGiftClick);
        }
        // Registering a gift listener also shows the gift button and hides send immediately.
        layoutSend.setVisibility(View.GONE);
        layoutGift.setVisibility(View.VISIBLE);
    }

    public void setOnVipBtnClickListener(OnClickListener onSendGiftClick) {
        if (layoutVip != null) {
            layoutVip.setOnClickListener(onSendGiftClick);
        }
        layoutSend.setVisibility(View.GONE);
        layoutVip.setVisibility(View.VISIBLE);
    }

    public void setOnBarrageColorItemSelectListener(OnClickListener onBarrageColorItemSelectListener) {
        if (rlBarrage != null) {
            rlBarrage.setOnClickListener(onBarrageColorItemSelectListener);
        }
    }

    public void setOnChatColorItemSelectListener(OnChatColorItemSelectListener onChatColorItemSelectListener) {
        this.onChatColorItemSelectListener = onChatColorItemSelectListener;
    }

    /**
     * Selects and applies the first colour; does nothing while the list is empty.
     */
    public void defaultTextColor() {
        if (colorAdapter != null && txtColors != null && txtColors.size() > 0) {
            //存在
            for (ChatTxtColor.ColorList bean : txtColors) {
                bean.setClick(false);
            }
            txtColors.get(0).setClick(true);
            currentColor = txtColors.get(0);
            colorAdapter.notifyDataSetChanged();
            setChatTxtColor();
        }
    }

    public void setChatTxtColor() {
        if (currentColor != null) {
            try {
                // Color.parseColor throws IllegalArgumentException on an unparseable value; the
                // exception is caught and the text colour stays as it was.
                inputEt.setTextColor(Color.parseColor(currentColor.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showTxtColor() {
        // The strip stays hidden until colours have been supplied.
        if (txtColors != null && txtColors.size() > 0) {
            rlTxtColor.setVisibility(View.VISIBLE);
        }
    }

    protected void hideTxtColor() {
        rlTxtColor.setVisibility(View.GONE);
    }

    /**
     * Logged in, the field is editable with a plain hint. Logged out, it cannot take focus and
     * shows a two-colour hint.
     */
    public void setLoginText() {
        if (LoginManager.getUserInfo() != null) {
            inputEt.setText("");
            inputEt.setHint("说点有爱的评论~");
            setChatTxtColor();//根据选中的颜色设置color
            inputEt.setFocusable(true);
            inputEt.setFocusableInTouchMode(true);
            inputEt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            inputEt.setText("");
            SpannableString hinttext = new SpannableString(getContext().getString(R.string.login_send_danmu));
            final ForegroundColorSpan fieldcolor = new ForegroundColorSpan(Color.parseColor("#dead5b"));
            final ForegroundColorSpan valuecolor = new ForegroundColorSpan(Color.parseColor("#999999"));
            // Assumes the hint string has at least two characters; a shorter one makes setSpan
            // throw.
            hinttext.setSpan(fieldcolor, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hinttext.setSpan(new UnderlineSpan(), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hinttext.setSpan(valuecolor, 2, hinttext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEt.setHint(hinttext);
            inputEt.setGravity(Gravity.CENTER);
            inputEt.setFocusable(false);
            inputEt.setFocusableInTouchMode(false);
        }

        // setOnClickListener makes the field clickable, so taps reach this listener even when it
        // is not focusable; only logged-out taps open the login screen.
        inputEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getUserInfo() == null) {
                    if (getContext() != null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) getContext(), 3000);
                    }
                }
            }
        });
    }

    /**
     * Set when any supplied colour carries a nobility value, then passed to the adapter.
     */
    protected boolean isVip = false;

    public interface OnChatColorItemSelectListener {
        void onItemSelect(ChatTxtColor.ColorList item);
    }

    /**
     * A null or empty list hides the strip. Otherwise, with 3 items where only the second has a
     * nobility value, isVip becomes true, every item is unmarked, and the first is marked and made
     * current. This neither shows the strip nor applies the colour to the text.
     */
    public void showTxtColor(List<ChatTxtColor.ColorList> list) {
        if (list == null || list.size() == 0) {
            hideTxtColor();
            return;
        }
        //txtColors,list不能设置同一个地址索引，否则导致每次都会清空
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getNobility())) {
                //如果有不空的等级,证明当前是尊贵的VIP
                isVip = true;
                break;
            }
        }
        colorAdapter.setVip(isVip);
        for (ChatTxtColor.ColorList bean : list) {
            bean.setClick(false);
        }

        // Selection happens only once the adapter is attached; txtColors then holds at least one
        // item, so get(0) is in range.
        if (rvTxtColor != null && rvTxtColor.getAdapter() != null) {
            if (txtColors == null) {
                txtColors = new ArrayList<>();
            } else {
                txtColors.clear();
            }
            txtColors.addAll(list);
            rvTxtColor.getAdapter().notifyDataSetChanged();
            txtColors.get(0).setClick(true);
            currentColor = txtColors.get(0);
        }
    }

    /**
     * Returns the selected colour value, or "" when none is selected.
     */
    public String getCurrentSeletColor() {
        if (currentColor != null) {
            return currentColor.getValue();
        }
        return "";
    }

    /**
     * A null argument leaves the current colour unchanged.
     */
    public void setCurrentChatColor(ChatTxtColor.ColorList colorList) {
        if (colorList != null) {
            currentColor = colorList;
            setChatTxtColor();
        }
    }
}
