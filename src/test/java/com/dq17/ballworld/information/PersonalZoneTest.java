/*
 * Hosts each tab of a user's or an anchor's personal zone through the route or factory the
 * homepage uses, with the zone's parameters. It then checks the rows each tab shows from the
 * "backend/info" fixtures. Several tests climb from a shown title to the row view that owns the
 * click, tap it, and check the NEWS_ID extra of the screen it opens. Two tests post LiveEventBus
 * events to a hosted tab and check that its list adds or drops a row. Before each tap, started
 * intents are cleared and the static lastClickTime of OnMultiClickListener is zeroed.
 */
package com.dq17.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dq17.ballworld.information.ui.personal.view.community.PersonalPostCollectionFragment;
import com.dq17.ballworld.information.ui.personal.view.community.PersonalPostReplyFragment;
import com.dq17.ballworld.information.ui.personal.view.info.InfoZoneCollectionFragmentNew;
import com.dq17.ballworld.information.ui.personal.view.info.InfoZoneFootprintFragment;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.ZoneParams;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testsupport.BackendRule;

/** The personal zone tabs as the user's homepage builds them through their routes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalZoneTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Before
    public void reset() throws Exception {
        InfoTests.reset(0);
    }

    @Test
    public void homepagePostsAndCommentsTabs() throws Exception {
        // The params go in as a single Serializable that carries the user id, the tab index and
        // the parent hash code.
        Fragment posts = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", new ZoneParams().setUserId("7").setIndex(0).setParentHashCode(1)).navigation();
        AppCompatActivity a = InfoTests.host(posts);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Pending post")));
        InfoTests.shot(a.getWindow().getDecorView(), "posts");
        // The post list is requested for the zone's user, id 7.
        assertTrue(backend.requests("/qiutx-news/app/post/space/list").get(0).query.contains("userId=7"));
        // Unlike the posts tab, this tab takes its settings as separate string, int and boolean
        // extras instead of a params object.
        Fragment comments = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZoneCommentFragment")
                .withString("personal_user_id", "7").withString("personal_user_name", "Ed").withInt("index", 1)
                .withInt("parentHashCode", 1).withBoolean("isHomePageCommen", true).navigation();
        AppCompatActivity b = InfoTests.host(comments);
        assertTrue(BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains("Goal clip")));
        List<String> t = InfoTests.texts(b.getWindow().getDecorView());
        assertTrue(t.contains("Great game"));
        // the comment row is laid out with a like control, and its quoted article opens that article
        View reply = InfoTests.find(b.getWindow().getDecorView(), "Great game");
        // The loop climbs until the view contains a bubbleLayout, that is, up to the comment row
        // that holds the quoted article.
        View row = reply;
        while (row.findViewById(R.id.bubbleLayout) == null) row = (View) row.getParent();
        // A measured reply and a like area wider than zero show the row was laid out with its like
        // control.
        assertTrue(reply.getHeight() > 0 && row.findViewById(R.id.lyPraise).getWidth() > 0);
        // Zeroing lastClickTime keeps an earlier click in this run from affecting the one that
        // follows.
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        row.findViewById(R.id.bubbleLayout).performClick();
        // n1 is the id of the article the comment quotes in the fixture.
        assertEquals("n1", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("NEWS_ID"));
    }

    @Test
    public void anchorDynamicsAndRecordsTabs() throws Exception {
        // The chained setters end on a type that needs the cast back to AnchorZoneParams. The same
        // object configures both anchor tabs below.
        AnchorZoneParams p = (AnchorZoneParams) new AnchorZoneParams().setAnchorId("70").setUserId("7").setIndex(0).setParentHashCode(2);
        Fragment dyn = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment").withSerializable("params", p).navigation();
        AppCompatActivity a = InfoTests.host(dyn);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Thanks all")));
        // The dynamics list is requested by anchor id 70, not by user id 7.
        assertTrue(backend.requests("/qiutx-news/app/post/anchor/list").get(0).query.contains("anchorId=70"));
        Fragment rec = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorRecordFragment").withSerializable("params", p).navigation();
        AppCompatActivity b = InfoTests.host(rec);
        assertTrue(BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains("Derby watch-along")));
        // The record row also shows the time text 01:45 from the fixture.
        assertTrue(InfoTests.texts(b.getWindow().getDecorView()).contains("01:45"));
    }

    @Test
    public void publicationsFootprintAndRepliesTabs() throws Exception {
        // Logs in as user 5 while viewing user 7's publications.
        InfoTests.login(5);
        // type -1, index 0, the homepage flag and the parent hash code all go in as plain extras.
        Fragment pub = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                .withString("personal_user_id", "7").withInt("type", -1).withInt("index", 0)
                .withBoolean("isHomePageJump", true).withInt("parentHashCode", 1).navigation();
        AppCompatActivity a = InfoTests.host(pub);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("My clip")));
        assertTrue(InfoTests.texts(a.getWindow().getDecorView()).contains("My match diary"));
        // both rows open their news from the area around their title
        assertEquals(R.id.rl_root_view, clickableAround(a, "My clip").getId());
        // The text row's tap target is rl_root_view, while the image row's tap target is
        // rl_root_view_img.
        View diary = clickableAround(a, "My match diary");
        assertEquals(R.id.rl_root_view_img, diary.getId());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.yb.ballworld.common.utils.OnMultiClickListener.class, "lastClickTime", 0L);
        diary.performClick();
        // a3 is the diary's news id in the fixture.
        assertEquals("a3", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("NEWS_ID"));
        // The footprint list holds both a text row and a video row, which are checked one after
        // the other below.
        AppCompatActivity b = InfoTests.host(InfoZoneFootprintFragment.newInstance("5", 0, 1));
        assertTrue(BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains("Goal clip")));
        assertTrue(InfoTests.texts(b.getWindow().getDecorView()).contains("Derby ends 2-1"));
        // the title of a row sits in the row's click area, which opens the news
        View row = clickableAround(b, "Derby ends 2-1");
        // Here too the text row's click area is rl_root_view_img, found by climbing from its
        // title.
        assertEquals(R.id.rl_root_view_img, row.getId());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        row.performClick();
        assertEquals("n1", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("NEWS_ID"));
        // the video row has its player room and share control; a tap on its title opens the video
        View clip = InfoTests.find(b.getWindow().getDecorView(), "Goal clip");
        // The loop climbs until the view contains a player_container, that is, up to the whole
        // video row.
        View clipRow = clip;
        while (clipRow.findViewById(R.id.player_container) == null) clipRow = (View) clipRow.getParent();
        // Heights above zero show the player area was laid out, not merely present in the layout.
        assertTrue(clip.getHeight() > 0 && clipRow.findViewById(R.id.player_container).getHeight() > 0);
        assertTrue(clipRow.findViewById(R.id.rl_share_root_view).getWidth() > 0);
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        // The loop below climbs from the title to ll_root_view_video, the view whose tap opens the
        // video with id v1.
        View clipHead = clip;
        while (clipHead.getId() != R.id.ll_root_view_video) clipHead = (View) clipHead.getParent();
        clipHead.performClick();
        Intent video = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("v1", video.getStringExtra("NEWS_ID"));
        // The replies tab is built through its factory, and its request carries userId=7.
        AppCompatActivity c = InfoTests.host(PersonalPostReplyFragment.newInstance(new ZoneParams().setUserId("7")));
        assertTrue(BackendRule.await(() -> InfoTests.texts(c.getWindow().getDecorView()).contains("Agree with you")));
        assertTrue(backend.requests("/qiutx-news/app/post/space/reply").get(0).query.contains("userId=7"));
    }

    @Test
    public void ownRepliesTabShowsANewCommentAfterItsFirstPage() throws Exception {
        // Logs in as user 7, the zone's own user, before the tab loads.
        InfoTests.login(7);
        AppCompatActivity a = InfoTests.host(PersonalPostReplyFragment.newInstance(new ZoneParams().setUserId("7")));
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Agree with you")));
        CommunityPost mine = new CommunityPost();
        mine.content = "Me too";
        // The event is posted only after the first page has shown, so the new comment is added to
        // a list that is already filled.
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).post(mine);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Me too")));
    }

    @Test
    public void collectedPostsTabDropsAPostDeletedByAnAdmin() throws Exception {
        AppCompatActivity a = InfoTests.host(PersonalPostCollectionFragment.newInstance(new ZoneParams().setUserId("7")));
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Kept post")));
        // The admin delete event carries a post id. After it, the row with "Kept post" is gone
        // while the other post stays.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).post("p8");
        assertTrue(BackendRule.await(() -> !InfoTests.texts(a.getWindow().getDecorView()).contains("Kept post")));
        assertTrue(InfoTests.texts(a.getWindow().getDecorView()).contains("Who wins tonight?"));
    }

    /** The collection list of the "_2" rows (nothing in the app hosts it): a row of every layout, laid out, opening its detail. */
    @Test
    public void collectionRowsOfEveryLayout() throws Exception {
        InfoTests.login(5);
        // Logs in as user 5, the same user whose collection is listed.
        AppCompatActivity a = InfoTests.host(InfoZoneCollectionFragmentNew.newInstance("5", false, 0, 1));
        View root = a.getWindow().getDecorView();
        List<String> titles = Arrays.asList("Cup final preview", "Best saves gallery", "Late winner clip", "Coach interview");
        // Only the first title is awaited here; the rest are checked after the full-size layout.
        assertTrue(BackendRule.await(() -> InfoTests.texts(root).contains(titles.get(0))));
        // laid out on a full screen (the test window is smaller), every row shows
        InfoTests.shot(root, "collection_rows");
        // The shot above laid the tree out at 1080 by 1920, which is what brings every row into
        // the list before all titles are checked.
        assertTrue(InfoTests.texts(root).toString(), InfoTests.texts(root).containsAll(titles));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            types.add(rv.getChildViewHolder(row).getItemViewType());
            // Each child must have a height and end within the list, so no row is cut off at the
            // bottom.
            assertTrue(row.getHeight() > 0 && row.getBottom() <= rv.getHeight());
        }
        // View types 1, 3, 5 and 6 must all be present among the laid-out rows.
        assertTrue(types.containsAll(Arrays.asList(1, 3, 5, 6)));
        for (String t : titles) assertTrue(t, InfoTests.find(rv, t).getHeight() > 0);
        // the removed clip offers its delete button
        View removed = rowOf(rv, "Late winner clip");
        // The delete control must be both shown and measured, not merely present in the layout.
        assertTrue(removed.findViewById(R.id.rlDelete).isShown() && removed.findViewById(R.id.rlDelete).getHeight() > 0);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ReflectionHelpers.setStaticField(OnMultiClickListener.class, "lastClickTime", 0L);
        // The gallery row's tap target is ll_root_view_multi, and c2 is its news id.
        rowOf(rv, "Best saves gallery").findViewById(R.id.ll_root_view_multi).performClick();
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("c2", i.getStringExtra("NEWS_ID"));
    }

    /**
     * Searches only the RecyclerView's attached children for the one that contains the title. A
     * missing title fails the test with the title as the message.
     */
    private static View rowOf(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (InfoTests.find(rv.getChildAt(i), title) != null) return rv.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    /** The nearest clickable view around the view showing text. */
    private static View clickableAround(AppCompatActivity a, String text) {
        // Starts from the view that shows exactly this text and climbs parents until one is
        // clickable, which may be the view itself.
        View v = InfoTests.find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }
}
