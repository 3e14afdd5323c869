/*
 * Checks in a single test that the Robolectric application is DQ17Application and that its
 * main-process setup ran. The shared application and context holders point at it, DebugUtils
 * reports the release environment with logging and switching on, ARouter resolves the login helper
 * route, and the flag that tells the splash to skip its routing setup is stored. Every public
 * LoaderClassFactory method is then invoked reflectively and each returned name is loaded, so a
 * wrong class name fails with ClassNotFoundException. Finally, building GuideActivity must turn
 * the foreground flag on.
 */
package com.pelrorex.douqiu.xmsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.user.ui.login.LoginHelper;
import com.pelrorex.douqiu.xmsport.ui.splash.GuideActivity;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.baseapp.LoaderClassFactory;
import com.yb.ballworld.common.utils.SpUtil;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process start through DQ17Application and BaseApplication. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void applicationStartsMainProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DQ17Application);
        assertSame(app, BaseApplication.getApplication());
        assertSame(app, AppContext.getAppContext());
        // main-process init: the build's environment
        assertEquals(DebugUtils.ENV_RELEASE, DebugUtils.getCurrentEnvModel());
        assertTrue(DebugUtils.isEnvLog() && DebugUtils.isEnvSwitch());
        // routing is up, and the splash is told to skip its own routing init
        assertTrue(ARouter.getInstance().build("/USER/LoginHelper").navigation() instanceof LoginHelper);
        assertTrue(SpUtil.getBoolean("SP_APP_APPLICATION"));
        // the screens shared code opens by class name exist
        LoaderClassFactory f = ((BaseApplication) app).getLoaderClassFactory();
        for (Method m : LoaderClassFactory.class.getMethods()) Class.forName((String) m.invoke(f));
        // front/back tracking
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertTrue(AppContext.isFrontRunning());
    }
}
