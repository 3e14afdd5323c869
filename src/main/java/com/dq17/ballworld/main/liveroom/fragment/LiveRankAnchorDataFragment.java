/*
 * Shows one anchor ranking board in the live room: the weekly, monthly or overall board chosen by
 * the loadType argument. initData asks AnchorRankRechargeVM for the rank list and, for boards 2
 * and 3, writes a countdown to the next reset. The rankList observer then splits the result into a
 * three-slot podium, drawn by setRank01Data to setRank03Data, and a RecyclerView for the remaining
 * entries. The click handlers read those two cached lists to open a user's homepage or run
 * followAction. Follow changes posted as FollowState events come back into refreshDAta, which
 * updates the matching entry's fansType and redraws only its slot or row.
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
import com.dq17.ballworld.main.ui.adapter.AnchorBaseRankAdapter;
import com.dq17.ballworld.main.vm.AnchorRankRechargeVM;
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

/**
 * @Description 直播间页面 --- 主播排名区间
 */
public class LiveRankAnchorDataFragment extends BaseRefreshFragment{

    /**
     * Views for the three podium slots; the 01, 02 and 03 suffixes match rank positions and are
     * written only through setRank01Data, setRank02Data and setRank03Data.
     */
    private TextView tvUserName01, tvExNumber01;
    private ImageView ivHeader01, ivLevel01;
    private TextView tvUserName02, tvExNumber02;
    private ImageView ivHeader02, ivLevel02;
    private TextView tvUserName03, tvExNumber03;
    private ImageView ivHeader03, ivLevel03;
    private TextView tvRefresh;
    private LinearLayout llRefreshTime;

    private AnchorRankAttentionView attentionView01, attentionView02, attentionView03;
    private PlaceholderView placeholder;

    /**
     * Entries of the latest successful load: at most the first three ranks go in mRankTopList and
     * the rest in mRankBottomList, which is also the list handed to rankAdapter, so adapter
     * positions index it directly.
     */
    private List<AnchorRankBean> mRankTopList = new ArrayList<>();
    private List<AnchorRankBean> mRankBottomList = new ArrayList<>();
    private AnchorRankRechargeVM mPresenter;
    /**
     * Board kind from newInstance, read back in getIntentData; it is sent unchanged to
     * getAnchorRank and picks the countdown text: 2 gives the weekly text, 3 the monthly text, and
     * any other value an empty one.
     */
    private int loadType;
    private AnchorBaseRankAdapter rankAdapter;

    /**
     * Stores loadType in the arguments bundle so it survives fragment re-creation; getIntentData
     * reads it back, defaulting to 0 when absent.
     */
    public static LiveRankAnchorDataFragment newInstance(int loadType) {

        Bundle args = new Bundle();
        args.putInt("loadType", loadType);
        LiveRankAnchorDataFragment fragment = new LiveRankAnchorDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRankRechargeVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if(getArguments()!=null){
            loadType = getArguments().getInt("loadType", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_rank_data;
    }

    private SmartRefreshLayout smartLayout;

    @Override
    protected void initView() {
        smartLayout = findView(R.id.smartRefreshLayout);
        initRefreshView();

        placeholder = findView(R.id.placeholder);

        llRefreshTime = findViewById(R.id.llRefreshTime);
        tvRefresh = findViewById(R.id.tvRefreshTime);
        // 第一名
        tvUserName01 = findViewById(R.id.tv_rank_name_01);
        tvExNumber01 = findViewById(R.id.tv_rank_ex_01);
        ivHeader01 = findViewById(R.id.iv_rank_header_01);
        ivLevel01 = findViewById(R.id.iv_rank_level_01);
        attentionView01 = findViewById(R.id.follow_attention_01);
        // 第二名
        tvUserName02 = findViewById(R.id.tv_rank_name_02);
        tvExNumber02 = findViewById(R.id.tv_rank_ex_02);
        ivHeader02 = findViewById(R.id.iv_rank_header_02);
        ivLevel02 = findViewById(R.id.iv_rank_level_02);
        attentionView02 = findViewById(R.id.follow_attention_02);
        // 第三名
        tvUserName03 = findViewById(R.id.tv_rank_name_03);
        tvExNumber03 = findViewById(R.id.tv_rank_ex_03);
        ivHeader03 = findViewById(R.id.iv_rank_header_03);
        ivLevel03 = findViewById(R.id.iv_rank_level_03);
        attentionView03 = findViewById(R.id.follow_attention_03);

        RecyclerView rankRecycler = findView(R.id.recycler_anchor_rank);
        // Starts empty; the rankList observer replaces its data with mRankBottomList after each
        // successful, non-empty load.
        rankAdapter = new AnchorBaseRankAdapter(new ArrayList<>());
        rankRecycler.setAdapter(rankAdapter);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartLayout;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.ll_live_fans_top_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a podium slot opens that user's homepage only when the slot has a
                // backing entry; filler slots have no item in mRankTopList.
                if(mRankTopList.isEmpty() || mRankTopList.get(0) == null) return;
                goPersonalActivity(mRankTopList.get(0));
            }
        });

        findViewById(R.id.ll_live_fans_top_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check keeps a podium with fewer than two entries from reading index 1.
                if(mRankTopList.size() < 2 || mRankTopList.get(1) == null) return;
                goPersonalActivity(mRankTopList.get(1));
            }
        });

        findViewById(R.id.ll_live_fans_top_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRankTopList.size() < 3 || mRankTopList.get(2) == null) return;
                goPersonalActivity(mRankTopList.get(2));
            }
        });


        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mRankBottomList because that list is the adapter's data.
                if(mRankBottomList.get(position) == null) return;
                goPersonalActivity(mRankBottomList.get(position));
            }
        });

        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button inside a row triggers followAction; taps on other child
                // views are ignored.
                if(R.id.attention_rank != view.getId()) return;
                if(mRankBottomList.isEmpty() || mRankBottomList.get(position) == null) return;
                followAction(mRankBottomList.get(position));
            }
        });

        // Follow changes posted as FollowState events are applied to the cached lists through
        // refreshDAta, so the podium and rows reflect a follow without reloading the board.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if(followState == null) return;
                refreshDAta(followState);
            }
        });

        // 错误重试按钮点击事件
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole first-load path: page loader, a new request and the
                // countdown text.
                initData();
            }
        });

        // Every response first ends the pull-to-refresh animation and the page loader, and clears
        // the adapter so a failed or empty result leaves no old rows visible.
        mPresenter.rankList.observe(this,result->{
            smartLayout.finishRefresh();
            hidePageLoading();
            rankAdapter.setNewData(null);
            if(result.isSuccessed()){
                if(result.getData() != null){

                    List<AnchorRankBean> data = result.getData();
                    int topCount = Math.min(3, data.size());
                    mRankTopList.clear();
                    // Up to three entries fill the header and the rest go to the list. For
                    // example, 10 entries give 3 header slots and 7 list rows.
                    mRankTopList.addAll(data.subList(0, topCount));
                    mRankBottomList.clear();
                    mRankBottomList.addAll(data.subList(topCount, data.size()));
                    // Both lists are cleared before this check, so an empty result also drops the
                    // previous ranks from the click handlers.
                    if(data.isEmpty()){
                        initEmptyData();
                        return;
                    }

                    // 根据服务器下发的排名 前三个数据， 判断名字的显示
                    setRank01Data(mRankTopList.get(0));
                    // With fewer than three entries, each missing slot gets a filler bean built
                    // with "-100", which the slot renderer shows without follow button, level icon
                    // or popularity text.
                    setRank02Data(topCount > 1 ? mRankTopList.get(1) : new AnchorRankBean("虚位以待", "-100"));
                    setRank03Data(topCount > 2 ? mRankTopList.get(2) : new AnchorRankBean("虚位以待", "-100"));

                    rankAdapter.setNewData(mRankBottomList);

                }else{
                    initEmptyData();
                }
            }else{
                // A failed request fills all three slots with filler and shows the error page,
                // whose retry button calls initData.
                initErrorData();
            }
        });



        //关注/主播
        attentionView01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;
                // Repeated taps inside ButtonUtils' fast-click check are dropped, keyed on the
                // view id.
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(0));
            }
        });

        attentionView02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(1));
            }
        });

        attentionView03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;
                followAction(mRankTopList.isEmpty() ? null : mRankTopList.get(2));
            }
        });

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only re-requests the board; unlike initData it shows no page
                // loader and does not recompute the countdown text.
                mPresenter.getAnchorRank(loadType);
            }
        });
    }

    /**
     * @Description 根据关注事件， 刷新UI
     */
    private void refreshDAta(FollowState followState){
        // Searches the podium first, then the list, and stops at the first entry whose user id
        // matches, so a user who appears twice is updated only once. fansType becomes "1" when
        // followed and "0" otherwise, and the slot renderers read it to choose the follow widget
        // state.
        for(int i = 0; i< mRankTopList.size(); i++){
            if(mRankTopList.get(i).getUserId().equals(followState.getUserId())){
                mRankTopList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                // Index i of mRankTopList is podium slot i + 1, so only that slot is redrawn.
                if(i == 0){
                    setRank01Data(mRankTopList.get(i));
                }else if(i == 1){
                    setRank02Data(mRankTopList.get(i));
                }else if(i == 2){
                    setRank03Data(mRankTopList.get(i));
                }
                return;
            }
        }

        for (int i = 0; i < mRankBottomList.size(); i++) {
            if(mRankBottomList.get(i).getUserId().equals(followState.getUserId())){
                mRankBottomList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                // 适配器中存在该位置就局部刷新，否则全部刷新
                if(rankAdapter.getData().size()> i){
                    rankAdapter.notifyItemChanged(i);
                }else{
                    rankAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * @Description 集合为空
     */
    private void initEmptyData() {
        // Filler beans built with "-100" make each slot renderer hide the follow button and level
        // icon and blank the popularity text.
        setRank01Data(new AnchorRankBean("虚位以待", "-100"));
        setRank02Data(new AnchorRankBean("虚位以待", "-100"));
        setRank03Data(new AnchorRankBean("虚位以待", "-100"));
        showPageEmpty("暂无数据");
    }

    /**
     * @Description 未请求到数据
     */
    private void initErrorData() {
        setRank01Data(new AnchorRankBean("虚位以待", "-100"));
        setRank02Data(new AnchorRankBean("虚位以待", "-100"));
        setRank03Data(new AnchorRankBean("虚位以待", "-100"));
        showPageError("网络出了小差，连接失败~");
    }

    /**
     * Action for every follow button. When signed out it sends the user to login. It ignores null
     * items and entries for which mPresenter.isSelf is true. When isShow is "1" it opens the
     * anchor's live room by anchor id. It does nothing when fansType is already "1". Otherwise it
     * asks the view model to follow the user id.
     */
    protected void followAction(AnchorRankBean item) {
        if (LoginManager.isLogin()) {
            if(item == null) return;
            if(mPresenter .isSelf(item.getUserId()))return;
            if(item.getIsShow().equals("1")){
                LiveParams params = new LiveParams();
                params.setAnchorId(item.getAnchorId());
                LiveLauncher.toLiveActivity(getActivity(),params);
                return;
            }else if(item.getFansType().equals("1")){
                // 已经是关注状态，直接return
                return;
            }
            mPresenter.follow(item.getUserId());
        } else {
            LiveDetailsHelper.toLogin(getActivity());
        }
    }

    private void goPersonalActivity(AnchorRankBean item) {
        // A null item still navigates, passing an empty user id; the fixed type 4 is sent
        // unchanged with the homepage route.
        String userId = item != null ?item.getUserId():"";
        ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                .withString("userId", userId)
                .withInt("type", 4)
                .navigation();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Renders podium slot three. isPlaceholder is true when the anchor id is not "-100", i.e. for
     * a real entry. The follow widget state is 0 when isShow is "1", otherwise 1 when fansType is
     * "1" and 2 for anything else.
     */
    private void setRank03Data(AnchorRankBean it){
        if(it == null)return;
        tvUserName03.setText(it.getNickname());
        boolean isPlaceholder = !it.getAnchorId().equals("-100");
        // INVISIBLE keeps the follow button's space in the slot, while the level icon below uses
        // GONE and leaves the layout.
        attentionView03.setVisibility(isPlaceholder ? View.VISIBLE : View.INVISIBLE);
        ivLevel03.setVisibility(isPlaceholder ? View.VISIBLE : View.GONE);
        tvExNumber03.setText(isPlaceholder ? "人气 " + StringUtils.getWanStr2(it.getExperience()) : "");
        setLayoutParams(tvUserName03, isPlaceholder);
        setAttentionParams(attentionView03, isPlaceholder);
        ImgLoadUtil.loadWrap(mContext, it.getHeadImageUrl(), ivHeader03, R.drawable.ic_user_default);
        ImgLoadUtil.loadWrap(mContext, it.getLevelLogo(), ivLevel03);
        if(it.getIsShow().equals("1")){
            attentionView03.setAttentionIsTop(0);
        }else{
            attentionView03.setAttentionIsTop(it.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * Renders podium slot two with the same rules as setRank03Data.
     */
    private void setRank02Data(AnchorRankBean it){
        if(it == null)return;
        tvUserName02.setText(it.getNickname());
        boolean isPlaceholder = !it.getAnchorId().equals("-100");
        attentionView02.setVisibility(isPlaceholder ? View.VISIBLE : View.INVISIBLE);
        ivLevel02.setVisibility(isPlaceholder ? View.VISIBLE : View.GONE);
        tvExNumber02.setText(isPlaceholder ? "人气" + StringUtils.getWanStr2(it.getExperience()) : "");
        setLayoutParams(tvUserName02, isPlaceholder);
        setAttentionParams(attentionView02, isPlaceholder);
        ImgLoadUtil.loadWrap(mContext, it.getHeadImageUrl(), ivHeader02, R.drawable.ic_user_default);
        ImgLoadUtil.loadWrap(mContext, it.getLevelLogo(), ivLevel02);
        if(it.getIsShow().equals("1")){
            attentionView02.setAttentionIsTop(0);
        }else{
            attentionView02.setAttentionIsTop(it.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * Sets the name's top margin: 2dp for a real entry, 11dp for filler. The cast requires the
     * TextView's parent to be a LinearLayout.
     */
    private void setLayoutParams(TextView textView, boolean isPlaceholder){
        LinearLayout.LayoutParams tvParam = (LinearLayout.LayoutParams) textView.getLayoutParams();
        tvParam.setMargins(0, DisplayUtil.dip2px(isPlaceholder ? 2f : 11f), 0, 0);
        textView.setLayoutParams(tvParam);
    }

    /**
     * Real entries get 9dp above and 10dp below the follow button, filler gets 3dp and 5dp; the
     * button stays INVISIBLE for filler, so these margins still shape the slot's height.
     */
    private void setAttentionParams(View view, boolean isPlaceholder){
        LinearLayout.LayoutParams attentionParam = (LinearLayout.LayoutParams) view.getLayoutParams();
        attentionParam.setMargins(0,
                DisplayUtil.dip2px(isPlaceholder ? 9f : 3f),
                0,
                DisplayUtil.dip2px(isPlaceholder ? 10f : 5f)
        );
        view.setLayoutParams(attentionParam);
    }


    /**
     * Renders podium slot one with the same rules as the other slots; the header image falls back
     * to ic_user_default.
     */
    private void setRank01Data(AnchorRankBean it) {
        if(it == null)return;
        tvUserName01.setText(it.getNickname());
        boolean isPlaceholder = !it.getAnchorId().equals("-100");
        attentionView01.setVisibility(isPlaceholder ? View.VISIBLE : View.INVISIBLE);
        ivLevel01.setVisibility(isPlaceholder ? View.VISIBLE : View.GONE);
        tvExNumber01.setText(isPlaceholder ? "人气" + StringUtils.getWanStr2(it.getExperience()) : "");
        setLayoutParams(tvUserName01, isPlaceholder);
        setAttentionParams(attentionView01, isPlaceholder);
        ImgLoadUtil.loadWrap(mContext, it.getHeadImageUrl(), ivHeader01, R.drawable.ic_user_default);
        ImgLoadUtil.loadWrap(mContext, it.getLevelLogo(), ivLevel01);

        if(it.getIsShow().equals("1")){
            attentionView01.setAttentionIsTop(0);
        }else{
            attentionView01.setAttentionIsTop(it.getFansType().equals("1") ? 1 : 2);
        }
    }


    @Override
    protected void initData() {
        // The page loader shown here is hidden by the rankList observer when the response arrives.
        showPageLoading();
        mPresenter.getAnchorRank(loadType);

        // 显示隐藏刷新时间
        llRefreshTime.setVisibility(loadType == 0 ? View.INVISIBLE : View.VISIBLE);
        String text = "";
        // Both countdowns start from the server clock given by ResourceConfigApi, not the device
        // clock.
        if(loadType == 2){
            text = "距榜单刷新还有" + getWeek(ResourceConfigApi.getCurrentServerTime()) + "！";
        }else if(loadType == 3){
            text = "距榜单刷新还有" + getMonth(ResourceConfigApi.getCurrentServerTime()) + "！";
        }
        tvRefresh.setText(text);
    }

    /**
     * 周排行-倒计时
     */
    public static String getWeek(long currentServerTime) {
        // Takes the gap from currentServerTime to DateUtil's next-week Monday in whole seconds and
        // formats it with DateUtil.mathDay. For example, a gap of 90,061,500 ms becomes 90,061 s,
        // since integer division drops the remainder. Any exception falls back to "0天0小时".
        try {
            Date myDate = new Date();
            myDate.setTime(currentServerTime);
            Date nextWeekMondayTime = DateUtil.getNextWeekMonday(myDate);
            //获取服务器时间和目标时间相差秒数
            long disSconds = (nextWeekMondayTime.getTime() - currentServerTime) / 1000;
            return DateUtil.mathDay(disSconds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0天0小时";
    }

    public static String getMonth(long currentServerTime) {
        // Works like getWeek, but counts down to the date from DateUtil.nextMonthFirstDate.
        try {
        Date myDate = new Date();
        myDate.setTime(currentServerTime);
        Date firstOfNextMonthMondayTime = DateUtil.nextMonthFirstDate(myDate);
        //获取服务器时间和目标时间相差秒数
        long disSconds = (firstOfNextMonthMondayTime.getTime() - currentServerTime) / 1000;
        return DateUtil.mathDay(disSconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0天0小时";
    }
}
