/*
 * Runs one DKVideoView with a news-style controller. initDKVideoPlayer must run first: it installs
 * the Ijk player factory and builds a NewsVideoController with completion, error, prepare, title,
 * control and gesture components. initData then sets the cover, the title and a fresh URL, and
 * startPlay begins playback muted. onResume, onPause and onDestroy pass the host's lifecycle on to
 * the view. Nearly every step catches and prints its own exceptions, so a failure never reaches
 * the caller.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralnoria.util.ToastUtils;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

public class PlayPresenter {
    /**
     * 播放组件
     */
    private NewsVideoController newsVideoController;
    /**
     * 视频播放器
     */
    private DKVideoView dkVideoView;
    /**
     * 标题
     */
    private NewsTitleView titleView;

    private Context context;

    /**
     * @param context
     * @param dkVideoView
     * @param isPortratHintBack
     */
    public void initDKVideoPlayer(Context context, DKVideoView dkVideoView, boolean isPortratHintBack) {
        // If dkVideoView is null, setPlayerFactory throws inside this try. The view field stays
        // null and newsVideoController is never built. Later calls then either skip through their
        // null checks or fail inside their own try blocks.
        try {
            this.dkVideoView = dkVideoView;
            this.context = context;
            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
            newsVideoController = new NewsVideoController(context);
            // 播放完成界面
            CompleteView completeView = new CompleteView(context);
            // 播放错误界面
            NewsErrorView errorView = new NewsErrorView(context);
            // 准备播放界面
            NewsPrepareView prepareView = new NewsPrepareView(context);
            //设置点击事件
            prepareView.setClickStart();
            // 标题控制器
            titleView = new NewsTitleView(context);
            // titleView is kept as a field so that initData can set the title later.
            titleView.setPortratHintBack(isPortratHintBack);
            // 播放控制器
            NewsVodControlView controlView = new NewsVodControlView(context);
            //隐藏声音按钮
            controlView.setmMuteButtonVisible(false);
            // 手势控制器
            GestureView gestureView = new GestureView(context);
            newsVideoController.addControlComponent(completeView, errorView, prepareView, titleView, controlView, gestureView);
            newsVideoController.setCanChangePosition(true);
            newsVideoController.setAdaptCutout(true);
            newsVideoController.setEnableOrientation(true);
            dkVideoView.setVideoController(newsVideoController); // 设置控制器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup with isPortratHintBack set to false.
     */
    public void initDKVideoPlayer(Context context, DKVideoView dkVideoView) {
        initDKVideoPlayer(context, dkVideoView, false);
    }

    public void initData(String videoUrl, String vCover, String title) {
        try {
            // An empty URL only shows a toast. The method still goes on, so setUrl below receives
            // the empty or null value.
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.showToast(AppUtils.getString(R.string.info_not_find_video_address));
            }
            if (!TextUtils.isEmpty(vCover)) {
                // The cover lookup and image load have their own try, so a missing thumb view
                // still lets the title and URL be set.
                try {
                    // The thumb is found by id inside the controller's component tree, which
                    // depends on initDKVideoPlayer having added the prepare view.
                    ImageView thumb = newsVideoController.findViewById(R.id.thumb);
                    ImgLoadUtil.loadWrapRectangle(context, vCover, thumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (titleView != null) {
                // A null title is shown as an empty string.
                titleView.setTitle(title == null?"":title);
            }
            // Releasing first stops any earlier playback, so the new URL replaces it rather than
            // being set on an active player.
            dkVideoView.release();
            dkVideoView.setUrl(videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only loads the data and starts. It relies on initDKVideoPlayer having been called before.
     */
    public void startPlay(String videoUrl, String vCover, String title) {
        initData(videoUrl, vCover, title);
        startPlay();
    }


    public void startPlay() {
        try {
            // Playback always starts muted, whatever the state of any earlier session.
            dkVideoView.setMute(true);
            dkVideoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check lets the lifecycle methods be called safely before initDKVideoPlayer.
     */
    public void onResume() {
        if (null != dkVideoView) {
            dkVideoView.resume();
        }
    }

    public void onPause() {
        if (null != dkVideoView) {
            dkVideoView.pause();
        }
    }

    /**
     * Releasing does not clear dkVideoView, so a later initData can reuse the same view.
     */
    public void onDestroy() {
        if (null != dkVideoView) {
            dkVideoView.release();
        }
    }
}
