/*
 * Pages through the user's recharge orders with UserHttpApi and posts the accumulated rows to
 * rechargeData. getRechargeList(true) restarts at page one, and getRechargeList(false) asks for
 * the next page only while hasMore allows it. pageNum and hasMore change only in onSuccess, so a
 * page that fails is asked for again on the next call.
 */
package com.dq17.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.WallRechargeData;
import com.dq17.ballworld.user.ui.ticket.BallTicketListVM;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's recharge orders; every page posts all rows loaded so far. Errors NODATA (no order at
 * all) and NOMORE (past the last page) as in BallTicketListVM.
 */
public class RechargeVM extends BaseViewModel {
    private static final int PAGE_SIZE = 15;
    private final UserHttpApi httpApi = new UserHttpApi();
    public LiveDataWrap<List<WallRechargeData.RecordsBean>> rechargeData = new LiveDataWrap<>();
    /**
     * Holds the rows of every page loaded since the last successful refresh. It is cleared only
     * when a refresh succeeds, so a failed refresh leaves the old rows in place.
     */
    private final List<WallRechargeData.RecordsBean> records = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Stays false until a page arrives, so a load-more before any success posts NOMORE and sends
     * no request.
     */
    private boolean hasMore;

    public RechargeVM(Application application) {
        super(application);
    }

    public void getRechargeList(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        } else if (!hasMore) {
            rechargeData.setError(BallTicketListVM.NOMORE, "已加载全部");
            return;
        }
        onScopeStart(httpApi.getRechargeList(pageNum, PAGE_SIZE, new ApiCallback<WallRechargeData>() {
            @Override
            public void onSuccess(WallRechargeData data) {
                if (refresh) records.clear();
                // A null response is handled like an empty page.
                List<WallRechargeData.RecordsBean> list = data == null ? null : data.getList();
                if (list == null || list.isEmpty()) {
                    hasMore = false;
                    // An empty page sets NODATA when nothing was loaded before and NOMORE when
                    // earlier pages exist.
                    rechargeData.setError(records.isEmpty() ? BallTicketListVM.NODATA : BallTicketListVM.NOMORE, "暂无数据");
                    return;
                }
                records.addAll(list);
                // With totalPage 3, pages 1 and 2 leave hasMore true; after page 3, 3 < 3 is
                // false, so the next load-more stops before any request.
                hasMore = pageNum < data.getTotalPage();
                pageNum++;
                // Posts a copy, so later addAll calls do not change the list that observers hold.
                rechargeData.setData(new ArrayList<>(records));
            }

            @Override
            public void onFailed(int code, String msg) {
                rechargeData.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
            }
        }));
    }
}
