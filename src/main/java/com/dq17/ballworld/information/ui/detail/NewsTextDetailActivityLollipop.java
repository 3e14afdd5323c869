/*
 * Shows one article's detail screen and its comments. initVM reads the article id and review flag
 * from the intent. initData starts the first load, and the articleData observer then fills the
 * list header (HTML in a web view, title, publisher, likes, tags, author follow bar) and the
 * related-article rows. That observer then asks the view model for the first comment page. The
 * refreshData and loadMoreData observers add comment rows to the adapter's data list in place,
 * tracking a trailing footer row, a one-time comment header row and the comments last shown.
 * Scrolling swaps the title bar content to match whichever section is topmost.
 */
package com.dq17.ballworld.information.ui.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.data.ArticleBean;
import com.dq17.ballworld.information.data.ArticleDetailBean;
import com.dq17.ballworld.information.data.CommentRootBean;
import com.dq17.ballworld.information.data.CommitBean;
import com.dq17.ballworld.information.data.RootBean;
import com.dq17.ballworld.information.ui.community.view.NewsCommentBlockProvider;
import com.dq17.ballworld.information.ui.event.InforCommentCountEvent;
import com.dq17.ballworld.information.ui.home.bean.CollectBottomBean;
import com.dq17.ballworld.information.ui.home.bean.IndexLableDetailBean;
import com.dq17.ballworld.information.ui.home.bean.InfoDetailUserFollowBean;
import com.dq17.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.InfoStringUtil;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.view.PublishCommentActivity;
import com.dq17.ballworld.information.ui.home.widget.DeleteImgDialog;
import com.dq17.ballworld.information.ui.home.widget.InfoDetailUserFollowView;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.dq17.ballworld.information.widget.FlowTagLayout;
import com.dq17.ballworld.information.widget.MyLinearLayoutManager;
import com.dq17.ballworld.information.widget.NewsDetailBottomLayout;
import com.dq17.ballworld.information.widget.TagAdapter;
import com.dq17.ballworld.information.widget.TipOffDialog;
import com.dq17.ballworld.information.widget.TopicCommentDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.dialog.CommonTipSingleDialog;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionData;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.webview.HtmlParseData;
import com.yb.ballworld.common.webview.HtmlWebView;
import com.yb.ballworld.common.webview.OnElementClickListener;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.common.widget.bubbleview.BubblePopupWindow;
import com.yb.ballworld.common.widget.bubbleview.BubbleTextView;
import com.yb.ballworld.common.widget.bubbleview.RelativePos;
import com.yb.ballworld.common.widget.dialog.ConfirmCancleDialog;
import com.yb.ballworld.information.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * Registered as a router destination. The activity is the listener for web-view element clicks,
 * list row clicks, child-view clicks and long presses, and it watches list touches only to record
 * coordinates.
 */
@Route(path = "/INFORMATION/NewsTextDetailActivityLollipop")
public class NewsTextDetailActivityLollipop extends BaseRefreshActivity implements OnElementClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, RecyclerView.OnItemTouchListener {

    private NewsTextDetailQuickAdapter newsTextDetailQuickAdapter;
    private NewsTextDetailVMLollipop newsTextDetailVM;
    /**
     * Overwritten in initVM by the NEWS_ID extra, which can leave it null when the extra is
     * absent; TextUtils.isEmpty treats null and empty alike there.
     */
    private String newsId = "";
    private RecyclerView recyclerView;
    //标题
    private CommonTitleBar mCommonTitleBar;
    private ImageView ivRound, ivTitle;
    private TextView tvName;
    private LinearLayout llTitleUserInfo, llTitleCommentRight;
    private ProgressBar progressBarTitle;

    private NewsDetailBottomLayout newsDetailBottomLayout;
    /**
     * Snapshot of the non-comment rows (the related-article block) from the last article load;
     * onActivityResult compares its size with the adapter's to decide whether comment rows are
     * already present.
     */
    private List<MultiItemEntity> mMultiList = new ArrayList<>();

    private HtmlWebView htmlWebView;
    private TextView tvPublisher, tvPublishTime, tvDetailTitle;
    private ImageView articleLike;
    private TextView articleLikeCount;
    private PlaceholderView placeholderView;
    private FlowTagLayout flowTagLayout;
    private TagAdapter mTagAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SkeletonScreen skeletonScreen;
    private ShareSdkParamBean mShareSdkParamBean = null;
    /**
     * Ids of comments this user posted from this screen and inserted locally; load-more pages drop
     * these ids so the same comment is not shown twice, and a full refresh clears the list.
     */
    private List<Integer> myCommitList = new ArrayList<>();
    private TopicCommentDialog commentDialog;
    private TipOffDialog dialog;
    private TipOffDialog commentReportDialog;
    /**
     * True whenever reviewStatus is anything other than "2"; in that state processClick, the title
     * bar menu and the bottom bar are disabled.
     */
    private boolean isReview = false;
    private String reviewStatus = "2";
    /**
     * Guards the single comment header row so repeated refreshes or posts add it only once;
     * nothing in this activity resets it to false.
     */
    private boolean hasAddCommentHead;
    /**
     * Set after the first successful article load so later reloads (pull to refresh) do not reload
     * the HTML or replace the related rows, which keeps the web view's content and scroll.
     */
    private boolean webViewLoad = false;
    /**
     * True when the adapter's last data row is the footer item; every path that appends rows first
     * removes that last row when this is set, then appends a new footer.
     */
    private boolean hasFooter = false;
    /**
     * The comment rows currently in the adapter, so a refresh can remove exactly those with
     * removeAll before adding the new page.
     */
    private List<CommitBean> lastComment = new ArrayList<>();
    private ArticleBean article;
    /**
     * Adapter data index of the first comment row, recorded during refresh; the title bar's
     * comments button scrolls to it plus one, the one being the list header view added in
     * setHeader.
     */
    int commentStartIndex = 0;
    private NewsCommentBlockProvider commentBlockProvider;
    /**
     * Shared 500 ms debounce for both sort switches: the title bar selector and the in-list sort
     * control.
     */
    private long lastClickTime;
    private InfoDetailUserFollowView followView;
    private InfoDetailUserFollowBean followBean;
    private Selector rgCommentSwitch;
    /**
     * The comment last opened, long-pressed or replied to, with its row position; the
     * KEY_INFOR_COMMENT_COUNT handler uses both to patch that row when a reply count or like
     * changes elsewhere.
     */
    private CommitBean parentCommit = null;
    private TextView mComments;
    private int parentCommitPosition;
    /**
     * Id passed to the publish screen by gotoPublish; onActivityResult compares it with the
     * returned comment's replyId to tell a reply from a new top-level comment.
     */
    private int replyId = 0;

    /**
     * Comment chosen by long press; the comment report dialog reads its id when a reason is
     * picked, so it must be set before that dialog opens.
     */
    private MultiItemEntity selectedEntity;
    private View tvAboutInfoLayout;
    private BubblePopupWindow mBubblePopupWindow;
    private BubbleTextView bubbleView;
    // 记录按下时的坐标，用于气泡定位
    private int clickX, clickY;


    /**
     * Increments the static counter on NewsVideoDetailActivity; the key_close_news_text handler
     * reads it to decide whether to close this screen.
     */
    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        NewsVideoDetailActivity.COUNT++;
        return false;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        // Only events for the comment remembered in parentCommit are applied. The reply count is
        // raised only when the event's count is larger, e.g. sonNum 2 with an event count of 3
        // updates the row, but 2 or 1 does not. A like is applied only when the flag is present
        // and true, so an unlike event changes nothing.
        LiveEventBus.get("KEY_INFOR_COMMENT_COUNT", InforCommentCountEvent.class).observe(this, new Observer<InforCommentCountEvent>() {
            @Override
            public void onChanged(InforCommentCountEvent inforCommentCountEvent) {
                if (parentCommit != null && parentCommit.getId() == inforCommentCountEvent.getCommentId()) {
                    if (parentCommit.getSonNum() < inforCommentCountEvent.getCommentCount()) {
                        newsTextDetailQuickAdapter.updateCommentCount(parentCommitPosition, inforCommentCountEvent.getCommentCount());
                    }
                    if (inforCommentCountEvent.isLike() != null && inforCommentCountEvent.isLike()) {
                        newsTextDetailQuickAdapter.updateCommentLike(parentCommitPosition, inforCommentCountEvent.isLike());
                    }
                }
            }
        });

        // Closes this screen only while the shared counter is above 2, then lowers it by one; e.g.
        // with a count of 3 the screen finishes and the count drops to 2, so a later event with no
        // new screen opened does nothing.
        LiveEventBus.get("key_close_news_text", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (NewsVideoDetailActivity.COUNT > 2){
                    finish();
                    -- NewsVideoDetailActivity.COUNT;
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        // Only joins LifecycleAutoManager here; the intent extras are read later in initVM, once
        // the view model exists.
        LifecycleAutoManager.join(this);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The view model is created before the extras are read because init(newsId) has to run on
        // it straight away.
        newsTextDetailVM = getViewModel(NewsTextDetailVMLollipop.class);
        Intent intent = getIntent();
        if (intent != null) {
            newsId = intent.getStringExtra("NEWS_ID");
            // A missing or empty IS_REVIEW extra becomes "2"; any other value, e.g. "1", makes
            // isReview true.
            reviewStatus = intent.getStringExtra("IS_REVIEW");
            if (TextUtils.isEmpty(reviewStatus)) {
                reviewStatus = "2";
            }
            isReview = !"2".equals(reviewStatus);
            newsTextDetailVM.init(newsId);
        }
        // A null or empty id shows the deleted-article toast and closes the screen. If an intent
        // existed, the view model was still initialised with that id first.
        if (TextUtils.isEmpty(newsId)) {
            showToastMsgShort(getResources().getString(R.string.prompt_articleBeDeleted));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newstext_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        // Views are looked up here before bindEvent runs, so the title bar children used there
        // (mComments, rgCommentSwitch, progressBarTitle) are already assigned.
        recyclerView = F(R.id.recyclerView);
        mSmartRefreshLayout = F(R.id.smartRefreshLayout);
        mSmartRefreshLayout.setRefreshFooter(getRefreshFooter());
        mSmartRefreshLayout.setRefreshHeader(getRefreshHeader());
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        newsDetailBottomLayout = F(R.id.newsDetailBottomLayout);
        mCommonTitleBar = F(R.id.infor_titlebar);
        ivRound = mCommonTitleBar.getLeftCustomView().findViewById(R.id.iv_title_circle_image_view);
        ivTitle = mCommonTitleBar.getLeftCustomView().findViewById(R.id.ivTitle);
        tvName = mCommonTitleBar.getLeftCustomView().findViewById(R.id.tv_title_nick_name);
        ImageView mTitleImgFunc = mCommonTitleBar.getRightCustomView().findViewById(R.id.title_imgFunc);
        mTitleImgFunc.setImageResource(R.mipmap.ic_more_black);
        llTitleUserInfo = mCommonTitleBar.getRightCustomView().findViewById(R.id.llTitleUserInfo);
        llTitleCommentRight = mCommonTitleBar.getRightCustomView().findViewById(R.id.llTitleCommentRight);
        rgCommentSwitch = mCommonTitleBar.getRightCustomView().findViewById(R.id.rgCommentSwitch);
        rgCommentSwitch.bindItemClickListener();
        progressBarTitle = mCommonTitleBar.getRightCustomView().findViewById(R.id.progressBarTitle);
        mComments = mCommonTitleBar.getRightCustomView().findViewById(R.id.tvComments);
        // Pull to refresh is on from the start, but load more stays off until the first comment
        // page loads successfully (see the refreshData observer).
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);

        placeholderView = F(R.id.placeholderView);
        placeholderView.setEmptyImage(R.drawable.wushuju_02);
        // In review mode the bottom comment, collect and share bar is disabled for the whole
        // visit, because isReview is fixed once initVM has run.
        if (isReview) {
            newsDetailBottomLayout.setEnabled(false);
        } else {
            newsDetailBottomLayout.setEnabled(true);
        }
        // changeTitle reads followBean and the header's measured views, so it runs only after
        // article has been set by a successful load.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (article != null) {
                    changeTitle();
                }
            }
        });

    }

    // 根据列表顶部的条目重置标题
    private void changeTitle() {
        // Finds which section is topmost by checking which marker views the first attached child
        // contains. The header (title or article header) shows the author with a fade; the
        // related-article or comment-header rows show the related-news label; a comment row shows
        // the comments label with the sort switch; anything else restores the plain bar.
        // Exceptions, e.g. from an empty list where getChildAt(0) returns null, are caught and the
        // title is left unchanged.
        try {
            int scrollYDistance = recyclerView.computeVerticalScrollOffset();
            View rootView = recyclerView.getChildAt(0);
            View titleView = rootView.findViewById(R.id.tvDetailTitle);
            View articleHeaderView = rootView.findViewById(R.id.ViewRootArticleHeader);
            View articleView = rootView.findViewById(R.id.viewRootArticle);
            View commentHeaderView = rootView.findViewById(R.id.viewRootCommentHeader);
            View commentView = rootView.findViewById(R.id.viewRootComment);
            if((null != titleView || null != articleHeaderView)){//显示用户信息
                if (followBean != null) {
                    tvName.setText(InfoStringUtil.isNotNull(followBean.getUserName()));
                } else {
                    tvName.setText("");
                }
                // Fade is measured from the scroll offset minus the title height and 12 dp,
                // divided by the follow bar height. E.g. offset 300 px, title 100 px, 12 dp = 36
                // px at 3x density, bar 120 px gives (300 - 136) / 120 ≈ 1.37. Below that point
                // the value is negative. Only its sign is tested to show the divider and enable
                // the avatar and name.
                float moveHeightResult = scrollYDistance > 0 ? scrollYDistance * 1.0f : 0;
                float moveHeight = moveHeightResult - (titleView.getMeasuredHeight() + convertDpToPixel(12f, mContext));
                float alpha = moveHeight / (float) (rootView.findViewById(R.id.follow_view_info_news).getMeasuredHeight());
                ivRound.setAlpha(alpha);
                tvName.setAlpha(alpha);
                if (alpha > 0) {
                    findViewById(R.id.title_divide).setVisibility(View.VISIBLE);
                    ivRound.setEnabled(true);
                    tvName.setEnabled(true);
                } else {
                    findViewById(R.id.title_divide).setVisibility(View.GONE);
                    ivRound.setEnabled(false);
                    tvName.setEnabled(false);
                }
                ivRound.setVisibility(View.VISIBLE);
                ivTitle.setVisibility(View.GONE);
                llTitleUserInfo.setVisibility(View.VISIBLE);
                llTitleCommentRight.setVisibility(View.GONE);
            }else if(null != articleView || null != commentHeaderView){//显示资讯
                // Author views are hidden in this branch, but the alpha is reset to 1 so the
                // section label in tvName is fully visible.
                tvName.setAlpha(1);
                ivRound.setVisibility(View.GONE);
                ivTitle.setVisibility(View.VISIBLE);
                llTitleUserInfo.setVisibility(View.GONE);
                llTitleCommentRight.setVisibility(View.GONE);
                ivTitle.setImageResource(R.mipmap.ic_news_title);
                tvName.setText(getString(R.string.txt_relativeNews));
            }else if(null != commentView){//显示评论
                tvName.setAlpha(1);
                ivRound.setVisibility(View.GONE);
                ivTitle.setVisibility(View.VISIBLE);
                llTitleUserInfo.setVisibility(View.GONE);
                llTitleCommentRight.setVisibility(View.VISIBLE);
                ivTitle.setImageResource(R.drawable.icon_comment_info);
                tvName.setText(getString(R.string.info_all_notice));
            }else{//显示标题栏
                View dividerView = findViewById(R.id.title_divide);
                dividerView.setVisibility(View.VISIBLE);
                ivRound.setAlpha(1);
                tvName.setAlpha(1);
                ivRound.setEnabled(true);
                tvName.setEnabled(true);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, e.g. 12 dp at 480 dpi gives 12 × 3 = 36 px.
     */
    float convertDpToPixel(float dp, Context context) {
        float screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        return dp * (screenDensity / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    protected void bindEvent() {
        // Jumps to the first comment row. The cast to LinearLayoutManager and the scroll are
        // wrapped so that a failure just leaves the list where it is.
        mComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(commentStartIndex + 1, 0);
                } catch (Exception e) {
                }
            }
        });
        mCommonTitleBar.getLeftCustomView().findViewById(R.id.imgBtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The more button does nothing in review mode, or before the share parameters are built by
        // a successful article load.
        mCommonTitleBar.getRightCustomView().findViewById(R.id.title_imgFunc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReview) {
                    return;
                }

                if (mShareSdkParamBean != null) {
                    showShareDialog();
                }
            }
        });
        /** 页面级错误刷新事件 */
        if (getPlaceholderView() != null) {
            // Retry re-shows the loading skeleton before reloading, since the error page replaced
            // it; a successful reload hides it again in showNewsDetailData.
            getPlaceholderView().setPageErrorRetryListener(v -> {
                skeletonScreen = Skeleton.bind((View) F(R.id.rootView))
                        .load(R.layout.layout_place_detail_loading)
                        .duration(1000)
                        .shimmer(true)
                        .color(R.color.white)
                        .angle(0)
                        .show();
                newsTextDetailVM.loadInfo();
            });
        }
        // On API levels above 21 the list and web view use a software layer while idle or dragging
        // and a hardware layer while settling after a fling (the only state above DRAGGING). On 21
        // and below, the window is made hardware accelerated instead.
        if(Build.VERSION.SDK_INT > 21) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //静止的时候，使用软件层
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if(recyclerView.getLayerType() !=  View.LAYER_TYPE_SOFTWARE) {
                            recyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                        if (htmlWebView != null && htmlWebView.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                            htmlWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                    } else
                        //惯性滚动的时候，使用硬件层
                        if (newState > RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (recyclerView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                                recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                recyclerView.invalidate();
                            }
                            if (htmlWebView != null && htmlWebView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                                htmlWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            }
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//处于拖动的时候，使用软件层
                            if (recyclerView.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                                recyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            if (htmlWebView != null && htmlWebView.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                                htmlWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                        }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // The adapter must be bound to the list before setHeader runs, because setHeader attaches
        // the header view to this adapter.
        newsTextDetailQuickAdapter = new NewsTextDetailQuickAdapter(new ArrayList<>(), this);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        myLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(myLinearLayoutManager);
        newsTextDetailQuickAdapter.bindToRecyclerView(recyclerView);
        newsTextDetailQuickAdapter.setOnItemClickListener(this);
        newsTextDetailQuickAdapter.setOnElementClickListener(this);
        newsTextDetailQuickAdapter.setOnItemChildClickListener(this);
        newsTextDetailQuickAdapter.setOnItemLongClickListener(this);
        recyclerView.addOnItemTouchListener(this);

        setHeader(recyclerView);

        // Options arrive in the order built by showCommentDialog: 0 reply, 1 copy the text, 2
        // delete for the viewer's own comment or report for others. If the report reasons have not
        // loaded yet, the user gets a toast and the reasons are requested again.
        commentDialog = new TopicCommentDialog(mContext);
        commentDialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason o, int position) {
                try {
                    commentDialog.dismiss();
                    if (position == 0) {
                        gotoPublish(((CommitBean) o.getEntity()).getId());
                    } else if (position == 1) {
                        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", o.getContent());
                        mClipboardManager.setPrimaryClip(clip);
                        showToastMsgShort(getString(R.string.info_had_copy_success));
                    } else if (position == 2) {
                        // A non-numeric user id makes parseLong throw; the surrounding catch logs
                        // it and the dialog just stays closed.
                        if (isSelf(Long.parseLong(((CommitBean) o.getEntity()).getUserId()))) {
                            showDeleteCommentDialog(((CommitBean) o.getEntity()));
                        } else {
                            List<ReportAuthorReason> list = commentReportDialog.getList();
                            if (list != null && list.size() > 0) {
                                commentReportDialog.show();
                            } else {
                                showToastMsgShort(getString(R.string.info_refresh_no_net));
                                newsTextDetailVM.getCommentReasonForReport();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Reporting the article itself: a logged-out user is sent to login; otherwise the chosen
        // reason is sent with the article id and report type 5.
        dialog = new TipOffDialog(mContext);
        dialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason o, int position) {
                dialog.dismiss();
                UserInfo info = LoginManager.getUserInfo();
                if (info == null) {
                    NavigateToDetailUtil.toLogin(NewsTextDetailActivityLollipop.this);
                    return;
                }
                newsTextDetailVM.report(o, newsId, 5);
            }
        });
        // Reasons are requested early so the dialog already has items when opened from the share
        // panel; the reportReasonData observer fills it.
        newsTextDetailVM.getReasonForReport();


        // Reporting a comment uses selectedEntity, which showCommentDialog sets, with report type
        // 3.
        commentReportDialog = new TipOffDialog(mContext);
        commentReportDialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemClick(ReportAuthorReason o, int position) {
                commentReportDialog.dismiss();
                UserInfo info = LoginManager.getUserInfo();
                if (info == null) {
                    NavigateToDetailUtil.toLogin(NewsTextDetailActivityLollipop.this);
                    return;
                }
                newsTextDetailVM.report(o, String.valueOf(((CommitBean) selectedEntity).getId()), 3);
            }
        });
        newsTextDetailVM.getCommentReasonForReport();
        // Starts the title bar switch on the view model's current sort without firing its
        // listener: index 1 means heat sort, 0 the other.
        rgCommentSwitch.setSelectItemNoAction(newsTextDetailVM.isHeatSort() ? 1 : 0);
        rgCommentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int index) {
                // Ignores a tap within 500 ms of the previous one, or while a sort load is
                // running, and only clears the loading indicators. Otherwise it marks the
                // adapter's sort as heat when index is 1, mirrors that into the view model and
                // reloads the first comment page.
                if (System.currentTimeMillis() - lastClickTime < 500L || newsTextDetailQuickAdapter.isSortLoading()) {
                    newsTextDetailQuickAdapter.hideSortLoading();
                    progressBarTitle.setVisibility(View.GONE);
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                newsTextDetailQuickAdapter.setHeat(index == 1);
                progressBarTitle.setVisibility(View.VISIBLE);
                newsTextDetailQuickAdapter.notifyDataSetChanged();
                newsTextDetailVM.setHeatSort(newsTextDetailQuickAdapter.isHeat());
                newsTextDetailVM.refresh();
            }
        });

        newsTextDetailVM.articleData.observe(this, new LiveDataObserver<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean bean) {
                // A null response or one with no news body is treated as a removed article and
                // shows the empty page.
                if (bean == null || bean.getNews() == null) {
                    showNewsDetailEmpty();
                } else {
                    showNewsDetailData(bean);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                showNewsDetailError();
            }
        });
        // Load more is enabled only after a successful page. Error code Integer.MIN_VALUE always
        // shows the empty comment state. Any other error shows the empty state when the network is
        // up and the error state when it is down.
        newsTextDetailVM.refreshData.observe(this, (LiveDataResult<List<CommitBean>> dataList) -> {
            stopRefresh();
            newsTextDetailQuickAdapter.hideSortLoading();
            progressBarTitle.setVisibility(View.GONE);
            boolean hasMore = false;
            if (dataList.isSuccessed()) {
                //更新显示的数据
                showCommentRefreshData(dataList);
                hasMore = true;
            } else {
                if (dataList.getErrorCode() == Integer.MIN_VALUE) {
                    showCommentEmpty();
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        showCommentEmpty();
                    } else {
                        showCommentError();
                    }
                }
            }
            enableLoadMore(hasMore);
            newsTextDetailQuickAdapter.setHasMore(hasMore);
        });
        newsTextDetailVM.loadMoreData.observe(this, (LiveDataResult<List<CommitBean>> dataList) -> {
            stopLoadMore();
            newsTextDetailQuickAdapter.hideSortLoading();
            progressBarTitle.setVisibility(View.GONE);
            boolean hasMore = false;
            if (dataList.isSuccessed()) {
                showCommentLoadMoreData(dataList);
                hasMore = true;
            } else {
                // Integer.MAX_VALUE is handled as a signal to switch load more off without showing
                // an error; every other failure shows the comment error footer.
                if (dataList.getErrorCode() == Integer.MAX_VALUE) {
                    enableLoadMore(false);
                } else {
                    showCommentError();
                }
            }
            newsTextDetailQuickAdapter.setHasMore(hasMore);
        });

        newsTextDetailVM.reportReasonData.observe(this, new LiveDataObserver<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                initReport(reportAuthorReasons);
            }

            // Failed reason loads are ignored; the dialogs keep their old lists, and the code that
            // opens them asks for the reasons again when the list is empty.
            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
        newsTextDetailVM.commentReasonData.observe(this, new LiveDataObserver<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                initCommentReport(reportAuthorReasons);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    //展示评论错误的页面
    private void showCommentError() {

        // Swaps the trailing footer for a fresh one (second argument 0), turns off the
        // write-comment shortcut in the bottom bar, and leaves pull to refresh available so the
        // user can retry.
        List<MultiItemEntity> list = newsTextDetailQuickAdapter.getData();
        if (list != null && list.size() > 0) {
            if (hasFooter) {
                list.remove(list.size() - 1);
            }
        }
        newsTextDetailQuickAdapter.addData(new RootBean(5, 0));
        newsDetailBottomLayout.setWriteComment(false);
        hasFooter = true;
        enableRefresh(true);
        ToastUtils.showToast(getString(R.string.info_pull_notice_fail));
    }

    //展示评论空的页面
    private void showCommentEmpty() {

        // Net effect: a footer is added and then removed again, so hasFooter ends false. Any
        // previously shown comments are then removed, and a comment header with a zero count is
        // added if none exists yet.
        List<MultiItemEntity> list = newsTextDetailQuickAdapter.getData();
        if (list != null && list.size() > 0) {
            if (hasFooter) {
                list.remove(list.size() - 1);
            }
        }
        newsTextDetailQuickAdapter.addData(new RootBean(5, 0));
        newsDetailBottomLayout.setWriteComment(false);
        hasFooter = true;
        enableLoadMore(false);
        // Re-read so the removal below acts on the adapter's current list, which now ends with the
        // footer just added.
        list = newsTextDetailQuickAdapter.getData();
        if (list.size() > 0) {
            if (hasFooter) {
                list.remove(list.size() - 1);
                hasFooter = false;
            }
        }

        //有评论数据的情况下，去除之前添加过评论数据
        if (!lastComment.isEmpty()) {
            list.removeAll(lastComment);
        }
        if (!hasAddCommentHead) {
            list.add(new CommentRootBean(6, 0, 0, false));
            hasAddCommentHead = true;
        }

    }

    //展示刷新的数据
    private void showCommentRefreshData(LiveDataResult<List<CommitBean>> dataList) {
        // Rebuilds the comment block in place. E.g. with a related-news label and 3 related rows
        // (4 rows), the header makes 5, commentStartIndex becomes 5, 10 comments fill rows 5 to
        // 14, and the footer lands at 15. The header reads article's comment count, so it needs
        // showNewsDetailData to have set article first; that method issues the first refresh.
        List<CommitBean> beans = dataList.getData();
        List<MultiItemEntity> list = newsTextDetailQuickAdapter.getData();
        if (list.size() > 0) {
            if (hasFooter) {
                list.remove(list.size() - 1);
            }
        }
        // removeAll matches on equals, so only the rows recorded as the last shown comments are
        // removed; the related rows stay.
        if (!lastComment.isEmpty()) {
            list.removeAll(lastComment);
        }

        if (!hasAddCommentHead) {
            list.add(new CommentRootBean(6, 0, article.getCommentCount()));
            hasAddCommentHead = true;
        }
        commentStartIndex = list.size();
        list.addAll(beans);

        // The footer's second argument is 1 when this page had comments and 0 when it was empty.
        list.add(new RootBean(5, beans.isEmpty() ? 0 : 1));
        newsDetailBottomLayout.setWriteComment(true);
        hasFooter = true;


        // The whole list is redrawn, because rows were both removed and added above.
        newsTextDetailQuickAdapter.notifyDataSetChanged();
        lastComment = beans;
        // Locally posted comments are now part of the server's list, so load-more no longer needs
        // to filter them.
        myCommitList.clear();
    }

    //展示加载更多的结果
    private void showCommentLoadMoreData(LiveDataResult<List<CommitBean>> dataList) {
        List<CommitBean> beans = dataList.getData();
        // Runs backwards so removing an index does not shift elements not yet visited; e.g. with
        // comment ids [7, 9, 7] and myCommitList [7], indexes 2 and 0 go and [9] remains.
        for (int i = beans.size() - 1; i >= 0; i--) {
            if (myCommitList.contains(beans.get(i).getId())) {
                beans.remove(i);
            }
        }
        List<MultiItemEntity> list = newsTextDetailQuickAdapter.getData();
        if (list != null && list.size() > 0) {
            if (hasFooter) {
                list.remove(list.size() - 1);
            }
        }
        // Appended to lastComment so the next refresh removes these rows too, then the comments
        // and a new footer (second argument 1) go to the end of the list.
        lastComment.addAll(beans);
        newsTextDetailQuickAdapter.addData(beans);
        newsTextDetailQuickAdapter.addData(new RootBean(5, 1));
        newsDetailBottomLayout.setWriteComment(true);
        hasFooter = true;
    }

    private void setHeader(RecyclerView recyclerView) {
        // Inflates the single list header holding the web view, title, publisher, time, like
        // control and tag cloud. The activity is the click listener for the like icon and the
        // share layout, and processClick checks both ids. Tags stay hidden until
        // showNewsDetailData knows whether any exist.
        View header = LayoutInflater.from(this).inflate(R.layout.item_detail_header1, recyclerView, false);
        htmlWebView = header.findViewById(R.id.htmlWebView);
        htmlWebView.setOnElementClick(this);
        newsTextDetailQuickAdapter.setHeaderView(header);
        tvPublisher = header.findViewById(R.id.tvPublisher);
        tvPublishTime = header.findViewById(R.id.tvPublishTime);
        tvDetailTitle = header.findViewById(R.id.tvDetailTitle);
        articleLike = header.findViewById(R.id.articleLike);
        tvAboutInfoLayout = header.findViewById(R.id.inforDetail_titleLayout);
        articleLikeCount = header.findViewById(R.id.inforDetail_likeCount);
        flowTagLayout = header.findViewById(R.id.inforDetail_flowTagLayout);

        flowTagLayout.setTagCheckedMode(0);
        mTagAdapter = new TagAdapter(this);
        flowTagLayout.setAdapter(mTagAdapter);
        flowTagLayout.setVisibility(View.GONE);
        articleLike.setOnClickListener(this);
        header.findViewById(R.id.inforDetail_shareLayout).setOnClickListener(this);
        followView = header.findViewById(R.id.follow_view_info_news_lop);
    }

    private void setCollectView(boolean isCollect) {
        // The same bean is read on each click and changed only after a successful request, so each
        // tap sends the opposite of the current state. Logged-out users are sent to login first.
        final CollectBottomBean collectBean = new CollectBottomBean();
        collectBean.setCollect(isCollect);
        newsDetailBottomLayout.setCollectInfo(collectBean);
        newsDetailBottomLayout.setOnCollectClickListener(new NewsDetailBottomLayout.OnCollectClickListener() {
            @Override
            public void onCollectClick(View view) {
                if (!NavigateToDetailUtil.isLogin()) {
                    toLogin();
                    return;
                }
                if (collectBean.isCollect()) {
                    reqCollectOrCancel(newsId, false, view, collectBean);
                } else {
                    reqCollectOrCancel(newsId, true, view, collectBean);
                }
            }
        });
    }

    private void setFollowView(final int id, final String s_name, String s_time, String s_headImg, final boolean s_isFollow) {
        // Stores the author in followBean, which changeTitle also reads for the title bar name.
        // Unfollowing asks for confirmation first, while following is sent straight away. The
        // title bar avatar and name both open the author's profile page.
        followBean = new InfoDetailUserFollowBean();
        followBean.setTime(s_time);
        followBean.setUserName(s_name);
        followBean.setUserHeadImg(s_headImg);
        followBean.setHasFollow(s_isFollow);
        followBean.setUserId(String.valueOf(id));
        followBean.setStatus(reviewStatus);
        followView.setUserInfo(followBean);
        followView.setOnFollowClickListener(view -> {
            if (!NavigateToDetailUtil.isLogin()) {
                toLogin();
                return;
            }
            if (followBean.isHasFollow()) {
                ConfirmCancleDialog confirmCancleDialog = new ConfirmCancleDialog(this, ShareTextUitl.getMarksText(s_name), getResources().getString(R.string.is_cancel_attention), (dialog, status) -> {
                    dialog.dismiss();
                    if (status) {
                        reqFollowOrCancel(id, false, view, followBean);
                    }
                });
                confirmCancleDialog.show();
                confirmCancleDialog.setCanceledOnTouchOutside(false);
            } else {
                reqFollowOrCancel(id, true, view, followBean);
            }
        });

        ImgLoadUtil.loadWrapAvatar(mContext, followBean.getUserHeadImg(), ivRound);
        tvName.setText(InfoStringUtil.isNotNull(followBean.getUserName()));
        ivRound.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                NavigateToDetailUtil.navigateToPerson(mContext, followBean.getUserId());
            }
        });
        tvName.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                NavigateToDetailUtil.navigateToPerson(mContext, followBean.getUserId());
            }
        });
    }

    private void reqCollectOrCancel(String infoId, boolean status, View view, CollectBottomBean collectBean) {
        // Shows a blocking loader until the call returns. A success callback still holds a
        // response whose code must be 200 before the collect state flips. Otherwise the server
        // message, or a default text when it is empty, is shown.
        showDialogLoading();
        newsTextDetailVM.collectAction(infoId, status, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response o) {
                hideDialogLoading();
                if (200 == o.getCode()) { // 返回的是Response 需要对错误码进行判断
                    collectBean.setCollect(status);
                    newsDetailBottomLayout.changeCollect(view, collectBean);
                    if (!status) {
                        ToastUtils.showToast(getResources().getString(R.string.prompt_cancelCollectSuccess));
                    } else {
                        ToastUtils.showToast(getResources().getString(R.string.prompt_collectSuccess));
                    }
                } else {
                    String msg = o.getMsg();
                    ToastUtils.showToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.prompt_collectFail) : msg);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                hideDialogLoading();
                if (!status) {
                    ToastUtils.showToast(getResources().getString(R.string.prompt_cancelCollectFailed));
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.prompt_collectFailed));
                }
            }
        });
    }

    private void reqFollowOrCancel(int id, boolean status, View view, InfoDetailUserFollowBean followBean) {
        // On success the follow state is flipped without inspecting the returned result; on
        // failure the toast depends on whether this was a follow or an unfollow.
        showDialogLoading();
        newsTextDetailVM.attentionAction(id, status, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult attentionResult) {
                hideDialogLoading();
                followBean.setHasFollow(status);
                followView.changeFollow(view, followBean);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                hideDialogLoading();
                if (!status) {
                    ToastUtils.showToast(getResources().getString(R.string.prompt_cancelFollowFailed));
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.prompt_followFailed));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The skeleton covers the whole root view until the article arrives. A PRELOAD_ID above 0
        // uses the view model's preloaded data; the default -1, or 0, loads from scratch.
        skeletonScreen = Skeleton.bind((View) F(R.id.rootView))
                .load(R.layout.layout_place_detail_loading)
                .duration(1000)
                .shimmer(true)
                .color(R.color.white)
                .angle(0)
                .show();
        int preloadId = getIntent().getIntExtra("PRELOAD_ID", -1);
        if (preloadId > 0) {
            newsTextDetailVM.handlerPreloadData(preloadId);
        } else {
            newsTextDetailVM.loadInfo();
        }
        commentBlockProvider = new NewsCommentBlockProvider(this, this, 3);
    }

    @Override
    protected void processClick(View item) {
        // In review mode every id is ignored, the back id included.
        int id = item.getId();
        if (isReview) {
            return;
        }
        if (id == R.id.articleLike) {
            // The liked icon is set on each tap, but the request and the local count increase
            // happen only while the tag, set from the article's like state on load, is still
            // false, so a second tap sends nothing.
            articleLike.setImageResource(R.drawable.icon_priase_info_v1);
            if (!(Boolean) articleLike.getTag()) {
                articleLike.setTag(true);
                newsTextDetailVM.addArticleLike();
                showLike(0, 0, 0, true);
            }
        } else if (id == R.id.inforDetail_shareLayout || id == R.id.infor_titlebar_share) {

            if (mShareSdkParamBean != null) {
                showShareDialog();
            }
        } else if (id == R.id.infor_titlebar_back){
            finish();
        }
    }

    private boolean isSelf() {
        // Compares the article author's id with the logged-in user's id; false until an article
        // has been loaded.
        return article != null && article.getUserId() == LoginManager.getUid();
    }

    private void showShareDialog() {
        // Logged-out users and the article's own author get the plain share panel. Everyone else
        // gets the panel with extra actions, where index 7 opens the report dialog, or re-requests
        // reasons when none are loaded, and index 6 does nothing.
        if (NavigateToDetailUtil.isLogin()) {

            if (isSelf()) {  //自己的资讯
                ShareSdkUtils.showShare(this, mShareSdkParamBean);
            } else {  //别人的动态
                if (!TextUtils.isEmpty(newsId))
                    ShareSdkUtils.showTopicDetialShare(this, mShareSdkParamBean, false, false, index -> {
                        switch (index) {
                            case 6:
                                break;
                            case 7: //举报
                                List<ReportAuthorReason> list = dialog.getList();
                                if (list != null && list.size() > 0) {
                                    dialog.show();
                                } else {
                                    showToastMsgShort(getString(R.string.info_refresh_no_net));
                                    newsTextDetailVM.getReasonForReport();
                                }
                                break;
                        }

                    }, false);
                else {
                    showToastMsgShort(getString(R.string.info_refresh_no_net));
                }
            }

        } else {
            ShareSdkUtils.showShare(this, mShareSdkParamBean);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks the position against the adapter count before reading. A comment row is
        // remembered as parentCommit so later count and like events can patch it, then its reply
        // list opens. A related-article row opens that article, passing whether its media type is
        // 1.
        if (adapter.getItemCount() > position) {
            MultiItemEntity entity = ((NewsTextDetailQuickAdapter) adapter).getItem(position);
            if (entity instanceof CommitBean) {// 显示评论详情页面
                parentCommit = (CommitBean) entity;
                parentCommitPosition = position;
                NavigateToDetailUtil.navigateToCommentList(this, newsTextDetailVM.getNewsId(), (Serializable) entity);
            } else if (entity instanceof ArticleBean) {// 显示相关资讯
                NavigateToDetailUtil.navigateToDetail(this, ((ArticleBean) adapter.getItem(position)).getId(), ((ArticleBean) adapter.getItem(position)).getMediaType() == 1);
            }
        }
    }

    @Override
    public void onElementClick(String url, int type, int idx, List<String> imgs) {
        // Type 2 is an image tap: with share parameters, the gallery opens with share data and the
        // article id, otherwise without sharing. mShareSdkParamBean is only assigned together with
        // article, so article is non-null in that branch. Type 1 opens the URL in WebActivity.
        if (type == 2) {//图片点击
            if (!CommondUtil.isEmpty(imgs)) {
                if (null != mShareSdkParamBean) {
                    String title = mShareSdkParamBean.getTitle();
                    String titleToUrl = mShareSdkParamBean.getTitleUrl();
                    String desc = mShareSdkParamBean.getText();
                    String imageUrl = mShareSdkParamBean.getImageUrl();
                    String createUser = mShareSdkParamBean.getUrl();
                    String resourceId = article.getId();
                    NavigateToDetailUtil.navigateToGalleryActivity(this, imgs, idx, title, titleToUrl, desc, createUser, resourceId, "1");
                } else {
                    NavigateToDetailUtil.navigateToGalleryActivityWithoutShare(this, imgs, idx);
                }
            }
        } else if (type == 1) {
            WebActivity.start(this, url, "", true, true, 0);
        }
    }

    private void setCommentHead() {
        if (!hasAddCommentHead) {
            mMultiList.add(new RootBean(6, 0));
            hasAddCommentHead = true;
        }
    }

    public void showNewsDetailData(final ArticleDetailBean detail) {
        // Called again on every pull to refresh as well as on first load. The skeleton is hidden
        // only when the refresh layout is idle, so a pull-to-refresh keeps its own header
        // animation.
        stopRefresh();

        if (getSmartRefreshLayout().getState() == RefreshState.None) {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        }
        hideDialogLoading();
        hidePageLoading();

        ImageView iv_shouchang = mCommonTitleBar.getRightCustomView().findViewById(R.id.iv_shouchang);
        // The title bar float icon has three states: five or more saved floats (full), this
        // article already saved, or not saved.
        if (SuspensionManager.getInstance().getSuspensionCount() >= 5) {
            iv_shouchang.setImageResource(R.drawable.icon_xuanfu_06);
        } else {
            if (SuspensionManager.getInstance().containsKey(String.valueOf(detail.getNews().getId()))) {
                iv_shouchang.setImageResource(R.drawable.icon_xuanfu_05);
            } else {
                iv_shouchang.setImageResource(R.drawable.icon_xuanfu_04);

            }
        }

        iv_shouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing without overlay permission. A saved article is removed. When five
                // floats exist, a tip dialog is shown whose button opens the float manager.
                // Otherwise the article is saved with its cover, title, type 4 and the current
                // time, and the screen closes.
                if (!SuspensionWindow.checkFloatPermissionTip(NewsTextDetailActivityLollipop.this)) return;

                if (detail == null) return;
                if (SuspensionManager.getInstance().containsKey(detail.getNews().getId())) {
                    SuspensionManager.getInstance().remove(String.valueOf(detail.getNews().getId()));
                    iv_shouchang.setImageResource(R.drawable.icon_xuanfu_04);
                } else {
                    if (SuspensionManager.getInstance().getSuspensionCount() >= 5) {
                        CommonTipSingleDialog commonTipSingleDialog = new CommonTipSingleDialog(getContext(), "浮窗已满，清理后继续新增");
                        commonTipSingleDialog.setListener(new CommonTipSingleDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                SuspensionWindow.getInstance().goSuspensionWindowDetail();
                            }
                        });
                        commonTipSingleDialog.show();
                    } else {
                        SuspensionData suspensionData = new SuspensionData(String.valueOf(detail.getNews().getId()),
                                detail.getNews().getCoverPicture(),
                                detail.getNews().getTitle(),
                                4, System.currentTimeMillis());
                        SuspensionManager.getInstance().save(suspensionData);
                        iv_shouchang.setImageResource(R.drawable.icon_xuanfu_04);
                        finish();
                    }
                }

            }
        });

        // Collects the rows that sit above the comments, namely the related-news label and related
        // articles, so they can be snapshotted into mMultiList.
        List<MultiItemEntity> dataList = new ArrayList<>();
        article = detail.getNews();
        HtmlParseData htmlParseData = detail.getHtmlParseData();

        if (article != null) {
            article.setHtmlParseData(htmlParseData);
            article.setItemType(2);
            // HTML is handed to the web view only on the first load; later loads update just the
            // text views, likes and bars below.
            if (!webViewLoad) {
                htmlWebView.setDocHtml(htmlParseData);
            }
            tvPublisher.setText(htmlParseData.getPublisher());
            tvPublishTime.setText(htmlParseData.getPublishTime());
            tvDetailTitle.setText(htmlParseData.getDetailTitle());
            // An empty text is shown for zero likes; the tag stores the like state that
            // processClick checks before sending a like.
            articleLikeCount.setText(article.getLikeCount() > 0 ? CommondUtil.likeCount(article.getLikeCount(), this) : "");
            articleLikeCount.setSelected(article.isLike());
            articleLike.setImageResource(article.isLike() ? R.drawable.icon_priase_info_v1 : R.drawable.icon_priase_info_normal_v1);
            articleLike.setTag(article.isLike());

            mShareSdkParamBean = new ShareSdkParamBean(article.getTitle(), article.getWebShareUrl(),
                    article.getPreview(), article.getImgUrl(), article.getWebShareUrl(), article.getId(), "1");

            newsDetailBottomLayout.setParam(article.getCommentStatus(), newsTextDetailVM.getNewsId(), "", article.isFavorites(), "0");

            newsDetailBottomLayout.setShareSdkParamBean(mShareSdkParamBean);
            newsDetailBottomLayout.setOnShareClickListener(new NewsDetailBottomLayout.OnShareClickListener() {
                @Override
                public void onShareClick(View v) {
                    showShareDialog();
                }
            });

            // Labels win over keywords when both exist. Keywords are split on commas, e.g. no
            // labels and "goal,derby" show two tags; with neither, the tag cloud stays hidden.
            List<String> tagList = CommondUtil.arrayToList(CommondUtil.splitBySign(article.getKeywords(), ","));
            List<IndexLableDetailBean> labelList = article.getLabels();
            if ((labelList == null || labelList.size() == 0)
                    && (tagList == null || tagList.size() == 0)) {
                flowTagLayout.setVisibility(View.GONE);
            } else if (labelList == null || labelList.size() == 0) {
                flowTagLayout.setVisibility(View.VISIBLE);
                mTagAdapter.clearAndAddAll(tagList);
            } else {
                flowTagLayout.setVisibility(View.VISIBLE);
                mTagAdapter.clearAndAddAll(labelList);
            }


            //关联资讯
            List<ArticleBean> newsList = detail.getCurrentNews();
            // The label row (3, 1) goes before the related articles, and the adapter is told how
            // many there are.
            if (!CommondUtil.isEmpty(newsList)) {
                dataList.add(new RootBean(3, 1));
                dataList.addAll(newsList);
                newsTextDetailQuickAdapter.setNewsSize(newsList.size());
            }


            mMultiList.clear();
            mMultiList.addAll(dataList);

            // The adapter's rows are replaced only on the first load; later loads leave the
            // existing rows for the comment refresh to update.
            if (!webViewLoad) {
                newsTextDetailQuickAdapter.replaceData(dataList);
                webViewLoad = true;
            }

            // Comments are requested only after article is set, because showCommentRefreshData
            // reads its comment count for the header row.
            newsTextDetailVM.refresh();
            setFollowView(article.getUserId(), article.getNickName(), article.getCreatedDate(), article.getHeadImgUrl(), article.isAttention());
            setCollectView(article.isFavorites());
        }
        // Runs even when the response had no article, so the loaders are always cleared and the
        // title bar user info is shown.
        try {
            stopRefresh();
            if (getSmartRefreshLayout().getState() == RefreshState.None) {
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
            }
            hideDialogLoading();
            hidePageLoading();
            llTitleUserInfo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onLoadMoreData() {
        // Next comment page; results arrive through the loadMoreData observer.
        super.onLoadMoreData();
        newsTextDetailVM.loadMore();
    }

    @Override
    protected void onRefreshData() {
        // Pull to refresh reloads the article, and its success then reloads the first comment
        // page.
        super.onRefreshData();
        newsTextDetailVM.loadInfo();
    }

    public void showNewsDetailEmpty() {
        // Puts an empty footer in place of the old one, clears the sort loaders, hides the
        // skeleton and shows the removed-content page with the title bar user info hidden.
        List<MultiItemEntity> list = newsTextDetailQuickAdapter.getData();
        if (list != null && list.size() > 0) {
            if (hasFooter) {
                list.remove(list.size() - 1);
            }
        }
        newsTextDetailQuickAdapter.addData(new RootBean(5, 0));
        newsDetailBottomLayout.setWriteComment(false);
        hasFooter = true;
        newsTextDetailQuickAdapter.hideSortLoading();
        progressBarTitle.setVisibility(View.GONE);
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        showPageEmpty(getString(R.string.info_the_content_dismiss));
        llTitleUserInfo.setVisibility(View.GONE);
    }


    public void showNewsDetailError() {
        // Same list cleanup as the empty case, but shows the error page, whose retry listener
        // reloads the article, plus a toast.
        List<MultiItemEntity> list = newsTextDetailQuickAdapter.getData();
        if (list != null && list.size() > 0) {
            if (hasFooter) {
                list.remove(list.size() - 1);
            }
        }
        newsTextDetailQuickAdapter.addData(new RootBean(5, 0));
        newsDetailBottomLayout.setWriteComment(false);
        hasFooter = true;
        newsTextDetailQuickAdapter.hideSortLoading();
        progressBarTitle.setVisibility(View.GONE);
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        llTitleUserInfo.setVisibility(View.GONE);
        showPageError(getString(R.string.info_pull_article_fail));
        ToastUtils.showToast(getString(R.string.info_pull_article_fail));
    }


    public void showLike(int type, int id, int position, boolean like) {
        // Type 0 updates the article like: the shown count text is parsed and incremented locally,
        // e.g. "12" becomes 13, and the article id is posted on KEY_NEWS_LIKE. Type 1 updates a
        // comment row. A false like leaves counts unchanged and shows a failure toast.
        if (type == 0) {
            articleLike.setImageResource(like ? R.drawable.icon_priase_info_v1 : R.drawable.icon_priase_info_normal_v1);
            if (like) {
                NavigateToDetailUtil.setAnim(this, articleLike);
                String praiseTxt = articleLikeCount.getText().toString();
                int count = !TextUtils.isEmpty(praiseTxt) ? Integer.parseInt(praiseTxt) : 0;
                count++;
                articleLikeCount.setText(count > 0 ? CommondUtil.likeCount(count, this) : "");
                articleLikeCount.setSelected(like);
                articleLike.setTag(Boolean.TRUE);
                LiveEventBus.get("KEY_NEWS_LIKE", String.class).post(newsTextDetailVM.getNewsId());
            } else {
                articleLike.setTag(Boolean.FALSE);
            }
        } else if (type == 1) {//评论点赞结果
            List<MultiItemEntity> commentList = newsTextDetailQuickAdapter.getData();
            if (CommondUtil.isEmpty(commentList) || position >= commentList.size()) {
            } else {

                // If the row at the given position is a comment, it is updated only when its id
                // matches; a mismatch changes nothing. Only when that row is not a comment are all
                // rows scanned by id.
                MultiItemEntity multiItem = newsTextDetailQuickAdapter.getItem(position);
                if (multiItem != null && multiItem instanceof CommitBean) {
                    CommitBean entity = (CommitBean) multiItem;
                    if (entity.getId() == id) {
                        // Layout positions include the header views, so the data position is
                        // offset by the header count to find the visible holder. When the row is
                        // off screen, the adapter is told to rebind it instead.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position + newsTextDetailQuickAdapter.getHeaderLayoutCount());
                        entity.setLike(like);
                        entity.setLikeCount(entity.getLikeCount() + (like ? 1 : 0));
                        if (viewHolder != null) {
                            newsTextDetailQuickAdapter.changedLike(entity, (BaseViewHolder) viewHolder);
                        } else {
                            newsTextDetailQuickAdapter.notifyItemChanged(position);
                        }


                    }
                } else {
                    CommitBean entity = null;
                    int index = 0;
                    for (MultiItemEntity multiItemEntity : commentList) {
                        boolean isMatchId = false;
                        if (multiItemEntity instanceof CommitBean) {
                            entity = (CommitBean) multiItemEntity;
                            if (entity.getId() == id) {
                                isMatchId = true;
                            }
                        }
                        if (isMatchId) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(index + newsTextDetailQuickAdapter.getHeaderLayoutCount());
                            entity.setLike(like);
                            entity.setLikeCount(entity.getLikeCount() + (like ? 1 : 0));

                            if (viewHolder != null) {
                                newsTextDetailQuickAdapter.changedLike(entity, (BaseViewHolder) viewHolder);
                            } else {
                                newsTextDetailQuickAdapter.notifyItemChanged(position);
                            }

                        }
                        index++;
                    }
                }
            }
        }
        if (!like) {
            ToastUtils.showToast(R.string.prompt_likeFailed);
        }
    }

    private void toLogin() {
        // Opens login with request code 3000, which onActivityResult does not handle, so the
        // screen is not refreshed on return.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the web view along with the activity; onResume resumes it.
        if (htmlWebView != null) {
            htmlWebView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter maps the tapped child view to an event type. The row entity is fetched
        // first, and nothing happens for positions with no item.
        int type = ((NewsTextDetailQuickAdapter) adapter).getChildEventType(view);
        MultiItemEntity entity = ((NewsTextDetailQuickAdapter) adapter).getItem(position);
        if (entity != null) {
            switch (type) {
                case 3://评论点赞
                    // A comment like needs a logged-in user. It is sent only when not already
                    // liked, and the row is updated at once without waiting for the request.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this);
                        return;
                    }
                    if (!((CommitBean) entity).isLike()) {
                        newsTextDetailVM.addCommitLike(((CommitBean) entity).getId());
                        showLike(1, ((CommitBean) entity).getId(), position, true);
                    }
                    break;
                case 4:
                    break;
                case 5://切换评论排序
                    // Uses the same 500 ms debounce and in-progress check as the title bar
                    // selector. The title bar switch is then synced from the adapter's current
                    // sort, without firing its listener, before reloading.
                    if (System.currentTimeMillis() - lastClickTime < 500 || newsTextDetailQuickAdapter.isSortLoading()) {
                        newsTextDetailQuickAdapter.hideSortLoading();
                        progressBarTitle.setVisibility(View.GONE);
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    rgCommentSwitch.setSelectItemNoAction(newsTextDetailQuickAdapter.isHeat() ? 1 : 0);
                    newsTextDetailVM.setHeatSort(newsTextDetailQuickAdapter.isHeat());
                    newsTextDetailVM.refresh();
                    newsTextDetailQuickAdapter.showSortLoading();
                    break;
                case 6:
                    InformationPersonalActivityNew.startActivity(this, CommondUtil.fitEmpty(((CommitBean) entity).getUserId()),0);
                    break;
                case 7: //查看更多评论
                    if (entity instanceof CommitBean) {
                        parentCommit = (CommitBean) entity;
                        parentCommitPosition = position;
                        NavigateToDetailUtil.navigateToCommentList(this, newsTextDetailVM.getNewsId(), (Serializable) entity);
                    }
                    break;
                case 8: //屏蔽弹窗
                    // Child views are looked up by layout position, hence the one added for the
                    // list header. The comment's id is passed to the block popup.
                    View bubView = newsTextDetailQuickAdapter.getViewByPosition(recyclerView, position + 1, R.id.ivBlock);
                    if (bubView != null && entity instanceof CommitBean
                            && commentBlockProvider != null) {
                        String currentUserId = String.valueOf(((CommitBean) entity).getId());
                        commentBlockProvider.showBlockPop(null, null, bubView, currentUserId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only rows of item type 1 react. They are treated as comments, remembered as
        // parentCommit, and open the action dialog; returning true consumes the long press.
        boolean isTurnTrue = false;
        MultiItemEntity entity = ((NewsTextDetailQuickAdapter) adapter).getItem(position);
        if (entity != null) {
            if (entity.getItemType() == 1) {
                ((NewsTextDetailQuickAdapter) adapter).getMediaType((CommitBean) entity);
                parentCommit = (CommitBean) entity;
                parentCommitPosition = position;
                showCommentDialog(position, entity);
                isTurnTrue = true;
            }
        }
        return isTurnTrue;
    }

    private void gotoPublish(int id) {
        // Opens the comment editor for result code 1001, with the article id and the comment id
        // being replied to; replyId keeps that id for matching the result.
        Intent intent = new Intent(this, PublishCommentActivity.class);
        intent.putExtra("news_id", newsTextDetailVM.getNewsId());
        replyId = id;
        intent.putExtra("reply_id", String.valueOf(id));
        intent.putExtra("RESOURCE_TYPE", "0");
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1001);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both the request and the result code must be 1001. The returned bean is converted to a
        // CommitBean by a JSON round trip; a failed conversion leaves it null and nothing changes.
        if (null != intent && 1001 == resultCode) {
            switch (requestCode) {
                case 1001:
                    PublishCommentResBean resBean = intent.getParcelableExtra("return_data");
                    if (resBean != null) {
                        CommitBean myComment = null;
                        try {
                            myComment = JsonUtils.fromJson(JsonUtils.toJson(resBean), CommitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (myComment != null) {
                            // A reply to the remembered parent opens that comment's reply list
                            // instead of inserting anything here.
                            if (replyId > 0 && String.valueOf(replyId).equals(myComment.getReplyId()) && parentCommit != null) {//回复评论，跳转到评论详情
                                NavigateToDetailUtil.navigateToCommentList(this, newsTextDetailVM.getNewsId(), parentCommit);
                            } else {
                                UserInfo info = LoginManager.getUserInfo();
                                if (info != null) {
                                    myComment.setHeadImgUrl(info.getImg());
                                }

                                // A new top-level comment is inserted locally. Without a header
                                // yet, a header and the comment are appended. With comments
                                // already shown (more rows than mMultiList), it goes at the start
                                // of the comment block: e.g. 20 rows, 10 of them comments, inserts
                                // at index 10. A fresh footer follows.
                                List<MultiItemEntity> list = newsTextDetailQuickAdapter.getData();
                                if (list != null && list.size() > 0) {
                                    if (hasFooter) {
                                        list.remove(list.size() - 1);
                                    }
                                }
                                myCommitList.add(myComment.getId());
                                if (!hasAddCommentHead) {
                                    newsTextDetailQuickAdapter.addData(new RootBean(6, 0));
                                    newsTextDetailQuickAdapter.addData(myComment);
                                    hasAddCommentHead = true;
                                } else if (newsTextDetailQuickAdapter.getData() != null && newsTextDetailQuickAdapter.getData().size() > mMultiList.size()) {//已经有评论数据了
                                    newsTextDetailQuickAdapter.addData(newsTextDetailQuickAdapter.getData().size() - lastComment.size(), myComment);
                                }
                                newsTextDetailQuickAdapter.addData(new RootBean(5, 1));
                                hasFooter = true;
                                newsDetailBottomLayout.setWriteComment(true);
                                lastComment.add(myComment);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showCommentDialog(int position, MultiItemEntity entity) {
        // Rows of item type 0 are ignored. All three options carry the same comment and text, and
        // only the third's label depends on ownership: delete for the viewer's own comment, report
        // otherwise. The order must match the position checks in commentDialog's listener.
        try {
            if (entity == null) {
                return;
            }
            if (entity.getItemType() == 0) {
                return;
            }
            selectedEntity = entity;
            parentCommitPosition = position;
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
            List<ReportAuthorReason> list = new ArrayList<>();
            ReportAuthorReason reason = new ReportAuthorReason();
            ReportAuthorReason reason1 = new ReportAuthorReason();
            ReportAuthorReason reason2 = new ReportAuthorReason();
            reason.setEntity((CommitBean) entity);
            reason.setContent(((CommitBean) entity).getContent());
            reason1.setEntity((CommitBean) entity);
            reason1.setContent(((CommitBean) entity).getContent());
            reason2.setEntity((CommitBean) entity);
            reason2.setContent(((CommitBean) entity).getContent());
            reason.setReason(getString(R.string.info_reply));
            reason1.setReason(getString(R.string.info_copy));
            list.add(reason);
            list.add(reason1);
            if (isSelf(Long.parseLong(((CommitBean) entity).getUserId()))) {
                reason2.setReason(getString(R.string.info_delete));
                list.add(reason2);
            } else {
                reason2.setReason(getString(R.string.info_report));
                list.add(reason2);
            }
            commentDialog.setDate(list);
            commentDialog.show();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteCommentDialog(CommitBean entity) {
        if (entity == null) {
            return;
        }
        DeleteImgDialog deleteImgDialog = new DeleteImgDialog(this, getString(R.string.info_sure_delete_comment));
        deleteImgDialog.setSureOrCancelListener(new DeleteImgDialog.SureOrCancelListener() {

            @Override
            public void cancel() {
                try {
                    deleteImgDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sure() {
                try {
                    deleteImgDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        deleteImgDialog.show();
    }


    public void initReport(List<ReportAuthorReason> list) {
        // Null or empty lists are ignored so the dialog keeps any reasons it already has.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        dialog.setDate(list);
    }

    public void initCommentReport(List<ReportAuthorReason> list) {
        // Same as initReport, for the comment report dialog.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        commentReportDialog.setDate(list);
    }

    /**
     * 判断是不是自己的贴
     */
    private boolean isSelf(long d_id) {
        // Ids below 1 and a logged-out uid of 0 both give false; otherwise the ids must be equal,
        // e.g. uid 42 and author 42 give true.
        if (d_id < 1) {
            return false;
        }
        long v_id = LoginManager.getUid();
        if (v_id == 0) {
            return false;
        } else {
            return v_id == d_id;
        }
    }

    private void showBubble(View v, int markPosition) {
        if (mBubblePopupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.simple_text_bubble, null);
            bubbleView = view.findViewById(R.id.popup_bubble);
            mBubblePopupWindow = new BubblePopupWindow(view, bubbleView);
            // 设置点击事件
            bubbleView.setOnClickListener(v1 -> {
                v1.setEnabled(false);
                int id = (int) v1.getTag();
                gotoPublish(id);
                v1.setEnabled(true);
            });
            // 设置默认为点击自动消失
            mBubblePopupWindow.setCancelOnTouch(true);
            // 设置点击外部自动消失
            mBubblePopupWindow.setCancelOnTouchOutside(true);
            // 设置一定时间后自动消失
            mBubblePopupWindow.setCancelOnLater(3000L);
        }
        bubbleView.setTag(markPosition);
        // 设定气泡相对位置，并显示（下、右）
        mBubblePopupWindow.showArrowTo(v, new RelativePos(0, 1), -clickX, -clickY);

    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent evt) {
        // Records the touch point of each event passing through the list and returns false, so
        // scrolling and clicks are still handled by the list.
        clickX = (int) evt.getX();
        clickY = (int) evt.getY();
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlWebView != null) {
            htmlWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Web view cleanup runs after the base teardown; any exception it throws is logged and
        // does not stop the activity from closing.
        super.onDestroy();
        if (htmlWebView != null) {
            try {
                htmlWebView.clearWebView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
