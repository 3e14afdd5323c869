/*
 * Holds the data logic for one index tab. getIndexHistoryAll puts the server result, or an error,
 * into allHistoryData. wrapData hands raw rows to an IndexSubStrategy, and that strategy's
 * callback puts the wrapped list into indexData. The other methods are helpers over lists: they
 * build wheel entries from companies, pick a history total that is not same-league, choose a
 * default company and check whether a company id is present. With a null strategy, wrapData does
 * nothing and getRawData returns an empty list.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.score.ui.detail.fragment.IndexSubStrategy;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.CompanyWheel;
import com.yb.ballworld.score.data.IndexHistoryTotal;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.List;

public class IndexSubVM extends BaseViewModel {

    MatchHttpApi api = new MatchHttpApi();

    public MutableLiveData<LiveDataResult<List<IndexHistoryTotal>>> allHistoryData = new MutableLiveData<>();//所有公司
    public MutableLiveData<LiveDataResult<List<MatchIndex>>> indexData = new MutableLiveData<>();//指定公司

    public IndexSubVM(@NonNull Application application) {
        super(application);
    }

    public void getIndexHistoryAll(String matchId, String bookId, int type) {
        // The type is sent as a string. On failure, an empty message is replaced with the
        // localized network-retry text, so observers always get text to show.
        api.getIndexHistoryAll(matchId, bookId, "" + type, new ScopeCallback<List<IndexHistoryTotal>>(this) {
            @Override
            public void onSuccess(List<IndexHistoryTotal> data) {
                LiveDataResult<List<IndexHistoryTotal>> result = new LiveDataResult();
                result.setData(data);
                allHistoryData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<IndexHistoryTotal>> result = new LiveDataResult();
                result.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_try_again)
                        : msg);
                allHistoryData.setValue(result);
            }
        });
    }

    public void wrapData(List<MatchIndex> rawData, IndexSubStrategy strategy) {
        // With no strategy, indexData is left untouched and observers get no update.
        if (strategy == null) return;

        strategy.wrapData(rawData, new OnRxMainListener<List<MatchIndex>>() {
            @Override
            public void onMainThread(List<MatchIndex> data) {
                if (indexData == null) return;

                LiveDataResult<List<MatchIndex>> result = new LiveDataResult();
                result.setData(data);
                indexData.setValue(result);
            }
        });

    }

    public List<MatchIndex> getRawData(List<MatchIndex> data, IndexSubStrategy strategy) {
        if (strategy != null) {
            return strategy.getRawData(data);
        }
        // A new empty list is returned instead of null, so callers can iterate without a null
        // check.
        return new ArrayList<>();
    }


    public List<CompanyWheel> getCompanyWhells(List<MatchIndex> indices) {
        // Null entries are skipped, so the result can be shorter than the input. A null input
        // gives an empty list.
        List<CompanyWheel> list = new ArrayList<>();
        if (indices != null) {
            for (MatchIndex matchIndex : indices) {
                if (matchIndex != null) {
                    list.add(new CompanyWheel(matchIndex.getBookName(), matchIndex.getBookId()));
                }
            }
        }
        return list;
    }

    public IndexHistoryTotal getAllIndex(List<IndexHistoryTotal> data) {
        if (data != null && !data.isEmpty()) {
            for (IndexHistoryTotal index : data) {
                // Returns the first entry whose isSameLeague is anything other than "1", including
                // null. Returns null when nothing matches or the list is null or empty.
                if (index != null && !"1".equals(index.getIsSameLeague())) {
                    return index;
                }
            }
        }
        return null;
    }

    /**
     * 返回默认公司,如果有bet365 默认是bet365否则为第一个
     */
    public MatchIndex getDefaultCompany(List<MatchIndex> allMatchIndex) {
        // Both sides are upper-cased, so the match ignores case: a book name of "Bet365" or
        // "BET365" is picked.
        String name = "bet365";
        name = name.toUpperCase();
        MatchIndex defaultIndex = null;
        if (allMatchIndex != null && !allMatchIndex.isEmpty()) {
            for (MatchIndex index : allMatchIndex) {
                if (index != null && !TextUtils.isEmpty(index.getBookName())) {
                    String bookName = index.getBookName().toUpperCase();
                    if (bookName.equals(name)) {
                        defaultIndex = index;
                        break;
                    }
                }
            }
            // Falls back to the first element, which may itself be null. A null or empty list
            // returns null.
            if (defaultIndex == null) {
                defaultIndex = allMatchIndex.get(0);
            }
        }
        return defaultIndex;
    }

    public boolean hadCurrentCompany(String bookId, List<MatchIndex> data) {
        boolean had = false;
        // An empty bookId or empty data gives false without scanning the list.
        if (TextUtils.isEmpty(bookId)) return had;
        if (data == null || data.isEmpty()) return had;
        for (MatchIndex index : data) {
            if (index != null && bookId.equals(index.getBookId())) {
                had = true;
                break;
            }
        }
        return had;
    }
}
