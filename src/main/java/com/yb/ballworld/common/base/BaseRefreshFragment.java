/*
 * Fragment version of the refresh base. initRefreshView installs the header and footer, turns
 * manual load-more off while enabling auto load-more, and routes pull and load-more gestures to
 * onRefreshData and onLoadMoreData. Subclasses return their SmartRefreshLayout from
 * getSmartRefreshLayout; with the default null, every refresh control method does nothing.
 * applyPermission shows an explanatory dialog before requesting the phone-state permission through
 * EasyPermissions, and records the user's choice in PermissionUtils.
 */
package com.yb.ballworld.common.base;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrorex.douqiu.xmsport.ui.PermissionDialog;
import com.pelrorex.douqiu.xmsport.ui.PermissionUtils;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.common.smartrefresh.CustomClassicsHeader;
import com.yb.ballworld.common.utils.DynamicTimeFormat;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <pre>
 *     desc   : 下拉刷新,上拉加载基类
 * </pre>
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    /**
     * getContext is only non-null while attached, so the header must be built after onAttach.
     */
    protected RefreshHeader getRefreshHeader() {
        return new CustomClassicsHeader(getContext())
                .setEnableLastTime(false)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));


    }

    protected RefreshFooter getRefreshFooter() {
        // getActivity supplies the context, so this must also run while attached.
        return new CustomClassicsFooter(getActivity());
    }

    protected void initRefreshView() {
        if (getSmartRefreshLayout() != null) {
            //刷新头部
            getSmartRefreshLayout().setRefreshHeader(getRefreshHeader());
            //加载尾部
            getSmartRefreshLayout().setRefreshFooter(getRefreshFooter());
            //默认关闭加载更多，开启自动加载更多
            enableLoadMore(false);
            // Load-more stays off until a subclass enables it. Once enabled, auto load-more lets
            // the layout fire onLoadMoreData when the list reaches its end, without waiting for a
            // drag.
            enableAutoLoadMore(true);
            //刷新
            getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    onRefreshData();
                }
            });
            //加载
            getSmartRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    onLoadMoreData();
                }
            });
        }
    }

    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    protected void onRefreshData() {
    }

    protected void onLoadMoreData() {
    }

    public void enableRefresh(boolean enableRefresh) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableRefresh(enableRefresh);
        }
    }

    public void enableLoadMore(boolean enableLoadMore) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableLoadMore(enableLoadMore);
        }
    }

    public void enableAutoLoadMore(boolean enableLoadMore) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableAutoLoadMore(enableLoadMore);
        }
    }

    public void stopRefresh() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
        }
    }

    public void applyPermission() {
        // The dialog appears only while showPerimission1 returns true. Cancel stores true so it is
        // offered again; sure stores false, so the dialog is not shown again after the request.
        if (PermissionUtils.showPerimission1()) {
            showPermissionDialog();
        }
    }

    //显示检测权限对话框
    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(getContext());
        dialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setShowPerimission1(true);
            }

            @Override
            public void sure() {
                dialog.dismiss();
                PermissionUtils.setShowPerimission1(false);
                // The request goes through the activity, so the result arrives at the activity's
                // permission callback, not this fragment's.
                EasyPermissions.requestPermissions(getActivity(), "这个应用程序需要申请以下权限", 1204,
                        "android.permission.READ_PHONE_STATE");
            }
        });
        dialog.show();
    }

    public void stopLoadMore() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishLoadMore();
        }
    }

    public void autoLoadData() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().autoRefresh();
        }
    }

    public void setFooterNoMoreDataMsg(String noMoreDataMsg) {
        // Null text is ignored, and only a CustomClassicsFooter receives it.
        if (getSmartRefreshLayout() != null && noMoreDataMsg != null) {
            RefreshFooter refreshFooter = getSmartRefreshLayout().getRefreshFooter();
            if (refreshFooter != null && refreshFooter instanceof CustomClassicsFooter) {
                CustomClassicsFooter footer = (CustomClassicsFooter) refreshFooter;
                footer.setTextNothing(noMoreDataMsg);
            }
        }
    }

}
