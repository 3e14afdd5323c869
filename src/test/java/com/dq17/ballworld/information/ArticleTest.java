/*
 * Opens the text-article screen under Robolectric against the backend/info recordings and checks
 * what it shows and sends. The screen is reached either through the ARouter path with a NEWS_ID
 * extra or through NavigateToDetailUtil with a review status. InfoTests.started hands back the
 * launched activity, and BackendRule.await polls until the comment text shows. Each action is then
 * checked in the backend's request log by path, method and JSON body, for the like, collect, view,
 * comment-like and report calls. Comment rows are found by a text inside them and climbed up to
 * the RecyclerView child, so row-level views can be reached.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.information.ui.detail.NewsTextDetailActivity;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.information.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.BackendRule;

/** An article from its route with comments, like, collect, share; review mode, a missing id, the view report, comment like and report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1500dp")
public class ArticleTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        // Every test starts from reset with 5; the own-comment test resets again with 8 to get its
        // case.
        InfoTests.reset(5);
    }

    /**
     * Shared opener for article n1 with the given review status; it returns only after the comment
     * 'Great game' is shown, so callers can act on loaded rows.
     */
    private Activity open(String reviewStatus) throws Exception {
        NavigateToDetailUtil.navigateToDetail(RuntimeEnvironment.getApplication(), "n1", false, reviewStatus);
        Activity a = InfoTests.started();
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Great game")));
        return a;
    }

    @Test
    public void articleWithCommentsLikeCollect() throws Exception {
        // The ARouter path with a NEWS_ID extra must resolve to NewsTextDetailActivity.
        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity").withString("NEWS_ID", "n1").navigation(RuntimeEnvironment.getApplication());
        Activity a = InfoTests.started();
        assertTrue(a instanceof NewsTextDetailActivity);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Great game")));
        InfoTests.shot(a.getWindow().getDecorView(), "article");
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        // Besides the comment, the texts 'Derby ends 2-1' and 'Cup draw' from the recorded data
        // must be on screen.
        assertTrue(t.contains("Derby ends 2-1"));
        assertTrue(t.contains("Cup draw"));
        // Bo's comment is a picture: its picture list is laid out in the row
        View bo = InfoTests.find(a.getWindow().getDecorView(), "Bo");
        while (!(bo.getParent() instanceof RecyclerView)) bo = (View) bo.getParent();
        RecyclerView pics = bo.findViewById(R.id.recycle_imgs);
        // A height above zero shows the single picture item was laid out, not just bound.
        assertTrue(pics.isShown() && pics.getChildCount() == 1 && pics.getChildAt(0).getHeight() > 0);
        // a tap on the picture opens it in the gallery
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pics.getChildAt(0).performClick();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("InformationGalleryActivity"));
        // the comment header's sort switch offers both orders; the other one asks for the comments again
        ViewGroup sort = a.findViewById(R.id.rgCommentSwitch1);
        assertEquals(2, sort.getChildCount());
        // The request count is taken before the click, so the wait below detects a new
        // comment-list request rather than the initial one.
        int asked = backend.requests("/qiutx-news/app/news/comment/list").size();
        (sort.getChildAt(0).isSelected() ? sort.getChildAt(1) : sort.getChildAt(0)).performClick();
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/news/comment/list").size() > asked));
        a.findViewById(R.id.articleLike).performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/like/n1").isEmpty()));
        // The like count text must read 4 once the like request has been recorded.
        assertEquals("4", ((TextView) a.findViewById(R.id.inforDetail_likeCount)).getText().toString());
        a.findViewById(R.id.ivCollect).performClick();
        assertTrue(BackendRule.await(() -> a.findViewById(R.id.ivCollect).isSelected()));
        // Collecting must go out as a POST to the favorites path for n1.
        assertEquals("POST", backend.requests("/qiutx-news/app/news/favorites/n1").get(0).method);
        a.findViewById(R.id.ivShare).performClick();
        // Share opens a dialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void articleInReviewTakesNoLike() throws Exception {
        // Review status "1" makes the like button send nothing.
        Activity a = open("1");
        a.findViewById(R.id.articleLike).performClick();
        // Settling first means an empty request list shows that no like was sent, not that it was
        // still in flight.
        BackendRule.settle();
        assertTrue(backend.requests("/qiutx-news/app/news/like/n1").isEmpty());
    }

    @Test
    public void missingNewsIdClosesScreen() throws Exception {
        // Without NEWS_ID the screen finishes itself right after it starts.
        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity").navigation(RuntimeEnvironment.getApplication());
        assertTrue(InfoTests.started().isFinishing());
    }

    @Test
    public void ownCommentOffersDelete() throws Exception {
        InfoTests.reset(8);
        // With reset 8 and review status "2", 'Great game' is the reader's own comment, so its
        // long-press menu must offer info_delete.
        Activity a = open("2");
        View row = InfoTests.find(a.getWindow().getDecorView(), "Great game");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        assertTrue(InfoTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.info_delete)));
    }

    @Test
    public void commentLikedOnceReportedAndViewReportedSigned() throws Exception {
        Activity a = open("2");
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/look").isEmpty()));
        JSONObject look = new JSONObject(backend.requests("/qiutx-news/app/news/look").get(0).body);
        assertEquals("n1", look.getString("newsId"));
        // The view report must carry the news id, a sign of 32 lowercase hex characters and a
        // positive timestamp.
        assertTrue(look.getString("sign").matches("[0-9a-f]{32}") && Long.parseLong(look.getString("timeStamp")) > 0);
        View row = InfoTests.find(a.getWindow().getDecorView(), "Great game");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Two quick taps on the comment like must yield exactly one like request for comment 11.
        row.findViewById(R.id.singleCommit_like).performClick();
        row.findViewById(R.id.singleCommit_like).performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/comment/like/11").isEmpty()));
        // Settling after the first request gives a second request time to show up before the count
        // is checked.
        BackendRule.settle();
        assertEquals(1, backend.requests("/qiutx-news/app/news/comment/like/11").size());
        row.findViewById(R.id.ivBlock).performClick();
        RecyclerView reasons = InfoTests.popup().getContentView().findViewById(R.id.rvBlockReason);
        // The reasons list sits in a popup that is not laid out here, so it is measured and laid
        // out by hand to create row views before row 1 is clicked.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 500, 500);
        reasons.getChildAt(1).performClick();
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/report").isEmpty()));
        JSONObject o = new JSONObject(backend.requests("/qiutx-news/app/report").get(0).body);
        assertEquals("Abuse", o.getString("reason"));
        assertEquals("11", o.getString("reportId"));
        // Reason row 1 reports 'Abuse' for comment id 11, sent as a string, with type 3.
        assertEquals(3, o.getInt("type"));
    }
}
