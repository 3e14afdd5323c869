/*
 * Drives the post detail screen under Robolectric. The route opens post p1 for a signed-in user,
 * and the test waits for the canned post and its replies to render. It then types a reply in the
 * comment dialog and checks what reaches the backend. BackendRule records every request by path,
 * so the assertions read bodies and counts back from it. InfoTests.reset runs before each test so
 * that state from earlier tests does not carry over.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.BackendRule;

/** A post from its route (as a header message of type 9 opens it), its replies, replying. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicDetailTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    @Test
    public void postWithRepliesAndReply() throws Exception {
        InfoTests.login(5);
        // The screen reads the post id from the "topicId" extra; "p1" must match the post the
        // backend answers with and the id checked in the reply body.
        ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", "p1").navigation(RuntimeEnvironment.getApplication());
        Activity a = InfoTests.started();
        // "Home side" is a reply row, so waiting on it means both the post and its reply list have
        // loaded before the screenshot is taken.
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Home side")));
        InfoTests.shot(a.getWindow().getDecorView(), "topic");
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        assertTrue(t.contains("Who wins tonight?"));
        assertTrue(t.contains("Draw"));
        a.findViewById(R.id.tvComment).performClick();
        // The comment button opens a dialog, not an activity, so the input and send views are
        // looked up on the most recently shown dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etInput)).setText("Away win");
        d.findViewById(R.id.tvSend).performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/post/reply").isEmpty()));
        String body = backend.requests("/qiutx-news/app/post/reply").get(0).body;
        // The body is the assertion message, so a failure prints the actual JSON when either the
        // post id or the typed text is missing.
        assertTrue(body, body.contains("\"postId\":\"p1\"") && body.contains("Away win"));
        // The first reply/list request is the initial load, so a second one shows that the list is
        // fetched again after the reply is sent.
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/post/reply/list").size() == 2));
        assertEquals(2, backend.requests("/qiutx-news/app/post/reply/list").size());
    }
}
