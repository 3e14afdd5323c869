/*
 * Base for the live list fragments. It holds the RxJava disposables of their requests and clears
 * them when the view is destroyed. It finds the placeholder view and sends the placeholder's retry
 * button to the retryLoad hook. Subclasses supply the RecyclerView and the loading logic; initView
 * must run before bindEvent, because the retry wiring uses the placeholder found there.
 */
package com.dq17.ballworld.main.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.main.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseLiveFragment extends BaseRefreshFragment {

    private CompositeDisposable mDisposables = new CompositeDisposable();

    public void detachView() {
        // clear() disposes every held request but leaves the container usable, so a recreated view
        // can add new requests; dispose() would instead make every later add be disposed at once.
        mDisposables.clear();
    }

    public void add(Disposable d) {
        mDisposables.add(d);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detachView();
    }

    protected PlaceholderView placeholder;

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    /**
     * Empty hook; subclasses override it to reload after an error.
     */
    public void retryLoad() {

    }

    abstract protected RecyclerView getRecyclerView();

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }


    @Override
    protected RefreshFooter getRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }


    /**
     * 滚动到指定位置
     */
    protected void scrollToPosition(int position) {
        // Guards calls made before initView, or on subclasses that return null.
        if (getRecyclerView() != null) {
            getRecyclerView().smoothScrollToPosition(position);
        }
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        placeholder.setPageErrorRetryListener(listener);
    }

    public void startHotMatchActivity(long matchId, int sportId) {
        // matchId is narrowed to int, so only ids within int range arrive unchanged.
        RouterIntent.startMatchDetailActivity(getContext(), (int) matchId, sportId);
    }
}
