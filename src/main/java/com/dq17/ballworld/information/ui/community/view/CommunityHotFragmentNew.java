/*
 * Shows the hot community feed from CommunityHotVM. Only the first refresh asks the view model to
 * read from cache, and every refresh also checks whether the user is frozen, which decides what a
 * publish tap does. The publish button hides while the list is dragged and reappears when
 * scrolling goes idle. Posts arriving on the "key_author_replay_tie" bus event are cloned and
 * inserted into the list. Every page of results, refreshed or appended, is first filtered by
 * circle name whenever IndexCommunityConfig turns the guess circle off.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.community.CommunityHotAdapter;
import com.dq17.ballworld.information.ui.community.presenter.CommunityHotVM;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：热门Fragment
 */
public class CommunityHotFragmentNew extends CommunityBaseFragment {

    /**
     * This is true only until the first refresh, so only that call asks the view model for cached
     * data. Paging always asks for fresh data.
     */
    private boolean initLoad = true;
    /**
     * Updated from hasFrozenData and read on each publish tap. It starts false, so publishing is
     * allowed until the freeze check answers.
     */
    private boolean hasFrozen = false;
    private CommunityHotVM communityHotVM;

    @Override
    protected void initVM() {
        super.initVM();
        communityHotVM = getViewModel(CommunityHotVM.class);
        communityHotVM.init(this);
    }

    public static CommunityHotFragmentNew newInstance() {
        return new CommunityHotFragmentNew();
    }

    @Override
    protected void initView() {
        super.initView();
        btnPublish.setVisibility(View.VISIBLE);
    }

    @Override
    public CommunityHotAdapter getAdapter() {
        return new CommunityHotAdapter(new ArrayList<>());
    }

    @Override
    public void refresh() {
        // The cache flag must be set before refresh() so that the request it starts sees it.
        // initLoad is cleared right after, which makes later refreshes go to the network.
        communityHotVM.setFromCache(initLoad);
        communityHotVM.refresh();
        if (initLoad) {
            initLoad = false;
        }
        // The frozen state is rechecked on every refresh, not just once.
        communityHotVM.judgeUserFreeze();
    }

    @Override
    public void loadMore() {
        communityHotVM.setFromCache(false);
        communityHotVM.loadMore();
    }

    @Override
    public String showEmptyMsg() {
        return getString(R.string.now_no_data);
    }

    @Override
    protected String showErrorMsg() {
        return super.showErrorMsg();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        btnPublish.setOnClickListener(this);

        //滑动时进行悬浮球的隐藏和显示
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Dragging hides the button and idle shows it again. The settling state leaves it
                // as it was.
                switch (newState) {
                    //拖动中
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        btnPublish.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        btnPublish.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (R.id.iv_publish == i) {
            //发布动态
            if (LoginManager.getUserInfo() == null) {
                if (getActivity() != null) {
                    NavigateToDetailUtil.toLogin(getActivity());
                }
                return;
            }
            if (!hasFrozen) {
                CommunityNewActivity.start(getContext());
            } else {
                ToastUtils.showToast("用户已冻结");
            }
        }
        super.onClick(view);
    }

    @Override
    protected void initBusObserver() {
        super.initBusObserver();

        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost communityPost) {
                //改成置顶
                if (communityPost != null && mAdapter != null) {
                    // The incoming post is cloned asynchronously, and the copy is inserted on the
                    // main thread with item view type 2.
                    CommunityPost.clone(communityPost, new OnRxMainListener<CommunityPost>() {
                        @Override
                        public void onMainThread(CommunityPost tie) {
                            if (tie != null) {
                                tie.setItemViewType(2);

                                // Scans for the first entry of item type 2 and inserts the copy
                                // there, ahead of it. For example, types [1, 1, 2, 2] give index
                                // 2, so the copy lands after both type-1 entries. With no type-2
                                // entry, the copy is appended at the end.
                                int firstNotTopeIndex = -1;
                                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                    int size = mAdapter.getData().size();
                                    for (int i = 0; i < size; i++) {
                                        if (2 == ((MultiItemEntity) mAdapter.getData().get(i)).getItemType()) {
                                            firstNotTopeIndex = i;
                                            break;
                                        }
                                    }
                                }
                                if (firstNotTopeIndex > -1) {
                                    mAdapter.addData(firstNotTopeIndex, tie);
                                }else{
                                    mAdapter.addData(tie);
                                }
                            }

                        }
                    });

                }

            }
        });

    }

    @Override
    public void initDataObserver() {

        communityHotVM.hasFrozenData.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                hasFrozen = data;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });


        communityHotVM.refreshHotData.observe(this, listLiveDataResult -> {
            onDataLoadComplete();
            if (listLiveDataResult == null) return;
            if (listLiveDataResult.isSuccessed()) {
                // The list is filtered in place before it becomes the adapter data. Unlike the
                // load-more path, the refreshed posts keep the item view type they arrive with.
                handlerFilterData(listLiveDataResult.getData());
                mAdapter.setNewData(listLiveDataResult.getData());
                boolean hasData = mAdapter.getData() != null && mAdapter.getData().size() > 0;
                setEnableLoadMore(hasData);
                if (!hasData) showPageEmpty();
            } else {
                // Error mapping: Integer.MIN_VALUE, or any error while online, gives the empty
                // view. Only an offline device shows the error page with its message.
                if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                    mAdapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty();
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {//网络可以
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                        showPageEmpty();
                    } else {
                        showPageError(listLiveDataResult.getErrorMsg());
                    }
                }
            }
        });


        communityHotVM.loadMoreData.observe(this, listLiveDataResult -> {
            onDataLoadComplete();
            if (listLiveDataResult == null) return;
            if (listLiveDataResult.isSuccessed()) {

                List<CommunityPost> data = listLiveDataResult.getData();
                // Filtering runs before the size check, so a page whose posts were all removed
                // appends nothing.
                handlerFilterData(data);
                if (data != null && data.size() > 0) {
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        data.get(i).setItemViewType(2);
                    }
                    if (mAdapter.getData() == null) {
                        mAdapter.replaceData(data);
                    } else {
                        mAdapter.getData().addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE ends paging. Any other failure only stops the loading state.
                if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                    finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    /**
     * Removes, in place, every CommunityPost whose circleName contains the info_guess string, and
     * does this only when IndexCommunityConfig.isShowCircleJc() is false. Null entries and entries
     * of other types are kept. If data is null, or the iterator throws, the exception is printed
     * and whatever was already removed stays removed.
     */
    private void handlerFilterData(List data) {
        if (!IndexCommunityConfig.isShowCircleJc()) {
            try {
                Iterator iterator = data.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next != null && next instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) next;
                        if (!TextUtils.isEmpty(post.circleName) && post.circleName.contains(AppUtils.getString(R.string.info_guess))) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
