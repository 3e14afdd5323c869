/*
 * Drives the personal home page under Robolectric by opening it through its ARouter route, logging
 * in before each test and out after it. A BackendRule answers the page's network calls from the
 * "backend/user" fixtures and records every request, so tests can assert on the calls the app
 * made. Each test waits for the loaded nickname before asserting, because the profile arrives
 * asynchronously. The tests cover the counts, label and role tabs, the follow toggle and its
 * confirm dialog, the own-page edit entry, and the fans list.
 */
package com.dq17.ballworld.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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

/** Personal home page with follow, following and fans lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomepageTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");

    @Before
    public void setUp() {
        UserTests.login();
    }

    @After
    public void tearDown() {
        UserTests.logout();
    }

    /** As the avatars all over the app open it. */
    private static Activity homePage(String userId) {
        // The page gets only the userId extra, the same way a real caller passes it;
        // UserTests.next() then hands back the activity that navigation started.
        ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", userId).navigation();
        return UserTests.next();
    }

    @Test
    public void anotherUsersPageShowsCountsLabelTabsAndFollows() {
        Activity a = homePage("8");
        // The nickname is filled only after the profile answer is applied, so waiting on it means
        // the counts and tabs are in place too.
        UserTests.waitFor(() -> UserTests.text(a, R.id.tv_user_des).equals("Jerry"));
        UserTests.shot(a, "home_page");
        assertEquals("5", UserTests.text(a, R.id.tv_follow_num));
        assertEquals("12", UserTests.text(a, R.id.tv_fan_num));
        assertEquals("TA的标签", UserTests.text(a, R.id.tv_my_label));
        // an anchor who is also an editor: posts, dynamics, headlines and comments
        String tabs = UserTests.texts(a.findViewById(R.id.x_tab_layout_attention));
        // The tab titles are joined by "|" with a trailing separator, and each shows its count in
        // brackets; four tabs appear because the fixture user has both roles.
        assertEquals("帖子(3)|动态(2)|头条(1)|评论(4)|", tabs);
        View follow = a.findViewById(R.id.tv_follow_info_detail);
        // The edit button stays hidden because this page belongs to another user.
        assertFalse(a.findViewById(R.id.tv_user_edit).isShown());
        UserTests.click(follow);
        // Following takes a single tap with no dialog, and the selected state marks the user as
        // followed.
        UserTests.waitFor(follow::isSelected);
        // unfollowing asks first
        UserTests.click(follow);
        // A tap on a followed user only unfollows once the dialog's submit is pressed, and exactly
        // one cancel request must go out.
        UserTests.dialogTap(R.id.submitTv);
        UserTests.waitFor(() -> !follow.isSelected());
        assertEquals(1, backend.requests("/qiutx-news/app/post/attention/8/cancel").size());
    }

    @Test
    public void ownPageOffersEditingInsteadOfFollowing() {
        // This id matches the logged-in user, so the page switches to its own-page mode.
        Activity a = homePage("7");
        UserTests.waitFor(() -> UserTests.text(a, R.id.tv_user_des).equals("Jerry"));
        assertEquals("我的标签", UserTests.text(a, R.id.tv_my_label));
        assertFalse(a.findViewById(R.id.tv_follow_info_detail).isShown());
        // The width check makes sure the button really has room on screen, not just the right
        // text.
        assertTrue("编辑资料".equals(UserTests.text(a, R.id.tv_user_edit)) && a.findViewById(R.id.tv_user_edit).getWidth() > 0);
        UserTests.click(a.findViewById(R.id.tv_user_edit));
        assertEquals("AccountInfoActivity", UserTests.started());
    }

    @Test
    public void fansListFollowsBackAndOpensHomePages() {
        Activity page = homePage("8");
        UserTests.waitFor(() -> UserTests.text(page, R.id.tv_user_des).equals("Jerry"));
        // Tapping the fan count opens the fans list as a new activity.
        UserTests.click(page.findViewById(R.id.tv_fan_num));
        Activity a = UserTests.next();
        assertEquals("UserAttentionActivity", a.getClass().getSimpleName());
        UserTests.waitFor(() -> UserTests.texts(a).contains("Ann"));
        UserTests.shot(a, "fans");
        String list = UserTests.texts(a.findViewById(R.id.rv_fans_list));
        assertTrue(list, list.contains("Ann|") && list.contains("0"));
        // Taps the follow control in the first row; the list text must change and one follow
        // request for that user must be sent.
        UserTests.click(((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.rv_fans_list)).getChildAt(0).findViewById(R.id.layout_follow));
        UserTests.waitFor(() -> UserTests.texts(a.findViewById(R.id.rv_fans_list)).contains("4"));
        assertEquals(1, backend.requests("/qiutx-news/app/post/attention/21").size());
        UserTests.clickRow(a, "Ann");
        assertEquals("PersonalHomepageActivity", UserTests.started());
    }
}
