/*
 * Shows a community post with its replies: the post is drawn in a header view and the replies as
 * rows below it. Loading is chained. initData and pull-to-refresh call loadTopic, and a successful
 * topicData fills the header and then asks refresh for the first reply page. refreshData replaces
 * the rows and loadMoreData appends them. Replies are sent through the view model, and a
 * successful replyData reloads the first page. Tapping a reply opens its thread in
 * CommunityCommentActivity.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.ui.community.CommunityHotAdapter;
import com.dq17.ballworld.information.ui.community.presenter.TopicDetailVM;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.widget.comment.dialog.InputTextMsgDialog;
import com.ralnoria.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.widget.CommunityContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Post (topic) detail: the post ("topicId") on top, its replies page by page, replying and
 * liking; a reply opens its own thread.
 */
@Route(path = "/INFORMATION/TopicDetailActivity")
public class TopicDetailActivity extends BaseRefreshActivity {
    private TopicDetailVM vm;
    private CommunityHotAdapter adapter;
    /**
     * Header view holding the post itself. Because it sits before every data row, adapter
     * positions of rows are shifted by the header count.
     */
    private CommunityContentView header;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholder;

    public static void start(Context context, String topicId) {
        // A request code of 0 means a plain startActivity.
        start(context, topicId, 0);
    }

    /** requestCode > 0 starts it for a result from an activity. */
    public static void start(Context context, String topicId, int requestCode) {
        Intent intent = new Intent(context, TopicDetailActivity.class).putExtra("topicId", topicId);
        // A result is asked for only when the code is positive and the context is an Activity; any
        // other context falls back to startActivity.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /** From an anchor's space. */
    public static void startFromAnchor(Context context, String topicId) {
        context.startActivity(new Intent(context, TopicDetailActivity.class).putExtra("topicId", topicId)
                .putExtra("fromAnchor", true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initVM() {
        vm = getViewModel(TopicDetailVM.class);
        // The id is passed on as read, null when the extra is missing.
        vm.setTopicId(getIntent().getStringExtra("topicId"));
    }

    @Override
    protected void initView() {
        refreshLayout = F(R.id.smartRefreshLayout);
        placeholder = F(R.id.placeholder);
        initRefreshView();
        RecyclerView rv = F(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommunityHotAdapter(new ArrayList<>());
        header = new CommunityContentView(this);
        // The header is added before the adapter is attached, so data rows start after it from the
        // first layout.
        adapter.addHeaderView(header);
        rv.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        F(R.id.ivBack).setOnClickListener(v -> finish());
        // The comment bar replies to the post itself, so replyId is null.
        F(R.id.tvComment).setOnClickListener(v -> reply(null));
        placeholder.setPageErrorRetryListener(v -> initData());
        vm.topicData.observe(this, new LiveDataObserver<CommunityPost>() {
            @Override
            public void onSuccess(CommunityPost post) {
                hidePageLoading();
                header.bindData(post);
                // Replies are requested only once the post has arrived, so a failed post load
                // shows the error page without any reply list.
                vm.refresh();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failure ends pull-to-refresh and shows the error page, whose retry runs
                // initData.
                stopRefresh();
                showPageError(errorMsg);
            }
        });
        // Both streams share show; the flag chooses between replacing and appending.
        vm.refreshData.observe(this, r -> show(r, true));
        vm.loadMoreData.observe(this, r -> show(r, false));
        vm.replyData.observe(this, new LiveDataObserver<CommunityPost>() {
            @Override
            public void onSuccess(CommunityPost data) {
                // A sent reply reloads the first reply page; the header post is not reloaded.
                vm.refresh();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
        // A row tap and any child tap other than like both open the reply's thread.
        adapter.setOnItemClickListener((a, v, p) -> openThread(p));
        adapter.setOnItemChildClickListener((a, v, p) -> {
            if (v.getId() == R.id.rlLike) like(p);
            else openThread(p);
        });
    }

    /**
     * Turns a result into rows. A failure or null data gives an empty list, which clears the
     * replies on refresh and appends nothing on load more. Load more stays on only for a
     * successful, non-empty page. For example, a page of 3 posts adds 3 rows and keeps load more
     * on, while a page of 0 turns it off.
     */
    private void show(LiveDataResult<List<CommunityPost>> r, boolean refresh) {
        stopRefresh();
        stopLoadMore();
        List<MultiItemEntity> rows = new ArrayList<>();
        boolean ok = r != null && r.isSuccessed() && r.getData() != null;
        if (ok) {
            for (CommunityPost p : r.getData()) {
                // Every reply row gets view type 2, as in the thread screen.
                p.setItemViewType(2);
                rows.add(p);
            }
        }
        if (refresh) adapter.setNewData(rows);
        else adapter.addData(rows);
        enableLoadMore(ok && !rows.isEmpty());
    }

    /**
     * p is the data index the adapter listeners report, header excluded. Entries that are not
     * CommunityPost give null, so callers skip them.
     */
    private CommunityPost item(int p) {
        Object o = adapter.getItem(p);
        return o instanceof CommunityPost ? (CommunityPost) o : null;
    }

    private void openThread(int position) {
        CommunityPost p = item(position);
        if (p != null) {
            // The reply id is parsed to an int for "MAIN_TOPIC_ID", which the thread screen reads
            // with -1 as its default.
            startActivity(new Intent(this, CommunityCommentActivity.class).putExtra("MAIN_TOPIC_ID", StringParser.toInt(p.getId())));
        }
    }

    private void like(int position) {
        CommunityPost p = item(position);
        // A row that is missing or already liked is ignored before the login check, so no login
        // prompt appears for it.
        if (p == null || p.isLike()) return;
        if (!NavigateToDetailUtil.isLogin()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        p.setLike(true);
        p.setLikeCount(p.getLikeCount() + 1);
        // The adapter position is the data index plus the header count; with the single header,
        // data index 0 is adapter position 1.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        // The like is already shown on screen; a failed request only shows a message and the local
        // liked state stays.
        new InforMationHttpApi().submitTopicCommentLike(StringParser.toInt(p.getId()), new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /** Reply to the post (replyId null) or to a reply. */
    private void reply(String replyId) {
        if (!NavigateToDetailUtil.isLogin()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        InputTextMsgDialog dialog = new InputTextMsgDialog(this, R.style.common_dialog);
        dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // The outcome arrives through replyData, which reloads replies on success.
                vm.reply(replyId, msg);
            }

            @Override
            public void dismiss() {
            }
        });
        dialog.show();
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Only this path shows the page loader; pull-to-refresh reloads without it.
        vm.loadTopic();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        // Refresh reloads the post, whose success then reloads the first reply page.
        vm.loadTopic();
    }

    @Override
    protected void onLoadMoreData() {
        // Later pages arrive through loadMoreData and are appended.
        vm.loadMore();
    }
}
