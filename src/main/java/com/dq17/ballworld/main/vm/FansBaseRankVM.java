/*
 * Loads a fans ranking list of the given type and pads it to ten rows with placeholder entries
 * before publishing it through rankList. getAnchorRank fetches the list and hands a non-empty
 * result to addAnchorRank; an empty or null result is turned into an error instead.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

public class FansBaseRankVM extends BaseViewModel {

    public LiveDataWrap<List<AnchorRankBean>> rankList = new LiveDataWrap<>();
    private LiveHttpApi api = new LiveHttpApi();

    public FansBaseRankVM(@NonNull Application application) {
        super(application);
    }

    public void getAnchorRank(int draType) {
        api.getFansRankList(draType, new ScopeCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onSuccess(List<AnchorRankBean> data) {
                if (data != null && !data.isEmpty()){
                    addAnchorRank(data);
                }else {
                    // An empty answer becomes error code -1 with an empty message, which the
                    // handler below replaces with the generic network text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                //网络数据错误
                rankList.setError(code, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
            }
        });
    }

    /**
     * 添加虚位以待
     *
     * @param data
     */
    public void addAnchorRank(List<AnchorRankBean> data) {
        if (data == null) data = new ArrayList<>();
        int count = 10;
        if (!data.isEmpty()) {
            // Example: 3 entries leave count at 7, so seven placeholders are added; more than ten
            // entries give a negative count and nothing is added.
            count = count - data.size();
        }

        if (count != 0) {
            for (int i = 0; i < count; i++) {
                AnchorRankBean anchorRankBean = new AnchorRankBean("虚位以待", "-100");
                data.add(anchorRankBean);
            }
        }
        rankList.setData(data);
    }
}
