/*
 * Drives the login, register and find-password screens against a recording backend, checking what
 * each step sends and what LoginManager and SpUtil keep afterwards. Login tests open the screen by
 * route and reach password mode through passwordLogin, which also ticks the agreement again;
 * several flows need UserTests.confirm for the human check before a request goes out. Where a test
 * needs error answers it starts a second backend from backend/user/err and stops it in finally.
 * tearDown logs out so each test starts as a guest.
 */
package com.dq17.ballworld.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.user.UserTests;
import com.dq17.ballworld.user.data.ThirdLoginData;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.BackendStandIn;
import testsupport.BackendRule;

/** Log in (password, SMS code, QQ/WeChat, binding a phone), register, find the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserLoginTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");

    @After
    public void tearDown() {
        UserTests.logout();
    }

    /** The login screen as its 69 callers open it: the route /USER/LoginRegisterActivity. */
    private static UserLoginActivity openLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
        // The cast holds because this route starts UserLoginActivity.
        return (UserLoginActivity) UserTests.next();
    }

    private static void passwordLogin(UserLoginActivity a, String password) {
        // Switches to the password tab by its label text.
        UserTests.clickText(a, a.getString(R.string.user_pwd_login));
        UserTests.type(a, R.id.cetInputPhone, "13800000001");
        UserTests.type(a, R.id.etPass, password);
        UserTests.click(a.findViewById(R.id.rbReadParent)); // switching the tab unticked the agreement
        UserTests.click(a.findViewById(R.id.btLogin));
    }

    @Test
    public void passwordLoginStoresTheUserAndTheMeTabReadsItBack() {
        UserLoginActivity a = openLogin();
        UserTests.shot(a, "login");
        passwordLogin(a, "abc123");
        UserTests.confirm(); // the human check
        // The screen finishes only once the login has succeeded.
        UserTests.waitFor(a::isFinishing);
        String sent = UserTests.body(backend, "/qiutx-usercenter/v1/login/password");
        assertTrue(sent, sent.contains("\"userName\":\"13800000001\"") && sent.contains("\"areaNo\":\"86\""));
        assertFalse("the password goes encrypted", sent.contains("abc123"));
        // the profile loaded after the login is what LoginManager keeps, also in its store
        assertEquals("Tommy", LoginManager.getUserInfo().getNickName());
        assertEquals("86", LoginManager.getUserInfo().getAreaNo());
        // The user is also persisted under SP_COMMON_USER_INFO, and that stored string holds the
        // nickname.
        assertTrue(SpUtil.getString("SP_COMMON_USER_INFO").contains("Tommy"));
        UserTests.logout();
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void aClosedCheckOfAPasswordLoginStillLetsTheCodeBeSent() {
        UserLoginActivity a = openLogin();
        passwordLogin(a, "abc123");
        // The human check is closed with its negative button, so the password request is never
        // sent.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        UserTests.clickText(a, a.getString(R.string.user_login_pass_by_phone_number));
        UserTests.click(a.findViewById(R.id.getAuthCode));
        // A fresh check is confirmed for the SMS code, and it goes out even though the earlier one
        // was dismissed.
        UserTests.confirm();
        UserTests.waitFor(() -> !backend.requests("/qiutx-sms/sms/send/code").isEmpty());
        assertTrue(backend.requests("/qiutx-usercenter/v1/login/password").isEmpty());
    }

    @Test
    public void wrongPasswordFormatSendsNothing() {
        UserLoginActivity a = openLogin();
        passwordLogin(a, "abcdef"); // letters only
        // Letters alone fail the format check, and the error shows in tv_error before any request.
        assertEquals(a.getString(R.string.user_affirm_password_format_error), ((TextView) a.findViewById(R.id.tv_error)).getText().toString());
        UserTests.type(a, R.id.cetInputPhone, "1380000");
        UserTests.click(a.findViewById(R.id.btLogin));
        // A seven-digit number fails the phone check.
        assertEquals(a.getString(R.string.user_phone_number_error), ((TextView) a.findViewById(R.id.tv_error)).getText().toString());
        // No requested path contains /login/ at all.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.contains("/login/")));
    }

    @Test
    public void loggedInElsewhereAsksAndRetriesWithChange() {
        BackendStandIn err = UserTests.serve("backend/user/err");
        try {
            UserLoginActivity a = openLogin();
            passwordLogin(a, "abc123");
            UserTests.confirm();
            UserTests.waitFor(() -> err.getRequests("/qiutx-usercenter/v1/login/password").size() == 1);
            // The first attempt is answered with a logged-in-elsewhere reply, which opens the
            // confirm dialog tapped here.
            UserTests.dialogTap(R.id.tvSure); // "log in here anyway?"
            UserTests.waitFor(() -> err.getRequests("/qiutx-usercenter/v1/login/password").size() == 2);
            // The retry is the second request and is flagged with isChange true.
            assertTrue(err.getRequests("/qiutx-usercenter/v1/login/password").get(1).body.contains("\"isChange\":true"));
            // Even after the retry, this backend's answer leaves the user logged out.
            assertFalse(LoginManager.isLogin());
        } finally {
            err.stop();
        }
    }

    @Test
    public void smsLoginOfANewNumberRegistersAndSetsThePassword() {
        UserLoginActivity a = openLogin();
        UserTests.type(a, R.id.cetInputPhone, "13800000001");
        UserTests.click(a.findViewById(R.id.getAuthCode));
        UserTests.confirm();
        UserTests.waitFor(() -> !backend.requests("/qiutx-sms/sms/send/code").isEmpty());
        String code = UserTests.body(backend, "/qiutx-sms/sms/send/code");
        // A login code is type 1 and is sent for the typed phone.
        assertTrue(code, code.contains("\"phone\":\"13800000001\"") && code.contains("\"type\":1"));
        UserTests.type(a, R.id.cetAuthCode, "123456");
        UserTests.click(a.findViewById(R.id.btLogin));
        // A code login logs the new number in directly, with no separate register step.
        UserTests.waitFor(LoginManager::isLogin);
        assertTrue(UserTests.body(backend, "/qiutx-usercenter/v1/login/code").contains("\"code\":\"123456\""));
        // isRes "1": a new account, which gets its password set a second later
        UserTests.later(1100);
        Activity set = UserTests.next();
        assertEquals("AccountSetPwdActivity", set.getClass().getSimpleName());
        UserTests.type(set, R.id.et_set_pwd, "abc123");
        UserTests.type(set, R.id.et_set_pwd_again, "abc123");
        UserTests.click(set.findViewById(R.id.btSend));
        UserTests.waitFor(() -> !backend.requests("/qiutx-usercenter/v1/password/set").isEmpty());
        String pwd = UserTests.body(backend, "/qiutx-usercenter/v1/password/set");
        // The set request carries the ticket from the login answer and the phone, but not the
        // plain password.
        assertTrue(pwd, pwd.contains("\"ticket\":\"T1\"") && pwd.contains("\"mobile\":\"13800000001\"") && !pwd.contains("abc123"));
        UserTests.waitFor(() -> "Tommy".equals(LoginManager.getUserInfo().getNickName()));
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessage() {
        BackendStandIn err = UserTests.serve("backend/user/err");
        try {
            UserLoginActivity a = openLogin();
            UserTests.type(a, R.id.cetInputPhone, "13800000001");
            UserTests.type(a, R.id.cetAuthCode, "123456");
            UserTests.click(a.findViewById(R.id.btLogin));
            TextView error = a.findViewById(R.id.tv_error);
            // The server's message is shown as it came, and the typed code is cleared.
            UserTests.waitFor(() -> error.getText().toString().equals("bad code"));
            assertEquals("", UserTests.text(a, R.id.cetAuthCode));
        } finally {
            err.stop();
        }
    }

    @Test
    public void qqAndWechatLoginsAreCancelled() {
        UserLoginActivity a = openLogin();
        UserTests.click(a.findViewById(R.id.iv_qq_single));
        UserTests.click(a.findViewById(R.id.iv_wechat_single));
        BackendRule.settle();
        // Neither third-party button reaches the check endpoint, and the screen stays open with no
        // login.
        assertTrue(backend.requests("/qiutx-usercenter/v1/third/check").isEmpty());
        assertFalse(a.isFinishing());
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void bindingAPhoneAfterAThirdPartyLoginLogsIn() {
        UserLoginActivity login = openLogin();
        // Built from JSON so the bind screen gets an openId, a type and a nickname.
        ThirdLoginData data = new com.google.gson.Gson().fromJson("{\"openId\":\"o1\",\"thirdType\":\"QQ\",\"nickName\":\"Q\"}", ThirdLoginData.class);
        ThirdBindPhoneActivity.toActivity(login, data);
        // The intent is peeked before next takes it, so it can be handed back with the result
        // below.
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ThirdBindPhoneActivity bind = (ThirdBindPhoneActivity) UserTests.next();
        UserTests.type(bind, R.id.cetInputPhone, "13800000001");
        UserTests.type(bind, R.id.cetAuthCode, "654321");
        // The bind button must carry its label and be laid out with a width.
        assertTrue("绑定".equals(UserTests.text(bind, R.id.tv_third_bind_phone)) && bind.findViewById(R.id.tv_third_bind_phone).getWidth() > 0);
        UserTests.click(bind.findViewById(R.id.tv_third_bind_phone));
        UserTests.waitFor(bind::isFinishing);
        String body = UserTests.body(backend, "/qiutx-usercenter/v1/third/bind");
        assertTrue(body, body.contains("\"openId\":\"o1\"") && body.contains("\"phone\":\"13800000001\"") && body.contains("\"code\":\"654321\""));
        // the bound user comes back to the login screen, which loads and stores it
        Intent result = Shadows.shadowOf(bind).getResultIntent();
        // Hands the bind screen's result code and intent to the login screen as its activity
        // result.
        Shadows.shadowOf(login).receiveResult(sent, Shadows.shadowOf(bind).getResultCode(), result);
        // stored first as the bind answer gives it (Tom), then with the profile the screen loads
        UserTests.waitFor(() -> LoginManager.isLogin() && "Tommy".equals(LoginManager.getUserInfo().getNickName()));
    }

    @Test
    public void registerInTwoSteps() {
        UserRegisterActivity a = UserTests.start(UserRegisterActivity.class, null);
        UserTests.type(a, R.id.cetInputPhone, "13800000001");
        UserTests.type(a, R.id.cetAuthCode, "123456");
        UserTests.click(a.findViewById(R.id.btRegister));
        // Step one checks the code, and the second part of the form is shown only after that
        // answer.
        UserTests.waitFor(() -> a.findViewById(R.id.lySubmit).isShown());
        assertTrue(UserTests.body(backend, "/qiutx-usercenter/v1/register/check").contains("\"code\":\"123456\""));
        UserTests.type(a, R.id.cetInputNick, "");
        UserTests.click(a.findViewById(R.id.btSubmit));
        // An empty nickname is refused on the screen with a fixed message.
        assertEquals("昵称为空，请重新输入", UserTests.text(a, R.id.tv_error2));
        UserTests.type(a, R.id.cetInputNick, "Neo");
        UserTests.type(a, R.id.etPass, "abc123");
        UserTests.click(a.findViewById(R.id.btSubmit));
        UserTests.waitFor(LoginManager::isLogin);
        String body = UserTests.body(backend, "/qiutx-usercenter/v1/register");
        // Step two sends the ticket from the check answer together with the nickname.
        assertTrue(body, body.contains("\"registTicket\":\"R1\"") && body.contains("\"nickName\":\"Neo\""));
    }

    @Test
    public void findPasswordChecksTheCodeThenResets() {
        UserLoginActivity login = openLogin();
        UserTests.click(login.findViewById(R.id.tvForgetPassword));
        UserFindPassActivity a = (UserFindPassActivity) UserTests.next();
        UserTests.type(a, R.id.cetInputPhone, "13800000001");
        UserTests.type(a, R.id.cetAuthCode, "123456");
        UserTests.click(a.findViewById(R.id.btSubmitForget));
        // The reset part is shown only after the code check succeeds.
        UserTests.waitFor(() -> a.findViewById(R.id.lyReset).isShown());
        UserTests.type(a, R.id.etPass, "abc123");
        UserTests.type(a, R.id.etAffirmNewPassword, "abc124");
        UserTests.click(a.findViewById(R.id.btSubmitReset));
        // Mismatched passwords keep the form open and show the mismatch error.
        assertEquals(a.getString(R.string.user_affirm_password_error), UserTests.text(a, R.id.tv_error2));
        UserTests.type(a, R.id.etAffirmNewPassword, "abc123");
        UserTests.click(a.findViewById(R.id.btSubmitReset));
        UserTests.waitFor(a::isFinishing);
        String body = UserTests.body(backend, "/qiutx-usercenter/v1/password/find");
        assertTrue(body, body.contains("\"ticket\":\"F1\"") && body.contains("\"phone\":\"13800000001\""));
        // Resetting the password also leaves the user logged in.
        assertTrue(LoginManager.isLogin());
    }
}
