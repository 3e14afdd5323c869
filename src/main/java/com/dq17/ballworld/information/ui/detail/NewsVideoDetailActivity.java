/*
 * Plays a news video and lists its article, related news and comments. The news id and a start
 * position come from the intent. initData loads the article, and showArticle starts the player,
 * builds the head rows (article, related news, comment header) and then asks for the first comment
 * page. Comment pages arrive through refreshData and loadMoreData; showComments writes them after
 * the head rows and always ends the list with a footer row. On finish the playback position, url
 * and news id become the result. COUNT rises in getIntentData and falls in onDestroy.
 */
package com.dq17.ballworld.information.ui.detail;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.data.ArticleBean;
import com.dq17.ballworld.information.data.ArticleDetailBean;
import com.dq17.ballworld.information.data.CommentRootBean;
import com.dq17.ballworld.information.data.CommitBean;
import com.dq17.ballworld.information.data.RootBean;
import com.dq17.ballworld.information.ui.community.presenter.PlayPresenter;
import com.dq17.ballworld.information.ui.home.bean.CollectBottomBean;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.widget.NewsDetailBottomLayout;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.ralnoria.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * Video news detail: the player on top (continuing at "CurrentPosition" when opened from a
 * playing list, answering with the position reached), the article, related news and comments.
 * COUNT counts the detail screens open.
 */
@Route(path = "/INFORMATION/InformationDetailActivity")
public class NewsVideoDetailActivity extends BaseRefreshActivity {
    /**
     * Static, so it is shared by every instance of this screen.
     */
    public static int COUNT = 0;
    private NewsVideoDetailVM vm;
    private NewsVideoDetailQuickAdapter adapter;
    private final PlayPresenter playPresenter = new PlayPresenter();
    private DKVideoView videoView;
    private NewsDetailBottomLayout bottomLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private String newsId;
    /**
     * 0 when the extra is missing; only a positive value makes playback skip ahead.
     */
    private long startPosition;
    private ArticleBean article;
    /**
     * Local favourite state, seeded from the article and flipped only after the server confirms a
     * change.
     */
    private final CollectBottomBean collectBean = new CollectBottomBean();
    /**
     * Number of rows before the first comment; it is set in showArticle and stays 0 until then.
     */
    private int headSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_video_detail;
    }

    @Override
    protected void getIntentData() {
        newsId = getIntent().getStringExtra("NEWS_ID");
        startPosition = getIntent().getLongExtra("CurrentPosition", 0);
        COUNT++;
    }

    @Override
    protected void initVM() {
        vm = getViewModel(NewsVideoDetailVM.class);
        vm.init(newsId);
    }

    @Override
    protected void initView() {
        refreshLayout = F(R.id.smartRefreshLayout);
        initRefreshView();
        // Pull-to-refresh is turned off; only load more is used here.
        enableRefresh(false);
        videoView = F(R.id.dkVideoView);
        playPresenter.initDKVideoPlayer(this, videoView);
        recyclerView = F(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsVideoDetailQuickAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        bottomLayout = F(R.id.nbl_view_header2);
    }

    @Override
    protected void bindEvent() {
        vm.articleData.observe(this, new LiveDataObserver<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean data) {
                showArticle(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                hideDialogLoading();
                showPageError(errorMsg);
            }
        });
        vm.refreshData.observe(this, r -> showComments(r, true));
        vm.loadMoreData.observe(this, r -> showComments(r, false));
        adapter.setOnItemClickListener((a, v, p) -> {
            MultiItemEntity e = adapter.getItem(p);
            // Related-news rows (ArticleBean of type 0) open another detail, passing whether
            // getMediaType() is 1; comment rows open that comment's reply list.
            if (e instanceof ArticleBean && e.getItemType() == 0) {
                NavigateToDetailUtil.navigateToDetail(this, ((ArticleBean) e).getId(), ((ArticleBean) e).getMediaType() == 1);
            } else if (e instanceof CommitBean) {
                NavigateToDetailUtil.navigateToCommentList(this, newsId, (CommitBean) e);
            }
        });
        adapter.setOnItemChildClickListener(this::onChildClick);
        bottomLayout.setOnCollectClickListener(this::collect);
        bottomLayout.setOnShareClickListener(v -> {
            // Sharing is ignored until an article has loaded, because share reads article fields.
            if (article != null) ShareSdkUtils.showShare(this, share());
        });
    }

    @Override
    protected void initData() {
        showDialogLoading();
        vm.loadInfo();
    }

    private ShareSdkParamBean share() {
        return new ShareSdkParamBean(article.getTitle(), article.getWebShareUrl(), article.getPreview(),
                article.getImgUrl(), article.getWebShareUrl(), article.getId(), "1");
    }

    private void showArticle(ArticleDetailBean detail) {
        hideDialogLoading();
        // A null detail or null news shows the empty page; the player is not started and no
        // comments are requested.
        article = detail == null ? null : detail.getNews();
        if (article == null) {
            showPageEmpty(AppUtils.getString(R.string.info_the_content_dismiss));
            return;
        }
        playPresenter.initData(article.getPlayUrl(), article.getImgUrl(), article.getTitle());
        // The skip is set before playback starts, so the video continues from the position it was
        // opened with.
        if (startPosition > 0) videoView.skipPositionWhenPlay(startPosition);
        playPresenter.startPlay();
        List<MultiItemEntity> list = new ArrayList<>();
        article.setItemType(2);
        list.add(article);
        if (detail.getCurrentNews() != null) {
            list.addAll(detail.getCurrentNews());
            // The adapter is told how many related items follow the article row.
            adapter.setNewsSize(detail.getCurrentNews().size());
        }
        // Comment header (type 6) carrying the article's comment count.
        list.add(new CommentRootBean(6, 0, article.getCommentCount()));
        // Head rows are the article, the related items and the header; with 3 related items
        // headSize is 5.
        headSize = list.size();
        adapter.setNewData(list);
        collectBean.setCollect(article.isFavorites());
        bottomLayout.setParam(article.getCommentStatus(), newsId, "", article.isFavorites(), "1");
        bottomLayout.setShareSdkParamBean(share());
        // The first comment page is requested only after the head rows exist, since showComments
        // trims the list down to headSize.
        vm.refresh();
    }

    /** Comments after the head rows, closed by the footer (0 none, 1 no more). */
    private void showComments(LiveDataResult<List<CommitBean>> r, boolean refresh) {
        // Edits the adapter's list in place and redraws it. A refresh removes everything after the
        // head rows, while load more removes only the last row, the old footer. For example, with
        // headSize 5 and 10 comments plus a footer (16 rows), a page of 10 goes 15, then 25, then
        // 26 with the new footer. An empty page gives 15 plus a type 1 footer, and load more turns
        // off.
        stopRefresh();
        stopLoadMore();
        List<MultiItemEntity> data = adapter.getData();
        if (refresh) {
            while (data.size() > headSize) data.remove(data.size() - 1);
        } else if (data.size() > headSize) {
            data.remove(data.size() - 1);
        }
        // A failed result counts as an empty page, so after a refresh only the head rows and a
        // type 0 footer remain.
        boolean more = r != null && r.isSuccessed() && r.getData() != null && !r.getData().isEmpty();
        if (more) data.addAll(r.getData());
        // The footer flag is 1 when any comment row exists and 0 otherwise.
        data.add(new RootBean(5, data.size() > headSize ? 1 : 0));
        adapter.setHasMore(more);
        enableLoadMore(more);
        adapter.hideSortLoading();
        adapter.notifyDataSetChanged();
        // True only when at least one comment row sits between the head rows and the footer.
        bottomLayout.setWriteComment(data.size() > headSize + 1);
    }

    private void onChildClick(BaseQuickAdapter a, View view, int position) {
        MultiItemEntity e = adapter.getItem(position);
        int type = adapter.getChildEventType(view);
        // Type 5 reloads the first page with the adapter's current sort; the sort spinner is
        // hidden again in showComments.
        if (type == 5) {
            adapter.showSortLoading();
            vm.setHeatSort(adapter.isHeat());
            vm.refresh();
        } else if (e instanceof CommitBean) {
            CommitBean c = (CommitBean) e;
            // Type 3 likes a comment not yet liked, after a login check; an already liked comment
            // is ignored.
            if (type == 3 && !c.isLike()) {
                if (!NavigateToDetailUtil.isLogin()) {
                    NavigateToDetailUtil.toLogin(this);
                    return;
                }
                c.setLike(true);
                c.setLikeCount(c.getLikeCount() + 1);
                // The holder is found at data position plus header count. When the row is off
                // screen the holder is null, so only the bean changes and the row shows it at its
                // next bind.
                RecyclerView.ViewHolder h = recyclerView.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
                if (h != null) adapter.changedLike(c, (BaseViewHolder) h);
                vm.addCommentLike(c.getId());
            } else if (type == 6) {
                // Type 6 opens the author's profile; type 7 opens the comment's reply list.
                InformationPersonalActivityNew.startActivity(this, c.getUserId(), 0);
            } else if (type == 7) {
                NavigateToDetailUtil.navigateToCommentList(this, newsId, c);
            }
        }
    }

    private void collect(View view) {
        if (!NavigateToDetailUtil.isLogin()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        // The requested state is the opposite of the current one, and it is stored only on code
        // 200.
        boolean target = !collectBean.isCollect();
        vm.collectAction(newsId, target, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response r) {
                if (r.getCode() != 200) {
                    // A non-200 answer goes through onFailed, so it shows the server message like
                    // a failed request.
                    onFailed(r.getCode(), r.getMsg());
                    return;
                }
                collectBean.setCollect(target);
                bottomLayout.changeCollect(view, collectBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMoreData() {
        vm.loadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 from a screen started here reloads the first comment page.
        if (resultCode == 1001) vm.refresh();
    }

    @Override
    public void finish() {
        // A result is set only once an article has loaded. It carries the playback position, the
        // play url and the news id under result code Integer.MAX_VALUE.
        if (article != null) {
            Intent i = new Intent();
            i.putExtra("CurrentPosition", videoView.getCurrentPosition());
            i.putExtra("KEY_PLAYER_URL_", article.getPlayUrl());
            i.putExtra("KEY_PLAYER_NEWS_ID", newsId);
            setResult(Integer.MAX_VALUE, i);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player follows this screen's resume, pause and destroy.
        playPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playPresenter.onDestroy();
        // The check keeps COUNT from going below zero.
        if (COUNT > 0) COUNT--;
    }
}
