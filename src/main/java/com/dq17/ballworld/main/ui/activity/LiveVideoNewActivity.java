/*
 * Plays a recorded stream in a DKVideoView driven by a StandardVideoController. initView reads the
 * params from the intent and builds the controller from completion, error, prepare, title and
 * on-demand control components. initData starts playback only when a play URL exists. The
 * activity's pause, resume, destroy and back events are passed on to the player and controller.
 */
package com.dq17.ballworld.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.main.R;

/**
 * Replay of an anchor's recorded live (extra "params", a LiveVideoParams): cover, title and the
 * on-demand player.
 */
@Route(path = "/LIVE/LiveVideoActivity")
public class LiveVideoNewActivity extends SystemBarActivity {
    private DKVideoView<?> videoView;
    private StandardVideoController controller;
    /**
     * Never null after initView, which puts in an empty instance when the extra is missing.
     */
    private LiveVideoParams params;

    public static void startActivity(Context context, LiveVideoParams params) {
        // With a null context or null params, nothing is started.
        if (context == null || params == null) return;
        context.startActivity(new Intent(context, LiveVideoNewActivity.class).putExtra("params", params));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_video_new;
    }

    @Override
    protected void initView() {
        params = (LiveVideoParams) getIntent().getSerializableExtra("params");
        // A missing extra gives empty params, so the title getters and the URL check in initData
        // run on an object instead of null.
        if (params == null) params = new LiveVideoParams();
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText(params.getTitle());
        videoView = findViewById(R.id.videoView);
        controller = new StandardVideoController(this);
        // Lets the controller respond to changes in device orientation.
        controller.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(this);
        prepareView.setClickStart();
        // The cover goes into the prepare view's thumb image, which shows before playback starts.
        ImgLoadUtil.loadWrapRectangle(this, params.getThumbUrl(), (ImageView) prepareView.findViewById(R.id.thumb));
        TitleView titleView = new TitleView(this);
        titleView.setTitle(params.getTitle());
        controller.addControlComponent(new CompleteView(this), new ErrorView(this), prepareView, titleView, new VodControlView(this));
        videoView.setVideoController(controller);
    }

    @Override
    protected void initData() {
        // Without a play URL the player never gets a source; only the toast appears.
        if (TextUtils.isEmpty(params.getPlayUrl())) {
            ToastUtils.showToast("暂无回放地址");
            return;
        }
        videoView.setUrl(params.getPlayUrl());
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity still exists.
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The controller handles back first, for example to leave full screen. The activity closes
        // only when the controller returns false.
        if (!controller.onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View v) {
    }
}
