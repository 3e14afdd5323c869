package com.dq17.ballworld.information;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.ZoneParams;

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

    @Test
    public void homepagePostsAndCommentsTabs() throws Exception {
        Fragment posts = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", new ZoneParams().setUserId("7").setIndex(0).setParentHashCode(1)).navigation();
        AppCompatActivity a = InfoTests.host(posts);
        BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Pending post"));
        InfoTests.shot(a.getWindow().getDecorView(), "j73_posts");
        System.out.println(InfoTests.texts(a.getWindow().getDecorView()));
        assertTrue(backend.requests("/qiutx-news/app/post/space/list").get(0).query.contains("userId=7"));
        Fragment comments = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZoneCommentFragment")
                .withString("personal_user_id", "7").withString("personal_user_name", "Ed").withInt("index", 1)
                .withInt("parentHashCode", 1).withBoolean("isHomePageCommen", true).navigation();
        AppCompatActivity b = InfoTests.host(comments);
        BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains("Goal clip"));
        List<String> t = InfoTests.texts(b.getWindow().getDecorView());
        System.out.println(t);
        assertTrue(t.contains("Great game"));
    }

    @Test
    public void anchorDynamicsAndRecordsTabs() throws Exception {
        AnchorZoneParams p = (AnchorZoneParams) new AnchorZoneParams().setAnchorId("70").setUserId("7").setIndex(0).setParentHashCode(2);
        Fragment dyn = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment").withSerializable("params", p).navigation();
        AppCompatActivity a = InfoTests.host(dyn);
        BackendRule.await(() -> InfoTests.texts(a.getWindow().getDecorView()).contains("Thanks all"));
        assertTrue(backend.requests("/qiutx-news/app/post/anchor/list").get(0).query.contains("anchorId=70"));
        Fragment rec = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorRecordFragment").withSerializable("params", p).navigation();
        AppCompatActivity b = InfoTests.host(rec);
        BackendRule.await(() -> InfoTests.texts(b.getWindow().getDecorView()).contains("Derby watch-along"));
        System.out.println(InfoTests.texts(b.getWindow().getDecorView()));
        assertTrue(InfoTests.texts(b.getWindow().getDecorView()).contains("01:45"));
    }
}
