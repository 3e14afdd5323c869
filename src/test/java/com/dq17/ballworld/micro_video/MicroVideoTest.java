package com.dq17.ballworld.micro_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.MaterialTests;
import com.dq17.ballworld.micro_video.fragment.MicroVideoHomeFragment;
import com.dq17.ballworld.micro_video.util.MicroVideoParams;
import com.yb.ballworld.information.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.BackendRule;

/** J76: the micro-video feed (a news tab) and the vertical player it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroVideoTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
        MaterialTests.clearStarts();
        MicroVideoParams.setReference(null);
    }

    /** The feed, then the player opened on the tapped video. */
    private Activity play(String tapText) {
        FragmentActivity host = MaterialTests.host(MicroVideoHomeFragment.newInstance());
        assertTrue(BackendRule.await(() -> MaterialTests.texts(host).contains("绝杀瞬间")));
        MaterialTests.tap(host.getWindow().getDecorView(), tapText);
        Activity a = MaterialTests.next();
        BackendRule.settle();
        return a;
    }

    private static View shownChild(Activity a, int id) {
        RecyclerView rv = a.findViewById(R.id.rvVideo);
        for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i).findViewById(id).isShown()) return rv.getChildAt(i).findViewById(id);
        throw new AssertionError("no page shows " + id);
    }

    @Test
    public void feedOpensPlayerThatCountsAndFollows() {
        FragmentActivity host = MaterialTests.host(MicroVideoHomeFragment.newInstance());
        assertTrue(BackendRule.await(() -> MaterialTests.texts(host).contains("绝杀瞬间")));
        MaterialTests.shot(host, "micro_feed");
        // titles, likes and views (in 10 000s); the untitled video still shows its counts
        assertTrue(MaterialTests.texts(host).startsWith("绝杀瞬间|12|1.5万|0|8|"));
        assertEquals("{\"pageSize\":\"15\",\"pageNum\":\"1\",\"notIds\":[]}", backend.requests("/qiutx-news/app/v2/micro/videor/page").get(0).body);
        MaterialTests.tap(host.getWindow().getDecorView(), "绝杀瞬间");
        Activity a = MaterialTests.next();
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/micro/views/v1").size() == 1));
        assertTrue(MaterialTests.texts(a).contains("|12|3|"));
        assertTrue(MaterialTests.texts(a).contains("|球迷甲|绝杀瞬间|"));
        MaterialTests.shot(a, "micro_player");
        // following the author of someone else's video
        View follow = shownChild(a, R.id.follow_attention);
        MaterialTests.click(follow);
        assertTrue(BackendRule.await(follow::isSelected));
        assertEquals(1, backend.requests("/qiutx-news/app/post/attention/31").size());
    }

    @Test
    public void lastVideoLoadsMoreAndOwnVideoCanBeDeleted() {
        Activity a = play("8");
        // the last video of the page asks for the next page without the ones shown
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/v2/micro/videor/page").size() == 2));
        assertEquals("{\"pageSize\":\"15\",\"pageNum\":\"2\",\"notIds\":[\"v1\",\"v2\"]}", backend.requests("/qiutx-news/app/v2/micro/videor/page").get(1).body);
        assertEquals(1, backend.requests("/qiutx-news/app/micro/views/v2").size());
        // own video: the more menu instead of share, with delete
        assertEquals(View.GONE, shownChild(a, R.id.ivMore).getRootView().findViewById(R.id.llShare).getVisibility());
        MaterialTests.click(shownChild(a, R.id.ivMore));
        MaterialTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        MaterialTests.dialogTap(R.id.tvSure);
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/news/delete/v2").size() == 1));
    }
}
