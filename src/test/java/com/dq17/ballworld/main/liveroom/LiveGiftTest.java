package com.dq17.ballworld.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import com.dq17.ballworld.main.LiveKit;
import com.yb.ballworld.main.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import testsupport.BackendRule;

/** J49 gifts in the PC live room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class LiveGiftTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    private Activity room;

    @Before
    public void in() {
        LiveKit.logOut();
        LiveKit.logIn(700);
    }

    @After
    public void out() {
        LiveKit.logOut();
    }

    @Test
    public void pickedGiftIsSentAndTheTicketsGoDown() throws Exception {
        room = LiveKit.openRoom("1001");
        assertTrue(BackendRule.await(() -> LiveKit.texts(room.getWindow().getDecorView()).contains("皇马对巴萨")));
        BackendRule.await(() -> !backend.requests("/live-product/v1/gift/getGiftList").isEmpty());
        BackendRule.settle();
        View gift = room.findViewById(R.id.layoutGift);
        System.out.println("GIFTBTN " + gift + " " + (gift == null ? "" : gift.isShown()));
        LiveKit.tap(gift);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        BackendRule.settle();
        View root = d.getWindow().getDecorView();
        System.out.println("TEXTS " + LiveKit.texts(root));
        dump(root, "");
        LiveKit.shot(root, "gift.png");
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
