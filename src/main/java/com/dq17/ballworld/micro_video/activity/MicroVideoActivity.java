/*
 * Shows a vertically paged feed of short videos, playing the video on the selected page and
 * offering like, follow, comment, share, favorite, download, report and delete actions for it. The
 * launch map arrives in the "params" extra and is handed to MicroVideoVM. The first batch of
 * videos comes either from MicroVideoParams.getReference() or from a refresh request, and both go
 * through refreshObserver, which appends to videoDataList and jumps to the requested position.
 * PagerLayoutManager reports page changes to viewPagerListener, whose onPageSelected stores
 * positionClick and calls playVideo. playVideo sets currentMicroVideo and points the shared
 * dkVideoView field at that page's player. The actions, gestures, LiveEventBus observers and
 * follow-state observer read positionClick and currentMicroVideo, so they work on whichever page
 * was last selected.
 */
package com.dq17.ballworld.micro_video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.home.vm.CommentVM;
import com.dq17.ballworld.information.ui.home.widget.DeleteMicroVideoDialog;
import com.dq17.ballworld.information.ui.home.widget.MicroVideoSaveDialog;
import com.dq17.ballworld.information.ui.microvideo.CommentHelper;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.information.utils.StringUtils;
import com.dq17.ballworld.micro_video.adapter.MicroVideoAdapter;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.dq17.ballworld.micro_video.cache.PreloadManager;
import com.dq17.ballworld.micro_video.presenter.MicroVideoVM;
import com.dq17.ballworld.micro_video.util.MicroVideoParams;
import com.dq17.ballworld.micro_video.util.SoftKeyBoardListener;
import com.dq17.ballworld.micro_video.widget.LoveAnimationView;
import com.dq17.ballworld.micro_video.widget.OnViewPagerListener;
import com.dq17.ballworld.micro_video.widget.PagerLayoutManager;
import com.dueeeke.videocontroller.MicroVideoController;
import com.dueeeke.videocontroller.component.micro.video.MicroVideoVodControlView;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.sharesdk.MicroVideoShareDialog;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.information.R;
import com.yb.ballworld.routerApi.IReportProvider;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rxhttp.wrapper.entity.Progress;

/**
 * 微视频播放器
 */
@Route(path = "/INFORMATION/UserVedioDetail")
public class MicroVideoActivity extends BaseRefreshActivity {
    // 滑动的最小距离
    private static final int FLING_MIN_DISTANCE = 50;
    // 滑动的最小速度
    private static final int FLING_MIN_VELOCITY = 0;
    /**
     * Opens this screen for a result and puts the params map in the "params" extra that initVM
     * reads back. The map is cast to Serializable, so a map type that does not implement it throws
     * ClassCastException here. A null owner, or one that is neither an Activity nor a Fragment,
     * starts nothing. For a Fragment the request goes through the Fragment itself, so that
     * Fragment receives the result.
     */
    public static void lunch(LifecycleOwner owner, Map<String, String> params, int requestCode) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Activity) {
            Intent intent = new Intent((Context) owner, MicroVideoActivity.class);
            intent.putExtra("params", (Serializable) params);
            ((Activity) owner).startActivityForResult(intent, requestCode);
        } else if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            Intent intent = new Intent(fragment.getActivity(), MicroVideoActivity.class);
            intent.putExtra("params", (Serializable) params);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private RecyclerView rvVideo;
    private MicroVideoAdapter videoAdapter;
    /**
     * Given to MicroVideoAdapter as its data. The result observers append to this list and then
     * notify the adapter; they never hand the adapter a new list.
     */
    private List<MicroVideo> videoDataList = new ArrayList<>();

    /**
     * Player of the page last passed to playVideo. The lifecycle callbacks and tap gestures act on
     * it. It stays null until the first page is selected.
     */
    private DKVideoView dkVideoView;
    /**
     * Index of the selected page. onPageSelected sets it before playVideo reads videoDataList at
     * that index. It starts at 0 and is also where follow, share-count and comment-count updates
     * are applied.
     */
    private int positionClick = 0;
    private boolean isScroll = true;

    private CommentVM commentVM;
    private MicroVideoVM microVideoVM;
    private CommentHelper commentHelper;
    //分享数据
    private ShareSdkParamBean mShareSdkParamBean = new ShareSdkParamBean("", "", "", "", "");
    /**
     * Video on the selected page, replaced in playVideo. It starts as a new MicroVideo, so actions
     * run before the first page plays never read null here.
     */
    private MicroVideo currentMicroVideo = new MicroVideo();
    //微视频播放界面的初始化参数
    Map<String, String> params;

    private PreloadManager mPreloadManager;
    private PagerLayoutManager rvVideoLayoutManager;
    private OnViewPagerListener viewPagerListener;


    private DeleteMicroVideoDialog deleteDialog = null;
    private String deleteId;
    private MicroVideoSaveDialog saveDialog = null;

    private LoveAnimationView loveAnimationView;
    private RelativeLayout rlBottom;
    private ProgressBar bottomProgress;
    private SoftKeyBoardListener softKeyBoardListener;
    private IReportProvider reportProvider;


    /**
     * Height of rvVideo in pixels, or -1 until it has been measured after layout. moveToPostion
     * uses it to tell whether a layout pass has already happened.
     */
    private int recyclerHeight = -1;
    /**
     * Runs the delayed reselect after a delete, tied to this activity's lifecycle.
     */
    private LifecycleHandler mHandler = new LifecycleHandler(this);

    private GestureDetector gestureDetector;

    private RelativeLayout rlGuide;
    private ImageView ivGuide;
    private TextView tvGuide;

    private LinearLayout llBack;

    /**
     * Gets both view models, then reads the launch map back from the "params" extra. A missing
     * intent or extra falls back to an empty map, so MicroVideoVM and the MicroVideoParams helpers
     * always get a non-null map.
     */
    @Override
    protected void initVM() {
        super.initVM();
        microVideoVM = getViewModel(MicroVideoVM.class);
        commentVM = getViewModel(CommentVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            params = (Map<String, String>) intent.getSerializableExtra("params");
        }
        if (params == null) {
            params = new HashMap<>();
        }
        microVideoVM.setParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_micro_video;
    }

    @Override
    protected void initImmersionBar() {
        // Makes the system bars transparent so the video can draw under them. initView then pushes
        // llBack down to stay clear of the status bar.
        ImmersionBar.with(this).transparentBar().init();
    }

    private boolean isInit = false;

    /**
     * Sets things up in an order later steps depend on. The gesture detector is built before
     * initVideoAdapter hands it to the adapter. commentHelper is attached to commentVM before any
     * comment action can call init on it.
     */
    @Override
    protected void initView() {
        commentHelper = new CommentHelper(this);
        commentVM.setHelper(commentHelper);
        initGesture();
        initStatusBar();
        rvVideo = findViewById(R.id.rvVideo);
        microVideoVM.setRecyclerView(rvVideo);
        // The height is only known after the first layout pass, so it is read in a posted
        // runnable. Until that runs, recyclerHeight stays -1.
        rvVideo.post(new Runnable() {
            @Override
            public void run() {
                recyclerHeight = rvVideo.getHeight();
            }
        });

        loveAnimationView = findViewById(R.id.loveAnimationView);
        rlBottom = findViewById(R.id.rlBottom);
        bottomProgress = findViewById(R.id.bottomProgress);
        rlGuide = findViewById(R.id.rlGuide);
        ivGuide = findViewById(R.id.ivGuide);
        tvGuide = findViewById(R.id.tvGuide);
        llBack = findViewById(R.id.llBack);
        // Offsets the back button by the status bar height, because the transparent bars let
        // content draw under the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBack.getLayoutParams();
        layoutParams.topMargin = getStatusHeight();
        llBack.setLayoutParams(layoutParams);
        initVideoAdapter();
        setSoftKeyBoardListener();

        // Looks up the report feature through ARouter. The result may be null, and each use of
        // reportProvider checks for that.
        reportProvider = (IReportProvider) ARouter.getInstance()
                .build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.init(this);
        }

        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar passes true, which opens showSingleComment. The per-page comment
                // icon passes false and opens commentHelper.show() instead.
                commentAction(true);
            }
        });
        rlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuide.setVisibility(View.GONE);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ifShowGuide();
    }

    /**
     * Shows one onboarding hint per call by stepping the stored "guide_int" value through 1, 2, 3
     * and then -1. Three visits show the three hints in turn, and every later visit hides the
     * overlay. A missing value counts as 1. The next step is saved as soon as a hint appears,
     * before the user dismisses it, so a hint is not shown twice even if the screen closes at
     * once.
     */
    private void ifShowGuide() {
        int guideInt = SpUtil.getInt("guide_int", 1);
        if (guideInt == 1) {
            ivGuide.setImageResource(R.drawable.cz_2);
            tvGuide.setText(getString(R.string.info_up_glide_more_recommend));
            rlGuide.setVisibility(View.VISIBLE);
            SpUtil.put("guide_int", 2);
        } else if (guideInt == 2) {
            ivGuide.setImageResource(R.drawable.cz_4);
            tvGuide.setText(getString(R.string.info_left_glide_author_page));
            rlGuide.setVisibility(View.VISIBLE);
            SpUtil.put("guide_int", 3);
        } else if (guideInt == 3) {
            ivGuide.setImageResource(R.drawable.cz_7);
            tvGuide.setText(getString(R.string.info_try_double_prise));
            rlGuide.setVisibility(View.VISIBLE);
            SpUtil.put("guide_int", -1);
        } else {
            rlGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes and unmutes the current player, mirroring onPause, which pauses and mutes it. Before
     * any page is selected dkVideoView is null and both methods do nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dkVideoView != null) {
            dkVideoView.resume();
            dkVideoView.setMute(false);
        }
    }

    /**
     * Kept in a field so initData can push a handed-over list through the same append-and-position
     * logic used for a network refresh.
     */
    private Observer<LiveDataResult<List<MicroVideo>>> refreshObserver;

    @Override
    protected void onPause() {
        super.onPause();
        if (dkVideoView != null) {
            dkVideoView.pause();
            dkVideoView.setMute(true);
        }
    }

    /**
     * Releases the player and drops pending preload tasks before the base class tears the activity
     * down.
     */
    @Override
    protected void onDestroy() {
        if (dkVideoView != null) {
            dkVideoView.release();
        }
        if (mPreloadManager != null) {
            mPreloadManager.removeAllPreloadTask();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    /**
     * Registers the observers tied to this activity's lifecycle: follow-state changes, first-page
     * and load-more results, comment-count events and share statistics.
     */
    @Override
    protected void bindEvent() {
        // A follow change reported from elsewhere is applied to the video at positionClick. It
        // updates the model and, if that page's view exists, the visible FollowLayout.
        FollowState.registerFollowChangeEvent(this, state -> {
            if (state == null) return;
            boolean isFollow = state.isFollow();
            MicroVideo microVideo = videoAdapter.getData().get(positionClick);
            if(microVideo != null) microVideo.getUser().setAttentionStatus(isFollow);
            FollowLayout followLayout = (FollowLayout) videoAdapter.getViewByPosition(rvVideo, positionClick, R.id.follow_attention);
            if(followLayout != null) followLayout.setSelected(isFollow);
        });
        refreshObserver = new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> listLiveDataResult) {
                if (listLiveDataResult == null) {
                    return;
                }
                try {
                    if (listLiveDataResult.isSuccessed()) {
                        List<MicroVideo> data = listLiveDataResult.getData();
                        // A null or empty first batch shows the empty placeholder rather than an
                        // empty pager.
                        if (data == null || data.isEmpty()) {
                            showPageEmpty(getString(R.string.info_place_holder_no_data));
                        } else {
                            videoDataList.addAll(data);
                            videoAdapter.notifyDataSetChanged();
                            if (params != null) {
                                // The start index comes from the launch map. For example, position
                                // 3 with 10 loaded videos calls moveToPostion(rvVideo, 3). An
                                // index outside the loaded list leaves the pager where it is, and
                                // this path selects no page.
                                int position = MicroVideoParams.getPosition(params);
                                if (position >= 0 && position < videoAdapter.getData().size()) {
                                    moveToPostion(rvVideo, position);
                                }
                            } else {
                                moveToPostion(rvVideo, 0);
                            }
                        }
                    } else {
                        showPageEmpty(getString(R.string.info_place_holder_no_data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        microVideoVM.refreshData.observe(this, refreshObserver);
        // Appends the next batch. The old size is captured before addAll and used as the insertion
        // start: with 10 videos and 5 new ones, this calls notifyItemRangeInserted(10, 5). A null
        // or empty batch triggers a full data change notice instead. A failed result changes
        // nothing.
        microVideoVM.loadMoreData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> listLiveDataResult) {
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    List<MicroVideo> data = listLiveDataResult.getData();
                    int size = videoDataList.size();
                    if (data != null) {
                        videoDataList.addAll(data);
                    }
                    if (data == null || data.isEmpty()) {
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        videoAdapter.notifyItemRangeInserted(size, data.size());
                    }
                }
            }
        });
        refreshCommentCount();
        //分享的统计
        LiveEventBus.get("KEY_MICRO_SHARE_STATISTICS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                // Each statistics event adds one to the current video's share count, so "12"
                // becomes "13" and is shown through getWanStr. The model is only updated when the
                // page's count view is found. The event's id is not compared with the current
                // video.
                TextView tvShareCount = (TextView) videoAdapter.getViewByPosition(rvVideo, positionClick, R.id.tvShareCount);
                if (tvShareCount != null) {
                    String format = String.valueOf(StringParser.toInt(currentMicroVideo.getSharesCount()) + 1);
                    tvShareCount.setText(StringUtils.getWanStr(format));
                    currentMicroVideo.setSharesCount(format);
                }
            }
        });
    }

    /**
     * Uses a list handed over through MicroVideoParams.getReference() when there is one, and
     * otherwise asks microVideoVM to refresh. The handed-over list is wrapped in a new
     * LiveDataResult and passed straight to refreshObserver. If bindEvent has not created that
     * observer yet, the list is dropped.
     */
    @Override
    protected void initData() {
        List<MicroVideo> microVideoList = MicroVideoParams.getReference();
        if (null == microVideoList || microVideoList.isEmpty()) {
            microVideoVM.refresh();
        }else {
            if (refreshObserver != null) {
                LiveDataResult<List<MicroVideo>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(microVideoList);
                refreshObserver.onChanged(liveDataResult);
            }
        }
    }


    /**
     * Status bar setup failures are caught and printed, so they cannot stop initView.
     */
    private void initStatusBar() {
        try {
            Window window = getWindow();
            StatusBarUtils.transparentStatusBar(window);
            StatusBarUtils.setLightMode(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the vertical pager. It has three parts: the adapter over videoDataList, a
     * PagerLayoutManager that shares the PreloadManager instance, and viewPagerListener, which
     * turns page changes into playback.
     */
    private void initVideoAdapter() {
        videoAdapter = new MicroVideoAdapter(videoDataList);
        rvVideo.setAdapter(videoAdapter);
        mPreloadManager = PreloadManager.getInstance(this);
        rvVideoLayoutManager = new PagerLayoutManager(
                this,
                OrientationHelper.VERTICAL
        );
        rvVideoLayoutManager.setPreloadManager(mPreloadManager);
        rvVideo.setLayoutManager(rvVideoLayoutManager);
        viewPagerListener = new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                if (!isInit) {
                    isInit = true;
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                // When isRelease is true, the player inside the page that is leaving is released.
                // Other pages' players are left alone.
                if (isRelease) {
                    DKVideoView dkVideoView = view.findViewById(R.id.dkVideoView);
                    if (dkVideoView != null) {
                        dkVideoView.release();
                    }
                }
                isRelease = true;
            }

            @Override
            public void onPageSelected(int position, boolean isNext, View view) {
                // positionClick has to be set before playVideo, because playVideo reads the video
                // at that index. The bottom bar is reset so the new page's progress starts from
                // zero.
                positionClick = position;
                bottomProgress.setProgress(0);
                playVideo(view, isNext);
            }
        };
        rvVideoLayoutManager.setOnViewPagerListener(viewPagerListener);
        // Handles taps on page children by view id. ivShare and ivMore open the same share sheet,
        // and the avatar and nickname both go to the author.
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (R.id.ivAvatar == id || R.id.tvNickname == id) {
                    headerAction();
                } else if (R.id.ivLike == id) {
                    likeAction(view, position);
                } else if (R.id.ivComment == id) {
                    commentAction(false);
                } else if (R.id.ivShare == id) {
                    shareAction();
                } else if (R.id.ivMore == id) {
                    shareAction();
                } else if (R.id.follow_attention == id) {
                    attentionAction(view, position);
                }

            }
        });
        // Hands the detector from initGesture to the adapter. initGesture therefore has to run
        // before this method, which initView makes sure of.
        videoAdapter.setGestureDetector(gestureDetector);
    }

    /**
     * When the launch map names a user who is also the current video's author, this finishes the
     * screen instead of opening that author's page again. Otherwise it opens
     * InformationPersonalActivityNew for the current video's user id.
     */
    private void headerAction() {
        String userId = MicroVideoParams.getUserId(params);
        if (!TextUtils.isEmpty(userId) && userId.equals(currentMicroVideo.getUserId())) {
            finish();
        } else {
            InformationPersonalActivityNew.startActivity(this, currentMicroVideo.getUserId(), 2);
        }
    }

    /**
     * Toggles the like on the video at position, and sends logged-out users to login first. The
     * clicked view is disabled until the request answers, so repeated taps cannot overlap, and it
     * is re-enabled on both success and failure. The like state and count are captured before the
     * call, and the callback works from those captured values.
     */
    private void likeAction(View view, int position) {
        if(NavigateToDetailUtil.isLogin()){
            MicroVideo data = videoAdapter.getData().get(position);
            String id = data.getId();
            boolean like = data.isLike();
            String likeCount = data.getLikeCount();

            ImageView ivLike = (ImageView) videoAdapter.getViewByPosition(rvVideo, position, R.id.ivLike);
            TextView tvLikeCount = (TextView) videoAdapter.getViewByPosition(rvVideo, position, R.id.tvLikeCount);

            view.setEnabled(false);

            microVideoVM.like(id, like, new LifecycleCallback<String>(this) {
                @Override
                public void onSuccess(String notice) {
                    if (ivLike != null) {
                        ivLike.setSelected(!like);
                    }
                    if (tvLikeCount != null) {
                        // Example: a count of "9" that is not yet liked becomes 10. A count of "1"
                        // that is already liked becomes 0, which shows the info_prize text instead
                        // of a number.
                        int userId = StringParser.toInt(likeCount);
                        if (!like) {
                            userId += 1;
                        } else {
                            userId -= 1;
                        }
                        if (userId > 0) {
                            tvLikeCount.setText(StringUtils.getWanStr(String.valueOf(userId)));
                        } else {
                            tvLikeCount.setText(getString(R.string.info_prize));
                        }

                        // The model changes only when the count view was found, so data and screen
                        // are updated together or not at all.
                        data.setLike(!like);
                        data.setLikeCount(String.valueOf(userId));
                    }
                    view.setEnabled(true);
                }

                @Override
                public void onFailed(int errNo, String errMsg) {
                    ToastUtils.showToast(errMsg);
                    view.setEnabled(true);
                }
            });
        }else {
            NavigateToDetailUtil.toLogin((Activity) mContext);
        }
    }

    /**
     * Both branches require login and open commentHelper on the current video; isSingle only
     * chooses showSingleComment over show. An empty count string counts as 0. Otherwise the string
     * goes through Integer.parseInt, so it must be a plain integer.
     */
    private void commentAction(boolean isSingle) {
        if(!isSingle){
            if(NavigateToDetailUtil.isLogin()){
                int count = TextUtils.isEmpty(currentMicroVideo.getCommentCount()) ? 0 : Integer.parseInt(currentMicroVideo.getCommentCount());
                commentHelper.init(currentMicroVideo.getId(), count, commentVM);
                commentHelper.show();
            }else {
                NavigateToDetailUtil.toLogin(this);
            }
        }else {
            if(NavigateToDetailUtil.isLogin()){
                int count = TextUtils.isEmpty(currentMicroVideo.getCommentCount()) ? 0 : Integer.parseInt(currentMicroVideo.getCommentCount());
                commentHelper.init(currentMicroVideo.getId(), count, commentVM);
                commentHelper.showSingleComment();
            }else {
                NavigateToDetailUtil.toLogin(this);
            }
        }
    }

    /**
     * Keeps the current page's comment count in step with KEY_MICVIDEO_COMMENT_COUNT events. A
     * positive count is formatted with getWanStr, and zero or less shows the info_match_notice
     * text. currentMicroVideo stores the raw value even when the page's view is not found.
     */
    private void refreshCommentCount() {
        //评论量刷新
        LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                TextView ivComment = (TextView) videoAdapter.getViewByPosition(rvVideo, positionClick, R.id.tvCommentCount);
                if (ivComment != null) {
                    if (count > 0) {
                        ivComment.setText(StringUtils.getWanStr(String.valueOf(count)));
                    } else {
                        ivComment.setText(getString(R.string.info_match_notice));
                    }
                }
                currentMicroVideo.setCommentCount(String.valueOf(count));
            }
        });
    }


    /**
     * Downloading needs both storage permissions. The same pair is requested with code 1204 in
     * shareAction.
     */
    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Holds the URL to download while a permission request is pending, so saveImage can carry on
     * after the user grants access.
     */
    String saveUrl = "";

    /**
     * EasyPermissions runs a method annotated with a request code once that request is granted, so
     * this value must match the 1204 passed to requestPermissions. An empty saveUrl means there is
     * nothing to download.
     */
    @AfterPermissionGranted(1204)
    protected void saveImage() {
        if (!TextUtils.isEmpty(saveUrl)) {
            save(saveUrl);
        }
    }

    /**
     * Rebuilds the share bean from the current video on each call. For a logged-in user and a
     * video that has an id, it opens the share sheet with statistics turned on and type 1. A video
     * with no id only shows the info_refresh_no_net toast.
     */
    private void shareAction() {
        mShareSdkParamBean = new ShareSdkParamBean(currentMicroVideo.getTitle(), currentMicroVideo.getWebShareUrl(), currentMicroVideo.getTitle(), currentMicroVideo.getCoverPicture(), currentMicroVideo.getWebShareUrl(), currentMicroVideo.getId(), "4");
        if(NavigateToDetailUtil.isLogin()){
            if(!TextUtils.isEmpty(currentMicroVideo.getId())){
                mShareSdkParamBean.setStatistics(true);
                mShareSdkParamBean.setType(1);
                mShareSdkParamBean.setId(currentMicroVideo.getId());
                ShareSdkUtils.showMicroVideoShare(MicroVideoActivity.this, mShareSdkParamBean, NavigateToDetailUtil.isSelf(currentMicroVideo.getUserId()), false, currentMicroVideo.isFavorite(), new MicroVideoShareDialog.OnOtherItemClickLister() {
                    @Override
                    public void onClick(int type, View view) {
                        // 6:收藏 7:下载 8:举报 9:删除
                        if (type == 6) {
                            // Passes the current favorite flag. The callback flips the local flag
                            // only on success.
                            favorite(currentMicroVideo.isFavorite(), currentMicroVideo.getId());
                        } else if (type == 7) {
                            // The URL is stored before the permission check, so both paths
                            // download the same video: the immediate one and the one that resumes
                            // after a grant.
                            saveUrl = currentMicroVideo.getPlayUrl();
                            if (hasPermissions()) {
                                //有权限执行具体的操作
                                save(saveUrl);
                            } else {
                                //没有权限申请权限
                                EasyPermissions.requestPermissions(MicroVideoActivity.this,
                                        "这个应用程序需要申请以下权限",
                                        1204,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        } else if (type == 8) {
                            if (reportProvider != null) {
                                // Report needs reportProvider, which may not have been found at
                                // startup.
                                reportProvider.show(currentMicroVideo.getId(), 6);
                            }
                        } else if (type == 9) {
                            delete(currentMicroVideo.getId());
                        }
                    }
                });
            }else {
                showToastMsgShort(getString(R.string.info_refresh_no_net));
            }
        }else {
            NavigateToDetailUtil.toLogin(this);
        }
    }

    /**
     * Passes the current favorite state to microVideoVM.favorite. On success the local flag is
     * flipped so the next share sheet shows the new state. A failure only shows the message.
     */
    private void favorite(boolean isFavorite, String id) {
        microVideoVM.favorite(isFavorite, id, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String noticeStr) {
                ToastUtils.showToast(noticeStr);
                currentMicroVideo.setFavorite(!isFavorite);
            }

            @Override
            public void onFailed(int errorNo, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
     * Skips the download when SpUtil already maps this URL to a file that still exists, and shows
     * the saved toast instead. Otherwise the progress dialog is shown at 0 before the request,
     * updated from progress callbacks, and dismissed on success or failure. A successful download
     * asks the media scanner to index the file and records the URL-to-path mapping, so a later
     * save of the same video is answered from that record.
     */
    private void save(String url) {
        String saveFilePath = SpUtil.getString(url, "");
        if (!TextUtils.isEmpty(saveFilePath)) {
            try {
                // A stored path whose file has since been deleted falls through to a fresh
                // download.
                File file = new File(saveFilePath);
                if (file.isFile() && file.exists()) {
                    ToastUtils.showToast(getString(R.string.info_video_save_to_local));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        updateSaveProgress(0);
        microVideoVM.save(this, url, new LifecycleDownloadCallback<String>(MicroVideoActivity.this) {
            @Override
            public void progress(Progress progress) {
                updateSaveProgress(progress.getProgress());
            }

            @Override
            public void onSuccess(String filePath) {
                dismissSaveDialog();
                ToastUtils.showToast(getString(R.string.info_video_save_to_local));

                File file = new File(filePath);
                //最后通知图库更新
                Uri uri = Uri.fromFile(file);
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(scanIntent);
                SpUtil.put(url, filePath);
            }

            @Override
            public void onFailed(int errorNo, String errMsg) {
                dismissSaveDialog();
                ToastUtils.showToast(getString(R.string.info_save_fail_please_try_again));
            }
        });
    }

    /**
     * Creates the dialog on first use as non-cancelable, so the user cannot dismiss it during a
     * download. It shows the dialog if hidden, then sets the progress.
     */
    private void updateSaveProgress(int progress) {
        if (null == saveDialog) {
            saveDialog = new MicroVideoSaveDialog(this);
            saveDialog.setCancelable(false);
        }
        if (!saveDialog.isShowing()) {
            saveDialog.show();
        }
        saveDialog.updateProgress(progress);
    }

    private void dismissSaveDialog() {
        if (null != saveDialog && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
    }

    /**
     * Follows or unfollows the author of the video at position, following the same pattern as
     * likeAction. It checks login, disables the clicked view during the request, and flips state
     * only on success.
     */
    private void attentionAction(View view, int position) {
        if(NavigateToDetailUtil.isLogin()){
            MicroVideo userListBean = videoAdapter.getData().get(position);
            boolean isFollow = userListBean.getUser().isAttentionStatus();

            FollowLayout llAttention = (FollowLayout) videoAdapter.getViewByPosition(rvVideo, position, R.id.follow_attention);

            view.setEnabled(false);
            microVideoVM.attention(isFollow, userListBean.getUserId(), new LifecycleCallback<String>(this) {
                @Override
                public void onSuccess(String notice) {

                    if (llAttention != null) {
                        llAttention.setSelected(!isFollow);
                    }
                    // Unlike likeAction, the model is updated even when the FollowLayout is not on
                    // screen.
                    userListBean.getUser().setAttentionStatus(!isFollow);
                    ToastUtils.showToast(notice);
                    view.setEnabled(true);
                }

                @Override
                public void onFailed(int errNo, String errMsg) {
                    ToastUtils.showToast(errMsg);
                    view.setEnabled(true);
                }
            });
        }else {
            NavigateToDetailUtil.toLogin((Activity) mContext);
        }
    }

    private void delete(String id) {
        // The dialog is built once; each call stores its id so the listener deletes the latest
        // chosen video.
        deleteId = id;
        if (null == deleteDialog) {
            deleteDialog = new DeleteMicroVideoDialog(MicroVideoActivity.this, "", getString(R.string.info_are_u_sure_delete_content));
            deleteDialog.setSureOrCancelListener(new DeleteMicroVideoDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    deleteDialog.dismiss();
                }

                @Override
                public void sure() {
                    deleteDialog.dismiss();
                    // A successful delete calls deleterSu, which removes the page and moves the
                    // pager. A failure only shows the message and leaves the list as it is.
                    microVideoVM.delete(deleteId, new LifecycleCallback<String>(MicroVideoActivity.this) {
                        @Override
                        public void onSuccess(String noticeStr) {
                            ToastUtils.showToast(noticeStr);
                            deleterSu();
                        }

                        @Override
                        public void onFailed(int errorNo, String errMsg) {
                            ToastUtils.showToast(errMsg);
                        }
                    });
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Removes the current page after a successful delete and then reselects a neighbouring page.
     * Deleting the only video finishes the activity instead. The lookup of the page view and the
     * onPageSelected call run 500 ms later through mHandler.
     */
    private void deleterSu() {
        if (videoDataList.size() == 1) {
            finish();
        } else {// 记录上次停留的位置
            try {
                // temp keeps the deleted index, because onPageSelected changes positionClick.
                final int temp = positionClick;
                // 删除的是最后一个时选中前一个
                if (temp == videoDataList.size() - 1) {
                    // Example with 5 videos: deleting index 4 removes it and later selects index
                    // 3. Index 3 is now the last video, so isNext is true and playVideo loads
                    // more. Deleting index 2 selects index 2 again, which now holds the video that
                    // followed, and isNext is false.
                    videoAdapter.remove(positionClick);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                View view = videoAdapter.getViewByPosition(rvVideo, temp - 1, R.id.rlRoot);
                                if (view != null && viewPagerListener != null) {
                                    viewPagerListener.onPageSelected(temp - 1, (temp - 1) == (videoAdapter.getData().size() - 1), view);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } else {
                    videoAdapter.remove(positionClick);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                View view = videoAdapter.getViewByPosition(rvVideo, temp, R.id.rlRoot);
                                if (view != null && viewPagerListener != null) {
                                    viewPagerListener.onPageSelected(temp, (temp) == (videoAdapter.getData().size() - 1), view);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts false, so the first onPageRelease callback after creation releases no player. That
     * callback sets it to true, and every later release call frees the leaving page's player.
     */
    private boolean isRelease = false;

    /**
     * Builds a new controller for the page's player each time a page is selected. The controller
     * combines the stock control view, with its own bottom progress hidden, and an inline
     * component that loops playback and drives the activity's bottomProgress. It then sets
     * currentMicroVideo from positionClick, starts the URL, and reports a view count whose result
     * is ignored. When isNext is true it also requests more data.
     */
    private void playVideo(View view, boolean isNext) {
        if (view != null) {
            // dkVideoView is pointed at this page's player, so the lifecycle and tap handlers
            // follow the selected page.
            dkVideoView = view.findViewById(R.id.dkVideoView);
            MicroVideoController controller = new MicroVideoController(this);
            controller.setEnableOrientation(false);
            MicroVideoVodControlView microVideoVodControlView = new MicroVideoVodControlView(this);
            microVideoVodControlView.showBottomProgress(false);
            controller.addControlComponent(microVideoVodControlView);
            controller.addControlComponent(new IControlComponent() {
                @Override
                public void attach(ControlWrapper controlWrapper) {

                }

                @Override
                public View getView() {
                    // This component has no view of its own. Only its play-state and progress
                    // callbacks do work.
                    return null;
                }

                @Override
                public void onPlayerStateChanged(int playerState) {

                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // 播放完成后循环播放
                    if (playState == 5) {
                        dkVideoView.replay(true);
                    }
                }

                @Override
                public void setProgress(int duration, int position) {
                    if (duration > 0) {
                        // Maps the play position onto the bar's max. With duration 200000,
                        // position 50000 and max 1000, the bar shows 250. A duration of 0 skips
                        // the update so nothing is divided by zero.
                        int progress = (int) (position * 1.0 / duration * bottomProgress.getMax());
                        bottomProgress.setProgress(progress);
                    }
                    int bufferedPercentage = dkVideoView.getBufferedPercentage();
                    // A buffered percentage of 95 or more fills the secondary bar to max. Below
                    // that, the percentage is multiplied by 10, so 40 becomes 400.
                    if (bufferedPercentage >= 95) {
                        bottomProgress.setSecondaryProgress(bottomProgress.getMax());
                    } else {
                        bottomProgress.setSecondaryProgress(bufferedPercentage * 10);
                    }
                }

                @Override
                public void onLockStateChanged(boolean isLocked) {

                }

                @Override
                public void adjustView(int orientation, int space) {

                }

                @Override
                public void show(Animation slideInAnim) {

                }

                @Override
                public void hide(Animation slideOutAnim) {

                }
            }, true);


            dkVideoView.setVideoController(controller);

            currentMicroVideo = videoDataList.get(positionClick);
            mPreloadManager.getPlayUrl(currentMicroVideo.getPlayUrl());
            dkVideoView.setUrl(currentMicroVideo.getPlayUrl());
            dkVideoView.start();
            microVideoVM.addScanCount(currentMicroVideo.getId(), new LifecycleCallback<String>(MicroVideoActivity.this) {
                @Override
                public void onSuccess(String notice) {
                }

                @Override
                public void onFailed(int errNo, String errMsg) {
                }
            });
            // Only a selection flagged as isNext asks for the next batch.
            if (isNext) {
                microVideoVM.loadMore();
            }
        }
    }

    /**
     * Jumps the pager to index n and selects that page. When the height is already known this
     * happens at once; otherwise it waits for the next layout pass.
     */
    private void moveToPostion(final RecyclerView recyclerView, int n) {
        // 列表高度未知时等布局完成后再移动
        if (recyclerHeight > 0) {
            delayMove(recyclerView, n);
        } else {
            rvVideo.post(new Runnable() {
                @Override
                public void run() {
                    recyclerHeight = rvVideo.getHeight();
                    delayMove(recyclerView, n);
                }
            });
        }
    }

    /**
     * Jumps to page n by scrolling n full heights, then calls onPageSelected for it so playback
     * starts without a swipe. An empty list or an out-of-range n returns at once. When n already
     * equals positionClick, as on the first load with positionClick at 0, no previous page is
     * released. Otherwise the old page is released first, but only when positionClick is above 0.
     */
    private void delayMove(final RecyclerView view, final int n) {
        try {
            List<MicroVideo> dataList = videoAdapter.getData();
            if (dataList == null || dataList.isEmpty() || n < 0 || n >= dataList.size()) {
                return;
            }
            if (n == positionClick) {
                view.scrollBy(0, view.getHeight() * n);
                View currentView = videoAdapter.getViewByPosition(view, n, R.id.rlRoot);
                if (currentView != null && viewPagerListener != null) {
                    viewPagerListener.onPageSelected(n, n == (dataList.size() - 1), currentView);
                }
                return;
            }
            if (positionClick > 0 && positionClick < dataList.size()) {
                View preView = videoAdapter.getViewByPosition(view, positionClick, R.id.rlRoot);
                if (preView != null && viewPagerListener != null) {
                    viewPagerListener.onPageRelease(false, positionClick, preView);
                }
            }

            // Example: with a height of 1920 and n = 3, this scrolls by 5760 pixels. The scroll is
            // relative, so the offset matches n from the top of the list.
            view.scrollBy(0, view.getHeight() * n);

            View currentView = videoAdapter.getViewByPosition(view, n, R.id.rlRoot);
            if (currentView != null && viewPagerListener != null) {
                viewPagerListener.onPageSelected(n, n == (dataList.size() - 1), currentView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a smooth scroll based on where position sits relative to the visible children.
     * Before the first or after the last one, it uses smoothScrollToPosition. Inside the visible
     * range it scrolls by the screen height minus the system status bar height: for example, a
     * 2340-pixel screen with an 80-pixel bar scrolls 2260 pixels.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置已显示在当前屏幕里，则滑动一屏（去掉状态栏高度）
            mRecyclerView.smoothScrollBy(0, ScreenUtils.getScreenHeight(this) - Resources.getSystem().
                    getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")));
        } else {
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    protected void processClick(View v) {
    }

    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            //键盘显示 获取键盘高度
            @Override
            public void keyBoardShow(int height) {

            }

            //键盘隐藏
            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    /**
     * Counts double taps that have not yet been followed by a confirmed single tap.
     * onSingleTapConfirmed clears it and skips the play toggle while it is above zero.
     */
    private int count = 0;

    /**
     * Creates the detector the adapter receives. A left swipe opens the author, a confirmed single
     * tap toggles play and pause, and a double tap likes the video and shows the heart animation.
     */
    private void initGesture(){
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Time of the last heart animation, used to allow at most one heart per 500 ms.
            private long lastTime = 0;

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 纵向滑动距离超过最小距离时不做处理
                if (Math.abs(e1.getY() - e2.getY()) > FLING_MIN_DISTANCE) {
                    // Returning true ends handling here for any fling that drifted more than 50
                    // pixels vertically, so such flings never open the author page.
                    return true;
                }

                // 向左滑
                if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Example: a fling from x 400 to x 300 with under 50 pixels of vertical drift
                    // moves 100 pixels left, more than FLING_MIN_DISTANCE. Any nonzero horizontal
                    // speed beats FLING_MIN_VELOCITY of 0, so headerAction runs.
                    headerAction();
                    return true;
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // After a double tap, the next confirmed single tap only resets count. The tap
                // after that toggles playback again.
                if (count > 0) {
                    count = 0;
                    return true;
                }
                if (dkVideoView.isPlaying()){
                    dkVideoView.pause();
                }else {
                    dkVideoView.resume();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Likes only when the current video is not liked yet, so a double tap never
                // removes a like; likeAction itself sends logged-out users to login. The heart
                // needs login and is limited to one per 500 ms: two double taps 300 ms apart show
                // one heart, while two taps 600 ms apart show two.
                View view = videoAdapter.getViewByPosition(rvVideo, positionClick, R.id.ivLike);
                if(!currentMicroVideo.isLike()){
                    likeAction(view,positionClick);
                }
                if(NavigateToDetailUtil.isLogin()){
                    if (lastTime == 0 || System.currentTimeMillis() - lastTime > 500) {
                        loveAnimationView.showAnimationView(e);
                        lastTime = System.currentTimeMillis();
                    }
                }
                count++;
                return true;
            }
        });
    }
}
