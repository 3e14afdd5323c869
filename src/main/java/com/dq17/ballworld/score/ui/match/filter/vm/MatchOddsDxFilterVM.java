/*
 * Backs the filter screen that picks which odds lines, taken from the dx rate list, limit the
 * match list. loadOddsFilter fetches a FilterOddsAllBean and posts it to filterOddsAllBeanResult;
 * parserMain then reads the saved filter keys and turns the rate list into one group, marking each
 * line selected from the in-session choices or the saved filter. matchCount and selectedCount are
 * sums of bean sizes kept in step with selectMap by every selection method, and saveFilters
 * persists the chosen keys and match ids.
 */
package com.dq17.ballworld.score.ui.match.filter.vm;

import android.app.Application;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.FilterOddsBean;
import com.yb.ballworld.score.data.MatchFilterOddsTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchOddsDxFilterVM extends BaseViewModel {
    private int filterType;
    private int status;
    private String date;
    /**
     * Sum of getSize() over every bean parsed since the last loadOddsFilter; this is the total
     * that the all-selected check compares against.
     */
    private int matchCount;
    /**
     * Sum of getSize() over the selected beans; restoreTempSlt, selectedFilter, allSelected and
     * unSelected keep it in line with selectMap.
     */
    private int selectedCount;
    /**
     * Stays -1 in this class and is passed unchanged to both the cache read and the cache save.
     */
    private int tabType = -1;
    private String name = "盘口";
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    public LiveDataWrap<FilterOddsAllBean> filterOddsAllBeanResult = new LiveDataWrap<>();
    /**
     * Select keys loaded from the saved filter; while this is empty, isSetSelected treats every
     * line as selected.
     */
    private ArrayList<String> cacheIds = new ArrayList<>();
    /**
     * Maps a select key to its in-session choice; on a later parse it wins over the saved filter.
     */
    private HashMap<String, Boolean> selectMap=new HashMap<>();
    public MatchOddsDxFilterVM(Application application) {
        super(application);
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void addMatchCount(int matchCount) {
        this.matchCount += matchCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Zero or less means every match is selected; saveFilters passes that result as a flag.
     */
    public int unSelectedCount() {
        return getMatchCount() - getSelectedCount();
    }

    public void addSelectedCount(int selectedCount) {
        this.selectedCount += selectedCount;
    }

    public int getFilterType() {
        return filterType;
    }

    public MatchOddsDxFilterVM setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public MatchOddsDxFilterVM setStatus(int status) {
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
     * 查询赛事筛选条件
     */
    public void loadOddsFilter(boolean showGlobalLoading) {
        // Resets the total before the request so pkgMatchList counts from zero; selectedCount is
        // reset only in the callbacks.
        matchCount = 0;
        onScopeStart(matchHttpApi.getOddsFilter(getDate(), getStatus(), getFilterType(), new ScopeCallback<FilterOddsAllBean>(this) {
            @Override
            public void onSuccess(FilterOddsAllBean model) {
                // Clears the selected total because parserMain rebuilds it through restoreTempSlt.
                setSelectedCount(0);
                filterOddsAllBeanResult.setData(model,showGlobalLoading);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failed silent refresh keeps the current selected total; only a failed load
                // with global loading clears it.
                if (showGlobalLoading) {
                    setSelectedCount(0);
                }
                filterOddsAllBeanResult.setError(errorCode, errorMsg, showGlobalLoading);
            }
        }));
    }
    /**
     * 全选
     */
    public void allSelected(List<MatchFilterOddsTitleListBean> allBeans) {
        if (allBeans != null && !allBeans.isEmpty()) {
            for (MatchFilterOddsTitleListBean allBean : allBeans) {
                List<FilterOddsBean> filterBeans = allBean.getResultList();
                if (filterBeans != null && !filterBeans.isEmpty()) {
                    for (FilterOddsBean filterBean : filterBeans) {
                        filterBean.setSelected(true);
                        sycnTempSlt(filterBean.getSelectKey(), filterBean.isSelected());

                    }
                }
            }
            // Each bean is now selected, so the total is simply matchCount.
            setSelectedCount(getMatchCount());
        }
    }

    /**
     * 反选
     */

    public void unSelected(List<MatchFilterOddsTitleListBean> allBeans) {
        if (allBeans != null && !allBeans.isEmpty()) {
            for (MatchFilterOddsTitleListBean allBean : allBeans) {
                List<FilterOddsBean> filterBeans = allBean.getResultList();
                if (filterBeans != null && !filterBeans.isEmpty()) {
                    for (FilterOddsBean filterBean : filterBeans) {
                        filterBean.setSelected(!filterBean.isSelected());
                        sycnTempSlt(filterBean.getSelectKey(), filterBean.isSelected());
                    }
                }
            }
            // Flipping every bean turns the selected total into its complement, e.g. matchCount 10
            // with 3 selected gives 7.
            setSelectedCount(getMatchCount() - getSelectedCount());
        }
    }

    /**
     * 保存筛选项
     */
    public MatchFilterConfig saveFilters(List<MatchFilterOddsTitleListBean> allBeans) {
        MatchFilterConfig cacheConfig = null;
        if (allBeans != null && !allBeans.isEmpty()) {
            ArrayList<String> cacheMatchs = new ArrayList<>();
            ArrayList<String> cacheSelects = new ArrayList<>();

            for (MatchFilterOddsTitleListBean allBean : allBeans) {
                List<FilterOddsBean> filterBeans = allBean.getResultList();
                if (filterBeans != null && !filterBeans.isEmpty()) {
                    for (FilterOddsBean filterBean : filterBeans) {
                        // Only selected lines add their key and their match ids to the saved
                        // filter.
                        if (filterBean.isSelected()) {
                            cacheSelects.add(filterBean.getSelectKey());
                            cacheMatchs.addAll(filterBean.toMatchIds());
                        }
                    }
                }

            }
            // The flag is true when nothing is left unselected; 4 is the same last argument that
            // loadCacheFilterIds reads with, so the save and the read use the same cache entry.
            cacheConfig = MatchFilterConstants.saveCacheFilterIds(getFilterType(), getStatus(), getDate(), tabType, getName(), unSelectedCount() <= 0, cacheSelects, cacheMatchs, 4);
        }
        // Stays null when allBeans is null or empty, and nothing is saved then.
        return cacheConfig;
    }

    private void pkgMatchList(String title, List<FilterOddsBean> matchBeans, List<MatchFilterOddsTitleListBean> matchFilterTitleBeans) {
        if (matchBeans != null && !matchBeans.isEmpty()) {
            for (FilterOddsBean filterOddsBean : matchBeans) {
                addMatchCount(filterOddsBean.getSize());
                // With the empty title from parserMain, an oValue of 2.5 gives the key "_2.5";
                // cacheIds and selectMap both use this key.
                filterOddsBean.setSelectKey(title+"_"+filterOddsBean.getoValue());
                // Starts from the saved filter; restoreTempSlt may then replace it with the
                // in-session choice and adds the size to selectedCount.
                filterOddsBean.setSelected(isSetSelected(filterOddsBean.getSelectKey()));
                //同步临时选中项
                restoreTempSlt(title,filterOddsBean);
            }
            // An empty or null rate list adds no group, so parserMain returns an empty list.
            matchFilterTitleBeans.add(new MatchFilterOddsTitleListBean(title, matchBeans));
        }
    }
    private void loadCacheFilterIds() {
        List<String> ids = MatchFilterConstants.getCacheFilterIds(filterType, status, date, tabType, 4);
        // Appends to any keys already held from an earlier parse.
        cacheIds.addAll(ids);
    }

    private boolean isSetSelected(String key) {
        if (cacheIds == null || cacheIds.isEmpty()) {
            return true;
        }
        return cacheIds.contains(key);
    }
    /**
     * Despite the parameter name, the key stored here is a select key.
     */
    public void sycnTempSlt(String title,boolean isSelected){
        selectMap.put(title,isSelected);
    }

    public void restoreTempSlt(String title, FilterOddsBean beans){
        if(selectMap.containsKey(beans.getSelectKey()) ){
            Boolean select = selectMap.get(beans.getSelectKey());
            // If a null was stored for the key, the bean keeps the state it already had.
            boolean isSelect = select==null?beans.isSelected():select;
            beans.setSelected(isSelect);
            if(beans.isSelected()){
                addSelectedCount(beans.getSize());
            }
        }else{
            // The first time a key is seen, its saved-filter state is recorded as the in-session
            // choice.
            sycnTempSlt(beans.getSelectKey(),beans.isSelected());
            if(beans.isSelected()){
                addSelectedCount(beans.getSize());
            }
        }
    }
   public void selectedFilter(boolean status, String filterKey,int selectCount){
       // The total changes only on a real change: with the key stored as true, a call with false
       // and selectCount 3 subtracts 3, and a second identical call does nothing.
       Boolean oldStatus = selectMap.get(filterKey);
       if(oldStatus!=null){
           if(oldStatus!=status ){
               addSelectedCount(status?selectCount:-selectCount);
               sycnTempSlt(filterKey,status);
           }
       }else{
           // An unrecorded key counts as a change, so selecting it adds selectCount and clearing
           // it subtracts selectCount.
           addSelectedCount(status?selectCount:-selectCount);
           sycnTempSlt(filterKey,status);
       }
    }
    public ArrayList<MatchFilterOddsTitleListBean> parserMain(FilterOddsAllBean filterOddsAllBean) {
        // Must run before pkgMatchList so that isSetSelected sees the saved keys.
        loadCacheFilterIds();
        ArrayList<MatchFilterOddsTitleListBean> matchFilterTitleBeans = new ArrayList<>();
        // Only the dx rate list is used, as one group with an empty title.
        pkgMatchList("", filterOddsAllBean.getDxRate(), matchFilterTitleBeans);
        return matchFilterTitleBeans;
    }

}
