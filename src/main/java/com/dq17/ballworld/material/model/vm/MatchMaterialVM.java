/*
 * Pages the materials for one match and checks whether that match has odds. load chooses between
 * two endpoints by the params type: type 1 asks for one anchor's materials for the match, and any
 * other type asks for all materials of the match. Both add to the base class's paging map.
 * getMatchOdds signals through hasOdds when odds exist. The params object is created on first use
 * if no one has set it, so load never sees a null.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.BeforePublishDetailBean;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.entity.OddInfoBean;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.MaterialParams;

import java.util.List;
import java.util.Map;

public class MatchMaterialVM extends LoadMoreVM<MaterialData> {

    public MatchMaterialVM(Application application) {
        super(application);
    }

    /**
     * Only ever set to true, together with the match time. A null response, an empty odds list or
     * a failed request leaves it unchanged and does not signal false.
     */
    public LiveDataWrap<Boolean> hasOdds = new LiveDataWrap<>();

    private MaterialParams materialParams;
    private MaterialApi httpApi = new MaterialApi();

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // The same matchId key is written in both branches; only type 1 also sends anchorUserId
        // and uses the anchor endpoint.
        if(getMaterialParams().getType()==1){
            params.put("matchId", DefaultV.stringV(getMaterialParams().getMatchId()));
            params.put("anchorUserId", getMaterialParams().getAnchorUserId());
            onScopeStart(httpApi.getAnchorMatchMaterial(params,getScopeCallback()));
        }else {
            params.put("matchId", DefaultV.stringV(getMaterialParams().getMatchId()));
            onScopeStart(httpApi.getMatchMaterial(params, getScopeCallback()));
        }
    }

    public void getMatchOdds(String matchId) {
        onScopeStart(httpApi.beforePublishGetDetail(matchId, new ApiCallback<BeforePublishDetailBean>() {
            @Override
            public void onSuccess(BeforePublishDetailBean data) {
                if (data == null) {
                    return;
                }
                List<OddInfoBean> odds = data.getOdds();
                if (odds != null && !odds.isEmpty()) {
                    // The match time falls back to an empty string when the response has no match
                    // object, so hasOdds still fires with a non-null time.
                    String matchTime = "";
                    if (data.getMatch() != null) {
                        matchTime = data.getMatch().getMatchTime();
                    }
                    hasOdds.setData(true, matchTime);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        }));
    }

    public void setMaterialParams(MaterialParams materialParams) {
        // Passing null installs a fresh default params object instead of storing null.
        this.materialParams = materialParams == null ? new MaterialParams() : materialParams;
    }

    public MaterialParams getMaterialParams() {
        if(materialParams==null){
            materialParams=new MaterialParams();
        }
        return materialParams;
    }
}
