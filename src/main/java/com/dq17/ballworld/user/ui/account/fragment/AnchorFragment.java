/*
 * Shows the signed-in user's anchor level page: avatar, current and next level badges, a text on
 * the experience still needed, a progress bar and a fixed three-item grid of ways to gain
 * experience. initView puts up a placeholder state, and initData then fills it from LoginManager's
 * user and anchor data. When experience is above 10 percent, a ValueAnimator grows the bar and its
 * percentage label from 0, calling setProgressView on each frame; otherwise the value is shown at
 * once. The description panel is opened or closed by the info icon and closed by tapping the
 * panel.
 */
package com.dq17.ballworld.user.ui.account.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.user.data.UserWealthItem;
import com.dq17.ballworld.user.ui.account.activity.UserWealthActivity;
import com.dq17.ballworld.user.ui.account.adapter.WalletDescAdapter;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.helper.span.TextSpanHelper;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorFragment extends BaseFragment {

    private ImageView showDesc;
    private ImageView ivIcon,ivLevel,ivNextLevel, ivWenli;
    private ImageView ivGif;
    private TextView tvDesc;
    private TextView tvLevel, tvLevelUp, tvProgress;
    private RelativeLayout rlProgress;
    private RelativeLayout rlAnimation;

    private WalletDescAdapter adapter;
    /**
     * Overlay shown together with tvDesc; the two click handlers keep its visibility in step with
     * the description text.
     */
    private View vDescLayout;


    /**
     * The arguments bundle is empty; initHeader takes the user and anchor data from LoginManager
     * instead.
     */
    public static Fragment newInstance() {
        Fragment fragment = new AnchorFragment();
        Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_anchor_fragment_wealth;
    }

    @Override
    protected void initView() {
        vDescLayout = findViewById(R.id.v_main_layout);
        showDesc = (ImageView)findViewById(R.id.iv_show_wealth);
        tvProgress = (TextView)findViewById(R.id.tv_progress);
        tvProgress.setTypeface(TextSpanHelper.getNewNumberFontTypeface());
        ivIcon = (ImageView)findViewById(R.id.iv_wealth_icon);
        ivLevel = (ImageView)findViewById(R.id.iv_wealth_level);
        tvDesc = (TextView)findViewById(R.id.tv_wealth_desc);
        ivGif = (ImageView)findViewById(R.id. iv_gif_view);
        // 当前等级
        tvLevel = (TextView)findViewById(R.id. tv_current_level);
        ivNextLevel = (ImageView)findViewById(R.id.iv_next_level);
        tvLevelUp = (TextView)findViewById(R.id. tv_level_up);
        rlProgress = (RelativeLayout)findViewById(R.id.rl_progress);
        ivWenli = (ImageView)findViewById(R.id.iv_progress_wenli);
        rlAnimation = (RelativeLayout)findViewById(R.id.rl_progress_ani);
        RecyclerView rvWealthTab = (RecyclerView)findViewById(R.id.rv_wealth_tab);

        // Three columns with vertical scrolling turned off, so the three items sit in one fixed
        // row.
        rvWealthTab.setLayoutManager(new GridLayoutManager(mContext,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new WalletDescAdapter(new ArrayList<UserWealthItem>());
        rvWealthTab.setAdapter(adapter);

        // Placeholder state until initData runs: the static figure image, the bar at its 8%
        // minimum width with the short background, and a 0% label.
        ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);

        setProgressView(8);
        rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);

        tvProgress.setText("0%");

    }

    @Override
    protected void bindEvent() {
        showDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both views read tvDesc's visibility before it changes, so the panel and the text
                // always flip together to the same new state.
                vDescLayout.setVisibility(tvDesc.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
                tvDesc.setVisibility(tvDesc.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        vDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the panel only hides it; it never opens it.
                if (tvDesc.getVisibility() == View.VISIBLE){
                    tvDesc.setVisibility(View.GONE);
                    vDescLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Any exception while filling the header or the list is printed and swallowed, leaving
        // whatever views were already set on screen.
        try {
            initHeader();
            initWealthList();
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    private void initHeader() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null){
            ImgLoadUtil.loadWrapAvatar(mContext, userInfo.getImg(), ivIcon);
        }

        UserAnchor userAnchor = LoginManager.getUserAnchor();

        // The xr image stays for level 0 and while the bar animates; the other branches swap back
        // to xiaoren, and the animation end listener does the same after the run.
        ImgLoadUtil.loadOrigin(mContext, R.drawable.xr, ivGif);

        if (userAnchor != null){
            ImgLoadUtil.loadWrap(mContext, userAnchor.getAnchorLevelImg(), ivLevel);
            ImgLoadUtil.loadWrap(mContext, userAnchor.getNextAnchorLevelImg(), ivNextLevel);

            // Default text: the experience still needed for the next level, e.g. a level 3 anchor
            // with 200 left reads that 200 more experience reaches level 4.
            String leveDesc = "还需要" + userAnchor.getNextAnchorLevelDifferExperience() + "经验值达到" +
                    (userAnchor.getAnchorLevel() + 1) + "级";
            // Level 0 gets an invitation text and no progress bar at all.
            if (userAnchor.getAnchorLevel() == 0){
                leveDesc = "您目前直播经验值为0，再有" + userAnchor.getNextAnchorLevelDifferExperience() + "直播经验值就能获得主播特有的主播等级及标识，等你哦！";
                rlProgress.setVisibility(View.GONE);
            }else {
                rlProgress.setVisibility(View.VISIBLE);
                // Above 10 percent the full background is set and the bar animates from 0; at 10
                // or below the number is shown at once, truncated (7.9 shows 7%), and the bar
                // keeps its 8% placeholder width.
                if (userAnchor.getExperiencePercentage() > 10 ) {
                    rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress);
                    setAnimation(userAnchor.getExperiencePercentage());
                }else {
                    tvProgress.setText((int)userAnchor.getExperiencePercentage() + "%");
                    ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
                }
            }

            tvLevel.setText("V" + userAnchor.getAnchorLevel());
            tvLevelUp.setText(leveDesc);

        }else {
            rlProgress.setVisibility(View.GONE);
            ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
        }


    }

    /**
     * Sizes the bar as a percentage of the dp_214 dimension. Values under 10 are drawn as 8 with
     * the texture hidden and the short background, so a tiny bar stays visible: 5 gives an 8%
     * width, 50 gives half of dp_214.
     */
    private void setProgressView(float percentage){

        float radio = percentage;
        if(radio < 10){
            radio = 8;
            ivWenli.setVisibility(View.INVISIBLE);
            rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        }else {
            ivWenli.setVisibility(View.VISIBLE);
        }

        RelativeLayout.LayoutParams  layoutParams =  (RelativeLayout.LayoutParams) rlAnimation.getLayoutParams();
        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_214) * (radio/100));
        rlAnimation.setLayoutParams(layoutParams);


    }

    private void initWealthList() {
        List<UserWealthItem> wealthItems = new ArrayList<>();
        wealthItems.add(new UserWealthItem("粉丝礼物","多多收礼 快快升级", R.drawable.icon_zslw));
        wealthItems.add(new UserWealthItem("直播时间","常播多播 增加经验", R.drawable.icon_zhibo_2));
        wealthItems.add(new UserWealthItem("贵族用户","用户贵族 升级提速", R.drawable.icon_gmgz));
        adapter.setNewData(wealthItems);
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void processClick(View v) {

    }



    /**
     * Animates from 0 to the given percentage over a time proportional to it, 25 ms per percent
     * (40 takes 1000 ms).
     */
    private void setAnimation(float percentage) {
        ValueAnimator va = ValueAnimator.ofFloat(0, percentage).setDuration((int) ( ( percentage/100f)*2500));
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // Frames are applied only while the host is a UserWealthActivity that is neither
                // finishing nor destroyed, so no views are touched after the screen goes away.
                if (!(mContext instanceof UserWealthActivity)
                        || ((UserWealthActivity) mContext).isFinishing()
                        || ((UserWealthActivity) mContext).isDestroyed()) {
                    return;
                }

                float data = (float) valueAnimator.getAnimatedValue();
                tvProgress.setText((int)data + "%");
                setProgressView(data);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

                // Same host check, then the figure goes back to the static xiaoren image.
                if (!(mContext instanceof UserWealthActivity)
                        || ((UserWealthActivity) mContext).isFinishing()
                        || ((UserWealthActivity) mContext).isDestroyed()) {
                    return;
                }

                ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);

            }
        });
        va.start();
    }

}
