/*
 * Hosts a LiveWebview inside a black frame with a back arrow, and switches it between inline
 * display and full-screen landscape. The inner mContainer holds the web view and the arrow. Going
 * full screen moves mContainer out of this view into the activity's content root and sets the
 * window's full-screen flag; leaving moves it back. Sensor readings from the inner orientation
 * listener and the public startFullScreen/stopFullScreen calls both go through the three
 * onOrientation handlers. These share currentOrientation and isFullScreen, request the activity's
 * orientation and report the new state to the registered ScreenOrientationChangeListener.
 */
package com.yb.ballworld.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.yb.ballworld.baselib.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LiveWebViewContainer extends FrameLayout {
    /**
     * 手机方向监听对象
     */
    private MyOrientationEventListener orientationEventListener;
    /**
     * Set only by addLiveWebView after the view is added; removeLiveWebview detaches it but keeps
     * this reference, so getLiveWebView still returns it.
     */
    private LiveWebview contentView;
    public static int PORTRAIT = 1;//竖屏
    public static int LANDSCAPE = 2;//横屏
    public static int REVERSE_LANDSCAPE = 3;//反向横屏
    protected FrameLayout mContainer;
    /**
     * Gates sensor handling in onOrientationChanged and decides whether focus or visibility
     * changes may enable the sensor listener.
     */
    boolean autoRotate = true;//是否开启重力感应，默认开启
    protected Function0<Unit> listener;
    protected Function0<Unit> listener2;
    private ScreenOrientationChangeListener orientationChangeListener;
    private ImageView ivWebBack;

    public LiveWebViewContainer(@NonNull Context context) {
        this(context, null);
    }

    public LiveWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        orientationEventListener = new MyOrientationEventListener(getContext());
        // mContainer is black too, because in full screen it sits in the activity's content root
        // without this view behind it.
        this.setBackgroundColor(0xFF000000);
        //内容和Container分开，切换全屏的时候只切换Container
        mContainer = new FrameLayout(getContext());
        mContainer.setBackgroundColor(0xFF000000);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mContainer, layoutParams);
        ivWebBack = new ImageView(getContext());
        ivWebBack.setImageResource(R.mipmap.ic_arrow_back);
        // Resource dimension resolved to pixels and truncated to int, used as equal padding on all
        // four sides to enlarge the arrow's touch area.
        int pl = (int) getContext().getResources().getDimension(R.dimen.dp_12);
        ivWebBack.setPadding(pl, pl, pl, pl);
        ivWebBack.setScaleType(ImageView.ScaleType.CENTER);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
        mContainer.addView(ivWebBack, layoutParams2);
    }

    /**
     * The arrow gets its click handler only here, so before this is called a tap on it does
     * nothing. In full screen a tap leaves full screen instead of invoking listener2.
     */
    public void setBackListener2(Function0<Unit> listener2) {
        this.listener2 = listener2;
        if (ivWebBack != null) {
            ivWebBack.setOnClickListener(v -> {
                if (isFullScreen) {
                    //全屏状态先退出全屏
                    stopFullScreen();
                } else if (this.listener2 != null) {
                    this.listener2.invoke();
                }
            });
        }
    }

    /**
     * Focus only turns the sensor listener on or off while autoRotate is true; with it false,
     * focus changes leave the listener's state unchanged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (autoRotate) {
            if (hasWindowFocus) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        }
    }

    /**
     * Any non-VISIBLE value, GONE or INVISIBLE, stops sensor callbacks whatever autoRotate is.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (autoRotate) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * 0 means no handler has run yet, so the first handler call never takes its early return for
     * an unchanged orientation.
     */
    private int currentOrientation = 0;
    private boolean isFullScreen = false;


    private boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Last band the sensor reported, starting at PORTRAIT, so a first portrait reading is ignored
     * until the device has left the portrait band.
     */
    private int lastGravityOrientaion = PORTRAIT;

    /**
     * mContainer is taken out of the content root and out of this view before being re-added here,
     * because a view with a parent cannot be added again. Without an Activity context only the
     * flags and state change.
     */
    private void exitFullScreen() {
        isFullScreen = false;
        clearFullScreen(getContext());
        Activity a = null;
        if (getContext() instanceof Activity) {
            a = (Activity) getContext();
        }
        if (a != null) {
            ((ViewGroup) a.findViewById(android.R.id.content)).removeView(mContainer);
            removeView(mContainer);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mContainer, layoutParams);
        }
    }

    /**
     * Mirror of exitFullScreen: mContainer is detached from this view first, then added at full
     * size to the activity's content root so it covers the whole window.
     */
    private void enterFullScreen() {
        isFullScreen = true;
        setFullScreen(getContext());
        Activity a = null;
        if (getContext() instanceof Activity) {
            a = (Activity) getContext();
        }
        if (a != null) {
            removeView(mContainer);
            ViewGroup viewGroup = (ViewGroup) a.findViewById(android.R.id.content);
            viewGroup.removeView(mContainer);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            viewGroup.addView(mContainer, layoutParams);
        }
    }

    /**
     * Portrait request. If the device turned back upright while the player was landscape but not
     * full screen, only the state is recorded. Otherwise, including the first call and any
     * full-screen case, it forces portrait, exits full screen and reports false.
     */
    protected void onOrientationPortrait(final Activity activity) {
        if (activity == null) return;
        if (currentOrientation == PORTRAIT) {
            return;
        }
        if ((currentOrientation == LANDSCAPE || currentOrientation == REVERSE_LANDSCAPE) && !isFullScreen()) {
            currentOrientation = PORTRAIT;
            return;
        } else {
            currentOrientation = PORTRAIT;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            exitFullScreen();
            if (orientationChangeListener != null) {
                orientationChangeListener.onChange(isFullScreen());
            }
        }
    }


    /**
     * Landscape request. Already PORTRAIT while full screen records LANDSCAPE and returns.
     * Otherwise it enters full screen if needed, locks the activity to landscape and reports true.
     */
    protected void onOrientationLandscape(final Activity activity) {
        if (activity == null) return;
        if (currentOrientation == LANDSCAPE) {
            return;
        }
        if (currentOrientation == PORTRAIT && isFullScreen()) {
            currentOrientation = LANDSCAPE;
            return;
        }
        currentOrientation = LANDSCAPE;
        if (!isFullScreen()) {
            enterFullScreen();
        }
        // Requested after the view move, so the rotation happens with mContainer already in the
        // content root.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    /**
     * Same flow as onOrientationLandscape, but it locks the activity to reverse landscape.
     */
    protected void onOrientationReverseLandscape(final Activity activity) {
        if (activity == null) return;
        if (currentOrientation == REVERSE_LANDSCAPE) {
            return;
        }
        if (currentOrientation == PORTRAIT && isFullScreen()) {
            currentOrientation = REVERSE_LANDSCAPE;
            return;
        }
        currentOrientation = REVERSE_LANDSCAPE;
        if (!isFullScreen()) {
            enterFullScreen();
        }
        // As in the other two handlers, the orientationChangeListener callback is made here.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    /**
     * Unwraps appcompat ContextThemeWrapper layers recursively until an AppCompatActivity is
     * found. Any other context type yields null, which makes the full-screen flag helpers no-ops.
     */
    AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }


    /**
     * FLAG_FULLSCREEN hides the status bar; clearFullScreen removes the same flag.
     */
    public void setFullScreen(Context mContext) {
        AppCompatActivity up = getAppCompActivity(mContext);
        if (up != null && up instanceof AppCompatActivity) {
            Window window = up.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void clearFullScreen(Context mContext) {
        AppCompatActivity up = getAppCompActivity(mContext);
        if (up != null && up instanceof AppCompatActivity) {
            Window window = up.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /*设置重力感应旋转是否可用*/
    public void setEnableOrientation(boolean enableOrientation) {
        // Unlike the focus and visibility hooks, this enables the listener immediately, even if
        // the view is hidden or unfocused.
        autoRotate = enableOrientation;
        if (enableOrientation) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }


    /**
     * Goes through onOrientationPortrait, whose full-screen branch requests portrait, moves
     * mContainer back and notifies the listener. If currentOrientation is already PORTRAIT that
     * handler returns before doing so.
     */
    public void stopFullScreen() {
        if (isFullScreen()) {
            Activity a = null;
            if (getContext() instanceof Activity) {
                a = (Activity) getContext();
            }
            if (a != null) {
                onOrientationPortrait(a);
            }
        }
    }

    /**
     * Goes through onOrientationLandscape, so it also locks the activity to landscape. If
     * currentOrientation is already LANDSCAPE that handler returns without entering full screen.
     */
    public void startFullScreen() {
        if (!isFullScreen()) {
            Activity a = null;
            if (getContext() instanceof Activity) {
                a = (Activity) getContext();
            }
            if (a != null) {
                onOrientationLandscape(a);
            }
        }
    }

    /**
     * onChange receives isFullScreen after a handler has run: true after entering landscape full
     * screen, false after returning to portrait.
     */
    public static interface ScreenOrientationChangeListener {
        void onChange(boolean isLandScreen);
    }

    //横竖屏切换监听
    public void setOnScreenOrientationListener(ScreenOrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    public LiveWebview getLiveWebView() {
        return contentView;
    }

    /**
     * A null argument is ignored. Any previous web view is detached before the new one is added.
     */
    public void addLiveWebView(LiveWebview contentView) {
        if (contentView == null) return;
        try {
            removeLiveWebview();
            if (mContainer != null) {
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mContainer.addView(contentView, layoutParams);
                if (ivWebBack != null) {
                    // Children draw in order, so the arrow is moved to the end to stay above the
                    // newly added web view.
                    ivWebBack.bringToFront();
                }
            }
            // Not reached if addView throws, for example IllegalStateException when the web view
            // already has a parent, so the reference keeps its old value.
            this.contentView = contentView;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeLiveWebview() {
        if (mContainer != null && contentView != null) {
            mContainer.removeView(contentView);
        }
    }

    /**
     * orientation 可取值范围 0-359，手机顶部朝上的默认方向为 0，之后正向旋转（指的是从 0 到 90 变大，而不是旋转后的方向）
     * 具体角度参考值如下:<br>
     * gravity_up = 0;<br>
     * gravity_left = 90;<br>
     * gravity_upside_down = 180;<br>
     * gravity_right = 270;
     */
    private class MyOrientationEventListener extends OrientationEventListener {
        private Context myContext;


        public MyOrientationEventListener(Context context) {
            super(context);
            myContext = context;
        }

        /**
         * Only angles of 330 and above, 250 to 290, and 60 to 100 act. Readings in the gaps,
         * including 0 to 59 and ORIENTATION_UNKNOWN (-1) when the device lies flat, keep the
         * current state.
         */
        @Override
        public void onOrientationChanged(int orientation) {
            if (!autoRotate) return;
            Activity activity = null;
            if (myContext instanceof Activity) {
                activity = (Activity) myContext;
            }
            // Each band fires its handler only on entry, because lastGravityOrientaion is updated
            // first. For example, readings of 270 then 280 call onOrientationLandscape once. A
            // non-Activity context passes null, which every handler ignores.
            if (orientation >= 330) {
                if (lastGravityOrientaion != PORTRAIT) {
                    lastGravityOrientaion = PORTRAIT;
                    onOrientationPortrait(activity);
                }
            } else if (orientation >= 250 && orientation <= 290) {
                if (lastGravityOrientaion != LANDSCAPE) {
                    lastGravityOrientaion = LANDSCAPE;
                    onOrientationLandscape(activity);
                }
            } else if (orientation >= 60 && orientation <= 100) {
                if (lastGravityOrientaion != REVERSE_LANDSCAPE) {
                    lastGravityOrientaion = REVERSE_LANDSCAPE;
                    onOrientationReverseLandscape(activity);
                }
            }
        }
    }

}
