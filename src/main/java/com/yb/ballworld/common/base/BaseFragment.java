/*
 * Base fragment that inflates a layout chosen by the subclass, then runs a fixed setup sequence:
 * intent data, ViewModel, views, events, observers and data. The sequence runs right after the
 * view is created, or, when lazy loading is enabled, only once the fragment has resumed. The
 * lifecycle flags are reset in onDestroyView so that a recreated view goes through setup again. A
 * connectivity receiver lives from onCreate to onDestroy, while a screen-status controller is
 * started by each setup and stopped with the view. Helpers cover view lookup, activity launching,
 * toasts, a reused loading dialog and placeholder-page states, which do nothing unless
 * getPlaceholderView is overridden.
 */
package com.yb.ballworld.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.dialog.LoadingDialog;
import com.yb.ballworld.common.receiver.NetWorkStateReceiver;
import com.yb.ballworld.common.receiver.ScreenStatusController;
import com.yb.ballworld.common.receiver.ScreenStatusListener;

/**
 * BaseFragment基类
 */
@SuppressWarnings("all")
public abstract class BaseFragment extends Fragment implements View.OnClickListener, NetWorkStateReceiver.NetworkLisener, ScreenStatusListener {
    /**
     * Set in onAttach together with mResources and mInflater, so all three are ready before
     * onCreate and onCreateView run.
     */
    protected Context mContext;
    protected Resources mResources;
    protected LayoutInflater mInflater;
    /**
     * Root view inflated in onCreateView; the single-argument findView helpers return null while
     * it is still null.
     */
    protected View mConvertView;
    /**
     * True from onCreateView (and set again in initViewData) until onDestroyView clears it; read
     * through isActive.
     */
    protected boolean active = false;
    /**
     * Set in onViewCreated and cleared in onDestroyView; it is one of the gates in lazyLoad, and
     * setViewCreated can change it directly.
     */
    private boolean isViewCreated = false;
    private boolean isCreatedView = false;
    /**
     * Marks that lazy setup has run for the current view, so lazyLoad calls initViewData at most
     * once per view and onResume can call loadOnResume on later resumes.
     */
    private boolean isLazyLoadFinish = false;
    private boolean mIsVisibleToUser = false;
    /**
     * Set by onResume; lazyLoad waits for it, so lazy setup never runs before the first resume
     * after the view is created.
     */
    private boolean isCallResume = false;
    /**
     * Records that setUserVisibleHint was called, so onResume keeps the hint instead of deriving
     * visibility from isHidden.
     */
    private boolean isCallUserVisibleHint = false;
    /**
     * Created on the first showDialogLoading call and reused by every later call.
     */
    private LoadingDialog loadingDialog;

    /**
     * 布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    protected boolean isLazyLoadFinish() {
        return isLazyLoadFinish;
    }

    /**
     * 初始化布局控件
     */
    protected abstract void initView();


    /***
     * 初始化视图数据
     */
    protected abstract void initData();

    /***
     * 数据观察
     */
    protected void observeEvent() {
    }

    /***
     * 初始化ViewModel
     */
    protected void initVM() {
    }

    protected boolean isActive() {
        return active;
    }

    /***
     *
     * 事件绑定
     */
    protected abstract void bindEvent();

    /**
     * 是否拦截点击事件，防止穿透到下层
     */
    protected boolean disableDispatchEvent() {
        // The default true makes the root view clickable in onCreateView and onViewStateRestored,
        // so taps on empty areas are consumed here instead of reaching views underneath.
        return true;
    }

    /***
     * 获取意图携带的数据
     */
    protected void getIntentData() {
    }

    /***
     * 开启懒加载，目标情况:ViewPage+Fragment场景的预加载
     *
     * @return 默认为false
     */
    public boolean enableLazyData() {
        // When true, onViewCreated only calls onLazyLoadBefore and the full setup waits for
        // lazyLoad, which checks this flag again.
        return false;
    }

    /***
     * 懒加载在initView初始化前执行
     *
     */
    protected void onLazyLoadBefore() {
    }

    /***
     * 在initView之后、initData之前执行
     *
     */
    protected void onLazyLoadAfter() {
    }

    /**
     * 处理点击事件
     *
     * @param v
     */
    protected void processClick(View v) {
    }

    /**
     * Setting false blocks lazyLoad until the next onViewCreated sets it back to true.
     */
    public void setViewCreated(boolean viewCreated) {
        isViewCreated = viewCreated;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mResources = context.getResources();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration errors are caught and printed, and the fragment then carries on without
        // network callbacks.
        try {
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver();
            }
            // Adding this fragment as listener is what routes connectivity changes to
            // onNetworkChanger.
            netWorkStateReceiver.addNetworkLisener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //注册广播
            getContext().registerReceiver(netWorkStateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //进行view的绑定操作
        mConvertView = inflater.inflate(getLayoutId(), container, false);
        if (disableDispatchEvent()) {
            mConvertView.setClickable(true);
        }
        isCreatedView = true;
        active = true;
        return mConvertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the lazy gate can pass; later setUserVisibleHint or onResume calls
        // rely on it.
        isViewCreated = true;
        // Example: with lazy loading off, setup runs here and isLazyLoadFinish stays false, so
        // onResume never calls loadOnResume for such a fragment.
        if (!enableLazyData()) {
            //不开启懒加载就直接走，无等待
            initViewData();
        } else {
            onLazyLoadBefore();
        }
    }

    private void lazyLoad() {
        // All four conditions must hold: lazy loading on, view created, not yet loaded, and
        // resumed since the view was created. Trace: setUserVisibleHint(true) before resume does
        // nothing; the next onResume sets isCallResume, and this check then runs initViewData and
        // marks it finished.
        if (enableLazyData() && isViewCreated && !isLazyLoadFinish && isCallResume) {
            initViewData();
            isLazyLoadFinish = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        isCallUserVisibleHint = true;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        isCallResume = true;
        // Visibility is taken from the hidden state only when no visibility hint was delivered.
        if (!isCallUserVisibleHint) mIsVisibleToUser = !isHidden();
        // Checked before lazyLoad, so the resume that completes lazy setup does not also call
        // loadOnResume; only resumes after that one do.
        if (isLazyLoadFinish) loadOnResume();
        lazyLoad();
    }

    /**
     * Hook for reloading when a lazily loaded fragment resumes again; empty by default.
     */
    protected void loadOnResume() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsVisibleToUser = !hidden;
        lazyLoad();
    }

    /**
     * The order matters. Intent data comes first so ViewModels and views can use it, ViewModels
     * come before views and bindings, observers follow the bindings, and onLazyLoadAfter runs just
     * before initData. Any exception is logged; outside release mode it is rethrown, and in
     * release mode the remaining steps are skipped.
     */
    public void initViewData() {
        try {
            active = true;
            getIntentData();
            initVM();
            initView();
            bindEvent();
            observeEvent();
            onLazyLoadAfter();
            initData();
            // Each call builds a new controller; removeScreenStatusReceiver stops only the one
            // from the most recent call.
            addScreenStatusReceiver();
        } catch (Exception ex) {
            Logan.e(ex.toString());
            if (!DebugUtils.isReleaseModel()) throw ex;
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mConvertView != null && disableDispatchEvent()) {
            mConvertView.setClickable(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Resetting every flag returns the fragment to its pre-view state, so a recreated view
            // goes through onViewCreated and lazyLoad from scratch.
            active = false;
            isViewCreated = false;
            isCreatedView = false;

            isLazyLoadFinish = false;
            mIsVisibleToUser = false;
            isCallUserVisibleHint = false;
            isCallResume = false;

            removeScreenStatusReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate is unregistered here, so a recreated view keeps it.
        try {
            // If registration in onCreate failed, unregisterReceiver throws, and the catch absorbs
            // it.
            if (netWorkStateReceiver != null) {
                netWorkStateReceiver.removeNetworkLisener(this);
                getContext().unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Holds the controller started by the latest addScreenStatusReceiver call.
     */
    private ScreenStatusController mScreenStatusController;

    protected void addScreenStatusReceiver() {
        try {
            mScreenStatusController = new ScreenStatusController(getContext());
            mScreenStatusController.setScreenStatusListener(this);
            mScreenStatusController.startListen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeScreenStatusReceiver() {
        if (mScreenStatusController != null) mScreenStatusController.stopListen();
    }

    @Override
    public void userPresent() {

    }

    @Override
    public void onScreenOff() {

    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(int resId) {
        // Returns null before onCreateView has run. The unchecked cast means a wrong expected type
        // fails with ClassCastException where the result is assigned.
        if (mConvertView == null) return null;
        return (E) mConvertView.findViewById(resId);
    }

    protected <E extends View> E findViewById(int resourceId) {
        if (mConvertView == null) return null;
        return mConvertView.findViewById(resourceId);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(View view, int resId) {
        // No null check here: the view passed in must be non-null.
        return (E) view.findViewById(resId);
    }

    protected <E extends View> E findViewById(View view, int id) {
        return view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> void setOnClickListener(E view) {
        view.setOnClickListener(this);
    }


    /**
     * Reruns only ViewModel setup and data loading, skipping view lookup and event binding.
     */
    public void initDataExt() {
        initVM();
        initData();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        // getActivity supplies the package context, so these launchers need the fragment to be
        // attached.
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Launching through the fragment delivers the result to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String pMsg) {
        showToastMsgShort(pMsg);
    }

    public void showToastMsgShort(String pMsg) {
        ToastUtils.showToast(pMsg);
    }

    public void showToastMsgLong(String pMsg) {
        ToastUtils.showLong(pMsg);
    }

    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // The provider is keyed to this fragment's ViewModelStore, so repeated calls for the same
        // class return the same instance. The factory needs getActivity to be non-null.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(modelClass);
    }


    protected void showDialogLoading(String message, int icon) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.showBackground(false);
        }
        // Each call updates the text and icon on the same dialog and shows it through the child
        // fragment manager; the shorter overloads pass an empty message and icon 0.
        loadingDialog.setContentText(message).setIconResId(icon).showDialog(getChildFragmentManager());
    }

    protected void showDialogLoading() {
        showDialogLoading("", 0);
    }

    protected void showDialogLoading(String message) {
        showDialogLoading(message, 0);
    }


    protected void hideDialogLoading() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets the dialog be hidden even after state has been saved.
            loadingDialog.dismissAllowingStateLoss();
        }
    }


    public void showPageLoading() {
        if (getPlaceholderView() != null) getPlaceholderView().showLoading();
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) getPlaceholderView().hideLoading();
    }

    /**
     * Returns null here, so every page-state helper below does nothing until a subclass returns
     * its placeholder.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    public void showPageEmpty(String message) {
        if (getPlaceholderView() != null) getPlaceholderView().showEmpty(message);
    }

    public void hidePage() {
        // INVISIBLE hides the placeholder but keeps its layout space.
        if (getPlaceholderView() != null)
            getPlaceholderView().setVisibility(View.INVISIBLE);
    }

    public void showPageEmpty() {
        // Falls back to a fixed default message.
        showPageEmpty("暂无数据");
    }


    public void showPageError(String message) {
        if (getPlaceholderView() != null) getPlaceholderView().showError(message);
    }

    public void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public Context getApplication() {
        return AppContext.getAppContext();
    }

    public int getStatusHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private NetWorkStateReceiver netWorkStateReceiver;

    @Override
    public void onNetworkChanger(boolean isConnected) {

    }

}
