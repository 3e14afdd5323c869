/*
 * Starts the portrait live room directly with a LiveParams extra for anchor 1001 while user 700 is
 * signed in. It then checks, against canned replies under backend/live, that the room shows the
 * heat value, the notice and the anchor name, sends the expected record and room-info requests,
 * and plays the anchor's stream. Sign-in in the @Before and sign-out in the @After keep every test
 * starting from the same session.
 */
package com.dq17.ballworld.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.dq17.ballworld.main.LiveKit;
import com.dq17.ballworld.main.liveroom.activity.MobileLiveActivity;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

/** Portrait live room: started with the LiveParams extra it reads (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class MobileLiveTest {
    /**
     * The rule serves the canned backend and keeps each request per path; backend.requests(path)
     * returns them in order, each exposing its query and body.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/live");

    @Before
    public void signedIn() {
        LiveKit.logIn(700);
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    @Test
    public void portraitRoomShowsAnchorNoticeAndPolledHeatAndPlaysTheOriginalStream() throws Exception {
        LiveParams p = new LiveParams();
        p.setAnchorId("1001");
        // Only the anchor id is set, and it travels under ParamsUtil.COMMON_PARAMS_KEY, the extra
        // key the activity reads.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MobileLiveActivity.class).putExtra(ParamsUtil.COMMON_PARAMS_KEY, p);
        // setup() takes the activity through create, start and resume, so the fragment and player
        // exist before any check.
        Activity room = Robolectric.buildActivity(MobileLiveActivity.class, i).setup().get();
        // The values come from backend replies, so both text checks wait through BackendRule.await
        // instead of reading at once.
        assertTrue(BackendRule.await(() -> LiveKit.texts(room.getWindow().getDecorView()).contains("123500")));
        assertTrue(BackendRule.await(() -> LiveKit.texts(room.findViewById(R.id.layout_fragment)).contains("文明观赛")));
        // Index 0 means the anchor name must be the first text inside layout_fragment, so
        // reordering the views there breaks this check.
        assertEquals("球评老张", LiveKit.texts(room.findViewById(R.id.layout_fragment)).get(0));
        // The record request is awaited separately, and its first entry must carry recordId=9.
        assertTrue(BackendRule.await(() -> !backend.requests("/live-product/app/getAnchorRecordQz").isEmpty()));
        assertTrue(backend.requests("/live-product/app/getAnchorRecordQz").get(0).query.contains("recordId=9"));
        assertTrue(backend.requests("/live-product/anonymous/v1/room/basic/info").get(0).query.contains("currentUserId=700"));
        // Assumes the player is the first child of layout_player; any other child there makes this
        // cast fail.
        com.dueeeke.videoplayer.player.VideoView player = (com.dueeeke.videoplayer.player.VideoView) ((android.view.ViewGroup) room.findViewById(R.id.layout_player)).getChildAt(0);
        // The expected address joins the anchor id set above, 1001, with the _ori suffix.
        assertEquals("live/1001_ori.flv", player.getmUrl());
        assertTrue(player.isPlaying());
        LiveKit.shot(room.getWindow().getDecorView(), "mobile_room.png");
    }
}
