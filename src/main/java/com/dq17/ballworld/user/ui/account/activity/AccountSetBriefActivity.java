/*
 * Edits the user's personal description, limited to 100 characters, and saves it to the server.
 * initData prefills the field from the UserInfo extra and keeps that text in personalDesc. The
 * text watcher cuts overflow, clears the error line, toggles the save button and refreshes the
 * counter. Saving rejects blank, over-long or unchanged text with an inline message; otherwise it
 * sends a one-entry map through updateUserData. On success it updates the cached LoginManager
 * user, posts an UpdateUserInfo event and closes; on failure it shows the server message.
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

import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountSetBriefActivity extends BaseActivity {

    private Button btSend;
    private EditText cetBriefName;
    private TextView tvNum;
    private TextView tvNotAlter;
    private UserHttpApi userHttpApi = new UserHttpApi();
    private CommonTitleBar commonTitleBar;
    /**
     * Text of the last save attempt, kept so the success handler stores and broadcasts exactly
     * what was sent.
     */
    private String strSetNewName = "";
    /**
     * The description the screen started with, or the one last saved. It is used to reject saving
     * unchanged text.
     */
    private String personalDesc = "";
    /**
     * Matches one character in the common CJK ideograph range. It is compiled once into p, which
     * getChineseCount uses.
     */
    static String regEx = "[\\u4e00-\\u9fa5]";
    static Pattern p = Pattern.compile(regEx);
    /**
     * Limit shared by the truncating watcher and the counter. processClick repeats the same 100 as
     * a literal.
     */
    private static final int MaxNum = 100;
    public static void startActivity(Activity activity, UserInfo info){
        Intent intent = new Intent(activity, AccountSetBriefActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_brief;
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        cetBriefName = findViewById(R.id.cetBriefName);
        tvNum = findViewById(R.id.tvNum);
        tvNotAlter = findViewById(R.id.tv_no_alter);
        commonTitleBar =  findViewById(R.id.commonTitleBar);
        cetBriefName.addTextChangedListener(mTextWatcher);

    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(this);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button
                if(action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // An empty description is not put in the field, but personalDesc still takes that null or
        // empty value. processClick turns null into "" before comparing.
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        if (userInfo != null){
            String desc = userInfo.getPersonalDesc();
            if(!TextUtils.isEmpty(desc)) {
                cetBriefName.setText(desc);
                cetBriefName.setSelection(cetBriefName.getText().length());
            }
            personalDesc = desc;
        }
        // The counter shows raw characters of any script, e.g. "5/100" for five characters.
        tvNum.setText(getInputCount()+"/"+MaxNum);
    }


    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.btSend) {
            strSetNewName = cetBriefName.getText().toString();
            strSetNewName = DefaultV.stringV(strSetNewName);
            // trim makes whitespace-only text count as empty, but the untrimmed text is what gets
            // compared and sent.
            if(strSetNewName.trim().length() == 0){
                sendUserPersonalDescFailed("简介不能为空");
                return;
            }
            if(strSetNewName.length()>100){
                sendUserPersonalDescFailed("简介不能超过100字");
                return;
            }
            if(TextUtils.isEmpty(personalDesc)){
                personalDesc = "";
            }
            if(personalDesc.equals(strSetNewName)){
                sendUserPersonalDescFailed("请修改个人简介，再保存");
                return;
            }
            sendUserPersonalDesc(strSetNewName);

        }
    }

    /**
     * The cached user is changed and written back, so other readers of LoginManager see the new
     * description. The event carries type 7 with the new text as its last argument.
     */
    public void sendUserPersonalDescSuccess() {

        showToastMsgShort(getString(R.string.user_setting_user_success));
        personalDesc = strSetNewName;
        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo != null){
            userInfo.setPersonalDesc(personalDesc);
            LoginManager.setUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(7, "", "", "", "", strSetNewName));

        finish();
    }


    /**
     * Errors appear in the inline text prefixed with "*", not as a toast. The next edit clears it
     * through the watcher.
     */
    public void sendUserPersonalDescFailed(String message) {
        tvNotAlter.setText("*"+message);
    }

    public void sendUserPersonalDesc(String desc) {
        showDialogLoading("保存中…");
        Map<String, String> map = new HashMap<>();
        map.put("personalDesc", desc);
        userHttpApi.updateUserData(map, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // If the activity is already finishing, the result is ignored, so the cache
                // update, event and finish are skipped.
                if (isFinishing()) return;
                hideDialogLoading();
                sendUserPersonalDescSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) return;
                hideDialogLoading();
                sendUserPersonalDescFailed(msg);
            }
        });
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            tvNotAlter.setText("");
            btSend.setEnabled(!TextUtils.isEmpty(s));
            editStart = cetBriefName.getSelectionStart();
            editEnd = cetBriefName.getSelectionEnd();
            // The watcher is detached while trimming, because each s.delete would otherwise call
            // this method again. It is re-added afterwards.
            cetBriefName.removeTextChangedListener(mTextWatcher);
            // Deletes characters just before the cursor until the length fits MaxNum, so pasting 5
            // characters into 98 removes the last 3 pasted; this assumes the cursor sits after the
            // overflow. With the cursor at 0 the text past MaxNum is cut from the end instead.
            while (s.length() > MaxNum) {
                if (editStart <= 0) {
                    s.delete(MaxNum, s.length());
                    break;
                }
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            cetBriefName.addTextChangedListener(mTextWatcher);
            setLeftCount();
        }
    };

    private void setLeftCount() {
        long code = getInputCount();
        tvNum.setText(code + "/" + MaxNum );
    }

    /**
     * Weighted length: characters 1 to 126 count 1, and everything else, including 0 and 127,
     * counts 2. For example, "ab中" gives 4. The sum is always whole, so the rounding does not
     * change it.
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

    /**
     * 获取中文字符个数
     *
     * @param s 中文字符串
     * @return s中中文字符的个数
     */
    private static int getChineseCount(String s) {
        //此处匹配中文字符。
        Matcher m = p.matcher(s);
        int count = 0;
        // 当可以匹配中文字符的时候，count就加1。
        while (m.find()) {
            // The pattern has no groups, so groupCount is 0 and the inner loop adds exactly 1 per
            // match. For example, "a中文" gives 2.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

    //获取总的输入字符数
    private long getInputCount() {
        // Returns 0 while the field is not yet bound. Otherwise it returns the plain character
        // count, the same unit as the 100 limit.
        if (cetBriefName == null || cetBriefName.getText() == null) {
            return 0;
        }
        long count = cetBriefName.getText().length();
        return count;
    }
}
