/*
 * Pages through the index history of one match and one company. It adds the values stored by
 * setParams to the base paging parameters and sends them through MatchHttpApi.getIndexHistory.
 * setParams must run before load, because load reads those fields on every page.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.Map;

public class IndexHistoryDetailVM extends LoadMoreVM {

    MatchHttpApi api = new MatchHttpApi();
    private String matchId;
    private String bookId;
    private int type;
    private boolean isSameLeague;


    public IndexHistoryDetailVM(Application application) {
        super(application);
    }

    public void setParams(String matchId, String bookId, int type, boolean isSameLeague) {
        this.matchId = matchId;
        this.bookId = bookId;
        this.type = type;
        this.isSameLeague = isSameLeague;
    }

    @Override
    protected void load() {
        Map<String, String> map = getParams();
        map.put("matchId", matchId);
        map.put("bookId", bookId);
        map.put("type", type + "");
        // The flag is sent to the server as "1" or "0", not as true or false.
        map.put("isSameLeague", isSameLeague ? "1" : "0");
        api.getIndexHistory(map, getScopeCallback());
    }

}
