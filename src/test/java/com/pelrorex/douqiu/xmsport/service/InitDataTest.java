/*
 * Starts the splash with the agreement accepted and a user signed in, then checks the startup
 * requests it sends and what the app stores from their answers: refreshed user, permission switch,
 * server time, risk flag, World Cup materials and labels. A second test feeds DomainDataManager
 * two tested domains and checks the sort by delay. Both use singletons, so the domain test clears
 * the manager before and after.
 */
package com.pelrorex.douqiu.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.pelrorex.douqiu.xmsport.ui.splash.SplashTest;
import com.ralnoria.tydomain.provider.DomainDataManager;
import com.ralnoria.tydomain.provider.entity.DomainEntity;
import com.yb.ballworld.baselib.api.WorldCupDataManager;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.api.NewLableDataManager;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendRule;

/** The splash's pre-init and init of InitDataManager on a start after the agreement. */
@RunWith(RobolectricTestRunner.class)
public class InitDataTest {
    /**
     * Requests are answered from the backend/startup folder and recorded for the path checks
     * below.
     */
    @Rule
    public BackendRule backend = new BackendRule("backend/startup");

    @Test
    public void startAfterAgreementPreloadsAndStores() {
        AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
        // A signed-in user named Tom; the refresh from the backend must replace the nickname with
        // "Fresh".
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"Tom\",\"token\":\"tk\"}", UserInfo.class));
        SplashTest.launch();
        SplashTest.seconds(2); // the followed-matches query waits a second
        assertTrue(AndroidSpUtils.checkInitThirdsdkInit());
        String[] sent = {"/qiutx-support/v1/sign/key", "/qiutx-support/v1/resource/config", "/live-product/anonymous/v1/index/banner",
                "/qiutx-score/v1/match/push/set/list", "/qiutx-score/v10/queryAllByStatus", "/qiutx-score/v9/match/att"};
        // Each path is awaited separately and the path is the failure message, so a missing
        // request names itself.
        for (String path : sent) assertTrue(path, BackendRule.await(() -> !backend.requests(path).isEmpty()));
        assertEquals(4, backend.requests("/qiutx-score/v1/match/push/set/list").size()); // football, basketball, tennis, baseball
        assertTrue(BackendRule.await(() -> "Fresh".equals(LoginManager.getUserInfo().getNickName())));
        // These values come from the answers to the requests above and are read back from the
        // app's caches and stores.
        assertTrue(SplashHttpApi.getPermissionSwitchCache());
        assertTrue(ResourceConfigApi.getCurrentServerTime() > 4102444000000L);
        assertTrue(SpUtil.getBoolean("riskFlag", false));
        assertEquals("EC", WorldCupDataManager.getInstance().getWorldCupBeanMaterials().get(1).getLeagueName());
        assertNull(NewLableDataManager.getInstance().getNewLableBean()); // an empty answer clears the labels
    }

    @Test
    public void testedDomainsSortFastestFirst() {
        DomainDataManager manager = DomainDataManager.getInstance();
        // The manager is a singleton, so leftovers from other tests would change what index 0
        // holds.
        manager.clearDomain();
        // Delays 300 and 120: after sorting, the 120 ms domain must come first even though it was
        // added second.
        for (String[] d : new String[][]{{"http://slow.test", "300"}, {"http://fast.test", "120"}}) {
            DomainEntity e = new DomainEntity();
            e.setDomain(d[0]);
            // Marked tested and valid so both entries take part in the sort by delay.
            e.setTested(true);
            e.setState(true);
            e.setDelayTime(Long.parseLong(d[1]));
            manager.addValidDomain(e);
        }
        manager.sortValidDomainList();
        assertEquals("http://fast.test", manager.getValidDomain(0).getDomain());
        manager.clearDomain();
    }
}
