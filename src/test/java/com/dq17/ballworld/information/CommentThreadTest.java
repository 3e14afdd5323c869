/*
 * Checks the reply thread of a comment as the message centre's route opens it, and answering a
 * reply there. The route carries a main comment id, a comment id, a type and the news id, and the
 * first reply-list request must pass them on. Tapping the reply 'Agreed' opens a dialog whose
 * first option starts PublishCommentActivity for a result. The test builds that composer from the
 * captured intent and sends 'Me too'. It then hands the composer's result back to the thread so
 * the new answer appears.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.information.ui.home.view.PublishCommentActivity;
import com.yb.ballworld.information.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.BackendRule;

/** The reply thread of a comment, opened from the message centre's route on the reply it names; answering a reply. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1500dp")
public class CommentThreadTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(5);
    }

    @Test
    public void threadFromMessageOpensOnReplyAndTakesAnAnswer() throws Exception {
        // The ids go as int extras; the request must map COMMENT_ID 11 to commentId and
        // MAIN_COMMENT_ID 22 to targetId.
        ARouter.getInstance().build("/INFORMATION/InforCommentActivity").withInt("MAIN_COMMENT_ID", 22)
                .withInt("COMMENT_ID", 11).withInt("COMMENT_TYPE", 1).withString("NEWS_ID", "n1")
                .navigation(RuntimeEnvironment.getApplication());
        Activity a = InfoTests.started();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/comment/reply/list").isEmpty()));
        // Settling after the first reply-list request lets the rows bind before their texts are
        // read.
        BackendRule.settle();
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        String q = backend.requests("/qiutx-news/app/news/comment/reply/list").get(0).query;
        // The query is the failure message, so a mismatch shows what was actually sent.
        assertTrue(q, q.contains("commentId=11") && q.contains("targetId=22"));
        assertTrue(t.contains("Great game"));
        assertTrue(t.contains("Agreed"));
        View row = InfoTests.find(a.getWindow().getDecorView(), "Agreed");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Clicking the reply row opens a dialog whose llContent holds the options; its first child
        // starts the composer.
        row.performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llContent)).getChildAt(0).performClick();
        // Capturing the start for result on the thread activity keeps the intent and request code
        // needed to deliver the answer back later.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PublishCommentActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Robolectric does not create started activities by itself, so the composer is built from
        // the captured intent to keep its extras.
        Activity p = Robolectric.buildActivity(PublishCommentActivity.class, pick.intent).setup().get();
        ((EditText) p.findViewById(R.id.etContent)).setText("Me too");
        // the send button shows its title
        View send = InfoTests.find(p.getWindow().getDecorView(), p.getString(R.string.info_publish));
        // The view found by its info_publish title must be tvSend.
        assertEquals(R.id.tvSend, send.getId());
        send.performClick();
        // The composer finishing marks the send as done, after which the comment body can be read.
        assertTrue(BackendRule.await(p::isFinishing));
        JSONObject o = new JSONObject(backend.requests("/qiutx-news/app/news/comment").get(0).body);
        // The posted body must name replyId 21 and the route's news id n1.
        assertEquals("21", o.getString("replyId"));
        assertEquals("n1", o.getString("newsId"));
        // The composer's result code and intent are delivered by hand, because Robolectric does
        // not pass results between activities by itself.
        Shadows.shadowOf(a).receiveResult(pick.intent, Shadows.shadowOf(p).getResultCode(), Shadows.shadowOf(p).getResultIntent());
        InfoTests.shot(a.getWindow().getDecorView(), "thread");
        assertTrue(InfoTests.texts(a.getWindow().getDecorView()).contains("Me too"));
    }
}
