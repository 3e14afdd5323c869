/*
 * Shows one fans ranking board, with the first three entries on a fixed podium of three slots and
 * the rest in a RecyclerView list. initData asks the AnchorRankFansVM for the board chosen by
 * loadType and sets a countdown label. The rankList observer then splits each result into
 * mRankTopList and mRankBottomList and draws them. Pull-to-refresh and the error retry repeat the
 * request. Clicks on a podium slot or list row open a user home page, attention taps go through
 * followAction, and follow-change events patch the matching entry in place, so those two lists are
 * the state every handler shares.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.liveroom.activity.LiveDetailsHelper;
import com.dq17.ballworld.main.liveroom.vm.AnchorRankFansVM;
import com.dq17.ballworld.main.ui.adapter.FansBaseRankAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ButtonUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.AnchorRankAttentionView;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveRankFansDataFragment extends BaseRefreshFragment {
    private AnchorRankFansVM mPresenter;
    /**
     * Board selector read from the "loadType" argument, and 0 when the argument is absent. 0 hides
     * the refresh-time row, 2 counts down to next Monday and 3 counts down to the first day of
     * next month.
     */
    private int loadType;

    /**
     * Podium entries, at most three, in rank order; indices 0 to 2 match the 01 to 03 views below.
     */
    private List<AnchorRankBean> mRankTopList = new ArrayList<>();
    /**
     * Entries after the third. The adapter is handed this same list, so row positions equal
     * indices here.
     */
    private List<AnchorRankBean> mRankBottomList = new ArrayList<>();
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartLayout;
    private LinearLayout llRefreshTime;
    private TextView tvRefresh;

    private TextView tvUserName01;
    private TextView tvExNumber01;
    private ImageView ivHeader01;
    private AnchorRankAttentionView attentionView01;

    private TextView tvUserName02;
    private TextView tvExNumber02;
    private ImageView ivHeader02;
    private AnchorRankAttentionView attentionView02;

    private TextView tvUserName03;
    private TextView tvExNumber03;
    private ImageView ivHeader03;
    private AnchorRankAttentionView attentionView03;

    private FansBaseRankAdapter rankAdapter;

    /**
     * Keeps the board type in the arguments so getIntentData can read it back, including when the
     * fragment is recreated.
     */
    public static LiveRankFansDataFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("loadType", type);
        LiveRankFansDataFragment fragment = new LiveRankFansDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRankFansVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            loadType = getArguments().getInt("loadType", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_live_rank_fans_data;
    }

    @Override
    protected void initView() {
        smartLayout = findView(R.id.smartRefreshLayout);
        initRefreshView();
        placeholder = findView(R.id.placeholder);
        llRefreshTime = findViewById(R.id.llRefreshTime);
        tvRefresh = findViewById(R.id.tvRefreshTime);

        tvUserName01 = findViewById(R.id.tv_rank_name_01);
        tvExNumber01 = findViewById(R.id.tv_rank_ex_01);
        ivHeader01 = findViewById(R.id.iv_rank_header_01);
        attentionView01 = findViewById(R.id.follow_attention_01);

        tvUserName02 = findViewById(R.id.tv_rank_name_02);
        tvExNumber02 = findViewById(R.id.tv_rank_ex_02);
        ivHeader02 = findViewById(R.id.iv_rank_header_02);
        attentionView02 = findViewById(R.id.follow_attention_02);

        tvUserName03 = findViewById(R.id.tv_rank_name_03);
        tvExNumber03 = findViewById(R.id.tv_rank_ex_03);
        ivHeader03 = findViewById(R.id.iv_rank_header_03);
        attentionView03 = findViewById(R.id.follow_attention_03);

        RecyclerView rvRankAnchor = findView(R.id.recycler_anchor_rank);
        // The adapter starts empty; the rankList observer fills it once a result arrives.
        rvRankAnchor.setAdapter(rankAdapter = new FansBaseRankAdapter(new ArrayList<>()));
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartLayout;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {
        // The loading page stays until the rankList observer calls hidePageLoading, which it does
        // for both success and failure.
        showPageLoading();
        mPresenter.getFansRank(loadType);
        // INVISIBLE rather than GONE keeps the row's space on the total board, so the content
        // below sits at the same height on every board.
        llRefreshTime.setVisibility(loadType == 0 ? View.INVISIBLE : View.VISIBLE);
        String countTime = "";
        // The countdown is measured from server time, not the device clock. For the total board
        // countTime stays empty, and its row is hidden anyway.
        if (loadType == 2) {
            countTime = "距榜单刷新还有" + getWeek(ResourceConfigApi.getCurrentServerTime()) + "！";
        } else if (loadType == 3) {
            countTime = "距榜单刷新还有" + getMonth(ResourceConfigApi.getCurrentServerTime()) + "！";
        }
        tvRefresh.setText(countTime);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.ll_live_fans_top_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Podium clicks read the cached list, so they do nothing before the first result
                // or after an empty one.
                if (!mRankTopList.isEmpty() && mRankTopList.get(0) != null) {
                    goPersonalActivity(mRankTopList.get(0));
                }
            }
        });
        findViewById(R.id.ll_live_fans_top_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps a podium with fewer than two entries from reading index 1.
                if (mRankTopList.size() > 1 && mRankTopList.get(1) != null) {
                    goPersonalActivity(mRankTopList.get(1));
                }
            }
        });
        findViewById(R.id.ll_live_fans_top_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankTopList.size() > 2 && mRankTopList.get(2) != null) {
                    goPersonalActivity(mRankTopList.get(2));
                }
            }
        });
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows index mRankBottomList directly, because that list is what the adapter
                // displays.
                if (mRankBottomList != null) {
                    if (mRankBottomList.get(position) == null) {
                        return;
                    }
                    goPersonalActivity(mRankBottomList.get(position));
                }
            }
        });
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Only the attention_rank child inside a row triggers followAction; other child
                // ids are ignored here.
                if (i == R.id.attention_rank) {
                    if (!mRankBottomList.isEmpty()) {
                        followAction(mRankBottomList.get(position));
                    }
                }
            }
        });

        // Each FollowState event updates just the matching entry through refreshDAta instead of
        // reloading the whole board.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null) {
                    refreshDAta(followState);
                }
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the full initData, so the loading page and the countdown label are
                // refreshed too, unlike pull-to-refresh below.
                initData();
            }
        });
        mPresenter.rankList.observe(this, result -> {
            // Every result, success or failure, ends the pull-to-refresh animation and the loading
            // page before anything is drawn.
            smartLayout.finishRefresh();
            hidePageLoading();
            // Clearing the adapter first means a failed or empty result never leaves rows from the
            // previous load on screen.
            rankAdapter.setNewData(null);
            if (result.isSuccessed()) {
                if (result.getData() != null) {
                    List<AnchorRankBean> data = result.getData();
                    // Math.min keeps both subList calls in range when fewer than three entries
                    // arrive.
                    int topCount = Math.min(3, data.size());
                    mRankTopList.clear();
                    // Up to three entries fill the podium and the rest go to the list. For
                    // example, 10 entries become 3 podium slots plus 7 list rows.
                    mRankTopList.addAll(data.subList(0, topCount));
                    mRankBottomList.clear();
                    mRankBottomList.addAll(data.subList(topCount, data.size()));
                    // The lists are cleared before this check, so an empty result leaves both
                    // lists empty and every click handler that reads them does nothing.
                    if (data.isEmpty()) {
                        initEmptyData();
                        return;
                    }

                    setRank01Data(mRankTopList.get(0));
                    // Missing podium slots get a fresh placeholder bean. For example, 2 entries
                    // give topCount 2, so slot 2 shows entry 1 and slot 3 shows the placeholder.
                    setRank02Data(topCount > 1 ? mRankTopList.get(1) : new AnchorRankBean("虚位以待", "-100"));
                    setRank03Data(topCount > 2 ? mRankTopList.get(2) : new AnchorRankBean("虚位以待", "-100"));
                    // Passing mRankBottomList itself ties adapter rows to that list, which
                    // refreshDAta relies on when it notifies row i.
                    rankAdapter.setNewData(mRankBottomList);
                } else {
                    initEmptyData();
                }
            } else {
                initErrorData();
            }
        });
        attentionView01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止快速点击
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Each podium attention view follows the entry at its own slot index. An empty
                // podium passes null, which followAction ignores for a logged-in user.
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(0));
            }
        });
        attentionView02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止快速点击
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(1));
            }
        });
        attentionView03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止快速点击
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(2));
            }
        });
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only re-requests the board; the countdown label keeps the text
                // set by the last initData.
                mPresenter.getFansRank(loadType);
            }
        });
    }


    /**
     * Opens the personal home page through ARouter with the bean's user id, or an empty id when
     * bean is null, and type 1.
     */
    private void goPersonalActivity(AnchorRankBean bean) {
        String userId = "";
        if (bean != null) {
            userId = bean.getUserId();
        }
        ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                .withString("userId", userId)
                .withInt("type", 1)
                .navigation();
    }

    /**
     * Finds the entry whose user id matches the event, stores its new follow flag as "1" or "0"
     * and redraws only that entry. The podium is searched first, and the bottom list only when no
     * podium entry matched. The first match ends the search, so a user id listed twice is updated
     * once.
     */
    private void refreshDAta(FollowState followState) {
        //top
        boolean isTop = false;
        for (int i = 0; i < mRankTopList.size(); i++) {
            if (mRankTopList.get(i).getUserId().equals(followState.getUserId())) {
                isTop = true;
                mRankTopList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                if (i == 0) {
                    setRank01Data(mRankTopList.get(i));
                } else if (i == 1) {
                    setRank02Data(mRankTopList.get(i));
                } else if (i == 2) {
                    setRank03Data(mRankTopList.get(i));
                }
                break;
            }
        }
        if (!isTop) {
            //bottom
            for (int i = 0; i < mRankBottomList.size(); i++) {
                if (mRankBottomList.get(i).getUserId().equals(followState.getUserId())) {
                    mRankBottomList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                    // When the adapter holds fewer rows than index i, a full refresh replaces the
                    // single-row update.
                    if (rankAdapter.getData().size() > i) {
                        rankAdapter.notifyItemChanged(i);
                    } else {
                        rankAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    //初始化空数居
    private void initEmptyData() {
        // All three slots get a placeholder bean, so names and avatars from an earlier load are
        // replaced before the empty page shows.
        setRank01Data(new AnchorRankBean("虚位以待", "-100"));
        setRank02Data(new AnchorRankBean("虚位以待", "-100"));
        setRank03Data(new AnchorRankBean("虚位以待", "-100"));
        showPageEmpty("暂无数据");
    }

    //初始化 错误
    private void initErrorData() {
        // As with the empty case, the podium is reset before the error page with its retry button
        // appears.
        setRank01Data(new AnchorRankBean("虚位以待", "-100"));
        setRank02Data(new AnchorRankBean("虚位以待", "-100"));
        setRank03Data(new AnchorRankBean("虚位以待", "-100"));
        showPageError("网络出了小差，连接失败~");
    }

    /**
     * Resolves an attention tap. A logged-out user is sent to login, and a null bean or the user's
     * own entry does nothing. An entry with isShow "1" opens that anchor's live room; otherwise a
     * follow request is sent unless fansType is already "1". fansType is not changed here; the
     * displayed state changes only when a FollowState event reaches refreshDAta.
     */
    protected void followAction(AnchorRankBean bean) {
        if (LoginManager.isLogin()) {
            if (bean == null) {
                return;
            }
            if (mPresenter.isSelf(bean.getUserId())) {
                return;
            }
            if (bean.getIsShow().equals("1")) {//去直播间
                LiveParams params = new LiveParams();
                params.setAnchorId(bean.getAnchorId());
                LiveLauncher.toLiveActivity(getActivity(), params);
            } else {
                //先判断是否已关注
                if (bean.getFansType().equals("1")) {
                    return;
                }
                mPresenter.follow(bean.getUserId());
            }
        } else {
            LiveDetailsHelper.toLogin(getActivity());
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Draws podium slot 1 from bean, and leaves the slot unchanged for a null bean. An anchor id
     * of "-100" marks an empty slot. The attention view is then hidden but keeps its space, the
     * amount text is blank, and the margins change from 2dp for the name and 9/10dp for the
     * attention view to 11dp and 3/5dp.
     */
    private void setRank01Data(AnchorRankBean bean) {
        if (bean == null) {
            return;
        }
        tvUserName01.setText(bean.getNickname());
        boolean isValiblePost = true;
        if (bean.getAnchorId().equals("-100")) {
            isValiblePost = false;
        }
        attentionView01.setVisibility(isValiblePost ? View.VISIBLE : View.INVISIBLE);
        // The amount passes through StringUtils.getBlance and then getWanStr2, and gets the label
        // prefix only for a real entry.
        String allMoney = StringUtils.getBlance(bean.getPrice());
        tvExNumber01.setText(isValiblePost ? "壕气 " + StringUtils.getWanStr2(allMoney) : "");

        LinearLayout.LayoutParams tvParams01 = (LinearLayout.LayoutParams) tvUserName01.getLayoutParams();
        tvParams01.setMargins(0, DisplayUtil.dip2px(isValiblePost ? 2 : 11), 0, 0);
        tvUserName01.setLayoutParams(tvParams01);

        LinearLayout.LayoutParams attenParams01 = (LinearLayout.LayoutParams) attentionView01.getLayoutParams();
        attenParams01.setMargins(0, DisplayUtil.dip2px(isValiblePost ? 9 : 3), 0, DisplayUtil.dip2px(isValiblePost ? 10 : 5));
        attentionView01.setLayoutParams(attenParams01);
        ImgLoadUtil.loadWrap(mContext, bean.getHeadImageUrl(), ivHeader01, R.drawable.ic_user_default);
        // The attention view gets state 0 while isShow is "1"; otherwise it gets 1 when fansType
        // is "1" and 2 when it is not. This matches the branches in followAction.
        if (bean.getIsShow().equals("1")) {
            attentionView01.setAttentionIsTop(0);
        } else {
            attentionView01.setAttentionIsTop(bean.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * Same steps as setRank01Data, applied to the slot 2 views.
     */
    private void setRank02Data(AnchorRankBean bean) {
        if (bean == null) {
            return;
        }
        tvUserName02.setText(bean.getNickname());
        boolean isValiblePost = true;
        if (bean.getAnchorId().equals("-100")) {
            isValiblePost = false;
        }
        attentionView02.setVisibility(isValiblePost ? View.VISIBLE : View.INVISIBLE);
        String allMoney = StringUtils.getBlance(bean.getPrice());
        tvExNumber02.setText(isValiblePost ? "壕气 " + StringUtils.getWanStr2(allMoney) : "");

        LinearLayout.LayoutParams tvParams02 = (LinearLayout.LayoutParams) tvUserName02.getLayoutParams();
        tvParams02.setMargins(0, DisplayUtil.dip2px(isValiblePost ? 2 : 11), 0, 0);
        tvUserName02.setLayoutParams(tvParams02);

        LinearLayout.LayoutParams attenParams02 = (LinearLayout.LayoutParams) attentionView02.getLayoutParams();
        attenParams02.setMargins(0, DisplayUtil.dip2px(isValiblePost ? 9 : 3), 0, DisplayUtil.dip2px(isValiblePost ? 10 : 5));
        attentionView02.setLayoutParams(attenParams02);
        ImgLoadUtil.loadWrap(mContext, bean.getHeadImageUrl(), ivHeader02, R.drawable.ic_user_default);
        if (bean.getIsShow().equals("1")) {
            attentionView02.setAttentionIsTop(0);
        } else {
            attentionView02.setAttentionIsTop(bean.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * Same steps as setRank01Data, applied to the slot 3 views.
     */
    private void setRank03Data(AnchorRankBean bean) {
        if (bean == null) {
            return;
        }
        tvUserName03.setText(bean.getNickname());
        boolean isValiblePost = true;
        if (bean.getAnchorId().equals("-100")) {
            isValiblePost = false;
        }
        attentionView03.setVisibility(isValiblePost ? View.VISIBLE : View.INVISIBLE);
        String allMoney = StringUtils.getBlance(bean.getPrice());
        tvExNumber03.setText(isValiblePost ? "壕气 " + StringUtils.getWanStr2(allMoney) : "");

        LinearLayout.LayoutParams tvParams03 = (LinearLayout.LayoutParams) tvUserName03.getLayoutParams();
        tvParams03.setMargins(0, DisplayUtil.dip2px(isValiblePost ? 2 : 11), 0, 0);
        tvUserName03.setLayoutParams(tvParams03);

        LinearLayout.LayoutParams attenParams03 = (LinearLayout.LayoutParams) attentionView03.getLayoutParams();
        attenParams03.setMargins(0, DisplayUtil.dip2px(isValiblePost ? 9 : 3), 0, DisplayUtil.dip2px(isValiblePost ? 10 : 5));
        attentionView03.setLayoutParams(attenParams03);
        ImgLoadUtil.loadWrap(mContext, bean.getHeadImageUrl(), ivHeader03, R.drawable.ic_user_default);
        if (bean.getIsShow().equals("1")) {
            attentionView03.setAttentionIsTop(0);
        } else {
            attentionView03.setAttentionIsTop(bean.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * @Description: 距离周一还有多少天
     */
    public static String getWeek(long nextFriendlyTimeStr) {
        String backNum = "0天0小时";
        try {
            Date date = new Date();
            date.setTime(nextFriendlyTimeStr);
            // The milliseconds until next Monday are divided by 1000 before DateUtil.mathDay
            // formats them. For example, a server time 36 hours before that Monday gives 129600000
            // ms, or 129600 seconds. Any exception returns the fixed fallback text backNum.
            String remind = DateUtil.mathDay((DateUtil.getNextWeekMonday(date).getTime() - nextFriendlyTimeStr) / 1000);
            return remind;
        } catch (Exception e) {
            e.printStackTrace();
            return backNum;
        }
    }

    /**
     * @Description: 距离月份还有多少天
     */
    public static String getMonth(long nextFriendlyTimeStr) {
        String backNum = "0天0小时";
        try {
            Date date = new Date();
            date.setTime(nextFriendlyTimeStr);
            // Same as getWeek, but counts to the date returned by DateUtil.nextMonthFirstDate.
            String remind = DateUtil.mathDay((DateUtil.nextMonthFirstDate(date).getTime() - nextFriendlyTimeStr) / 1000);
            return remind;
        } catch (Exception e) {
            e.printStackTrace();
            return backNum;
        }
    }


}
