/*
 * Loads index detail rows for one match, bookId and play type, and posts each outcome to
 * indexDetailData as a fresh LiveDataResult tagged with that bookId.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

/**
 * 描述：指数详情VM
 */
public class IndexDetailVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();

    /**
     * A plain MutableLiveData rather than a LiveDataWrap, so each callback builds its own
     * LiveDataResult before calling setValue.
     */
    public MutableLiveData<LiveDataResult<List<MatchIndex>>> indexDetailData = new MutableLiveData<>();

    public IndexDetailVM(Application application) {
        super(application);
    }

    public void getIndexDetail(String matchId, String bookId, String playType) {
        api.getIndexDetail(matchId, bookId, playType, new ScopeCallback<List<MatchIndex>>(this) {
            @Override
            public void onSuccess(List<MatchIndex> indexes) {
                LiveDataResult<List<MatchIndex>> result = new LiveDataResult<>();
                result.setData(indexes);
                // The bookId tag travels with the data so an observer can tell which book a
                // response belongs to.
                result.setTag(bookId);
                indexDetailData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchIndex>> result = new LiveDataResult<>();
                // A blank message falls back to the try-again string rather than the
                // connection-failure text, and the tag is set on errors too.
                result.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_try_again) : msg);
                result.setTag(bookId);

                indexDetailData.setValue(result);
            }
        });
    }
}
