/*
 * Starts an Alipay payment through the Alipay SDK and reports the result on the handler's thread.
 * pay checks that it has an AliPayBean with order info. doPay then calls PayTask.payV2 on a new
 * thread and posts the result map to mHandler, which reports success only for status 9000. The
 * listener sits in a static field between the call and the result, so a later pay call on any
 * instance replaces the listener that a pending result reaches.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yb.ballworld.baselib.utils.StringParser;

import java.util.Map;

public class Alipay implements IPay {

    public static final int ALIPAY_TYPE_LOADING = 8000;//  正在处理中
    public static final int ALIPAY_TYPE_SUCCESS = 9000;//  操作成功
    public static final int ALIPAY_TYPE_ERROR = 4000;//  系统异常
    public static final int ALIPAY_TYPE_REPEAT = 5000;//  重复请求
    public static final int ALIPAY_TYPE_CANCEL = 6001;//  用户中途取消
    public static final int ALIPAY_TYPE_NOT_INTERNET = 6002;//  网络连接出错
    public static final int ALIPAY_TYPE_UNKNOWN = 6004;//  支付结果未知(有可能已经支付成功)，请查询商户订单列表中订单的支付状态
    /**
     * Tags payV2 results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static PayListener mPayListener;

    @Override
    public void pay(Activity activity, PayBean payBean, PayListener listener) {
        // A wrong bean type or empty order info fails at once with CODE_EXCEPTION and starts
        // nothing.
        if (!(payBean instanceof AliPayBean)) {
            if (listener != null) {
                listener.onFailure(PayPlatform.ALIPAY, PayListener.CODE_EXCEPTION, "支付失败");
            }
            return;
        }
        // Set before the order-info check, so even a rejected call replaces the listener.
        mPayListener=listener;
        AliPayBean bean = (AliPayBean) payBean;
        if (TextUtils.isEmpty(bean.getOrderInfo())) {
            if (listener != null) {
                listener.onFailure(PayPlatform.ALIPAY, PayListener.CODE_EXCEPTION, "支付失败");
            }
            return;
        }
        doPay(activity, bean, listener);
    }

    private void doPay(Activity context, final AliPayBean bean, final PayListener listener) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread.
                Map<String, String> result = alipay.payV2(bean.getOrderInfo(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //这里用handler回调支付代理事件。
    private Handler mHandler=new Handler() {
        // The no-argument Handler binds to the looper of the thread that built this Alipay, so
        // callbacks run there, not on the pay thread.
        public void handleMessage(Message msg) {
            if (null==msg) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int status = StringParser.toInt(resultStatus);
                    // Any status other than 9000 is a failure that carries that number and the
                    // result text, which is empty if null; for example "6001" gives
                    // onFailure(ALIPAY, 6001, text).
                    if (resultInfo == null) {
                        resultInfo = "";
                    }
                    if(mPayListener != null) {
                        if(status == ALIPAY_TYPE_SUCCESS){//支付成功
                            mPayListener.onSuccess(PayPlatform.ALIPAY);
                        }else {
                            mPayListener.onFailure(PayPlatform.ALIPAY,status,resultInfo);
                        }
                    }

                    break;
                }

                default:
                    break;
            }
        }
    };

}
