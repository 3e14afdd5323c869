/*
 * Shows the logged-in user's wealth level: avatar, current and next level icons, the experience
 * still needed, an animated percentage bar and a fixed three-column grid of ways to gain
 * experience. getIntentData reads showAni, and initView binds the views and draws the bar at its
 * minimum. initData then fills the header from LoginManager's cached user and wealth data. When
 * the percentage exceeds 10, setAnimation builds an animator that starts at once if showAni is
 * set; otherwise it is kept until setUserVisibleHint reports the fragment visible.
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
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.helper.span.TextSpanHelper;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseFragment {
    private ImageView showDesc;
    private TextView tvDesc;
    private TextView tvProgress;
    private ImageView ivIcon;
    private ImageView ivLevel;
    private TextView tvLevel;
    private ImageView ivNextLevel;
    private TextView tvLevelUp;
    private RelativeLayout rlProgress;
    private ImageView ivWenli;
    private RelativeLayout rlAnimation;
    private View vDescLayout;
    private ImageView ivGif;
    private WalletDescAdapter adapter;
    private ValueAnimator animator;
    /**
     * Whether the bar animation starts as soon as data is shown (true) or waits for the fragment
     * to become visible (false).
     */
    private boolean showAni = false;

    public static Fragment newInstance(boolean showAni) {
        WalletFragment wealthFragment = new WalletFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showAni", showAni);
        wealthFragment.setArguments(bundle);
        return wealthFragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if(getArguments()!=null) {
            showAni = getArguments().getBoolean("showAni",false);
        }
    }

    @Override
    public void initVM() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_wallet_fragment_wealth;
    }

    @Override
    protected void initView() {
        showDesc = findViewById(R.id.iv_show_wealth);
        tvProgress = findViewById(R.id.tv_progress);
        tvProgress.setTypeface(TextSpanHelper.getNewNumberFontTypeface());
        ivIcon = findViewById(R.id.iv_wealth_icon);
        ivLevel = findViewById(R.id.iv_wealth_level);
        ivGif = findViewById(R.id.iv_gif_view);
        tvLevel = findViewById(R.id.tv_current_level);
        ivNextLevel = findViewById(R.id.iv_next_level);
        tvLevelUp = findViewById(R.id.tv_level_up);
        rlProgress = findViewById(R.id.rl_progress);
        ivWenli = findViewById(R.id.iv_progress_wenli);
        rlAnimation = findViewById(R.id.rl_progress_ani);
        tvDesc = findViewById(R.id.tv_wealth_desc);
        vDescLayout = findViewById(R.id.v_main_layout);
        RecyclerView rvTab = findViewById(R.id.rv_wealth_tab);
        // Vertical scrolling is disabled so the grid does not scroll on its own.
        rvTab.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvTab.setAdapter(adapter = new WalletDescAdapter(new ArrayList<>()));
        ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
        // The bar starts at the 8% minimum with the short-bar background and 0% text until
        // initHeader sets real values.
        setProgressView(8);
        rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        tvProgress.setText("0%");
    }

    @Override
    protected void bindEvent() {
        showDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vDescLayout is set first, from tvDesc's visibility before tvDesc is toggled, so
                // both get the same new state; swapping the two lines would leave them opposite.
                vDescLayout.setVisibility(tvDesc.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                tvDesc.setVisibility(tvDesc.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            }
        });
        vDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tvDesc.getVisibility()==View.VISIBLE) {
                    tvDesc.setVisibility(View.GONE);
                    vDescLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Exceptions while filling the header or list are only logged, and the initial view state
        // stays.
        try {
            initHeader();
            initWealthList();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHeader() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            ImgLoadUtil.loadWrapAvatar(mContext, userInfo.getImg(), ivIcon);
        }
        UserWealth userWealth = LoginManager.getUserWealth();
        ImgLoadUtil.loadOrigin(mContext, R.drawable.xr, ivGif);
        if (userWealth != null) {
            ImgLoadUtil.loadWrap(mContext, userWealth.getWealthLevelImg(),ivLevel);
            ImgLoadUtil.loadWrap(mContext, userWealth.getNextWealthLevelImg(),ivNextLevel);

            String diffValue;
            String levelDesc;
            // Experience is divided by 100, then truncated rather than rounded to one decimal
            // through BigDecimal from its string form: 12345 becomes 123.45 and then 123.4. If
            // BigDecimal fails, the plain float quotient is used.
            float temp = userWealth.getNextWealthLevelDifferExperience() / 100f;
            try{
                diffValue = (new BigDecimal(String.valueOf(temp)).setScale(1,BigDecimal.ROUND_DOWN).floatValue())+"";
            }catch (Exception e){
                diffValue = userWealth.getNextWealthLevelDifferExperience() / 100f+"";
            }
            levelDesc = "还需要" + diffValue + "财富经验值达到" + (userWealth.getWealthLevel()+1) + "级";
            // Level 0 gets its own message and no bar.
            if(userWealth.getWealthLevel() == 0){
                levelDesc = "您目前财富经验值为0.0，再有"+diffValue+"财富经验值就能获得直播间特有的财富等级及标识，等你哦！";
                rlProgress.setVisibility(View.GONE);
            }else {
                rlProgress.setVisibility(View.VISIBLE);
                // Only percentages above 10 get the full background and the animation; 10 or less
                // shows the number directly and leaves the bar at its initial minimum width.
                if(userWealth.getExperiencePercentage() > 10) {
                    rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress);
                    setAnimation(userWealth.getExperiencePercentage());
                }else {
                    tvProgress.setText((int) userWealth.getExperiencePercentage() + "%");
                    ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
                }
            }
            tvLevel.setText("V" + userWealth.getWealthLevel());
            tvLevelUp.setText(levelDesc);
        } else {
            rlProgress.setVisibility(View.GONE);
            ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
        }
    }

    /**
     * Sets the filled width as percent of the dp_194 dimension, so 50 gives half of it. Values
     * under 10 are raised to 8 and drawn without the texture image and with the short-bar
     * background, so small progress still shows a visible stub.
     */
    private void setProgressView(int percent) {
        if (percent < 10) {
            percent = 8;
            ivWenli.setVisibility(View.INVISIBLE);
            rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        } else {
            ivWenli.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlAnimation.getLayoutParams();
        int width = (int) (getResources().getDimension(R.dimen.dp_194) * ((float) percent / 100));
        layoutParams.width = width;
        rlAnimation.setLayoutParams(layoutParams);
    }

    private void initWealthList() {
        List<UserWealthItem> list = new ArrayList<>();
        list.add(new UserWealthItem("赠送礼物", "狂刷礼物 飙升经验", R.drawable.icon_zslw));
        list.add(new UserWealthItem("充值球钻", "充值不停 快感不止", R.drawable.icon_czqz));
        list.add(new UserWealthItem("购买贵族", "贵族尊享 经验加倍", R.drawable.icon_gmgz));
        list.add(new UserWealthItem("贵族礼物", "球钻礼物 增值经验", R.drawable.icon_gzlw));
        list.add(new UserWealthItem("购买定制礼物", "贵族专属 无与伦比", R.drawable.icon_gmdzlw));
        list.add(new UserWealthItem("赠送定制礼物", "拉风炫酷 闪亮登场", R.drawable.icon_zsdzlw));
        adapter.setNewData(list);
    }

    private void setAnimation(float percent) {
         // Duration scales with the target so the bar moves at a constant speed: 60% takes 1500 ms
         // and 100% takes 2500 ms.
         animator = ValueAnimator.ofFloat(0f, percent).setDuration((int) (2500 * (percent / 100f)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Updates apply only when the host is UserWealthActivity and it is not finishing
                // or destroyed; in any other host the bar and text stay as they were.
                if (mContext != null && mContext instanceof UserWealthActivity) {
                    if (((UserWealthActivity) mContext).isFinishing() || ((UserWealthActivity) mContext).isDestroyed()) {
                        return;
                    }
                    float value = (float) valueAnimator.getAnimatedValue();
                    tvProgress.setText(((int) value) + "%");
                    setProgressView((int) value);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                if (mContext != null && mContext instanceof UserWealthActivity) {
                    if (((UserWealthActivity) mContext).isFinishing() || ((UserWealthActivity) mContext).isDestroyed()) {
                        return;
                    }

                    // Reloads the figure image once the bar reaches its target.
                    ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
                }
            }
        });
        // The field is cleared after starting so setUserVisibleHint cannot start the same animator
        // a second time.
        if(showAni) {
            animator.start();
            animator = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With showAni false, the stored animator starts the first time the fragment becomes
        // visible and is then cleared, so later visibility changes do not restart it. If data is
        // not loaded yet, animator is still null and nothing starts.
        if(!showAni && isVisibleToUser) {
            if (animator != null) {
                animator.start();
                animator = null;
            }
        }
    }
}
