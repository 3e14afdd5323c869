/*
 * Robolectric tests for install-source attribution. Each test puts channel settings into the app's
 * manifest meta-data and calls ThirdDataReturnManager for a channel. It then checks either the
 * HTTP requests the backend rule captured under /updata/<channel>, or the state recorded by SDK
 * classes. Requests go out asynchronously, so checks wait through BackendRule.await or settle
 * before counting.
 */
package com.alveren.updata;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.gism.sdk.GismSDK;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.utils.AndroidSpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;
import testsupport.BackendRule;

/** Install-source attribution, as MainNewActivity starts it for the build's channel. */
@RunWith(RobolectricTestRunner.class)
public class ThirdDataReturnTest {
    /**
     * Serves and records requests, configured with "backend/fw", for the duration of each test.
     */
    @Rule public BackendRule backend = new BackendRule("backend/fw");
    private Application app;
    private Activity activity;
    private Bundle meta;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This bundle is the package's live meta-data, so values put here are what the code under
        // test reads as manifest entries.
        meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private List<BackendStandIn.Recorded> sent(String platform, int n) {
        // Blocks until at least n requests reach that path, then returns all of them, which may be
        // more than n.
        BackendRule.await(() -> backend.requests("/updata/" + platform).size() >= n);
        return backend.requests("/updata/" + platform);
    }

    @Test
    public void vivoBuildReportsActivationOnLaunch() {
        meta.putString("QTX_CHANNEL", "vivo");
        meta.putString("vivo_srcid", "src9");
        // The channel value is read back from the meta-data set just above.
        String channel = BaseHttpApi.getAppChannelValue();
        // Sends with the real base URL and header map.
        ThirdDataReturnManager.upData(activity, DomainCacheManager.getInstance().getBaseUrl(), BaseHttpApi.getHeadMap(), channel);
        BackendStandIn.Recorded r = sent("vivo", 1).get(0);
        assertEquals("vivo", r.header("channelapp"));
        assertTrue(r.body, r.body.contains("\"cvType\":\"ACTIVATION\"") && r.body.contains("\"srcId\":\"src9\"")
                && r.body.contains("\"pkgName\":\"com.pelrorex.douqiu\""));
    }

    @Test
    public void eachHttpChannelReportsThroughItsManager() {
        meta.putString("kuaishou_appId", "ks1");
        ThirdDataReturnManager.init(app, "kuaishou", true);
        // Each pair is a channel and a fragment its activation body must contain.
        String[][] cases = {{"xiaomi", "APP_ACTIVE_NEW"}, {"oppo", "APP_ACTIVE"}, {"weibo", "\"1\""}, {"kuaishou", "\"key\":\"ks1\""},
                {"kuaishou_api", "APP_ACTIVE"}, {"uc", "\"1\""}, {"yixiao", "actived"}, {"honor", "APP_ACTIVE"}, {"youdao", "android_activate"}};
        for (String[] c : cases) {
            // Clears stored preferences between channels so no case starts with state left by the
            // previous one.
            app.getSharedPreferences("AndroidSpUtils_NEW", 0).edit().clear().commit();
            ThirdDataReturnManager.upData(activity, "ev-" + c[0], new HashMap<>(), c[0]);
            // The first channel is expected to send two requests, and every other channel one.
            List<BackendStandIn.Recorded> got = sent(c[0], c[0].equals("xiaomi") ? 2 : 1);
            String body = got.stream().map(r -> r.body).collect(java.util.stream.Collectors.joining());
            // Besides the channel marker, each body must carry the key built from the "ev-" base
            // URL, except one channel whose check is APP_ACTIVE instead.
            assertTrue(c[0] + " " + body, body.contains(c[1]) && body.contains(c[0].equals("kuaishou") ? "APP_ACTIVE" : "\"key\":\"ev-" + c[0]));
        }
        // These two channels send nothing over HTTP here: 9 cases, one of them sending twice, give
        // 10 requests, and the total must still be 10 after settling.
        ThirdDataReturnManager.upData(activity, "ev", new HashMap<>(), "F44");
        ThirdDataReturnManager.upData(activity, "ev", new HashMap<>(), "toutiao");
        BackendRule.settle();
        assertEquals(10, backend.requests().stream().filter(r -> r.path.startsWith("/updata/")).count());
    }

    @Test
    public void retentionOnceOnAnotherDayAndRegisterEvent() {
        Map<String, String> head = new HashMap<>();
        head.put("deviceId", "d1");
        // Two calls on the same day should send only one activation.
        ThirdDataReturnManager.upData(activity, "e", head, "youdao");
        ThirdDataReturnManager.upData(activity, "e", head, "youdao");
        // Moving the stored open date to an earlier day makes the next call count as a return
        // visit; repeating the call still sends only one retention.
        AndroidSpUtils.put("SP_IS_OPEN_TODAY", "2000-01-01");
        ThirdDataReturnManager.upData(activity, "e", head, "youdao");
        ThirdDataReturnManager.upData(activity, "e", head, "youdao");
        ThirdDataReturnManager.onRegisterEvent(activity, "e", head, "youdao");
        // Expects one activation, one retention and one register; settle then confirms no fourth
        // request arrives.
        List<BackendStandIn.Recorded> got = sent("youdao", 3);
        BackendRule.settle();
        assertEquals(3, got.size());
        // The deviceId head entry travels as a request header, looked up here in lower case.
        assertEquals("d1", got.get(0).header("deviceid"));
        String all = got.get(0).body + got.get(1).body + got.get(2).body;
        // one of each (the three requests go out on their own and may arrive in any order)
        for (String act : new String[]{"android_activate", "android_day1retention", "android_register"})
            assertEquals(all, all.indexOf(act), all.lastIndexOf(act));
        // The loop above only proves each marker occurs at most once, since indexOf also equals
        // lastIndexOf when the marker is absent; this check rules out zero.
        assertTrue(all, all.contains("android_activate") && all.contains("android_day1retention") && all.contains("android_register"));
    }

    @Test
    public void sdkChannelsReportThroughTheirSdks() {
        meta.putString("toutiao_appId", "tt1");
        meta.putString("uc_huichuan_appId", "uc1");
        meta.putString("uc_huichuan_appname", "dq");
        ThirdDataReturnManager.init(app, "toutiao", true);
        // init passes the meta-data app id and the channel into the first SDK's config.
        assertEquals("tt1", AppLog.initConfig.appId);
        assertEquals("toutiao", AppLog.initConfig.channel);
        GismSDK.SENT.clear();
        // Repeats the launch call, up to 60 times, until the second SDK records a first report.
        for (int i = 0; i < 60 && GismSDK.SENT.isEmpty(); i++) ThirdDataReturnManager.onLaunchApp(app, "uc_sdk");
        ThirdDataReturnManager.onLaunchApp(app, "uc_sdk");
        ThirdDataReturnManager.onExitApp(app, "uc_sdk");
        ThirdDataReturnManager.onRegisterEvent(activity, "e", null, "uc_sdk");
        // After the loop SENT is [launch]. The extra launch adds nothing, then exit and event
        // follow, which gives exactly three entries.
        assertEquals("[launch, exit, event]", GismSDK.SENT.toString());
    }
}
