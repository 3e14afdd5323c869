package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.information.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendRule;

/** Rules of the article screen: review mode, a missing id, the view report, comment like once, comment report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleRulesTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    private Activity open(String reviewStatus) throws Exception {
        NavigateToDetailUtil.navigateToDetail(RuntimeEnvironment.getApplication(), "n1", false, reviewStatus);
        Activity a = InfoTests.started();
        BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Great game"));
        return a;
    }

    @Test
    public void articleInReviewTakesNoLike() throws Exception {
        InfoTests.login(5);
        Activity a = open("1");
        a.findViewById(R.id.articleLike).performClick();
        BackendRule.settle();
        assertTrue(backend.requests("/qiutx-news/app/news/like/n1").isEmpty());
    }

    @Test
    public void missingNewsIdClosesScreen() throws Exception {
        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity").navigation(RuntimeEnvironment.getApplication());
        Activity a = InfoTests.started();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortPreviewReportsViewAtOnceSigned() throws Exception {
        open("2");
        BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/look").isEmpty());
        JSONObject o = new JSONObject(backend.requests("/qiutx-news/app/news/look").get(0).body);
        assertEquals("n1", o.getString("newsId"));
        assertTrue(o.getString("sign").matches("[0-9a-f]{32}") && Long.parseLong(o.getString("timeStamp")) > 0);
    }

    @Test
    public void commentLikedOnceAndReported() throws Exception {
        InfoTests.login(5);
        Activity a = open("2");
        System.out.println(InfoTests.texts(a.getWindow().getDecorView()));
        View row = InfoTests.find(a.getWindow().getDecorView(), "Great game");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.singleCommit_like).performClick();
        row.findViewById(R.id.singleCommit_like).performClick();
        BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/comment/like/11").isEmpty());
        BackendRule.settle();
        assertEquals(1, backend.requests("/qiutx-news/app/news/comment/like/11").size());
        row.findViewById(R.id.ivBlock).performClick();
        RecyclerView reasons = InfoTests.popup().getContentView().findViewById(R.id.rvBlockReason);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 500, 500);
        reasons.getChildAt(1).performClick();
        BackendRule.await(() -> !backend.requests("/qiutx-news/app/report").isEmpty());
        JSONObject o = new JSONObject(backend.requests("/qiutx-news/app/report").get(0).body);
        assertEquals("Abuse", o.getString("reason"));
        assertEquals("11", o.getString("reportId"));
        assertEquals(3, o.getInt("type"));
    }
}
