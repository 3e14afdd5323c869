/*
 * Exercises the wallet screen's recharge flow: choosing and validating the amount, picking a
 * channel, the order page that follows a recharge, the web wallet opened for H5 channels, and the
 * recharge and spend records. setUp logs in, starts WalletActivity with a uid and a balance in
 * cents, and waits until the channel list has loaded, so every test begins on a filled screen.
 * Requests are checked by path and body on the backend rule, and the activities the screen opens
 * are picked up with UserTests.next.
 */
package com.dq17.ballworld.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dq17.ballworld.user.UserTests;
import com.dq17.ballworld.user.provider.WalletJsInterface;
import com.dq17.ballworld.user.ui.account.activity.WalletActivity;
import com.yb.ballworld.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendRule;

/** Wallet and recharge (Alipay/WeChat stand-ins answer unpaid, H5 channels open the web wallet), orders and records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    @Rule public BackendRule backend = new BackendRule("backend/user");
    /**
     * Started in setUp and shared by every test and by touchTheMoneyBox.
     */
    private WalletActivity wallet;

    @Before
    public void setUp() {
        UserTests.login();
        // the me tab passes the stored balance in cents (1250)
        wallet = UserTests.start(WalletActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)
                .putExtra(WalletActivity.UID, 7L).putExtra(WalletActivity.MOUNT, 1250d));
        // The channel rows arrive from the backend, so nothing is tapped until the Alipay row
        // exists.
        UserTests.waitFor(() -> UserTests.texts(wallet).contains("支付宝"));
    }

    @After
    public void tearDown() {
        UserTests.logout();
    }

    @Test
    public void alipayRechargeStaysUnpaidAndTheOrderCanBeCancelled() {
        UserTests.shot(wallet, "wallet");
        // The balance shown is 88.50, not the 1250 cents passed in (12.50), so the figure on
        // screen does not follow that extra.
        assertEquals("88.50", UserTests.text(wallet, R.id.ticket_count));
        assertEquals("充值即时到账。\n如有问题请联系客服。\n", UserTests.text(wallet, R.id.tv_show_hint));
        // texts joins the visible texts with "|", so the preset amounts 10 and 50 show up as
        // neighbouring items.
        assertTrue(UserTests.texts(wallet), UserTests.texts(wallet).contains("10|50|"));
        UserTests.click(wallet.findViewById(R.id.btSubmit));
        // Waits until the screen has started another activity, which happens only after the
        // recharge answer.
        UserTests.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String body = UserTests.body(backend, "/qiutx-usercenter/v1/pay/recharge");
        // With nothing picked, the default channel is Alipay and the amount is the first preset,
        // 10.
        assertTrue(body, body.contains("\"channelId\":\"ALIPAY_MOBILE\"") && body.contains("\"amount\":10"));
        // the Alipay stand-in answers unpaid: the order page shows what the server says about it
        Activity order = UserTests.next();
        assertEquals("BallTicketBuyActivity", order.getClass().getSimpleName());
        UserTests.waitFor(() -> UserTests.text(order, R.id.tvPayStatus).equals("交易处理中"));
        assertEquals("+10.00", UserTests.text(order, R.id.tvChangeAmount));
        assertEquals("支付宝支付", UserTests.text(order, R.id.tvPayMethod));
        // No paying request was made, so the status shown did not come from that endpoint.
        assertTrue(backend.requests("/qiutx-usercenter/v1/pay/order/paying").isEmpty());
        // A width above zero proves the cancel button is laid out, not just given its text.
        assertTrue("取消订单".equals(UserTests.text(order, R.id.tvCancelOrder)) && order.findViewById(R.id.tvCancelOrder).getWidth() > 0);
        UserTests.click(order.findViewById(R.id.tvCancelOrder));
        UserTests.dialogTap(R.id.tvSure);
        UserTests.waitFor(() -> UserTests.text(order, R.id.tvPayStatus).equals("交易关闭"));
        // Once the order is closed, its action row is hidden.
        assertFalse(order.findViewById(R.id.llOrderAction).isShown());
    }

    /** Touches the amount box, as a user does before typing an amount of their own. */
    private void touchTheMoneyBox() {
        View money = wallet.findViewById(R.id.cetInputMoney);
        long t = SystemClock.uptimeMillis();
        money.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void typedAmountsAreCappedAtTheChannelMaximumAndZeroIsRefused() {
        touchTheMoneyBox();
        UserTests.type(wallet, R.id.cetInputMoney, "5000");
        assertEquals("500", UserTests.text(wallet, R.id.cetInputMoney)); // the last digit over the maximum is cut
        // The toast is the string resource with the channel maximum, 500, appended.
        assertEquals(wallet.getString(R.string.user_chao_guo_max_money) + 500, UserTests.toast());
        // (the submit button takes one tap in 1.5 s of wall-clock time: one tap here)
        UserTests.type(wallet, R.id.cetInputMoney, "0");
        UserTests.click(wallet.findViewById(R.id.btSubmit));
        // A zero amount is refused with the please-input message before any request.
        assertEquals(wallet.getString(R.string.user_please_input_money), UserTests.toast());
        // settle lets pending work run first, so the empty request list below is not read too
        // early.
        BackendRule.settle();
        assertTrue(backend.requests("/qiutx-usercenter/v1/pay/recharge").isEmpty());
    }

    @Test
    public void aTypedAmountDeletedAgainIsNotOrdered() {
        touchTheMoneyBox();
        UserTests.type(wallet, R.id.cetInputMoney, "30");
        UserTests.type(wallet, R.id.cetInputMoney, "");
        UserTests.click(wallet.findViewById(R.id.btSubmit));
        // Clearing a typed amount gives a different message from typing zero.
        assertEquals(wallet.getString(R.string.user_input_money_over), UserTests.toast());
        BackendRule.settle();
        assertTrue(backend.requests("/qiutx-usercenter/v1/pay/recharge").isEmpty());
    }

    @Test
    public void wechatWithoutTheAppOnlyWarns() {
        UserTests.clickRow(wallet, "微信");
        UserTests.click(wallet.findViewById(R.id.btSubmit));
        UserTests.waitFor(() -> "未安装微信".equals(UserTests.toast()));
        // The recharge request is still sent, here with amount 30; only the app launch is replaced
        // by a toast.
        assertTrue(UserTests.body(backend, "/qiutx-usercenter/v1/pay/recharge").contains("\"amount\":30"));
        // Nothing is started after the warning.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void h5ChannelOpensTheWebWalletWhoseBridgeSetsTheTitle() {
        UserTests.clickRow(wallet, "快捷");
        UserTests.click(wallet.findViewById(R.id.btSubmit));
        UserTests.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity web = UserTests.next();
        assertEquals("WalletWebActivity", web.getClass().getSimpleName());
        // The page's WebView is found by walking the window's view tree.
        WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals("http://pay.test/kj", Shadows.shadowOf(view).getLastLoadedUrl());
        // The bridge registered as android_Js is taken from the shadow and called directly, the
        // way page script would call it.
        WalletJsInterface bridge = (WalletJsInterface) Shadows.shadowOf(view).getJavascriptInterface("android_Js");
        bridge.showTitle("快捷支付");
        // settle runs pending work so the title set through the bridge is visible before it is
        // read.
        BackendRule.settle();
        assertEquals("快捷支付", UserTests.text(web, R.id.tv_title));
    }

    /**
     * Depth-first search that returns the first WebView it meets, or null when the tree holds
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void rechargeAndSpendRecords() {
        UserTests.clickText(wallet, "明细");
        Activity a = UserTests.next();
        assertEquals("RechargeConsumptionActivity", a.getClass().getSimpleName());
        // Waits for the first order, P1, before reading all the rows at once.
        UserTests.waitFor(() -> UserTests.texts(a).contains("P1"));
        String recharges = UserTests.texts(a);
        // a paid order is "+amount 交易成功"; an unknown status reads as failed and an empty amount stays empty
        assertTrue(recharges, recharges.contains("球钻充值|P1|") && recharges.contains("+100|交易成功|") && recharges.contains("P2|") && recharges.contains("支付失败"));
        UserTests.clickText(a, "消费");
        // The spend tab loads its own list, so the test waits again for its first entry.
        UserTests.waitFor(() -> UserTests.texts(a).contains("送礼"));
        assertTrue(UserTests.texts(a), UserTests.texts(a).contains("-20|成功|"));
    }
}
