/*
 * Shows a league's honour list: a header with the logo and second, first and third place counts,
 * above a paged list with load-more but no pull-to-refresh. initData requests the statistics
 * first. Its observer, on success or failure, builds the header and then asks for the first page
 * of 10 rows. loadMoreData asks for later pages, and both page results go through
 * processPageSuccess or processPageFailed into the adapter. A scroll listener fades the head_cover
 * view in as the list scrolls, using a height measured once after the first layout pass.
 */
package com.yb.ballworld.match.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.data.PageResponse;
import com.yb.ballworld.baselib.widget.OffsetLinearLayoutManager;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRecyclerViewActivity;
import com.yb.ballworld.match.model.CompetetionTeamHonorStatisticsBean;
import com.yb.ballworld.match.model.CompetetionTeamInfoBean;
import com.yb.ballworld.match.ui.adapter.CompetetionTeamHonorAdapter;
import com.yb.ballworld.match.vm.CompetitionTeamVM;

public class CompetetionMatchHonorActivity extends BaseRecyclerViewActivity {

    private int leagueId;
    private int sportId;
    private CompetetionTeamHonorAdapter adapter;
    private CompetitionTeamVM honorVM;
    private View head_cover;
    private FrameLayout fl_head_titile;
    private OffsetLinearLayoutManager linearLayoutManager;
    /**
     * Latest vertical scroll offset of the list in pixels, recomputed on every scroll callback.
     */
    private int offset;
    /**
     * Measured height of head_cover; it stays 0 until the posted measurement in setListener runs.
     */
    private int headHeight;
    /**
     * Logo URL from the intent extra, loaded into the header image; null when the screen is opened
     * through newInstance.
     */
    private String teamLogo;

    /**
     * Puts the three extras under the keys that getIntentData reads back; a missing extra falls
     * back to 0 or null there.
     */
    public static void startActivity(Context context, int leagueId, int sportId, String teamLogo) {
        Intent intent = new Intent(context, CompetetionMatchHonorActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("teamLogo", teamLogo);
        context.startActivity(intent);
    }

    @Override
    protected void loadMoreData() {
        // Follow-up pages use getLoadMorePage() with the same page size of 10 as the first request
        // in bindVM.
        honorVM.getCompetetionteamInfoHonor(sportId, leagueId, getLoadMorePage(), 10);
    }

    /**
     * Left empty because initView turns refresh off, so only the statistics observer loads the
     * first page.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    protected void getIntentData() {
        leagueId = getIntent().getIntExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
        teamLogo = getIntent().getStringExtra("teamLogo");
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter = new CompetetionTeamHonorAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competetion_team_match_honor;
    }

    /**
     * Starts the screen with no extras, so leagueId and sportId read as 0 and teamLogo as null.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, CompetetionMatchHonorActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initVM() {
        honorVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected String getCenterTitle() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        fl_head_titile = findView(R.id.fl_head_titile);
        head_cover = findView(R.id.head_cover);
        enableLoadMore(true);
        enableRefresh(false);
    }

    @Override
    protected void initData() {
        // Only the statistics are requested here; the list request is chained from the statistics
        // observer so the header exists before the first page arrives.
        honorVM.getCompetetionteamHonorstatistics(sportId, leagueId);
    }

    @Override
    protected void bindVM() {
        honorVM.competetionteamInfoHonorDataResult.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                // Success and failure both hand the adapter to the base class, which fills it or
                // shows the error for the current page.
                processPageSuccess(data, adapter);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                processPageFailed(msg, adapter);
            }
        });
        honorVM.competetionteamMeberHonorstaticsResult.observe(this, new LiveDataObserver<CompetetionTeamHonorStatisticsBean>() {
            @Override
            public void onSuccess(CompetetionTeamHonorStatisticsBean bean) {
                // The header is added before the first page is requested, so rows always appear
                // under it.
                addRcvHeadView(bean);
                honorVM.getCompetetionteamInfoHonor(sportId, leagueId, getRefreshPage(), 10);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // On failure the header is still built with null, which shows "0" for every count,
                // and the list is loaded anyway.
                addRcvHeadView(null);
                honorVM.getCompetetionteamInfoHonor(sportId, leagueId, getRefreshPage(), 10);
            }
        });
    }

    /**
     * Inflates a fresh header view on each call, fills it, and attaches it only when the adapter
     * has no header yet, so repeated calls never stack headers.
     */
    public void addRcvHeadView(CompetetionTeamHonorStatisticsBean bean) {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_competetion_match_honor_head, null);
        ImageView iv_team_logo = headView.findViewById(R.id.iv_team_logo);
        ImgLoadUtil.loadOriginLeague(this, teamLogo, iv_team_logo);
        TextView tv_second_times = headView.findViewById(R.id.tv_second_times);
        // A null bean shows "0"; otherwise the count string from the bean is shown unchanged.
        tv_second_times.setText(bean == null ? "0" : bean.secondCount);
        TextView tv_champion_times = headView.findViewById(R.id.tv_champion_times);
        tv_champion_times.setText(bean == null ? "0" : bean.firstCount);
        TextView tv_third_times = headView.findViewById(R.id.tv_third_times);
        tv_third_times.setText(bean == null ? "0" : bean.thirdCount);

        if (adapter != null && adapter.getHeaderLayoutCount() == 0)
            adapter.addHeaderView(headView);
    }

    @Override
    protected void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    protected void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    protected void onPageErrorRetry() {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Kept in a field because the scroll listener reads the offset from this layout manager.
        linearLayoutManager = new OffsetLinearLayoutManager(this);
        return linearLayoutManager;
    }

    @Override
    protected void setListener() {
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing null as the state argument relies on OffsetLinearLayoutManager computing
                // the offset without it.
                offset = linearLayoutManager.computeVerticalScrollOffset(null);
                // Alpha goes from 0 at the top to 1 once the offset reaches headHeight. In between
                // it is offset * 0.1 / headHeight, so offset 50 with headHeight 200 gives 0.025.
                // While headHeight is still 0, any offset of 0 or more gives 1.
                if (offset >= headHeight) {
                    head_cover.setAlpha(1.0f);
                } else if (offset < headHeight && offset > 0) {
                    head_cover.setAlpha((float) (offset * 0.1 / headHeight));
                } else {
                    head_cover.setAlpha(0.0f);
                }
            }
        });
        // Posting delays the measurement until after the view has been laid out; measuring sooner
        // would read 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                headHeight = head_cover.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void observeEvent() {

    }
}
