/*
 * Shows one kind of odds index for a match: a table of per-company rows and, when the match type
 * is 1, a history summary for one selected company. initVM reads IndexParams from the arguments
 * and picks an IndexSubStrategy from its index type; the strategy supplies the table adapter and
 * the history title, and it goes with every raw-data call to the view model. Callers push rows
 * through update, which passes them to the view model together with the strategy. The table is
 * filled only when indexData emits, and that observer also picks the company whose history arrives
 * on allHistoryData. The shared state is originList, selectedCompany, isHalf and params, and
 * params has its index type switched between full and half codes in place.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.common.utils.MatchIndexUtil;
import com.dq17.ballworld.score.ui.detail.activity.CompanyActivity;
import com.dq17.ballworld.score.ui.detail.activity.IndexDetailActivity;
import com.dq17.ballworld.score.ui.detail.activity.IndexHistoryDetailActivity;
import com.dq17.ballworld.score.ui.detail.vm.IndexSubVM;
import com.dq17.ballworld.score.ui.match.dialog.IndexCompanySelectDialog;
import com.dq17.ballworld.score.ui.match.score.adapter.IndexHistoryTotalAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.IndexSubAdapter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.TableList;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.CompanyWheel;
import com.yb.ballworld.score.data.IndexHistoryTotal;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.utils.YaPanTransformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IndexSubFragment extends BaseRefreshFragment {
    private IndexSubAdapter indexAdapter;
    private IndexHistoryTotalAdapter historyAdapter;
    private IndexParams params;
    private PlaceholderView placeholderView;
    /**
     * Which tab is active. True shows only rows flagged isMajorFlag and false shows every company.
     * The fragment starts on the major tab.
     */
    private boolean isMainCompanySelect = true;
    /**
     * Company whose history is shown. It is kept across data updates while the raw data still
     * holds its book id, and is otherwise replaced by the view model's default.
     */
    private CompanyWheel selectedCompany;
    private IndexSubVM indexSubVM;
    private TableList tableList;
    private TableList tableList2;
    private TextView tvBetCompany;
    private MultTextView<String> tvBet;
    /**
     * Rows from the last non-empty indexData emission, after MatchIndexUtil.changeIndex. Both tabs
     * filter from this list, and an empty emission leaves it unchanged.
     */
    private List<MatchIndex> originList = new ArrayList<>();
    private TextView mainCompanyTv;
    private TextView totalCompanyTv;
    private ViewGroup layoutDingZhi;
    private ViewGroup layoutBet;
    private ViewGroup layoutHistory;
    /**
     * Set in initData; update ignores calls until then.
     */
    private boolean isInit;
    private TextView tvHistoryTitle;
    /**
     * Chosen once in initVM from the starting index type. initView needs it for the adapter and
     * the history title, so it must be set first.
     */
    private IndexSubStrategy strategy;

    /**
     * Set by update and read when a row is opened, when the history company is refreshed and when
     * the history title is built. It stays false until the first update.
     */
    private boolean isHalf;

    public IndexSubFragment() {
    }

    /**
     * Stores params under the "params" key that initVM reads back.
     */
    public static IndexSubFragment newInstance(IndexParams params){
        IndexSubFragment fragment = new IndexSubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params",params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        indexSubVM = getViewModel(IndexSubVM.class);
        Bundle bundle = getArguments();
        if (bundle != null){
            Serializable params = bundle.getSerializable("params");
            // A missing key or a value of another type leaves params null here, which the fallback
            // below handles.
            if (params != null && params instanceof IndexParams){
                this.params = (IndexParams) params;
            }
        }
        // An empty IndexParams gives createIndexSubStrategy and every later getter an object to
        // read.
        if(params == null){
            params = new IndexParams();
        }
        // Must run before initView, which reads the strategy for the adapter and the title.
        createIndexSubStrategy();
    }

    /**
     * Title handed to the history detail screen: the half-match text when isHalf is set, the
     * full-match text otherwise.
     */
    private String getIndexAllHalfTitle() {
        if(isHalf){
            return "半场";
        }else {
            return "全场";
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ya_pan_layout;
    }

    @Override
    protected void initView() {
        tableList = (TableList) findView(R.id.table_list);
        tableList2 = (TableList) findView(R.id.table_list2);
        placeholderView = (PlaceholderView) findView(R.id.empty_view);
        layoutDingZhi = (ViewGroup) findView(R.id.layout_dingzhi);
        mainCompanyTv = (TextView) findView(R.id.tv_score_index_main);
        totalCompanyTv = (TextView) findView(R.id.tv_score_index_total);
        tvBet = (MultTextView<String>) findView(R.id.tv_bet);
        tvBetCompany = (TextView) findView(R.id.tv_bet_company);
        layoutBet = (ViewGroup) findView(R.id.layout_bet_company);
        layoutHistory = (ViewGroup) findView(R.id.layout_history);
        tvHistoryTitle = (TextView) findView(R.id.tv_history_title);
        tvHistoryTitle.setText(strategy.getIndexHistoryTitle());

        // The history block is hidden unless the match type is 1, but tableList2 still gets its
        // adapter either way.
        layoutHistory.setVisibility(isShowIndexHistory() ? View.VISIBLE : View.GONE);

        // The strategy decides which adapter renders the rows. Both tables are set to show a
        // header row.
        indexAdapter = strategy.getAdapter(getActivity(),params.getMatchType());
        indexAdapter.setHasHeadView(true);
        tableList.setAdapter(indexAdapter);

        // Built with the index type as it was at this point. Later in-place switches of params to
        // half codes do not reach this adapter.
        historyAdapter = new IndexHistoryTotalAdapter(getActivity(),params.getMatchType(),params.getIndexType());
        historyAdapter.setHasHeadView(true);
        tableList2.setAdapter(historyAdapter);
    }

    /**
     * 历史数据只在比赛类型为1时显示
     * @return
     */
    private boolean isShowIndexHistory() {
        return params.getMatchType() == 1;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Tab switch: the chosen label takes the highlight color and the other goes grey.
        // originList is then refiltered with false, so no full refresh is asked for.
        mainCompanyTv.setOnClickListener(v -> {
            isMainCompanySelect = true;
            mainCompanyTv.setTextColor(0xff73C966);
            totalCompanyTv.setTextColor(0xff959DB0);
            updateIndexAdapter(false);
        });
        totalCompanyTv.setOnClickListener(v -> {
            isMainCompanySelect = false;
            mainCompanyTv.setTextColor(0xff959DB0);
            totalCompanyTv.setTextColor(0xff73C966);
            updateIndexAdapter(false);
        });

        // The custom-companies area opens CompanyActivity.
        layoutDingZhi.setOnClickListener(v -> CompanyActivity.start(getActivity()));
        layoutBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's company list comes from the table's current data turned back into
                // raw rows through the strategy, so it depends on which tab is active.
                showDateSelectDialog(indexSubVM.getCompanyWhells(indexSubVM.getRawData(indexAdapter.getData(),strategy)));
            }
        });

        tableList.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                MatchIndex matchIndex = (MatchIndex) indexAdapter.getItem(position);
                // Rows without a type id are not opened. Nor are the summary rows flagged by
                // isMinBookId, isMaxBookId or isAvgBookId.
                if(matchIndex != null && !TextUtils.isEmpty(matchIndex.getTypeId())){
                    if(!(matchIndex.isMinBookId() || matchIndex.isMaxBookId() || matchIndex.isAvgBookId())){
                        // The query odds type depends on whether half-match data is currently
                        // shown.
                        String oddsType = matchIndex.getTypeId4Query(isHalf);
                        IndexParams indexParams = new IndexParams();
                        indexParams.setMatchType(IndexSubFragment.this.params.getMatchType());
                        indexParams.setOddsType(oddsType);
                        indexParams.setBookName(matchIndex.getBookName());
                        indexParams.setHostName(IndexSubFragment.this.params.getHostName());
                        indexParams.setGuestName(IndexSubFragment.this.params.getGuestName());
                        indexParams.setHalf(isHalf);
                        indexParams.setMatchTime(IndexSubFragment.this.params.getMatchTime());
                        // The key is the hash of this fragment's params as text, the same key the
                        // history detail screen receives.
                        indexParams.setKey(IndexSubFragment.this.params.hashCode()+"");
                        IndexDetailActivity.start(getActivity(),indexParams,indexSubVM.getRawData(indexAdapter.getData(),strategy));
                    }
                }
            }
        });

        tableList2.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                IndexHistoryTotal historyTotal = (IndexHistoryTotal) historyAdapter.getItem(position);
                if(historyTotal != null){
                    IndexParams indexParams = new IndexParams();
                    indexParams.setMatchId(IndexSubFragment.this.params.getMatchId());
                    // Book id and name are set only once a company has been selected.
                    if(selectedCompany != null){
                        indexParams.setBookId(selectedCompany.getBookId());
                        indexParams.setBookName(selectedCompany.getBookName());
                    }
                    indexParams.setMatchType(IndexSubFragment.this.params.getMatchType());
                    indexParams.setIndexType(IndexSubFragment.this.params.getIndexType());
                    // In half mode the index type maps to its half code: 1 becomes 13, 2 becomes
                    // 12, 3 becomes 14 and 9 becomes 26; other values pass unchanged. A params
                    // already switched to 13 by updateSelectedCompany is passed on as 13.
                    if(isHalf){
                        if(indexParams.getIndexType() == 1){
                            indexParams.setIndexType(13);
                        }else if(indexParams.getIndexType() == 2){
                            indexParams.setIndexType(12);
                        }else if(indexParams.getIndexType() == 3){
                            indexParams.setIndexType(14);
                        }else if(indexParams.getIndexType() == 9){
                            indexParams.setIndexType(26);
                        }
                    }
                    indexParams.setKey(IndexSubFragment.this.params.hashCode()+"");
                    // Same-league is true only when the clicked row's isSameLeague is "1".
                    indexParams.setSameHistory("1".equals(historyTotal.getIsSameLeague()));

                    List<MatchIndex> indices = new ArrayList<>();
                    List<CompanyWheel> companyWheels = indexSubVM.getCompanyWhells(indexSubVM.getRawData(indices,strategy));
                    IndexHistoryDetailActivity.start(getActivity(),indexParams,companyWheels,getIndexAllHalfTitle());
                }
            }
        });

        indexSubVM.indexData.observe(this, new Observer<LiveDataResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchIndex>> listLiveDataResult) {
                List<MatchIndex> matchIndexList = listLiveDataResult.getData();
                // Null or empty data shows the empty page and keeps the previous originList and
                // the current company.
                if(matchIndexList!=null && !matchIndexList.isEmpty()){
                    originList.clear();
                    // changeIndex is applied to each row in place, since its result is not used,
                    // before the rows are copied into originList.
                    for (int i = 0; i < matchIndexList.size(); i++) {
                        MatchIndexUtil.changeIndex(matchIndexList.get(i));
                    }
                    originList.addAll(matchIndexList);
                    // True asks the adapter for a full refresh, unlike the tab switch.
                    updateIndexAdapter(true);

                    if(isShowIndexHistory()){
                        List<MatchIndex> datas = indexSubVM.getRawData(matchIndexList,strategy);
                        // The current company is kept if its book id is still in the raw data.
                        // Otherwise the view model's default is taken; a null default leaves
                        // selectedCompany as it was.
                        if(selectedCompany == null || !indexSubVM.hadCurrentCompany(selectedCompany.getBookId(),datas)){
                            MatchIndex defaultCompany = indexSubVM.getDefaultCompany(datas);
                            if(defaultCompany != null){
                                selectedCompany = new CompanyWheel(defaultCompany.getBookName(),defaultCompany.getBookId());
                            }
                        }
                        if(selectedCompany != null){
                            // Requests the history for the chosen company, whose result lands in
                            // the allHistoryData observer.
                            updateSelectedCompany(selectedCompany);
                        }
                    }

                    hidePage();
                }else {
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                }
            }
        });

        indexSubVM.allHistoryData.observe(this, new Observer<LiveDataResult<List<IndexHistoryTotal>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryTotal>> result) {
                List<IndexHistoryTotal> total = result.getData();
                // getAllIndex picks the entry shown on the bet line. A null entry shows three
                // dashes.
                IndexHistoryTotal indexHistoryTotal = indexSubVM.getAllIndex(total);
                if(indexHistoryTotal != null){

                    // The middle value is formatted by type. Type 1 goes through
                    // YaPanTransformation and then getDX, types 3 and 9 through getDX alone, and
                    // any other type shows the raw valuex.
                    if(MatchIndexUtil.hasType(params.getIndexType(),1)){
                        tvBet.setTexts(indexHistoryTotal.getValue0(), MatchIndexUtil.getDX(YaPanTransformation.getValue(indexHistoryTotal.getValuex())),indexHistoryTotal.getValue1());
                    }else if(MatchIndexUtil.hasType(params.getIndexType(),3) || MatchIndexUtil.hasType(params.getIndexType(),9)){
                        tvBet.setTexts(indexHistoryTotal.getValue0(), MatchIndexUtil.getDX(indexHistoryTotal.getValuex()),indexHistoryTotal.getValue1());
                    }else {
                        tvBet.setTexts(indexHistoryTotal.getValue0(), indexHistoryTotal.getValuex(),indexHistoryTotal.getValue1());
                    }

                }else{
                    tvBet.setTexts("-","-","-");
                }

                // The history table gets at least two rows: one without the same-league flag and
                // one with isSameLeague "1". An empty list gets two blank rows, the second
                // flagged. A single row gets a blank partner placed so the unflagged row comes
                // first; for example a lone flagged row becomes blank then row. Two or more rows
                // pass unchanged.
                total = DefaultV.listV(total);
                if(total.isEmpty()){
                    IndexHistoryTotal total1 = new IndexHistoryTotal();
                    IndexHistoryTotal total2 = new IndexHistoryTotal();
                    total2.setIsSameLeague("1");
                    total.add(total1);
                    total.add(total2);
                }else if(total.size() == 1){
                    IndexHistoryTotal firstIndexHistory = total.get(0);
                    // A lone null entry is left as it is.
                    if(firstIndexHistory != null){
                        if("1".equals(firstIndexHistory.getIsSameLeague())){
                            total.add(0,new IndexHistoryTotal());
                        }else{
                            IndexHistoryTotal total2 = new IndexHistoryTotal();
                            total2.setIsSameLeague("1");
                            total.add(total2);
                        }
                    }
                }
                historyAdapter.update(total);
            }
        });
    }

    @Override
    protected void initData() {
        // Marks the fragment ready, so update stops ignoring calls.
        isInit = true;
    }

    private void createIndexSubStrategy() {
        // Index types 2, 3 and 9 get their own strategies, and every other value falls back to
        // RQIndexSubStrategy.
        int indexType = params.getIndexType();
        if(indexType == 2){//欧赔
            strategy = new OZIndexSubStrategy();
        }else if(indexType == 3){//大小
            strategy = new DXIndexSubStrategy();
        }else if(indexType == 9){//角球
            strategy = new JiaoQiuIndexSubStrategy();
        }else{
            strategy = new RQIndexSubStrategy();
        }
    }

    /**
     * Entry point for new rows. It is ignored before initData or when the host activity is gone or
     * finishing.
     */
    public void update(List<MatchIndex> data,boolean isHalf) {
        if(!isInit || getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // isHalf is stored before the rows go to the view model, so the observer and click
        // handlers see the new mode.
        this.isHalf = isHalf;
        indexSubVM.wrapData(data,strategy);
        // Book names are counted once each, so four rows from three books give the label 全部3家.
        Set<String> bookNames = new HashSet<>();
        for (MatchIndex bookIndex : data) {
            bookNames.add(bookIndex.getBookName());
        }
        totalCompanyTv.setText("全部"+bookNames.size()+"家");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(indexAdapter != null){
            // The timers belong to the adapter, and cancelling them here stops them once the view
            // is destroyed.
            indexAdapter.cancelAllTimers();
        }
    }

    /**
     * The main tab keeps only rows with isMajorFlag, while the all tab uses the whole of
     * originList. Either list goes through MatchIndexUtil.getMaxmin with the current index type
     * before it reaches the adapter, and isNeedRefresh is passed straight to the adapter's update.
     */
    private void updateIndexAdapter(boolean isNeedRefresh) {
        if(isMainCompanySelect){
            List<MatchIndex> indices = new ArrayList<>();
            for(int i = 0;i < originList.size();i++){
                if(originList.get(i).isMajorFlag()){
                    indices.add(originList.get(i));
                }
            }
            List<MatchIndex> newList = MatchIndexUtil.getMaxmin(params.getIndexType(),isMainCompanySelect,indices);
            indexAdapter.update(newList,isNeedRefresh);
        }else {
            indexAdapter.update(MatchIndexUtil.getMaxmin(params.getIndexType(),isMainCompanySelect,originList),isNeedRefresh);
        }
    }

    private void resetMaxMin(List<MatchIndex> indices) {
        try{
            if(indices != null && !indices.isEmpty()){

                if(indices.size() == 1){
                    return;
                }

                MatchIndex lastIndexBean = indices.get(indices.size() - 1);
                indices.remove(indices.size() - 1);

                MatchIndex footIndexBean = indices.get(indices.size() - 1);
                indices.remove(indices.size() - 1);

                MatchIndex min = indices.get(0);

                if(params.getIndexType() == 2 || params.getIndexType() == 12){
                    float type1Value0 = 0,typeXValue0 = 0,type2Value0 = 0,type1Value1 = 0,typeXValue1 = 0,type2Value1 = 0;
                    float minType1Value0 = Float.MAX_VALUE,minTypeXValue0 = Float.MAX_VALUE,minType2Value0 = Float.MAX_VALUE,minType1Value1 = Float.MAX_VALUE,minTypeXValue1 = Float.MAX_VALUE,minType2Value1 = Float.MAX_VALUE;
                    for (int i = 0; i < indices.size(); i++) {
                        MatchIndex matchIndex = indices.get(i);
                        float t1V0 = StringParser.toFloat(matchIndex.getValue0ForType1());
                        float tXV0 = StringParser.toFloat(matchIndex.getValue0ForTypeX());
                        float t2V0 = StringParser.toFloat(matchIndex.getValue0ForType2());
                        float t1V1 = StringParser.toFloat(matchIndex.getValueForType1());
                        float tXV1 = StringParser.toFloat(matchIndex.getValueForTypeX());
                        float t2V1 = StringParser.toFloat(matchIndex.getValueForType2());
                        minType1Value0 = Math.min(minType1Value0,t1V0);
                        minTypeXValue0 = Math.min(minTypeXValue0,tXV0);
                        minType2Value0 = Math.min(minType2Value0,t2V0);
                        minType1Value1 = Math.min(minType1Value1,t1V1);
                        minTypeXValue1 = Math.min(minTypeXValue1,tXV1);
                        minType2Value1 = Math.min(minType2Value1,t2V1);
                        type1Value0 += t1V0;
                        typeXValue0 += tXV0;
                        type2Value0 += t2V0;
                        type1Value1 += t1V1;
                        typeXValue1 += tXV1;
                        type2Value1 += t2V1;
                    }

                    footIndexBean.setValue0ForType1(minType1Value0+"");
                    footIndexBean.setValue0ForTypeX(minTypeXValue0+"");
                    footIndexBean.setValue0ForType2(minType2Value0+"");
                    footIndexBean.setValueForType1(minType1Value1+"");
                    footIndexBean.setValueForTypeX(minTypeXValue1+"");
                    footIndexBean.setValueForType2(minType2Value1+"");

                    lastIndexBean.setValue0ForType1(StringUtils.getPatch00Str1(type1Value0/indices.size()+""));
                    lastIndexBean.setValue0ForTypeX(StringUtils.getPatch00Str1(typeXValue0/indices.size()+""));
                    lastIndexBean.setValue0ForType2(StringUtils.getPatch00Str1(type2Value0/indices.size()+""));
                    lastIndexBean.setValueForType1(StringUtils.getPatch00Str1(type1Value1/indices.size()+""));
                    lastIndexBean.setValueForTypeX(StringUtils.getPatch00Str1(typeXValue1/indices.size()+""));
                    lastIndexBean.setValueForType2(StringUtils.getPatch00Str1(type2Value1/indices.size()+""));

                    indices.add(footIndexBean);
                    indices.add(lastIndexBean);

                    return;
                }

                float max0_type1 = StringParser.toFloat(min.getValue0ForType1());
                float max0_type2 = StringParser.toFloat(min.getValue0ForType2());
                float max_type1 = StringParser.toFloat(min.getValueForType1());
                float max_type2 = StringParser.toFloat(min.getValueForType2());
                float min0_type1 = StringParser.toFloat(min.getValue0ForType1());
                float min0_type2 = StringParser.toFloat(min.getValue0ForType2());
                float min_type1 = StringParser.toFloat(min.getValueForType1());
                float min_type2 = StringParser.toFloat(min.getValueForType2());
                for (int i = 1; i < indices.size(); i++) {
                    MatchIndex matchIndex = indices.get(i);
                    float v0_type1 = StringParser.toFloat(matchIndex.getValue0ForType1());
                    float v0_type2 = StringParser.toFloat(matchIndex.getValue0ForType2());
                    float v_type1 = StringParser.toFloat(matchIndex.getValueForType1());
                    float v_type2 = StringParser.toFloat(matchIndex.getValueForType2());
                    min0_type1 = Math.min(min0_type1,v0_type1);
                    max0_type1 = Math.max(max0_type1,v0_type1);
                    min0_type2 = Math.min(min0_type2,v0_type2);
                    max0_type2 = Math.max(max0_type2,v0_type2);
                    min_type1 = Math.min(min_type1,v_type1);
                    max_type1 = Math.max(max_type1,v_type1);
                    min_type2 = Math.min(min_type2,v_type2);
                    max_type2 = Math.max(max_type2,v_type2);
                }

                lastIndexBean.setValue0ForType1(min0_type1+"");
                lastIndexBean.setValue0ForType2(min0_type2+"");
                lastIndexBean.setValueForType1(min_type1+"");
                lastIndexBean.setValueForType2(min_type2+"");

                footIndexBean.setValue0ForType1(max0_type1+"");
                footIndexBean.setValue0ForType2(max0_type2+"");
                footIndexBean.setValueForType1(max_type1+"");
                footIndexBean.setValueForType2(max_type2+"");

                indices.add(footIndexBean);
                indices.add(lastIndexBean);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Opens the company picker only for a non-empty list and preselects the current company, if
     * there is one. A null pick is ignored; any other pick becomes selectedCompany and its history
     * is reloaded.
     */
    private void showDateSelectDialog(List<CompanyWheel> list){
        if(list != null && !list.isEmpty()){
            IndexCompanySelectDialog indexCompanySelectDialog = new IndexCompanySelectDialog()
                    .setList(list)
                    .setOnCompanySelectListener(companyWheel -> {
                        if(companyWheel == null){
                            return;
                        }
                        selectedCompany = companyWheel;
                        updateSelectedCompany(selectedCompany);
                    });
            if(selectedCompany != null){
                indexCompanySelectDialog.setSelectCompany(selectedCompany);
            }
            indexCompanySelectDialog.showDialog(getChildFragmentManager());
        }
    }

    /**
     * Shows the company name, rewrites params' index type in place to match isHalf, then requests
     * that company's history for the match. Full codes become half codes in half mode (1 to 13, 2
     * to 12, 3 to 14, 9 to 26) and go back otherwise, so repeated calls with the same isHalf leave
     * the code unchanged. For example, type 2 becomes 12 while isHalf is set and returns to 2 on a
     * later call without it. Because params is shared, every later getIndexType read in this
     * fragment sees the switched code.
     */
    private void updateSelectedCompany(CompanyWheel selectedCompany) {
        if(selectedCompany == null){
            return;
        }

        tvBetCompany.setText(selectedCompany.getBookName());

        if(isHalf){
            if(params.getIndexType() == 1){
                params.setIndexType(13);
            }else if(params.getIndexType() == 2){
                params.setIndexType(12);
            }else if(params.getIndexType() == 3){
                params.setIndexType(14);
            }else if(params.getIndexType() == 9){
                params.setIndexType(26);
            }
        }else {
            if(params.getIndexType() == 13){
                params.setIndexType(1);
            }else if(params.getIndexType() == 12){
                params.setIndexType(2);
            }else if(params.getIndexType() == 14){
                params.setIndexType(3);
            }else if(params.getIndexType() == 26){
                params.setIndexType(9);
            }
        }
        indexSubVM.getIndexHistoryAll(params.getMatchId(),selectedCompany.getBookId(),params.getIndexType());
    }
}
