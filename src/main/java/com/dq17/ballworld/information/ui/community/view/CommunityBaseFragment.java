/*
 * Subclasses supply the adapter, refresh, load-more and data observers, and this base class calls
 * them in a fixed order. initView builds the list, player and block popup. bindEvent wires clicks,
 * bus listeners and the subclass observers, and initData shows the loader and calls refresh. Post
 * taps dispatch on the child view id, and bus events find the affected post by id in the adapter
 * data and patch it in place. Playback is tied to visibility: hiding the tab releases the player,
 * and destroying the fragment ends it. Subclasses finish each load through onDataLoadComplete and
 * the paging helpers.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.community.CommunityHotAdapter;
import com.dq17.ballworld.information.ui.community.bean.CommunityPlayInfo;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.utils.CommunityLikeUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.helper.PersonalInfoHelper;

import java.util.List;

/**
 * Base of the community feeds (hot, follow, circle): the list with auto-playing videos, the post
 * taps (like, comment, share, admin block, author, play) and the bus events that keep the rows
 * current (likes, replies, admin deletes).
 */
public abstract class CommunityBaseFragment extends BaseRefreshFragment {
    protected ImageView btnPublish;
    protected RecyclerView mListView;
    protected SmartRefreshLayout mLayoutRefresh;
    protected PlaceholderView placeholder;
    protected CommunityHotAdapter mAdapter;
    /**
     * Last value passed to setUserVisibleHint, for subclasses to check.
     */
    protected boolean isVisible;
    private AutoPlayPresenter playPresenter;
    /**
     * Shows the admin block-and-delete popup for a post's author.
     */
    private CommunityBlockProvider blockProvider;

    public abstract CommunityHotAdapter getAdapter();

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void initDataObserver();

    public String showEmptyMsg() {
        return getString(R.string.info_place_holder_no_data);
    }

    protected String showErrorMsg() {
        return getString(R.string.info_place_holder_no_net);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    protected void initView() {
        btnPublish = findView(R.id.iv_publish);
        mListView = findView(R.id.recyclerView);
        mLayoutRefresh = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        initRefreshView();
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getAdapter is called only once, here; mAdapter must exist before bindEvent, which
        // attaches all listeners to it.
        mAdapter = getAdapter();
        mListView.setAdapter(mAdapter);
        playPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
        playPresenter.init(getActivity(), mListView);
        blockProvider = new CommunityBlockProvider(getActivity(), this);
        // The first admin state comes from the stored profile, where getIsNewsAdmin 1 means admin;
        // later changes arrive on KEY_COMMUNITY_ADMIN_STATE_CHANGE.
        mAdapter.setCommunityAdmin(PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin() == 1);
    }

    @Override
    protected void bindEvent() {
        initClickListener();
        initBusObserver();
        initDataObserver();
        // Retry from the error placeholder reruns the whole first load, loader included.
        placeholder.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // The loader stays visible until a subclass calls onDataLoadComplete.
        showPageLoading();
        refresh();
    }

    /**
     * Returns null for circle and best-post rows, so every tap handler ignores them.
     */
    private CommunityPost post(int position) {
        Object o = mAdapter.getItem(position);
        return o instanceof CommunityPost ? (CommunityPost) o : null;
    }

    protected void initClickListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommunityPost p = post(position);
            // A tap on the whole row opens the detail, the same as the comment button.
            if (p != null) TopicDetailActivity.start(getContext(), p.getId());
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommunityPost p = post(position);
            if (p == null) return;
            int id = view.getId();
            if (id == R.id.rlLike) {
                CommunityLikeUtil.like(p.getId(), view, p, this);
            } else if (id == R.id.rlComment) {
                TopicDetailActivity.start(getContext(), p.getId());
            } else if (id == R.id.rlShare && getActivity() != null) {
                ShareSdkUtils.showShare(getActivity(), new ShareSdkParamBean(ShareTextUitl.getShareTitle(p.getContent()),
                        p.getWebShareUrl(), p.getContent(), p.getImgUrl(), p.getWebShareUrl(), p.getId(), "2"));
            } else if (id == R.id.ivShowBlock) {
                // Only the author and post ids go to the popup; dayNum and bannedType stay unset
                // here.
                CommunityBlockBean b = new CommunityBlockBean();
                b.setUserId(p.getUserId());
                b.setNickName(p.getNickname());
                b.setPostId(p.getId());
                blockProvider.showBlockAndDeletePop(b, view);
            } else if (id == R.id.player_container) {
                // The adapter position tells the presenter which row's video to play.
                playPresenter.startPlay(position);
            } else {
                // Every other registered id (avatar, name, date) opens the author's page, so an id
                // newly added to bindPost lands here unless it is handled above.
                InformationPersonalActivityNew.startActivity(getContext(), p.getUserId(), 1);
            }
        });
    }

    /** Position of the post with this id, or -1. */
    private int indexOf(String postId) {
        List<MultiItemEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Linear scan that skips non-post rows; the first match wins, so duplicate ids update
            // only the first row.
            if (data.get(i) instanceof CommunityPost && postId.equals(((CommunityPost) data.get(i)).getId())) return i;
        }
        return -1;
    }

    protected void initBusObserver() {
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, id -> {
            int i = indexOf(id);
            if (i < 0) return;
            CommunityPost p = (CommunityPost) mAdapter.getData().get(i);
            // The like count is raised locally by one instead of reloading, since the event
            // carries only the post id.
            p.setLike(true);
            p.setLikeCount(p.getLikeCount() + 1);
            // Data index plus header count gives the adapter position, e.g. index 3 with one
            // header refreshes position 4.
            mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
        });
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, c -> {
            // For postType 1 the target is found by replyId, otherwise by the event's own id; e.g.
            // postType 1 with replyId 77 raises the reply count of post "77".
            int i = indexOf(c.getPostType() == 1 ? String.valueOf(c.getReplyId()) : c.getId());
            if (i < 0) return;
            CommunityPost p = (CommunityPost) mAdapter.getData().get(i);
            p.setSonNum(p.getSonNum() + 1);
            mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
        });
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, id -> {
            int i = indexOf(id);
            // Admin deletions made elsewhere drop the row here without a reload; unknown ids are
            // ignored.
            if (i >= 0) mAdapter.remove(i);
        });
        // Null or any value other than 1 turns admin off, and setCommunityAdmin then redraws every
        // row.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class).observe(this, admin ->
                mAdapter.setCommunityAdmin(admin != null && admin == 1));
    }

    @Override
    public void showPageEmpty() {
        showPageEmpty(showEmptyMsg());
    }

    /**
     * Call after each load, whether it succeeded or failed, to clear the page loader and both
     * refresh indicators.
     */
    protected void onDataLoadComplete() {
        hidePageLoading();
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadMore();
    }

    protected void setEnableLoadMore(boolean enable) {
        enableLoadMore(enable);
    }

    protected void setEnableRefresh(boolean enable) {
        enableRefresh(enable);
    }

    /**
     * Marks the list as fully loaded so the footer stops asking for more pages.
     */
    protected void finishLoadMoreWithNoMoreData() {
        mLayoutRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mLayoutRefresh;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh and load-more from the base class are routed to the subclass methods.
        refresh();
    }

    @Override
    protected void onLoadMoreData() {
        loadMore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Leaving the tab releases the video view so playback does not go on off screen; the null
        // check covers a hint that arrives before initView.
        if (!isVisibleToUser && playPresenter != null) playPresenter.releaseVideoView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same guard: the presenter exists only after initView.
        if (playPresenter != null) playPresenter.onDestroy();
    }
}
