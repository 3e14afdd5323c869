/*
 * Lets the user change their nickname. The current UserInfo arrives in the "info" extra, and its
 * name is shown. The server is then asked whether a rename is allowed; if it refuses with a
 * prompt, the input and button are hidden and the prompt is shown. The text watcher caps typing at
 * MaxNum bytes. On the button, processClick checks the name locally, then either saves it at once
 * or first re-queries the status with isSave set. A successful save updates the cached login user,
 * posts "KEY_UpdateUserInfo" on LiveEventBus and closes the screen.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.UserNameAlterData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.SuperTextView;
import com.yb.ballworld.user.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class AccountSetNameActivity extends SystemBarActivity {
    private UserHttpApi userHttpApi = new UserHttpApi();
    private Button btSend;
    private CommonEditText cetSetNewName;
    private View vNewNameLine;
    private TextView tvNoAlter;
    private SuperTextView stvNickName;
    private CommonTitleBar commonTitleBar;
    private String strSetNewName = "";
    private String initName = "";
    /**
     * Set true only when the status call reports a refusal with a prompt, and cleared when a
     * status call fails; processClick reads it to choose between saving directly and re-querying
     * the status first.
     */
    private boolean hasClient = false;
    /**
     * Stays true until the first status response of either kind; onFailed uses it to keep that
     * first failure from showing a hint.
     */
    private boolean isFirstClient = true;

    /**
     * The UserInfo travels as a parcelable extra under "info", the same key initData reads back.
     */
    public static void startActivity(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, AccountSetNameActivity.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_name;
    }

    // 昵称输入限制的最大字节长度
    private static final int MaxNum = 24;
    /**
     * After each edit, this clears the hint and enables the button only for non-empty text. It
     * then trims characters just before the cursor until FormatUtil's byte length is at most
     * MaxNum.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        public void afterTextChanged(Editable editable) {
            tvNoAlter.setText("");
            btSend.setEnabled(!TextUtils.isEmpty(editable));
            editStart = cetSetNewName.getSelectionStart();
            editEnd = cetSetNewName.getSelectionEnd();
            // The listener is detached during trimming because editable.delete fires
            // afterTextChanged again, which would re-enter this method.
            cetSetNewName.removeTextChangedListener(mTextWatcher);
            // Each pass removes the character just before the shifting cursor. For example, typing
            // one character at the end of a 24-byte name gives start == end == n, and delete(n-1,
            // n) removes exactly that character.
            while (FormatUtil.getStringByteLength(editable.toString()) > MaxNum) {
                editable.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            cetSetNewName.addTextChangedListener(mTextWatcher);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        cetSetNewName = findViewById(R.id.cetSetNewName);
        vNewNameLine = findViewById(R.id.v_reset_new_name_line);
        tvNoAlter = findViewById(R.id.tv_no_alter);
        stvNickName = findViewById(R.id.stvNickName);
        // Keeps a long current name on one line, cut off with a trailing ellipsis.
        stvNickName.getRightTextView().setSingleLine(true);
        stvNickName.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);

        commonTitleBar = findViewById(R.id.commonTitleBar);
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the click listener; processClick handles the btSend id.
        btSend.setOnClickListener(this);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        cetSetNewName.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {
        // If the extra is missing, initName stays "". Exceptions while reading or showing the name
        // are only printed, so the status query below still runs.
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        if (userInfo != null) {
            try {
                initName = userInfo.getNickName();
                stvNickName.setRightString(initName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //用户状态
        getNickNameStatus(false);
    }

    /**
     * With isSave false, only the refusal state is updated. With isSave true, a successful
     * response without a refusal goes on to save strSetNewName, which processClick captured before
     * the call.
     */
    private void getNickNameStatus(boolean isSave) {
        userHttpApi.getUserNameStatus(new LifecycleCallback<UserNameAlterData>(this) {
            @Override
            public void onSuccess(UserNameAlterData data) {
                isFirstClient = false;
                // A refusal needs both isUpdatedNickname() false and a non-empty prompt. A null
                // data object or an empty prompt is treated as allowed.
                if (data != null && !data.isUpdatedNickname()
                        && !TextUtils.isEmpty(data.getUpdateNicknamePrompt())) {
                    btSend.setVisibility(View.GONE);
                    vNewNameLine.setVisibility(View.GONE);
                    cetSetNewName.setVisibility(View.GONE);
                    setHintText(data.getUpdateNicknamePrompt());
                    hasClient = true;
                } else if (isSave) {
                    sendUserNickName(strSetNewName);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hasClient = false;
                // The first failed status call on opening is silent; later attempts show the server
                // message, or the network error when the server gave no message.
                if (!AccountSetNameActivity.this.isFinishing() && !isFirstClient) {
                    String clientError = TextUtils.isEmpty(msg)
                            ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg;
                    setHintText("*" + clientError);
                }
                isFirstClient = false;
            }
        });
    }

    /**
     * Splits the hint into coloured parts. Text containing a full-width colon, such as "A：B",
     * shows "A：" in grey and "B" in purple. Otherwise, if the last ten characters parse as a date,
     * the prefix is grey and the date purple. Anything else is red, including short text and a
     * failed date parse.
     */
    private void setHintText(String hintText) {
        SpannableStringBuilder string = new SpannableStringBuilder();
        // Only the first full-width colon splits the text, and position + 1 keeps the colon in the
        // grey part.
        if (hintText.contains("：")) {
            int position = hintText.indexOf("：");
            string.append(TextTinter.tint(hintText.substring(0, position + 1),
                    ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
            string.append(TextTinter.tint(hintText.substring(position + 1),
                    ContextCompat.getColor(mContext, R.color.color_6969f1)));
        } else if (hintText.length() > 10) {
            String time = hintText.substring(hintText.length() - 10);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            try {
                // Strict parsing rejects out-of-range fields such as month 13, so those hints fall
                // through to the all-red branch.
                simpleDateFormat.setLenient(false);
                simpleDateFormat.parse(time);
                string.append(TextTinter.tint(hintText.substring(0, hintText.length() - 10),
                        ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
                string.append(TextTinter.tint(time,
                        ContextCompat.getColor(mContext, R.color.color_6969f1)));
            } catch (Exception e) {
                string.append(TextTinter.tint(hintText,
                        ContextCompat.getColor(mContext, R.color.color_ff5d5d)));
                e.printStackTrace();
            }
        } else {
            string.append(TextTinter.tint(hintText,
                    ContextCompat.getColor(mContext, R.color.color_ff5d5d)));
        }
        tvNoAlter.setText(string);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
            // Checks run in order: the character rule, then the byte range of 2 to MaxNum, then a
            // comparison with the current name. Each failure returns before any network call.
            strSetNewName = cetSetNewName.getText().toString();
            boolean isCorrectName = FormatUtil.checkAccountMark(strSetNewName);
            if (!isCorrectName) {//昵称不符合规则
                String nickHint = getString(R.string.user_setting_set_new_name_rule);
                setHintText(nickHint);
                return;
            }
            int nameBytesLength = FormatUtil.getStringByteLength(strSetNewName);
            // The watcher already caps input at MaxNum, so the upper bound only repeats that
            // limit; the lower bound rejects a single ASCII character, which counts as 1 byte.
            if (nameBytesLength > MaxNum || nameBytesLength < 2) {
                String nickHitStr = getString(R.string.user_setting_set_new_name_toast);
                showToastMsgShort(nickHitStr);
                return;
            } else if (initName.equals(strSetNewName)) {
                String nickHitStr = AppUtils.getString(R.string.user_please_change_nickname);
                setHintText(nickHitStr);
                return;
            }
            // With hasClient false, the status is fetched again and the save happens inside its
            // success callback.
            if (hasClient) {
                sendUserNickName(strSetNewName);
            } else {
                getNickNameStatus(true);
            }
        }
    }

    public void sendUserNickNameSuccess() {
        String success = getString(R.string.user_setting_user_success);
        showToastMsgShort(success);
        // initName is updated before finish so the stored name matches what the server accepted.
        initName = strSetNewName;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setNickName(strSetNewName);
            LoginManager.setUserInfo(userInfo);
        }
        // Only the fourth constructor argument carries the new name; the other string fields are
        // empty.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(1, "", "", strSetNewName, "", ""));
        finish();
    }

    public void sendUserNickName(String userNick) {
        // The loading dialog is hidden in both callbacks unless the activity is finishing, in
        // which case they return first.
        showDialogLoading(AppUtils.getString(R.string.user_saving));
        Map<String, String> params = new HashMap<>();
        params.put("nickName", userNick);
        userHttpApi.updateUserData(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (AccountSetNameActivity.this.isFinishing()) return;
                AccountSetNameActivity.this.hideDialogLoading();
                sendUserNickNameSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty server message is replaced by the network error text, which is then
                // shown with a leading "*" through setHintText.
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.getString(R.string.user_net_error_connect_fail);
                }
                if (AccountSetNameActivity.this.isFinishing()) return;
                AccountSetNameActivity.this.hideDialogLoading();
                setHintText("*" + msg);
            }
        });
    }

    /**
     * 获取字符的长度，中文占2个字符, 英文占1个字符
     *
     * @param s 要获取长度的字符串
     * @return 字符串的长度
     */
    public static long calculateLength(CharSequence s) {
        // Characters from 0x4E00 to 0x9FBB count 2, codes 1 to 126 count 1, and every other code
        // counts 2, including 0 and 127. For example, "ab中" gives 1 + 1 + 2 = 4. The sum only ever
        // holds whole numbers, so Math.round returns it unchanged.
        double len = 0;
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            // 判断是否为中文字符
            if ((c >= 0x4e00) && (c <= 0x9fbb)) {
                len += 2;
            } else if (c > 0 && c < 127) {
                len += 1;
            } else {
                len += 2;
            }
        }
        return Math.round(len);
    }
}
