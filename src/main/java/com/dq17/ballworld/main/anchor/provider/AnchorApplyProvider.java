/*
 * Routes a user who wants to become an anchor. start asks AnchorApplyInfoHelper whether the user
 * already is one and, if so, opens the download page in the browser. Otherwise it asks the live
 * API for an earlier application and opens either the H5 application form or the result screen.
 * Both screens are opened through ARouter with the context stored by init(Context), so that init
 * must run before start. init(LifecycleOwner) binds the helper singleton to a lifecycle, and the
 * provider also builds chat admin managers for live rooms.
 */
package com.dq17.ballworld.main.anchor.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.manager.MatchChatAdminManager;
import com.yb.ballworld.base.event.IChatAdminManager;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.helper.AnchorApplyInfoHelper;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;

/**
 * Registered under this ARouter path so callers can look the provider up by path rather than by
 * class.
 */
@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider implements IAnchorApplyProvider {
    /**
     * Set by init(Context) and used as the navigation context for both forwarded screens; it stays
     * null until that init runs.
     */
    private Context mContext;
    private LiveHttpApi api = new LiveHttpApi();
    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void init(LifecycleOwner owner) {
        AnchorApplyInfoHelper.getInstance().init(owner);
    }

    @Override
    public void start(LifecycleOwner lifecycleOwner) {
        AnchorApplyInfoHelper.getInstance().getAnchorApplyInfo(new AnchorApplyInfoHelper.OnCallback() {
            @Override
            public void success(boolean isAnchor) {
                // An existing anchor skips the application flow entirely and goes straight to the
                // browser page.
                if (isAnchor) {
                    AppUtils.startBrowser(getEnvironmentUrl());
                } else {
                    // The lookup is bound to the lifecycle owner that was passed to start, not to
                    // the one given to init(LifecycleOwner).
                    api.getAnchorApplyResult(new LifecycleCallback<String>(lifecycleOwner) {
                        @Override
                        public void onSuccess(String s) {
                            //返回空字符串时表示用户没有申请相关信息，进入申请流程，否则表示用户已经提交申请进入申请结果
                            if (TextUtils.isEmpty(s)) {
                                forwardH5Apply();
                            } else {
                                //跳转到申请结果界面
                                forwardApplyResult(false);
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            // Falls back to a generic network-failure message when the server
                            // sends no text.
                            ToastUtils.showToast(TextUtils.isEmpty(errorMsg)?"网络出了小差，连接失败~":errorMsg);
                        }
                    });
                }
            }

            @Override
            public void fail(String msg) {
                // The helper's failure message is shown as given, with no fallback text.
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public IChatAdminManager initChatAdminMaObjectManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams params, LiveChatAdminEventListener listener) {
        // Builds a new manager on each call; the provider keeps no reference to it.
        return new MatchChatAdminManager(activity,lifecycleOwner,params,listener);
    }

    /**
     * Its only caller passes false, so the result screen always receives isAnchor=false from this
     * provider.
     */
    private void forwardApplyResult(boolean isAnchor) {
        ARouter.getInstance().build("/LIVE/AnchorApplyResultActivity")
                .withBoolean("isAnchor", isAnchor)
                .navigation(mContext);
    }

    private void forwardH5Apply() {
        // The form address is the H5 base URL plus /PendingAnchor, opened in the web activity with
        // a title and a JS type code.
        ARouter.getInstance().build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + "/PendingAnchor")
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204).navigation(mContext);
    }

    /**
     * Checks dev, then test, then beta build mode; any other mode takes the final branch.
     */
    private String getEnvironmentUrl() {
        if (DebugUtils.isDevModel()) {
            return "https://h5down.example/livedownload.html";
        } else if (DebugUtils.isTestModel()) {
            return "https://h5down.example/livedownload.html";
        } else if (DebugUtils.isBetaModel()) {
            return "https://h5down.example/livedownload.html";
        } else {
            return "https://h5down.example/livedownload.html";
        }
}
}
