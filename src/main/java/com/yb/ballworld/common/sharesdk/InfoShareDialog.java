/*
 * Shows a share sheet pinned to the bottom of the screen for one ShareSdkParamBean and sends each
 * tapped item to a share target. The constructor builds a ShareProvider whose success hook also
 * records a share count. It then starts an asynchronous request for a short link, which replaces
 * the bean's URL when it arrives. shareUrlReady is written by that request's callbacks and read by
 * the click handler. It blocks the platform targets (ids 1 to 5) until a short link has been
 * stored. The grid and its listeners are built in onCreate, so taps are handled only once the
 * dialog has been created.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.information.ui.home.adapter.InfoShareAdapter;
import com.dq17.ballworld.information.ui.home.bean.InfoShareBean;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;
import com.yb.ballworld.information.data.ShareUrlData;
import com.yb.ballworld.information.provider.ShareUrlProvider;

import java.util.ArrayList;
import java.util.List;

public class InfoShareDialog extends Dialog {

    private RecyclerView recyclerView;
    private Context context;
    private InfoShareAdapter adapter;
    private TextView tvCancel;
    private ShareProvider provider;
    private ShareSdkParamBean bean;
    /**
     * Starts true, so sharing is allowed when no short-link request is made (null bean, or empty
     * type or id). getShareUrl clears it before each request, and only a non-empty short URL sets
     * it back.
     */
    private boolean shareUrlReady = true;
    public InfoShareDialog(@NonNull Activity context, ShareSdkParamBean shareSdkParamBean) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bean = shareSdkParamBean;
        // Anonymous subclass, so every successful share through this dialog also reports the
        // bean's urlType and id to StatisticShareNumManager. An exception thrown there is caught
        // and printed after the base success handling has already run.
        provider = new ShareProvider(context) {
            @Override
            public void shareSuccess() {
                super.shareSuccess();
                    try {
                        if (bean != null) {
                            StatisticShareNumManager.getInstance().statisticShareNum(bean.getUrlType(), bean.getId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        };
        // Fetching in the constructor lets the short link arrive while the dialog is still being
        // shown. The callback writes into the same bean object the share calls read later.
        getShareUrl();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_info);
        // Window setup and initView share one try block, so if an earlier window step throws,
        // initView is skipped and the sheet appears with no items or listeners.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Bottom gravity, full width and the dialog_bottom animation together make the dialog
            // behave as a sheet rising from the screen edge.
            layoutParams.gravity= Gravity.BOTTOM;
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent_66);
            window.setWindowAnimations(R.style.dialog_bottom);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        recyclerView = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        // Five columns: the six items from getShareList fill one row of five and put id 11 alone
        // on a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new InfoShareAdapter(shareList);
        recyclerView.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        // Listens for child-view clicks, and only a child whose id is ll_share_root_view triggers
        // a share. Every path except the blocked-link return ends in the dismiss below.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object o = adapter.getItem(position);
                if (o instanceof InfoShareBean) {
                    int id = ((InfoShareBean) o).getId();
                    // Example: the short-link request failed, so shareUrlReady is false. Tapping
                    // id 3 shows a toast, fires a new request and returns without dismissing, so
                    // the user can tap again once it succeeds. Ids 6, 7 and 11 go through without
                    // the short link.
                    if (!shareUrlReady && (id == 1 || id == 2 || id == 3 || id == 4 || id == 5)) {
                        ToastUtils.showToast(BaseCommonConstant.Net_Had_Exception_Please_Try_Again);
                        getShareUrl();
                        return;
                    }
                    switch (id) {
                        case 1:
                            provider.shareToWeChat(bean);
                            break;
                        case 2:
                            provider.shareToMoments(bean);
                            break;
                        case 3:
                            provider.shareToQQ(bean);
                            break;
                        case 4:
                            provider.shareToZone(bean);
                            break;
                        case 5:
                            provider.shareToSinaWeiBo(bean);
                            break;
                        case 6:
                            ToastUtils.showToast(BaseCommonConstant.The_Function_Is_Developing);
                            dismiss();
                            break;
                        case 7:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies a fixed address rather than the bean's URL.
                            ClipData mClipData = ClipData.newPlainText("Label", "https://share.example/");
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            dismiss();
                            break;
                        case 11:
                            // The system share path gets the bean as it is now, whether or not the
                            // short link has arrived.
                            SystemShareManager.getInstance().share(context, bean);
                            break;
                        default:
                            testShare();
                            break;
                    }

                }
            }
            // Also reached for clicks on other child views, so any child click closes the sheet.
            dismiss();

        });
        tvCancel.setOnClickListener(v -> dismiss());
    }
    private void testShare() {
    }
    /**
     * Builds the items in the order ids 1 to 5, then 11. Each bean is given only its id.
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> list = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            InfoShareBean bean = new InfoShareBean();
            bean.setId(i);
            list.add(bean);
        }
        InfoShareBean bean = new InfoShareBean();
        bean.setId(11);
        list.add(bean);
        return list;
    }
     /*分享前从服务端获取分享短链接*/
    private void getShareUrl() {
        // Skips the request and leaves shareUrlReady unchanged when there is no bean or its type
        // or id is empty.
        if (bean == null) return;
        String urlType = bean.getUrlType();
        String pageId= bean.getId();
        if (TextUtils.isEmpty(urlType) || TextUtils.isEmpty(pageId)) return;
        // Cleared before the call, so taps made while the request is in flight are blocked and
        // trigger another request.
        shareUrlReady = false;
        new ShareUrlProvider().getShareUrl(urlType, pageId, new OnUICallback<ShareUrlData>() {
            @Override
            public void onUISuccess(ShareUrlData shareUrlData) {
                // Reset first, so a null response or an empty short URL leaves sharing blocked and
                // the bean's URL untouched.
                shareUrlReady = false;
                if (shareUrlData == null) return;
                String shortUrl = shareUrlData.getShortUrl();
                if (!TextUtils.isEmpty(shortUrl)) {
                    bean.setUrl(shortUrl);
                    shareUrlReady = true;
                }
            }

            @Override
            public void onUIFailed(int code, String errMsg) {
                // A failed request keeps platform sharing blocked until a later tap retries it.
                shareUrlReady = false;
            }
        });
    }
}
