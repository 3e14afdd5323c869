/*
 * Full-screen input dialog that hosts a given LiveChatNewLayout above an EmojiLayout panel. The
 * owner reports keyboard changes through processKeyboardChangedEvent. In portrait, the panel takes
 * the keyboard's height and stays transparent while the keyboard is open, and shows at its
 * measured default height when the emoji icon is selected; otherwise the dialog closes. The emoji
 * icon switches between keyboard and panel, and emoji taps and the panel's delete button edit the
 * layout's EditText. Height changes go out on a LiveEventBus channel keyed by the context's hash,
 * and dismiss posts 0.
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
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.EmojiDataProvider;

import java.util.List;

public class LiveChatInputDialog extends Dialog {

    private Context mContext;
    /**
     * Set only by the Activity constructor, and added to the container in initView.
     */
    private LiveChatNewLayout layout_2;
    private EditText messageTextView;
    private View ivEmoji;
    /**
     * Last keyboard visibility given to processKeyboardChangedEvent. dismiss hides the keyboard
     * only while this is true.
     */
    private boolean isShowKeyboard;
    private InputMethodManager imm;
    private EmojiLayout layoutEmoji;
    private ViewGroup layoutContent;
    /**
     * Fallback height in pixels, used until the panel's first measured height replaces it.
     */
    private int emojidefaultHeight = 100;
    private List<String> emojis = EmojiDataProvider.providerEmoji();

    public LiveChatInputDialog(Context context,int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public LiveChatInputDialog(Activity context, LiveChatNewLayout chatNewLayout){
        this(context, R.style.LiveInputTextDialog);
        this.layout_2 = chatNewLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_input_text);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setCancelable(true);

        // bindEvent's handlers use imm, so it is fetched before initView and bindEvent run.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        bindEvent();
    }


    private void initView() {
        ((ViewGroup) findViewById(R.id.layout_container)).addView(layout_2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageTextView = layout_2.getEditTextView();
        ivEmoji = layout_2.getEmojiIconView();
        layoutEmoji = findViewById(R.id.layout_emoji2);
        //记录表情面板的默认高度
        layoutEmoji.post(new Runnable() {
            @Override
            public void run() {
                emojidefaultHeight = layoutEmoji.getHeight();
            }
        });
        layoutContent = findViewById(R.id.layout_content);
    }


    private void bindEvent() {
        //内容区域高度变化时通知当前聊天布局高度
        layoutContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private final Rect lastRect = new Rect();
            private int offset = 0;
            private int lastHeight = -1;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int tmpHeight = layoutContent.getHeight();
                // Posts only when the height has really changed and the dialog is showing. The
                // value posted is the chat layout's height, not the content area's.
                if (tmpHeight != lastHeight && isShowing()){
                    lastHeight = tmpHeight;
                    LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + mContext.hashCode(), Integer.class)
                            .post(layout_2.getHeight());
                }
            }
        });

        //点击emoji显示或者隐藏
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the emoji panel is wanted. Selecting clears focus and hides the
                // keyboard; unselecting refocuses and forces the keyboard up. The panel's size and
                // alpha change only through processKeyboardChangedEvent and setIvEmojiSelected.
                boolean isSelected = v.isSelected();
                v.setSelected(!isSelected);
                if (!isSelected){
                    messageTextView.clearFocus();
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                }else {
                    messageTextView.requestFocus();
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                }
            }
        });
        //emoji点击实现输入框输入
        layoutEmoji.setOnEmojiClickListener(new EmojiLayout.OnEmojiClickListener() {
            @Override
            public void onClick(String s) {
                int selectionStart = messageTextView.getSelectionStart();
                Editable editable = messageTextView.getEditableText();
                if (editable != null) {
                    // A negative cursor appends the emoji at the end of the text instead.
                    if (selectionStart < 0) {
                        selectionStart = editable.length();
                    }
                    editable.insert(selectionStart, s);
                }
            }
        });
        layoutEmoji.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends a synthetic backspace, so the input's own key handling decides what is
                    // removed, not EmojiLayout's smart delete.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    messageTextView.dispatchKeyEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 关闭软键盘
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    dismiss();
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Called from outside with the keyboard height in pixels and whether the keyboard is open.
     * Example: the keyboard opens at 800px, so the panel becomes 800px high but transparent and
     * reserves that space. When the keyboard then closes with the icon selected, the panel shows
     * at emojidefaultHeight.
     */
    public void processKeyboardChangedEvent(int softKeyHeight, boolean keyboardHeightVisbled) {
        if (layoutEmoji == null) return;
        Resources resources = mContext.getResources();
        if (resources == null) {
            return;
        }
        if (resources.getConfiguration() == null) {
            return;
        }
        int mOrientation = resources.getConfiguration().orientation;
        // Any orientation other than portrait closes the dialog and leaves the panel as it is.
        if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
            if (isShowing()) dismiss();
            return;
        }
        isShowKeyboard = keyboardHeightVisbled;
        ViewGroup.LayoutParams params = layoutEmoji.getLayoutParams();

        if (keyboardHeightVisbled) {
            setIvEmojiSelected(false);
            params.height = softKeyHeight;
        } else {
            //默认输入框
            if (ivEmoji.isSelected()) {
                setIvEmojiSelected(true);
                params.height = emojidefaultHeight;
            } else {
                // The keyboard is closed and no emoji panel is wanted, so the dialog is dismissed.
                if (isShowing()) dismiss();
            }
        }
        layoutEmoji.setLayoutParams(params);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The soft input mode is set before show, so the window opens with the keyboard shown or
     * hidden. Opening without the keyboard selects the emoji icon and shows the panel opaque.
     */
    public void show(boolean showKeyboard) {
        if (getWindow() != null) {
            if (showKeyboard){
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (showKeyboard) {
            if (messageTextView != null)
                messageTextView.requestFocus();
        } else {
            if (messageTextView != null)
                messageTextView.clearFocus();
        }
        setIvEmojiSelected(!showKeyboard);
        setOnShowEvent();
    }
    /**
     * 传入昵称的弹出键盘
     */
    public void showNickName(boolean showKeyboard, String nickName) {
        // Takes the same steps as show(boolean), then writes "@" plus the nickname into the chat
        // layout. An error from setNickName is logged, not rethrown.
        if (getWindow() != null) {
            if (showKeyboard){
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (showKeyboard) {
            if (messageTextView != null)
                messageTextView.requestFocus();
        } else {
            if (messageTextView != null)
                messageTextView.clearFocus();
        }
        setIvEmojiSelected(!showKeyboard);
        setOnShowEvent(nickName);
    }

    private void setOnShowEvent(String nickName) {
        if (layout_2 != null) {
            try {
                layout_2.setNickName("@" + nickName);
            }catch (Exception e) {
                Logan.d("justin2", "e:" + e.toString());
            }
        }
    }

    /**
     * Clears any nickname left over from an earlier showNickName.
     */
    private void setOnShowEvent() {
        if (layout_2 != null)
            layout_2.setNickName("");
    }

    @Override
    public void dismiss() {
        // Cleanup runs after the window is closed. It empties the text, resets the panel to its
        // default height and posts 0 on the height channel.
        super.dismiss();
        try {
            if (isShowKeyboard) {
                messageTextView.clearFocus();
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
            }
            messageTextView.setText("");
            isShowKeyboard = false;
            ViewGroup.LayoutParams params = layoutEmoji.getLayoutParams();
            params.height = emojidefaultHeight;
            layoutEmoji.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layout_2 != null)
            layout_2.setNickName("");
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + mContext.hashCode(), Integer.class).post(0);
    }


    //设置emoji是否选中
    private void setIvEmojiSelected(boolean isSelected) {
        // Alpha is used instead of visibility, so a hidden panel keeps its layout height.
        ivEmoji.setSelected(isSelected);
        if (isSelected){
            layoutEmoji.setAlpha(1f);
        }else {
            layoutEmoji.setAlpha(0f);
        }
    }

    /**
     * The same two-char check as EmojiLayout.isEndWithEmoji, run against the emoji list cached in
     * the emojis field.
     */
    private boolean isEndWithEmoji(String cs) {
        try {
            String e = TextUtils.substring(cs, cs.length() - 2, cs.length());
            return emojis.contains(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 获取liveChatLayout
     */
    public LiveChatNewLayout getLiveChatLayout() {
        return layout_2;
    }
}
