/*
 * Robolectric tests that log in, host the me tab's AccountFragment through ARouter and open its
 * entry screens. Each test checks what the screen shows from the backend/user fixtures, the
 * requests it sends and what it starts next. setUp clears the stored wealth and anchor data so the
 * tab loads them itself, and tearDown logs out. Screens the app starts are taken with
 * UserTests.next(). Asynchronous answers are awaited with UserTests.waitFor before any assertion.
 */
package com.dq17.ballworld.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.user.UserTests;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** Screens the me tab opens: collections, publications, wealth, invites, activities, FAQ, feedback and photos, rules and open live, online service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeEntriesTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");
    /**
     * The activity hosting the me tab, rebuilt in each setUp.
     */
    private FragmentActivity me;

    @Before
    public void setUp() {
        UserTests.login();
        // Cleared so the values seen by the tests come from the tab's own loads; the wealth test
        // waits for the wealth to arrive.
        LoginManager.setUserWealth(null);
        LoginManager.setUserAnchor(null);
        me = UserTests.host((Fragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation()).get();
    }

    @After
    public void tearDown() {
        UserTests.logout();
    }

    /** Taps the me tab's entry and starts the screen it asks for. */
    private Activity open(int id) {
        UserTests.click(me.findViewById(id));
        BackendRule.settle();
        Activity a = UserTests.next();
        // Fails with a clear message here instead of a null pointer in the test.
        if (a == null) throw new AssertionError("nothing started");
        return a;
    }

    /** The screen and the web address of the activity the app asked to start last. */
    private static String lastStarted() {
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Cuts the package off the class name and appends the KEY_WEB_URL extra; when the extra is
        // missing this prints "null", as the online service test expects.
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("KEY_WEB_URL");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void collectionsAreGroupedByDayAndCanBeRemoved() {
        Activity a = open(R.id.tv_my_collect);
        UserTests.waitFor(() -> UserTests.texts(a).contains("Cup draw"));
        UserTests.shot(a, "collections");
        // one head row a day, the day of the week from the date; an item without a title is left out
        String list = UserTests.texts(a.findViewById(R.id.vp_collection));
        // Texts are joined with "|". The newer day comes first, each day has one heading row, and
        // the item without a title is absent.
        assertTrue(list, list.startsWith("2024-01-02 / 星期二|Derby preview|3|Transfer news|0|2024-01-01 / 星期一|Cup draw|1|"));
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.rc_colloction_news);
        // Child 0 is the day heading, so child 1 is that day's first item; tapping its star
        // removes the favourite.
        UserTests.click(rv.getChildAt(1).findViewById(R.id.sb_hisfrStarIv));
        UserTests.waitFor(() -> !UserTests.texts(a.findViewById(R.id.vp_collection)).contains("Derby preview"));
        // Exactly one remove request is sent, with the item's id c1 in the path.
        UserTests.waitFor(() -> backend.requests("/qiutx-news/app/news/favorites/removeConcerns/c1").size() == 1);
    }

    @Test
    public void publicationsTabsFollowTheUsersRoles() {
        Activity a = open(R.id.tv_my_publish);
        UserTests.waitFor(() -> UserTests.texts(a).contains("My first post"));
        // an anchor and editor: posts, dynamics and headlines, the posts of the user the server names
        assertTrue(UserTests.texts(a), UserTests.texts(a).startsWith("帖子(3)|动态(2)|头条(1)|Jerry|My first post|"));
        // Pulls the userId parameter out of the query: the list asks for user 8, the user the
        // server names, not the logged-in user 7.
        assertEquals("userId=8", backend.requests("/qiutx-news/app/post/space/list").get(0).query.replaceAll(".*(userId=\\w+).*", "$1"));
    }

    @Test
    public void wealthPageShowsTheLevelTheMeTabLoaded() {
        // The page shows what the tab has already loaded, so the wait comes before opening it.
        UserTests.waitFor(() -> LoginManager.getUserWealth() != null);
        Activity a = open(R.id.tv_wealth_level);
        UserTests.shot(a, "wealth");
        // not an anchor: the wallet rank alone; the experience still missing is in cents, cut to one decimal
        assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.wealth_tab_layout)).getChildAt(0)).getChildCount());
        assertEquals("V3", UserTests.text(a, R.id.tv_current_level));
        assertEquals("5%", UserTests.text(a, R.id.tv_progress));
        assertEquals("还需要123.4财富经验值达到4级", UserTests.text(a, R.id.tv_level_up));
    }

    @Test
    public void invitesShowTheEarningsAndTheRecords() {
        // Opened through its route, not from the tab.
        ARouter.getInstance().build("/USER/AccountInviteActivity").navigation();
        Activity a = UserTests.next();
        UserTests.waitFor(() -> UserTests.texts(a).contains("已提现"));
        UserTests.shot(a, "invite");
        assertEquals("2", UserTests.text(a, R.id.tv_visit));
        assertEquals("15", UserTests.text(a, R.id.award)); // cents
        assertEquals("已提现 5元", UserTests.text(a, R.id.withdraw_tip));
        assertEquals("http://inv.test/7", LoginManager.getInviteUrl());
        // The title bar's right button opens the records screen.
        UserTests.click(((com.yb.ballworld.common.widget.CommonTitleBar) a.findViewById(R.id.commonTitleBar)).getRightImageButton());
        Activity records = UserTests.next();
        UserTests.waitFor(() -> UserTests.texts(records).contains("+ 10"));
        // the phone number is starred and the time cut at its last colon; an empty one stays empty
        String rows = UserTests.texts(records);
        assertTrue(rows, rows.contains("138****0001|2024-01-02 10:00|+ 10|") && rows.contains("|+ 2.5|"));
    }

    @Test
    public void aWithdrawalOfPartOfAYuanIsRefusedWithAMessage() {
        ARouter.getInstance().build("/USER/AccountInviteActivity").withString("leastMoney", "500").navigation(); // as the news list opens it
        Activity invite = UserTests.next();
        UserTests.waitFor(() -> UserTests.texts(invite).contains("已提现"));
        UserTests.click(invite.findViewById(R.id.btn_tixian));
        Activity a = UserTests.next();
        UserTests.click(a.findViewById(R.id.tv_withrawal_way));
        java.util.ArrayList<android.view.View> ok = new java.util.ArrayList<>();
        // The dialog's confirm button is found by its text, the user_sure string.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, a.getString(R.string.user_sure), android.view.View.FIND_VIEWS_WITH_TEXT);
        UserTests.click(ok.get(0));
        // An amount with a fraction is refused with the user_please_write_num toast.
        UserTests.type(a, R.id.cetWithrawal, "7.5");
        UserTests.type(a, R.id.cet_withrawal_account, "zs2024");
        UserTests.click(a.findViewById(R.id.btn_tixian));
        assertEquals(a.getString(R.string.user_please_write_num), UserTests.toast());
    }

    @Test
    public void activityCentreOpensTheEventPageWithTheUser() {
        Activity a = open(R.id.tv_activity_center);
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.rcv_account_container);
        // The fixture lists two activities.
        UserTests.waitFor(() -> rv.getChildCount() == 2);
        UserTests.click(rv.getChildAt(0));
        // The token, phone, area number and client type are appended; a URL that already has a
        // query, such as e2 with from=app, gets them joined with "&".
        assertEquals("WebActivity http://act.test/e1?token=tk&phone=13800000000&areaNo=86&client_type=android", lastStarted());
        UserTests.click(rv.getChildAt(1));
        assertEquals("WebActivity http://act.test/e2?from=app&token=tk&phone=13800000000&areaNo=86&client_type=android", lastStarted());
    }

    @Test
    public void faqAnswersLinkTheChatRules() {
        Activity a = open(R.id.tv_common_problem);
        android.widget.ExpandableListView lv = a.findViewById(R.id.list_problem);
        // Expands the first question group.
        lv.performItemClick(lv.getChildAt(0), 0, lv.getItemIdAtPosition(0));
        // Gives the expanded answer time to lay out before it is searched for.
        UserTests.later(100);
        // Finds the answer by the start of its text, since the link sits inside it.
        android.widget.TextView answer = (android.widget.TextView) find(lv, "点击查看【鲸鱼直播弹幕规范】");
        assertTrue(UserTests.texts(a), answer != null);
        ((android.text.Spanned) answer.getText()).getSpans(0, answer.length(), android.text.style.ClickableSpan.class)[0].onClick(answer);
        Activity rules = UserTests.next();
        assertEquals("DqLiveRuleActivity", rules.getClass().getSimpleName());
        assertTrue(UserTests.text(rules, R.id.tv_rule_content).contains("1、严禁发送广告类弹幕；"));
    }

    /** The feedback page (UserFeedbackActivity.IS_FEEDBACK) needs a problem type and text, then sends the report. */
    @Test
    public void feedbackNeedsATypeAndText() {
        // Opened from the hosting me activity in feedback mode.
        com.dq17.ballworld.user.ui.account.activity.UserFeedbackActivity.toActivity(me, com.dq17.ballworld.user.ui.account.activity.UserFeedbackActivity.IS_FEEDBACK);
        Activity a = UserTests.next();
        UserTests.waitFor(() -> UserTests.texts(a).contains("闪退"));
        UserTests.shot(a, "feedback");
        UserTests.type(a, R.id.etReportContent, "The app stops");
        UserTests.click(a.findViewById(R.id.btSendReport));
        // With text but no type chosen, the page asks for a type.
        assertEquals("请选择问题类型", UserTests.toast());
        UserTests.clickRow(a, "闪退");
        UserTests.click(a.findViewById(R.id.btSendReport));
        UserTests.waitFor(() -> !backend.requests("/qiutx-support/v1/feedback/save").isEmpty());
        // The body holds the logged-in user 7, the chosen type's id, the text and an empty image
        // list.
        assertEquals("{\"userId\":7,\"catalogIds\":[32],\"content\":\"The app stops\",\"imgUrls\":[]}", UserTests.body(backend, "/qiutx-support/v1/feedback/save"));
        UserTests.waitFor(() -> a.getString(R.string.user_setting_authentication_submit_successfully).equals(UserTests.toast()));
        // Cleared after a successful send.
        assertEquals("", UserTests.text(a, R.id.etReportContent)); // cleared for the next report
    }

    /** A photo from the picker joins the photo row; the send uploads it first and posts the feedback with its address. */
    @Test
    public void feedbackUploadsThePickedPhotoBeforeSending() throws Exception {
        // The picker needs storage read permission, granted first.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.dq17.ballworld.user.ui.account.activity.UserFeedbackActivity.toActivity(me, com.dq17.ballworld.user.ui.account.activity.UserFeedbackActivity.IS_FEEDBACK);
        Activity a = UserTests.next();
        UserTests.waitFor(() -> UserTests.texts(a).contains("闪退"));
        androidx.recyclerview.widget.RecyclerView photos = a.findViewById(R.id.rvReportPhoto);
        UserTests.click(photos.getChildAt(0)); // the add cell opens the system picker
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        // A three-byte temporary file stands in as the picked photo and is deleted on exit.
        java.io.File photo = java.io.File.createTempFile("shot", ".jpg");
        photo.deleteOnExit();
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Hands the file URI back as the picker's result.
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        UserTests.later(100);
        // the photo, with its delete button, then the add cell
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, photos.getChildAt(0).findViewById(R.id.frameDelete).getVisibility());
        assertTrue(photos.getChildAt(0).findViewById(R.id.frameDelete).getHeight() > 0); // a delete button with room
        UserTests.shot(a, "feedback_photo");
        UserTests.type(a, R.id.etReportContent, "Crash on start");
        UserTests.clickRow(a, "闪退");
        // requests wait for the test to run them: the loading dialog stays while the feedback is being sent
        io.reactivex.schedulers.TestScheduler held = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> held);
        try {
            UserTests.click(a.findViewById(R.id.btSendReport));
            // The first trigger runs only the upload, which was queued on the held scheduler.
            held.triggerActions(); // the photo's upload
            UserTests.later(100); // its answer starts the feedback's request
            // The feedback request is still waiting on the held scheduler, so the loading dialog
            // must still show.
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally; actions already queued on the held scheduler still run on the
            // next trigger.
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Runs the held feedback request.
        held.triggerActions();
        UserTests.waitFor(() -> !backend.requests("/qiutx-support/v1/feedback/save").isEmpty());
        assertTrue(UserTests.body(backend, "/qiutx-support/upload/file").contains("filename=\"" + photo.getName() + "\""));
        java.util.List<String> sent = new java.util.ArrayList<>();
        for (standin.backend.BackendStandIn.Recorded r : backend.requests()) sent.add(r.path);
        // The upload must appear in the recorded requests before the save.
        assertTrue(sent.toString(), sent.indexOf("/qiutx-support/upload/file") < sent.indexOf("/qiutx-support/v1/feedback/save"));
        assertEquals("{\"userId\":7,\"catalogIds\":[32],\"content\":\"Crash on start\",\"imgUrls\":[\"http://img.test/f1.jpg\"]}",
                UserTests.body(backend, "/qiutx-support/v1/feedback/save"));
    }

    /** Open live (no caller in the app; it reads no extras) asks whether the user is an anchor and shows the contact QQ. */
    @Test
    public void openLiveShowsTheServersRefusalThenTheAnchorAndQQ() {
        // The base URL property is saved so it can be restored below, after the error backend
        // stops.
        String main = System.getProperty("douqiu.baseUrl");
        standin.backend.BackendStandIn err = UserTests.serve("backend/user/err");
        Activity a = UserTests.start(com.dq17.ballworld.user.ui.account.activity.OpenLiveActivity.class, null);
        UserTests.waitFor(() -> UserTests.texts(a).contains("Not an anchor"));
        err.stop();
        // the server's own code (not 200) shows its msg; the failed QQ request leaves the field empty
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.linear_in_development).getVisibility());
        assertEquals("", UserTests.text(a, R.id.contactQQ));
        System.setProperty("douqiu.baseUrl", main);
        // The retry button is shown with its text and laid out with a width.
        assertTrue("重试".equals(UserTests.text(a, R.id.tv_place_holder_retry)) && a.findViewById(R.id.tv_place_holder_retry).getWidth() > 0);
        UserTests.click(a.findViewById(R.id.tv_place_holder_retry));
        UserTests.waitFor(() -> "800100".equals(UserTests.text(a, R.id.contactQQ)));
        UserTests.waitFor(() -> a.findViewById(R.id.placeholder).getVisibility() == android.view.View.GONE);
        UserTests.shot(a, "open_live");
        // Anchor details are asked for the logged-in user 7.
        assertEquals("{\"userIds\":[\"7\"]}", UserTests.body(backend, "/live-product/v1/anchors/anchorDetailList"));
        assertEquals(android.view.View.GONE, a.findViewById(R.id.linear_in_development).getVisibility()); // shown while refused
    }

    /**
     * Searches depth-first for the first TextView whose text starts with the prefix, and returns
     * null if there is none.
     */
    private static android.view.View find(android.view.View v, String prefix) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), prefix);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void onlineServiceOpensTheChatPageOrTheFallback() {
        UserTests.click(me.findViewById(R.id.tv_online_customer));
        // peekNextStartedActivity leaves the intent in place for lastStarted to consume.
        UserTests.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("WebActivity http://chat.test/room", lastStarted());
        // without an answer the app's own service screen opens
        standin.backend.BackendStandIn err = UserTests.serve("backend/user/err");
        UserTests.click(me.findViewById(R.id.tv_online_customer));
        UserTests.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        err.stop();
        // The fallback screen gets no URL extra, so it prints null.
        assertEquals("OnlineServiceActivity null", lastStarted());
    }
}
