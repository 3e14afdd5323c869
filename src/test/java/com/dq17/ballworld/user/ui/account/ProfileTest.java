/*
 * Edits the logged-in user's profile on AccountInfoActivity, started as the own home page's edit
 * button opens it, while a BackendRule serves and records the "backend/user" fixtures. Each edit
 * taps an entry, works on the editor screen it starts, and waits for that editor to finish. Tests
 * then check both the request body sent and the user cached in LoginManager, which shows the save
 * was applied in the app as well. Avatar tests cover the preset picker and, with a one-off fixture
 * override, the camera and crop path. Anchor tests restart the page with anchor extras to edit the
 * room notice.
 */
package com.dq17.ballworld.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.user.UserTests;
import com.dq17.ballworld.user.ui.account.activity.AccountInfoActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** Editing the profile from the own home page (nickname, bio, phone, preset avatar). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");
    /**
     * The profile page is started fresh in every setUp; the anchor tests start a second one next
     * to it.
     */
    private AccountInfoActivity info;

    @Before
    public void setUp() {
        UserTests.login();
        // as the own home page's edit button opens it
        info = UserTests.start(AccountInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
                .putExtra("isAnchor", false));
    }

    @After
    public void tearDown() {
        UserTests.logout();
    }

    /**
     * Taps a row on the profile page and returns the editor screen it starts.
     */
    private Activity edit(int entry) {
        UserTests.click(info.findViewById(entry));
        return UserTests.next();
    }

    @Test
    public void nicknameFollowsTheRulesAndIsSaved() {
        UserTests.shot(info, "account_info");
        // The phone number is shown with its middle four digits starred.
        assertTrue(UserTests.texts(info), UserTests.texts(info).contains("Tom|") && UserTests.texts(info).contains("138****0000"));
        Activity a = edit(R.id.stvAccountName);
        // A space and punctuation break the nickname rule; the error appears inline and the editor
        // stays open.
        UserTests.type(a, R.id.cetSetNewName, "To m!");
        UserTests.click(a.findViewById(R.id.btSend));
        assertEquals(a.getString(R.string.user_setting_set_new_name_rule), UserTests.text(a, R.id.tv_no_alter));
        // A name equal to the present one is refused with a different inline message.
        UserTests.type(a, R.id.cetSetNewName, "Tom");
        UserTests.click(a.findViewById(R.id.btSend));
        assertEquals(a.getString(R.string.user_please_change_nickname), UserTests.text(a, R.id.tv_no_alter));
        UserTests.type(a, R.id.cetSetNewName, "Jerry");
        UserTests.click(a.findViewById(R.id.btSend));
        // The editor finishes only after a successful save.
        UserTests.waitFor(a::isFinishing);
        assertTrue(UserTests.body(backend, "/qiutx-usercenter/v1/user/update").contains("\"nickName\":\"Jerry\""));
        assertEquals("Jerry", LoginManager.getUserInfo().getNickName());
    }

    @Test
    public void bioMustChangeAndIsSaved() {
        Activity a = edit(R.id.stvAccountInfo);
        // A bio of spaces only counts as empty.
        UserTests.type(a, R.id.cetBriefName, "   ");
        UserTests.click(a.findViewById(R.id.btSend));
        assertEquals("*简介不能为空", UserTests.text(a, R.id.tv_no_alter));
        UserTests.type(a, R.id.cetBriefName, "Likes football");
        UserTests.click(a.findViewById(R.id.btSend));
        UserTests.waitFor(a::isFinishing);
        assertTrue(UserTests.body(backend, "/qiutx-usercenter/v1/user/update").contains("\"personalDesc\":\"Likes football\""));
        assertEquals("Likes football", LoginManager.getUserInfo().getPersonalDesc());
    }

    @Test
    public void phoneIsChangedWithACode() {
        Activity a = edit(R.id.stvAccountPhone);
        // Asking for a code to the number already in use sends no SMS request.
        UserTests.type(a, R.id.cetPhoneNumber, "13800000000"); // the present number
        UserTests.click(a.findViewById(R.id.getAuthCode));
        assertTrue(backend.requests("/qiutx-sms/sms/send/code").isEmpty());
        UserTests.type(a, R.id.cetPhoneNumber, "13900000009");
        UserTests.click(a.findViewById(R.id.getAuthCode));
        // A confirm dialog must be accepted before the code is requested.
        UserTests.confirm();
        UserTests.waitFor(() -> !backend.requests("/qiutx-sms/sms/send/code").isEmpty());
        assertTrue(UserTests.body(backend, "/qiutx-sms/sms/send/code").contains("\"type\":3"));
        UserTests.type(a, R.id.cetAuthCode, "123456");
        UserTests.click(a.findViewById(R.id.btSend));
        UserTests.waitFor(a::isFinishing);
        assertTrue(UserTests.body(backend, "/qiutx-usercenter/v1/user/mobile/update").contains("\"mobile\":\"13900000009\""));
        // The cached user takes the new number once the change succeeds.
        assertEquals("13900000009", LoginManager.getUserInfo().getMobile());
    }

    @Test
    public void avatarIsPickedFromThePresetsWhenOwnPhotosAreNotAllowed() {
        UserTests.click(info.findViewById(R.id.rlAccountIcon));
        // The app first asks avatar/free; with the shared fixture's answer it then opens the
        // preset list.
        UserTests.waitFor(() -> !backend.requests("/qiutx-usercenter/v1/user/avatar/free").isEmpty());
        BackendRule.settle();
        Activity a = UserTests.next();
        assertEquals("AlterUserIconActivity", a.getClass().getSimpleName());
        RecyclerView list = a.findViewById(R.id.rv_alter_user_icon_list);
        // The fixture offers three presets, and tapping one shows the confirm button.
        UserTests.waitFor(() -> list.getChildCount() == 3);
        UserTests.click(list.getChildAt(1));
        assertTrue(a.getString(R.string.user_confirm).equals(UserTests.text(a, R.id.tv_center_alter_user_icon)) && a.findViewById(R.id.tv_center_alter_user_icon).getWidth() > 0);
        UserTests.click(a.findViewById(R.id.tv_center_alter_user_icon));
        UserTests.waitFor(a::isFinishing);
        // The cached user's image becomes the chosen preset's address.
        assertEquals("http://img.test/a2.png", LoginManager.getUserInfo().getImg());
    }

    /** Where own photos are allowed, the camera writes into the app's photo folder and the shot goes to the crop page. */
    @Test
    public void ownPhotoIsTakenThenCropped() throws Exception {
        // Camera and storage permissions plus mounted storage let the camera path run without
        // prompts.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The override answers avatar/free with "true" only inside this block, so the tap shows
        // the source dialog instead of the preset list.
        try (AutoCloseable own = com.dq17.ballworld.score.ScoreTestSupport.serve("backend/user", "qiutx-usercenter/v1/user/avatar/free.json",
                "{\"code\":200,\"msg\":\"ok\",\"data\":\"true\"}")) {
            UserTests.click(info.findViewById(R.id.rlAccountIcon));
            UserTests.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        }
        RecyclerView choices = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_item_info);
        // The first choice in the dialog starts the camera.
        UserTests.click(choices.getChildAt(0).findViewById(R.id.tv_reason));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); // the row answers after its highlight
        Intent camera = org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to a content URI given in EXTRA_OUTPUT rather than to a file path.
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
        // The result carries no data, because the photo is in the output URI; the page then starts
        // the crop step.
        org.robolectric.Shadows.shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult().intent.getAction());
    }

    /** An anchor's own page (as the home page opens it with the room notice) edits the room notice. */
    @Test
    public void anchorNoticeMustHaveTextAndIsSaved() {
        // The anchor flag and room notice are passed as extras, the same way the home page does.
        AccountInfoActivity anchor = UserTests.start(AccountInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
                .putExtra("isAnchor", true).putExtra("roomDesc", "Old notice"));
        UserTests.click(anchor.findViewById(R.id.stvAnchorNotice));
        Activity a = UserTests.next();
        assertEquals("Old notice", UserTests.text(a, R.id.cetBriefName));
        // The counter shows length over limit: the ten-character notice gives "10/50".
        assertEquals("10/50", UserTests.text(a, R.id.tvNum));
        UserTests.type(a, R.id.cetBriefName, "   ");
        UserTests.click(a.findViewById(R.id.btSend));
        // An empty notice is refused with a toast, not with inline text.
        assertEquals(a.getString(R.string.user_setting_set_new_notice_empty_toast), UserTests.toast());
        UserTests.type(a, R.id.cetBriefName, "Derby at 8");
        UserTests.click(a.findViewById(R.id.btSend));
        UserTests.waitFor(a::isFinishing);
        assertTrue(UserTests.body(backend, "/live-product/v1/anchors/notice/update").contains("\"systemDesc\":\"Derby at 8\""));
        // After the save, the profile page shows the new notice.
        assertTrue(UserTests.texts(anchor), UserTests.texts(anchor).contains("Derby at 8"));
    }

    @Test
    public void anOverlongSavedNoticeOpensCutToTheLimit() {
        // Sixty characters, ten over the limit.
        String notice = "0123456789".repeat(6);
        AccountInfoActivity anchor = UserTests.start(AccountInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
                .putExtra("isAnchor", true).putExtra("roomDesc", notice));
        UserTests.click(anchor.findViewById(R.id.stvAnchorNotice));
        Activity a = UserTests.next();
        // The editor opens with only the first fifty characters, so the counter reads "50/50".
        assertEquals(notice.substring(0, 50), UserTests.text(a, R.id.cetBriefName));
        assertEquals("50/50", UserTests.text(a, R.id.tvNum));
    }
}
