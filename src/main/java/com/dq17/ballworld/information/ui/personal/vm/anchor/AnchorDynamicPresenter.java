/*
 * Pages an anchor's posts through LoadMoreVM and deletes posts, reporting each deletion through
 * deleteData. load adds the anchor and user ids to the paging parameters from getParams.
 * deleteTopic parses the raw reply itself and publishes either the deleted id or an error.
 * findPositionById lets the screen map that id back to a row.
 */
package com.dq17.ballworld.information.ui.personal.vm.anchor;

import android.app.Application;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * An anchor's dynamics (posts), and deleting one's own.
 */
public class AnchorDynamicPresenter extends LoadMoreVM<CommunityPost> {
    private final PersonalHttpApi api = new PersonalHttpApi();
    private final InforMationHttpApi infoApi = new InforMationHttpApi();
    /**
     * Starts as an empty AnchorZoneParams so load never reads a null params. setParams should
     * replace it before the first load so that real ids are sent.
     */
    private AnchorZoneParams params = new AnchorZoneParams();
    /** id of the deleted post, or the error */
    public LiveDataWrap<String> deleteData = new LiveDataWrap<>();

    public AnchorDynamicPresenter(Application application) {
        super(application);
    }

    public void setParams(AnchorZoneParams params) {
        this.params = params;
    }

    @Override
    protected void load() {
        Map<String, String> p = getParams();
        p.put("anchorId", params.getAnchorId());
        p.put("userId", params.getUserId());
        onScopeStart(api.getPostList(PersonalHttpApi.ANCHOR_DYNAMIC, p, getScopeCallback()));
    }

    public void deleteTopic(String id) {
        onScopeStart(infoApi.deleteTopic(id, new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // The body is parsed here because the callback receives the raw string. A JSON
                // error lands in the catch and is reported with code -1 and the default message.
                try {
                    JSONObject o = new JSONObject(body);
                    if (o.optInt("code") == 200) {
                        // On code 200 the posted value is the id passed in, not anything from the
                        // body. The return keeps the failure call below from also running.
                        deleteData.setData(id);
                        return;
                    }
                    // Any other code goes through this callback's own onFailed, with the body's
                    // code and msg.
                    onFailed(o.optInt("code"), o.optString("msg"));
                } catch (Exception e) {
                    onFailed(-1, null);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // An empty or missing message is replaced by the localized delete-failed string,
                // so observers always get text to show.
                deleteData.setError(errCode, errMsg == null || errMsg.isEmpty()
                        ? AppUtils.getString(R.string.info_delete_fail_please_try_again) : errMsg);
            }
        }));
    }

    /** Index of the post with this id in list, or -1. */
    public int findPositionById(String id, List<CommunityPost> list) {
        // A null list gives -1 and null entries are skipped. If ids repeat, the first match wins.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getId().equals(id)) return i;
        }
        return -1;
    }
}
