// Replaces FaceParamsHelper of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement
// written from the calls of the tree's biometrics.build files: the request parameters over the SDK's defaults.
package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.Setting;

public class FaceParamsHelper {
    private final Bundle params = new Bundle();

    /** The defaults, overridden by the given parameters (which may be null). */
    public static FaceParamsHelper explain(Bundle given) {
        FaceParamsHelper helper = new FaceParamsHelper();
        helper.initDefault();
        if (given != null) {
            helper.params.putAll(given);
        }
        return helper;
    }

    public void initDefault() {
        params.putInt("KEY_ACTION_COUNT", 2);
        params.putInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT);
        params.putInt("K_RT_THRESHOLD", Setting.DEFAULT_RETRY_TIMES_THRESHOLD);
        params.putInt("KEY_MINE_THRESHHOLD", Setting.DEFAULT_MINES_THRESHOLD);
        params.putBoolean("KEY_STEP_ADJUST", true);
        params.putBoolean("K_DETECT_WRONG_ACTION", true);
    }

    public Bundle getParams() {
        return params;
    }

    public String getAppID() {
        return params.getString("K_APP_ID");
    }

    public String getDeviceID() {
        return params.getString("K_DEVICE_ID");
    }

    public String getSceneID() {
        return params.getString("K_SCENE_ID");
    }

    public String getUserID() {
        return params.getString("K_USER_ID");
    }
}
