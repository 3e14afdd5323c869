/*
 * Drives the account settings and unregister screens under Robolectric against a backend rule that
 * records each request, then checks both what the screen shows and the paths and bodies it sent.
 * Each test starts logged in through UserTests.login and ends with UserTests.logout, so
 * LoginManager state does not carry from one test to the next. Dialog taps go through dialogTap or
 * confirm before the waits that poll for the matching backend request.
 */
package com.dq17.ballworld.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;

import com.dq17.ballworld.user.UserTests;
import com.dq17.ballworld.user.ui.account.activity.AccountSettingActivity;
import com.dq17.ballworld.user.ui.account.activity.UnregisterActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.BackendRule;

/** Settings (push, cache, about and terms, log out) and deleting the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * Served from the backend/user resources; every test reads the requests this rule recorded, by
     * path.
     */
    @Rule public BackendRule backend = new BackendRule("backend/user");

    @Before
    public void setUp() {
        UserTests.login();
    }

    @After
    public void tearDown() {
        UserTests.logout();
    }

    /** The settings screen as the me tab opens it. */
    private static AccountSettingActivity open() {
        // A null intent starts the screen with no extras.
        return UserTests.start(AccountSettingActivity.class, null);
    }

    @Test
    public void logOutTellsTheServerAndForgetsTheUser() {
        AccountSettingActivity a = open();
        UserTests.shot(a, "settings");
        UserTests.click(a.findViewById(R.id.tv_user_exit_login));
        // Log-out happens only after the dialog's tvSure is tapped; the row click alone just opens
        // the dialog.
        UserTests.dialogTap(R.id.tvSure);
        // Login state and finishing are checked at once, while the server call is awaited
        // afterwards because it is not done by the time the click returns.
        assertFalse(LoginManager.isLogin());
        assertTrue(a.isFinishing());
        // Exactly one logout request is expected, so a repeated call would also fail here.
        UserTests.waitFor(() -> backend.requests("/qiutx-usercenter/v1/logout").size() == 1);
        // a guest gets no log-out entry
        assertFalse(open().findViewById(R.id.tv_user_exit_login).isShown());
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        // A 2048-byte file goes into Glide's photo cache dir before the screen opens, so the
        // measured size is 2048 / 1024 = 2.00KB.
        File dir = com.bumptech.glide.Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "img"))) {
            out.write(new byte[2048]);
        }
        AccountSettingActivity a = open();
        assertEquals("2.00KB", UserTests.text(a, R.id.tvCacheSize));
        UserTests.click(a.findViewById(R.id.fasClearData));
        UserTests.dialogTap(R.id.tvSure);
        // The cleared label is matched exactly because it is "0.00K", not "0.00KB", and it is
        // polled because it updates only once clearing has finished.
        UserTests.waitFor(() -> UserTests.text(a, R.id.tvCacheSize).equals("0.00K"));
        assertFalse(new File(dir, "img").exists());
    }

    @Test
    public void pushAndFloatingPlayerPreferences() {
        AccountSettingActivity a = open();
        UserTests.click(a.findViewById(R.id.stvToNotice));
        // The notice row leads to the system notification settings, so the started intent's action
        // is checked instead of a screen of the app.
        Intent settings = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        CheckBox floatPlay = a.findViewById(R.id.cb_setting_float_play);
        // Float-play starts ticked, and one tap must store false; reading with a default of true
        // means a key that was never written also fails the assert.
        assertTrue(floatPlay.isChecked());
        UserTests.click(floatPlay);
        assertFalse(SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true));
    }

    @Test
    public void aboutShowsTheServiceQqAndOpensTheTerms() {
        AccountSettingActivity a = open();
        UserTests.click(a.findViewById(R.id.stvAboutUsFL));
        android.app.Activity about = UserTests.next();
        // Polled because the about screen fills the service QQ field only after the backend
        // answers.
        UserTests.waitFor(() -> UserTests.text(about, R.id.tvServerQQ).equals("800100"));
        UserTests.click(about.findViewById(R.id.tvBtn01));
        // The terms button opens WebActivity, compared by its simple class name.
        assertEquals("WebActivity", UserTests.started());
    }

    @Test
    public void deletingTheAccountNeedsACodeAndLogsOut() {
        UnregisterActivity a = UserTests.start(UnregisterActivity.class, null);
        // The phone is shown with its area code and the middle digits masked.
        assertEquals("+86 138****0000", UserTests.text(a, R.id.tv_phone));
        UserTests.click(a.findViewById(R.id.getAuthCode));
        UserTests.confirm();
        UserTests.waitFor(() -> !backend.requests("/qiutx-sms/sms/send/code").isEmpty());
        // The unregister screen sends code type 6; the login and withdrawal flows in these tests
        // send 1 and 7.
        assertTrue(UserTests.body(backend, "/qiutx-sms/sms/send/code").contains("\"type\":6"));
        // Send stays disabled until a code has been typed.
        assertFalse(a.findViewById(R.id.btSend).isEnabled());
        UserTests.type(a, R.id.cetAuthCode, "123456");
        UserTests.click(a.findViewById(R.id.btSend));
        UserTests.dialogTap(R.id.tvSure);
        // Deleting the account ends with LoginManager logged out, and the cancel request carries
        // the typed code.
        UserTests.waitFor(() -> !LoginManager.isLogin());
        assertTrue(UserTests.body(backend, "/qiutx-usercenter/v1/user/cancel").contains("\"code\":\"123456\""));
    }
}
