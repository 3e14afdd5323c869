package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.information.ui.detail.NewsTextDetailActivity;
import com.yb.ballworld.information.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testsupport.BackendRule;

/** J65: an article from its route, with its comments; like, collect and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleDetailTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Test
    public void articleWithCommentsLikeCollect() throws Exception {
        InfoTests.login(5);
        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity").withString("NEWS_ID", "n1").navigation(RuntimeEnvironment.getApplication());
        Activity a = InfoTests.started();
        assertTrue(a instanceof NewsTextDetailActivity);
        BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/comment/list").isEmpty());
        BackendRule.settle();
        InfoTests.shot(a.getWindow().getDecorView(), "j65_article");
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        System.out.println(t);
       
        assertTrue(t.contains("Derby ends 2-1"));
        assertTrue(t.contains("Great game"));
        a.findViewById(R.id.articleLike).performClick();
        BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/like/n1").isEmpty());
        assertEquals("4", ((TextView) a.findViewById(R.id.inforDetail_likeCount)).getText().toString());
        a.findViewById(R.id.ivCollect).performClick();
        BackendRule.await(() -> a.findViewById(R.id.ivCollect).isSelected());
        assertEquals("POST", backend.requests("/qiutx-news/app/news/favorites/n1").get(0).method);
    }
}
