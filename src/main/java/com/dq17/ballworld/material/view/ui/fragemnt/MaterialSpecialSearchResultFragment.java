/*
 * Runs the expert search and lists matching experts, each with a follow toggle. A search starts
 * when a nickname arrives on the sticky search event key, and the last nickname is kept so the
 * retry button can repeat it. Each result from the view model is mirrored onto a second event key,
 * which tells the history view whether to show its own empty or no-network overlay. Follow changes
 * made here update the row and are broadcast through FollowState, and follow changes broadcast
 * from anywhere are applied back to matching rows.
 */
package com.dq17.ballworld.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.model.entity.FocusListBean;
import com.dq17.ballworld.material.model.entity.MaterialSpecialSearch;
import com.dq17.ballworld.material.model.vm.MaterialSpecialSearchResultVM;
import com.dq17.ballworld.material.view.ui.adapter.MaterialSpecialSearchResultAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家列表搜索结果
 */
public class MaterialSpecialSearchResultFragment extends BaseFragment {
    private MaterialSpecialSearchResultVM mPresenter;
    public static MaterialSpecialSearchResultFragment newInstance() {
        return new MaterialSpecialSearchResultFragment();
    }
    @Override
    public void initVM() {
        mPresenter = getViewModel(MaterialSpecialSearchResultVM.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_special_search_result_layout;
    }
    private PlaceholderView placeholder;
    private MaterialSpecialSearchResultAdapter resultAdapter;
    /**
     * Nickname of the latest search, reused by retry. It stays null until the first valid search
     * event arrives.
     */
    private String lastNickname;

    @Override
    protected void initView() {
        placeholder = (PlaceholderView)findView(R.id.placeholder);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setAdapter(resultAdapter = new MaterialSpecialSearchResultAdapter(new ArrayList<>()));
    }
    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading view and runs the last search again.
                showPageLoading();
                mPresenter.search(lastNickname);
            }
        });
        //LiveEventBus 监听搜索事件
        LiveEventBus
                .get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                .observeSticky(this, new Observer<MaterialSpecialSearch>() {
                    @Override
                    public void onChanged(MaterialSpecialSearch key) {
                        // observeSticky also delivers the latest search posted before this
                        // fragment subscribed, and that is how the first search starts, since
                        // initData loads nothing. Null or blank nicknames are dropped without
                        // touching lastNickname or the loading state.
                        if(key == null || TextUtils.isEmpty(key.getNickname())){
                            return;
                        }
                        //进行搜索
                        showPageLoading();
                        lastNickname = key.getNickname();
                        mPresenter.search(lastNickname);
                    }
                });
        //搜索专家结果
        mPresenter.searchData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> result) {
                // Every result clears the loading view first. The event posted to the history view
                // uses successed inversely: false when experts were found so its overlay hides,
                // and true when there is nothing to show.
                hidePageLoading();
                if(result.isSuccessed()){
                    if(result.getData() != null && !result.getData().isEmpty()){
                        resultAdapter.setNewData(result.getData());
                        //LiveEventBus通知专家搜索结果
                        LiveDataResult result1 = new LiveDataResult<>();
                        result1.setSuccessed(false);
                        LiveEventBus
                                .get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                                .post(result1);
                    }else{
                        // An empty list shows the empty page with the try-another-keyword text and
                        // asks the history view to show its no-results overlay.
                        placeholder.setEmptyImage(R.drawable.bg_live_search_empty_img);
                        showPageEmpty(getString(R.string.info_try_change_key));
                        //LiveEventBus通知专家搜索结果
                        LiveDataResult result1 = new LiveDataResult<>();
                        result1.setSuccessed(true);
                        LiveEventBus
                                .get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                                .post(result1);
                    }
                }else{
                    // On failure the page shows the no-network image with the server message.
                    // Error code -1 plus the same message tells the history view to show its
                    // no-network variant.
                    placeholder.setEmptyImage(R.drawable.wuwangluo01);
                    showPageEmpty(result.getErrorMsg());
                    //LiveEventBus通知专家搜索结果
                    LiveDataResult result1 = new LiveDataResult<>();
                    result1.setSuccessed(true);
                    result1.setErrorCode(-1);
                    result1.setErrorMsg(result.getErrorMsg());
                    LiveEventBus
                            .get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                            .post(result1);
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens that expert's space; userId is turned into a string and 3 is
                // passed as given.
                FocusListBean.FocusBean item = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                //跳转对方主页
                NavigateToDetailUtil.navigateToUserSpace(getActivity(), item.userId + "", 3);
            }
        });
        resultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FocusListBean.FocusBean item = (FocusListBean.FocusBean) adapter.getData().get(position);
            if (item == null) {
                return;
            }
            // The follow button needs a login and opens the login screen otherwise. Tapping the
            // avatar opens the same space as tapping the row.
            int vId = view.getId();
            if (vId == R.id.flow_expert_attention) {
                if (LoginManager.isLogin()) {
                    onAttentionClick(item,position);
                } else {
                    //登录
                    NavigateToDetailUtil.toLogin(getActivity());
                }
            }
            else if (vId == R.id.iv_expert_icon) {
                //跳转对方主页
                NavigateToDetailUtil.navigateToUserSpace(getActivity(), item.userId + "", 3);
            }
        });
        //关注状态改变
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Rows that are null or have userId 0 are skipped, and the first row whose userId
                // equals the event's parsed user id and whose follow flag differs is updated.
                // Because the flag must differ, an event carrying the state a row already has,
                // such as one posted by attentionAction after flipping that row, causes no
                // refresh. Any exception inside is caught and printed.
                try {
                    if (followState == null || resultAdapter == null) {
                        return;
                    }
                    List<FocusListBean.FocusBean> datas = resultAdapter.getData();
                    if (datas == null || datas.size() <= 0) {
                        return;
                    }
                    for (FocusListBean.FocusBean itemBean : datas) {
                        if (itemBean == null || itemBean.userId == 0) {
                            continue;
                        }
                        if (itemBean.userId == StringParser.toInt(followState.getUserId())
                                && followState.isFollow() != itemBean.isAttention) {
                            itemBean.isAttention = followState.isFollow();
                            //刷新
                            resultAdapter.notifyDataSetChanged();
                            // Stops at the first match, so at most one row per event is changed
                            // even if the same user appears twice.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * No initial load here; results come only from search events.
     */
    @Override
    protected void initData() {
    }

    /**
     * The current flag is passed on unchanged: true means the expert is followed now, so the
     * request is an unfollow.
     */
    private void onAttentionClick(FocusListBean.FocusBean item, int position) {
        if (item.isAttention) {
            attentionAction(true,item,position);
        } else {
            attentionAction(false,item,position);
        }
    }

    private void attentionAction(boolean isAttentioned, FocusListBean.FocusBean item, int position) {
        showDialogLoading();
        // On success the row at position is flipped only if position is still within the adapter
        // list. For example, if a newer search left 2 rows, position 4 is left alone and no toast
        // or event follows. The new state is then broadcast with the user id as a string. On
        // failure only a toast is shown, with the server message or the no-network text, and the
        // row keeps its old state.
        mPresenter.attentionAction(item.userId, isAttentioned, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> itemDatas = resultAdapter.getData();
                if (!itemDatas.isEmpty() && position < itemDatas.size()) {
                    itemDatas.get(position).isAttention = !isAttentioned;
                    resultAdapter.notifyItemChanged(position);
                    if (isAttentioned) {
                        ToastUtils.showToast(getString(R.string.info_had_cancel_attention));
                    } else {
                        ToastUtils.showToast(getString(R.string.info_had_attention_success));
                    }

                    FollowState.postFollowChangeEvent(!isAttentioned, item.userId + "");

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.info_place_holder_no_net) : msg);
            }
        });
    }
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }
    @Override
    protected void processClick(View v) {

    }
}
