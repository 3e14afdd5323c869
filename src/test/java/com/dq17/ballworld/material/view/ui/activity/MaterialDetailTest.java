/*
 * Opens material 101's detail through its route and then runs the recorded start as a real
 * activity. It checks the locked view, buying it, liking it, the author's view and the guest's
 * view. Tests that switch to another resource folder keep that server in other, and tearDown stops
 * it.
 */
package com.dq17.ballworld.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.material.MaterialTests;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialDetailParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.BackendStandIn;
import testsupport.BackendRule;

/** A material's detail as the material lists open it (route with params), buying and liking it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialDetailTest {
    @Rule public BackendRule backend = new BackendRule("backend/material");
    /**
     * A second server started by MaterialTests.serve; it stays null in tests that do not switch
     * folders.
     */
    private BackendStandIn other;

    @Before
    public void setUp() {
        MaterialTests.login();
        MaterialTests.clearStarts();
    }

    @After
    public void tearDown() {
        if (other != null) other.stop();
    }

    private static Activity open() {
        ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity").withSerializable("params", new MaterialDetailParams("101"))
                .navigation(RuntimeEnvironment.getApplication());
        Activity a = MaterialTests.next();
        // The content text is the sign that the detail has loaded, so every test starts from a
        // filled page.
        assertTrue(BackendRule.await(() -> MaterialTests.text(a, R.id.tv_content).equals("阿森纳稳胜")));
        return a;
    }

    private static boolean shown(Activity a, int id) {
        // isShown needs the view and all of its ancestors to be visible, so a hidden parent also
        // counts as not shown.
        return a.findViewById(id).isShown();
    }

    @Test
    public void lockedUntilBoughtThenShowsTheAnalysis() {
        Activity a = open();
        // A one-element array lets the observer lambda store the event for the later assertion.
        String[] bought = new String[1];
        // The event is recorded as proId/userId/price; the assertion below expects "101/21/18".
        com.jeremyliao.liveeventbus.LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", com.dq17.ballworld.material.model.entity.EventMtlBuyBean.class)
                .observeForever(e -> bought[0] = e.getProId() + "/" + e.getUserId() + "/" + e.getPrice());
        MaterialTests.shot(a, "material_detail_locked");
        // a paid tip of someone else, not bought: locked, with the price and the diamond balance (cents / 100)
        assertEquals("支付后解锁推荐详情", MaterialTests.text(a, R.id.tv_lock));
        assertFalse(shown(a, R.id.rl_analysis_content));
        // The price shows in diamond units, here 18.
        assertEquals("18球钻", MaterialTests.text(a, R.id.tv_spend_money));
        assertEquals("球钻余额: 50球钻", MaterialTests.text(a, R.id.tv_money));
        assertTrue(MaterialTests.texts(a).contains("足球·让球|12-01 10:00|方案截止 ") && MaterialTests.texts(a).contains("|老王|10中7|3连红|"));
        // the match of the tip opens its match detail
        MaterialTests.tap(a.getWindow().getDecorView(), "阿森纳");
        assertEquals("FootballMatchActivity", MaterialTests.startedName());
        // paying asks first, then buys it; the answer opens the analysis and the author's other tips
        MaterialTests.click(a.findViewById(R.id.tv_pay));
        // Tapping pay first shows a confirmation dialog with the price; the buy request goes out
        // only after tvSure.
        assertEquals("是否支付18球钻购买专家有料", MaterialTests.dialogText(R.id.tvMsg));
        MaterialTests.dialogTap(R.id.tvSure);
        assertTrue(BackendRule.await(() -> shown(a, R.id.rl_analysis_content)));
        // The buy request carries the material id as a form body.
        assertEquals("prophecyId=101", backend.requests("/qiutx-news/app/prophecy/2c1/buy").get(0).body);
        assertFalse(shown(a, R.id.ll_layout_pay));
        assertEquals("101/21/18", bought[0]);
        assertTrue(MaterialTests.texts(a).contains("主队状态好|30人查看|18已付|12|红单声明|TA的其他方案|周末再战|"));
        MaterialTests.shot(a, "material_detail_bought");
    }

    @Test
    public void unpaidAnswerLeavesItLocked() {
        Activity a = open();
        MaterialTests.click(a.findViewById(R.id.tv_pay));
        // The server is switched after the pay tap but before the confirmation, so only the buy
        // request is answered from the unpaid folder.
        other = MaterialTests.serve("backend/material/unpaid");
        MaterialTests.dialogTap(R.id.tvSure);
        // The buy request is looked for on the second server, since the rule's backend no longer
        // gets requests.
        assertTrue(BackendRule.await(() -> other.getRequests("/qiutx-news/app/prophecy/2c1/buy").size() == 1));
        BackendRule.settle();
        assertFalse(shown(a, R.id.rl_analysis_content));
        // Both the lock holder and the pay bar must stay, so a failed purchase leaves the page as
        // it was.
        assertTrue(shown(a, R.id.layout_lock_holder) && shown(a, R.id.ll_layout_pay));
    }

    @Test
    public void likeCountsOnce() {
        Activity a = open();
        MaterialTests.click(a.findViewById(R.id.layout_like));
        // The count shown goes to 13 after the first like.
        assertTrue(BackendRule.await(() -> MaterialTests.text(a, R.id.tv_like).equals("13")));
        MaterialTests.click(a.findViewById(R.id.layout_like));
        BackendRule.settle();
        // The second tap must not send another like request.
        assertEquals(1, backend.requests("/qiutx-news/app/prophecy/like/101").size());
    }

    @Test
    public void authorSeesAnalysisAndBuyers() {
        // Logs in as uid 21 in place of the default user; the tip's author is shown as the owner.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":21,\"token\":\"tk\"}", UserInfo.class));
        Activity a = open();
        assertTrue(BackendRule.await(() -> shown(a, R.id.ll_pay_status_self)));
        assertEquals("4人付款", MaterialTests.text(a, R.id.tv_pay_status_self));
        assertTrue(shown(a, R.id.rl_analysis_content) && shown(a, R.id.ll_right_statement));
        // INVISIBLE rather than GONE: the follow area keeps its space but is hidden from the
        // author.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.follow_layout).getVisibility());
        assertTrue(backend.requests("/qiutx-news/app/prophecy/buyList").get(0).query.contains("prophecyId=101"));
    }

    @Test
    public void guestIsSentToLoginAndMissingDetailShowsError() {
        // The logout comes before open, so the page loads as a guest from the start.
        LoginManager.logout();
        Activity a = open();
        // A guest sees no pay layout, yet the pay button still leads to the login page.
        assertFalse(shown(a, R.id.rl_pay_layout));
        MaterialTests.click(a.findViewById(R.id.tv_pay));
        assertEquals("UserLoginActivity", MaterialTests.startedName());
        // no detail behind the route: the error page, with its retry word
        other = MaterialTests.serve("backend/material/unpaid");
        ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity").withSerializable("params", new MaterialDetailParams("101"))
                .navigation(RuntimeEnvironment.getApplication());
        Activity b = MaterialTests.next();
        // Compares the whole visible text, so any extra visible text on the error page fails the
        // test.
        assertEquals("关注|服务器开小差，请稍后再试|重试|", MaterialTests.texts(b));
    }
}
