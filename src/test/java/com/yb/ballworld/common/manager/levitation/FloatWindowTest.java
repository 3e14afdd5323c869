/*
 * Moves a playing DKVideoView into the floating window the way a live room does when left, then
 * checks the window's buttons, its dismissal and the overlay-permission path. leaveRoom attaches a
 * player to a room and gives it a LivePIPController holding a LivePIPView tagged with the anchor
 * id. It then hands the player to PIPManager under "v" plus that id. PIPManager, PIPManagerMatch
 * and FloatWindowManager are singletons sharing one window, so a match player displaces the live
 * one. Overlay permission is granted first in each test because show checks it.
 */
package com.yb.ballworld.common.manager.levitation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.launcher.entity.LiveParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** Leaving a live room moves its player into the floating window (what PCLiveActivity.onPause does). */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The player is attached to the room and started before show. A view has one parent, so show
     * moves it out of the room into the float view.
     */
    private DKVideoView leaveRoom(String anchorId) {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DKVideoView player = new DKVideoView(room);
        room.setContentView(player);
        player.setUrl("http://cdn.example/live/" + anchorId + ".flv");
        player.start();
        LivePIPController controller = new LivePIPController(app);
        controller.disableOrientation();
        LivePIPView pipView = new LivePIPView(app);
        pipView.setAnchorId(anchorId);
        controller.addControlComponent(pipView);
        player.setVideoController(controller);
        PIPManager.getInstance().show("v" + anchorId, player);
        return player;
    }

    @Test
    public void playerMovesToFloatingWindowAndBack() {
        ShadowSettings.setCanDrawOverlays(true);
        DKVideoView player = leaveRoom("8801");
        assertTrue(PIPManager.getInstance().isShowing());
        View window = FloatWindowManager.getInstance().getFloatView();
        assertSame(window, player.getParent());
        // The window is half the display width; for example, 320 pixels wide gives 160.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 2, window.getLayoutParams().width);

        window.findViewById(R.id.iv_float_mute).performClick();
        // Mute state lives on FloatWindowManager, so it is read there rather than from the player.
        assertTrue(FloatWindowManager.getInstance().isMute());
        List<LiveParams> opened = new ArrayList<>();
        // The observer is registered before the click so the posted LiveParams is caught. It
        // carries the anchor id from LivePIPView, open-full-screen set, and from 100.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observeForever(opened::add);
        window.findViewById(R.id.iv_float_full_screen).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("8801", opened.get(0).getAnchorId());
        assertTrue(opened.get(0).isOpenFullScreen());
        assertEquals(100, opened.get(0).getFrom());

        // the room opens again and takes its player back
        PIPManager.getInstance().dismiss(false);
        assertFalse(FloatWindowManager.getInstance().isFloatShowing());
        assertSame(player, PIPManager.getInstance().getVideoView("v8801"));
        assertNull(player.getParent());
        assertNull(PIPManager.getInstance().getVideoView("v1"));
    }

    @Test
    public void matchWindowReplacesAndReleasesLivePlayer() {
        ShadowSettings.setCanDrawOverlays(true);
        DKVideoView live = leaveRoom("8803");
        // then a match page is left with its own player in the window
        FragmentActivity match = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DKVideoView player = new DKVideoView(match);
        match.setContentView(player);
        // show returns true when the match window takes over. The live player is stopped and
        // PIPManager stops showing.
        assertTrue(PIPManagerMatch.getInstance().show("m1", player));
        assertFalse(PIPManager.getInstance().isShowing());
        assertFalse(live.isPlaying());
        PIPManagerMatch.getInstance().dismiss();
    }

    @Test
    public void closeReleasesAndNoPermissionAsksForIt() {
        ShadowSettings.setCanDrawOverlays(true);
        DKVideoView player = leaveRoom("8802");
        // Closing stops the player and unregisters it, so its key no longer resolves.
        FloatWindowManager.getInstance().getFloatView().findViewById(R.id.iv_close).performClick();
        assertFalse(PIPManager.getInstance().isShowing());
        assertFalse(player.isPlaying());
        assertNull(PIPManager.getInstance().getVideoView("v8802"));

        // Without overlay permission the window is unavailable and show returns false.
        // applyPermission sends the user to the overlay settings screen.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(FloatWindowManager.getInstance().isFloatWindowAvailable(app));
        assertFalse(PIPManager.getInstance().show("v1", new DKVideoView(app)));
        FloatWindowManager.getInstance().applyPermission(app);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }
}
