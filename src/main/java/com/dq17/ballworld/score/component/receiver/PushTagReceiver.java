/*
 * Handles JPush receiver callbacks for the app. Custom messages go to processCustomMessage, and
 * command results are logged. For the token command, the numeric platform code in the extras is
 * mapped to a ScoreConstantString label and logged next to the token. The alias, tag-check and tag
 * result callbacks pass straight to JPushMessageReceiver.
 */
package com.dq17.ballworld.score.component.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dq17.ballworld.score.component.constant.ScoreConstantString;

public class PushTagReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushTagReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Every custom message goes through processCustomMessage, so message handling for this
        // receiver belongs there.
        processCustomMessage(context, customMessage);
    }


    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        Log.e(TAG, "[onCommandResult] " + cmdMessage);

        // 10000: token registered for a vendor push channel
        if (cmdMessage != null && cmdMessage.cmd == 10000 && null != cmdMessage.extra) {
            String token = cmdMessage.extra.getString("token");
            int platform = cmdMessage.extra.getInt("platform");
            // A platform code outside 1 to 5 and 8 keeps this default label. If the extras carry
            // no "platform" key, getInt yields 0, which also reaches the default branch.
            String type="unkown";
            switch (platform) {
                case 1:
                    type= ScoreConstantString.Score_Phone_XiaoMi;
                    break;
                case 2:
                    type=ScoreConstantString.Score_Phone_HuaWei;
                    break;
                case 3:
                    type=ScoreConstantString.Score_Phone_MeiZu;
                    break;
                case 4:
                    type=ScoreConstantString.Score_Phone_OPPO;
                    break;
                case 5:
                    type=ScoreConstantString.Score_Phone_VIVO;
                    break;
                case 8:
                    type= ScoreConstantString.Score_Phone_FCM;
                    break;
                default:
                    break;
            }

            Log.e(TAG,"获取到 "+type + " 的token:" + token);
        }
    }

    /**
     * These three overrides add nothing beyond the superclass behaviour and store nothing.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
    }
}
