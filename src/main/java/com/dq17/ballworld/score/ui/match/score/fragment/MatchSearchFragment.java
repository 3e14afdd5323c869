/*
 * Shows match search results: it waits for a keyword posted on the shared "KEY_MATCH_SEARCH_EVENT"
 * bus, asks MatchSearchVM to search, and renders the returned list with a tinted result count. The
 * bus observer starts the request and shows the loading state. The searchData observer then clears
 * loading and shows the results, an empty page or an error page. Tapping a result opens the match
 * library detail page for that item's sport, tournament and season.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchSearchResultAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchSearchVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * 赛事搜索结果
 *
 */
public class MatchSearchFragment extends BaseRefreshFragment {
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    /**
     * View model that runs the search; its searchData LiveData feeds the result observer
     * registered in bindEvent.
     */
    private MatchSearchVM mPresenter;
    private MatchSearchResultAdapter adapter;
    private TextView tvCount;

    public static MatchSearchFragment newInstance(){
        return new MatchSearchFragment();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchSearchVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_search_layout;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        placeholder.setPadding(0,0,0, ViewUtils.dp2px((int) getResources().getDimension(R.dimen.dp_72)));

        tvCount = findView(R.id.tv_count);
        recyclerView = findView(R.id.recyclerView);

        // One adapter instance lives for the fragment's whole life, and each successful non-empty
        // search replaces its data through setNewData.
        adapter = new MatchSearchResultAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
            }
        });

        // Sticky observation delivers the last keyword posted on the bus even if it was posted
        // before this fragment started observing, so a search picked before the results page
        // appeared still runs.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observeSticky(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch data) {
                // Null events and blank names are ignored, so no request is sent for an empty
                // keyword.
                if(data != null && !TextUtils.isEmpty(data.getName())){
                    showPageLoading();
                    mPresenter.search(data.getName());
                }
            }
        });

        mPresenter.searchData.observe(this, new Observer<LiveDataResult<List<MatchSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchSearch>> data) {
                // Loading is cleared first on every result, success or failure, before the page
                // state is chosen.
                hidePageLoading();
                if(data.isSuccessed()){
                    // A successful but null or empty list counts as no match: it shows the empty
                    // image, a hint to try another keyword and a count of 0.
                    if(data.getData() == null || data.getData().isEmpty()){
                        placeholder.setEmptyImage(R.drawable.bg_live_search_empty_img);
                        showPageEmpty("换个关键词试试");
                        tvCount.setText(createMsg(0));
                    }else{
                        adapter.setNewData(data.getData());
                        // The count is read from the adapter after the new list is set, so it
                        // equals the list size; for example 12 matches show "12条".
                        tvCount.setText(createMsg(adapter.getItemCount()));
                    }
                }else{
                    // On failure the no-network image is shown with the error message from the
                    // result, and the count is reset to 0.
                    placeholder.setEmptyImage(R.drawable.wuwangluo01);
                    showPageEmpty(data.getErrorMsg());
                    tvCount.setText(createMsg(0));
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchSearch match = (MatchSearch) adapter.getItem(position);
                // Items without a sportId are ignored; otherwise sportId is converted to int and
                // sent with the tournament and season ids to the detail screen.
                if(match != null && !TextUtils.isEmpty(match.getSportId())){
                    ActivityLauncher.matchLibDetailActivity(getActivity()
                            , new MatchLibDetailParams(StringParser.toInt(match.getSportId(),1),match.getTournamentId(),match.getSeasonId()));
                }
            }
        });

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Builds the count label: the number is tinted with color_ba9250 and followed by the unit 条,
     * so 3 gives a tinted "3" then "条".
     */
    private SpannableStringBuilder createMsg(int count){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(TextTinter.tint(count + "",AppUtils.getColor(R.color.color_ba9250))).append("条");

        return ssb;
    }
}
