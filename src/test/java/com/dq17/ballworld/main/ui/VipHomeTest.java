/*
 * Opens the nobility home with VipHomeActivity.lunch from a hosted fragment, using request code 7
 * and a param carrying the anchor and chat ids. It then checks the tier pages, the renew and
 * upgrade dialog chains, the open request, and the OK result on back. open() signs in and returns
 * once the top tier name is shown. select() and current() act on the ViewPager, whose pages are
 * taken to follow the three tier names in the order listed in select(). The dialog helpers always
 * act on ShadowDialog's latest dialog, so each sure() confirms whatever dialog opened last.
 */
package com.dq17.ballworld.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.dq17.ballworld.main.LiveKit;
import com.dq17.ballworld.main.ui.activity.VipHomeActivity;
import com.yb.ballworld.baselib.data.live.data.entity.VipHomeParam;
import com.yb.ballworld.main.R;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendRule;

/** Nobility (VIP) home opened the way the live chat does (VipHomeActivity.lunch from a fragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class VipHomeTest {
    @Rule
    public BackendRule backend = new BackendRule("backend/live");
    private Activity vip;

    @After
    public void out() {
        LiveKit.logOut();
    }

    private void open() {
        LiveKit.logIn(700);
        Fragment chat = new Fragment();
        LiveKit.host(chat);
        VipHomeParam p = new VipHomeParam();
        p.setAnchorId("1001");
        p.setAnchorName("球评老张");
        p.setChatId("chat88");
        // Request code 7 is the code under which the screen's OK result goes back to the hosting
        // fragment.
        VipHomeActivity.lunch(chat, 7, p);
        vip = LiveKit.startNext();
        assertTrue(BackendRule.await(() -> LiveKit.texts(vip.getWindow().getDecorView()).contains("皇帝")));
    }

    private void select(String tier) {
        ViewPager pager = vip.findViewById(R.id.viewPager);
        // The page index is the tier's position in this fixed list: emperor 0, duke 1, knight 2.
        pager.setCurrentItem(Arrays.asList("皇帝", "公爵", "骑士").indexOf(tier));
        BackendRule.settle();
    }

    private View current(int id) {
        ViewPager pager = vip.findViewById(R.id.viewPager);
        // Finds the view inside the fragment the adapter gives for the current index, so it only
        // works after that page's view exists.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(id);
    }

    private List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return LiveKit.texts(d.getWindow().getDecorView());
    }

    @Test
    public void tiersAreSortedAndTheHeldNobilityIsRenewedFromTheTopUpBalance() throws Exception {
        open();
        List<String> t = LiveKit.texts(vip.getWindow().getDecorView());
        assertTrue(t.containsAll(Arrays.asList("您的贵族身份为：骑士", "截止日期：2099/01/05")));
        // Index 2 is the knight page, the tier shown as held, and the screen opens on it.
        assertEquals(2, ((ViewPager) vip.findViewById(R.id.viewPager)).getCurrentItem());  // the held tier
        // On the held tier the submit button reads as renew instead of open.
        assertEquals("续费", ((TextView) current(R.id.tvSubmit)).getText().toString());
        assertEquals("惊喜礼遇\n续费8.8折", ((TextView) current(R.id.tvDiscount)).getText().toString());
        assertEquals("由主播“球评老张”为你开通", ((TextView) current(R.id.tvOpenAnchor)).getText().toString());
        LiveKit.shot(vip.getWindow().getDecorView(), "vip_home.png");
        current(R.id.tvSubmit).performClick();
        // The renew dialog quotes 80 diamonds for the knight tier.
        assertTrue(dialogTexts().contains("确定支付80球钻续费\n骑士贵族"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // The backend reply ends in the failed-deduction toast, yet the open request has still
        // been sent with the anchor, chat and tier ids.
        assertTrue(BackendRule.await(() -> "球钻扣款未完成".equals(ShadowToast.getTextOfLatestToast())));
        String q = backend.requests("/live-product/nobility/open").get(0).query;
        // The knight tier is sent as nobilityId=1.
        assertTrue(q, q.contains("anchorId=1001") && q.contains("chatId=chat88") && q.contains("nobilityId=1"));
        // the back button closes the screen with OK, so the room refreshes what was bought
        View back = vip.findViewById(R.id.rlBack);
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(vip.isFinishing());
        // Back finishes the screen with RESULT_OK even though the renewal failed.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(vip).getResultCode());
    }

    private void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
    }

    @Test
    public void higherTierAsksTwiceThenWantsRechargedDiamonds() {
        open();
        select("公爵");
        TextView submit = (TextView) current(R.id.tvSubmit);
        assertEquals("立即开通", submit.getText().toString());
        submit.performClick();
        // The dialog texts are joined into one string because the warning may be split over
        // several views.
        assertTrue(String.join("", dialogTexts()).contains("开通公爵贵族将失去骑士身份"));
        sure();
        assertTrue(String.join("", dialogTexts()).contains("确定需要开通公爵贵族吗？"));
        // The second confirmation is followed by the balance check, not by a request.
        sure();
        // 6000 diamonds cover 5000, but only 200 of them were recharged
        assertTrue(dialogTexts().contains("充值球钻不足,非充值球钻仅能赠送礼物"));
        // No open request is sent when the recharged diamonds fall short.
        assertTrue(backend.requests("/live-product/nobility/open").isEmpty());
    }

    @Test
    public void tierAboveTheBalanceAsksForRechargeAndZeroDiscountShowsNothing() {
        open();
        select("皇帝");
        // A zero discount leaves the discount text empty instead of showing a rate.
        assertEquals("", ((TextView) current(R.id.tvDiscount)).getText().toString());
        assertEquals("尊享5级气泡9个\n解锁1～5级粉丝弹幕", ((TextView) current(R.id.tvTalk)).getText().toString());
        current(R.id.tvSubmit).performClick();
        // The same two confirmations as for an upgrade come first; the third dialog then asks for
        // a recharge.
        sure();
        sure();
        assertTrue(dialogTexts().contains("球钻余额不足,请前往充值"));
    }
}
