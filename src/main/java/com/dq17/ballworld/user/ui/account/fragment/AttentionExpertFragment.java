/*
 * Shows a pull-to-refresh list of AttentionItemData entries for a given listType and user id, each
 * with a follow button. The AttentionVM view model does the loading: refresh and loadMore post
 * results to refreshData and loadMoreData, whose observers replace or extend the adapter's list
 * and switch the load-more, empty and error states. setParams is called before refresh, as
 * initData and the retry button do. Follow toggles go through attentionAction and are broadcast
 * with FollowState, carrying this fragment's hashCode so it skips its own events while changes
 * from other pages update matching rows here.
 */
package com.dq17.ballworld.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.adapter.AttentionExpertAdapter;
import com.dq17.ballworld.user.data.AttentionItemData;
import com.dq17.ballworld.user.ui.login.UserLoginActivity;
import com.dq17.ballworld.user.ui.presenter.AttentionVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionExpertFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvAttentionList;
    /**
     * Created with the field so it exists before initView sets it on the RecyclerView and before
     * any observer reads it.
     */
    private AttentionExpertAdapter adapter=new AttentionExpertAdapter(new ArrayList<>());
    private AttentionVM mPresenter;
    private int listType;
    private String uid;
    private PlaceholderView placeholderView;

    public static AttentionExpertFragment Instance(int listType, String userId){
        AttentionExpertFragment followExpertFragment = new AttentionExpertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType",listType);
        bundle.putString("userId",userId);
        followExpertFragment.setArguments(bundle);
        return followExpertFragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AttentionVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if(getArguments()!=null){
            // listType falls back to 1 when the key is absent; uid may be null.
            listType = getArguments().getInt("listType", 1);
            uid = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_attention_list;
    }

    @Override
    protected void initView() {
        placeholderView=(PlaceholderView)findViewById(R.id.placeholder);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.smart_attention_layout);
        rvAttentionList=(RecyclerView)findViewById(R.id.rv_attention_list);
        initRefreshView();
        enableRefresh(true);//刷新
        enableLoadMore(false);//加载更多
        rvAttentionList.setAdapter(adapter);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void onRefreshData() {
        // Empties the list before asking for page one; load more is turned on here and turned off
        // again by the refresh observer if the result is empty or failed.
        clearAdapterData();
        mPresenter.refresh();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * Clears only when there is something to clear, so an empty list causes no redraw.
     */
    private void clearAdapterData(){
        if(adapter!=null&&adapter.getData()!=null&&adapter.getData().size()>0){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindEvent() {
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> listLiveDataResult) {
                // Both spinners are stopped before the null check, so a null result still ends the
                // refresh and load-more animations.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if(listLiveDataResult==null){
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if(adapter.getData()!=null){
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // setNewData replaces the list; an empty or null result leaves load more off
                    // and shows the no-data page.
                    adapter.setNewData(listLiveDataResult.getData());
                    boolean hasData=(adapter.getData()!=null&&adapter.getData().size()>0);
                    getSmartRefreshLayout().setEnableLoadMore(hasData);
                    if(!hasData){
                        showPageEmpty(AppUtils.getString(R.string.user_no_data));
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    String errMsg = listLiveDataResult.getErrorMsg();
                    // A failure whose message equals the no-data string is shown as an empty page
                    // rather than an error page.
                    if(errMsg.equals(AppUtils.getString(R.string.user_no_data))){
                        showPageEmpty(listLiveDataResult.getErrorMsg());
                    }else {
                        showPageError(listLiveDataResult.getErrorMsg());
                    }
                }
            }
        });
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> listLiveDataResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if(listLiveDataResult==null){
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    // Appends the new page to the existing list, or uses it as the whole list if
                    // there is none.
                    if (adapter.getData() == null) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        adapter.getData().addAll(listLiveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    int errorCode = listLiveDataResult.getErrorCode();
                    // Only the Integer.MAX_VALUE error code marks the list as having no more
                    // pages; other load-more failures show nothing.
                    if (errorCode==Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionItemData itemData = (AttentionItemData)adapter.getData().get(position);
                if (itemData==null) {
                    return;
                }
                // Opens the personal homepage of the tapped entry through ARouter, with type 3 and
                // request code 0.
                ARouter.getInstance().build("/USER/PersonalHomepageActivity").
                        withString("userId",itemData.getUserId()).withInt("type",3)
                        .navigation(getActivity(),0);

            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttentionItemData itemData = (AttentionItemData)adapter.getData().get(position);
            if (itemData==null) {
                return;
            }
            // Logged-out users are sent to the login screen instead of toggling follow.
            if (!LoginManager.isLogin()) {
                startActivity(new Intent(getContext(), UserLoginActivity.class));
                return;
            }

            // Among the item's child views, only the follow button starts a toggle.
            if (view.getId()==R.id.flow_expert_attention) {
                onAttentionClick(itemData,position);
            }
        });

        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showPageLoading();
                // The params are set again before refreshing, as in initData.
                mPresenter.setParams(listType,uid);
                mPresenter.refresh();
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState==null) {
                    return;
                }
                // Events posted by this fragment's own attentionAction carry its hashCode and are
                // skipped, since that row was already updated there.
                if (followState.getPageHashCode()==AttentionExpertFragment.this.hashCode()) {
                    return;
                }
                List<AttentionItemData> data = adapter.getData();
                String userId = followState.getUserId();
                if (TextUtils.isEmpty(userId) || data==null || data.isEmpty()) {
                    return;
                }

                // Finds the first row for the user whose state differs, updates it and stops; rows
                // already in the new state are passed over. Appending "" to getUserId() makes this
                // a string compare.
                for (int i = 0; i < data.size(); i++) {
                    AttentionItemData attentionItemData = data.get(i);
                    if (attentionItemData==null) {
                        continue;
                    }
                    if (userId.equals(attentionItemData.getUserId() + "")) {
                        if (attentionItemData.isIsAttention()==followState.isFollow()) {
                            continue;
                        }
                        attentionItemData.setIsAttention(followState.isFollow());
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.setParams(listType,uid);
        mPresenter.refresh();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Following one's own account is refused; unfollowing passes even for one's own id.
     */
    private void onAttentionClick(AttentionItemData itemData, int position) {
        boolean isAttention = itemData.isIsAttention();
        if(!isAttention&&itemData.getUserId().equals(String.valueOf(LoginManager.getUid()))){
            ToastUtils.showToast("不能关注自己");
            return;
        }
        attentionAction(isAttention, itemData, position);

    }

    /**
     * Shows a blocking loader and asks the view model to follow or unfollow; isAttention is the
     * current state, so true means unfollow.
     */
    private void attentionAction(boolean isAttention , AttentionItemData itemData,int position) {
        showDialogLoading();
        mPresenter.attentionAction(itemData.getUserId(), isAttention, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                List<AttentionItemData> attentionItemDataList = adapter.getData();
                // The position is checked against the current list, which a refresh may have
                // replaced while the request was pending; if it is out of range nothing is
                // updated, toasted or posted.
                if (!attentionItemDataList.isEmpty() && position < attentionItemDataList.size()) {
                    attentionItemDataList.get(position).setIsAttention(!isAttention);
                    adapter.notifyItemChanged(position);
                    if (isAttention) {
                        ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_success));
                    } else {
                        ToastUtils.showToast(AppUtils.getString(R.string.user_attention_success));
                    }
                    // Broadcasts the new state with this fragment's hashCode so other pages update
                    // and this one ignores the echo.
                    FollowState.postFollowChangeEvent(!isAttention, itemData.getUserId()+ "" ,AttentionExpertFragment.this.hashCode());
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                hideDialogLoading();
                // On failure the row is left unchanged and only a toast reports it.
                if (isAttention) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_fail));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_fail));
                }
            }
        });

    }

}
