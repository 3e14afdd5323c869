/*
 * Builds a league filter list from the server's tournament data, keeps per-league selection in a
 * map of id to boolean, and saves the chosen ids. Both loaders reset the counters and send the
 * same request, delivering the result to different LiveData so two screens can observe separately.
 * parserMain and parserSub read the saved ids, turn the response into titled groups, and fill
 * matchCount and selectedCount. The bulk actions, selectedFilter and saveFilters then update and
 * read selectMap and selectedCount, so parsing must come first.
 */
package com.dq17.ballworld.score.ui.match.filter.vm;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchFilterDataLeagueBean;
import com.yb.ballworld.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MatchFilterSubVM extends BaseViewModel {
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * matchCount totals every parsed league's matches and selectedCount totals the selected ones;
     * parsing adds to both, and only the two loaders reset them.
     */
    private int filterType, tabType, status, selectedCount, matchCount;
    private String date;
    /**
     * Ids loaded from the saved filter; when this list is empty, every league is treated as
     * selected.
     */
    private ArrayList<String> cacheIds = new ArrayList<>();
    private String name;

    public MatchFilterSubVM(Application application) {
        super(application);
    }

    /**
     * Appends the saved ids for the current filterType, status, date and tabType, passing the same
     * 1 that saveFilters uses when writing.
     */
    private void loadCacheFilterIds() {
        cacheIds.addAll(MatchFilterConstants.getCacheFilterIds(
                filterType, status, date, tabType, 1));
    }

    /**
     * With nothing saved, every id counts as selected; otherwise only saved ids do.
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
     * For example, 40 matches with 40 selected gives 0, which saveFilters reports as everything
     * selected.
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

    public MatchFilterSubVM setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    public int getTabType() {
        return tabType;
    }

    public MatchFilterSubVM setTabType(int tabType) {
        this.tabType = tabType;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public MatchFilterSubVM setStatus(int status) {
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
     * Receives results of loadMatchesByMain, tagged with its first flag.
     */
    public LiveDataWrap<MatchEventFilterResponse> matchEventFilterResult = new LiveDataWrap<>();

    public void loadMatchesByMain(boolean first) {
        // Both loaders reset matchCount and selectedCount.
        this.matchCount = 0;
        this.selectedCount = 0;
        HashMap<String, String> params = pkgParams(getFilterType(), getTabType(), getStatus(), getDate());
        ScopeCallback<MatchEventFilterResponse> observer = new ScopeCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                matchEventFilterResult.setData(data, first);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchEventFilterResult.setError(code, msg, first);
            }
        };
        onScopeStart(matchHttpApi.getMatchEventFilterTournamentMatchResult(params, observer));
    }

    /**
     * Receives results of loadMatchesByFilterId; the request is identical, only the observer
     * differs.
     */
    public LiveDataWrap<MatchEventFilterResponse> matchEventFilterResult2 = new LiveDataWrap<>();

    public void loadMatchesByFilterId(boolean first) {
        this.matchCount = 0;
        this.selectedCount = 0;
        HashMap<String, String> params = pkgParams(getFilterType(), getTabType(), getStatus(), getDate());
        ScopeCallback<MatchEventFilterResponse> observer = new ScopeCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                matchEventFilterResult2.setData(data, first);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchEventFilterResult2.setError(code, msg, first);
            }
        };
        onScopeStart(matchHttpApi.getMatchEventFilterTournamentMatchResult(params, observer));
    }

    /**
     * Maps league id to its current selection; saveFilters saves exactly the ids mapped to true.
     */
    private HashMap<String, Boolean> selectMap = new HashMap<>();

    /**
     * Selects every league without touching cache flags, so a later reSelected restores the state
     * from load time.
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
                // Records the new selection so that saveFilters includes this id.
                sycnTempSlt(bean.getId(), bean.isSelected());
            }
        }
        setSelectedCount(getMatchCount());
    }

    /**
     * Sets each league's selection back to its cache flag, which pkgMatchList set from the saved
     * ids, and recomputes the total from those leagues alone.
     */
    public void reSelected(List<MatchFilterDataTitleListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        int selectCount = 0;

        MatchFilterDataLeagueBean bean;
        List<MatchFilterDataLeagueBean> list;
        for (MatchFilterDataTitleListBean item : data) {
            list = item.getResultList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (int i = 0, size = list.size(); i < size; i++) {
                bean = list.get(i);
                bean.setSelected(bean.isCache());
                if(bean.isCache()){
                    selectCount += bean.getMatchCount();
                }
                sycnTempSlt(bean.getId(), bean.isSelected());
            }
        }
        setSelectedCount(selectCount);
    }

    /**
     * Inverts each league's selection while leaving cache flags alone.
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
                sycnTempSlt(bean.getId(), bean.isSelected());
            }
        }
        // The new total is the complement: with 25 matches and 10 selected, it becomes 15.
        setSelectedCount(getMatchCount() - getSelectedCount());
    }

    /**
     * Returns null when nothing is recorded. Otherwise it passes an empty league list and the ids
     * mapped to true, with the all-selected flag set when no match is left unselected.
     */
    public MatchFilterConfig saveFilters() {
        MatchFilterConfig config = null;
        if (!selectMap.isEmpty()) {
            Set<String> set = selectMap.keySet();
            ArrayList<String> ids = new ArrayList<>();
            for (String tag : set) {
                Boolean selected = selectMap.get(tag);
                if (selected != null && selected) {
                    ids.add(tag);
                }
            }

            config = MatchFilterConstants.saveCacheFilterIds(this.getFilterType(),
                    this.getStatus(),
                    this.getDate(),
                    this.getTabType(),
                    this.getName(),
                    this.unSelectedCount() <= 0,
                    new ArrayList<>(), ids, 1);
        }
        return config;
    }

    private HashMap<String, String> pkgParams(int filterType, int tabType, int status, String date) {
        HashMap<String, String> params = new HashMap<>();
        // A tabType of zero or less falls back to the main filter id for filterType.
        tabType = tabType <= 0 ? MatchFilterConstants.getMainFilterId(filterType) : tabType;
        params.put("typeId", String.valueOf(tabType));
        date = TextUtils.isEmpty(date) ? TimeUtils.getToday() : String.valueOf(date);
        params.put("date", date);
        // A status of 0 is sent as an empty string and any other value as its number.
        params.put("status", String.valueOf(status == 0 ? "" : status));
        String userId = BaseHttpApi.loadUserId();
        // An empty or null user id is sent as an empty string.
        params.put("userId", String.valueOf(!TextUtils.isEmpty(userId) ? userId : ""));
        return params;
    }

    /**
     * Null or empty groups are skipped with no title. Each league adds its matches to the total,
     * takes its default selection and cache flag from the saved ids, and may then have that
     * selection overridden by restoreTempSlt.
     */
    private void pkgMatchList(String title, List<MatchFilterDataLeagueBean> data, List<MatchFilterDataTitleListBean> parent) {
        if (data != null && !data.isEmpty()) {
            MatchFilterDataLeagueBean bean = null;
            for (int i = 0, size = data.size(); i < size; i++) {
                bean = data.get(i);
                addMatchCount(bean.getMatchCount());
                bean.setSelected(isSetSelected(bean.getId()));
                bean.setCache(isSetSelected(bean.getId()));
                restoreTempSlt(bean);
            }
            parent.add(new MatchFilterDataTitleListBean(title, data));
        }
    }

    /**
     * Overwrites any earlier value for the id.
     */
    public void sycnTempSlt(String id, boolean selected) {
        selectMap.put(id, selected);
    }

    /**
     * An id already in the map takes its stored selection, and a null value keeps the default.
     * Otherwise the default is recorded. In both cases a selected league adds its match count, so
     * an id appearing in several groups is counted once per appearance.
     */
    public void restoreTempSlt(MatchFilterDataLeagueBean bean) {
        if (selectMap.containsKey(bean.getId())) {
            Boolean b = selectMap.get(bean.getId());
            bean.setSelected(b == null ? bean.isSelected() : b);
            if (bean.isSelected()) {
                addSelectedCount(bean.getMatchCount());
            }
            return;
        }
        sycnTempSlt(bean.getId(), bean.isSelected());
        if (bean.isSelected()) {
            addSelectedCount(bean.getMatchCount());
        }
    }

    /**
     * Adjusts the total only when the selection really changes or the id is new: a stored true
     * toggled to false with 3 matches lowers selectedCount by 3, while an unknown id always shifts
     * it by the count given.
     */
    public void selectedFilter(boolean selected, String matchId, int matchCount) {
        Boolean b = selectMap.get(matchId);
        if (b != null) {
            if (b != selected) {
                addSelectedCount(selected ? matchCount : -matchCount);
                sycnTempSlt(matchId, selected);
            }
        } else {
            addSelectedCount(selected ? matchCount : -matchCount);
            sycnTempSlt(matchId, selected);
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
     * Groups are built in display order: the hot tournament list first, then letters A to Z, then
     * an untitled group from the general tournament list.
     */
    public ArrayList<MatchFilterDataTitleListBean> parserMain(MatchEventFilterResponse data) {
        loadCacheFilterIds();
        ArrayList<MatchFilterDataTitleListBean> parent = new ArrayList<>();

        pkgMatchList("热", data.getHotTournamentList(), parent);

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

        pkgMatchList("", data.getTournamentList(), parent);

        return parent;
    }
}
