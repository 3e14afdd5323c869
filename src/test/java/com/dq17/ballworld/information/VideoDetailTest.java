package com.dq17.ballworld.information;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testsupport.BackendRule;

/** J66: a video news item from its route: player, article, related news and comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDetailTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    @Test
    public void videoNewsWithRelatedAndComments() throws Exception {
        ARouter.getInstance().build("/INFORMATION/InformationDetailActivity").withString("NEWS_ID", "v1").navigation(RuntimeEnvironment.getApplication());
        Activity a = InfoTests.started();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/comment/list").isEmpty()));
        BackendRule.settle();
        InfoTests.shot(a.getWindow().getDecorView(), "j66_video");
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        assertTrue(InfoTests.find(a.getWindow().getDecorView(), "Goal clip") != null);
        assertTrue(t.contains("Save of the week"));
        assertTrue(t.contains("Great game"));
        assertTrue(a.findViewById(R.id.ivCollect).isSelected());
    }
}
