/*
 * Wraps the score service's follow endpoints and several mission-centre requests. The four follow
 * calls differ only in path, owner field and response type, and all go through send, which adds
 * matchId and sportType, ties the result to the callback's lifecycle owner and turns the server
 * envelope into onSuccess or onFailed. matchAttention works the other way: it reads the server's
 * followed list and reconciles the local FollowedRepository records with it on a background
 * scheduler. The mission methods are thin requests that hand their parsed body straight to a
 * LifecycleCallback.
 */
package com.yb.ballworld.score.data;

import capture.utils.SchedulersUtils;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.mission.LineServiceData;
import com.yb.ballworld.mission.MissionListBean;
import com.yb.ballworld.mission.MissionOtherBean;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;

/**
 * Follow / unfollow a match, for a signed-in user (userId) or for this device (deviceId). A follow
 * answers the match's event records ('^'-separated strings, see MatchEventsStringStreamParser).
 * Also serves the mission centre's requests (MissionVM).
 */
public class FollowedHttpApi extends BaseHttpApi {
    private static final String ADD = "/qiutx-score/v9/match/att/add";
    private static final String CANCEL = "/qiutx-score/v9/match/att/cancel";
    /**
     * Generic parse targets built at runtime, since Response<List<String>> cannot be written as a
     * class literal: follows parse a list of strings, cancels a single string.
     */
    private static final Type EVENTS = ParameterizedTypeImpl.get(Response.class, List.class, String.class);
    private static final Type TEXT = ParameterizedTypeImpl.get(Response.class, String.class);

    /** Every caller passes the match's league id as the third argument. */
    public Disposable addFollowed4User(int matchId, int sportType, String leagueId, LifecycleCallback<Response<List<String>>> callback) {
        // The owner is the current user id from getUidStr, and only this variant also sends
        // leagueId.
        return send(RxHttp.postJson(getBaseUrl() + ADD).add("userId", getUidStr()).add("leagueId", leagueId), matchId, sportType, EVENTS, callback);
    }

    public Disposable addFollowed4Device(int matchId, int sportType, String deviceId, LifecycleCallback<Response<List<String>>> callback) {
        // The device variants differ: follow takes the device id from its caller, while cancel
        // reads getDeviceId itself.
        return send(RxHttp.postJson(getBaseUrl() + ADD).add("deviceId", deviceId), matchId, sportType, EVENTS, callback);
    }

    public Disposable cancelFollowed4User(int matchId, int sportType, LifecycleCallback<Response<String>> callback) {
        return send(RxHttp.postJson(getBaseUrl() + CANCEL).add("userId", getUidStr()), matchId, sportType, TEXT, callback);
    }

    public Disposable cancelFollowed4Device(int matchId, int sportType, LifecycleCallback<Response<String>> callback) {
        return send(RxHttp.postJson(getBaseUrl() + CANCEL).add("deviceId", getDeviceId()), matchId, sportType, TEXT, callback);
    }

    /** A non-200 envelope is reported through onFailed with its code and message. */
    private <T> Disposable send(RxHttp http, int matchId, int sportType, Type type, LifecycleCallback<Response<T>> callback) {
        // RxLife.asOnMain delivers the result on the main thread and drops the request once the
        // callback's owner is destroyed.
        return getApi(http.add("matchId", matchId).add("sportType", sportType))
                .<Response<T>>asObject(type)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(r -> {
                    // A null envelope reports code -1 with an empty message; an envelope with code
                    // 500 and msg "x" calls onFailed(500, "x"); transport errors pass ErrorInfo's
                    // code and message instead.
                    if (r != null && r.getCode() == 200) callback.onSuccess(r);
                    else callback.onFailed(r == null ? -1 : r.getCode(), r == null ? "" : r.getMsg());
                }, (OnError) (ErrorInfo e) -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * Syncs the local follow records of a sport with the server's followed list (user when signed
     * in, else device): missing ones are added, ones the server no longer lists are removed.
     */
    public Disposable matchAttention(int sportType, int oddType, int sortType) {
        // Sign-in is read once, so exactly one of uid and deviceId is non-empty and the other is
        // "", and both go as they are into new records and into clearOldFollowed.
        boolean user = LoginManager.getUserInfo() != null;
        String uid = user ? getUidStr() : "";
        String deviceId = user ? "" : getDeviceId();
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/match/att"))
                .add("sportType", String.valueOf(sportType))
                .add("oddType", String.valueOf(oddType))
                .add("page", "")
                .add("sortType", String.valueOf(sortType))
                .add("userId", user ? uid : deviceId)
                .asResponseList(MatchScheduleListItemBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .subscribe(list -> {
                    List<FollowedEntity> toSave = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    // ids gets every server match, whether found locally or not, so
                    // clearOldFollowed keeps existing records; only absent ones are queued for
                    // saving.
                    for (MatchScheduleListItemBean bean : list) {
                        ids.add(String.valueOf(bean.matchId));
                        FollowedEntity old = user ? FollowedRepository.findFollowed4User(bean.matchId, bean.sportType, uid)
                                : FollowedRepository.findFollowed4Device(bean.matchId, bean.sportType, deviceId);
                        if (old == null) {
                            FollowedEntity e = new FollowedEntity();
                            e.setSportType(String.valueOf(bean.sportType));
                            e.setUserId(uid);
                            e.setDeviceId(deviceId);
                            e.setMatchId(String.valueOf(bean.matchId));
                            toSave.add(e);
                        }
                    }
                    // New records are saved in one batch before stale ones are cleared.
                    FollowedRepository.saveFollowedAll(toSave);
                    FollowedRepository.clearOldFollowed(uid, deviceId, sportType, ids);
                }, (OnError) (ErrorInfo e) -> {
                    // offline: the local follow records stay as they are
                });
    }

    /**
     * Shared prefix of the mission endpoints below.
     */
    private static final String MISSION = "/qiutx-integral/app/integral/v1/mission";

    /** Missions of a kind (1 newcomer, 2 daily). */
    public Disposable getMissionList(int type, LifecycleCallback<MissionListBean> callback) {
        return getRequest(MISSION + "/list", map("type", type), MissionListBean.class, callback);
    }

    /** Invitation code/QR of the "add a friend" mission. */
    public Disposable getMissionAddFriend(int type, String remark, LifecycleCallback<MissionOtherBean> callback) {
        // map returns a mutable HashMap, so remark can be added after type, and a null remark is
        // still put.
        Map<String, Object> params = map("type", type);
        params.put("remark", remark);
        return getRequest(MISSION + "/addFriend", params, MissionOtherBean.class, callback);
    }

    /** A random live anchor for the "watch a stream" mission. */
    public Disposable getAnchorHomeGuidInfo1(LifecycleCallback<RandomAnchorInfo> callback) {
        // Uses the live service's base URL, not the score one, and sends no parameters.
        return getRequest(getLiveBaseUrl() + "/v1/find/random/anchor", null, RandomAnchorInfo.class, callback);
    }

    /** Missions of a content creator. */
    public Disposable getAuthorMissionList(String uid, LifecycleCallback<List<MissionAuthorBean>> callback) {
        // Uses getApi directly with asResponseList to unwrap a list body; errors reach onFailed
        // with ErrorInfo's code and message.
        return getApi(RxHttp.get(MISSION + "/author")).add("uid", uid)
                .asResponseList(MissionAuthorBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) (ErrorInfo e) -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /** Address of the online customer service. */
    public Disposable getEchatUrl(LifecycleCallback<LineServiceData> callback) {
        return getRequest("/qiutx-support/get/echat/url", null, LineServiceData.class, callback);
    }

    /**
     * A new map per call, so callers may add keys without affecting other requests.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }
}
