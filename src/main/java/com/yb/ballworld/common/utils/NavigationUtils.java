/*
 * Holds the main-tab titles and two navigation helpers. One opens the login screen by route, and
 * the other asks for a tab switch by posting an event.
 */
package com.yb.ballworld.common.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.common.baseapp.BaseApplication;

public class NavigationUtils {


    /**
     * The titles are read from the application's resources when the interface is first
     * initialized, so BaseApplication must already exist by then. A later resource change is not
     * picked up.
     */
    public interface MainTab {
        String MATCH = BaseApplication.getApplication().getResources().getString(R.string.title_match);
        String LIVE = BaseApplication.getApplication().getResources().getString(R.string.title_live);
        String INFO = BaseApplication.getApplication().getResources().getString(R.string.title_information);
        String MATERIAL = BaseApplication.getApplication().getResources().getString(R.string.title_materials);
        String USER = BaseApplication.getApplication().getResources().getString(R.string.title_user);
    }


    public static void toLogin(Activity context) {
        // Request code 3000 means the result comes back to the given Activity's onActivityResult.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(context, 3000);
    }


    public static void toMain(String tabName) {
        // No screen is opened here; whatever observes this LiveEventBus key receives the tab name.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class)
                .post(new TaskIntegralEvent(tabName));
    }
}
