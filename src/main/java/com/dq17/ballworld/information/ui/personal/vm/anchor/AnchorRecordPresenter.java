/*
 * Pages an anchor's live records, grouped by day, through LoadMoreVM. load only adds the anchor id
 * to the paging parameters and hands the scoped callback to the list request.
 */
package com.dq17.ballworld.information.ui.personal.vm.anchor;

import android.app.Application;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.anchor.AnchorRecordGroup;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.AnchorZoneParams;

import java.util.Map;

/**
 * An anchor's past live records, grouped by day.
 */
public class AnchorRecordPresenter extends LoadMoreVM<AnchorRecordGroup> {
    private final PersonalHttpApi api = new PersonalHttpApi();
    /**
     * Replaced through setParams. Until then, load sends the anchor id of a freshly built
     * AnchorZoneParams.
     */
    private AnchorZoneParams params = new AnchorZoneParams();

    public AnchorRecordPresenter(Application application) {
        super(application);
    }

    public void setParams(AnchorZoneParams params) {
        this.params = params;
    }

    @Override
    protected void load() {
        Map<String, String> p = getParams();
        // Only anchorId is added; unlike the dynamics list, no userId is sent.
        p.put("anchorId", params.getAnchorId());
        onScopeStart(api.getAnchorRecordList(p, getScopeCallback()));
    }
}
