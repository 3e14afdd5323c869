/*
 * Manages the live-room chat input bar on top of the inherited match chat layout. After the
 * inherited setup, it puts the input into logged-in or logged-out form and hides the report icon.
 * Keyboard and emoji-panel callbacks decide, 200 ms later, whether the send button or the gift and
 * VIP entries show. The same callbacks show or hide the text-colour palette. showTxtColor fills
 * the palette, marks the first colour as selected, and getCurrentSeletColor reads that selection
 * back.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播聊天输入框
 */
public class LiveChatLayout extends MatchChatLayout {

    public LiveChatLayout(Context context) {
        super(context);
    }

    public LiveChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // super.init() runs first so the inherited views, including inputEt, exist before
        // setLoginText uses them.
        super.init();
        setLoginText();
        if (ivReportIcon != null) {
            ivReportIcon.setVisibility(GONE);
        }
    }

    /**
     * Showing the VIP entry hides the send button; layoutVip is null-checked here, but layoutSend
     * is not.
     */
    public void setOnVipBtnClickListener(OnClickListener listener) {
        if (layoutVip != null) {
            layoutVip.setOnClickListener(listener);
            layoutVip.setVisibility(VISIBLE);
        }
        layoutSend.setVisibility(GONE);
    }

    /**
     * Registering a gift listener also swaps the send button for the gift entry, even when ivGift
     * is null.
     */
    public void setOnGiftBtClickListener(OnClickListener listener) {
        if (ivGift != null) {
            ivGift.setOnClickListener(listener);
        }
        layoutSend.setVisibility(GONE);
        layoutGift.setVisibility(VISIBLE);
    }

    /**
     * 键盘状态变化
     *
     * @param show 是否显示
     */
    @Override
    protected void onKeyboardStateChange(boolean show) {
        super.onKeyboardStateChange(show);
        changeSendGiftShow();
        // The palette stays visible while either panel is open. Closing the keyboard hides it only
        // if the emoji panel is not showing, so moving from keyboard to emoji panel keeps it up.
        if (show) {
            showTxtColor();
        } else {
            if (!isEmoShow()) {
                hideTxtColor();
            }
        }
    }

    /**
     * 表情面板状态变化
     *
     * @param show 是否显示
     */
    @Override
    protected void onEmojiboardStateChange(boolean show) {
        super.onEmojiboardStateChange(show);
        changeSendGiftShow();
        if (show) {
            showTxtColor();
        } else {
            // Mirrors the keyboard callback: the palette hides only once both panels are closed.
            if (!isKeyboardShow()) {
                hideTxtColor();
            }
        }
    }

    /**
     * 显示发送还是礼物按钮
     */
    private void changeSendGiftShow() {
        // The check runs 200 ms after the callback, so it reads isKeyboardShow and isEmoShow as
        // they are at that moment.
        postDelayed(() -> {
            if (isKeyboardShow() || isEmoShow()) {
                layoutSend.setVisibility(VISIBLE);
                layoutGift.setVisibility(GONE);
                layoutVip.setVisibility(GONE);
            } else {
                // With both panels closed, a non-empty draft keeps Send visible; only an empty
                // input brings back the gift and VIP entries.
                if (TextUtils.isEmpty(getInputContent())) {
                    layoutSend.setVisibility(GONE);
                    layoutGift.setVisibility(VISIBLE);
                    layoutVip.setVisibility(VISIBLE);
                } else {
                    layoutSend.setVisibility(VISIBLE);
                    layoutGift.setVisibility(GONE);
                    layoutVip.setVisibility(GONE);
                }
            }
        }, 200);
    }

    /**
     * 设置登录相关文案
     */
    public void setLoginText() {
        // A non-null user info counts as logged in: the input is cleared, given a hint and a text
        // colour, and made focusable.
        if (LoginManager.getUserInfo() != null) {
            inputEt.setText("");
            inputEt.setHint("\u8bf4\u70b9\u6709\u7231\u7684\u8bc4\u8bba~");
            setChatTxtColor();
            inputEt.setFocusable(true);
            inputEt.setFocusableInTouchMode(true);
            inputEt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            inputEt.setHint("");
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.login_send_danmu));
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#dead5b"));
            // The first two characters get one colour plus an underline, and the rest get a grey
            // colour; the string resource must be at least two characters long.
            spannableString.setSpan(yellowSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            spannableString.setSpan(graySpan, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEt.setText(spannableString);
            inputEt.setGravity(Gravity.CENTER);
            // When logged out, the input is not focusable, so a tap reaches the click listener
            // below instead of opening the keyboard.
            inputEt.setFocusable(false);
            inputEt.setFocusableInTouchMode(false);
        }
        // The listener is set in both branches and re-checks login on each tap. It opens the login
        // route only when no user is present, casting the context to Activity with request code
        // 3000.
        inputEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getUserInfo() == null) {
                    if (getContext() != null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                                .navigation((Activity) getContext(), 3000);
                    }
                }
            }
        });
    }

    /**
     * 设置聊天文本颜色
     *
     * @param list
     */
    public void showTxtColor(List<ChatTxtColor.ColorList> list) {
        // A null or empty list hides the palette and leaves the previous selection untouched.
        if (list == null || list.size() == 0) {
            hideTxtColor();
            return;
        }
        // If any entry has a non-empty nobility value, isVip is set and passed to the adapter. An
        // all-empty list does not clear the flag here.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getNobility())) {
                isVip = true;
                break;
            }
        }
        colorAdapter.setVip(isVip);
        // All click flags are cleared first, so that exactly the first entry ends up marked.
        for (ChatTxtColor.ColorList bean : list) {
            bean.setClick(false);
        }
        // The list is copied only when an adapter is attached; otherwise currentColor keeps its
        // old value.
        if (rvTxtColor != null && rvTxtColor.getAdapter() != null) {
            if (txtColors == null) {
                txtColors = new ArrayList<>();
            } else {
                txtColors.clear();
            }
            txtColors.addAll(list);
            txtColors.get(0).setClick(true);//默认选中第一个
            currentColor = txtColors.get(0);
            rvTxtColor.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns an empty string until showTxtColor has selected a colour.
     */
    public String getCurrentSeletColor() {
        String color = "";
        if (currentColor != null) {
            color = currentColor.getValue();
        }
        return color;
    }
}
