/*
 * Starts a WeChat payment through the WeChat OpenSDK and routes the asynchronous result back to
 * the right listener. pay builds a key from the current time and the listener's hash, stores a
 * weak reference to the listener under it in a static map, and sends the key as the request's
 * extData. handResult takes the returned key, looks it up and notifies that listener. A listener
 * that nothing else keeps alive can be collected, and its result is then ignored.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yb.ballworld.common.sharesdk.ShareManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 微信支付
 */
public class WechatPay implements IPay {

    private IWXAPI iwxapi; //微信支付api
    private PayListener listener;
    private static HashMap<String, WeakReference<PayListener>> hashMap = new HashMap<>();

    public WechatPay() {

    }

    @Override
    public void pay(Activity activity, PayBean payBean, PayListener listener) {
        try {
            if (!(payBean instanceof WechatPayBean)) {
                if (listener != null) {
                    listener.onFailure(PayPlatform.WECHAT_PAY, PayListener.CODE_EXCEPTION, "支付失败");
                }
                return;
            }
            // Key example: time 1000 and hash 42 give "100042"; the leading empty string forces
            // string joining instead of long addition.
            String extdata = "" + System.currentTimeMillis() + listener.hashCode();
            hashMap.put(extdata, new WeakReference<PayListener>(listener));
            this.listener = listener;
            toWXPay(activity, extdata, payBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //支付
    private void toWXPay(Context context, String extdata, PayBean payBean) {
        iwxapi = WXAPIFactory.createWXAPI(context, ShareManager.CONFIG.getWxId());
        iwxapi.registerApp(ShareManager.CONFIG.getWxId());
        if (!iwxapi.isWXAppInstalled()) {
            if (listener != null) {
                listener.onFailure(PayPlatform.WECHAT_PAY, PayListener.CODE_NOTWX, "未安装微信");
                return;
            }
        }
        PayReq req = new PayReq();
        WechatPayBean bean = (WechatPayBean) payBean;
        req.appId = bean.getAppId();
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        // A fixed package value is sent, and the bean's packageValue is not used.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getNonceStr();
        //****************************必填字段************************************
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();
        req.extData = extdata;
        iwxapi.sendReq(req);
    }

    /**
     * 回调处理
     */
    public static void handResult(String extdata, BaseResp baseResp) {
        try {
            // Empty or unknown keys are ignored, as are keys whose listener has been
            // garbage-collected.
            if (TextUtils.isEmpty(extdata) || !hashMap.containsKey(extdata)) {
                return;
            }
            WeakReference<PayListener> listener = hashMap.get(extdata);
            if (listener == null || listener.get() == null) {
                return;
            }
            PayListener payListener = listener.get();
            String message = "支付失败";
            if (baseResp == null) {
                payListener.onFailure(PayPlatform.WECHAT_PAY, PayListener.CODE_EXCEPTION, message);
                return;
            }
            // ERR_OK is success. Any other errCode goes to onFailure as the code, with errStr as
            // the message, or the default failure text when errStr is empty.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                payListener.onSuccess(PayPlatform.WECHAT_PAY);
                return;
            }
            String errMsg = baseResp.errStr;
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = message;
            }
            message = errMsg;
            payListener.onFailure(PayPlatform.WECHAT_PAY, baseResp.errCode, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
