/*
 * Plays one shared video player inside whichever list row is fully on screen, moving the same
 * DKVideoView from row container to row container as the list scrolls. The constructor takes a
 * PlayInfo that turns an adapter item into a video URL, title and thumbnail. init must then be
 * called, which builds the player and controller and attaches the scroll and detach listeners.
 * When scrolling stops, the first wholly visible row plays on Wi-Fi, and startPlay plays a given
 * row directly. mCurPos links play, release and the state listener, and subclasses hook in through
 * addExtraView, onPlay and setMute.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.community.bean.PlayInfo;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsGestureView;
import com.dueeeke.videocontroller.component.news.NewsListTitleView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;

public class AutoPlayPresenter {

    protected RecyclerView recyclerView;
    protected NewsPrepareView mNewsPrepareView;
    protected DKVideoView mVideoView;
    private NewsVideoController mController;
    private CompleteView mCompleteView;
    private NewsErrorView mErrorView;
    private NewsListTitleView mTitleView;
    private NewsVodControlView newsVodControlView;

    protected Activity activity;
    protected PlayInfo playInfo;

    /**
     * Data index (layout position minus header count) of the row holding the player, or -1 when no
     * row has it; play compares against it so the same row is not restarted.
     */
    protected int mCurPos = -1;
    /**
     * When false the scroll-idle check returns early, so only startPlay can begin playback.
     */
    private boolean isAutoPlay = true;

    /**
     * Kept private so every instance has a PlayInfo, which play dereferences without a null check.
     */
    private AutoPlayPresenter() {
    }

    public AutoPlayPresenter(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Must run before any play call: it stores the activity and list and builds the player before
     * binding listeners, since the detach listener compares views against mVideoView.
     */
    public void init(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        initVideoView();
        bindListener();
    }

    /**
     * One player and one controller serve the whole list; with a null activity nothing is built
     * and mVideoView stays null, and any exception is printed and swallowed.
     */
    private void initVideoView() {
        try {
            if (activity != null) {
                mVideoView = new DKVideoView<>(activity);

                mVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        if (activity != null) {
                        if (11 == playerState) {//状态11时隐藏应用悬浮窗，其余状态展示
                            SuspensionWindow.getInstance().hide(activity);
                        } else {
                            SuspensionWindow.getInstance().show(activity);

                        }
                    }
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        // Play state 0 detaches the player from its row and clears mCurPos, so the
                        // next idle scroll or startPlay can place it again.
                        if (playState == 0) {
                            removeViewFormParent(mVideoView);
                            mCurPos = -1;
                        }
                    }
                });
                mController = new NewsVideoController(activity);
                mNewsPrepareView = new NewsPrepareView(activity);
                // This prepare view belongs to the controller itself; each row's own prepare view
                // is added later in play.
                mNewsPrepareView.setClickStart();
                mController.addControlComponent(mNewsPrepareView);
                mErrorView = new NewsErrorView(activity);
                mCompleteView = new CompleteView(activity);
                mController.addControlComponent(mCompleteView);
                mTitleView = new NewsListTitleView(activity);
                mController.addControlComponent(mTitleView);
                newsVodControlView = new NewsVodControlView(activity);
                mController.addControlComponent(newsVodControlView);
                mController.addControlComponent(new NewsGestureView(activity));
                mController.setSimplePortraitMode(false);
                mController.setEnableOrientation(true);
                mVideoView.setVideoController(mController);
                // Thumbnails the prepare view asks for are loaded through ImgLoadUtil with the
                // activity as context.
                mNewsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                    @Override
                    public void onLoadThumb(ImageView imageView, String thumbUrl) {
                        ImgLoadUtil.loadWrapRectangle(activity, thumbUrl, imageView);
                    }
                });
                // Runs after all default components are added and the controller is attached, so
                // subclass components come last.
                addExtraView(mController);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook for subclasses; empty by default.
     */
    protected void addExtraView(NewsVideoController controller) {}

    private void bindListener() {
        // Without both a list and an activity no listeners are bound, so auto play never triggers.
        if (recyclerView == null || activity == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a fully stopped list is checked, so positions passed during a fling never
                // start playback.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    if (recyclerView == null) {
                        return;
                    }
                    if (!isAutoPlay) {
                        return;
                    }
                    // Children are scanned in layout order and the loop breaks at the first match,
                    // so at most one row is started per idle.
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View view = recyclerView.getChildAt(i);
                        if (view != null) {
                            try {
                                // Each child's tag is taken as its BaseViewHolder; a child without
                                // one, or without a player_container, throws and is skipped by the
                                // catch.
                                BaseViewHolder vVH = (BaseViewHolder) view.getTag();
                                //播放容器完整可见时自动播放
                                Rect rect = new Rect();
                                // The local visible rect equals the full box only when nothing is
                                // clipped: a 400 px container showing top 0 to bottom 400 plays,
                                // while one with its top 100 px scrolled away gives top 100 and is
                                // skipped. A zero height is rejected because bottom 0 would
                                // otherwise match it.
                                vVH.getView(R.id.player_container).getLocalVisibleRect(rect);
                                int measuredHeight = vVH.getView(R.id.player_container).getHeight();
                                if (rect.top == 0 && measuredHeight != 0 && (rect.bottom == measuredHeight)) {
                                    autoPlay(vVH);
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The player is released only when it is the first child of the leaving row's
                // container, that is, when the playing row scrolls out.
                android.widget.FrameLayout frameLayout = view.findViewById(R.id.player_container);
                if (frameLayout != null) {
                    View childAt = frameLayout.getChildAt(0);
                    if (childAt != null&&childAt == mVideoView) {

                        //全屏时不释放播放器
                        if (!mVideoView.isFullScreen()) {
                            // Release also forces portrait and turns off controller rotation,
                            // which is why a full-screen player is left alone.
                            releaseVideoView();
                        }
                    }
                }
            }
        });
        // The one-pixel scroll down and back moves the list through a scroll and back to idle, so
        // the visibility check runs once right after setup without waiting for the user.
        recyclerView.smoothScrollBy(0,1);
        recyclerView.smoothScrollBy(0,-1);
    }


    private void autoPlay(BaseViewHolder vVH) {
        // Auto play is skipped off Wi-Fi; startPlay does not check the network.
        if (NetWorkUtils.isWifiConnected()) {
            play(vVH, 0);
        }
    }


    /**
     * The index is a data position: layout position 3 with one header gives item 2. A request for
     * the current item returns at once, any other first releases the previous playback, and a row
     * without a newsPrepareView is skipped.
     */
    private void play(BaseViewHolder baseViewHolder, long skipPosition) {
        if (baseViewHolder == null) {
            return;
        }
        try {
            // Requires a BaseQuickAdapter; any other adapter throws ClassCastException, which is
            // printed and ends the call.
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            int i = baseViewHolder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            if (mCurPos == i) return;
            if (mCurPos != -1) {
                releaseVideoView();
            }
            NewsPrepareView prepareView = (NewsPrepareView) baseViewHolder.getView(R.id.newsPrepareView);
            if (prepareView == null) {
                return;
            }

            Object videoBean = adapter.getItem(i);
            String mVideoUrl = playInfo.getVideoUrl(videoBean);
            String mVideoTitle = playInfo.getTitle(videoBean);

            String imageUrl = playInfo.getThumbUrl(videoBean);
            // Null URL, title or thumbnail are swapped for empty strings before reaching the
            // player and views.
            if (mVideoUrl == null) mVideoUrl = "";
            if (mVideoTitle == null) mVideoTitle = "";
            if (imageUrl == null) imageUrl = "";
            mVideoView.setUrl(mVideoUrl);
            mTitleView.setTitle(mVideoTitle);

            mController.addControlComponent(prepareView, true);
            mController.setEnableOrientation(true);
            // A view can have only one parent, so the player is detached from its previous row
            // before being added here; adding it while still attached would throw.
            removeViewFormParent(mVideoView);
            // Both the row's prepare view and the controller's own one get the same thumbnail.
            prepareView.setThumbURL(imageUrl);

            if (mNewsPrepareView != null) {
                mNewsPrepareView.setThumbURL(imageUrl);
            }

            ImageView bgView = mVideoView.getVideoBgView();
            if (bgView != null) {
                ImgLoadUtil.loadPlayerBgImageBlur(activity, imageUrl, bgView);
            }
            ((FrameLayout) baseViewHolder.getView(R.id.player_container)).addView(mVideoView, 0);
            // Registers the player with the shared manager under the "list" tag.
            getVideoViewManager().add(mVideoView, "list");

            mVideoView.setLooping(true);
            // Auto play passes 0, so the seek only happens for startPlay callers with a saved
            // position.
            if (skipPosition > 0) {
                //跳到上次播放位置
                mVideoView.skipPositionWhenPlay(skipPosition);
            }

            // mCurPos is set only after start and setMute have run without throwing.
            mVideoView.start();
            setMute();
            mCurPos = i;
            // Hook for subclasses with the row, its data item and data index; empty by default.
            onPlay(baseViewHolder, videoBean, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPlay(BaseViewHolder baseViewHolder, Object videoBean, int i) {}


    /**
     * Same as the two-argument form with no seek.
     */
    public void startPlay(int position) {
        startPlay(position, 0);
    }

    /**
     * position is a data index, and the header count is added to find the row. Only a row
     * currently laid out has a holder, so an off-screen position does nothing, as does an adapter
     * that is not a BaseQuickAdapter.
     */
    public void startPlay(int position, long skipPosition) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder vVH = null;
            try {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null && adapter instanceof BaseQuickAdapter) {
                    vVH = recyclerView.findViewHolderForLayoutPosition(position + ((BaseQuickAdapter) adapter).getHeaderLayoutCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (vVH != null) {
                if (vVH instanceof BaseViewHolder) {
                    play((BaseViewHolder) vVH, skipPosition);
                }
            }

        }
    }

    private void removeViewFormParent(View v) {
        if (null == v) {
            return;
        }

        ViewParent parent = v.getParent();
        // Only FrameLayout parents are detached, the container type play adds the player to.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * Releases the player, leaves full screen, turns off controller rotation, returns the activity
     * to portrait and clears mCurPos; the player view stays in its container. Exceptions are
     * printed and swallowed.
     */
    public void releaseVideoView() {
        try {
            if (mController != null) {
                mController.setEnableOrientation(false);
            }
            if (mVideoView != null) {
                mVideoView.release();
                if (mVideoView.isFullScreen()) {
                    mVideoView.stopFullScreen();
                }
            }
            if (null != activity && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mCurPos = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private DKVideoViewManager getVideoViewManager() {
        return DKVideoViewManager.instance();
    }

    public void onResume() {
        // Restarts only when a row holds the player, so a list with nothing playing stays still
        // after resume.
        if (mCurPos != -1) {
            if (mVideoView != null) {
                mVideoView.start();
            }
        }
    }

    public void onPause() {
        // Pauses only a player that is currently playing.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    public void onDestroy() {
        releaseVideoView();
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    /**
     * Called after each start and sets mute off; subclasses can override it to choose the sound
     * state.
     */
    protected void setMute() {
        if (mVideoView != null) {
            mVideoView.setMute(false);
        }
    }
}
