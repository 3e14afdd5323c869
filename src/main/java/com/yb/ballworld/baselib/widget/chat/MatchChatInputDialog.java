/*
 * A full-screen chat input dialog that hosts a supplied chat layout (text field and emoji icon)
 * above an emoji panel, and switches between the soft keyboard and that panel. A layout-change
 * listener on the content view compares the visible window frame against the tallest frame seen so
 * far to tell when the keyboard opens or closes. On each change it sizes the emoji panel to the
 * keyboard height, shows the panel at its default height, or dismisses the dialog. Content-height
 * changes are posted on an event bus under a key built from the context's hash code, and dismiss
 * posts 0 on the same key. The chat layout must be given before onCreate runs, because initView
 * adds it and reads its views.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.common.utils.DisplayUtil;

import java.util.List;

public class MatchChatInputDialog extends Dialog {
    private InputMethodManager imm;
    private View ivEmoji;
    private EditText messageTextView;
    private MatchChatNewLayout chatLayout;
    private EmojiLayout layoutEmoji;
    private ViewGroup layoutContent;

    private boolean isShowKeyboard = false;
    /**
     * Fallback panel height, used until the posted runnable in initView stores the measured
     * height; dismiss restores this value.
     */
    private int emojidefaultHeight = 100;
    private List<String> emojis = EmojiDataProvider.providerEmoji();
    private Context mContext;

    public MatchChatInputDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Only this constructor sets chatLayout; with the other one it stays null, and initView would
     * then fail when it adds and queries the layout.
     */
    public MatchChatInputDialog(Activity context, MatchChatNewLayout liveChatNewLayout) {
        this(context, R.style.LiveInputTextDialog);
        this.chatLayout = liveChatNewLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_input_text);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
        setCancelable(true);
        imm = (InputMethodManager) mContext.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        initView();
        bindEvent();
    }

    private void initView() {
        ViewGroup layoutContainer = findViewById(R.id.layout_container);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The chat layout passed in becomes a child of this dialog's container, so its edit text
        // and emoji icon are driven from here.
        layoutContainer.addView(chatLayout, layoutParams);
        messageTextView = chatLayout.getEditTextView();
        ivEmoji = chatLayout.getEmojiIconView();
        layoutEmoji = findViewById(R.id.layout_emoji2);
        // Posted so the height is read after the first layout pass; read directly in onCreate, the
        // view would not be measured yet.
        layoutEmoji.post(new Runnable() {
            @Override
            public void run() {
                emojidefaultHeight = layoutEmoji.getHeight();
            }
        });
        layoutContent = findViewById(R.id.layout_content);
    }

    private void bindEvent() {
        layoutContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // State kept across layout callbacks: the last visible frame, the tallest visible
            // height seen, the keyboard threshold, and the last content height sent on the bus.
            private Rect lastRect = new Rect();
            private int maxVisibleHeight = 0;
            private int offset = 0;
            private int lastHeight = -1;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int mheight = layoutContent.getHeight();
                // Posts only when the height actually changed and the dialog is visible, so
                // repeated layouts at the same height send nothing.
                if (mheight != lastHeight && isShowing()) {
                    lastHeight = mheight;
                    LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + mContext.hashCode(), Integer.class).post(mheight);
                }
                Resources resources = v.getContext().getResources();
                if (resources == null || resources.getConfiguration() == null) {
                    return;
                }
                // Any orientation other than portrait closes the dialog and skips keyboard
                // detection.
                if (resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return;
                }
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // If the visible frame kept its size, the keyboard state cannot have changed, so
                // layouts caused by other views end here.
                if (rect.height() == lastRect.height() && rect.width() == lastRect.width()) {
                    return;
                }
                // The threshold is a fifth of the screen height, computed once; for a 2000 px
                // screen, offset is 400, so only a drop of more than 400 px counts as a keyboard.
                if (offset == 0) {
                    offset = DisplayUtil.getScreenHeight(getContext()) / 5;
                }
                // This is the drop in visible height below the tallest frame seen so far, clamped
                // at zero, so a frame that grows back never gives a negative keyboard height.
                int bottomDiff = maxVisibleHeight - rect.height();
                maxVisibleHeight = Math.max(maxVisibleHeight, rect.height());
                if (bottomDiff < 0) {
                    bottomDiff = 0;
                }
                lastRect = rect;

                // Example: tallest frame 2000, frame with keyboard 1200, so bottomDiff is 800 >
                // 400 and the keyboard counts as shown; when the frame returns to 2000, bottomDiff
                // is 0 and it counts as hidden.
                boolean currentIsShowKeyboard = bottomDiff > offset;

                // Acts only on a change of keyboard state, not on every frame update.
                if (currentIsShowKeyboard != isShowKeyboard) {
                    isShowKeyboard = currentIsShowKeyboard;
                    ViewGroup.LayoutParams lp = layoutEmoji.getLayoutParams();
                    if (isShowKeyboard) {
                        setIvEmojiSelected(false);
                        lp.height = bottomDiff;//键盘展开,同时改变emoji表情高度为键盘的高度
                    } else if (ivEmoji.isSelected()) {//未展开键盘,且表情是选中状态
                        setIvEmojiSelected(true);
                        lp.height = emojidefaultHeight;
                    } else {//未展开键盘,表情不是选中状态
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                    // In the dismiss branch lp is unchanged, so this call just reapplies the
                    // current height.
                    layoutEmoji.setLayoutParams(lp);
                }
            }
        });
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state marks the emoji panel as wanted. Hiding the keyboard
                // here lets the layout listener see it close while the icon is selected, and the
                // listener then shows the panel at its default height.
                boolean isSelected = v.isSelected();
                v.setSelected(!isSelected);
                if (!isSelected) {//表情弹出
                    messageTextView.clearFocus();
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                } else {//表情收起
                    messageTextView.requestFocus();
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                }
            }
        });
        layoutEmoji.setOnEmojiClickListener((s) -> {
            // The emoji is inserted at the cursor rather than appended. With no cursor,
            // getSelectionStart returns -1, so the emoji goes at the end instead.
            int index = messageTextView.getSelectionStart();
            Editable editable = messageTextView.getEditableText();
            if (editable != null) {
                if (index < 0) {
                    index = editable.length();
                }
                editable.insert(index, s);
            }
        });
        layoutEmoji.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends a delete key press so the field removes text the same way a backspace
                    // key would; only the down action is sent.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    messageTextView.dispatchKeyEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Tapping the area outside the input hides the keyboard and closes the dialog.
        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed first, and then its state is reset. The keyboard is hidden only
        // if the listener saw it open. The panel height goes back to its default so the next show
        // does not reuse an old keyboard height.
        super.dismiss();
        try {
            if (isShowKeyboard) {
                messageTextView.clearFocus();
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
            }
            isShowKeyboard = false;
            ViewGroup.LayoutParams lp = layoutEmoji.getLayoutParams();
            lp.height = emojidefaultHeight;
            layoutEmoji.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts 0 on the same key the layout listener uses, so subscribers see the input area as
        // gone.
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + mContext.hashCode(), Integer.class).post(0);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * @param showKeyboard 是否显示键盘
     */
    public void show(boolean showKeyboard) {
        // The soft input mode is set before show so the window opens with the keyboard state that
        // was asked for.
        if (getWindow() != null) {
            if (showKeyboard) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (showKeyboard) {
            if (null != messageTextView)
                messageTextView.requestFocus();
        } else {
            if (null != messageTextView)
                messageTextView.clearFocus();
        }

        // Without the keyboard, the emoji icon is selected and the panel made visible, so the
        // dialog opens on the emoji panel instead.
        setIvEmojiSelected(!showKeyboard);
        setOnShowEvent();
    }

    private void setOnShowEvent() {
    }

    /**
     * The panel is hidden through alpha, not visibility, so it keeps its layout space and its
     * height can track the keyboard while it is invisible.
     */
    private void setIvEmojiSelected(boolean selected) {
        ivEmoji.setSelected(selected);
        if (selected) {
            layoutEmoji.setAlpha(1f);
        } else {
            layoutEmoji.setAlpha(0f);
        }
    }

    private boolean isEndWithEmoji(String msg) {
        try {
            String endWithEmoji = TextUtils.substring(msg, msg.length() - 2, msg.length());
            if (emojis.contains(endWithEmoji)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public MatchChatNewLayout getLiveChatLayout() {
        return chatLayout;
    }

}
