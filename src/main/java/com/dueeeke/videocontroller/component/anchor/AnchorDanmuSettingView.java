/*
 * A danmu settings panel with three controls: a text-size radio group, a display-style radio group
 * and an alpha seek bar. Each change is pushed to the ControlWrapper and stored through
 * SharedPreferenceUtil. When playback enters preparing, the stored values are loaded back into the
 * controls, and where a value differs, the control's listener applies it again. Listeners are
 * installed by init, which only attach calls. The panel opens through showSetting(true), closes
 * when tapped outside its content, and is hidden by most play states; onPlayerStateChanged resizes
 * it for normal or full-screen mode.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IDanmuSettingComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;

/**
 * 弹幕设置控制栏
 *
 */
public class AnchorDanmuSettingView extends FrameLayout implements IDanmuSettingComponent {

    /**
     * The container whose width and padding change with player mode and orientation.
     */
    private LinearLayout mTitleContainer;
    private ControlWrapper mControlWrapper;
    private RadioGroup radioGroup;
    private RadioGroup rgDanmuStyle;
    /**
     * The style row, visible only in full-screen mode.
     */
    private ViewGroup layoutDanmuStyle;
    private SeekBar seekBar;
    private TextView tvProgress;
    private ViewGroup layoutContent;

    /**
     * All three constructors do the same setup. The panel starts GONE.
     */
    public AnchorDanmuSettingView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_danmu_setting_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutContent = findViewById(R.id.layout_conente);
        layoutDanmuStyle= findViewById(R.id.layout_danmu_style);
        seekBar = findViewById(R.id.seekBar);
        radioGroup = findViewById(R.id.radio_group);
        rgDanmuStyle = findViewById(R.id.radio_group_style);
        tvProgress = findViewById(R.id.tv_progress);
        // Tapping the panel's own background closes it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
            }
        });
        // This empty listener makes the content clickable, so taps on it are consumed there.
        // Without it they would reach the panel's listener and close the panel.
        layoutContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public AnchorDanmuSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_danmu_setting_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutContent = findViewById(R.id.layout_conente);
        layoutDanmuStyle= findViewById(R.id.layout_danmu_style);
        seekBar = findViewById(R.id.seekBar);
        radioGroup = findViewById(R.id.radio_group);
        rgDanmuStyle = findViewById(R.id.radio_group_style);
        tvProgress = findViewById(R.id.tv_progress);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
            }
        });
        layoutContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public AnchorDanmuSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_danmu_setting_view_layout, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutContent = findViewById(R.id.layout_conente);
        layoutDanmuStyle= findViewById(R.id.layout_danmu_style);
        seekBar = findViewById(R.id.seekBar);
        radioGroup = findViewById(R.id.radio_group);
        rgDanmuStyle = findViewById(R.id.radio_group_style);
        tvProgress = findViewById(R.id.tv_progress);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
            }
        });
        layoutContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Called from attach. Every handler here dereferences mControlWrapper.
     */
    private void init() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                // Stored index per button: rb_01 gives 9sp and index 1, rb_02 gives 12sp and index
                // 0, rb_03 gives 15sp and index 2. setTextSize maps the index back. When no button
                // is checked, the size is left unchanged and 0 is stored.
                int index = 0;
                if (checkedRadioButtonId == R.id.rb_01) {
                    mControlWrapper.setDanmuTextSize(PlayerUtils.sp2px(getContext(), 9));
                    index = 1;
                } else if (checkedRadioButtonId == R.id.rb_02) {
                    mControlWrapper.setDanmuTextSize(PlayerUtils.sp2px(getContext(), 12));
                } else if (checkedRadioButtonId == R.id.rb_03) {
                    mControlWrapper.setDanmuTextSize(PlayerUtils.sp2px(getContext(), 15));
                    index = 2;
                }
                // Runs on every change, including changes made by setTextSize when restoring.
                SharedPreferenceUtil.getInstance(getContext()).putInt("key_danmu_text_size", index);
            }
        });
        rgDanmuStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                // Button-to-tag mapping: rb_style_01 gives tag 2, rb_style_02 gives tag 0 and
                // rb_style_03 gives tag 1. initDanmuStyle is the inverse.
                if (checkedRadioButtonId == R.id.rb_style_01) {
                    setDanmuByTag(2);
                } else if (checkedRadioButtonId == R.id.rb_style_02) {
                    setDanmuByTag(0);
                } else if (checkedRadioButtonId == R.id.rb_style_03) {
                    setDanmuByTag(1);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Alpha is stored only when a drag ends, while onProgressChanged applies every
                // step. Progress set from code is therefore applied but not stored again here.
                SharedPreferenceUtil.getInstance(getContext()).putInt("key_danmu_alpha", seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The label shows the raw progress, and the wrapper gets its complement. For
                // example, progress 30 gives the label "30%" and an alpha of (100-30)/100 = 0.7.
                tvProgress.setText(i+"%");
                mControlWrapper.setDanmuAlpha((100-i) * 1.0f / 100);
            }
        });

    }

    private void setDanmuByTag(int tag){
        try{
            if(tag==0){
                mControlWrapper.showDanmu();
                mControlWrapper.setDanmuMaxLines(2);
            }else if(tag==1){
                mControlWrapper.showDanmu();
                mControlWrapper.setDanmuMaxLines(0);
            }else if(tag==2){
                mControlWrapper.hideDanmu();
            }
            // The tag is stored under "key_danmu_swictch", which is read back at preparing, and
            // then reported through onDanmuStateChange. An exception in any step is printed, and
            // the steps after it are skipped.
            SharedPreferenceUtil.getInstance(getContext()).putInt("key_danmu_swictch", tag);
            mControlWrapper.onDanmuStateChange(tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Each attach calls init, which installs fresh listeners bound to the wrapper just set.
        mControlWrapper = controlWrapper;
        init();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show(Animation anim) {

    }

    @Override
    public void hide(Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 安装配置
        if (playState == VideoView.STATE_PREPARING) {
            // Restores the three stored settings into the controls on every preparing state.
            int danmuTextSize = SharedPreferenceUtil.getInstance(getContext()).getInt("key_danmu_text_size");
            setTextSize(danmuTextSize);

            int danmuAlpha = SharedPreferenceUtil.getInstance(getContext()).getInt("key_danmu_alpha");
            // When the stored value differs from the current progress, setProgress fires
            // onProgressChanged, which updates the label and alpha.
            seekBar.setProgress(danmuAlpha);

            int danmuStyleId = SharedPreferenceUtil.getInstance(getContext()).getInt("key_danmu_swictch");
            initDanmuStyle(danmuStyleId);
        }

        // Playing is not listed, so an open panel stays up during playback. Preparing is listed,
        // so the panel is hidden again right after the restore above.
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case 8:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // 按播放器窗口状态调整设置面板宽度
        if (playerState == VideoView.PLAYER_NORMAL || playerState == VideoView.PLAYER_FULL_SCREEN) {
            try {
                ViewGroup.LayoutParams params = seekBar.getLayoutParams();
                ViewGroup.LayoutParams paramsContainer = mTitleContainer.getLayoutParams();
                // Normal mode uses a full-width container, hides the style row and makes the seek
                // bar 173dp wide. Full screen uses a wrap-content container, shows the style row
                // and makes the seek bar 145dp wide.
                if (playerState == VideoView.PLAYER_NORMAL) {
                    paramsContainer.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutDanmuStyle.setVisibility(GONE);
                    params.width = (int) getResources().getDimension(R.dimen.dp_173);
                } else {
                    layoutDanmuStyle.setVisibility(VISIBLE);
                    paramsContainer.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = (int) getResources().getDimension(R.dimen.dp_145);
                }
                mTitleContainer.setLayoutParams(paramsContainer);
                seekBar.setLayoutParams(params);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void adjustView(int orientation, int barSize) {
        // Landscape pads the left side by barSize, and reverse landscape pads the right side.
        // Other orientations keep the current padding.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mTitleContainer.setPadding(0, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mTitleContainer.setPadding(barSize, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            mTitleContainer.setPadding(0, 0, barSize, 0);
        }
    }

    @Override
    public void showSetting(boolean fromDanmuIcon) {
        // true raises the panel above its siblings and shows it. false hides it.
        if (fromDanmuIcon) {
            bringToFront();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onDanmuStateChange(int type) {
        // 状态改变
        initDanmuStyle(type);
    }

    private void setTextSize(int danmuTextSize) {
        if(radioGroup==null){
            return;
        }
        // 1 checks rb_01 and 2 checks rb_03. Any other value, including 0, checks rb_02, the 12sp
        // size.
        if (danmuTextSize == 1) {
            radioGroup.check(R.id.rb_01);
        } else if (danmuTextSize == 2) {
            radioGroup.check(R.id.rb_03);
        } else {
            radioGroup.check(R.id.rb_02);
        }
    }

    private void initDanmuStyle(int type) {
        if(rgDanmuStyle==null){
            return;
        }
        // 2 checks rb_style_01 and 1 checks rb_style_03. Any other value checks rb_style_02, which
        // is tag 0.
        if (type == 2) {
            rgDanmuStyle.check(R.id.rb_style_01);
        } else if (type == 1) {
            rgDanmuStyle.check(R.id.rb_style_03);
        } else {
            rgDanmuStyle.check(R.id.rb_style_02);
        }
    }
}
