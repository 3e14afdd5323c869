/*
 * Calls the app's API classes against the backend rule and checks the beans, error callbacks and
 * request that result. Every callback appends to the shared got list, either the data or a
 * "code:msg" string, and tests wait on its size and then pick entries by type because arrival
 * order isn't fixed. The backend's recorded requests show the query, method, body and headers the
 * app sent.
 */
package com.yb.ballworld.common.api;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentActivity;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.data.live.GiftPointMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorDetailEntity;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.BackendRule;

/** The app's API classes against the backend stand-in (documents in, beans out; errors; a POST body). */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {
    /**
     * Answers come from the backend/fw folder.
     */
    @Rule public BackendRule backend = new BackendRule("backend/fw");
    /**
     * Filled from callback threads; tests only read it after await has seen the expected size.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * A ScopeCallback that adds data on success and "code:msg" on failure.
     */
    private <T> ScopeCallback<T> scope() {
        return new ScopeCallback<T>(null) {
            public void onSuccess(T data) { got.add(data); }
            public void onFailed(int code, String msg) { got.add(code + ":" + msg); }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listAndDetailFillTheBeans() {
        // A set-up activity gives the LifecycleCallback a started owner, so its results are
        // delivered.
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new MatchHttpApi().search("英超", scope());
        new LiveHttpApi().getAnchorDetail("8801", new LifecycleCallback<AnchorDetailEntity>(owner) {
            public void onSuccess(AnchorDetailEntity data) { got.add(data); }
            public void onFailed(int code, String msg) { got.add(code); }
        });
        assertTrue(BackendRule.await(() -> got.size() == 2));
        // Finds the search result by type, since the detail answer may have come first.
        List<MatchSearch> list = (List<MatchSearch>) got.stream().filter(o -> o instanceof List).findFirst().get();
        assertEquals(2, list.size());
        assertEquals("37", list.get(1).getTournamentId());
        Spanned tinted = (Spanned) list.get(0).getTintName();
        assertEquals("英超联赛", tinted.toString());
        // Two ForegroundColorSpans across the first four characters of the tinted name.
        assertEquals(2, tinted.getSpans(0, 4, ForegroundColorSpan.class).length);
        AnchorDetailEntity anchor = (AnchorDetailEntity) got.stream().filter(o -> o instanceof AnchorDetailEntity).findFirst().get();
        assertEquals(8801, anchor.getAnchorId());
        assertEquals("球评老王", anchor.getNickname());
        assertEquals(1200, anchor.getFans());
        // The detail request sends the anchor id as userId.
        assertTrue(backend.requests("/live-product/v1/anchors/anchorDetailById").get(0).query.contains("userId=8801"));
    }

    @Test
    public void errorCodeReachesOnFailed() {
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new LiveHttpApi().getRoomMatchList(1, new LifecycleCallback<List<com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity>>(owner) {
            public void onSuccess(List<com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity> data) { got.add(data); }
            public void onFailed(int code, String msg) { got.add(code + ":" + msg); }
        });
        new LiveHttpApi().getLiveOnlineCount("r1", scope());
        assertTrue(BackendRule.await(() -> got.size() == 2));
        // A business error code and message from the answer reach onFailed as given; an HTTP 404
        // reaches it with that generic message.
        assertTrue(got.toString(), got.contains("9501:房间已关闭"));
        assertTrue(got.toString(), got.contains("404:服务器开小差，请稍后再试"));
    }

    @Test
    public void liveDetailWhoseThreeRequestsAllFailReachesOnFailed() {
        new LiveHttpApi().getLiveDetailV4("1001", null, "", scope());
        assertTrue(BackendRule.await(() -> got.size() == 1));
        // With all three requests failing, onFailed gets code -1 and this message.
        assertEquals("-1:网络开了小差~", got.get(0));
    }

    @Test
    public void postJsonBodyHoldsWhatTheAppSent() throws Exception {
        // Arguments chat7, 1, 3, g20, m900; the checks below find chatId, count and matchId in the
        // JSON body.
        new LiveHttpApi().sendGiftMatch("chat7", "1", "3", "g20", "m900", scope());
        assertTrue(BackendRule.await(() -> got.size() == 1));
        assertEquals(10, ((GiftPointMatch) got.get(0)).getChangeAmount());
        BackendStandIn.Recorded sent = backend.requests("/live-product/v1/scoreLive/sendGift").get(0);
        assertEquals("POST", sent.method);
        JSONObject body = new JSONObject(sent.body);
        assertEquals("chat7", body.getString("chatId"));
        assertEquals("3", body.getString("count"));
        assertEquals("m900", body.getString("matchId"));
        // Every request should carry a client-type header of android.
        assertEquals("android", sent.header("client-type"));
    }

    @Test
    public void giftLedgerWithNumericReturnFlagParses() {
        // isReturnPrize arrives as the number 1; parsing must still succeed and keep changeAmount
        // at 10.
        GiftPointMatch m = rxhttp.wrapper.utils.GsonUtil.getObject("{\"changeAmount\":10,\"isReturnPrize\":1}", GiftPointMatch.class);
        assertEquals(10, m.getChangeAmount());
    }
}
