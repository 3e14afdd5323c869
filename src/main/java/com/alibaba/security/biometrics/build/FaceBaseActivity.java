/*
 * Base screen for face authentication that builds a FaceParamsHelper from the auth parameters in
 * onCreate. It forwards resume, pause and destroy to an optional LifecycleListener.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;
import android.view.Menu;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceBaseActivity extends BaseAuthActivity {

    private int sessionState;
    public FaceParamsHelper paramsHelper;
    private LifecycleListener lifecycleListener;

    /**
     * 获取参数帮助类
     *
     * @return 参数帮助类
     */
    public FaceParamsHelper getParamsHelper() {
        return paramsHelper;
    }

    public int getSessionState() {
        return sessionState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any failure in super.onCreate or in parameter parsing is tracked and logged, then
        // reported as result code 200 through sendResult, so paramsHelper can stay null after a
        // failed create.
        try {
            super.onCreate(savedInstanceState);
            initParams();
        } catch (Throwable t) {
            EventTracker.getInstance().trackException(t);
            LogUtil.e("FaceBaseActivity.onCreate:" + t.getMessage());
            sendResult(200);
        }
    }

    protected void initParams() {
        paramsHelper = FaceParamsHelper.explain(getAuthParams());
    }

    public interface LifecycleListener {
        void onResume2();

        void onPause2();

        void onDestroy2();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleListener != null) {
            lifecycleListener.onResume2();
        }
    }

    @Override
    public void onPause() {
        // The listener hears pause and destroy before the superclass handles them, but hears
        // resume only after super.onResume.
        if (lifecycleListener != null) {
            lifecycleListener.onPause2();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy2();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }
}
