/*
 * Robolectric tests of the micro-video feed and the vertical player, answered from
 * backend/material. The feed fragment is hosted, and a tapped video opens the player activity.
 * MaterialTests.clearStarts, next and started capture the activity starts the app makes. Each test
 * then checks the served texts and the recorded requests: page bodies, view reports, follow,
 * delete, downloads and comment likes. The helpers play and shownChild open the player and pick
 * out the page it actually shows, because the player's list can keep more than one page attached.
 */
package com.dq17.ballworld.micro_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.material.MaterialTests;
import com.dq17.ballworld.micro_video.fragment.MicroVideoHomeFragment;
import com.dq17.ballworld.micro_video.util.MicroVideoParams;
import com.yb.ballworld.information.R;

import android.content.Intent;
import android.net.Uri;

import com.dq17.ballworld.micro_video.fragment.MicroVideoReleaseFragment;
import com.dq17.ballworld.micro_video.fragment.MicroVideoZoneFragment;
import com.yb.ballworld.information.data.PersonalInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendRule;

/** The micro-video feed (a news tab) and the vertical player it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroVideoTest {
    /**
     * Every request the screens make is recorded here, and the assertions check paths, queries and
     * JSON bodies against it.
     */
    @Rule public BackendRule backend = new BackendRule("backend/material");

    @Before
    public void setUp() {
        MaterialTests.login();
        // Drops any activity starts recorded before, so next() and started() only see starts made
        // by this test.
        MaterialTests.clearStarts();
        // MicroVideoParams keeps a static reference, and clearing it stops one test's player state
        // from carrying into the next.
        MicroVideoParams.setReference(null);
    }

    /** The feed, then the player opened on the tapped video. */
    private Activity play(String tapText) {
        // Waits for the first title before tapping, because the tap searches the shown texts;
        // next() then starts the activity the tap asked for, and settle lets its first page load.
        FragmentActivity host = MaterialTests.host(MicroVideoHomeFragment.newInstance());
        assertTrue(BackendRule.await(() -> MaterialTests.texts(host).contains("绝杀瞬间")));
        MaterialTests.tap(host.getWindow().getDecorView(), tapText);
        Activity a = MaterialTests.next();
        BackendRule.settle();
        return a;
    }

    private static View shownChild(Activity a, int id) {
        // rvVideo is the player's vertical list of pages.
        RecyclerView rv = a.findViewById(R.id.rvVideo);
        // Returns the view with this id from the first attached page where it is shown, so a test
        // acts on the visible page and not on a neighbour kept attached off screen.
        for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i).findViewById(id).isShown()) return rv.getChildAt(i).findViewById(id);
        // Fails the test instead of returning null when no attached page shows the id.
        throw new AssertionError("no page shows " + id);
    }

    @Test
    public void feedOpensPlayerThatCountsAndFollows() {
        FragmentActivity host = MaterialTests.host(MicroVideoHomeFragment.newInstance());
        assertTrue(BackendRule.await(() -> MaterialTests.texts(host).contains("绝杀瞬间")));
        // The feed screenshot is taken only after the first title is on screen.
        MaterialTests.shot(host, "micro_feed");
        // titles, likes and views (in 10 000s); the untitled video still shows its counts
        assertTrue(MaterialTests.texts(host).startsWith("绝杀瞬间|12|1.5万|0|8|"));
        // The first page asks for 15 items with an empty notIds; the load-more test checks that
        // the second request lists the ids already shown.
        assertEquals("{\"pageSize\":\"15\",\"pageNum\":\"1\",\"notIds\":[]}", backend.requests("/qiutx-news/app/v2/micro/videor/page").get(0).body);
        MaterialTests.tap(host.getWindow().getDecorView(), "绝杀瞬间");
        Activity a = MaterialTests.next();
        // Opening a video sends one view report for it, and waiting on that request shows the
        // player has bound the tapped page.
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/micro/views/v1").size() == 1));
        // The player shows the counts served for the tapped video, and its author and title
        // follow.
        assertTrue(MaterialTests.texts(a).contains("|12|3|"));
        assertTrue(MaterialTests.texts(a).contains("|球迷甲|绝杀瞬间|"));
        MaterialTests.shot(a, "micro_player");
        // following the author of someone else's video
        View follow = shownChild(a, R.id.follow_attention);
        // Clicks the follow control of the visible page.
        MaterialTests.click(follow);
        // The control turns selected only once the follow has been answered, so the test waits for
        // it.
        assertTrue(BackendRule.await(follow::isSelected));
        // Exactly one follow request goes to attention/31, so a repeated click would show here.
        assertEquals(1, backend.requests("/qiutx-news/app/post/attention/31").size());
    }

    @Test
    public void lastVideoLoadsMoreAndOwnVideoCanBeDeleted() {
        // Opens the player on the untitled video, found by its count text "8"; that video is the
        // second and last item of the first feed page.
        Activity a = play("8");
        // the last video of the page asks for the next page without the ones shown
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/v2/micro/videor/page").size() == 2));
        // Worked example: pageNum goes from 1 to 2, and notIds holds v1 and v2, the two ids
        // already shown, so the next page leaves them out.
        assertEquals("{\"pageSize\":\"15\",\"pageNum\":\"2\",\"notIds\":[\"v1\",\"v2\"]}", backend.requests("/qiutx-news/app/v2/micro/videor/page").get(1).body);
        // Opening v2 sent exactly one view report for it.
        assertEquals(1, backend.requests("/qiutx-news/app/micro/views/v2").size());
        // own video: the more menu instead of share, with delete
        assertEquals(View.GONE, shownChild(a, R.id.ivMore).getRootView().findViewById(R.id.llShare).getVisibility());
        MaterialTests.click(shownChild(a, R.id.ivMore));
        // The more menu is a dialog, and its delete item is tapped by its text.
        MaterialTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // Delete asks for confirmation first, and tvSure accepts it.
        MaterialTests.dialogTap(R.id.tvSure);
        // Only the confirmed delete sends the request, once.
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/news/delete/v2").size() == 1));
    }

    /** The share sheet's save item downloads the video to /douqiu once; saving it again only says it is saved. */
    @Test
    public void shareSheetSavesVideoOnce() throws Exception {
        // Grants the storage permissions first, so saving goes straight to the download and does
        // not stop at a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity a = play("绝杀瞬间");
        MaterialTests.click(shownChild(a, R.id.ivShare));
        // The save item of the share sheet starts the download.
        MaterialTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        String saved = a.getString(R.string.info_video_save_to_local);
        // The save toast shows only after the file is written, so waiting on it means the file can
        // be checked.
        assertTrue(BackendRule.await(() -> ShadowToast.showedToast(saved)));
        // Saving writes into the douqiu folder under external storage; exactly one file means the
        // video was written once.
        File[] files = new File(Environment.getExternalStorageDirectory(), "douqiu").listFiles();
        assertEquals(1, files.length);
        // The file holds exactly the bytes served for /dl/v1.mp4.
        assertEquals("mp4-bytes", new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
        // The save also broadcasts a media-scanner intent whose data is the Uri of the saved file.
        assertEquals(Uri.fromFile(files[0]), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get().getData());
        // The toast count is taken before the second save so that it can be compared after.
        int toasts = ShadowToast.shownToastCount();
        MaterialTests.click(shownChild(a, R.id.ivShare));
        MaterialTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        BackendRule.settle();
        // The second save adds exactly one toast, and it has the same "saved" text.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        // The download path was still requested only once, so the file already saved stops a
        // second download.
        assertEquals(1, backend.requests("/dl/v1.mp4").size());
    }

    /** My works (type 1) as a grid of like counts; a deleted one is marked, tapping one opens the player on that list. */
    @Test
    @SuppressWarnings("unchecked")
    public void myMicroVideosListAndOpen() {
        PersonalInfo me = new PersonalInfo();
        me.setUserId("7");
        // Lists user 7's works with TYPE_ZUO_PING, which reaches the query as type=1.
        FragmentActivity host = MaterialTests.host(MicroVideoReleaseFragment.newInstance(me, MicroVideoZoneFragment.TYPE_ZUO_PING));
        // Waits for the first cell's like count, which is shown in units of 10 000.
        assertTrue(BackendRule.await(() -> MaterialTests.texts(host).contains("1.5万")));
        MaterialTests.shot(host, "micro_my_videos");
        // likes in 10 000s; an empty count shows 0
        assertTrue(MaterialTests.texts(host).startsWith("1.5万|0|3|"));
        String q = backend.requests("/qiutx-news/app/query/video/personal").get(0).query;
        // The personal video query carries the author, the type and page 1.
        assertTrue(q, q.contains("authorId=7") && q.contains("type=1") && q.contains("pageNum=1"));
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        // The cell at index 1 shows the iv_danmage mark and the cell at index 0 does not.
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_danmage).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_danmage).getVisibility());
        // Taps the cell whose count shows 3, the third cell; MaterialTests.started then returns
        // the intent it asked to start without building the activity.
        MaterialTests.tap(host.getWindow().getDecorView(), "3");
        Intent i = MaterialTests.started();
        // Only the last part of the class name is compared, so the package of the player activity
        // does not matter.
        assertEquals("MicroVideoActivity", i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Map<String, String> p = (Map<String, String>) i.getSerializableExtra("params");
        // Worked example of the params map passed to the player: frome 2, type 1, authorId 7,
        // pageNum 2, load more off, reset on, and position 2, which is the index of the tapped
        // third cell.
        assertEquals("2|1|7|2|false|true|2", p.get("frome") + "|" + p.get("type") + "|" + p.get("authorId") + "|" + p.get("pageNum")
                + "|" + p.get("isEnableLoadMore") + "|" + p.get("isReset") + "|" + p.get("position"));
    }

    /** The comments sheet of a video: a comment row shows, and its like control takes a tap. */
    @Test
    public void commentsSheetShowsCommentsAndSendsALike() {
        Activity a = play("绝杀瞬间");
        // The comment button of the visible page opens the bottom sheet as a dialog.
        MaterialTests.click(shownChild(a, R.id.ivComment));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Waits until the sheet has loaded the served comment row.
        assertTrue(BackendRule.await(() -> MaterialTests.texts(sheet.getWindow().getDecorView()).contains("Ann|好球|")));
        MaterialTests.shot(a, "micro_comments");
        // The first row of the sheet's list is the comment shown above.
        View row = ((RecyclerView) sheet.findViewById(R.id.dialog_bottomsheet_rv_lists)).getChildAt(0);
        assertTrue(row.findViewById(R.id.tv_reply_more).isShown());
        View like = row.findViewById(R.id.ll_like);
        // A non-zero size shows that the like control is laid out, so the click lands on it.
        assertTrue(like.getWidth() > 0 && like.getHeight() > 0);
        MaterialTests.click(like);
        // The like is sent once, to comment/like/51.
        assertTrue(BackendRule.await(() -> backend.requests("/qiutx-news/app/news/comment/like/51").size() == 1));
    }
}
