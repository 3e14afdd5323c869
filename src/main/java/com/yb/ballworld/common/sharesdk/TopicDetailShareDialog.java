/*
 * Shows a bottom sheet of share and manage actions for one piece of content described by a
 * ShareSdkParamBean. The constructor starts fetching the share URL at once and builds a
 * ShareProvider whose success hook counts the share through StatisticShareNumManager. onCreate
 * lays out the window and fills a five-column grid from getShareList. A tap dismisses the dialog
 * and dispatches on the item id: report and delete ids go to the OnOtherItemClickLister, and the
 * other ids are handled here. The shareUrlReady flag, maintained by getShareUrl, gates the
 * platform share ids.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

public class TopicDetailShareDialog extends Dialog {
    private AppCompatActivity context;
    /**
     * Optional; it is only consulted for report and delete taps.
     */
    private OnOtherItemClickLister itemClickLister;

    private ShareProvider provider;//分享
    private TextView tvCancel;
    private TopicDetialShareAdapter adapter;

    //当前分享的参数
    private ShareSdkParamBean shareParam;
    /**
     * Starts true so sharing works when no URL request is made; getShareUrl clears it while a
     * request is pending or after one fails.
     */
    private boolean shareUrlReady = true;//是否可以点击分享

    //是否是自己发的信息
    private boolean isSelf;
    //是不是admin
    private boolean isAdmin;
    //是否显示复制
    private boolean isAddCopy;
    private View line;//分割线

    public TopicDetailShareDialog(AppCompatActivity context, ShareSdkParamBean shareParam) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.shareParam = shareParam;
        // These three flags are read once here, so later changes to the bean do not alter which
        // role items getShareList builds; shareParam must be non-null at this point.
        this.isSelf = shareParam.isSelfStatus();
        this.isAdmin = shareParam.isAdminStatus();
        this.isAddCopy = shareParam.isCopyStatus();

        // The anonymous provider keeps the parent's success behaviour and then reports the share
        // count; any exception from the count is printed rather than thrown into the share
        // callback.
        provider = new ShareProvider(context) {
            @Override
            public void shareSuccess() {
                super.shareSuccess();
                //统计分享次数
                try {
                    if (shareParam != null) {
                        StatisticShareNumManager.getInstance().statisticShareNum(shareParam.getUrlType(), shareParam.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        //获取分享地址
        getShareUrl();
    }

    public void setItemClickLister(OnOtherItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_topic_detail);
        try {
            Window window = this.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Anchors the dialog to the bottom at full width, with a transparent window
                // background and the dialog_bottom animation style.
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.setWindowAnimations(R.style.dialog_bottom);
            }

            // initView runs inside the try, so a missing view id is printed and the dialog shows
            // without a working grid.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        line = findViewById(R.id.line);
        RecyclerView rvShareItem = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        // Five columns per row; the number of items from getShareList decides how many rows
        // appear.
        rvShareItem.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new TopicDetialShareAdapter(shareList);
        rvShareItem.setAdapter(adapter);

        bindEvent();
    }

    private void bindEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object obj = adapter.getItem(position);
                if (obj instanceof InfoShareBean) {
                    // The dialog closes before the action runs, even when the action is then
                    // refused for a missing share URL.
                    dismiss();
                    int id = ((InfoShareBean) obj).getId();
                    // Platform shares (ids 1 to 5) need the share URL. If it is not ready, the
                    // user is told the network failed and a fresh URL request starts, so a later
                    // tap can succeed.
                    if (!shareUrlReady && (id == 1 || id == 2 ||
                            id == 3 || id == 4 || id == 5)) {
                        ToastUtils.showToast("网络异常，请稍后再试");
                        getShareUrl();
                        return;
                    }
                    switch (id) {
                        case 1:
                            provider.shareToWeChat(shareParam);
                            break;
                        case 2:
                            provider.shareToMoments(shareParam);
                            break;
                        case 3:
                            provider.shareToQQ(shareParam);
                            break;
                        case 4:
                            provider.shareToZone(shareParam);
                            break;
                        case 5:
                            provider.shareToSinaWeiBo(shareParam);
                            break;
                        case 9:
                            // Copies a fixed link as plain text and confirms with a toast;
                            // shareParam is not used here.
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", "https://share.example/");
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            break;
                        case 6:
                        case 7://举报
                        case 8://删除
                        case 10://删除文章
                            // Report and delete ids are left to the host; if no listener was set,
                            // the tap only closes the dialog.
                            if (itemClickLister != null) {
                                itemClickLister.onClick(id);
                            }
                            break;
                        case 11://抖口令
                            showDouWordDialog(context);
                            break;
                        case 12://二维码
                            showQrCodeDialog(context);

                            break;
                        case 13://更多
                            // Hands the same share parameters to the system share sheet.
                            SystemShareManager.getInstance().share(context, shareParam);
                            break;

                    }
                }
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Builds the grid in a fixed order. The copy (9), dou word (11) and QR code (12) items come
     * first, each added only when its flag is set. Then come report (7) or delete (8), the
     * admin-only article delete (10), and always More (13). For example, own content on a
     * non-admin account with no optional flags gives [8, 13]; another user's content seen by an
     * admin gives [7, 10, 13].
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> beanList = new ArrayList<>();
        //分享到微信
        InfoShareBean friend = new InfoShareBean();
        friend.setId(1);
        friend.setName(BaseCommonConstant.We_Chat_Friend);
        friend.setBgResId(R.drawable.icon_info_share_weixin);
        //分享到朋友圈
        InfoShareBean friendCircle = new InfoShareBean();
        friendCircle.setId(2);
        friendCircle.setName(BaseCommonConstant.We_Chat_Circle);
        friendCircle.setBgResId(R.drawable.icon_info_share_friend_circle);
        //隐藏分割线
        if (line != null) line.setVisibility(View.GONE);
        //微博
        InfoShareBean sina = new InfoShareBean();
        sina.setId(5);
        sina.setName(BaseCommonConstant.Sina_WeiBo);
        sina.setBgResId(R.drawable.icon_info_share_weibo);
        //是否显示复制按钮
        if (isAddCopy) {//复制
            InfoShareBean copy = new InfoShareBean();
            copy.setId(9);
            copy.setName(BaseCommonConstant.Link);
            copy.setBgResId(R.drawable.icon_info_share_copy);
            beanList.add(copy);
        }
        //抖口令
        if (shareParam != null && shareParam.isDouWordStatus()) {
            //抖口令
            InfoShareBean share = new InfoShareBean();
            share.setId(11);
            share.setName(BaseCommonConstant.Dou_Kou_Lin);
            share.setBgResId(R.drawable.icon_key);
            beanList.add(share);
        }
        // 分享二维码
        if (shareParam != null && shareParam.isQrCodeStatus()) {
            //二维码
            InfoShareBean pic = new InfoShareBean();
            pic.setId(12);
            pic.setName(BaseCommonConstant.Scan_QrCode);
            pic.setBgResId(R.drawable.icon_saoma);
            beanList.add(pic);
        }

        // An admin viewing their own content gets report rather than delete, followed by the admin
        // delete below.
        if (isSelf) {//如果是自己的话，有删除
            if (!isAdmin) {//当前账号不是admin
                //删除
                InfoShareBean delete = new InfoShareBean();
                delete.setId(8);
                delete.setName(BaseCommonConstant.Delete);
                delete.setBgResId(R.drawable.ic_cdelete_gray);
                beanList.add(delete);
            } else {//当前是admin 有举报
                //举报
                InfoShareBean report = new InfoShareBean();
                report.setId(7);
                report.setName(BaseCommonConstant.Report);
                report.setBgResId(R.drawable.ic_block_gray);
                beanList.add(report);
            }
        } else {//不是自己的有举报
            //举报
            InfoShareBean report = new InfoShareBean();
            report.setId(7);
            report.setName(BaseCommonConstant.Report);
            report.setBgResId(R.drawable.ic_block_gray);
            beanList.add(report);
        }
        // Added whatever isSelf is, so an admin always sees the article delete item.
        if (isAdmin) {//admin
            //删除文章 admin 删除
            InfoShareBean report = new InfoShareBean();
            report.setId(10);
            report.setName(BaseCommonConstant.Delete_Articl);
            report.setBgResId(R.drawable.ic_cdelete_gray);
            beanList.add(report);
        }
        //更多
        InfoShareBean share = new InfoShareBean();
        share.setId(13);
        share.setName(BaseCommonConstant.More);
        share.setBgResId(R.drawable.icon_info_share_more);
        beanList.add(share);

        return beanList;
    }

    @Override
    public void dismiss() {
        // Any exception thrown while closing the window is printed and swallowed, so click
        // handlers can call dismiss without further checks.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击分享之前获取
     */
    private void getShareUrl() {
        // No request is made when shareParam, its url type or its id is missing, and shareUrlReady
        // then keeps its current value.
        if (shareParam != null) {
            String type = shareParam.getUrlType();
            String id = shareParam.getId();
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                // Cleared before the request so platform taps are refused until a response
                // arrives.
                shareUrlReady = false;
                new ShareUrlProvider().getShareUrl(type, id, new OnUICallback<ShareUrlData>() {
                    @Override
                    public void onUISuccess(ShareUrlData data) {
                        // A null response leaves the flag false; a non-null one stores a share URL
                        // into shareParam and marks sharing ready.
                        shareUrlReady = false;
                        if (data != null && !TextUtils.isEmpty("https://share.example/downLoad")) {
                            shareParam.setUrl("https://share.example/downLoad");
                            shareUrlReady = true;
                        }

                    }

                    @Override
                    public void onUIFailed(int errCode, String errMsg) {
                        // A failed request keeps platform sharing blocked until a later tap
                        // retries the request.
                        shareUrlReady = false;
                    }
                });
            }
        }
    }

    private void showDouWordDialog(AppCompatActivity context) {
        if (shareParam == null) return;
        DouWordDialog dialog = new DouWordDialog();
        // The word dialog shows the bean's share content and is attached to the activity's
        // fragment manager.
        dialog.setContentStr(shareParam.getShareContent()).showDialog(context.getSupportFragmentManager());
    }

    private void showQrCodeDialog(AppCompatActivity context) {
        if (shareParam == null) return;
        QrCodeDialog qrCodeDialog = new QrCodeDialog();
        // The QR dialog is given the bean's share URL.
        qrCodeDialog.setShareUrl(shareParam.getShareUrl()).showDialog(context.getSupportFragmentManager());
    }


    /**
     * Receives ids 6, 7, 8 and 10 from bindEvent so the host can carry out report or delete.
     */
    public interface OnOtherItemClickLister {
        void onClick(int id);
    }

}
