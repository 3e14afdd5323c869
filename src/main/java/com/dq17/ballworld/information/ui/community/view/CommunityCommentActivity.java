/*
 * Shows one reply thread: the reply passed as "MAIN_TOPIC_ID" sits on top and its replies are
 * paged below it, with liking and answering. initVM hands both intent ids to the view model.
 * initData marks the next load as a first page and starts it. Every result arrives through
 * commentData, whose tag tells a first page (replace the rows and remember the parent) from a
 * later page (append). The parent field, set only from a first page, is what the reply box
 * answers, so replying does nothing until such a page has arrived.
 */
package com.dq17.ballworld.information.ui.community.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.community.CommunityHotAdapter;
import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.information.ui.community.bean.TopicCommentList;
import com.dq17.ballworld.information.ui.detail.CommunityCommentVM;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.widget.comment.dialog.InputTextMsgDialog;
import com.ralnoria.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply thread of a post reply ("MAIN_TOPIC_ID", opened at "TARGET_ID" if given): the reply on
 * top and its replies page by page, liking and answering.
 */
@Route(path = "/INFORMATION/CommunityCommentActivity")
public class CommunityCommentActivity extends BaseRefreshActivity {
    private CommunityCommentVM vm;
    private CommunityHotAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholder;
    /**
     * Reply shown on top, taken from the latest first-page result that carried a parent; it stays
     * null until then and is the target of every reply sent from tvComment.
     */
    private CommunityPost parent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initVM() {
        vm = getViewModel(CommunityCommentVM.class);
        // A missing extra is passed on as -1.
        vm.setCommentId(getIntent().getIntExtra("MAIN_TOPIC_ID", -1));
        vm.setTargetId(getIntent().getIntExtra("TARGET_ID", -1));
    }

    @Override
    protected void initView() {
        refreshLayout = F(R.id.smartRefreshLayout);
        placeholder = F(R.id.placeholder);
        initRefreshView();
        RecyclerView rv = F(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is filled only from commentData results.
        adapter = new CommunityHotAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        F(R.id.ivBack).setOnClickListener(v -> finish());
        F(R.id.tvComment).setOnClickListener(v -> reply());
        placeholder.setPageErrorRetryListener(v -> initData());
        // Both load indicators and the page loader are stopped before the result is checked, so a
        // failure never leaves a spinner running.
        vm.commentData.observe(this, r -> {
            stopRefresh();
            stopLoadMore();
            hidePageLoading();
            // A null result, a failed one or one without data all show the error page, whose retry
            // runs initData again.
            if (r == null || !r.isSuccessed() || r.getData() == null) {
                showPageError(r == null ? null : r.getErrorMsg());
                return;
            }
            TopicCommentList data = r.getData();
            List<MultiItemEntity> rows = new ArrayList<>();
            // Only a tag equal to Boolean.TRUE counts as a first page; any other tag, null
            // included, makes the rows an append.
            boolean first = Boolean.TRUE.equals(r.getTag());
            // When a first page lacks a parent, the parent from an earlier first page is kept.
            if (first && data.getParent() != null) {
                parent = data.getParent();
                rows.add(parent);
            }
            if (data.getSon() != null && data.getSon().getList() != null) rows.addAll(data.getSon().getList());
            // Parent and son rows all get view type 2; the cast relies on every entry being a
            // CommunityPost.
            for (MultiItemEntity e : rows) ((CommunityPost) e).setItemViewType(2);
            if (first) adapter.setNewData(rows);
            else adapter.addData(rows);
            // After any successful result the view model is told the next load is not a first
            // page; only initData sets it back.
            vm.setFristPage(false);
            // Load more stays enabled only while the view model reports further pages.
            enableLoadMore(vm.hasPullUpMore());
        });
        adapter.setOnItemChildClickListener((a, v, p) -> {
            Object o = adapter.getItem(p);
            // Only taps on the like area of a CommunityPost row go on.
            if (v.getId() != R.id.rlLike || !(o instanceof CommunityPost)) return;
            CommunityPost c = (CommunityPost) o;
            if (!NavigateToDetailUtil.isLogin()) {
                NavigateToDetailUtil.toLogin(this);
            } else if (!c.isLike()) {
                c.setLike(true);
                c.setLikeCount(c.getLikeCount() + 1);
                // No header view is added on this screen, so p is both the data index and the
                // adapter position.
                adapter.notifyItemChanged(p);
                vm.addCommitLike(StringParser.toInt(c.getId()));
            }
        });
    }

    private void reply() {
        if (!NavigateToDetailUtil.isLogin()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        // Without a loaded parent there is nothing to answer, so no dialog opens.
        if (parent == null) return;
        InputTextMsgDialog dialog = new InputTextMsgDialog(this, R.style.common_dialog);
        dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // The reply goes to the parent's post and the parent's id. Success reloads the
                // thread from its first page, and failure only shows the server's message.
                new CommunityHttpApi().replyPost(parent.getPostId(), parent.getId(), msg, new ApiCallback<CommunityPost>() {
                    @Override
                    public void onSuccess(CommunityPost data) {
                        initData();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ToastUtils.showToast(errMsg);
                    }
                });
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
        // The first-page flag is set before loading so that the result replaces the list.
        vm.setFristPage(true);
        vm.initLoad();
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
        // Pull-to-refresh repeats the full first load, page loader included.
        initData();
    }

    @Override
    protected void onLoadMoreData() {
        // Further pages come from pullUp and reach the same observer as appends.
        vm.pullUp();
    }
}
