/*
 * Application subclass that gives BaseApplication its app-specific answers: environment flags from
 * BuildConfig, a factory of screen class names, and the skin restore for the main process.
 * onCreate runs the base setup first, then initialises ARouter and writes a shared-preference
 * flag. The screen names are plain strings, so a renamed or moved activity must be updated here by
 * hand, since nothing checks them at compile time.
 */
package com.pelrorex.douqiu.xmsport;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.skin.support.SkinCompatManager;
import com.yb.ballworld.baselib.BuildConfig;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.baseapp.LoaderClassFactory;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.skin.CustomSDCardLoader;

/**
 * The app's Application (getApplication() is BaseApplication's). Routing starts here (the splash
 * sees SP_APP_APPLICATION and skips its own init); the third-party SDKs wait for the user's
 * agreement on the splash.
 */
public class DQ17Application extends BaseApplication {

    /** the screens shared code opens by class name */
    private final LoaderClassFactory loaderClassFactory = new LoaderClassFactory() {
        // Each method returns one fixed class name. Match details are split by sport and esports
        // details by game, with one method each.
        @Override
        public String loadMainActivity() {
            return "com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity";
        }

        @Override
        public String loadPCLiveActivity() {
            return "com.dq17.ballworld.main.liveroom.activity.PCLiveActivity";
        }

        @Override
        public String loadFootballMatchActivity() {
            return "com.dq17.ballworld.score.ui.detail.activity.FootballMatchActivity";
        }

        @Override
        public String loadBasketballMatchActivity() {
            return "com.dq17.ballworld.score.ui.detail.activity.BasketballMatchActivity";
        }

        @Override
        public String loadTennisballMatchActivity() {
            return "com.dq17.ballworld.score.ui.detail.activity.TennisballMatchActivity";
        }

        @Override
        public String loadBaseballMatchActivity() {
            return "com.dq17.ballworld.score.ui.detail.activity.BaseballMatchActivity";
        }

        @Override
        public String loadCsDetailActivity() {
            return "com.yb.ballworld.match.ui.activity.CsDetailESportsActivity";
        }

        @Override
        public String loadDotaDetailActivity() {
            return "com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity";
        }

        @Override
        public String loadKogDetailActivity() {
            return "com.yb.ballworld.match.ui.activity.KogDetailESportsActivity";
        }

        @Override
        public String loadLolDetailActivity() {
            return "com.yb.ballworld.match.ui.activity.LolDetailESportsActivity";
        }

        @Override
        public String loadMaterialDetailActivity() {
            return "com.dq17.ballworld.material.view.ui.activity.MaterialDetailActivity";
        }

        @Override
        public String loadNewsTextDetailActivity() {
            return "com.dq17.ballworld.information.ui.detail.NewsTextDetailActivity";
        }

        @Override
        public String loadNewsTextDetailActivityLollipop() {
            return "com.dq17.ballworld.information.ui.detail.NewsTextDetailActivityLollipop";
        }

        @Override
        public String loadNewsVideoDetailActivity() {
            return "com.dq17.ballworld.information.ui.detail.NewsVideoDetailActivity";
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate(), so the base setup is done before routing is initialised.
        ARouter.init(this);
        // Written on every launch; nothing here clears it.
        SpUtil.put("SP_APP_APPLICATION", true);
    }

    @Override
    public boolean isEnvLog() {
        // Logging and environment switching follow the base library's BuildConfig, not this
        // module's.
        return BuildConfig.ENV_LOG;
    }

    @Override
    public boolean isEnvSwitch() {
        return BuildConfig.ENV_SWITCH;
    }

    @Override
    public int getCurrentEnvModel() {
        // Always returns the ENV_DEVELOP value, whatever the build.
        return BuildConfig.ENV_DEVELOP;
    }

    @Override
    public LoaderClassFactory getLoaderClassFactory() {
        // Returns the same factory instance on every call.
        return loaderClassFactory;
    }

    /**
     * Restores the skin the user chose (see SkinUpdateManager).
     */
    @Override
    public void initMainProcess() {
        // The loader strategy is added before loadSkin() so that the load can use it.
        SkinCompatManager.withoutActivity(this).addStrategy(new CustomSDCardLoader()).loadSkin();
    }
}
