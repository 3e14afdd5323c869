/*
 * Portrait live room. It loads the live details for the intent's anchor id through MobileLiveVM.
 * When the stream can be played, it puts a SuperPlayerView in the player area, adds the info and
 * chat fragments into a right-side drawer, and shows a one-time gesture tip. Otherwise it hands
 * off to the standard live screen and finishes. initVM must run before initData, because params is
 * created there. The player is paused, resumed and released with the activity.
 */
package com.dq17.ballworld.main.liveroom.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.main.liveroom.fragment.MobileLiveChatFragment;
import com.dq17.ballworld.main.liveroom.fragment.MobileLiveInfoFragment;
import com.dq17.ballworld.main.liveroom.vm.MobileLiveVM;
import com.dq17.ballworld.main.widget.LiveRoomGestureDialog;
import com.dueeeke.videocontroller.StandardVideoController;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LiveVideoManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

/**
 * 竖屏版本直播间
 */
public class MobileLiveActivity extends BaseRefreshActivity {

    /**
     * Preference flag that limits the gesture tip to a single showing while the stored flag
     * remains.
     */
    private static final String KEY_GESTURE_TIP = "KEY_GESTURE_TIP_";
    private MobileLiveVM mPresenter;
    private LiveParams params;
    private DrawerLayout drawerLayout;
    private ViewGroup layoutFragment;
    private ViewGroup layoutPlayer;
    private PlaceholderView placeholderView;
    private SuperPlayerView player;
    private ImageView ivClose;
    private LiveRoomGestureDialog gestureDialog;

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        hideStatusBar(getWindow(), false);
    }

    /**
     * onAfterCreate passes false, so the else branch runs. Content is laid out under the
     * transparent status bar, which is why initView pushes the close button down by the status-bar
     * height.
     */
    protected void hideStatusBar(Window window, boolean darkFont) {
        // 取消半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);

        // 设置状态栏字体黑色，设置状态栏为亮色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && darkFont) {
            // The light status bar flag exists only from API 23, so older devices always take the
            // white-font branch.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            //设置状态栏字体白色，设置状态栏为暗色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MobileLiveVM.class);
        params = ParamsUtil.getSerializable(getIntent(), LiveParams.class);
        // Without intent params, an empty LiveParams is used so initData can still read an anchor
        // id without a null check.
        if (params == null) {
            params = new LiveParams();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_mobile_layout;
    }

    @Override
    protected void initView() {
        layoutPlayer = findViewById(R.id.layout_player);
        layoutFragment = findViewById(R.id.layout_fragment);
        drawerLayout = findViewById(R.id.layout_drawer);
        placeholderView = findViewById(R.id.placeholder);

        ivClose = findViewById(R.id.iv_close);
        // The cast requires the close button's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivClose.getLayoutParams();
        layoutParams.topMargin = getStatusHeight();
        ivClose.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = layoutFragment.getLayoutParams();
        // Widening the fragment container to the screen width makes the opened drawer cover the
        // whole screen.
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutFragment.setLayoutParams(layoutParams1);

        // Opens at start, so the info and chat panel is visible over the player.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        mPresenter.liveData.observe(this, new Observer<LiveDataResult<LiveDetailEntityV4>>() {
            @Override
            public void onChanged(LiveDataResult<LiveDetailEntityV4> listLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                // Both outcomes hide the loading indicators first; the result is assumed non-null.
                if (listLiveDataResult.isSuccessed()) {
                    onSuccess(listLiveDataResult.getData());
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same details request for the same anchor id.
                initData();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        showDialogLoading();
        mPresenter.getLiveInfo(params.getAnchorId());
    }

    private void onSuccess(LiveDetailEntityV4 data) {
        // A room that cannot be played here is reopened in the standard live screen, carrying only
        // the anchor id.
        if (data.canPlay()) {
            LiveVideoManager videoManager = new LiveVideoManager();
            videoManager.initUrl(data.getPlayAddr());
            // An empty URL for the "原画质" quality shows a page error instead of starting playback.
            String url = videoManager.getPlayUrl("原画质");
            if (!TextUtils.isEmpty(url)) {
                player = new SuperPlayerView(this);
                StandardVideoController controller = new StandardVideoController(this);
                player.setVideoController(controller);
                controller.setEnableOrientation(false);
                player.setUrl(url);
                player.start();
                // Clears the container so that only the newly created player view is shown.
                layoutPlayer.removeAllViews();
                layoutPlayer.addView(player);
                initFragment(data);
                showGestureDialog();
            } else {
                showPageError("获取播放地址失败，请稍后再试");
            }
        } else {
            LiveParams params = new LiveParams();
            params.setAnchorId(this.params.getAnchorId());
            LiveLauncher.toLiveActivity(this, params);
            finish();
        }
    }

    private void initFragment(LiveDetailEntityV4 data) {
        LiveRoomParams params = new LiveRoomParams();
        params.setAnchorId(this.params.getAnchorId());
        params.setChatId(data.getChatId());
        params.setRoomId(data.getRoomId());
        // The record id is stored as a String in the room params.
        params.setRoomRecordId("" + data.getRoomRecordId());
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = data.getAnchorDetail();
        if (anchorDetail != null) {
            params.setAnchorUserId(anchorDetail.getUserId());
            params.setAnchorName(anchorDetail.getNickname());
            params.setAnchorHeadUrl(anchorDetail.getHeadImageUrl());
            params.setAnchorLevelUrl(anchorDetail.getLevelImg());
            params.setAnchorHot(data.getAnchorHot());
            // If the details carry no room id, the anchor's own room id is used.
            if (TextUtils.isEmpty(params.getRoomId())) {
                params.setRoomId(anchorDetail.getRoomId());
            }
        }
        MobileLiveInfoFragment infoFragment = MobileLiveInfoFragment.newInstance(params);
        MobileLiveChatFragment chatFragment = MobileLiveChatFragment.newInstance(params);
        // addFragment skips any tag already present, so a repeated success does not stack
        // duplicate fragments.
        addFragment(infoFragment, R.id.layout_fragment, infoFragment.getClass().getName());
        addFragment(chatFragment, R.id.layout_fragment, chatFragment.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        // Dismissed here so the dialog window does not outlive the activity.
        if (gestureDialog != null && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
    }

    protected void addFragment(Fragment fragment, int id, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(id, fragment, tag);
            // Allows the commit after state has been saved, for example when the response arrives
            // after onSaveInstanceState, instead of throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    private void showGestureDialog() {
        if (!SpUtil.getBoolean(KEY_GESTURE_TIP, false)) {
            gestureDialog = new LiveRoomGestureDialog(this);
            gestureDialog.show();
            // The flag is stored as soon as the dialog is shown, so the tip is not shown again
            // even if the user never dismisses it.
            SpUtil.put(KEY_GESTURE_TIP, true);
        }
    }
}
