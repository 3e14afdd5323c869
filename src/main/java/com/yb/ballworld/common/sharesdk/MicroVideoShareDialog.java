/*
 * Shows a bottom action sheet for a micro video: collect, save, optional copy, delete or report,
 * and system share. Copy and system share are handled here; collect, save, delete and report are
 * passed to an outer OnOtherItemClickLister. The isSelf, isAddCopy and isCollect flags, fixed at
 * construction, decide which items getShareList builds. A ShareProvider whose success hook also
 * records a share count backs the platform ids 1 to 5. shareUrlReady gates those platform ids, and
 * it turns false only once getShareUrl has been called from the click handler's retry branch.
 * Every handled tap except that retry ends by dismissing the sheet.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class MicroVideoShareDialog extends Dialog {

    /**
     * Receives the clicked item's id (6 to 9) and the clicked view, so the host can collect, save,
     * report or delete.
     */
    public interface OnOtherItemClickLister {
        void onClick(int id, View v);
    }

    private RecyclerView recyclerView;
    private Context context;
    private TopicDetialShareAdapter adapter;
    private TextView tvCancel;
    private ShareProvider provider;
    private View line;
    private ShareSdkParamBean bean;
    private boolean isSelf;
    private boolean isAddCopy;
    private boolean isCollect;
    /**
     * Starts true, and the constructor does not request a short link, so the platform ids are not
     * blocked until getShareUrl has run once.
     */
    private boolean shareUrlReady = true;

    /**
     * May be null, in which case ids 6 to 9 just close the sheet.
     */
    private OnOtherItemClickLister itemClickLister;

    public void setItemClickLister(OnOtherItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    public MicroVideoShareDialog(@NonNull Activity context, ShareSdkParamBean shareSdkParamBean, boolean isSelf, boolean isAddCopy, boolean isCollect) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bean = shareSdkParamBean;
        this.isSelf = isSelf;
        this.isAddCopy = isAddCopy;
        this.isCollect = isCollect;
        // Counts each successful platform share by the bean's urlType and id. An exception from
        // the counter is caught and printed.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the topic-detail share layout, which also provides the line view looked up in
        // initView.
        setContentView(R.layout.dialog_share_topic_detail);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity= Gravity.BOTTOM;
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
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
        line = findViewById(R.id.line);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        // Five columns, so the five items built when isAddCopy is true fill exactly one row;
        // without copy the four items leave one cell empty.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new TopicDetialShareAdapter(shareList);
        recyclerView.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        // Listens for whole-item clicks, then still requires the clicked view's id to be
        // ll_share_root_view before acting.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object o = adapter.getItem(position);
                if (o instanceof InfoShareBean) {
                    int id = ((InfoShareBean) o).getId();
                    // Reached only after a failed or empty short-link response: getShareUrl then
                    // sets the flag false, and a blocked tap requests the link again without
                    // closing the sheet.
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
                        case 7:
                        case 8:
                        case 9:
                            //其余按钮点击事件放外层处理
                            if (itemClickLister != null) {
                                itemClickLister.onClick(id, view);
                            }
                            break;
                        case 10:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the bean's current URL, which is the short link only if a
                            // short-link request has already succeeded.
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
            // Runs after every case except the blocked-link return, including ids the switch
            // ignores.
            dismiss();

        });
        tvCancel.setOnClickListener(v -> dismiss());
    }
    /**
     * Builds items in a fixed order: collect (6), save (7), copy (10) if isAddCopy, delete (9) if
     * isSelf or report (8) otherwise, then more (11). Example: isAddCopy true and isSelf false
     * gives 6, 7, 10, 8, 11.
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> list = new ArrayList<>();
        // initView looks up line before calling this method, so the divider is hidden. The null
        // check covers the case where the layout has no such view.
        if (line != null) line.setVisibility(View.GONE);
        InfoShareBean otherBean = new InfoShareBean();
        otherBean.setId(6);
        otherBean.setName(BaseCommonConstant.Collect);
        // The collect item starts selected when the video is already collected, and carries a
        // second name for that selected state.
        otherBean.setSelect(isCollect);
        otherBean.setSelectName(BaseCommonConstant.HadCollect);
        otherBean.setBgResId(R.drawable.bg_micro_video_collect_selector);
        list.add(otherBean);

        InfoShareBean bean = new InfoShareBean();
        bean.setId(7);
        bean.setName(BaseCommonConstant.Save);
        bean.setBgResId(R.drawable.ic_share_save);
        list.add(bean);

        if (isAddCopy) {
            InfoShareBean b = new InfoShareBean();
            b.setId(10);
            b.setName(BaseCommonConstant.Copy);
            b.setBgResId(R.drawable.icon_info_share_copy);
            list.add(b);
        }
        if (isSelf) {
            InfoShareBean d = new InfoShareBean();
            d.setId(9);
            d.setName(BaseCommonConstant.Delete);
            d.setBgResId(R.drawable.ic_micro_video_delete);
            list.add(d);
        } else {
            InfoShareBean r = new InfoShareBean();
            r.setId(8);
            r.setName(BaseCommonConstant.Report);
            r.setBgResId(R.drawable.ic_share_micro_report);
            list.add(r);
        }

        InfoShareBean m = new InfoShareBean();
        m.setId(11);
        m.setName(BaseCommonConstant.More);
        m.setBgResId(R.drawable.icon_info_share_more);
        list.add(m);
        return list;
    }
    /*分享前从服务端获取分享短链接*/
    private void getShareUrl() {
        // No request when the bean, its urlType or its id is missing or empty; shareUrlReady then
        // keeps its current value.
        if (bean == null) return;
        String urlType = bean.getUrlType();
        String pageId= bean.getId();
        if (TextUtils.isEmpty(urlType) || TextUtils.isEmpty(pageId)) return;
        // Blocks the platform ids while this request is in flight.
        shareUrlReady = false;
        new ShareUrlProvider().getShareUrl(urlType, pageId, new OnUICallback<ShareUrlData>() {
            @Override
            public void onUISuccess(ShareUrlData shareUrlData) {
                // Cleared first, so only a non-empty short URL both updates the bean and unblocks
                // sharing.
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
