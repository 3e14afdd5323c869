/*
 * Turns the country-grouped league list returned by the server into titled groups the filter
 * screen can show, tracks how many matches are selected, and saves the chosen leagues.
 * loadMatchesByMain resets both counters and sends the request, and the response reaches the UI
 * through matchCountryResult. The UI then passes a response to parserMain or parserSub, which read
 * the saved ids and fill both counters. The bulk actions, selectedFilter and saveFilters all work
 * on the same selectMap and selectedCount, so parsing has to happen before any of them.
 */
package com.dq17.ballworld.score.ui.match.filter.vm;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchFilterDataLeagueBean;
import com.yb.ballworld.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Filter parameters are set through chained setters and must be in place before loading or
 * parsing, because both the request and the saved-id lookup read them.
 */
public class MatchFilterCountryVM extends BaseViewModel {
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * matchCount is the sum of match counts over every parsed league, and selectedCount is the sum
     * over the selected ones; parsing adds to both, and only loadMatchesByMain resets them to
     * zero.
     */
    private int filterType, tabType, status, selectedCount, matchCount;
    private String date;
    /**
     * Ids loaded from the saved filter; while this list is empty, every league counts as selected.
     */
    private ArrayList<String> cacheIds = new ArrayList<>();
    private String name;

    public MatchFilterCountryVM(Application application) {
        super(application);
    }

    /**
     * Appends rather than replaces the saved ids for the current filterType, status, date and
     * tabType, passing the same 3 that saveFilters uses when writing.
     */
    private void loadCacheFilterIds() {
        cacheIds.addAll(MatchFilterConstants.getCacheFilterIds(
                filterType, status, date, tabType, 3));
    }

    /**
     * With nothing saved, every id is treated as selected; otherwise only saved ids are.
     */
    private boolean isSetSelected(String id) {
        if (cacheIds == null || cacheIds.isEmpty()) {
            return true;
        }
        return cacheIds.contains(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * For example, 30 matches with 22 selected gives 8; saveFilters reads zero or less as meaning
     * everything is selected.
     */
    public int unSelectedCount() {
        return getMatchCount() - getSelectedCount();
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void addSelectedCount(int count) {
        this.selectedCount += count;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void addMatchCount(int count) {
        this.matchCount += count;
    }

    public int getFilterType() {
        return filterType;
    }

    public MatchFilterCountryVM setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    public int getTabType() {
        return tabType;
    }

    public MatchFilterCountryVM setTabType(int tabType) {
        this.tabType = tabType;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public MatchFilterCountryVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Carries the server response or error to observers, tagged with the first flag from the call
     * that produced it.
     */
    public LiveDataWrap<MatchCountryResponse> matchCountryResult = new LiveDataWrap<>();

    public void loadMatchesByMain(boolean first) {
        // Resets both counts so each load starts its totals from zero.
        matchCount = 0;
        selectedCount = 0;

        // The request carries only the date, the stored odds company id and a fixed sport type;
        // filterType, tabType and status are not sent.
        HashMap<String, String> params = pkgParams(getDate());
        ScopeCallback<MatchCountryResponse> observer = new ScopeCallback<MatchCountryResponse>(this) {
            @Override
            public void onSuccess(MatchCountryResponse data) {
                matchCountryResult.setData(data, first);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchCountryResult.setError(code, msg, first);
            }
        };
        onScopeStart(matchHttpApi.getMatchEventFilterCountryResult(params, observer));
    }

    /**
     * Maps category id to the league bean last recorded for it; saveFilters reads the selected
     * flag of these stored beans.
     */
    private HashMap<String, MatchFilterDataLeagueBean> selectMap = new HashMap<>();

    /**
     * Selects every league and marks it cached, so a later reSelected keeps them all selected.
     */
    public void allSelected(List<MatchFilterDataTitleListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        MatchFilterDataLeagueBean bean;
        List<MatchFilterDataLeagueBean> list;
        for (MatchFilterDataTitleListBean item : data) {
            list = item.getResultList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (int i = 0, size = list.size(); i < size; i++) {
                bean = list.get(i);
                bean.setSelected(true);
                bean.setCache(true);
                sycnTempSlt(bean.getCategoryId(), bean);
            }
        }
        // With every league selected, the selected total is simply the total of all matches.
        setSelectedCount(getMatchCount());
    }

    /**
     * Restores each league's selection from its cache flag. The total is set to the match count
     * of the leagues left selected.
     */
    public void reSelected(List<MatchFilterDataTitleListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        MatchFilterDataLeagueBean bean;
        List<MatchFilterDataLeagueBean> list;
        int count = 0;
        for (MatchFilterDataTitleListBean item : data) {
            list = item.getResultList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (int i = 0, size = list.size(); i < size; i++) {
                bean = list.get(i);
                bean.setSelected(bean.isCache());
                if (bean.isSelected()) {
                    count += bean.getMatchCount();
                }
                // Stores the bean so that saveFilters sees the restored selection.
                sycnTempSlt(bean.getCategoryId(), bean);
            }
        }
        setSelectedCount(count);
    }

    /**
     * Inverts each league's selection and copies the result into its cache flag, so reSelected
     * afterwards keeps the inverted state.
     */
    public void unSelected(List<MatchFilterDataTitleListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        MatchFilterDataLeagueBean bean;
        List<MatchFilterDataLeagueBean> list;
        for (MatchFilterDataTitleListBean item : data) {
            list = item.getResultList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (int i = 0, size = list.size(); i < size; i++) {
                bean = list.get(i);
                bean.setSelected(!bean.isSelected());
                bean.setCache(bean.isSelected());
                sycnTempSlt(bean.getCategoryId(), bean);
            }
        }
        // The inverted total is the complement: with 20 matches of which 8 were selected, the
        // result is 12.
        setSelectedCount(getMatchCount() - getSelectedCount());
    }

    /**
     * Returns null when no league has been recorded; otherwise it gathers every stored bean whose
     * selected flag is set.
     */
    public MatchFilterConfig saveFilters() {
        MatchFilterConfig config = null;
        if (!selectMap.isEmpty()) {
            ArrayList<String> leagues = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();

            MatchFilterDataLeagueBean bean;
            for (MatchFilterDataLeagueBean item : selectMap.values()) {
                bean = item;
                if (bean != null && bean.isSelected()) {
                    leagues.add(bean.getCategoryId());
                    // Each selected league contributes all its match ids, so ids is the union of
                    // matches from the chosen leagues.
                    ids.addAll(bean.getMatchIds());
                }
            }

            // The all-selected flag is true only when no match is left unselected.
            config = MatchFilterConstants.saveCacheFilterIds(this.getFilterType(),
                    this.getStatus(),
                    this.getDate(),
                    this.getTabType(),
                    this.getName(),
                    this.unSelectedCount() <= 0,
                    leagues, ids, 3);
        }
        return config;
    }

    private HashMap<String, String> pkgParams(String date) {
        // Reads the stored odds company id, falling back to 31 when none is saved.
        int oddCompanyId = SpUtil.getInt("f_odd_company_id", 31);
        HashMap<String, String> params = new HashMap<>();
        // An empty or null date falls back to today.
        date = TextUtils.isEmpty(date) ? TimeUtils.getToday() : String.valueOf(date);
        params.put("date", date);
        params.put("bookId", String.valueOf(oddCompanyId));
        params.put("sportType", String.valueOf(1));
        return params;
    }

    /**
     * Null or empty groups are skipped and get no title entry. Every league adds its match count
     * to the total, and its default selection comes from the saved ids.
     */
    private void pkgMatchList(String title, List<MatchFilterDataLeagueBean> data, List<MatchFilterDataTitleListBean> parent) {
        if (data != null && !data.isEmpty()) {
            MatchFilterDataLeagueBean bean = null;
            for (int i = 0, size = data.size(); i < size; i++) {
                bean = data.get(i);
                addMatchCount(bean.getMatchCount());
                bean.setSelected(isSetSelected(bean.getCategoryId()));
                bean.setCache(isSetSelected(bean.getCategoryId()));
                // May override the default selection with the earlier recorded state, and adds the
                // league's matches to selectedCount when it ends up selected.
                restoreTempSlt(bean);
            }
            parent.add(new MatchFilterDataTitleListBean(title, data));
        }
    }

    /**
     * Overwrites any bean already stored under the same category id.
     */
    public void sycnTempSlt(String leagueId, MatchFilterDataLeagueBean bean) {
        selectMap.put(leagueId, bean);
    }

    /**
     * When the category is already recorded, this bean takes the stored bean's cache flag as its
     * selection but is not itself stored. Otherwise it is recorded as is. Either way, a selected
     * league adds its match count.
     */
    public void restoreTempSlt(MatchFilterDataLeagueBean bean) {
        if (selectMap.containsKey(bean.getCategoryId())) {
            MatchFilterDataLeagueBean b = selectMap.get(bean.getCategoryId());
            bean.setSelected(b == null ? bean.isSelected() : b.isCache());
            if (bean.isSelected()) {
                addSelectedCount(bean.getMatchCount());
            }
            return;
        }
        sycnTempSlt(bean.getCategoryId(), bean);
        if (bean.isSelected()) {
            addSelectedCount(bean.getMatchCount());
        }
    }

    /**
     * Only changes state for a league that is already recorded and whose cache flag differs: a
     * stored league of 5 matches with cache true, toggled to false, lowers selectedCount by 5 and
     * clears the flag. Unknown ids are ignored.
     */
    public void selectedFilter(boolean selected, String leagueId, int matchCount) {
        MatchFilterDataLeagueBean b = selectMap.get(leagueId);
        if (b != null && b.isCache() != selected) {
            addSelectedCount(selected ? matchCount : -matchCount);
            b.setCache(selected);
            sycnTempSlt(leagueId, b);
        }
    }

    /**
     * Builds a single untitled group from the tournament list.
     */
    public ArrayList<MatchFilterDataTitleListBean> parserSub(MatchEventFilterResponse data) {
        loadCacheFilterIds();
        ArrayList<MatchFilterDataTitleListBean> parent = new ArrayList<>();

        pkgMatchList("", data.getTournamentList(), parent);

        return parent;
    }

    /**
     * Builds groups titled A to Z in that order, so a new letter group must be added here to be
     * counted at all.
     */
    public ArrayList<MatchFilterDataTitleListBean> parserMain(MatchEventFilterResponse data) {
        loadCacheFilterIds();
        ArrayList<MatchFilterDataTitleListBean> parent = new ArrayList<>();

        pkgMatchList("A", data.getA(), parent);
        pkgMatchList("B", data.getB(), parent);
        pkgMatchList("C", data.getC(), parent);
        pkgMatchList("D", data.getD(), parent);
        pkgMatchList("E", data.getE(), parent);
        pkgMatchList("F", data.getF(), parent);
        pkgMatchList("G", data.getG(), parent);
        pkgMatchList("H", data.getH(), parent);
        pkgMatchList("I", data.getI(), parent);
        pkgMatchList("J", data.getJ(), parent);
        pkgMatchList("K", data.getK(), parent);
        pkgMatchList("L", data.getL(), parent);
        pkgMatchList("M", data.getM(), parent);
        pkgMatchList("N", data.getN(), parent);
        pkgMatchList("O", data.getO(), parent);
        pkgMatchList("P", data.getP(), parent);
        pkgMatchList("Q", data.getQ(), parent);
        pkgMatchList("R", data.getR(), parent);
        pkgMatchList("S", data.getS(), parent);
        pkgMatchList("T", data.getT(), parent);
        pkgMatchList("U", data.getU(), parent);
        pkgMatchList("V", data.getV(), parent);
        pkgMatchList("W", data.getW(), parent);
        pkgMatchList("X", data.getX(), parent);
        pkgMatchList("Y", data.getY(), parent);
        pkgMatchList("Z", data.getZ(), parent);

        return parent;
    }
}
