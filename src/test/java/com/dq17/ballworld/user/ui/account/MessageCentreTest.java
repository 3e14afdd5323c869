/*
 * Checks the message centre with the user logged in and a BackendRule serving the "backend/user"
 * fixtures. The likes and replies lists load together when the page opens, the system tab loads
 * its notices when selected, and tapping a notice opens its detail screen.
 */
package com.dq17.ballworld.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dq17.ballworld.user.UserTests;
import com.dq17.ballworld.user.ui.account.activity.UserMyMessageActivity;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** The message centre the me tab opens (likes, replies, system notices). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageCentreTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");

    @After
    public void tearDown() {
        UserTests.logout();
    }

    @Test
    public void likesRepliesAndSystemNotices() {
        // Logging in happens inside the test because there is no setUp, while tearDown still logs
        // out.
        UserTests.login();
        UserMyMessageActivity a = UserTests.start(UserMyMessageActivity.class, null);
        UserTests.waitFor(() -> UserTests.texts(a).contains("Derby report"));
        UserTests.shot(a, "messages");
        String likes = UserTests.texts(a.findViewById(R.id.viewpager));
        // another user's like is "name 赞了我", the own one plain "name reply"
        assertTrue(likes, likes.contains("Derby report|2024-01-02 10:00|Amy 赞了我  |") && likes.contains("Cup final|2024-01-01 10:00|Tom thanks|"));
        assertEquals(2, backend.requests("/qiutx-news/app/personal/message/list").size()); // likes and replies
        // The system tab loads its notices only when selected.
        UserTests.clickText(a, "系统");
        UserTests.waitFor(() -> UserTests.texts(a).contains("Welcome aboard"));
        UserTests.clickRow(a, "Gift received");
        Activity detail = UserTests.next();
        assertEquals("SystemMessageDetailsActivity", detail.getClass().getSimpleName());
        assertTrue(UserTests.texts(detail).contains("Gift received"));
        // The detail screen shows only the tapped notice.
        assertFalse(UserTests.texts(detail).contains("Welcome aboard"));
    }
}
