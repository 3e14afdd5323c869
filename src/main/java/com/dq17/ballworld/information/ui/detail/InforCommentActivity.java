/*
 * Shows one parent comment and its replies. The intent supplies either a whole CommitBean or
 * separate ids; initVM passes these to InfoCommentVM, and initData either shows the parent at once
 * or a skeleton before onRefreshData starts the load. Responses arrive through the commentData
 * observer and are merged into the adapter by showCommits, showEmpty or showError, which together
 * keep at most one footer row at the end, tracked by hasFooter. Taps on rows open a
 * reply/copy/report dialog, like a reply, open a profile or change the sort. A reply published in
 * PublishCommentActivity comes back through onActivityResult and is inserted locally, and finish
 * posts the reply count and the parent's like state on the event bus.
 */
package com.dq17.ballworld.information.ui.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.data.CommitBean;
import com.dq17.ballworld.information.data.CommitBeanList;
import com.dq17.ballworld.information.data.RootBean;
import com.dq17.ballworld.information.data.SonCommentList;
import com.dq17.ballworld.information.ui.community.view.NewsCommentBlockProvider;
import com.dq17.ballworld.information.ui.event.InforCommentCountEvent;
import com.dq17.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.view.PublishCommentActivity;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.widget.MyLinearLayoutManager;
import com.dq17.ballworld.information.widget.NewsDetailBottomLayout;
import com.dq17.ballworld.information.widget.TipOffDialog;
import com.dq17.ballworld.information.widget.TopicCommentDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.common.webview.OnElementClickListener;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so ARouter can open the screen by path; callers must supply either
 * the "COMMENT" extra or the id extras read in initVM.
 */
@Route(path = "/INFORMATION/InforCommentActivity")
public class InforCommentActivity extends BaseRefreshActivity implements OnElementClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Holds the loading state used throughout: ids, sort order, the first-page flag, the pull-up
     * paging and the total count that finish reports.
     */
    private InfoCommentVM infoCommentVM;
    private SmartRefreshLayout mSmartRefreshLayout;
    private InforCommentQuickAdapter mNewsAdapter;
    private List<MultiItemEntity> mMultiList = new ArrayList<>();
    private TopicCommentDialog commentDialog;
    private TipOffDialog dialog;
    /**
     * Row chosen in showCommentDialog; the report dialog casts it to CommitBean to get the id of
     * the comment being reported.
     */
    private MultiItemEntity selectedEntity;
    private int parentCommitPosition;
    private SkeletonScreen skeletonScreen;
    /**
     * Debounce timestamp shared by the header sort switch and the in-list sort control, so a tap
     * on either within 500 ms of the last one is dropped.
     */
    private long lastClickTime;
    /**
     * Compact title bar that changeTitle shows once the list has scrolled away from the top.
     */
    private RelativeLayout rlHeader;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // Any exception from the orientation request is only logged, so the screen still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // There are two ways in: a serialized CommitBean under "COMMENT", which lets the parent be
        // drawn before any load, or separate ids. isNeedJump records which path was taken, and
        // initView relies on it.
        infoCommentVM = getViewModel(InfoCommentVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            commit = (CommitBean) intent.getSerializableExtra("COMMENT");
            if (commit != null) {
                infoCommentVM.setNewsId(commit.getNewsId());
                infoCommentVM.setCommentId(commit.getId());
                isNeedJump = false;
            } else {
                isNeedJump = true;
                commentId = intent.getIntExtra("COMMENT_ID", -1);
                commentType = intent.getIntExtra("COMMENT_TYPE", -1);
                targetId = intent.getIntExtra("MAIN_COMMENT_ID", -1);
                newsId = intent.getStringExtra("NEWS_ID");
                newsType = intent.getStringExtra("COMMENT_NEWS_TYPE");
                infoCommentVM.setNewsId(newsId);
                infoCommentVM.setCommentId(commentId);
                // COMMENT_TYPE defaults to -1, so the main comment id is passed as the target only
                // when the caller sent a positive type.
                if (commentType > 0) {
                    infoCommentVM.setTargetId(targetId);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_comment;
    }

    private TextView tvTitle;
    private ViewGroup llEmptyComment;
    private PlaceholderView placeholderView;
    private NewsDetailBottomLayout newsDetailBottomLayout;
    private Selector rgCommentSwitch;
    private ViewGroup layoutRoot;
    private View viewTransparent;
    private ProgressBar progressBarTitle;
    private RecyclerView recyclerView;

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        viewTransparent = F(R.id.viewTransparent);
        layoutRoot = F(R.id.layoutRoot);

        View layoutContent = F(R.id.layoutContent);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
        // Pushes the content below the transparent status bar plus a 44dp title bar, because
        // initImmersionBar lets the layout draw under the status bar.
        layoutParams.topMargin = getStatusHeight() + (int) getResources().getDimension(R.dimen.dp_44);

        rlHeader = F(R.id.rlHeader);
        progressBarTitle = F(R.id.progressBarTitle);
        rgCommentSwitch = F(R.id.rgCommentSwitch);
        rgCommentSwitch.bindItemClickListener();

        mSmartRefreshLayout = F(R.id.smartRefreshLayout);
        // 初始化刷新控件
        mSmartRefreshLayout.setRefreshFooter(getRefreshFooter());
        mSmartRefreshLayout.setRefreshHeader(getRefreshHeader());
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        initRefreshView();
        // 刷新控件禁止刷新
        enableRefresh(false);
        // 刷新控件禁止加载更多
        enableLoadMore(false);

        //内容占位
        placeholderView = F(R.id.placeholderView);

        llEmptyComment = F(R.id.ll_empty_comment);
        tvTitle = F(R.id.tvTitle);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = F(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        mNewsAdapter = new InforCommentQuickAdapter(null, this);
        recyclerView.setAdapter(mNewsAdapter);

        newsDetailBottomLayout = F(R.id.nbl_view_header2);
        newsDetailBottomLayout.setType(1);
        newsDetailBottomLayout.switchStyle(1);
        // When the parent came in the intent, the bottom bar is wired to it now; on the id path it
        // is wired in showCommits once the response carries the parent.
        if (!isNeedJump) {
            newsDetailBottomLayout.setParam(1, commit.getNewsId(),String.valueOf(commit.getId()), 1);
            infoCommentVM.setCommentId(commit.getId());
        }
        // With the first-page flag set, the first response goes through the full-replace branches
        // of showCommits.
        infoCommentVM.setFristPage(true);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        infoCommentVM.setFristPage(true);
        infoCommentVM.initLoad();
    }

    @Override
    protected void bindEvent() {
        // A tap on the root layout closes the screen through finish, which also posts the count
        // event.
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getPlaceholderView() != null) {
            // Retry reruns initData, which shows the skeleton again when needed and reloads.
            getPlaceholderView().setPageErrorRetryListener(view -> {
                initData();
            });
        }

        mNewsAdapter.setOnItemClickListener(this);
        // 设置子view的点击
        mNewsAdapter.setOnElementClickListener(this);
        //设置子view的点击
        mNewsAdapter.setOnItemChildClickListener(this);
        mNewsAdapter.setOnItemLongClickListener(this);

        commentDialog = new TopicCommentDialog(mContext);
        commentDialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason data, int pos) {
                try {
                    commentDialog.dismiss();
                    if (pos == 0) {
                        int id = ((CommitBean) data.getEntity()).getId();
                        gotoPublish(id);
                    } else if (pos == 1) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", data.getContent());
                        clipboard.setPrimaryClip(clip);
                        showToastMsgShort(AppUtils.getString(R.string.info_had_copy_success));
                    } else if (pos == 2) {
                        boolean isMine = isSelf(Long.parseLong(((CommitBean) data.getEntity()).getUserId()));
                        if (!isMine) {
                            // When the report reasons have not arrived yet, the user gets a
                            // no-network toast and the reasons are fetched again, so a later tap
                            // can open the dialog.
                            List<ReportAuthorReason> reportAuthorReasonList = dialog.getList();
                            if (reportAuthorReasonList != null && reportAuthorReasonList.size() > 0) {
                                dialog.show();
                            } else {
                                showToastMsgShort(AppUtils.getString(R.string.info_refresh_no_net));
                                infoCommentVM.getReasonForReport();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog = new TipOffDialog(mContext);
        dialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason data, int pos) {
                dialog.dismiss();
                // Reporting needs a login; the reported comment is selectedEntity, which
                // showCommentDialog stored when the action dialog opened.
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo == null) {
                    NavigateToDetailUtil.toLogin(InforCommentActivity.this);
                } else {
                    String comid = String.valueOf(((CommitBean) selectedEntity).getId());
                    infoCommentVM.report(data, comid);
                }
            }
        });
        // Reasons are fetched up front so the report dialog already has items; they arrive through
        // reportReasonData and initReport.
        infoCommentVM.getReasonForReport();
        // Syncs the header switch to the adapter's current sort without firing its listener: index
        // 1 means heat order, 0 the other order.
        rgCommentSwitch.setSelectItemNoAction(mNewsAdapter.isHeat() ? 1 : 0);
        rgCommentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int selectItem) {
                // Example: taps at 1000 ms and 1300 ms are 300 ms apart, which is under 500, so
                // the second tap is dropped. A tap while a sort load is still pending is dropped
                // the same way, and the spinners are hidden.
                if (System.currentTimeMillis() - lastClickTime < 500 || mNewsAdapter.isSortLoading()) {
                    mNewsAdapter.hideSortLoading();
                    progressBarTitle.setVisibility(View.GONE);
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                progressBarTitle.setVisibility(View.VISIBLE);
                // Item 1 selects heat order; the adapter is redrawn for the new mode and the VM
                // reloads page one in that order.
                mNewsAdapter.setHeat(selectItem == 1);
                mNewsAdapter.notifyDataSetChanged();
                infoCommentVM.setHeatSort(mNewsAdapter.isHeat());
                infoCommentVM.setFristPage(true);
                infoCommentVM.initLoad();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title bar state is recomputed on every scroll step.
                changeTitle();
            }
        });

        // The Boolean tag attached to the observer is passed to showCommits as requestSuccess. It
        // selects between the replace branch and the append branch. A response with no parent is
        // handled as empty.
        infoCommentVM.commentData.observe(this, new LiveDataObserver<SonCommentList>() {
            @Override
            public void onSuccess(SonCommentList data) {
                if (data != null && data.getParent() != null) {
                    showCommits(data, (Boolean) getTag());
                } else {
                    showEmpty(1);
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                // A failed load ends in showError(1), which shows the page-empty placeholder.
                showError(1);
            }
        });

        infoCommentVM.reportReasonData.observe(this, new LiveDataObserver<List<ReportAuthorReason>>() {

            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                initReport(data);
            }

            // Failures are ignored here; the action dialog fetches the reasons again when it finds
            // the list empty.
            @Override
            public void onFailed(int code, String desc) {

            }
        });
    }

    /**
     * Shows rlHeader when the parent's header view is in the first visible child and the list
     * offset is above zero, and hides it when that view sits in the second child. Only the sign of
     * b matters: an offset of 0 gives 0 and hides the bar, while an offset of 30 over a 300 px
     * header gives 0.1 and shows it. A header height of 0 gives NaN for a zero offset, which also
     * hides the bar. A missing child causes an exception, which is caught and logged.
     */
    private void changeTitle() {
        try {
            int total = recyclerView.computeVerticalScrollOffset();
            View oneView = recyclerView.getChildAt(0);
            View twoView = recyclerView.getChildAt(1);
            if (oneView.findViewById(R.id.viewRootCommentHeader) != null) {
                float a = total > 0 ? total * 1.0f : 0;
                float b = a / oneView.findViewById(R.id.viewRootCommentHeader).getMeasuredHeight();
                if (b > 0) {
                    rlHeader.setVisibility(View.VISIBLE);
                } else {
                    rlHeader.setVisibility(View.GONE);
                }
            } else if (twoView.findViewById(R.id.viewRootCommentHeader) != null) {
                rlHeader.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the screen was opened by ids instead of with a CommitBean.
     */
    private boolean isNeedJump = false;
    private String newsId = null;

    private int commentId = -1;
    private int targetId = -1;
    private int commentType = -1;
    private String newsType;
    private CommitBean parentCommit = null;
    private boolean isReply = false;
    /**
     * Ids of replies posted from this screen; appended pages drop replies with these ids so a
     * local post is not listed twice.
     */
    private List<Integer> myCommitList = new ArrayList<Integer>();
    /**
     * True when the last adapter row is a RootBean(5, ...) footer. Every path removes that footer
     * before appending rows so that only one footer remains at the end.
     */
    private boolean hasFooter = false;
    /**
     * Replies added since the last full load: the page rows, appended pages and local posts. A
     * full reload removes them before adding the new page, and onActivityResult uses the size of
     * this list to choose its insert index.
     */
    private List<CommitBean> lastComment = new ArrayList<CommitBean>();

    private CommitBean commit;
    private View replaceView;

    /**
     * With a CommitBean, the parent row and a RootBean(6, 0, count) header row are shown at once.
     * This happens only when the adapter is empty, so a retry does not add them twice. On the id
     * path, a skeleton covers replaceView until the first response arrives.
     */
    @Override
    protected void initData() {
        replaceView = F(R.id.replaceView);
        int totalcount = 0;
        if (commit != null) {
            totalcount = commit.getSonNum();
            if (mNewsAdapter.getData().isEmpty()) {
                List<MultiItemEntity> listAll = new ArrayList<>();
                listAll.add(commit);
                listAll.add(new RootBean(6, 0, totalcount));
                mMultiList.addAll(listAll);
                mNewsAdapter.addData(listAll);
                mNewsAdapter.notifyDataSetChanged();
            }
            hidePageLoading();
        } else {
            skeletonScreen = Skeleton.bind(replaceView)
                    .load(R.layout.infor_comment_loading)
                    .duration(1000)
                    .shimmer(true)
                    .color(R.color.white)
                    .angle(0)
                    .show();
        }
        tvTitle.setText(totalcount + "条回复");
        // The dialog loading indicator and the reload start on both paths; showCommits hides the
        // indicator when the first-page response arrives.
        showDialogLoading();
        onRefreshData();
        // The block provider is created after the load starts, so the block action in
        // onItemChildClick checks it for null.
        commentBlockProvider = new NewsCommentBlockProvider(this, this, 3);
    }


    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // The next page arrives through the same commentData observer and is handled by
        // showCommits.
        infoCommentVM.pullUp();
    }


    /**
     * First-page responses clear every loading indicator. Load-more is then enabled only while the
     * VM reports more pages, and both refresh animations are stopped.
     */
    public void showCommits(SonCommentList list, boolean requestSuccess) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            if (replaceView != null) {
                replaceView.setVisibility(View.GONE);
            }
        }
        if (infoCommentVM.isFristPage()) {
            hideDialogLoading();
            mNewsAdapter.hideSortLoading();
            progressBarTitle.setVisibility(View.GONE);
        }
        mNewsAdapter.setHasMore(infoCommentVM.hasPullUpMore());
        enableLoadMore(infoCommentVM.hasPullUpMore());
        stopLoadMore();
        stopRefresh();
        if (list != null) {
            int totalcount = 0;
            CommitBean parent = list.getParent();
            if (parent != null) {
                totalcount = parent.getSonNum();
                // The parent from the response rewires the adapter, the bottom bar and the VM
                // comment id, since the id path did not know the parent's details.
                mNewsAdapter.setCommentId(parent.getId());
                newsDetailBottomLayout.setParam(1, parent.getNewsId(),String.valueOf(parent.getId()), 1);
                infoCommentVM.setCommentId(parent.getId());
            }
            tvTitle.setText(totalcount + "条回复");
            if (requestSuccess) {
                List<MultiItemEntity> dataList = mNewsAdapter.getData();
                // On an empty adapter the list is built as parent, header row (type 6 with the
                // reply count) and the replies, with no footer added.
                if (dataList != null && dataList.isEmpty()) {
                    dataList.add(list.getParent());
                    dataList.add(new RootBean(6, 0, totalcount));
                    dataList.addAll(list.getSonComments().getList());
                    mNewsAdapter.notifyDataSetChanged();

                    //记录上一次的评论
                    lastComment = list.getSonComments().getList();
                } else {
                    // Otherwise the footer and the previous reply block are removed, and the new
                    // replies plus a RootBean(5, 1) footer are appended. Example: [parent, header,
                    // r1, r2, footer] with lastComment [r1, r2] and new page [s1] becomes [parent,
                    // header, s1, footer].
                    if (isListNotEmpty(list)) {
                        if (dataList.size() > 0) {
                            if (hasFooter) {
                                dataList.remove(dataList.size() - 1);
                            }
                        }
                        if (!lastComment.isEmpty()) {
                            dataList.removeAll(lastComment);
                        }

                        int positionStart = dataList.size();
                        dataList.addAll(list.getSonComments().getList());
                        dataList.add(new RootBean(5, 1));

                        newsDetailBottomLayout.setWriteComment(true);

                        hasFooter = true;
                        // Rows were removed and inserted, so the whole list is redrawn.
                        mNewsAdapter.notifyDataSetChanged();

                        lastComment = list.getSonComments().getList();
                    } else {
                        if (dataList.size() > 0) {
                            if (hasFooter) {
                                dataList.remove(dataList.size() - 1);
                            }
                        }
                        if (!lastComment.isEmpty()) {
                            dataList.removeAll(lastComment);
                        }

                        mNewsAdapter.addData(new RootBean(5, 0));
                        mNewsAdapter.notifyDataSetChanged();

                        newsDetailBottomLayout.setWriteComment(false);

                        hasFooter = true;
                    }
                }
                // From here on, responses skip the first-page indicator handling until a refresh
                // or sort sets the flag again.
                infoCommentVM.setFristPage(false);

                // Cleared because the reply block was just rebuilt from the response, and the
                // local posts held in lastComment were removed with it.
                myCommitList.clear();
                CommitBeanList sonComments = list.getSonComments();
                boolean hasMore = (sonComments != null && sonComments.getList() != null
                        && !sonComments.getList().isEmpty());
                // When there are replies, the refresh layout takes weight 1 to fill the screen;
                // when there are none, it wraps its content so the empty-comment view beneath it
                // shows.
                if (hasMore) {
                    llEmptyComment.setVisibility(View.GONE);
                    LinearLayout.LayoutParams smartRefreshLayoutLp = (LinearLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
                    smartRefreshLayoutLp.height = 0;
                    smartRefreshLayoutLp.weight = 1;
                    mSmartRefreshLayout.setLayoutParams(smartRefreshLayoutLp);
                } else {
                    llEmptyComment.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams smartRefreshLayoutLp = (LinearLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
                    smartRefreshLayoutLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    mSmartRefreshLayout.setLayoutParams(smartRefreshLayoutLp);
                }
            } else {

                // Appends a pulled-up page. Walking backwards lets rows be removed without
                // shifting the indices still to be visited. Example: ids [7, 9, 12] with
                // myCommitList [9] become [7, 12]. The response's own list is changed in place.
                if (isListNotEmpty(list)) {
                    List<CommitBean> sonCommentsApp = list.getSonComments().getList();
                    for (int i = sonCommentsApp.size() - 1; i >= 0; i--) {
                        if (myCommitList.contains(sonCommentsApp.get(i).getId())) {
                            sonCommentsApp.remove(i);
                        }
                    }

                    // Appended replies join lastComment, so the next full reload removes them as
                    // well.
                    lastComment.addAll(list.getSonComments().getList());
                    if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0) {
                        if (hasFooter) {
                            mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                        }
                    }
                    mNewsAdapter.addData(list.getSonComments().getList());
                    mNewsAdapter.addData(new RootBean(5, 1));

                    newsDetailBottomLayout.setWriteComment(true);

                    hasFooter = true;
                } else {
                    List<MultiItemEntity> dataList = mNewsAdapter.getData();
                    if (dataList != null && dataList.size() > 0) {
                        if (hasFooter) {
                            dataList.remove(dataList.size() - 1);
                        }
                    }
                    mNewsAdapter.addData(new RootBean(5, 0));

                    newsDetailBottomLayout.setWriteComment(false);

                    hasFooter = true;
                }
            }
        }
    }

    /**
     * True only when the response has a non-null reply holder whose list CommondUtil reports as
     * non-empty.
     */
    private boolean isListNotEmpty(SonCommentList list) {
        return (list != null && list.getSonComments() != null
                && !CommondUtil.isEmpty(list.getSonComments().getList()));
    }

    /**
     * Scrolls at most once per activity: isChanged latches after the first call, and -1 means no
     * target. The offset of 0 puts row n at the top edge.
     */
    private void moveToPosition(int n) {
        if (n != -1 && !isChanged) {
            isChanged = true;
            recyclerView.scrollToPosition(n);
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mLinearLayoutManager.scrollToPositionWithOffset(n, 0);
        }
    }

    /**
     * Only type 1 is handled. On the first page the footer is replaced with RootBean(5, 0) and
     * write-comment is turned off. In every type 1 case, refresh and load-more are stopped and
     * load-more stays disabled.
     */
    public void showEmpty(int type) {
        if (type == 1) {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
                if (replaceView != null) {
                    replaceView.setVisibility(View.GONE);
                }
            }
            if (infoCommentVM.isFristPage()) {
                hideDialogLoading();
                mNewsAdapter.hideSortLoading();
                progressBarTitle.setVisibility(View.GONE);
                if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0) {
                    if (hasFooter) {
                        mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                    }
                }
                mNewsAdapter.addData(new RootBean(5, 0));

                newsDetailBottomLayout.setWriteComment(false);

                hasFooter = true;
            }
            stopLoadMore();
            stopRefresh();
            enableLoadMore(false);
        }
    }


    /**
     * Every loading indicator is cleared for any type. Type 1 also replaces the page with the
     * empty placeholder and its message, and on the first page swaps in the no-replies footer.
     */
    public void showError(int type) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            if (replaceView != null) {
                replaceView.setVisibility(View.GONE);
            }
        }
        hideDialogLoading();
        hidePageLoading();
        mNewsAdapter.hideSortLoading();
        progressBarTitle.setVisibility(View.GONE);

        if (type == 1) {
            stopLoadMore();
            stopRefresh();
            placeholderView.setEmptyImage(R.drawable.wushuju_02);
            showPageEmpty(AppUtils.getString(R.string.info_the_content_dismiss));

            if (infoCommentVM.isFristPage()) {
                if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0) {
                    if (hasFooter) {
                        mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                    }
                }
                mNewsAdapter.addData(new RootBean(5, 0));

                newsDetailBottomLayout.setWriteComment(false);

                hasFooter = true;
            }
        }
    }


    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (id == R.id.inforDetail_shareLayout || id == R.id.infor_titlebar_share) {//share
            ToastUtils.showToast(R.string.prompt_coding);
        } else if (id == R.id.infor_titlebar_back) {//back
            finish();
        }
    }

    /***
     * 显示点赞
     */
    public void showLike(int type, int id, int position, boolean isSuccess) {
        // Type 0 raises the like count shown in inforDetail_likeCount by parsing its text. Empty
        // text counts as 0, so "12" becomes "13". It then posts the news id on KEY_NEWS_LIKE. Text
        // that is not a number makes parseInt throw.
        if (type == 0) {
            if (isSuccess) {
                String content = ((TextView) F(R.id.inforDetail_likeCount)).getText().toString();
                int likeCount = 0;
                if (!TextUtils.isEmpty(content)) {
                    likeCount = Integer.parseInt(content);
                }
                //点赞加一
                String likeContent = String.valueOf(likeCount + 1);
                ((TextView) F(R.id.inforDetail_likeCount)).setText(likeContent);
                LiveEventBus.get("KEY_NEWS_LIKE", String.class).post(infoCommentVM.getNewsId());
            }
        } else if (type == 1) {
            // Type 1 updates one reply. If the row at position is the CommitBean with that id, it
            // is updated there; otherwise all rows are scanned for that id. The count rises by 1
            // only on success. A bound holder is redrawn in place through changedLike; otherwise
            // the item is rebound.
            List<MultiItemEntity> infoNewsList1 = mNewsAdapter.getData();
            if (!CommondUtil.isEmpty(infoNewsList1) && position < infoNewsList1.size()) {
                MultiItemEntity multiItemEntity = mNewsAdapter.getItem(position);
                if (multiItemEntity != null && multiItemEntity instanceof CommitBean) {
                    CommitBean mCommitBean = (CommitBean) multiItemEntity;
                    if (mCommitBean.getId() == id) {
                        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                        mCommitBean.setLike(isSuccess);
                        //点赞加一
                        int likeCount = mCommitBean.getLikeCount() + (isSuccess ? 1 : 0);
                        mCommitBean.setLikeCount(likeCount);
                        if (viewHolder != null) {
                            mNewsAdapter.changedLike(mCommitBean, viewHolder);
                        } else {
                            mNewsAdapter.notifyItemChanged(position);
                        }
                    }
                } else {
                    CommitBean mCommitBean = null;
                    int count = 0;
                    for (MultiItemEntity temp : infoNewsList1) {
                        if (temp instanceof CommitBean) {
                            mCommitBean = (CommitBean) temp;
                        }
                        // mCommitBean keeps the last CommitBean seen, so the instanceof check
                        // makes sure the id is compared only on comment rows; count tracks the
                        // index of temp.
                        if (temp instanceof CommitBean && mCommitBean.getId() == id) {
                            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(count);
                            mCommitBean.setLike(isSuccess);
                            //点赞加一
                            int likeCount = mCommitBean.getLikeCount() + (isSuccess ? 1 : 0);
                            mCommitBean.setLikeCount(likeCount);
                            if (viewHolder != null) {
                                mNewsAdapter.changedLike(mCommitBean, viewHolder);
                            } else {
                                mNewsAdapter.notifyItemChanged(position);
                            }
                        }
                        count++;
                    }
                }
            }
        }
        // The failure toast is shown for either type.
        if (!isSuccess) {
            ToastUtils.showToast(R.string.prompt_likeFailed);
        }
    }


    @Override
    public void onElementClick(String url, int type, int tag, List<String> sUrls) {
        if (type == 2) {
            if (!CommondUtil.isEmpty(sUrls)) {
                NavigateToDetailUtil.navigateToGalleryActivityWithoutShare(this, sUrls, tag);
            }
        } else if (type == 1) {
            WebActivity.start(this, url, "", true, true, 0);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItemCount() > position) {
            InforCommentQuickAdapter commentQuickAdapter = (InforCommentQuickAdapter) adapter;
            MultiItemEntity multiItemEntity = commentQuickAdapter.getItem(position);
            if (position>0 && multiItemEntity instanceof CommitBean) {
                onItemLongClick(adapter, view, position);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InforCommentQuickAdapter commentQuickAdapter = (InforCommentQuickAdapter) adapter;
        // The adapter maps the tapped child view to an event type; a position with no item ends
        // the handler.
        int eventType = commentQuickAdapter.getChildEventType(view);
        MultiItemEntity multiItemEntity = commentQuickAdapter.getItem(position);

        if (multiItemEntity == null) {
            return;
        }
        switch (eventType) {
            case 7://评论长按
                onItemLongClick(adapter, view, position);
                break;
            case 3:  //点赞
                // Liking needs a login; without one the user is sent to the login route.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(this);
                    return;
                }

                CommitBean mCommitBean = (CommitBean) multiItemEntity;
                // Only a reply that is not yet liked is sent. The row is updated as a success
                // straight after the request, without waiting for its result.
                if (!mCommitBean.isLike()) {
                    //上传点赞
                    infoCommentVM.addCommitLike(mCommitBean.getId());
                    showLike(1, mCommitBean.getId(), position, true);
                }
                break;
            case 6:   //用户头像
                InformationPersonalActivityNew.startActivity(this, CommondUtil.fitEmpty(((CommitBean) multiItemEntity).getUserId()), 0);
                break;
            case 5: //排序
                // Uses the same 500 ms and pending-load debounce as the header switch.
                if (System.currentTimeMillis() - lastClickTime < 500 || mNewsAdapter.isSortLoading()) {
                    mNewsAdapter.hideSortLoading();
                    progressBarTitle.setVisibility(View.GONE);
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Copies the adapter's current sort into the header switch and the VM, then
                // reloads page one.
                rgCommentSwitch.setSelectItemNoAction(mNewsAdapter.isHeat() ? 1 : 0);
                mNewsAdapter.showSortLoading();
                infoCommentVM.setHeatSort(mNewsAdapter.isHeat());
                infoCommentVM.setFristPage(true);
                infoCommentVM.initLoad();
                break;
            case 8:
                // The block popup is anchored to the row's ivBlock view and uses viewTransparent
                // as an overlay; it opens only when that view is bound.
                View blockView = commentQuickAdapter.getViewByPosition(recyclerView, position, R.id.ivBlock);
                if (blockView != null && multiItemEntity instanceof CommitBean && commentBlockProvider != null) {
                    String commentId = String.valueOf(((CommitBean) multiItemEntity).getId());
                    commentBlockProvider.showBlockPop(layoutRoot, viewTransparent, blockView, commentId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity multiItemEntity = ((InforCommentQuickAdapter) adapter).getItem(position);

        //未登录弹框
        if (!LoginManager.isLogin()) {
            NavigateToDetailUtil.toLogin(this);
            return false;
        }

        if (!(multiItemEntity != null && multiItemEntity.getItemType() == 1)) {
            return false;
        }

        if (position > 0) {
            parentCommit = (CommitBean) multiItemEntity;
            showCommentDialog(position, multiItemEntity);
            return true;
        }
        return false;
    }

    private NewsCommentBlockProvider commentBlockProvider;

    /**
     * Options are built in the order reply, copy, then report. Report is added only for another
     * user's comment, so the bindEvent handler sees positions 0 to 2, or only 0 and 1 for the
     * user's own comment.
     */
    private void showCommentDialog(int position, MultiItemEntity multiItemEntity) {
        try {
            if (multiItemEntity == null || multiItemEntity.getItemType() == 0) {
                return;
            }
            this.selectedEntity = multiItemEntity;
            this.parentCommitPosition = position;

            // Any open dialog is closed before its items are replaced.
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }

            List<ReportAuthorReason> reportAuthorReasons = new ArrayList<>();
            ReportAuthorReason mine = new ReportAuthorReason();
            ReportAuthorReason copy = new ReportAuthorReason();
            ReportAuthorReason report = new ReportAuthorReason();

            mine.setEntity((CommitBean) multiItemEntity);
            mine.setContent(((CommitBean) multiItemEntity).getContent());

            copy.setEntity((CommitBean) multiItemEntity);
            copy.setContent(((CommitBean) multiItemEntity).getContent());

            report.setEntity((CommitBean) multiItemEntity);
            report.setContent(((CommitBean) multiItemEntity).getContent());

            mine.setReason(AppUtils.getString(R.string.info_reply));
            copy.setReason(AppUtils.getString(R.string.info_copy));

            reportAuthorReasons.add(mine);
            reportAuthorReasons.add(copy);

            // A user id that is not a number makes parseLong throw; the catch below logs it and no
            // dialog is shown.
            boolean isMine = isSelf(Long.parseLong(((CommitBean) multiItemEntity).getUserId()));
            if (isMine) {
                report.setReason(AppUtils.getString(R.string.info_delete));
            } else {
                report.setReason(AppUtils.getString(R.string.info_report));
                reportAuthorReasons.add(report);
            }


            commentDialog.setDate(reportAuthorReasons);
            commentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null or empty list leaves the report dialog's earlier items in place.
     */
    public void initReport(List<ReportAuthorReason> data) {
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            return;
        }
        dialog.setDate(data);
    }

    /**
     * Ids below 1 and a uid of 0 never match. For example, userId 0 returns false even when a user
     * is logged in.
     */
    private boolean isSelf(long userId) {
        if (userId < 1) {
            return false;
        }
        long uid = LoginManager.getUid();
        if (uid == 0) {
            return false;
        }
        return uid == userId;
    }

    /**
     * Opens the publisher as a reply to comment id under request code 1001, with the news id and
     * resource type; the result returns in onActivityResult.
     */
    private void gotoPublish(int id) {
        Intent intent = new Intent(this, PublishCommentActivity.class);
        intent.putExtra("news_id", infoCommentVM.getNewsId());
        intent.putExtra("reply_id", String.valueOf(id));
        intent.putExtra("RESOURCE_TYPE", newsType);
        intent.putExtra("type", 1);

        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (1001 == resultCode && requestCode == 1001) {
                PublishCommentResBean publishCommentResBean = data.getParcelableExtra("return_data");
                if (publishCommentResBean != null) {
                    CommitBean commentResult = null;
                    try {
                        // The publish result is converted to a CommitBean by a JSON round trip; if
                        // that fails, the result is ignored.
                        commentResult = JsonUtils.INSTANCE.fromJson(JsonUtils.INSTANCE.toJson(publishCommentResBean),
                                CommitBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (commentResult != null) {
                        if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0) {
                            if (hasFooter) {
                                mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                                mNewsAdapter.notifyDataSetChanged();
                            }
                        }
                        // The new reply is linked to parentCommit only when its reply id equals
                        // that comment's id.
                        if (parentCommit != null) {
                            //二级评论追加
                            if (String.valueOf(parentCommit.getId()).equals(commentResult.getReplyId())) {
                                commentResult.setParent(parentCommit);
                            }
                        }
                        myCommitList.add(commentResult.getId());
                        UserInfo userInfo = LoginManager.getUserInfo();
                        if (userInfo != null) {
                            commentResult.setHeadImgUrl(userInfo.getImg());
                        }
                        // Inserts the reply before the current reply block. Example: [parent,
                        // header, r1, r2] after the footer is removed has size 4, and lastComment
                        // has size 2, so the index is 2 and the new reply comes first.
                        mNewsAdapter.addData(mNewsAdapter.getData().size() - lastComment.size(), commentResult);

                        // The total count is raised so the event posted in finish reports the new
                        // reply.
                        infoCommentVM.setTotalcount(infoCommentVM.getTotalcount() + 1);
                        mNewsAdapter.addData(new RootBean(5, 1));
                        mNewsAdapter.notifyDataSetChanged();

                        hasFooter = true;
                        newsDetailBottomLayout.setWriteComment(true);

                        //记录上一次的评论
                        lastComment.add(commentResult);
                    }
                }
            }
        }
    }

    /**
     * Latches after the first scroll made by moveToPosition.
     */
    private boolean isChanged = false;

    @Override
    public void finish() {
        Boolean isLike = null;
        try {
            List<MultiItemEntity> dataList = mNewsAdapter.getData();
            if (dataList != null && !dataList.isEmpty()) {
                CommitBean commitBean = (CommitBean) dataList.get(0);
                if (commitBean != null) {
                    isLike = commitBean.isLike();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (infoCommentVM != null) {
                LiveEventBus.get("KEY_INFOR_COMMENT_COUNT", InforCommentCountEvent.class).post(new InforCommentCountEvent(
                        infoCommentVM.getTotalcount(), infoCommentVM.getCommentId(), isLike));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.finish();
            overridePendingTransition(0, R.anim.info_dialog_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
