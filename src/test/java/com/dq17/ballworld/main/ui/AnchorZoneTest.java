/*
 * Routes through ARouter from a bare activity to the anchor publish screen and the replay screen,
 * signed in as user 700. The publish test follows the full path: the submit button disabled for
 * text alone, a picture picked through the gallery intent, then the content check and posting
 * requests the BackendRule recorded, the success toast and the screen finishing. Other tests cover
 * a draft file holding other classes, a picker started across a screen recreate, and a replay
 * opened with and without a play url.
 */
package com.dq17.ballworld.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.LiveKit;
import com.dueeeke.videoplayer.player.VideoView;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.wrap.AlbumVideoCall;
import com.yb.ballworld.wrap.AlbumVideoWrap;
import com.zhihu.matisse.internal.entity.Item;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendRule;

/** Anchor posts a dynamic (from the personal page) and anchor replay (from the record list). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorZoneTest {
    /**
     * Pointed at backend/live; the content check and posting requests are read back by path with
     * their bodies.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/live");

    /**
     * User 700 is the id the posting body must carry; the draft flag set to false keeps a stored
     * draft from filling the screen.
     */
    @Before
    public void signedIn() {
        LiveKit.logIn(700);
        SpUtil.put("anchordraftBoxHasData", false);
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    /**
     * Starts the routed screen from a new FragmentActivity with circleId -1 and the given params,
     * which may be null, and returns the activity it asked to start.
     */
    private Activity route(String path, LiveVideoParams p) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build(path).withLong("circleId", -1).withSerializable("params", p).navigation(from);
        return LiveKit.startNext();
    }

    @Test
    public void textDynamicIsCheckedThenPosted() throws Exception {
        Activity a = route("/LIVE/AnchorPublishActivity", null);
        TextView sure = a.findViewById(R.id.title_bar_sure);
        ((EditText) a.findViewById(R.id.et_community_content)).setText("今晚八点开播");
        assertFalse(sure.isEnabled());  // a dynamic needs a picture or a video
        // Granted before the tap so the gallery button reaches its picker instead of asking for
        // permissions.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        LiveKit.tap(a.findViewById(R.id.iv_gallery));
        // The picker is a GET_CONTENT intent started for a result; answering it with RESULT_OK and
        // a temp jpg's file uri counts as one picked picture.
        Intent gallery = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        File pic = File.createTempFile("pic", ".jpg");
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Shadows.shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        BackendRule.settle();
        assertTrue(sure.isEnabled());
        assertTrue(a.findViewById(R.id.image_del).getHeight() > 0); // the picked picture's tile shows its delete mark
        LiveKit.shot(a.getWindow().getDecorView(), "anchor_publish.png");
        LiveKit.tap(sure);
        assertTrue(BackendRule.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        // The text goes through the content check before posting.
        String check = backend.requests("/qiutx-news/app/inspection/check").get(0).body;
        assertTrue(check, check.contains("今晚八点开播"));
        String body = backend.requests("/qiutx-news/app/post/posting").get(0).body;
        // The body must carry img/77.jpg, not the temp file's local path, along with the text and
        // the signed-in user id.
        assertTrue(body, body.contains("\"content\":\"今晚八点开播\"") && body.contains("\"userId\":\"700\"") && body.contains("img/77.jpg"));
        // A successful post finishes the screen.
        assertTrue(a.isFinishing());
    }

    /** A screen recreated while the picker is open (a rotation) does not open the picker a second time. */
    @Test
    public void pickerOpensOnceWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Opens the picker with a limit of 5 and an empty callback; only the started-for-result
        // intent is checked.
        AlbumVideoWrap.openAlbum(screen.get(), 5, new AlbumVideoCall() {
            @Override
            public void callBack(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> items) {
            }
        });
        assertTrue(Shadows.shadowOf(screen.get()).getNextStartedActivityForResult() != null);
        screen.recreate();
        // After the recreate the new activity has no started-for-result intent of its own, so the
        // picker was not started again.
        assertEquals(null, Shadows.shadowOf(screen.get()).getNextStartedActivityForResult());
    }

    @Test
    public void draftFileHoldingOtherClassesIsNotReadAndTheDraftTextStillOpens() throws Exception {
        // The draft file sits under external storage in a folder named after the package; a list
        // of Date objects puts a class other than the draft's own items into it.
        File draft = new File(android.os.Environment.getExternalStorageDirectory() + "/"
                + com.yb.ballworld.baselib.utils.AppUtils.getPackageName() + "/anchor_imageVideo");
        draft.getParentFile().mkdirs();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(draft))) {
            out.writeObject(new java.util.ArrayList<>(java.util.Collections.singletonList(new java.util.Date())));
        }
        // The flag and the two keys make the screen restore a draft with its text and one picture
        // name.
        SpUtil.put("anchordraftBoxHasData", true);
        SpUtil.put("anchorInputTextContent", "草稿文字");
        SpUtil.put("anchorImageVideoItemsJson", "[\"pic.jpg\"]");
        try {
            Activity a = route("/LIVE/AnchorPublishActivity", null);
            assertEquals("草稿文字", ((EditText) a.findViewById(R.id.et_community_content)).getText().toString());
            // The text comes back while submit stays disabled, so no picture from the file or from
            // the JSON was taken into the draft.
            assertFalse(a.findViewById(R.id.title_bar_sure).isEnabled());
        } finally {
            // Deleted in finally so the file is gone even when an assertion fails.
            draft.delete();
        }
    }

    @Test
    public void replayPlaysTheRecordAndWithoutAddressSaysSo() throws Exception {
        LiveVideoParams p = new LiveVideoParams();
        p.setTitle("德比回放");
        p.setPlayUrl("record/9.mp4");
        Activity a = route("/LIVE/LiveVideoActivity", p);
        assertEquals("德比回放", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        VideoView v = a.findViewById(R.id.videoView);
        // The play url from the params reaches the player unchanged, and playback has started.
        assertEquals("record/9.mp4", v.getmUrl());
        assertTrue(v.isPlaying());
        LiveKit.shot(a.getWindow().getDecorView(), "replay.png");
        // Params with no play url give the 暂无回放地址 toast; only the toast is checked.
        route("/LIVE/LiveVideoActivity", new LiveVideoParams());
        assertEquals("暂无回放地址", ShadowToast.getTextOfLatestToast());
    }
}
