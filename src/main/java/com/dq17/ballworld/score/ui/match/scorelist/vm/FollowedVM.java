/*
 * Manages followed matches for a logged-in user or, without login, for the device. Add and cancel
 * calls go to the server; add replies are parsed into a MatchEventBean, cached in
 * MatchEventDataManager and posted as a FollowedResultBean. getMatchAttention loads the followed
 * list and, off the main thread, fills it from caches, full team names, formatted odds and static
 * info, while syncing the local FollowedRepository table. getMatchDataListExtends fetches extended
 * list data, skipping timer refreshes within three minutes of the last non-empty result, using its
 * own sportType helper and extends request.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import android.app.Application;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.manager.MatchEventDataManager;
import com.dq17.ballworld.score.ui.match.parser.MatchEventsStringStreamParser;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.data.match.MatchEventBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.data.FollowedHttpApi;
import com.yb.ballworld.score.utils.YaPanTransformation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Extends BaseViewModel directly, not BaseScoreVM, so it carries its own getSportType and
 * getExtendsObservable.
 */
public class FollowedVM extends BaseViewModel {

    /**
     * Serves both the prebuilt follow and cancel calls, which take a LifecycleCallback, and the
     * getApi wrapper for the raw RxHttp requests below.
     */
    private FollowedHttpApi followedHttpApi = new FollowedHttpApi();

    public LiveDataWrap<FollowedResultBean> addFollowedResult = new LiveDataWrap<>();
    /**
     * On success it holds matchId, with sportType in the second setData slot.
     */
    public LiveDataWrap<Integer> cancelFollowedResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchListExtendsResponse> matchExtendsEntityResult = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchScheduleListItemBean>> attentionDataList = new LiveDataWrap<>();


    public FollowedVM(Application application) {
        super(application);
    }

    /**
     * Exactly one of userId and deviceId is filled, the other set to an empty string, and the
     * numeric ids are stored as strings.
     */
    private FollowedEntity buildFollowed4User(int matchId, int sportType, String uid){
        FollowedEntity followedEntity = new FollowedEntity();
        followedEntity.setSportType(String.valueOf(sportType));
        followedEntity.setUserId(uid);
        followedEntity.setDeviceId("");
        followedEntity.setMatchId(String.valueOf(matchId));
        return followedEntity;
    }

    /**
     * Device counterpart of buildFollowed4User: userId is empty and deviceId is set.
     */
    private FollowedEntity buildFollowed4Device(int matchId, int sportType, String deviceId){
        FollowedEntity followedEntity = new FollowedEntity();
        followedEntity.setSportType(String.valueOf(sportType));
        followedEntity.setUserId("");
        followedEntity.setDeviceId(deviceId);
        followedEntity.setMatchId(String.valueOf(matchId));
        return followedEntity;
    }

    /**
     * Starts from an empty MatchEventBean, so a null reply or a null parse result still yields
     * that default. Otherwise the bean is whatever the parsed dataList returns for matchId,
     * replacing the default.
     */
    private MatchEventBean parseMatchEvent(int matchId, List<String> streamStrings){
        MatchEventBean matchEvent = new MatchEventBean();
        if(streamStrings != null){
            MatchEventListResponse list = new MatchEventsStringStreamParser(streamStrings).startParse();
            if(list != null && list.dataList != null){
                matchEvent = list.dataList.get(matchId);
            }
        }
        return matchEvent;
    }

    /**
     * On success the parsed event is stored in MatchEventDataManager before the result is posted
     * with postData.
     */
    public void addFollowed4User(int matchId, int sportType, String uid){
        onScopeStart(
                followedHttpApi.addFollowed4User(matchId, sportType, uid, new LifecycleCallback<Response<List<String>>>(getOwner()){
                    @Override
                    public void onSuccess(Response<List<String>> data) {
                        FollowedResultBean followedResultBean = new FollowedResultBean();
                        followedResultBean.matchEventBean =
                                parseMatchEvent(matchId, data.getData());
                        followedResultBean.matchId = matchId;
                        followedResultBean.sportType = sportType;

                        //关注事件
                        MatchEventDataManager.getInstance().put(followedResultBean.matchEventBean);

                        addFollowedResult.postData(followedResultBean);
                    }
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        // The error's first argument is matchId, not errorCode, unlike the cancel
                        // methods; sportType goes in the third slot.
                        addFollowedResult.setError(matchId, msg, sportType);
                    }
                })
        );

    }

    /**
     * Takes no user id, unlike addFollowed4User; observers get matchId and sportType on success,
     * errorCode and msg on failure.
     */
    public void cancelFollowed4User(int matchId, int sportType){

        onScopeStart(
                followedHttpApi.cancelFollowed4User(matchId, sportType, new LifecycleCallback<Response<String>>(getOwner()){
                    @Override
                    public void onSuccess(Response<String> data) {
                        cancelFollowedResult.setData(matchId, sportType);
                    }
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        cancelFollowedResult.setError(errorCode, msg, sportType);
                    }
                })
        );

    }

    /**
     * Same flow as addFollowed4User but keyed by deviceId; the event also goes into
     * MatchEventDataManager.
     */
    public void addFollowed4Device(int matchId, int sportType, String deviceId){

        onScopeStart(
                followedHttpApi.addFollowed4Device(matchId, sportType, deviceId, new LifecycleCallback<Response<List<String>>>(getOwner()){
                    @Override
                    public void onSuccess(Response<List<String>> data) {
                        FollowedResultBean followedResultBean = new FollowedResultBean();
                        followedResultBean.matchEventBean =
                                parseMatchEvent(matchId, data.getData());
                        followedResultBean.matchId = matchId;
                        followedResultBean.sportType = sportType;

                        //关注事件
                        MatchEventDataManager.getInstance().put(followedResultBean.matchEventBean);

                        addFollowedResult.postData(followedResultBean);
                    }
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        addFollowedResult.setError(matchId, msg, sportType);
                    }
                })
        );

    }

    public void cancelFollowed4Device(int matchId, int sportType){

        onScopeStart(
                followedHttpApi.cancelFollowed4Device(matchId, sportType, new LifecycleCallback<Response<String>>(getOwner()){
                    @Override
                    public void onSuccess(Response<String> data) {
                        cancelFollowedResult.setData(matchId, sportType);
                    }
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        cancelFollowedResult.setError(errorCode, msg, sportType);
                    }
                })
        );

    }

    /**
     * Passes an empty date, which the full overload skips, so no date parameter is sent.
     */
    public void getMatchAttention(int sportType, int oddType, int timeSort, RefreshType refreshType){
        getMatchAttention(sportType, oddType, timeSort, refreshType, "");
    }

    /**
     * All query values are strings: page is sent as an empty string, and sortType carries
     * timeSort.
     */
    public void getMatchAttention(int sportType, int oddType, int timeSort, RefreshType refreshType, String date){
        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(date)) {
            map.put("date", date);
        }
        map.put("sportType", String.valueOf(sportType));
        map.put("page", "");
        map.put("sortType", String.valueOf(timeSort));

        String usr_uid = "";
        String deviceId = "";

        // Both branches send their identifier under the same userId key. Locally, the logged-in
        // case selects the user records and the other case the device records.
        if(LoginManager.getUserInfo() != null){
            usr_uid = BaseHttpApi.getUidStr();
            map.put("userId", usr_uid);
        }else{
            deviceId = BaseHttpApi.getDeviceId();
            map.put("userId", deviceId);
        }

        // Final copies are needed because usr_uid and deviceId are reassigned above, and a lambda
        // can only capture effectively final locals. At most one of them gets a value, and whether
        // uid4Attention is empty picks the user or device branch below.
        final String uid4Attention = usr_uid;
        final String deviceId4Attention = deviceId;

        // The map step sits before observeOn, so it runs on the SchedulersUtils scheduler with the
        // request. The repository reads and writes inside it therefore stay off the main thread.
        onScopeStart(
                followedHttpApi.getApi(RxHttp.get(FollowedHttpApi.getBaseUrl() + "/qiutx-score/v9/match/att"))
                        .add(map)
                        .asResponseList(MatchScheduleListItemBean.class)
                        .subscribeOn(SchedulersUtils.getScheduler())
                        .map(entities -> {
                            if (entities != null) {
                                // Only the _1 and _121 odds entries have ovalueSlash rewritten
                                // through YaPanTransformation; other odds are left as received.
                                for (int i = 0; i < entities.size(); i++) {
                                    //格式化_1、_121盘口的ovalueSlash
                                    if (entities.get(i).getOdds() != null) {
                                        MatchOddsItemBean odds3 = entities.get(i).getOdds()._1;
                                        if (odds3 != null) {
                                            odds3.ovalueSlash = YaPanTransformation.getValue(odds3.ovalueSlash);
                                        }
                                        MatchOddsItemBean odds5 = entities.get(i).getOdds()._121;
                                        if (odds5 != null) {
                                            odds5.ovalueSlash = YaPanTransformation.getValue(odds5.ovalueSlash);
                                        }
                                    }
                                }

                                final List<FollowedEntity> toSaveEntities = new ArrayList<>();
                                final List<String> allFollowedIds = new ArrayList<>();
                                final List<Integer> staticIds = new ArrayList<>();

                                // One pass per match fills gaps from caches, collects ids for the
                                // sync and static lookup, and queues missing local follow records.
                                for (MatchScheduleListItemBean bean : entities) {

                                    // Only items with sportType 1 borrow penalty and incrementBean
                                    // from FootballDataManager, and only when the server left them
                                    // null. The cache holds SoftReferences, so get() may return
                                    // null after collection, and the fields then stay null.
                                    if (bean.sportType == 1) {
                                        SoftReference<MatchScheduleListItemBean> scheduleListItemBeanSoftReference = (SoftReference) FootballDataManager.getInstance().getMapData().get(bean.matchId);
                                        if (scheduleListItemBeanSoftReference != null) {
                                            MatchScheduleListItemBean listItemBean = scheduleListItemBeanSoftReference.get();
                                            if (bean.penalty == null && listItemBean != null) {

                                                bean.penalty = listItemBean.penalty;

                                            }

                                            if (bean.incrementBean == null && listItemBean != null) {

                                                bean.incrementBean = listItemBean.incrementBean;

                                            }
                                        }
                                    }

                                    //有完整队名时优先使用完整队名
                                    String hostTeamName = bean.hostTeamFullName;
                                    String guestTeamName = bean.guestTeamFullName;
                                    if (!TextUtils.isEmpty(hostTeamName)) {
                                        bean.hostTeamName = hostTeamName;
                                    }
                                    if (!TextUtils.isEmpty(guestTeamName)) {
                                        bean.guestTeamName = guestTeamName;
                                    }

                                    allFollowedIds.add(String.valueOf(bean.matchId));
                                    staticIds.add(bean.matchId);

                                    // An existing local record for the same match, sport and user
                                    // is left alone, so repeated loads queue no duplicate rows;
                                    // only missing records go into toSaveEntities.
                                    if (!TextUtils.isEmpty(uid4Attention)) {//用户维度
                                        FollowedEntity followedEntity =
                                                FollowedRepository.findFollowed4User(bean.getMatchId(), bean.getSportType(), uid4Attention);
                                        if (followedEntity == null) {
                                            toSaveEntities.add(
                                                    buildFollowed4User(bean.getMatchId(), bean.getSportType(), uid4Attention));
                                        }
                                    } else {//设备维度
                                        FollowedEntity followedEntity =
                                                FollowedRepository.findFollowed4Device(bean.getMatchId(), bean.getSportType(), deviceId4Attention);
                                        if (followedEntity == null) {
                                            toSaveEntities.add(
                                                    buildFollowed4Device(bean.getMatchId(), bean.getSportType(), deviceId4Attention));
                                        }
                                    }

                                    // Every item returned by this endpoint is marked as followed,
                                    // whatever its focus field held before.
                                    bean.setFocus(1);
                                }
                                //添加到数据库
                                FollowedRepository.saveFollowedAll(toSaveEntities);

                                //根据接口更新数据库，清空旧的关注数据
                                FollowedRepository.clearOldFollowed(uid4Attention, deviceId4Attention, sportType, allFollowedIds);

                                //从静态表获取完整的队名
                                HashMap<Integer, MatchStaticInfoEntity> staticInfos =
                                        StaticInfoRepository.findStaticInfo(staticIds);
                                // A null map from findStaticInfo skips this enrichment entirely;
                                // otherwise MergeDataUtil copies static fields onto each matched
                                // item in place.
                                if (staticInfos != null) {
                                    for (MatchScheduleListItemBean bean : entities) {
                                        MatchStaticInfoEntity matchStaticInfoEntity =
                                                staticInfos.get(bean.matchId);
                                        if (matchStaticInfoEntity != null) {//若静态表没有，仍然用接口返回的名字
                                            MergeDataUtil.fillStaticInfoToMatchItem(matchStaticInfoEntity, bean);
                                        }
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(uid4Attention)) {
                                    //这里把所有user维度中同sportType的全部删除
                                    FollowedRepository.clearFollowed4User(uid4Attention, sportType);
                                } else {
                                    //这里把所有device维度中同sportType的全部删除
                                    FollowedRepository.clearFollowed4Device(deviceId4Attention, sportType);
                                }
                            }
                            // The same list instance is returned after the in-place edits, so
                            // observers see the merged names, odds and focus flags.
                            return entities;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLife.asOnMain(this))
                        .subscribe(entities -> {
                            // RxLife.asOnMain binds the subscription to this view model; both the
                            // list and errors are delivered with the caller's refreshType.
                            attentionDataList.setData(entities, refreshType);
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                attentionDataList.setError(error.getErrorCode(), error.getErrorMsg(), refreshType);
                            }
                        })
        );
    }



    /**
     * Mutates the caller's map as getMatchDataListEvents does: null becomes a new HashMap, userId
     * is added only for a positive uid, and isFormated is forced to 1.
     */
    public void getMatchDataListExtends(Map<String, Object> map, RefreshType refreshType) {
        if(map == null){
            map = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            map.put("userId", BaseHttpApi.getUid());
        }
        map.put("isFormated", 1);

        // A missing or non-Integer sportType yields 1, and this value keys both the stored update
        // time and its refresh.
        int sportType = getSportType(map);

        //定时刷新时，距上次更新不足3分钟则跳过
        if(refreshType == RefreshType.TIMER_LOADING){
            // Example: a stored time of 1,000,000 ms and a current time of 1,100,000 ms give a
            // duration of 100,000, below 180,000, so the call returns with no request and no
            // LiveData update. A stored time of 0 never skips.
            long lastExtendsUpdateTime = MatchExtendsRepository.getLastUpdateTime(sportType);
            long fuckTime = System.currentTimeMillis();
            long duration = fuckTime - lastExtendsUpdateTime;
            if(duration < 180000L && lastExtendsUpdateTime > 0){
                return;
            }
        }

        Observable<MatchListExtendsResponse> observable =
                getExtendsObservable(map)
                        .observeOn(AndroidSchedulers.mainThread());

        onScopeStart(
                observable.as(RxLife.asOnMain(this))
                        .subscribe(
                                entities -> {

                                    // The timestamp only advances on a non-empty dataList, so an
                                    // empty or null reply does not restart the three-minute
                                    // window.
                                    if(entities != null && entities.dataList != null && entities.dataList.size() > 0){
                                        MatchExtendsRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
                                    }
                                    //主线程执行
                                    matchExtendsEntityResult.setData(entities, refreshType);

                                },
                                new OnError() {
                                    @Override
                                    public void onError(ErrorInfo error) throws Exception {
                                        matchExtendsEntityResult.setError(error.getErrorCode(), error.getErrorMsg(), refreshType);
                                    }
                                })
        );

    }

    /**
     * Same fallback as BaseScoreVM.getSportType: 1 when the key is absent or its value is not an
     * Integer.
     */
    protected int getSportType(Map<String, Object> params){
        int sportType = 1;
        try{
            if(params.get("sportType") != null){
                sportType = (Integer) params.get("sportType");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sportType;
    }

    /**
     * Same extends endpoint and mapping as BaseScoreVM, but wrapped through followedHttpApi; the
     * request only runs once subscribed.
     */
    protected Observable<MatchListExtendsResponse> getExtendsObservable(Map<String, Object> map) {
        return followedHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/extends"))
                .add(map).asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListExtendsResponseFunction());
    }
}
