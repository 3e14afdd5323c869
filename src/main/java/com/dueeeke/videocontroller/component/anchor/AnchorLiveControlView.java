/*
 * A live-stream control overlay that switches between portrait and landscape control rows and
 * sends play/pause, replay, fullscreen, danmu and settings actions to the attached ControlWrapper.
 * It also shows the current definition label. attach must run before any click or state callback,
 * because those paths use the wrapper directly. The danmu mode is 0 for partial, 1 for all and 2
 * for off; it lives in the danmu ImageView's tag, is saved under "key_danmu_swictch" and is
 * restored on attach. Play state decides whether the overlay and centre button are visible. Player
 * state picks the layout row and notifies the orientation listener.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.R;

import com.ralnoria.util.ToastUtils;
import com.dueeeke.videocontroller.constant.PlayerConstant;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.IDanmuSettingComponent;
import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;

import java.lang.ref.WeakReference;

public class AnchorLiveControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener, IDanmuSettingComponent{

    private ControlWrapper mControlWrapper;
    private LinearLayout layoutPortrait;
    private LinearLayout layoutLandscaop;
    private ImageView mFullScreen;
    private TextView tvOnlineNun;
    private ImageView ivDanmu;
    private ImageView ivRefresh;
    private ImageView ivRefresh2;
    private ImageView ivSetting;
    private RelativeLayout mBottomContainer;
    private ImageView mPlayButton;
    private ImageView centerPlayBt;

    private FrameLayout resolutionFl;
    private TextView resolutionTv;

    private ScreenOrientationChangeListener screenOrientationChangeListener;

    private ImageView ivEmoji;
    private TextView tvText;
    private View.OnClickListener emojiListener;
    private View.OnClickListener keyBoardListener;


    /**
     * Static, so it holds no hidden reference to the enclosing view. Only the definition callback
     * is overridden, and it writes the new definition into the resolution label.
     */
    private static class WeakObserver extends VideoObserver {

        private WeakReference<AnchorLiveControlView> res;

        public WeakObserver(WeakReference<AnchorLiveControlView> res){
            this.res = res;
        }

        @Override
        public void onDefinitionChange(String definition) {
            // The observer holds this view only weakly, so registering it does not keep the view
            // alive; the view and its resolution label are both null-checked before use.
            AnchorLiveControlView view = res.get();
            if (view != null && view.resolutionTv != null){
                view.resolutionTv.setText(definition == null ? "" : definition);
            }
        }
    }

    public AnchorLiveControlView(Context context) {
        this(context, null);
    }

    public AnchorLiveControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorLiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The overlay starts hidden. Only STATE_PLAYING in onPlayStateChanged, or show() /
        // unlocking, makes it visible.
        setVisibility(View.GONE);
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_live_control_view_layout, this, true);
        layoutLandscaop = findViewById(R.id.layout_landscape);
        layoutPortrait = findViewById(R.id.layout_portrait);
        mFullScreen = findViewById(R.id.fullscreen);
        tvOnlineNun = findViewById(R.id.tv_online_num);
        ivDanmu = findViewById(R.id.iv_danmu);
        ivDanmu.setOnClickListener(this);
        ivRefresh = findViewById(R.id.iv_refresh);
        ivRefresh2 = findViewById(R.id.iv_refresh2);
        ivSetting = findViewById(R.id.iv_setting);
        mFullScreen.setOnClickListener(this);
        mBottomContainer = findViewById(R.id.bottom_container);
        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);
        centerPlayBt = findViewById(R.id.iv_play_center);
        centerPlayBt.setOnClickListener(this);
        // The resolution container gets no listener here; callers reach it through
        // getResolutionFl.
        resolutionFl = (FrameLayout) findViewById(R.id.fl_controller_resolution);
        resolutionTv = (TextView) findViewById(R.id.tv_controller_resolution);

        ivEmoji = findViewById(R.id.iv_emoji);
        ivEmoji.setOnClickListener(this);
        tvText = findViewById(R.id.tv_text);
        tvText.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivRefresh2.setOnClickListener(this);
        ivSetting.setOnClickListener(this);

    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        if (mControlWrapper !=null){
            // Each attach call registers a new observer with the wrapper.
            mControlWrapper.registerObsever(new WeakObserver(new WeakReference<>(this)));
            if (ivDanmu!=null) {
                // Restoring through initDanmuStyle also applies the saved mode to the wrapper
                // (show or hide danmu, max lines) and writes the preference back.
                int swictch = SharedPreferenceUtil.getInstance(getContext()).getInt("key_danmu_swictch");
                initDanmuStyle(ivDanmu,swictch);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show(Animation anim) {
        // Acts only on a GONE view, so repeated show calls don't restart the animation; hide
        // mirrors this for VISIBLE.
        if (getVisibility() == GONE){
            setVisibility(VISIBLE);
            if (anim != null){
                startAnimation(anim);
            }
        }
    }

    @Override
    public void hide(Animation anim) {
        if (getVisibility() == VISIBLE){
            setVisibility(GONE);
            if (anim != null){
                startAnimation(anim);
            }
        }
    }

    /**
     * Progress updates are ignored; this overlay has no seek bar.
     */
    @Override
    public void setProgress(int duration, int position) {}

    @Override
    public void onPlayStateChanged(int playState) {
        // The centre button is hidden while preparing or buffering. For any other state it is
        // shown unless in fullscreen, e.g. STATE_PAUSED in portrait leaves it visible.
        if (playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_PREPARING){
            if (centerPlayBt.getVisibility() == View.VISIBLE)
                centerPlayBt.setVisibility(GONE);
        }else if (!mControlWrapper.isFullScreen()){
            centerPlayBt.setVisibility(View.VISIBLE);
        }
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            // State value 8 is treated like the listed states and hides the whole overlay.
            case 8:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                setVisibility(VISIBLE);
                // The overlay is made visible first, then the wrapper is asked to show its inner
                // controls.
                mControlWrapper.showInner();
                setPlayBtStatu(true);
                break;
            case VideoView.STATE_PAUSED:
                setPlayBtStatu(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // While buffering, the play buttons follow the player's actual isPlaying result
                // rather than a fixed value.
                setPlayBtStatu(mControlWrapper.isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only normal and fullscreen are handled; any other player state leaves the layout as it
        // is.
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                mFullScreen.setSelected(false);
                layoutPortrait.setVisibility(VISIBLE);
                layoutLandscaop.setVisibility(GONE);
                centerPlayBt.setVisibility(VISIBLE);
                ivRefresh2.setVisibility(VISIBLE);
                if (screenOrientationChangeListener!=null){
                    screenOrientationChangeListener.onChange(false);
                }
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                mFullScreen.setSelected(true);
                layoutPortrait.setVisibility(GONE);
                layoutLandscaop.setVisibility(VISIBLE);
                centerPlayBt.setVisibility(GONE);
                ivRefresh2.setVisibility(GONE);
                if (screenOrientationChangeListener!=null){
                    screenOrientationChangeListener.onChange(true);
                }
                break;
        }
    }

    @Override
    public void adjustView(int type, int orientation) {
        // Type 1 clears the bottom bar's padding. Types 0 and 8 apply dp_26 on the left and right.
        // Any other type leaves the padding unchanged.
        if (type == 1) {
            mBottomContainer.setPadding(0, 0, 0, 0);
        } else if (type == 0) {
            int padding = (int) getResources().getDimension(R.dimen.dp_26);
            mBottomContainer.setPadding(padding, 0, padding, 0);
        } else if (type == 8) {
            int padding = (int) getResources().getDimension(R.dimen.dp_26);
            mBottomContainer.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void showSetting(boolean s) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the overlay and unlocking shows it, both without animation.
        if (isLocked) {
            hide(null);
        } else {
            show(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The branches are chosen by view id. Whichever runs, the fade-out timer is restarted at
        // the end.
        int i = v.getId();
        if (i == R.id.fullscreen) {
            toggleFullScreen();
        } else if (i == R.id.iv_play || i == R.id.iv_play_center) {
            mControlWrapper.togglePlay();
        }
        else if (i == R.id.iv_refresh || i == R.id.iv_refresh2) {
            mControlWrapper.replay(true);
        }
        else if (i==R.id.iv_danmu){
            // cycles partial (0) -> all (1) -> off (2) -> partial (0)
            try {
                // The mode comes from the icon's tag, and a null tag counts as partial (0). A tag
                // that isn't an Integer throws ClassCastException, which the catch below absorbs.
                Integer tag = (Integer) v.getTag();
                // For example, tag 0 switches to mode 1 and shows the danmu-opened toast.
                if (tag==null||tag==0){
                    setDanmuByTag((ImageView) v,1);
                    ToastUtils.showToast(PlayerConstant.Had_Open_DanMu);
                }else    if (tag==1){
                    setDanmuByTag((ImageView) v,2);
                    ToastUtils.showToast(PlayerConstant.Had_Close_DanMu);
                }else    if (tag==2){
                    setDanmuByTag((ImageView) v,0);
                    ToastUtils.showToast(PlayerConstant.Had_Open_Simple_DanMu);
                }
            }catch (Exception e) { e.printStackTrace(); }

        }else if (i==R.id.iv_setting){
            // Inner controls are hidden before the danmu settings panel opens.
            mControlWrapper.hideInner();
            mControlWrapper.showDanmuSetting(true);
        }
        else if (i==R.id.iv_emoji){
            // Inner controls are hidden only when a listener is set; otherwise the click just
            // restarts the fade-out.
            if (emojiListener!=null) {
                emojiListener.onClick(v);
                mControlWrapper.hideInner();
            }
        }
        else if (i==R.id.tv_text){
            if (keyBoardListener!=null) {
                keyBoardListener.onClick(v);
                mControlWrapper.hideInner();
            }
        }
        // Runs after every click, including ids that match no branch.
        mControlWrapper.startFadeOut();
    }

    private void toggleFullScreen() {
        // The view's context may not be an Activity itself, so the Activity is looked up from it
        // before the wrapper toggles fullscreen.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }

    /**
     * Used for user clicks: it applies the mode and then reports it to the wrapper. The incoming
     * onDanmuStateChange callback calls only initDanmuStyle, so a state pushed in from outside is
     * not echoed back.
     */
    private void setDanmuByTag(ImageView iv,Integer tag){
        initDanmuStyle(iv, tag);
        mControlWrapper.onDanmuStateChange(tag==null?0:tag);
    }

    /**
     * Sets the icon, tells the wrapper to show or hide danmu and its line limit, stores the mode
     * in the tag, then saves the tag. The per-mode line limits are noted below.
     */
    private void initDanmuStyle(ImageView iv, Integer tag){
        try {
            if (tag==null||tag==0){// partial danmu, limited to two lines
                iv.setImageResource(R.drawable.ic_danmu_part);
                mControlWrapper.showDanmu();
                mControlWrapper.setDanmuMaxLines(2);
                iv.setTag(0);
            }else    if (tag==1){// all danmu, no line limit
                iv.setImageResource(R.drawable.ic_danmu_open);
                mControlWrapper.showDanmu();
                mControlWrapper.setDanmuMaxLines(0);
                iv.setTag(1);
            }else    if (tag==2){// danmu hidden
                iv.setImageResource(R.drawable.ic_danmu_close);
                mControlWrapper.hideDanmu();
                iv.setTag(2);
            }
            // Saving the tag just set is what lets the next attach restore the same mode.
            SharedPreferenceUtil.getInstance(getContext()).putInt("key_danmu_swictch",((Integer) iv.getTag()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the online-count label so the caller can fill in the number.
     */
    public TextView getFollowCountView() {
        return tvOnlineNun;
    }

    /**
     * Both play buttons share one selected state, which is true while playing.
     */
    private void setPlayBtStatu(boolean isSelected){
        centerPlayBt.setSelected(isSelected);
        mPlayButton.setSelected(isSelected);
    }

    @Override
    public void onDanmuStateChange(int state) {
        // Applies a mode pushed from the wrapper, without calling back into it.
        if (ivDanmu!=null)
            initDanmuStyle(ivDanmu,state);
    }

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener screenOrientationChangeListener){
        this.screenOrientationChangeListener = screenOrientationChangeListener;
    }

    public void setOnEmojiBtListener(View.OnClickListener l){
        emojiListener = l;
    }
    public void setOnKeyboardListner(View.OnClickListener l){
        keyBoardListener = l;
    }

    public FrameLayout getResolutionFl() {
        return resolutionFl;
    }

    /**
     * isLandscape is true when the player enters fullscreen and false when it returns to normal.
     */
    public interface ScreenOrientationChangeListener{
        void onChange(boolean isLandscape);
    }
}
