/*
 * Shows the same bottom share sheet as the other info dialog for one ShareSdkParamBean, with a
 * different item set. A successful platform share is also announced on LiveEventBus. The
 * constructor starts an asynchronous short-link request, and its callbacks write the bean's URL
 * and the shareUrlReady flag. The click handler reads both: ids 1 to 5 wait for a short link,
 * while copy and system share use whatever URL the bean holds at tap time. The grid is built in
 * onCreate, and every handled tap except a blocked one closes the dialog.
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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;
import com.yb.ballworld.information.data.ShareUrlData;
import com.yb.ballworld.information.provider.ShareUrlProvider;

import java.util.ArrayList;
import java.util.List;

public class InfoShareDialog2 extends Dialog {
    private RecyclerView recyclerView;
    private Context context;
    private InfoShareAdapter adapter;
    private TextView tvCancel;
    private ShareProvider provider;
    private ShareSdkParamBean bean;
    /**
     * True until a short-link request starts. After that, only a non-empty short URL from the
     * server makes it true again.
     */
    private boolean shareUrlReady = true;

    public InfoShareDialog2(@NonNull Activity context, ShareSdkParamBean shareSdkParamBean) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bean = shareSdkParamBean;
        provider = new ShareProvider(context) {
            @Override
            public void shareSuccess() {
                super.shareSuccess();
                //分享成功后发送邀请分享成功事件
                LiveEventBus.get("KEY_INVITE_SHARE_SUCCESS", String.class).post("SUCCESS");
                try {
                    if (bean != null) {
                        StatisticShareNumManager.getInstance().statisticShareNum(bean.getUrlType(), bean.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Requested at construction so the link is usually ready before the user picks a target.
        getShareUrl();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_info);
        // If any window step throws, the rest of the block, initView included, is skipped and the
        // sheet has no items or click handling.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        recyclerView = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        // The six items (ids 1, 2, 5, 6, 7, 11) fill one row of five, with id 11 wrapping to a
        // second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new InfoShareAdapter(shareList);
        recyclerView.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object o = adapter.getItem(position);
                if (o instanceof InfoShareBean) {
                    int id = ((InfoShareBean) o).getId();
                    // Example: while the request is pending, tapping id 2 shows the retry toast,
                    // starts another request and returns before dismiss, so the sheet stays open.
                    // Ids 6, 7 and 11 are never blocked.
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
                            // Unlike the other cases that show a message, this one falls through
                            // to the dismiss below rather than closing here.
                            break;
                        case 7:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the bean's current URL: the short link if the request has
                            // succeeded, otherwise whatever URL the bean was created with.
                            ClipData mClipData = ClipData.newPlainText("Label", bean.getUrl());
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            break;
                        case 11:
                            SystemShareManager.getInstance().share(context, bean);
                            break;
                        default:
                            break;
                    }

                }
            }
            // Closes the sheet after every child click, whether or not a share was started, except
            // after the blocked-link return.
            dismiss();

        });
        tvCancel.setOnClickListener(v -> dismiss());
    }
    /**
     * The loop keeps 1, 2, 5, 6 and 7 (skipping 3 and 4), then id 11 is appended, giving six items
     * in that order.
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            if (i != 3 && i != 4) {
                InfoShareBean bean = new InfoShareBean();
                bean.setId(i);
                list.add(bean);
            }
        }
        InfoShareBean bean = new InfoShareBean();
        bean.setId(11);
        list.add(bean);
        return list;
    }
    /*分享前从服务端获取分享短链接*/
    private void getShareUrl() {
        // No request and no change to shareUrlReady when the bean, its urlType or its id is
        // missing or empty.
        if (bean == null) return;
        String urlType = bean.getUrlType();
        String pageId= bean.getId();
        if (TextUtils.isEmpty(urlType) || TextUtils.isEmpty(pageId)) return;
        // Blocks platform sharing for as long as this request is outstanding.
        shareUrlReady = false;
        new ShareUrlProvider().getShareUrl(urlType, pageId, new OnUICallback<ShareUrlData>() {
            @Override
            public void onUISuccess(ShareUrlData shareUrlData) {
                // Stays false unless the response carries a non-empty short URL, which also
                // replaces the bean's URL.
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
                shareUrlReady = false;
            }
        });
    }
}
