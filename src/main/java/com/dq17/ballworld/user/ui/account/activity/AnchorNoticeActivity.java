/*
 * Lets an anchor edit their notice text, capped at MaxNum (50) characters, and save it to the
 * server. The caller passes the current notice as the "AnchorDesc" extra, which initData puts in
 * the field; mTextWatcher trims any overflow and refreshes the "n/50" counter on each edit.
 * processClick checks the text and then hands it to sendUserPersonalDesc, which calls
 * UserHttpApi.updateAnthorNotice. On success the new text is posted on LiveEventBus under
 * "KEY_ANCHOR_NOTICE" and the screen closes; on failure the server message is shown through
 * UserLoginUtils.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改公告
 */
public class AnchorNoticeActivity extends BaseActivity {

    private UserHttpApi userHttpApi = new UserHttpApi();
    private Button btSend;
    private EditText cetBriefName;
    private CommonTitleBar commonTitleBar;
    private TextView tvNum;
    /**
     * Holds the field's text as read at the last send tap; it is what processClick checks and
     * sends.
     */
    private String strSetNewName = "";
    /**
     * Compared with the new text so an unchanged notice is not sent; an empty value is normalised
     * to "" before the comparison.
     */
    private String personalDesc = "";

    /**
     * Packs the user info under "info" and the current notice under "AnchorDesc", the keys
     * initData reads back.
     */
    public static void startActivity(Activity activity, UserInfo info, String anchorDesc) {
        Intent intent = new Intent(activity, AnchorNoticeActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("AnchorDesc", anchorDesc);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_set_notice;
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        cetBriefName = findViewById(R.id.cetBriefName);
        tvNum = findViewById(R.id.tvNum);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        // The watcher is attached before initData calls setText, so the preset notice also passes
        // through the 50-character cap and the counter update.
        cetBriefName.addTextChangedListener(mTextWatcher);

    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(this);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        UserInfo info = getIntent().getParcelableExtra("info");
        String desc = getIntent().getStringExtra("AnchorDesc");
        if (!TextUtils.isEmpty(desc)){
            cetBriefName.setText(desc);
            // Moves the cursor to the end of the preset text so typing appends to it.
            cetBriefName.setSelection(cetBriefName.getText().length());
        }else {
            cetBriefName.setHint("请填写公告信息");
        }
        // Sets the counter once more for the empty-notice case, where setText is never called and
        // the watcher never fires.
        tvNum.setText(getInputCount()+"/50");
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.btSend) {
            this.strSetNewName = cetBriefName.getText().toString();
            if (this.strSetNewName == null) {
                this.strSetNewName = "";
            }
            int length = strSetNewName.length();
            // The trim check also rejects whitespace-only input, e.g. "  " has length 2 but trims
            // to 0, so the empty-notice toast is shown.
            if (length == 0 || this.strSetNewName.trim().length() == 0) {
                showToastMsgShort(getString(R.string.user_setting_set_new_notice_empty_toast));
                return;
            } else {
                // Accepts 2 to 50 characters; "a" gets the length toast.
                if (length > MaxNum || length < 2) {
                    showToastMsgShort(getString(R.string.user_setting_set_new_notice_toast));
                    return;
                }
            }
            if (TextUtils.isEmpty(personalDesc)) {
                personalDesc = "";
            }
            if (personalDesc.equals(this.strSetNewName)) {
                showToastMsgShort("请修改公告信息，再保存");
                return;
            }
            sendUserPersonalDesc(strSetNewName);
        }
    }

    public void sendUserPersonalDescSuccess() {
        showToastMsgShort(getString(R.string.user_setting_user_notice_success));
        finish();
    }

    public void sendUserPersonalDescFailed(String error) {
        UserLoginUtils.Companion.newInstance().showLoginError(getLayouInflater(), error, R.mipmap.aw_dc);
    }

    /**
     * The parameter shadows the personalDesc field, so the text posted on the event bus is the one
     * just sent.
     */
    public void sendUserPersonalDesc(String personalDesc) {
        showDialogLoading("保存中…");
        userHttpApi.updateAnthorNotice(personalDesc, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String userInfoEntity) {
                // Skips the UI work if the activity is already finishing when the reply arrives.
                if (!isFinishing()) {
                    hideDialogLoading();
                    // Posted before finish so observers get the new notice as this screen closes.
                    LiveEventBus.get("KEY_ANCHOR_NOTICE").post(personalDesc);
                    sendUserPersonalDescSuccess();
                }


            }


            @Override
            public void onFailed(int code, String msg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    sendUserPersonalDescFailed(msg);
                }


            }
        });
    }




    private static final int MaxNum = 50;

    private TextWatcher mTextWatcher = new TextWatcher() {

        private int editStart; // 记录光标位置
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // The selection is read before any deletion, because the loop steps these copies back
            // itself.
            editStart = cetBriefName.getSelectionStart();
            editEnd = cetBriefName.getSelectionEnd();
            // Detached while trimming so each delete does not call afterTextChanged again.
            // Example: 50 characters with 3 pasted at index 10 leaves the cursor at 13; the loop
            // deletes indexes 12, 11 and 10 and stops at 50.
            cetBriefName.removeTextChangedListener(this);
            while (s.length() > MaxNum) {
                try {
                    // Removes the character just before the cursor, one per loop, so a paste that
                    // overflows loses its tail at the cursor rather than the end of the text. With
                    // the cursor at 0, the text past MaxNum is cut from the end instead.
                    if (editStart <= 0) {
                        s.delete(MaxNum, s.length());
                        break;
                    }
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cetBriefName.addTextChangedListener(this);
            setLeftCount();
        }
    };

    private void setLeftCount() {
        tvNum.setText(getInputCount()+"/50");
    }

    /**
     * Counts UTF-16 chars, the same unit MaxNum and the length checks in processClick use.
     */
    private long getInputCount() {
        return cetBriefName.getText().toString().length();
    }

    /**
     * Weights chars with codes 1 to 126 as 1 and every other char as 2, e.g. "ab中" gives 1 + 1 + 2
     * = 4.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 1;
            } else {
                len += 2;
            }
        }
        return Math.round(len);
    }

    //第一、定义表达式
    static String regEx = "[\\u4e00-\\u9fa5]";
    //第二、声明并初始化模式对象
    static Pattern chineseCharPattern = Pattern.compile(regEx);

    /**
     * Each find matches exactly one character and the pattern has no groups, so groupCount() is 0
     * and the inner loop adds one per match. Example: "a中文" gives 2.
     */
    private static int getChineseCount(String context) {
        int length = 0;
        //第三、声明并初始化匹配对象
        Matcher m = chineseCharPattern.matcher(context);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                length++;
            }
        }
        return length;
    }

}
