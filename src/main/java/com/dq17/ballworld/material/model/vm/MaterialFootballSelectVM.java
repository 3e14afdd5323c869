/*
 * Feeds the match-select screen from two separate requests. load() builds the paged match request
 * from the LoadMoreVM parameters, the sport and, once setFilter has run, the chosen leagues and
 * play type. getMatchFilter loads the league tabs into filterData. setSportType and setFilter only
 * store values, so they take effect on the next load. fixData fills missing day headers on any
 * match list handed to it.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialFilter;
import com.dq17.ballworld.material.model.entity.MaterialFilterGroup;
import com.dq17.ballworld.material.model.entity.SelectorFilter;
import com.dq17.ballworld.material.model.entity.TempFilter;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.material.entity.MaterialMatch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Matches an expert can publish material for (one sport), paged, with the league filter of the
 * select page.
 */
public class MaterialFootballSelectVM extends LoadMoreVM<MaterialMatch> {
    /**
     * Receives the grouped league tabs on success, or the error code and message on failure.
     */
    public LiveDataWrap<MaterialFilterGroup> filterData = new LiveDataWrap<>();
    private final MaterialApi httpApi = new MaterialApi();
    /**
     * This is the sport that load sends until setSportType changes it; getMatchFilter takes its
     * own sport argument and never reads this field.
     */
    private String sportType = "1";
    /**
     * Null until setFilter is called; while it is null, load sends no league or play-type
     * restriction.
     */
    private SelectorFilter filter;

    public MaterialFootballSelectVM(@NonNull Application application) {
        super(application);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setFilter(SelectorFilter filter) {
        this.filter = filter;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("sportType", sportType);
        if (filter != null) {
            params.put("leagueIds", filter.getFilters());
            params.put("playType", filter.getPlayType());
        }
        onScopeStart(httpApi.getSelectMatchList3(params, getScopeCallback()));
    }

    /**
     * Loads the leagues of the sport and groups them into the tabs all / jc / hot / five; every
     * league starts selected.
     */
    public void getMatchFilter(String sportType) {
        // StringParser.toInt turns the sport into a number for the request, while the string form
        // is what gets stored on each filter.
        onScopeStart(httpApi.getMaterialMatchFilter(StringParser.toInt(sportType), new ApiCallback<List<TempFilter>>() {
            @Override
            public void onSuccess(List<TempFilter> list) {
                List<MaterialFilter> all = new ArrayList<>(), jc = new ArrayList<>(), hot = new ArrayList<>(), five = new ArrayList<>();
                if (list != null) {
                    for (TempFilter t : list) {
                        MaterialFilter f = new MaterialFilter(t.getCnAlias());
                        f.setLeagueId(t.getId());
                        f.setSportType(sportType);
                        f.setSelected(true);
                        f.setLastSelected(true);
                        all.add(f);
                        // Each tab gets its own copy, so selecting or clearing a league in one tab
                        // does not change the same league in another. Only the flag value "1" puts
                        // a league into a tab.
                        if ("1".equals(t.getIsJc())) jc.add(copy(f));
                        if ("1".equals(t.getIsHot())) hot.add(copy(f));
                        if ("1".equals(t.getIsFive())) five.add(copy(f));
                    }
                }
                MaterialFilterGroup group = new MaterialFilterGroup();
                group.setAll(all);
                group.setJc(jc);
                group.setHot(hot);
                group.setFive(five);
                // A null reply still posts a group, with four empty lists.
                filterData.setData(group);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                filterData.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * Copies the name, league id and sport, but always sets both selection flags to true instead
     * of copying them.
     */
    private MaterialFilter copy(MaterialFilter f) {
        MaterialFilter c = new MaterialFilter(f.getLeagueName());
        c.setLeagueId(f.getLeagueId());
        c.setSportType(f.getSportType());
        c.setSelected(true);
        c.setLastSelected(true);
        return c;
    }

    /**
     * Gives every match without one the day header it is grouped under ("MM-dd EEEE").
     */
    public void fixData(List<MaterialMatch> list) {
        if (list == null) return;
        // A new formatter is made on each call. Locale.CHINA decides the language of the weekday
        // name, and matchTime is read as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd EEEE", Locale.CHINA);
        for (MaterialMatch m : list) {
            // Only empty hints are filled, so hints that already came with the match are kept.
            if (TextUtils.isEmpty(m.getDateHint())) m.setDateHint(format.format(new Date(m.getMatchTime())));
        }
    }
}
