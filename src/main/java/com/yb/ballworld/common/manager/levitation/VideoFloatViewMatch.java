/*
 * Draggable floating-window view that hosts a video player or web view along with mute, close,
 * full-screen and login controls, and reports taps on them through OnControlClickListener. It
 * intercepts every touch. ACTION_DOWN records the grab offsets, ACTION_MOVE moves the window
 * through WindowManager using the layout params given to setParams, and ACTION_UP with little
 * movement is treated as a tap and resolved to a control by comparing coordinates with control
 * bounds. isLoginViewVisible decides which controls can be hit. An edge-anchoring routine steps
 * the window toward a side in 15 ms frames and shares the updated params with FloatWindowManager.
 */
package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.webview.MatchWebView;

/**
 * @deprecated 已经废弃
 */
@Deprecated
public class VideoFloatViewMatch extends FrameLayout {
    /**
     * Control views taken from layout_float_window; onTouchEvent compares touch coordinates with
     * their edges instead of attaching click listeners to them.
     */
    private ImageView closeIv;
    private ImageView muteIv;
    private ImageView fullScreenIv;
    private FrameLayout loginContainerFl;
    private FrameLayout videoContainerFl;
    private Button loginBtn;

    /**
     * Receives the taps that onTouchEvent resolves by position; onClick is called for a tap that
     * hits no control while the login view is hidden.
     */
    public interface OnControlClickListener {
        void onClick();

        void clickMute();

        void clickDismiss();

        void clickFullScreen();

        void clickLogin();
    }

    private OnControlClickListener controlClickListener;

    /**
     * References to the hosted views, kept so the remove methods can detach them later.
     */
    private DKVideoView videoView;
    private MatchWebView webView;

    public void setOnControlClickListener(OnControlClickListener controlClickListener) {
        this.controlClickListener = controlClickListener;
    }

    /**
     * True while AnchorAnimRunnable is moving the window; onTouchEvent consumes and ignores every
     * event in that time.
     */
    private boolean isAnchoring = false;
    /**
     * Touch point inside this view at ACTION_DOWN, subtracted from the raw screen position so the
     * grabbed point stays under the finger.
     */
    private float xInView;
    private float yInView;
    /**
     * Raw position at ACTION_DOWN, compared at ACTION_UP with the last raw position to tell a tap
     * from a drag.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;

    public ImageView getMuteIv() {
        return muteIv;
    }

    /**
     * Set from outside; while false, AnchorAnimRunnable stops without calling updateViewLayout.
     */
    private boolean isShowing = false;

    /**
     * windowManager is fetched in initView; mParams comes from setParams and is changed in place
     * by dragging and by the anchor animation.
     */
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams mParams = null;

    /**
     * Hiding uses INVISIBLE, so the login container keeps its layout space; the flag also switches
     * which controls onTouchEvent accepts.
     */
    public void changeLoginView(boolean show) {
        isLoginViewVisible = show;
        if (isLoginViewVisible) {
            loginContainerFl.setVisibility(VISIBLE);
        } else {
            loginContainerFl.setVisibility(INVISIBLE);
        }

    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * A null view, or a missing container, is ignored; the stored reference is what
     * removeVideoView later detaches.
     */
    public void addVideoView(DKVideoView videoView) {
        if (videoContainerFl != null && videoView != null) {
            this.videoView = videoView;
            videoContainerFl.addView(videoView);
        }
    }

    public void addWebView(MatchWebView webView) {
        if (videoContainerFl != null && webView != null) {
            this.webView = webView;
            videoContainerFl.addView(webView);
        }
    }

    /**
     * Detaches the view but keeps the reference, so a later addVideoView call replaces it.
     */
    public void removeVideoView() {
        if (videoContainerFl != null && videoView != null) {
            videoContainerFl.removeView(videoView);
        }
    }

    public void removeWebView() {
        if (videoContainerFl != null && webView != null) {
            videoContainerFl.removeView(webView);
        }
    }


    private boolean isLoginViewVisible = false;

    public VideoFloatViewMatch(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates the layout without a parent and then adds it as a child of this FrameLayout; the
     * window service fetched here is used for every position update.
     */
    private void initView() {

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        View contentView = inflate(getContext(), R.layout.layout_float_window, null);
        closeIv = contentView.findViewById(R.id.iv_float_close);
        muteIv = contentView.findViewById(R.id.iv_float_mute);
        videoContainerFl = contentView.findViewById(R.id.fl_float_video_container);
        fullScreenIv = contentView.findViewById(R.id.iv_float_full_screen);
        loginContainerFl = contentView.findViewById(R.id.fl_float_login_container);
        loginBtn = contentView.findViewById(R.id.btn_float_login);
        addView(contentView);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to this view's onTouchEvent, so the child controls
        // never receive touches themselves.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnchoring) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // xInScreen is reset to the down position, so a tap with no MOVE events compares
                // as zero movement at ACTION_UP.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The window follows each move, with no slop threshold, through
                // updateViewPosition.
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                updateViewPosition();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 手指离开屏幕时，按下与抬起位置的偏移都不超过触摸阈值，则视为触发了单击事件。
                if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Checks run in a fixed order: mute first (left of mute's right edge and below
                    // its top), then close, then full screen, then the login button, then a plain
                    // tap. With a touch slop of 24 px, down at (100,200) and last position
                    // (110,205) is a tap; a 30 px move is not.
                    if (event.getX() < muteIv.getRight() && event.getY() > muteIv.getTop() && !isLoginViewVisible) {
                        if (controlClickListener != null) {
                            controlClickListener.clickMute();
                        }
                    } else if (event.getX() > closeIv.getLeft() && event.getY() < closeIv.getBottom()) {
                        if (controlClickListener != null) {
                            controlClickListener.clickDismiss();
                        }
                    } else if (event.getX() > fullScreenIv.getLeft()
                            && event.getY() > fullScreenIv.getTop() && !isLoginViewVisible) {
                        if (controlClickListener != null) {
                            controlClickListener.clickFullScreen();
                        }
                    } else if (event.getX() > loginBtn.getLeft() && event.getX() < loginBtn.getRight()
                            && event.getY() > loginBtn.getTop() && event.getY() < loginBtn.getBottom() &&
                            isLoginViewVisible) {
                        if (controlClickListener != null) {
                            controlClickListener.clickLogin();
                        }
                    } else if (!isLoginViewVisible) {
                        if (controlClickListener != null) {
                            controlClickListener.onClick();
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
        // Always consumes the event, so touches never pass to windows or views beneath.
        return true;
    }

    /**
     * 靠边动画
     */
    private void anchorToSide() {
        // The window centre is compared with half the screen width, and every x branch ends 15 dp
        // from the left or the right edge. Example: screen 1080, view 300, density 3 so gap 45,
        // x=600: centreX=750 > 540, so distanceX = 1080−600−300−45 = 135 and x ends at 735.
        isAnchoring = true;
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        int windowWidth = outSize.x;
        int windowHeight = outSize.y;
        int distanceX;
        int distanceY;
        int centerX = mParams.x + getWidth() / 2;
        int gap = dp2px(15);
        if (centerX <= getWidth() / 2 + gap) {
            distanceX = gap - mParams.x;
        } else if (centerX <= windowWidth / 2) {
            distanceX = gap - mParams.x;
        } else if (centerX < windowWidth - getWidth() / 2 - gap) {
            distanceX = windowWidth - mParams.x - getWidth() - gap;
        } else {
            distanceX = windowWidth - mParams.x - getWidth() - gap;
        }

        // The window moves vertically only when it lies within the gap of the top or bottom edge;
        // otherwise distanceY is 0.
        if (mParams.y < gap) {
            distanceY = gap - mParams.y;
        } else if (mParams.y + getHeight() + gap < windowHeight) {
            distanceY = 0;
        } else {
            distanceY = windowHeight - gap - mParams.y - getHeight();
        }

        // Duration scales with the longer axis: 600 ms for a full screen width, 900 ms for a full
        // height. With the example above, 600×135/1080 = 75 ms; the next line drops the sign of a
        // leftward or upward move.
        int animTime = Math.abs(distanceX) > Math.abs(distanceY) ?
                (int) (600f * distanceX / windowWidth) : (int) (900f * distanceY / windowHeight);
        animTime = Math.abs(animTime);

        post(new AnchorAnimRunnable(animTime, distanceX, distanceY, System.currentTimeMillis()));
    }

    /**
     * The start position is captured at construction, and each run places the window at start plus
     * the interpolated share of the distance until the duration has elapsed.
     */
    private class AnchorAnimRunnable implements Runnable {
        private int animTime;
        private int xDistance;
        private int yDistance;
        private Interpolator interpolator;
        private long currentStartTime;
        private int startX;
        private int startY;

        private AnchorAnimRunnable(int animTime, int xDistance, int yDistance, long currentStartTime) {
            this.animTime = animTime;
            this.currentStartTime = currentStartTime;
            interpolator = new AccelerateDecelerateInterpolator();
            this.xDistance = xDistance;
            this.yDistance = yDistance;
            if (mParams != null) {
                startX = mParams.x;
                startY = mParams.y;
            }
        }

        @Override
        public void run() {
            if (System.currentTimeMillis() < currentStartTime + animTime || mParams == null) {
                // 根据动画完成度的百分比，获取当前动画进度的x,y坐标
                float percent = interpolator.getInterpolation((float) (System.currentTimeMillis() - currentStartTime) / animTime);
                int currentX = (int) (percent * xDistance);
                int currentY = (int) (percent * yDistance);

                if (mParams != null) {
                    mParams.x = startX + currentX;
                    mParams.y = startY + currentY;
                }
                // When not showing, it returns without reposting, so no further frames run.
                if (!isShowing) {
                    return;
                }
                if (mParams != null) {
                    windowManager.updateViewLayout(VideoFloatViewMatch.this, mParams);
                    // The next frame runs in 15 ms, about 66 frames per second.
                    postDelayed(this, 15);
                }
                FloatWindowManager.getInstance().setFloatViewParams(mParams);
            } else {
                // The last frame can stop short because of int truncation or timing, so the window
                // is snapped to the exact target before anchoring ends.
                if (mParams != null && (mParams.x != startX + xDistance
                        || mParams.y != startY + yDistance)) {
                    mParams.x = startX + xDistance;
                    mParams.y = startY + yDistance;
                    windowManager.updateViewLayout(VideoFloatViewMatch.this, mParams);
                }
                isAnchoring = false;
            }
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 15 dp at density 2.75 gives 41.25
     * + 0.5, which becomes 41.
     */
    public int dp2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 手指move的时候，更新小悬浮窗的坐标。
     */
    private void updateViewPosition() {
        // Does nothing until setParams has supplied params.
        if (mParams == null) {
            return;
        }
        // Window origin is the raw finger position minus the grab offset: raw (500,800) grabbed at
        // (40,30) gives (460,770).
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);

        windowManager.updateViewLayout(this, mParams);
    }

}
