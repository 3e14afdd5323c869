package com.dq17.ballworld.information;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.information.ui.personal.view.community.PersonalPostReplyFragment;
import com.dq17.ballworld.information.ui.personal.view.info.InfoZoneFootprintFragment;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.ZoneParams;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testsupport.BackendRule;

/** J73: the personal zone tabs as the user's homepage builds them through their routes. */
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
        Fragment posts = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", new ZoneParams().setUserId("7").setIndex(0).setParentHashCode(1)).navigation();
        AppCompatActivity a = InfoTests.host(posts);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Pending post")));
        InfoTests.shot(a.getWindow().getDecorView(), "j73_posts");
        assertTrue(backend.requests("/qiutx-news/app/post/space/list").get(0).query.contains("userId=7"));
        Fragment comments = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZoneCommentFragment")
                .withString("personal_user_id", "7").withString("personal_user_name", "Ed").withInt("index", 1)
                .withInt("parentHashCode", 1).withBoolean("isHomePageCommen", true).navigation();
        AppCompatActivity b = InfoTests.host(comments);
        assertTrue(BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains("Goal clip")));
        List<String> t = InfoTests.texts(b.getWindow().getDecorView());
        assertTrue(t.contains("Great game"));
    }

    @Test
    public void anchorDynamicsAndRecordsTabs() throws Exception {
        AnchorZoneParams p = (AnchorZoneParams) new AnchorZoneParams().setAnchorId("70").setUserId("7").setIndex(0).setParentHashCode(2);
        Fragment dyn = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment").withSerializable("params", p).navigation();
        AppCompatActivity a = InfoTests.host(dyn);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Thanks all")));
        assertTrue(backend.requests("/qiutx-news/app/post/anchor/list").get(0).query.contains("anchorId=70"));
        Fragment rec = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorRecordFragment").withSerializable("params", p).navigation();
        AppCompatActivity b = InfoTests.host(rec);
        assertTrue(BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains("Derby watch-along")));
        assertTrue(InfoTests.texts(b.getWindow().getDecorView()).contains("01:45"));
    }

    @Test
    public void publicationsFootprintAndRepliesTabs() throws Exception {
        InfoTests.login(5);
        Fragment pub = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                .withString("personal_user_id", "7").withInt("type", -1).withInt("index", 0)
                .withBoolean("isHomePageJump", true).withInt("parentHashCode", 1).navigation();
        AppCompatActivity a = InfoTests.host(pub);
        assertTrue(BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("My clip")));
        assertTrue(InfoTests.texts(a.getWindow().getDecorView()).contains("My match diary"));
        AppCompatActivity b = InfoTests.host(InfoZoneFootprintFragment.newInstance("5", 0, 1));
        assertTrue(BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains("Goal clip")));
        assertTrue(InfoTests.texts(b.getWindow().getDecorView()).contains("Derby ends 2-1"));
        AppCompatActivity c = InfoTests.host(PersonalPostReplyFragment.newInstance(new ZoneParams().setUserId("7")));
        assertTrue(BackendRule.await(() -> InfoTests.texts(c.getWindow().getDecorView()).contains("Agree with you")));
        assertTrue(backend.requests("/qiutx-news/app/post/space/reply").get(0).query.contains("userId=7"));
    }
}
