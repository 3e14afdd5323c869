/*
 * Full-screen gift dialog for registration rewards, with a gift list page, a "not available" tip
 * page and an overlay for a received prize. Callers normally use showRegisterFromLive, which shows
 * the dialog so onCreate binds the views, then applies the login-dependent layout and fills the
 * list. updateUI and onGetGiftSuccess refresh the shared mList that backs the adapter, and
 * showReceiveGift picks an SVGA, GIF or static image for the prize. Gift-button clicks and the
 * register button are both reported through OnGetBtClickListener, with null meaning no specific
 * gift. Every other button is handled in onClick by switching page visibility, opening the details
 * page or dismissing.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.gift.RegisterListAdapter;
import com.zalmebex.sncomponent.loglib.Logan;
import com.zalmebex.sncomponent.svgalib.SVGADrawable;
import com.zalmebex.sncomponent.svgalib.SVGAImageView;
import com.zalmebex.sncomponent.svgalib.SVGAParser;
import com.zalmebex.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AnchorRegisterGiftDialog extends Dialog implements View.OnClickListener {
    private FrameLayout giftsLayout, frameRecevice;
    private RelativeLayout rlReceiveNot, rlGiftType;
    /**
     * giftAnimIv loops the bundled asset animation, while svgReceive plays a prize animation
     * downloaded from the gift's URL.
     */
    private SVGAImageView giftAnimIv, svgReceive;
    private ImageView ivReceive;
    private TextView tvReceiveHint, tvRegister;
    private RecyclerView rvGift;
    private FrameLayout receiveNotLayout;
    private RegisterListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear and
     * addAll) and never reassigned.
     */
    private List<LoginGift> mList = new ArrayList<>();

    private OnGetBtClickListener getBtClickListener;
    private SVGAParser svgaParser;

    public AnchorRegisterGiftDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_gift);
        // Exceptions during setup are printed and swallowed, leaving any views not yet bound as
        // null.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both dimensions are MATCH_PARENT, so the window covers the whole screen.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        giftAnimIv = findViewById(R.id.svg_gift_anim);
        ImageView ivBack = findViewById(R.id.iv_activities_back);

        svgaParser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(AppContext.getAppContext());

        frameRecevice = findViewById(R.id.frame_receive);
        svgReceive = findViewById(R.id.svg_receive);
        ivReceive = findViewById(R.id.iv_receive);
        rlReceiveNot = findViewById(R.id.rl_receive_not);
        rlGiftType = findViewById(R.id.rl_register_gift_type);

        giftsLayout = findViewById(R.id.frame_has_gift_list_layout);
        tvRegister = findViewById(R.id.tv_in_register);

        rvGift = giftsLayout.findViewById(R.id.rv_register_gift);
        rvGift.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RegisterListAdapter(mList);
        rvGift.setAdapter(mAdapter);

        TextView tvInInfo = giftsLayout.findViewById(R.id.tv_in_info);

        receiveNotLayout = findViewById(R.id.frame_receive_not_layout);

        TextView tvNotReceiveInfo = receiveNotLayout.findViewById(R.id.tv_not_receive_info);
        tvReceiveHint = receiveNotLayout.findViewById(R.id.tv_register_hint);
        LinearLayout llBackRegisterGift = receiveNotLayout.findViewById(R.id.ll_back_register_gift);

        // All of these views route to this class's onClick, which branches on the view id.
        ivBack.setOnClickListener(this);
        llBackRegisterGift.setOnClickListener(this);
        tvNotReceiveInfo.setOnClickListener(this);
        tvInInfo.setOnClickListener(this);
        frameRecevice.setOnClickListener(this);
        tvRegister.setOnClickListener(this);

        onEventClick();
    }

    private void onEventClick() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            long lastTime = 0;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on the list arrive less than 600 ms apart are dropped. For example, a tap
                // at t=1000 is handled and a tap at t=1400 is ignored.
                if (System.currentTimeMillis() - lastTime < 600) return;
                lastTime = System.currentTimeMillis();
                if (view.getId() == R.id.rl_receive_tab1) {
                    if (getBtClickListener != null) {
                        // When the size check fails, the listener receives null, which is the same
                        // value the register button sends.
                        boolean param = mList.size() >= position;
                        if (param) {
                            getBtClickListener.OnClick(mList.get(position));
                        } else {
                            getBtClickListener.OnClick(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * "小斗：“亲爱的鲸鱼用户”\n" +
     * "研发人员为了上新活动都快被运营折磨秃头啦！\n" +
     * "活动期待值 99.99999999999%\n" +
     * "即将呈现，敬请期待！ coming soon\n" +
     * "\n" +
     * "小斗在透漏一个 小秘密！\n" +
     * "球钻，贵族，喇叭，通通送送送！\n" +
     * "\n" +
     * "感谢您的关注与支持！"
     */
    private void setHintText() {
        String str = "小斗：“亲爱的鲸鱼用户”\n" +
                "研发人员为了上新活动都快被运营折磨秃头啦！\n" +
                "活动期待值 99.99999999999%\n" +
                "即将呈现，敬请期待！ coming soon\n" +
                "\n" +
                "小斗在透漏一个 小秘密！\n" +
                "球钻，贵族，喇叭，通通送送送！\n" +
                "\n" +
                "感谢您的关注与支持！";
        // The span offsets are character indices into str. Characters 0 to 94 are 11sp, 94 to 111
        // are 13sp and orange, 111 to 121 are 11sp, and anything after 121 keeps the TextView's
        // own size.
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan colorGreen = new ForegroundColorSpan(Color.parseColor("#ff8500"));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(11, true);
        AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(11, true);
        ss.setSpan(colorGreen, 94, 111, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(ass, 94, 111, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(ass2, 111, 121, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(ass3, 0, 94, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This method is only reached from showRegisterOtherTip, which has already checked the
        // layouts; this check additionally covers the hint view.
        if (tvReceiveHint != null) {
            tvReceiveHint.setText(ss);
        }
    }

    /**
     * This needs the views bound by onCreate, so it is only valid after show(). It resets the page
     * to the gift list each time it is called.
     */
    public void amendMainView() {
        giftsLayout.setVisibility(View.VISIBLE);
        receiveNotLayout.setVisibility(View.GONE);

        tvRegister.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlGiftType.getLayoutParams();

        // Logged-in users get the img_bg background, no register button and a dp_294 height.
        // Guests keep the register button and get img_bg_2 with a dp_334 height.
        if (LoginManager.isLogin()) {
            rlGiftType.setBackgroundResource(R.drawable.img_bg);
            tvRegister.setVisibility(View.GONE);
            params.height = (int) getContext().getResources().getDimension(R.dimen.dp_294);
        } else {
            rlGiftType.setBackgroundResource(R.drawable.img_bg_2);
            params.height = (int) getContext().getResources().getDimension(R.dimen.dp_334);
        }

        rlGiftType.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.tv_not_receive_info || id == R.id.tv_in_info) {
            WebActivity.start(getContext(), H5UrlConstant.getZhiBoWenAnUrl(), "活动详情", true, -1);
        } else if (id == R.id.tv_in_register) {
            if (getBtClickListener != null) {
                getBtClickListener.OnClick(null);
            }
        } else if (id == R.id.iv_activities_back) {
            // While the prize overlay is open, the first back press only closes the overlay and a
            // second press dismisses the dialog.
            if (frameRecevice.getVisibility() == View.VISIBLE) {
                frameRecevice.setVisibility(View.GONE);
            } else {
                dismiss();
            }
        } else if (id == R.id.ll_back_register_gift) {
            giftsLayout.setVisibility(View.VISIBLE);
            receiveNotLayout.setVisibility(View.GONE);
        } else if (id == R.id.frame_receive) {
            frameRecevice.setVisibility(View.GONE);
        }
    }

    public void setOnGetBtClickListener(OnGetBtClickListener getBtClickListener) {
        this.getBtClickListener = getBtClickListener;
    }

    /**
     * 接收礼物的数据集合
     *
     * @param list
     */
    public void showRegisterFromLive(List<LoginGift> list) {
        // show() comes first so that the first call triggers onCreate and binds the views before
        // amendMainView touches them; updateUI then applies the layout again.
        show();
        amendMainView();
        updateUI(list);
    }

    public void showRegisterOtherTip() {
        // Before onCreate has bound the layouts this is a no-op, so calling it before show()
        // changes nothing.
        boolean param = receiveNotLayout != null && giftsLayout != null;
        if (param) {
            giftsLayout.setVisibility(View.GONE);
            receiveNotLayout.setVisibility(View.VISIBLE);
            setHintText();
        }
    }

    /**
     * list must be non-null because addAll throws NullPointerException on null. Each call also
     * re-applies the login layout and restarts decoding of the bundled animation.
     */
    public void updateUI(List<LoginGift> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        amendMainView();
        loadSvgImg();
    }

    /**
     * The list is refreshed before the overlay opens, so the prize is shown on top of the updated
     * gift list.
     */
    public void onGetGiftSuccess(LoginGift loginGift, List<LoginGift> list, String receiveStatus) {
        updateUI(list);
        showReceiveGift(loginGift, receiveStatus);
    }

    /**
     * Decoding runs through the parser callback, so the animation starts in onComplete; errors
     * leave giftAnimIv unchanged.
     */
    private void loadSvgImg() {
        if (svgaParser == null) {
            return;
        }
        try {
            svgaParser.decodeFromAssets("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    if (giftAnimIv == null) {
                        return;
                    }
                    giftAnimIv.setImageDrawable(drawable);
                    giftAnimIv.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 礼物领取提示
     */
    public void showReceiveGift(LoginGift loginGift, String receiveStatus) {
        // When loginGift is null, the overlay is left in its current state.
        if (loginGift == null) {
            return;
        }

        // The overlay opens with all three content views hidden, and each branch below reveals
        // only the one it uses.
        frameRecevice.setVisibility(View.VISIBLE);
        ivReceive.setVisibility(View.GONE);
        svgReceive.setVisibility(View.GONE);
        rlReceiveNot.setVisibility(View.GONE);

        // Prize type "3" together with status "1" shows the rlReceiveNot view and no image. Both
        // getters must be non-null here, because equals is called on them.
        if (loginGift.getPrizeType().equals("3") && receiveStatus.equals("1")) {
            rlReceiveNot.setVisibility(View.VISIBLE);
            return;
        }

        // With no image URL, the overlay stays open but empty.
        if (TextUtils.isEmpty(loginGift.getAppOpenImg())) {
            return;
        }

        String url = loginGift.getAppOpenImg();

        // A URL ending in ".svga" or "svg" is decoded with the SVGA parser into svgReceive; for
        // example, "a/b.svga" takes this branch. If the parser is null, the overlay stays empty.
        if (url.endsWith(".svga") || url.endsWith("svg")) {
            try {
                if (svgaParser == null) {
                    return;
                }
                svgReceive.setVisibility(View.VISIBLE);
                svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        if (svgReceive == null) {
                            return;
                        }
                        svgReceive.setImageDrawable(drawable);
                        svgReceive.startAnimation();
                    }

                    @Override
                    public void onError() {
                        Logan.w4("noble register_gift svg play error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (url.endsWith(".gif")) {
            ivReceive.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(getContext(), url, ivReceive);
        } else {
            ivReceive.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(getContext(), url, ivReceive);
        }
    }

    public interface OnGetBtClickListener {
        void OnClick(LoginGift loginGift);
    }
}
