package com.dq17.ballworld.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.Rule;
import com.yb.ballworld.user.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchExplore {
    @Rule public BackendRule backend = new BackendRule("backend/user");

    static void dump(View v, String indent) {
        String text = v instanceof TextView ? " text='" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { if (v.getId() != View.NO_ID) id = " id=" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) {}
        System.out.println("[x]" + indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight() + (v.getVisibility()==View.VISIBLE?"":" HIDDEN" + v.getVisibility()));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @org.junit.Before public void log(){ org.robolectric.shadows.ShadowLog.stream = System.out; }
    @Test
    public void msg() {
        UserTests.login();
        android.app.Activity a = UserTests.start(com.dq17.ballworld.user.ui.account.activity.UserMyMessageActivity.class, null);
        BackendRule.settle();
        dump(a.getWindow().getDecorView(), "");
        a = UserTests.start(com.dq17.ballworld.user.ui.account.activity.WalletActivity.class, null);
        BackendRule.settle();
        dump(a.getWindow().getDecorView(), "");
        backend.requests().forEach(r -> System.out.println("[x] " + r));
        UserTests.logout();
    }
}
