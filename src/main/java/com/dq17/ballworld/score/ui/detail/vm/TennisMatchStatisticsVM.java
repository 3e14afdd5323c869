/*
 * Requests tennis match statistics for one match id. The LiveDataWrap is handed straight to
 * MatchHttpApi, which fills it.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TennisMatchStatisticsVM extends BaseViewModel {

    MatchHttpApi matchHttpApi = new MatchHttpApi();

    public LiveDataWrap<List<TennisMatchStatisticsBean>> tenisMatchStatis = new LiveDataWrap<>();

    /**
     * The owner and fragment manager arguments are accepted but not kept.
     */
    public TennisMatchStatisticsVM(@NonNull Application application, LifecycleOwner owner, FragmentManager childFragmentManager) {
        super(application);

    }

    public void getTenisMatchStatis(long matchId){
        Map<String, Object> map = new HashMap<>();
        // The id is sent under the key "matchId" as a boxed long.
        map.put("matchId",matchId);
        matchHttpApi.getTenisMatchStatis(map,tenisMatchStatis);
    }
}
