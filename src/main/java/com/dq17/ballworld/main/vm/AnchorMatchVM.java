/*
 * Builds a recommendation panel for one live-type tab from parallel requests. loadData resets a
 * shared Anchor accumulator and two counters, then fires two or three requests whose callbacks
 * each fill one part of that Anchor and report to onResultBack, which publishes matchData once the
 * expected number of responses has arrived. A separate rookie path, used by the no-argument
 * loadRookieData, fills a fresh Anchor per response and publishes it at once on matchRookieData
 * without touching the counters. setLiveType must be called first, since every branch compares
 * liveType.
 */
package com.dq17.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHot;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import java.util.ArrayList;
import java.util.List;

public class AnchorMatchVM extends BaseViewModel {

    private LiveHttpApi api;
    public MutableLiveData<LiveDataResult<Anchor>> matchData;
    public MutableLiveData<LiveDataResult<Anchor>> matchRookieData;
    private String liveType;
    /**
     * Shared accumulator for one loadData round. Callbacks read this field when they run, so a
     * late response from an earlier round writes into whichever Anchor is current.
     */
    private Anchor anchor;
    /**
     * count tracks responses in the current round and successCount tracks the successful ones;
     * onResultBack compares count against 2 or 3 and resets both after publishing.
     */
    private int count = 0;
    private int successCount = 0;
    private boolean isLoadding = false;
    /**
     * When set, the next onResultBack publishes anchor immediately instead of waiting for the
     * round to complete.
     */
    private boolean isReload = false;

    public AnchorMatchVM(@NonNull Application application) {
        super(application);
        api = new LiveHttpApi();
        matchData = new MutableLiveData<>();
        matchRookieData = new MutableLiveData<>();
    }

    /**
     * Request plan: for type "14", two rookie requests ("" fills the match list, "2" fills the hot
     * list), giving 2 responses. Types "1", "2" and "7" send one rookie request plus the hot and
     * match requests, giving 3 responses. Any other type sends only the hot and match requests,
     * giving 2.
     */
    public void loadData() {
        isLoadding = true;
        anchor = new Anchor();
        count = 0;
        successCount = 0;
        if ("14".equals(liveType)) {
            loadRookieData("", false, false);
            loadRookieData("2", false, false);
        } else {
            if ("1".equals(liveType)) {
                loadRookieData("3", true, false);
            } else if ("2".equals(liveType)) {
                loadRookieData("4", true, false);
            } else if ("7".equals(liveType)) {
                loadRookieData("5", true, false);
            }
            loadHotAnchorData();
            loadMatchData();
        }
    }

    /**
     * Refreshes only the rookie section through matchRookieData, leaving the shared anchor and
     * counters alone; only types "1", "2" and "7" send a request.
     */
    public void loadRookieData() {
        isLoadding = true;
        if ("1".equals(liveType)) {
            loadRookieData("3", true, true);
        } else if ("2".equals(liveType)) {
            loadRookieData("4", true, true);
        } else if ("7".equals(liveType)) {
            loadRookieData("5", true, true);
        }
    }


    private void onRookieResultBack(Anchor data, boolean isSuccess) {
        isLoadding = false;
        LiveDataResult<Anchor> result = new LiveDataResult<>();
        try {
            if (isSuccess) {
                result.setData(data);
            } else {
                result.setError(-1, "网络异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setError(-1, "网络异常");
        }
        matchRookieData.setValue(result);
    }

    /**
     * Both counters are incremented before the reload check, so a reload response that arrives
     * during a round also counts toward that round's threshold.
     */
    private void onResultBack(boolean isSuccess) {
        count++;
        if (isSuccess) {
            successCount++;
        }
        // After reload(), the single match response publishes the current anchor as data even when
        // that request failed, then clears the flag.
        if (isReload) {
            LiveDataResult<Anchor> result = new LiveDataResult<>();
            result.setData(anchor);
            matchData.setValue(result);
            isReload = false;
            return;
        }
        // types 1, 2 and 7 wait for three responses, the others for two
        if ((count == 2 && !("1".equals(liveType) || "2".equals(liveType) || "7".equals(liveType))) || count == 3) {
            isLoadding = false;
            LiveDataResult<Anchor> result = new LiveDataResult<>();
            try {
                // Partial success is reported as data. For example, one success out of three
                // yields an Anchor with only that part filled; only a round in which every request
                // failed yields the -1 error.
                if (successCount > 0) {
                    result.setData(anchor);
                } else {
                    result.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setError(-1, "网络异常");
            }
            matchData.setValue(result);
            count = 0;
            successCount = 0;
            isReload = false;
        }
    }

    private void loadHotAnchorData() {
        // A successful but empty hot list still counts as a success, leaving the hot list unset on
        // anchor.
        api.getMatchHotAnchor(new ScopeCallback<List<AnchorHot>>(AnchorMatchVM.this) {
            @Override
            public void onSuccess(List<AnchorHot> data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        anchor.setHotAnchorList(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onResultBack(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                onResultBack(false);
            }
        });
    }

    /**
     * Requests only the match list; because isReload is set, its response publishes the current
     * anchor on its own.
     */
    public void reload() {
        isReload = true;
        loadMatchData();
    }

    private void loadMatchData() {
        api.getRecommendList(liveType, new ScopeCallback<List<AnchorInfo>>(AnchorMatchVM.this) {
            @Override
            public void onSuccess(List<AnchorInfo> data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        // The list is passed through optListByGreenAnchorInfo before it is stored,
                        // replacing any match list written earlier in the round.
                        List<AnchorInfo> anchorInfoList = GreenAnchorFillerUtil.INSTANCE.optListByGreenAnchorInfo(data);
                        anchor.setMatchLiveList(anchorInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onResultBack(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                onResultBack(false);
            }
        });
    }

    /**
     * isForMatch selects the rookie path (a fresh Anchor published via onRookieResultBack) or the
     * combined path (the shared anchor plus onResultBack). rtype "2" always goes to the hot list;
     * otherwise isRecommend stores the list as the rookie match, and false stores it as the match
     * live list.
     */
    private void loadRookieData(String rtype, boolean isRecommend, boolean isForMatch) {
        api.getRookieList(rtype, new ScopeCallback<List<AnchorInfo>>(AnchorMatchVM.this) {
            @Override
            public void onSuccess(List<AnchorInfo> data) {
                // If filtering leaves nothing, no field is set but the response is still reported
                // as a success.
                List<AnchorInfo> anchorInfoList = GreenAnchorFillerUtil.INSTANCE.optListByGreen(data);
                Anchor temp = new Anchor();
                try {
                    if (anchorInfoList != null && !anchorInfoList.isEmpty()) {
                        if ("2".equals(rtype)) {
                            // type 2 results are shown as hot anchors
                            List<AnchorHot> anchorHotList = new ArrayList<>();
                            for (AnchorInfo info : anchorInfoList) {
                                AnchorHot hot = new AnchorHot();
                                hot.setHeadImageUrl(info.liveHeadImage);
                                hot.setNickName(info.nickname);
                                hot.setAnchorId(info.getAnchorId());
                                anchorHotList.add(hot);
                            }
                            anchor.setHotAnchorList(anchorHotList);
                        } else {
                            if (isRecommend) {
                                if (isForMatch) {
                                    temp.setRookieMatch(anchorInfoList);
                                } else {
                                    anchor.setRookieMatch(anchorInfoList);
                                }
                            } else {
                                anchor.setMatchLiveList(anchorInfoList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isForMatch) {
                    onRookieResultBack(temp, true);
                } else {
                    onResultBack(true);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (isForMatch) {
                    // The Anchor passed here is ignored, because a false flag makes
                    // onRookieResultBack publish only the -1 error.
                    onRookieResultBack(new Anchor(), false);
                } else {
                    onResultBack(false);
                }
            }
        });
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    /**
     * For each non-null entry, non-empty live-prefixed fields are copied into the matching
     * standard setters; a null or empty list returns immediately.
     */
    public void fixData(List<AnchorInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (AnchorInfo info : list) {
            if (info == null) {
                continue;
            }
            if (!TextUtils.isEmpty(info.liveImage)) {
                info.setRoomImg(info.getRoomImg());
            }
            if (!TextUtils.isEmpty(info.liveHeadImage)) {
                info.setHeadImageUrl(info.liveHeadImage);
            }
            if (!TextUtils.isEmpty(info.liveTitle)) {
                info.setTitle(info.liveTitle);
            }
            if (!TextUtils.isEmpty(info.nickname)) {
                info.setNickName(info.nickname);
            }
        }
    }
}
