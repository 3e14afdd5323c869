package com.dq17.ballworld.information;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testsupport.BackendRule;

/** J67: the reply thread of a comment, opened from the message centre's route on the reply it names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentThreadTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Test
    public void threadFromMessageOpensOnReply() throws Exception {
        ARouter.getInstance().build("/INFORMATION/InforCommentActivity").withInt("MAIN_COMMENT_ID", 22)
                .withInt("COMMENT_ID", 11).withInt("COMMENT_TYPE", 1).withString("NEWS_ID", "n1")
                .navigation(RuntimeEnvironment.getApplication());
        Activity a = InfoTests.started();
        BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/comment/reply/list").isEmpty());
        BackendRule.settle();
        InfoTests.shot(a.getWindow().getDecorView(), "j67_thread");
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        System.out.println(t);
        String q = backend.requests("/qiutx-news/app/news/comment/reply/list").get(0).query;
        assertTrue(q, q.contains("commentId=11") && q.contains("targetId=22"));
        assertTrue(t.contains("Great game"));
        assertTrue(t.contains("Agreed"));
    }
}
