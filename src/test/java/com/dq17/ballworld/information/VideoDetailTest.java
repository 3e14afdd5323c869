/*
 * Opens a video news item through its route and checks the detail page once its comment list has
 * been requested. The checks cover the player title, related news, the comment and the collect
 * state from the canned answers. The test then finds the comment's row by walking up from the
 * comment text and clicks the row's replies line. That click must start the comment thread
 * activity for the same news id. BackendRule records requests by path, and settle lets the
 * remaining answers render before texts and layout are read.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testsupport.BackendRule;

/** A video news item from its route: player, article, related news and comments. */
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
        // The detail screen takes its id from the "NEWS_ID" extra, and the same id must come back
        // in the thread intent at the end.
        ARouter.getInstance().build("/INFORMATION/InformationDetailActivity").withString("NEWS_ID", "v1").navigation(RuntimeEnvironment.getApplication());
        Activity a = InfoTests.started();
        // The comment list request marks the point at which the page has asked for its data;
        // settle then lets the answers draw.
        assertTrue(BackendRule.await(() -> !backend.requests("/qiutx-news/app/news/comment/list").isEmpty()));
        BackendRule.settle();
        InfoTests.shot(a.getWindow().getDecorView(), "video");
        List<String> t = InfoTests.texts(a.getWindow().getDecorView());
        assertTrue(InfoTests.find(a.getWindow().getDecorView(), "Goal clip") != null);
        assertTrue(t.contains("Save of the week"));
        assertTrue(t.contains("Great game"));
        // The collect button must come up selected from the loaded data, without any click.
        assertTrue(a.findViewById(R.id.ivCollect).isSelected());
        // the comment row is laid out, and its replies line opens the reply thread
        View comment = InfoTests.find(a.getWindow().getDecorView(), "Great game");
        View row = comment;
        while (row.findViewById(R.id.singleCommit_countLayout) == null) row = (View) row.getParent();
        View replies = row.findViewById(R.id.singleCommit_countLayout);
        // Height and isShown check that the row was really laid out and on screen, not just
        // inflated with zero size.
        assertTrue(comment.getHeight() > 0 && replies.isShown() && replies.getHeight() > 0);
        assertTrue(row.findViewById(R.id.singleCommit_like).getWidth() > 0);
        replies.performClick();
        // The start is only recorded on the activity's shadow, so the intent is read back to check
        // its target class and extra.
        Intent thread = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.dq17.ballworld.information.ui.detail.InforCommentActivity", thread.getComponent().getClassName());
        assertEquals("v1", thread.getStringExtra("NEWS_ID"));
    }
}
