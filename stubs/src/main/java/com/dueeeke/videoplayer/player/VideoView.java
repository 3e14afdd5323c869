// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): a player view that plays nothing (decoding is a
// device's work). It keeps url, headers, play and player state, mute, looping, full screen and the
// played time, and tells its controller and OnStateChangeListener of every state change.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IDanmuController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.observable.VideoObservable;

import java.util.Map;

public class VideoView extends FrameLayout implements MediaPlayerControl {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5, STATE_BUFFERING = 6,
            STATE_BUFFERED = 7;
    public static final int PLAYER_NORMAL = 10, PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private String mUrl, mDefinition;
    private Map<String, String> mHeaders;
    private int mPlayState = STATE_IDLE, mPlayerState = PLAYER_NORMAL;
    private boolean mMute, mLooping;
    private long mPosition, mSkip, mPlayingSince;
    private BaseVideoController mController;
    private OnStateChangeListener mListener;
    private PlayerFactory mFactory;
    private final VideoObservable mObservable = new VideoObservable();
    private final ImageView mBgView;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgView = new ImageView(context);
        mBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mBgView, new LayoutParams(-1, -1));
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public String getmUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setPlayerFactory(PlayerFactory factory) {
        mFactory = factory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller == null) return;
        if (controller.getParent() != null) ((ViewGroup) controller.getParent()).removeView(controller);
        addView(controller, new LayoutParams(-1, -1));
        controller.setMediaPlayer(this, mObservable, this instanceof IDanmuController ? (IDanmuController) this : null);
    }

    public BaseVideoController getVideoController() {
        return mController;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    /** Starts from idle (through preparing and prepared), or resumes when paused. No url is an error. */
    @Override
    public void start() {
        if (mPlayState == STATE_PAUSED) {
            play();
        } else if (!isPlaying()) {
            if (TextUtils.isEmpty(mUrl)) {
                setPlayState(STATE_ERROR);
                return;
            }
            mPosition = mSkip;
            mSkip = 0;
            setPlayState(STATE_PREPARING);
            // PREPARING and PREPARED are set back to back here; in DKPlayer PREPARED follows
            // later, when the decoder reports it, and playing starts only after that.
            setPlayState(STATE_PREPARED);
            play();
        }
    }

    private void play() {
        mPlayingSince = SystemClock.elapsedRealtime();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPosition = getCurrentPosition();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mPlayState == STATE_PAUSED) play();
    }

    public void release() {
        mPosition = 0;
        if (mPlayState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    /** Plays again from the start, or from the current position. */
    @Override
    public void replay(boolean resetPosition) {
        mSkip = resetPosition ? 0 : getCurrentPosition();
        mPlayState = STATE_IDLE;
        start();
    }

    @Override
    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING || mPlayState == STATE_BUFFERING || mPlayState == STATE_BUFFERED;
    }

    /** Nothing is decoded, so the length is unknown, as for a live stream. */
    @Override
    public long getDuration() {
        return 0;
    }

    /** Time played so far (from the skip position), counted while in the playing state. */
    @Override
    public long getCurrentPosition() {
        return mPosition + (isPlaying() ? SystemClock.elapsedRealtime() - mPlayingSince : 0);
    }

    /** Moves the played position to pos (ms): at once while playing or paused, else from the next start. */
    @Override
    public void seekTo(long pos) {
        if (isPlaying()) mPlayingSince = SystemClock.elapsedRealtime();
        if (isPlaying() || mPlayState == STATE_PAUSED) mPosition = pos;
        else mSkip = pos;
    }

    public int getBufferedPercentage() {
        // Always 0 here; DKPlayer reports the share the decoder has buffered.
        return 0;
    }

    public void skipPositionWhenPlay(long position) {
        mSkip = position;
    }

    public void setLooping(boolean looping) {
        // Only stored here; DKPlayer hands it to the decoder so the media restarts at its end.
        mLooping = looping;
    }

    @Override
    public boolean isMute() {
        return mMute;
    }

    @Override
    public void setMute(boolean mute) {
        // Only stored here; DKPlayer also sets the decoder's volume to 0 or back to full.
        mMute = mute;
    }

    @Override
    public boolean isFullScreen() {
        return mPlayerState == PLAYER_FULL_SCREEN;
    }

    @Override
    public void startFullScreen() {
        // Only the state changes here; DKPlayer also moves the view into the activity's decor view
        // and hides the system bars.
        if (!isFullScreen()) setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (isFullScreen()) setPlayerState(PLAYER_NORMAL);
    }

    public int getCurrentPlayState() {
        return mPlayState;
    }

    public int getCurrentPlayerState() {
        return mPlayerState;
    }

    protected void setPlayState(int playState) {
        mPlayState = playState;
        if (mController != null) mController.setPlayState(playState);
        if (mListener != null) mListener.onPlayStateChanged(playState);
    }

    protected void setPlayerState(int playerState) {
        mPlayerState = playerState;
        if (mController != null) mController.setPlayerState(playerState);
        if (mListener != null) mListener.onPlayerStateChanged(playerState);
    }

    /** The picture shown behind the (absent) video. */
    public ImageView getVideoBgView() {
        return mBgView;
    }

    /** Lays a view over the video, under the controller. */
    public void addMask(View mask) {
        addView(mask, 1, new LayoutParams(-1, -1));
    }

    public String getDefinitionName() {
        return mDefinition;
    }

    /** Keeps the definition name and tells the observers (the controls that show it). */
    public void setDefinitionName(String definition) {
        mDefinition = definition;
        mObservable.onDefinitionChange(definition);
    }
}
