/*
 * Loads an anchor ranking list for a given type and pads it to ten rows with placeholder entries
 * before publishing it through rankList. getAnchorRank fetches the list and passes the result to
 * addAnchorRank, which pushes the padded list; a failed request pushes an error instead. isSelf
 * compares an id with the logged-in user, and follow reports its outcome through toasts and a
 * follow-change event rather than through LiveData.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankRechargeVM extends BaseViewModel {

    /**
     * Observed by the view; receives either the padded list of at least ten rows or an error.
     */
    public LiveDataWrap<List<AnchorRankBean>> rankList = new LiveDataWrap<>();
    private LiveHttpApi api = new LiveHttpApi();

    public AnchorRankRechargeVM(@NonNull Application application) {
        super(application);
    }

    public void getAnchorRank(int draType) {
        api.getAnchorRankList(draType, new ScopeCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onSuccess(List<AnchorRankBean> data) {
                if (data != null && !data.isEmpty()) {
                    addAnchorRank(data);
                } else {
                    // An empty or null answer still shows ten placeholder rows instead of an
                    // error.
                    addAnchorRank(null);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                //网络数据错误
                rankList.setError(-1, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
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
        // Example: 7 entries give count 3, so three placeholders fill rows 8 to 10; 12 entries
        // give -2, the loop adds nothing and all 12 stay.
        if (!data.isEmpty()) {
            count = count - data.size();
        }

        if (count != 0) {
            for (int i = 0; i < count; i++) {
                // Placeholder rows carry the fixed id "-100" in place of a real anchor id.
                AnchorRankBean anchorRankBean = new AnchorRankBean("虚位以待","-100");
                data.add(anchorRankBean);
            }
        }
        rankList.setData(data);
    }

    /**
     * 是否是自己
     * @param anc_userId
     * @return
     */
    public boolean isSelf(String anc_userId) {
        if (TextUtils.isEmpty(anc_userId)) return false;
        long uid = LoginManager.getUid();
        // A uid of 0 never matches, even when anc_userId is "0".
        if (uid == 0) return false;
        // The comparison is on strings, so anc_userId must be the plain decimal form of the uid to
        // match.
        return (uid + "").equals(anc_userId);
    }

    /**
     * 关注
     *
     * @param followUserId
     */
    public void follow(final String followUserId) {
        api.followUser(followUserId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("关注成功");
                // Broadcasts the new follow state for followUserId so other FollowState observers
                // can update.
                FollowState.postFollowChangeEvent(true, followUserId);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast("关注失败");
            }
        });
    }
}
