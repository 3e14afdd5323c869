/*
 * Loads the user's existing application once in initData and fills the form from it. submit then
 * sends either an update of that loaded record, when it has an id, or a new record. sendCode
 * requests the SMS code and locks its button for a 60-second countdown; submit refuses an empty
 * code field. All requests go into one CompositeDisposable and the timer is kept in a field, and
 * both are released in onDestroy so no callback touches the views after the screen closes.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.information.ui.auth.data.SpecialReviewBean;
import com.dq17.ballworld.material.model.api.MaterialApi;
import com.google.gson.Gson;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;

import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Expert (special author) authentication: shows the application on file and sends a new one or
 * an update of it, confirmed by an SMS code.
 */
@Route(path = "/INFORMATION/MaterialAuthActivity")
public class MaterialAuthActivity extends SystemBarActivity {
    /** sms purpose code of this screen */
    private static final String SMS_TYPE = "8";
    private final MaterialApi api = new MaterialApi();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until initData parses a record. In submit it decides between update and save, and on
     * update it is the very object that is changed and sent.
     */
    private SpecialReviewBean review;
    private EditText etName, etIdCard, etPhone, etCode, etBankCard, etBankName;
    private TextView tvSendCode;
    private CountDownTimer timer;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MaterialAuthActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_auth;
    }

    @Override
    protected void initView() {
        ((TextView) F(R.id.title_bar_title)).setText(R.string.mtl_expert_auth);
        etName = F(R.id.et_name);
        etIdCard = F(R.id.et_id_card);
        etPhone = F(R.id.et_phone);
        etCode = F(R.id.et_code);
        etBankCard = F(R.id.et_bank_card);
        etBankName = F(R.id.et_bank_name);
        tvSendCode = F(R.id.tv_send_code);
    }

    @Override
    protected void bindEvent() {
        F(R.id.rl_left_back).setOnClickListener(v -> finish());
        tvSendCode.setOnClickListener(v -> sendCode());
        F(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        disposables.add(api.getMaterialAuth(1, new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // parse never throws: a body that is not JSON gives an empty object. A missing or
                // broken "data" therefore leaves the form empty and review null, which makes
                // submit create a new record.
                JSONObject data = parse(body).optJSONObject("data");
                if (data == null) return;
                try {
                    // If Gson or a getter fails, the exception is caught and the fields set before
                    // the failure stay filled.
                    review = new Gson().fromJson(data.toString(), SpecialReviewBean.class);
                    etName.setText(review.getName());
                    etIdCard.setText(review.getIdCard());
                    etPhone.setText(review.getPhoneNum());
                    etBankCard.setText(review.getBankCard());
                    etBankName.setText(review.getBankName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed load is ignored; the form just stays empty.
            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    private void sendCode() {
        String phone = text(etPhone);
        // Only emptiness and digits-only are checked, not the length.
        if (phone.isEmpty() || !TextUtils.isDigitsOnly(phone)) {
            ToastUtils.showToast(R.string.mtl_auth_phone_wrong);
            return;
        }
        // The button is disabled before the request so it cannot send twice. It is enabled again
        // on failure, or when the countdown ends.
        tvSendCode.setEnabled(false);
        disposables.add(api.getAuthCode(phone, LoginManager.getAreaCode(), SMS_TYPE, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The countdown runs 60 s with 1 s ticks; integer division shows the first tick
                // (about 59999 ms left) as "59s". onFinish restores the original label.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        tvSendCode.setText(left / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        tvSendCode.setText(R.string.mtl_auth_send_code);
                        tvSendCode.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void onFailed(int code, String msg) {
                tvSendCode.setEnabled(true);
                ToastUtils.showToast(msg);
            }
        }));
    }

    private void submit() {
        String name = text(etName), idCard = text(etIdCard), phone = text(etPhone), code = text(etCode);
        // The bank fields are optional and not checked.
        if (name.isEmpty() || idCard.isEmpty() || phone.isEmpty() || code.isEmpty()) {
            ToastUtils.showToast(R.string.mtl_auth_fill_all);
            return;
        }
        boolean update = review != null && !TextUtils.isEmpty(review.getId());
        // On update the loaded bean is reused, so fields not on the form are sent back unchanged.
        // The type is always "1".
        SpecialReviewBean body = update ? review : new SpecialReviewBean();
        body.setName(name);
        body.setIdCard(idCard);
        body.setPhoneNum(phone);
        body.setCode(code);
        body.setBankCard(text(etBankCard));
        body.setBankName(text(etBankName));
        body.setType("1");
        showDialogLoading();
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // the reply is the whole envelope: only code 200 is accepted
                JSONObject reply = parse(data);
                // A body that fails to parse becomes an empty object, so optInt gives 0 and the
                // reply is treated as a failure with an empty message. onFailed also hides the
                // loading dialog.
                if (reply.optInt("code") != 200) {
                    onFailed(reply.optInt("code"), reply.optString("msg"));
                    return;
                }
                hideDialogLoading();
                ToastUtils.showToast(R.string.mtl_auth_submitted);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.showToast(msg);
            }
        };
        disposables.add(update ? api.updateMaterialAuth(body, callback) : api.saveMaterialAuth(body, callback));
    }

    /**
     * Returns an empty object rather than null on any parse error, so callers can chain opt calls
     * without checks.
     */
    private JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private String text(EditText et) {
        // Trimmed, so a field holding only spaces counts as empty in the checks.
        return et.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // timer stays null when no code was ever sent.
        if (timer != null) timer.cancel();
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void processClick(View view) {
    }
}
