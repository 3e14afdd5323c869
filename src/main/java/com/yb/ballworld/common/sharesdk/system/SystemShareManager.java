/*
 * Lazily created singleton that decides whether sharing should go through the system path, and
 * that performs such a text share. init asks ShareUrlProvider for a flag and sets isSystemShare to
 * true only when the response is exactly "1". share reads a url type and id from the bean and
 * requests a short URL for them. It then hands the bean's title and that URL to
 * SystemShareUtil.shareText, or shows the error message as a toast when the request fails.
 */
package com.yb.ballworld.common.sharesdk.system;

import android.content.Context;
import android.text.TextUtils;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.config.api.ChannelApkManager;
import com.yb.ballworld.information.data.ShareUrlData;
import com.yb.ballworld.information.provider.ShareUrlProvider;

public class SystemShareManager {

    /**
     * Starts as false, and a failed init leaves it unchanged, so any read made before the init
     * callback succeeds sees false.
     */
    private boolean isSystemShare = false;

    private static SystemShareManager instance;

    private SystemShareManager() {}

    /**
     * The instance is created on the first call; the second null check inside the lock stops two
     * racing threads from both constructing one.
     */
    public static SystemShareManager getInstance() {
        if (null == instance) {
            synchronized (ChannelApkManager.class) {
                if (null == instance) {
                    instance = new SystemShareManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        shareProvider.getSystemShare(new ApiCallback<String>() {
            @Override
            public void onSuccess(String resp) {
                // Any reply other than the exact string "1", including null, turns the flag off.
                isSystemShare = "1".equals(resp);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private ShareUrlProvider shareProvider = new ShareUrlProvider();

    public boolean isSystemShare() {
        return isSystemShare;
    }

    /**
     * Returns without any feedback when the bean is null or its url type or id is empty; otherwise
     * the share happens later, inside the callback.
     */
    public void share(Context context, ShareSdkParamBean bean) {
        if (null == bean) {
            return;
        }

        String type = bean.getUrlType();
        String matchId = bean.getId();

        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(matchId)) {
            return;
        }

        shareProvider.getShareUrl(type, matchId, new OnUICallback<ShareUrlData>() {
            @Override
            public void onUISuccess(ShareUrlData data) {
                // A null reply or a blank short URL is routed to onFailed with the
                // connection-failure message, so an empty link is never shared.
                if (data == null || TextUtils.isEmpty(data.getShortUrl())) {
                    onFailed(-1, BaseCommonConstant.Net_Had_Error_Connect_Fail);
                    return;
                }
                String url = data.getShortUrl();
                // The context and bean were captured when share was called and are only used here,
                // once the reply arrives.
                SystemShareUtil.shareText(context, BaseCommonConstant.Share_To, bean.getTitle(), url);
            }

            @Override
            public void onUIFailed(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

}
