/*
 * Shows the red-packet home panel: either a no-packet message or a countdown for the current
 * packet, along with entry buttons. Each tap goes to the listener as an integer code: 2 for the
 * main button, 1 for the list, 0 for close, and 8 for open, with the packet id when one is known.
 * setTime is meant to be called repeatedly with the remaining time. It switches between the
 * no-packet state, the '秒开' open button and the plain timer, and records which packet a later open
 * tap refers to. Opening also plays a stamp animation, decoded once from an SVGA asset and then
 * cached.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dq17.ballworld.main.manager.LuckyPkgManager;
import com.dq17.ballworld.main.vm.LuckyPkgVM;
import com.zalmebex.sncomponent.loglib.Logan;
import com.zalmebex.sncomponent.svgalib.SVGACallback;
import com.zalmebex.sncomponent.svgalib.SVGADrawable;
import com.zalmebex.sncomponent.svgalib.SVGAImageView;
import com.zalmebex.sncomponent.svgalib.SVGAParser;
import com.zalmebex.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkg;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkgParams;
import com.yb.ballworld.main.R;

/**
 * 红包主界面View
 *
 */
public class LuckyPkgHomeView extends FrameLayout {

    private ImageView btLuckyPkg;
    private ViewGroup layoutHasLuckyPkg;
    private TextView tvNoLuckyPkg, tvTimer, tvLuckPkgList;
    private LuckyPkgManager.OnViewClickListener clickListener;
    private LuckyPkgGuideDialog dialog;
    /**
     * Last packet passed to setTime; while it is null, an open tap sends null params.
     */
    private LuckyPkg luckyPkg;
    private ImageView ivClose;
    private ViewGroup layoutTimer, layoutOpen;
    private TextView tvOpenTime, tvTip;
    private LuckPkgStampAnimView stampAnimView;
    private SVGAImageView svgIvStamp;
    private SVGAParser svgaParser;
    /**
     * Cached once the asset has decoded, so later taps replay it without parsing again.
     */
    private SVGADrawable svgaDrawable;

    public LuckyPkgHomeView(@NonNull Context context) {
        super(context);
        initView(context);
        bindEvent();
    }

    public LuckyPkgHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindEvent();
    }

    public LuckyPkgHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindEvent();
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.lucky_pkg_home_layout, this);
        btLuckyPkg = root.findViewById(R.id.bt_lucky_pkg);
        layoutHasLuckyPkg = root.findViewById(R.id.layout_has_lucky_pkg);
        tvNoLuckyPkg = root.findViewById(R.id.tv_no_lucky_pkg);
        tvTimer = root.findViewById(R.id.tv_timer);
        tvLuckPkgList = root.findViewById(R.id.tv_lucky_pkg_list);
        ivClose = root.findViewById(R.id.iv_close);
        layoutTimer = root.findViewById(R.id.layout_timer);
        layoutOpen = root.findViewById(R.id.layout_open_click);
        tvOpenTime = root.findViewById(R.id.tv_open_time);
        tvTip = root.findViewById(R.id.tv_lucky_pkg_tip);

        stampAnimView = findViewById(R.id.stamp_anim_view);
        svgIvStamp = findViewById(R.id.svg_stamp);
        svgaParser = SVGAParser.Companion.shareParser();
    }

    private void bindEvent() {
        btLuckyPkg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(2);
                }
            }
        });
        tvLuckPkgList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(1);
                }
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(0);
                }
            }
        });
        tvTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused; a tap while it is showing is
                // ignored.
                if (dialog == null) {
                    dialog = new LuckyPkgGuideDialog(getContext());
                }
                if (dialog.isShowing()) {
                    return;
                }
                dialog.show();
            }
        });
        layoutOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if (luckyPkg != null) {
                        LuckyPkgParams params = new LuckyPkgParams();
                        params.setLuckyPkgId(luckyPkg.getId());
                        clickListener.onClick(8, params);
                    } else {
                        clickListener.onClick(8, null);
                    }
                }
                // The stamp animation plays whether or not a listener is set.
                playSvgStampAnim();
            }
        });
    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 显示当前View
     *
     * @param isHasLuckyPkg 是否有红包
     */
    public void show(boolean isHasLuckyPkg) {
        // The panel is always made visible; the flag decides between the packet content and the
        // empty message.
        setVisibility(VISIBLE);
        // 有红包
        if (isHasLuckyPkg) {
            layoutHasLuckyPkg.setVisibility(VISIBLE);
            tvNoLuckyPkg.setVisibility(GONE);
            tvLuckPkgList.setVisibility(VISIBLE);
            return;
        }
        // 无红包
        layoutHasLuckyPkg.setVisibility(GONE);
        tvNoLuckyPkg.setVisibility(VISIBLE);
        tvLuckPkgList.setVisibility(GONE);
    }

    /**
     * 设置倒计时
     */
    public void setTime(long time, LuckyPkg luckyPkg, int status) {
        // The timer text is replaced only when formatTime returns something, so an empty result
        // leaves the previous value on screen.
        String timestamp = LuckyPkgVM.formatTime(time);
        if (!TextUtils.isEmpty(timestamp)) {
            tvTimer.setText(timestamp);
        }
        // The packet layout is shown first, and the first branch below may hide it again.
        layoutHasLuckyPkg.setVisibility(VISIBLE);
        tvNoLuckyPkg.setVisibility(GONE);
        // Time is in milliseconds. Under 1000 with status 1, the panel switches to the no-packet
        // state. Under 11000, it shows the open button, so 7500 gives 7秒开. Otherwise it shows the
        // plain countdown. With a status other than 1, a value under 1000 reaches the second
        // branch and reads 0秒开.
        if (time < 1000 && status == 1) {
            layoutHasLuckyPkg.setVisibility(GONE);
            tvNoLuckyPkg.setVisibility(VISIBLE);
            tvLuckPkgList.setVisibility(GONE);
            btLuckyPkg.setSelected(false);
        } else if (time < 11000L) {
            tvOpenTime.setText((time / 1000) + "秒开");
            layoutOpen.setVisibility(VISIBLE);
            layoutTimer.setVisibility(GONE);
            tvLuckPkgList.setVisibility(VISIBLE);
            // The main button is selected only while the open button is showing.
            btLuckyPkg.setSelected(true);
        } else {
            layoutOpen.setVisibility(GONE);
            layoutTimer.setVisibility(VISIBLE);
            tvLuckPkgList.setVisibility(VISIBLE);
            btLuckyPkg.setSelected(false);
        }
        // Stored after the view update so that the next open tap reports this packet's id.
        this.luckyPkg = luckyPkg;
    }

    public void setTipVisibility(int visibility) {
        if (tvTip != null) {
            tvTip.setVisibility(visibility);
        }
    }

    public void playSvgStampAnim() {
        if (svgaParser == null) {
            return;
        }
        // The first call decodes the asset asynchronously, and onComplete caches the drawable and
        // plays it. On onError the drawable stays null, so the next call tries decoding again.
        if (svgaDrawable == null) {
            try {
                svgaParser.decodeFromAssets("svga_red_packet_stamp.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        Logan.w2("redPacket stamp svg play error");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoParams) {
                        svgaDrawable = new SVGADrawable(videoParams);
                        playSvgAnim();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.w2("decode redPacket stamp svg assets error: " + e.getMessage());
            }
        } else {
            playSvgAnim();
        }
    }

    private void playSvgAnim() {
        //播放盖章动画
        stampAnimView.showAnimationView();
        // The stamp view is triggered on every call, but the SVGA animation is not restarted while
        // it is still running.
        if (svgIvStamp.isAnimating()) {
            return;
        }
        svgIvStamp.setImageDrawable(svgaDrawable);
        svgIvStamp.setVisibility(VISIBLE);
        svgIvStamp.closeLoops();
        svgIvStamp.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (svgIvStamp != null) {
                    // Made invisible when finished, keeping its layout space, until the next play
                    // shows it again.
                    svgIvStamp.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        svgIvStamp.startAnimation();
    }
}
