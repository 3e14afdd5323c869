/*
 * Drives a red-envelope popup for one room. It builds a dialog that holds home, edit, pay and list
 * panels, routes panel clicks by integer code, and watches the view model's list and send results.
 * Fetched packages are kept in luckyPkgs. While that list is non-empty, a once-per-second Handler
 * tick updates the first package's countdown, may open the dialog near ten seconds, and drops that
 * package and schedules a refetch once under a second remains. Callers construct it with a
 * Fragment, call initData to fetch, and call onDestroy to dismiss and cancel pending callbacks.
 */
package com.dq17.ballworld.main.manager;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.vm.LuckyPkgVM;
import com.dq17.ballworld.main.widget.LuckyPkgDialog;
import com.dq17.ballworld.main.widget.LuckyPkgEditView;
import com.dq17.ballworld.main.widget.LuckyPkgHomeView;
import com.dq17.ballworld.main.widget.LuckyPkgListView;
import com.dq17.ballworld.main.widget.LuckyPkgPayView;
import com.dq17.ballworld.main.widget.LuckyPkgView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.manager.LiveAnimationPreference;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkg;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkgParams;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LuckyPkgManager {
    private Fragment fragment;
    private LuckyPkgParams params;
    private LuckyPkgVM presenter;
    /**
     * Replaced on each successful list result; the tick treats index 0 as the package being
     * counted down and removes it once it expires.
     */
    private List<LuckyPkg> luckyPkgs = new ArrayList<>();//当前的红包
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the tick and delayed
     * refresh run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Created lazily and reused for every post, so that removeCallbacks with this one instance
     * cancels the pending tick.
     */
    private WeakReferenceRunnable luckyPkgRunnable;
    private LuckyPkgDialog dialog;
    private LuckyPkgView luckyPackageView;
    private LuckyPkgHomeView homeView;
    private LuckyPkgEditView editView;
    private LuckyPkgPayView payView;
    private LuckyPkgListView pkgListView;
    private boolean isLandscape;//横屏或者竖屏  true代表横屏
    private LuckyPkgListener luckyPkgListener;

    public LuckyPkgManager(Fragment fragment, LuckyPkgParams params) {
        this.fragment = fragment;
        this.params = params;
        // A null argument is replaced with empty params, so the later getRoomId calls have an
        // object to read from.
        if(params == null){
            this.params = new LuckyPkgParams();
        }
        presenter = AppUtils.getViewModel(fragment.getActivity(), LuckyPkgVM.class);
        // initView must run before bindEvent, because the observers touch homeView and
        // pkgListView.
        initView();
        bindEvent();
    }

    private void initView() {
        luckyPackageView = new LuckyPkgView(fragment.getActivity());
        dialog = new LuckyPkgDialog(fragment.getActivity(), luckyPackageView);
        homeView = luckyPackageView.getLuckyPkgHomeView();
        homeView.setOnViewClickListener(viewClickListener);
        editView = luckyPackageView.getLuckyPkgEditView();
        editView.setOnViewClickListener(viewClickListener);
        pkgListView = luckyPackageView.getLuckyPkgListView();
        pkgListView.setOnViewClickListener(viewClickListener);
        payView = luckyPackageView.getLuckyPkgPayView();
        payView.setOnViewClickListener(viewClickListener);
    }

    private void bindEvent() {
        presenter.luckyPkgData.observe(fragment, new Observer<LiveDataResult<List<LuckyPkg>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LuckyPkg>> todayBTDataResult) {
                // Failed results are ignored here; the list and the tick stay as they were.
                if (todayBTDataResult.isSuccessed()) {
                    // A successful result with null or empty data leaves the list empty.
                    luckyPkgs.clear();
                    if (todayBTDataResult.getData() != null && !todayBTDataResult.getData().isEmpty()){
                        luckyPkgs.addAll(todayBTDataResult.getData());
                    }

                    // The home panel is only refreshed when it is the one on screen.
                    if(homeView.getVisibility() == View.VISIBLE){
                        homeView.show(hasLuckyPkg());
                    }
                    pkgListView.setNewData(luckyPkgs);

                    if (luckyPkgListener != null) {
                        luckyPkgListener.onGetLuckyPkgList(luckyPkgs.size());
                    }

                    // Cancel any queued tick first so only one per-second chain runs; otherwise
                    // each refresh would start another chain and the countdown would advance
                    // several times a second.
                    if (luckyPkgRunnable != null) {
                        handler.removeCallbacks(luckyPkgRunnable);
                    }

                    //大于0时更新时间
                    if (hasLuckyPkg()) {
                        if (luckyPkgRunnable == null) {
                            luckyPkgRunnable = new WeakReferenceRunnable(runnable);
                        }

                        // Posted without delay so the countdown shows at once; the tick then
                        // reposts itself every second.
                        handler.post(luckyPkgRunnable);
                    }
                }
            }
        });

        presenter.sendLuckyPkgData.observe(fragment, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> todayBTDataResult) {
                if (todayBTDataResult.isSuccessed()) {
                    ToastUtils.showToast("操作成功");
                    if(params != null){
                        // After a successful send the list is fetched again so the new package
                        // appears.
                        presenter.getLuckyPkgList(params.getRoomId());
                    }

                    LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class)
                            .post(true);
                } else {
                    ToastUtils.showToast(todayBTDataResult.getErrorMsg());
                }
            }
        });
    }

    public void initData() {
        presenter.getLuckyPkgList(params.getRoomId());
    }

    public boolean hasLuckyPkg() {
        return luckyPkgs != null && !luckyPkgs.isEmpty();
    }

    /**
     * Per-second tick, run through luckyPkgRunnable, that drives the countdown, the automatic
     * opening and the expiry of the first package.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Returning here also skips the repost at the end, so the tick chain stops once the
            // activity is gone or finishing.
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }

            if(pkgListView != null){
                pkgListView.notifyDataSetChanged();
            }
            if (hasLuckyPkg()) {

                LuckyPkg pkg = luckyPkgs.get(0);
                if (pkg != null) {
                    // Duration is in milliseconds, as the onTime comment states.
                    long time = pkg.getDuration();
                    if(homeView != null){
                        homeView.setTime(time, pkg,luckyPkgs.size());
                    }
                    if (luckyPkgListener != null) {
                        luckyPkgListener.onTime(time);
                    }

                    long second = time / 1000;
                    // Opens when exactly ten whole seconds remain, or at any point at or below ten
                    // if the dialog has not yet been shown by this manager; e.g. 10500 ms gives
                    // second 10, and 4200 ms with hasShow false gives 4. Both cases also need the
                    // animation preference to be on.
                    if((second == 10 || (!hasShow && second <= 10))
                            && LiveAnimationPreference.isShowAnimation("ID_SHOW_LUCKY_PKG_DIALOG")){
                        if(isShowing()) {
                            // If the user is on another panel, the dialog is dismissed and
                            // reopened, because show returns early while showing and would not
                            // reset to the home panel.
                            if(homeView != null && homeView.getVisibility() == View.GONE){
                                dismiss();
                                show();
                            }
                        }else{
                            show();
                        }
                    }

                    // Under one second left: the package is dropped and the list is refetched
                    // after the remaining time, e.g. 800 ms left gives a refresh in 800 ms.
                    if (time < 1000) {
                        luckyPkgs.remove(pkg);

                        if(pkgListView != null){
                            pkgListView.notifyDataSetChanged();
                        }
                        updateLuckyPkgListDelay(time);
                    }
                }
            }
            // The tick keeps repeating even after the list empties, until the next list result or
            // onDestroy removes it.
            if (handler != null && luckyPkgRunnable != null) {
                handler.postDelayed(luckyPkgRunnable, 1000);
            }
        }
    };

    /**
     * Set on the first show and never cleared here, so the "at or below ten seconds" opening
     * happens at most once.
     */
    private boolean hasShow;
    public void show() {
        if (dialog != null) {

            // Already showing means no panel reset; callers that need the home panel must dismiss
            // first.
            if (isShowing()) {
                return;
            }

            dialog.show();

            hasShow = true;

            // Sizing is deferred through a post, see zoom.
            zoom();

            // Every open starts on the home panel with the other three panels hidden, and it
            // refetches the list.
            homeView.show(hasLuckyPkg());
            editView.setVisibility(View.GONE);
            pkgListView.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);

            presenter.getLuckyPkgList(params.getRoomId());
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void onDestroy() {
        dismiss();
        if (handler != null) {
            // A null token clears every pending tick and delayed refresh on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Codes without params: 0 close, 1 list, 2 send, 3 home, 5 pay back to edit, 7 no balance.
     * Codes with params: 4 go to pay, 6 submit payment, 8 grab.
     */
    private OnViewClickListener viewClickListener = new OnViewClickListener() {
        @Override
        public void onClick(int v) {
            if (v == 0) {//关闭
                dismiss();
            }else if(v == 2){//去发送红包
                if(!LoginManager.isLogin()){
                    toLogin();
                    return;
                }

                editView.show(true);
                homeView.setVisibility(View.GONE);

                // In landscape the listener is told through onExit when the user starts sending.
                if(isLandscape && luckyPkgListener != null){
                    luckyPkgListener.onExit();
                }
            }else if(v == 1){//到红包列表
                pkgListView.setVisibility(View.VISIBLE);
                pkgListView.setNewData(luckyPkgs);
                homeView.setVisibility(View.GONE);
            }else if(v == 3){//到红包首页
                homeView.show(hasLuckyPkg());
                pkgListView.setVisibility(View.GONE);
            }else if(v == 5){
                editView.show(false);
                payView.setVisibility(View.GONE);
                // Posts the same bus event that a successful send posts.
                LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).post(true);
            }else if(v == 7){//无财富值
                payView.setVisibility(View.GONE);
                dismiss();
                if(fragment != null && fragment.getActivity() != null){
                    RouterIntent.startNotMoneyPage(fragment.getActivity());
                }
            }
        }

        //发红包的信息和抢红包回调
        @Override
        public void onClick(int v, LuckyPkgParams params) {
            if(v == 4){//发红包输入完成，去支付
                editView.setVisibility(View.GONE);
                payView.show(params, presenter.getBalance());
            }else if(v == 6){//提交支付
                // The room, chat and anchor ids come from this manager's params, not from the
                // panel. The dialog closes at once, and the outcome arrives through the
                // sendLuckyPkgData observer.
                if(params != null && LuckyPkgManager.this.params != null){
                    params.setRoomId(LuckyPkgManager.this.params.getRoomId());
                    params.setChatId(LuckyPkgManager.this.params.getChatId());
                    params.setAnchorId(LuckyPkgManager.this.params.getAnchorId());
                    presenter.sendLuckyPkg(params);
                    dismiss();
                }
            }else if(v == 8){//抢红包
                if(!LoginManager.isLogin()){
                    toLogin();
                    return;
                }
                if(params != null && LuckyPkgManager.this.params != null){
                    // Grabbing needs only the room id; its result is not observed in this class.
                    params.setRoomId(LuckyPkgManager.this.params.getRoomId());
                    presenter.joinLuckyPkg(params);
                }
            }
        }
    };

    public void setLuckyPkgListener(LuckyPkgListener luckyPkgListener) {
        this.luckyPkgListener = luckyPkgListener;
    }

    public interface LuckyPkgListener {
        void onGetLuckyPkgList(int size);

        //毫秒
        void onTime(long time);

        void onExit();
    }

    public interface OnViewClickListener {
        void onClick(int v);

        void onClick(int v, LuckyPkgParams params);
    }

    protected void toLogin() {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        // Opens login for a result with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(fragment.getActivity(), 3000);
    }


    private void updateLuckyPkgListDelay(long delay) {
        // An expired package can report a negative duration; it is clamped so the refresh runs
        // immediately.
        if (delay < 0) {
            delay = 0L;
        }

        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null && params != null) {
                        presenter.getLuckyPkgList(params.getRoomId());//刷新红包
                    }
                }
            }, delay);
        }
    }

    /**
     * The handler keeps this wrapper, but the wrapped tick only weakly. If the tick is collected,
     * run does nothing and does not repost, which ends the chain.
     */
    private static class WeakReferenceRunnable implements Runnable {
        private WeakReference<Runnable> reference;

        public WeakReferenceRunnable(Runnable runnable) {
            this.reference = new WeakReference<>(runnable);
        }

        @Override
        public void run() {
            if (reference != null) {
                Runnable runnable = reference.get();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    public void onScreenChange(boolean isLandscape) {
        this.isLandscape = isLandscape;
        // Only a showing dialog needs resizing now, since show calls zoom itself.
        if (isShowing()) {
            zoom();
        }

        if (homeView != null) {
            // The home panel's tip is hidden in landscape and shown in portrait.
            homeView.setTipVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
    }

    public void zoom() {
        if (luckyPackageView != null) {
            // Posted so the view's parent and its layout params can be read after the view is
            // attached.
            luckyPackageView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) luckyPackageView.getParent();
                    // This casts the parent's layout params to FrameLayout.LayoutParams.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parent.getLayoutParams();

                    if (params != null) {
                        int width = (int) AppUtils.getDimension(R.dimen.dp_294);
                        int height = (int) AppUtils.getDimension(R.dimen.dp_410);

                        params.width = width;
                        params.height = height;
                        params.gravity = Gravity.CENTER;

                        parent.setLayoutParams(params);

                        // Scaling is applied on top of the fixed dp_294 by dp_410 size, so
                        // landscape shows about 206 by 287 of those units.
                        float zoom = isLandscape ? .7f : 1f;
                        parent.setScaleY(zoom);
                        parent.setScaleX(zoom);
                    }
                }
            });
        }
    }
}
