/*
 * Covers the purse and withdrawal screens opened by ARouter route: reading the balance, picking a
 * bound Alipay account, sending an SMS code, checking the amount and payment password, binding a
 * new account, and setting the payment password from the settings screen. withdrawForm walks the
 * three screens that lead to the withdrawal form and is shared by the first two tests. Each test
 * runs logged in, and the asserts check toasts and the bodies sent to the backend, including that
 * passwords never appear in plain text.
 */
package com.dq17.ballworld.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.user.UserTests;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** Withdrawals to bound Alipay/bank accounts with the payment password, binding accounts, setting the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WithdrawalTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");

    @Before
    public void setUp() {
        UserTests.login();
    }

    @After
    public void tearDown() {
        UserTests.logout();
    }

    /** The purse screen (route /USER/WithdrawalActivityNews), then the Alipay accounts, then one account's form. */
    private static Activity withdrawForm() {
        // Opened by route, as other modules open it, instead of by starting the class.
        ARouter.getInstance().build("/USER/WithdrawalActivityNews").navigation();
        Activity purse = UserTests.next();
        // Waits for the loaded balance before tapping on, so the form later opens on a purse that
        // has answered.
        UserTests.waitFor(() -> UserTests.text(purse, R.id.ticket_count).equals("120.50"));
        assertEquals("可提现球钻数量", UserTests.text(purse, R.id.tv_withdrawal_hint)); // an anchor withdraws diamonds
        UserTests.click(purse.findViewById(R.id.ll_alipay_type));
        Activity accounts = UserTests.next();
        UserTests.waitFor(() -> UserTests.texts(accounts).contains("张三"));
        String rows = UserTests.texts(accounts);
        // Both a bank and an Alipay account are listed, with their numbers masked.
        assertTrue(rows, rows.contains("工商银行|6222 ****") && rows.contains("张三|138****5678"));
        UserTests.clickRow(accounts, "张三");
        Activity form = UserTests.next();
        // The form shows the available balance as 120.5, without the trailing zero the purse
        // screen shows.
        UserTests.waitFor(() -> UserTests.texts(form).contains("120.5"));
        return form;
    }

    @Test
    public void withdrawToAlipayWithCodeAndPaymentPassword() {
        Activity a = withdrawForm();
        UserTests.shot(a, "withdraw");
        UserTests.click(a.findViewById(R.id.get_auth_code));
        UserTests.confirm();
        UserTests.waitFor(() -> !backend.requests("/qiutx-sms/sms/send/code").isEmpty());
        // A withdrawal sends SMS code type 7.
        assertTrue(UserTests.body(backend, "/qiutx-sms/sms/send/code").contains("\"type\":7"));
        // 20.555 is cut to two decimals, 20.55, and sent as 2055 cents.
        UserTests.type(a, R.id.common_edit_withdrawal_money, "20.555");
        UserTests.type(a, R.id.common_edit_spend_code, "123456");
        UserTests.click(a.findViewById(R.id.tv_submit));
        // The payment password goes into the dialog that the submit opens, not into the form.
        UserTests.type(UserTests.dialogView(R.id.common_edit_password), "123456");
        UserTests.dialogTap(R.id.tvSure);
        UserTests.waitFor(() -> !backend.requests("/qiutx-usercenter/v1/purse/withdraw").isEmpty());
        String body = UserTests.body(backend, "/qiutx-usercenter/v1/purse/withdraw");
        // two decimals at most, sent in cents, with the encrypted payment password
        assertTrue(body, body.contains("\"amount\":\"2055\"") && body.contains("\"account\":\"13812345678\"")
                && body.contains("\"code\":\"123456\"") && body.contains("\"accountType\":1") && !body.contains("\"password\":\"123456\""));
        // After success the flow goes back to the purse screen.
        UserTests.waitFor(() -> "WithdrawalActivityNews".equals(UserTests.started()));
    }

    @Test
    public void amountsOutsideTheLimitsAndAWrongPasswordSendNothing() {
        Activity a = withdrawForm();
        UserTests.type(a, R.id.common_edit_spend_code, "123456");
        UserTests.type(a, R.id.common_edit_withdrawal_money, "5");
        UserTests.click(a.findViewById(R.id.tv_submit));
        // 5 is below the minimum, and the toast appends that minimum, 10, to the resource string.
        assertEquals(a.getString(R.string.user_most_low_ball_money) + "10", UserTests.toast());
        UserTests.type(a, R.id.common_edit_withdrawal_money, "200");
        UserTests.click(a.findViewById(R.id.tv_submit));
        // 200 is over the allowed maximum and gets a fixed message with no figure.
        assertEquals(a.getString(R.string.user_over_max), UserTests.toast());
        UserTests.type(a, R.id.common_edit_withdrawal_money, "50");
        UserTests.click(a.findViewById(R.id.tv_submit));
        // 50 passes both limits, so the password dialog opens; the wrong password then leads to an
        // error toast and no withdraw request.
        UserTests.type(UserTests.dialogView(R.id.common_edit_password), "654321");
        UserTests.dialogTap(R.id.tvSure);
        assertEquals(a.getString(R.string.user_pay_pwd_error), UserTests.toast());
        BackendRule.settle();
        assertTrue(backend.requests("/qiutx-usercenter/v1/purse/withdraw").isEmpty());
    }

    @Test
    public void theWholeBalanceIsNotFilledInWhenThePurseFailedToLoad() {
        ARouter.getInstance().build("/USER/WithdrawalActivityNews").navigation();
        Activity purse = UserTests.next();
        // A second backend serving backend/user/err starts after the purse screen is up, so the
        // consumer form opens on a failed purse load; finally stops it so later tests see only the
        // rule's backend.
        standin.backend.BackendStandIn err = UserTests.serve("backend/user/err"); // it has no purse
        try {
            UserTests.click(purse.findViewById(R.id.ll_consumer_purse_type));
            Activity a = UserTests.next();
            UserTests.click(a.findViewById(R.id.tv_all_withdrawal_money));
            // With no purse loaded, withdraw-all leaves the amount empty instead of filling in a
            // balance.
            assertEquals("", ((com.yb.ballworld.baselib.widget.AnimationEditText) a.findViewById(R.id.common_edit_withdrawal_money)).getText());
        } finally {
            err.stop();
        }
    }

    @Test
    public void bindingAnAlipayAccountChecksTheFields() {
        ARouter.getInstance().build("/USER/WithdrawalActivityNews").navigation();
        Activity purse = UserTests.next();
        UserTests.waitFor(() -> UserTests.text(purse, R.id.ticket_count).equals("120.50"));
        UserTests.click(purse.findViewById(R.id.ll_alipay_type));
        Activity accounts = UserTests.next();
        UserTests.click(accounts.findViewById(R.id.btn_bind));
        Activity a = UserTests.next();
        assertEquals("AliPayBindActivity", a.getClass().getSimpleName());
        UserTests.type(a, R.id.et_account, "zhangsan");
        UserTests.click(a.findViewById(R.id.btn_bind));
        // A plain name is refused as an account, while the address-shaped one typed next is
        // accepted.
        assertEquals(a.getString(R.string.user_input_alipay_account), UserTests.toast());
        UserTests.type(a, R.id.et_account, "zs@mail.test");
        UserTests.type(a, R.id.et_name, "张三");
        UserTests.type(a, R.id.et_code, "12");
        UserTests.click(a.findViewById(R.id.btn_bind));
        // A two-digit code is refused with the verify-code error before any bind request.
        assertEquals(a.getString(R.string.user_verify_code_error), UserTests.toast());
        UserTests.type(a, R.id.et_code, "123456");
        UserTests.click(a.findViewById(R.id.btn_bind));
        UserTests.waitFor(() -> !backend.requests("/qiutx-usercenter/v1/purse/account/bind").isEmpty());
        String body = UserTests.body(backend, "/qiutx-usercenter/v1/purse/account/bind");
        // The bind body carries the account, the code, and bankType as the string "1".
        assertTrue(body, body.contains("\"account\":\"zs@mail.test\"") && body.contains("\"bankType\":\"1\"") && body.contains("\"code\":\"123456\""));
    }

    @Test
    public void paymentPasswordIsSetFromTheSettings() {
        Activity settings = UserTests.start(com.dq17.ballworld.user.ui.account.activity.AccountSettingActivity.class, null);
        UserTests.click(settings.findViewById(R.id.set_spend_password));
        Activity a = UserTests.next();
        assertEquals("SpendPwActivity", a.getClass().getSimpleName());
        UserTests.type(a, R.id.edit_spend_password, "246810");
        UserTests.type(a, R.id.edit_return_spend_password, "246811");
        UserTests.type(a, R.id.common_edit_spend_code, "123456");
        UserTests.click(a.findViewById(R.id.tv_center_amend_password));
        // A mismatched confirmation is caught on the screen before any request.
        assertEquals(a.getString(R.string.user_two_pwd_not_same), UserTests.toast());
        UserTests.type(a, R.id.edit_return_spend_password, "246810");
        UserTests.click(a.findViewById(R.id.tv_center_amend_password));
        UserTests.waitFor(() -> !backend.requests("/qiutx-usercenter/v1/purse/password").isEmpty());
        String body = UserTests.body(backend, "/qiutx-usercenter/v1/purse/password");
        // The body carries the SMS code but never the new password in plain text.
        assertTrue(body, body.contains("\"code\":\"123456\"") && !body.contains("246810"));
    }
}
