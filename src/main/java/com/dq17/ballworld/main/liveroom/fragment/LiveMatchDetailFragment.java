/*
 * Shows the live room's match-data panel in a right-side drawer that sits below the video area,
 * opened and closed by a toggle button. initVM reads the LiveRoomParams, initView pads the parent
 * by the video height and locks the drawer against edge dragging, and initData asks the view model
 * for the match's sport id. When matchData delivers a positive id, a delayed runnable reveals the
 * panel and adds a score fragment, built from an ARouter route chosen by that id, through the
 * child fragment manager. A drawer listener slides the button along with the drawer and swaps its
 * look on open and close.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.vm.LiveMatchDetailVM;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

/**
 * 直播页面--比赛详情
 */
public class LiveMatchDetailFragment extends BaseRefreshFragment {

    /**
     * View model whose matchData LiveData carries the sport id; its request is started by
     * loadMatchInfo in initData.
     */
    private LiveMatchDetailVM mPresenter;
    private ViewGroup layoutParent;
    private DrawerLayout drawer;
    private LinearLayout layoutBt;
    private TextView tvScore;
    private ImageView ivArrow;
    /**
     * Room parameters; non-null once initVM has run, because a missing value is replaced by a
     * default instance.
     */
    private LiveRoomParams params;
    /**
     * Holds the runnable last posted by the matchData observer so onDestroyView can cancel it.
     */
    private Runnable showScoreRunnable;

    /**
     * Packs params into the arguments as a Serializable under "params"; initVM reads them back
     * through ParamsUtil.
     */
    public static LiveMatchDetailFragment newInstance(LiveRoomParams params) {
        LiveMatchDetailFragment fragment = new LiveMatchDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveMatchDetailVM.class);
        // A fragment created without newInstance has no params here and falls back to the empty
        // LiveRoomParams below.
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_match_layout;
    }

    @Override
    protected void initView() {
        layoutParent = findView(R.id.layout_parent);
        // Only the top padding changes: it is set to the video height so the panel content begins
        // under the player area.
        layoutParent.setPadding(layoutParent.getPaddingLeft(), params.getVideoHeight(), layoutParent.getPaddingRight(), layoutParent.getPaddingBottom());
        layoutBt = findView(R.id.layout_bt);
        tvScore = findViewById(R.id.tvScore);
        ivArrow = findViewById(R.id.ivArrow);
        //获取DrawerLayout
        drawer = findViewById(R.id.drawer);
        //设置Drawer遮罩层颜色
        drawer.setScrimColor(Color.TRANSPARENT);
        //取消Drawer边缘拖动开关（滑动开关）
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void bindEvent() {
        // Edge dragging is locked off in initView, so this toggle is how the user opens and closes
        // the right drawer.
        layoutBt.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT);
            } else {
                drawer.openDrawer(Gravity.RIGHT);

            }
        });

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // This local shadows the params field; it is the button's FrameLayout layout
                // params.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutBt.getLayoutParams();
                // The right margin grows with the drawer, from 0 when closed to drawer width minus
                // button width when fully open; e.g. a 900 px drawer, a 120 px button and
                // slideOffset 0.5 give (900 - 120) * 0.5 = 390.
                params.rightMargin = (int) ((drawerView.getWidth() - layoutBt.getWidth()) * slideOffset);
                layoutBt.setLayoutParams(params);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Fully open: show-live background, right-pointing arrow and label "主播";
                // onDrawerClosed switches back to the score background, left arrow and "数据".
                layoutBt.setBackgroundResource(R.drawable.main_bg_live_btn_show_live);
                ivArrow.setImageResource(R.mipmap.icon_double_right);
                tvScore.setText("主播");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                layoutBt.setBackgroundResource(R.drawable.main_bg_live_btn_show_score);
                ivArrow.setImageResource(R.mipmap.icon_double_left);
                tvScore.setText("数据");
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        // Tied to this fragment's lifecycle; a failed result or a sport id of zero or less
        // schedules nothing, so layoutParent keeps the visibility the layout gave it.
        mPresenter.matchData.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                if (result.isSuccessed()) {
                    int sportId = result.getData();
                    if (sportId > 0) {
                        // The panel is shown and the score fragment added 3 seconds later. The
                        // Runnable is posted on the view and is removed in onDestroyView.
                        layoutParent.postDelayed(showScoreRunnable = new Runnable() {
                            @Override
                            public void run() {
                                layoutParent.setVisibility(View.VISIBLE);
                                // sportId is captured when the result arrives, while the match id
                                // is read from params only when the runnable runs.
                                loadScoreFragment(sportId, params.getMatchId());
                            }
                        }, 3000);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The result of this request arrives on matchData, which bindEvent observes.
        mPresenter.loadMatchInfo(params.getMatchId());
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    /**
     * Widens the drawer's content frame to the screen width taken from params, then adds the score
     * fragment tagged with its class name.
     */
    protected void loadScoreFragment(int sportId, String matchId) {
        FrameLayout flContent = findViewById(R.id.flContent);
        // The cast requires flContent to be a direct child of the DrawerLayout; the local name
        // shadows the field, so the field is reached as this.params.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) flContent.getLayoutParams();
        params.width = this.params.getScreenWidth();
        flContent.setLayoutParams(params);
        Fragment fragment = getScoreLiveFragment(sportId, matchId);
        addFragment(fragment, R.id.flContent, fragment.getClass().getName());
    }

    /**
     * Chooses the route by sportId: 1, 2, 3 and 5 map to the football, basketball, baseball and
     * tennis paths, and any other value, such as 0 or 4, falls back to the football path. Every
     * branch passes the same extras: matchId, anchorId and screenWidth.
     */
    protected Fragment getScoreLiveFragment(int sportId, String matchId) {
        if (1 == sportId) {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreFootballFragment")
                    .withString("matchId", matchId + "")
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        } else if (2 == sportId) {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreBasketballFragment")
                    .withString("matchId", matchId + "")
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        } else if (3 == sportId) {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreBaseballFragment")
                    .withString("matchId", matchId + "")
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        }  else if (5 == sportId) {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreTennisBallFragment")
                    .withString("matchId", matchId + "")
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        } else {
            return (BaseFragment) ARouter.getInstance().build("/SCORE/LiveScoreFootballFragment")
                    .withString("matchId", matchId + "")
                    .withString("anchorId", params.getAnchorId())
                    .withInt("screenWidth", params.getScreenWidth())
                    .navigation();
        }
    }


    /**
     * Cancels a score load still waiting on its delay, so the runnable cannot touch views after
     * they are destroyed; the null check covers a view that was never created.
     */
    @Override
    public void onDestroyView() {
        if (layoutParent != null) {
            layoutParent.removeCallbacks(showScoreRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Removes any fragment already holding this tag in one commit, then adds the new one in a
     * second commit. commitAllowingStateLoss lets both run after state is saved, but the change
     * may then be lost on restore. Exceptions are printed and swallowed, so a failure leaves the
     * frame without the new fragment.
     */
    private void addFragment(Fragment fragment, int contentId, String tags) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fmPaly = fragmentManager.findFragmentByTag(tags);
            if (fmPaly != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fmPaly);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(contentId, fragment, tags);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
