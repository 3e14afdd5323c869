package com.dq17.ballworld.information;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.dq17.ballworld.information.ui.community.view.CommunityHotFragmentNew;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.helper.PersonalInfoHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.BackendRule;

/** J71: a news admin bans a post's author, sees the ban history and deletes a post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlockTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/info");

    @Test
    public void adminBansSeesHistoryAndDeletes() throws Exception {
        InfoTests.login(5);
        AppCompatActivity a = InfoTests.host(CommunityHotFragmentNew.newInstance());
        PersonalInfoHelper.getInstance().init(a);
        BackendRule.await(() -> a.findViewById(R.id.ivShowBlock) != null && a.findViewById(R.id.ivShowBlock).isShown());
        a.findViewById(R.id.ivShowBlock).performClick();
        PopupWindow pop = InfoTests.popup();
        pop.getContentView().findViewById(R.id.tvBlock).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) d.findViewById(R.id.llOptions)).getChildAt(5).performClick();
        d.findViewById(R.id.tvSure).performClick();
        BackendRule.await(() -> !backend.requests("/qiutx-news/app/post/banned").isEmpty());
        String body = backend.requests("/qiutx-news/app/post/banned").get(0).body;
        assertTrue(body, body.contains("\"postId\":\"p1\"") && body.contains("\"bannedType\":\"1\""));
        a.findViewById(R.id.ivShowBlock).performClick();
        InfoTests.popup().getContentView().findViewById(R.id.tvBlock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvHistory).performClick();
        Activity h = InfoTests.started();
        BackendRule.await(() -> InfoTests.texts(h.getWindow().getDecorView()).contains("2024-05-01 10:20"));
        List<String> t = InfoTests.texts(h.getWindow().getDecorView());
        System.out.println(t);
        assertTrue(t.contains("bad"));
        a.findViewById(R.id.ivShowBlock).performClick();
        InfoTests.popup().getContentView().findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        BackendRule.await(() -> !InfoTests.texts(a.getWindow().getDecorView()).contains("Who wins tonight?"));
        String del = backend.requests("/qiutx-news/app/post/admin/delete").get(0).body;
        assertTrue(del, del.contains("\"itemType\":\"1\""));
    }
}
