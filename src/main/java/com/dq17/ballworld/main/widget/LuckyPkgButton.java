/*
 * A compound red-packet widget that inflates its own layout and holds a countdown label, a close
 * hint, a clickable mask and an SVGA opening animation. The owner calls setTime with the remaining
 * milliseconds. setTime hides the label once under a second remains and plays the opening
 * animation when the whole-second count is 3. The animation is decoded from assets on first use
 * and cached, so later plays reuse the decoded drawable. Tapping the hint hides the packet and
 * records isClose so callers can respect it.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dq17.ballworld.main.vm.LuckyPkgVM;
import com.zalmebex.sncomponent.loglib.Logan;
import com.zalmebex.sncomponent.svgalib.SVGACallback;
import com.zalmebex.sncomponent.svgalib.SVGADrawable;
import com.zalmebex.sncomponent.svgalib.SVGAImageView;
import com.zalmebex.sncomponent.svgalib.SVGAParser;
import com.zalmebex.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.main.R;

public class LuckyPkgButton extends RelativeLayout {
    /**
     * Context stored before initView, which inflates the layout with it.
     */
    private Context mContext;
    private ImageView ivHint;
    private TextView tvTime;
    private View view; //遮罩mask
    private boolean isClose; //true表示用户手动关了
    private OnViewClickListener onClickListener;
    private ViewGroup rlRedPacket;
    private ImageView ivRedPacket;

    private SVGAParser svgaParser;
    /**
     * The cached decoded animation; it stays null until the first decode succeeds.
     */
    private SVGADrawable svgaDrawable;
    private SVGAImageView svgIvOpen; //svga的view

    public LuckyPkgButton(Context context) {
        this(context,null);
    }

    public LuckyPkgButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LuckyPkgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        bindClick();
    }

    private void bindClick() {
        // The hint hides only the packet container and sets isClose; nothing in this class resets
        // isClose to false.
        ivHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isClose = true;
                rlRedPacket.setVisibility(View.GONE);
            }
        });
        // Taps on the mask are forwarded to the external listener and are ignored when none is
        // set.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onClick(v);
                }
            }
        });
    }

    private void initView(){
        // Attaching to this layout makes the inflated children part of this view, which is why the
        // findViewById calls below resolve.
        LayoutInflater.from(mContext).inflate(R.layout.main_red_pack_view,this,true);
        tvTime = findViewById(R.id.tv_red_pack_time);
        ivHint = findViewById(R.id.iv_red_pack_hint);
        rlRedPacket = findViewById(R.id.rl_red_packet);
        ivRedPacket = findViewById(R.id.iv_red_packet);
        view = findViewById(R.id.view);
        svgIvOpen = findViewById(R.id.svg_red_packet_open);
        svgaParser = SVGAParser.Companion.shareParser();
    }

    /**
     * svga播放动画
     */
    public void playSvgOpenAnim(){
        if (svgaParser == null) return;
        // On the first call the decode runs through a callback, and playback starts from
        // onComplete. The return stops playSvgAnim from running with a null drawable. onError only
        // logs, so the drawable stays null and the next call tries decoding again.
        if (svgaDrawable == null){
            try {
                svgaParser.decodeFromAssets("svga_red_packet_open.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaDrawable = new SVGADrawable(videoItem);
                        playSvgAnim();
                    }

                    @Override
                    public void onError() {
                        Logan.w2("redPacket open svg play error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.w2("decode redPacket open svg assets error: "+e.getMessage());
            }
            return;
        }
        playSvgAnim();
    }

    private void playSvgAnim(){
        // Swaps the static packet image for the animation view while the animation plays.
        svgIvOpen.setImageDrawable(svgaDrawable);
        svgIvOpen.setVisibility(View.VISIBLE);
        ivRedPacket.setVisibility(View.GONE);
        svgIvOpen.closeLoops();
        svgIvOpen.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // When the animation finishes, the static packet image is shown again.
                if (svgIvOpen != null){
                    svgIvOpen.setVisibility(View.GONE);
                    ivRedPacket.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        svgIvOpen.startAnimation();
    }

    public View getFilterView(){
        return view;
    }

    public void setTime(long time) {
        // Integer division truncates, so 3999 ms gives 3 and 2999 ms gives 2. Every call with a
        // value from 3000 to 3999 ms therefore starts the animation, including repeated calls
        // within that second.
        long timeS = time / 1000;
        if (timeS == 3) {
            playSvgOpenAnim();
        }
        // Below 1000 ms, and for negative values, timeS is at most 0 and the label is hidden.
        tvTime.setVisibility(timeS > 0 ? View.VISIBLE : View.GONE);
        // formatTime receives the raw milliseconds, not timeS.
        String text = LuckyPkgVM.formatTime(time);
        tvTime.setText(DefaultV.stringV(text));
    }

    public boolean isClose() {
        return isClose;
    }

    public void setRedPacketVisibility(int visibility) {
        // Changing visibility here leaves isClose unchanged.
        rlRedPacket.setVisibility(visibility);
    }

    public void setOnViewClickListener(OnViewClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnViewClickListener{
        void onClick(View view);
    }
}
