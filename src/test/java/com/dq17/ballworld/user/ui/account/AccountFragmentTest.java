/*
 * Robolectric tests of the me tab. The tab is built from its ARouter route and put into a plain
 * host activity by UserTests.host, with answers served from backend/user. With a logged-in user,
 * the first load shows the stored profile, counts and unread messages, and a pause and resume
 * refetches the profile. Each entry must open its screen, and opening messages marks them read. As
 * a guest, no unread count is requested and entries lead to login. The user is logged out after
 * every test.
 */
package com.dq17.ballworld.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.user.UserTests;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** The me tab, created by its route as MainNewActivity does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountFragmentTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");

    @After
    public void tearDown() {
        UserTests.logout();
    }

    private static ActivityController<FragmentActivity> meTab() {
        // For a fragment route, ARouter's navigation() returns a new fragment instance, which is
        // cast and hosted.
        return UserTests.host((Fragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation());
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileCountsUnreadAndOpensEachEntry() {
        UserTests.login();
        ActivityController<FragmentActivity> c = meTab();
        FragmentActivity a = c.get();
        // the first load shows the stored user, the counts and the unread messages
        assertEquals("Tom", text(a, R.id.tvUsername));
        // The fan, follow and unread message counts come from the backend/user answers for uid 7.
        assertEquals("12", text(a, R.id.tv_fan_num));
        assertEquals("5", text(a, R.id.tv_follow_num));
        assertEquals("4", text(a, R.id.tv_message_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewHasMes01).getVisibility());
        // coming back to the tab refetches the profile by uid
        c.pause().resume();
        UserTests.waitFor(() -> text(a, R.id.tvUsername).equals("Tommy"));
        assertEquals("12.5", text(a, R.id.tv_user_integral)); // balance in cents
        assertEquals("30", text(a, R.id.tv_wallet));
        UserTests.shot(a, "me_tab");
        // Exactly one profile request is expected, because the first load used the stored user.
        assertEquals(1, backend.requests("/qiutx-usercenter/v1/user/info/7").size());

        // The arrays are parallel: tapping ids[i] must start screens[i], and both have 14 entries.
        // The follow count and the fans title both lead to UserAttentionActivity.
        int[] ids = {R.id.iv_setting, R.id.tvUsername, R.id.tv_follow_num, R.id.tv_fan_tititle, R.id.tv_my_material,
                R.id.tv_wealth_level, R.id.tv_my_publish, R.id.tv_recharge_consumption, R.id.tv_activity_center,
                R.id.tv_common_problem, R.id.view_ball_diamond, R.id.view_ball_ticket, R.id.tv_my_collect, R.id.tv_online_customer};
        String[] screens = {"AccountSettingActivity", "PersonalHomepageActivity", "UserAttentionActivity", "UserAttentionActivity",
                "UserMyMaterialActivity", "UserWealthActivity", "UserMyPublishActivity", "RechargeConsumptionActivity",
                "ActiveCenterListActivity", "UserFeedbackActivity", "WalletActivity", "MissionDetailsActivity",
                "UserCollectionActivity", "WebActivity"};
        for (int i = 0; i < ids.length; i++) {
            UserTests.click(a.findViewById(ids[i]));
            // started() consumes the request after settling, so each round sees only the screen
            // its own tap opened.
            BackendRule.settle();
            assertEquals(screens[i], UserTests.started());
        }
        // opening the messages marks them read
        UserTests.click(a.findViewById(R.id.tv_message_num));
        // The count drops to 0 and the unread marker is hidden once the messages screen is opened.
        UserTests.waitFor(() -> text(a, R.id.tv_message_num).equals("0"));
        assertEquals("UserMyMessageActivity", UserTests.started());
        assertEquals(View.GONE, a.findViewById(R.id.viewHasMes01).getVisibility());
    }

    @Test
    public void guestSeesLoginPromptAndEntriesLeadToLogin() {
        FragmentActivity a = meTab().get();
        // A guest gets no unread-count request and sees 0.
        assertEquals("0", text(a, R.id.tv_message_num));
        assertTrue(backend.requests("/qiutx-sms/api/message/v1/unread/count").isEmpty());
        UserTests.click(a.findViewById(R.id.tv_my_publish));
        assertEquals("UserLoginActivity", UserTests.started());
        UserTests.click(a.findViewById(R.id.tv_my_collect));
        assertEquals("UserLoginActivity", UserTests.started());
        // Tapping entries as a guest never logs anyone in.
        assertTrue(!LoginManager.isLogin());
    }
}
