/*
 * Pages through wallet flow records for a chosen year and month, and publishes each page or a
 * status code on the walletFlow LiveData. Callers set the period with setParameters, start with
 * freshWalletFlow and then call loadMoreWalletFlow for later pages. pageNum, isEnableLoadMore and
 * isReset are shared between the request path and its callbacks. requestSeq lets a reset discard
 * responses from requests that were already in flight.
 */
package com.dq17.ballworld.user.ui.ticket;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.WalletFlowV1;
import com.dq17.ballworld.user.data.WalletRecordDetail;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

public class BallTicketListVM extends BaseViewModel {

    /**
     * Status codes are carried in the result's error code. REFRESH marks the first response after
     * a reset, even when it carries data, so observers can replace the list rather than append to
     * it.
     */
    public static final int REFRESH = 100; //首次数据加载成功
    public static final int NODATA = 101;
    public static final int NOMORE = 102;

    public MutableLiveData<LiveDataResult<List<WalletRecordDetail>>> walletFlow = new MutableLiveData<>();
    private UserHttpApi api = new UserHttpApi();

    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Set true only by a non-empty page whose number is below the server's total page count.
     */
    private boolean isEnableLoadMore = false; //是否可执行加载更多
    /**
     * True from a reset until the first response after it, success or failure, is delivered.
     */
    private boolean isReset = false;
    private int requestSeq = 0;
    private int year = 0;
    /**
     * Both stay 0 until setParameters is called, and that 0 is sent as is.
     */
    private int month = 0;

    public void setParameters(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public void freshWalletFlow() {
        resentLoadMoreStatus();
        getWalletFlow(year, month);
    }

    /**
     * When no further page is known to exist, this emits NOMORE and sends no request.
     */
    public void loadMoreWalletFlow() {
        if (isEnableLoadMore) {  //可加载更多
            getWalletFlow(year, month);
        } else {  //加载全部完成
            LiveDataResult<List<WalletRecordDetail>> data = new LiveDataResult<>();
            data.setError(NOMORE, "已加载全部");
            walletFlow.setValue(data);
        }
    }

    /**
     * 重置分页加载的状态
     */
    private void resentLoadMoreStatus() {
        // Bumping the sequence makes responses of requests started before this reset be ignored.
        requestSeq++;
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    public BallTicketListVM(Application application) {
        super(application);
    }

    private void getWalletFlow(int year, int month) {
        // Captured for each request. Both callbacks compare it with the current requestSeq, so a
        // response is dropped if freshWalletFlow ran after this request started.
        final int seq = requestSeq;
        onScopeStart(api.getWalletFlow(year, month, "" + pageNum, "" + pageSize, new ApiCallback<WalletFlowV1>() {
            @Override
            public void onSuccess(WalletFlowV1 walletFlowV1) {
                if (seq != requestSeq) {
                    return;
                }
                LiveDataResult<List<WalletRecordDetail>> data = new LiveDataResult<>();
                if (walletFlowV1 != null) {
                    if (walletFlowV1.getList() != null && !walletFlowV1.getList().isEmpty()) {
                        // For example, with totalPage 3, page 1 leaves loading enabled and moves
                        // pageNum to 2. On page 3, 3 < 3 is false, so the next loadMore emits
                        // NOMORE instead of requesting page 4.
                        isEnableLoadMore = pageNum < walletFlowV1.getTotalPage();
                        pageNum++;
                        data.setData(walletFlowV1.getList());
                        if (isReset) {
                            data.setErrorCode(REFRESH);
                        }
                    } else {
                        // An empty list or a null body leaves pageNum and isEnableLoadMore
                        // unchanged. After a reset it still reports success with REFRESH;
                        // otherwise it reports NODATA.
                        data.setSuccessed(true);
                        if (isReset) {
                            data.setErrorCode(REFRESH);
                        } else {
                            data.setError(NODATA, "暂无数据");
                        }
                    }
                } else {
                    data.setSuccessed(true);
                    if (isReset) {
                        data.setErrorCode(REFRESH);
                    } else {
                        data.setError(NODATA, "暂无数据");
                    }
                }
                walletFlow.setValue(data);
                isReset = false;
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (seq != requestSeq) {
                    return;
                }
                LiveDataResult<List<WalletRecordDetail>> data = new LiveDataResult<>();
                // An empty error message is replaced by a fixed fallback text, so observers always
                // get a message.
                data.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
                walletFlow.setValue(data);
                isReset = false;
            }
        }));
    }
}
