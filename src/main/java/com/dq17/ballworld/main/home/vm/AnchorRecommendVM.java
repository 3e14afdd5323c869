/*
 * Backs the anchor recommendation section. It toggles follow state, merges recommended and hot
 * anchor lists into one list sorted by hotness, and loads rookie anchors into an Anchor container
 * for matchRookieData. It also fetches a random recommended anchor; for logged-in users,
 * publishing it into randomAnchorInfoData depends on a follow-up register-gift check. Results are
 * published as LiveDataResult values holding data or an error code and message.
 */
package com.dq17.ballworld.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnchorRecommendVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<RandomAnchorInfo>> randomAnchorInfoData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Anchor>> matchRookieData = new MutableLiveData<>();

    public AnchorRecommendVM(Application application) {
        super(application);
    }

    /**
     * 关注
     */
    public void postAppointment(boolean isConcern, String attentionMasterId, LifecycleCallback<String> callback) {
        // isConcern true sends a cancel request and false sends an add request. The caller's
        // callback is handed straight to the API, so no LiveData here is updated.
        if (isConcern) {
            api.postAppointmentCancel(attentionMasterId, callback);
        } else {
            api.postAppointmentAdd(attentionMasterId, callback);
        }
    }

    /**
     * 根据房间热度排序
     */
    private Comparator hotComparator = new Comparator<AnchorInfo>() {
        @Override
        public int compare(AnchorInfo o1, AnchorInfo o2) {
            long hot01 = StringParser.toLong(o1.getAnchorHot());
            long hot02 = StringParser.toLong(o2.getAnchorHot());
            long tttt = hot01 - hot02;
            if (tttt > 0) {
                return -1;
            } else if (tttt < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    /**
     * 处理推荐数据
     *
     * @param recommend 推荐的主播
     * @param hots      火热的主播
     */
    public List<AnchorInfo> sortAndFilter(List<AnchorInfo> recommend, List<AnchorInfo> hots) {
        // The input lists are copied, so they are never resized. Recommended elements that match a
        // hot entry are still changed in place through setAnchorHot.
        List<AnchorInfo> sortList = new ArrayList<>();
        List<AnchorInfo> hotList = new ArrayList<>();
        if (recommend != null && !recommend.isEmpty()) {
            sortList.addAll(recommend);
        }
        if (hots != null && !hots.isEmpty()) {
            hotList.addAll(hots);
        }
        // Each hot entry with a non-empty id is matched against the first recommended entry with
        // that id. On a match the hot value is copied over; otherwise the hot entry is appended.
        // Hot entries that are null or have an empty id are dropped. A repeated hot id only
        // overwrites the same match again. For example, recommend [A "5", B "10"] with hots [A
        // "50", C "20"] yields A updated to 50 and C appended, and after sorting the list is A 50,
        // C 20, B 10.
        for (AnchorInfo hot : hotList) {
            if (hot == null) {
                continue;
            }

            String attentionId = hot.getAnchorId();
            if (TextUtils.isEmpty(attentionId)) {
                continue;
            }

            boolean isExists = false;
            for (AnchorInfo sort : sortList) {
                if (sort == null) {
                    continue;
                }

                if (attentionId.equals(sort.getAnchorId())) {
                    isExists = true;
                    sort.setAnchorHot(hot.getAnchorHot());
                    break;
                }
            }

            if (!isExists) {
                sortList.add(hot);
            }
        }

        Collections.sort(sortList, hotComparator);
        return sortList;
    }

    /**
     * 加载新人数据
     */
    public void loadRookieData() {
        // Rookie entries are normalised before publishing. Each non-empty live image, head image,
        // title or nickname field is copied onto the matching display field, so empty values leave
        // the existing display value in place. Null elements are skipped but stay in the list.
        api.getRookieList("1", new ScopeCallback<List<AnchorInfo>>(this) {
            @Override
            public void onSuccess(List<AnchorInfo> data) {
                Anchor anchor = new Anchor();
                if (data != null && !data.isEmpty()) {
                    for (AnchorInfo anchorInfo : data) {
                        if (anchorInfo == null) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(anchorInfo.liveImage)) {
                            anchorInfo.setRoomImg(anchorInfo.liveImage);
                        }
                        if (!TextUtils.isEmpty(anchorInfo.liveHeadImage)) {
                            anchorInfo.setHeadImageUrl(anchorInfo.liveHeadImage);
                        }
                        if (!TextUtils.isEmpty(anchorInfo.liveTitle)) {
                            anchorInfo.setTitle(anchorInfo.liveTitle);
                        }
                        if (!TextUtils.isEmpty(anchorInfo.nickname)) {
                            anchorInfo.setNickName(anchorInfo.nickname);
                        }
                    }
                    // A null or empty rookie list still publishes success, with an Anchor whose
                    // rookie list was never set.
                    anchor.setRookieMatch(data);
                }
                onRookieResultBack(anchor, true);
            }

            @Override
            public void onFailed(int code, String msg) {
                onRookieResultBack(new Anchor(), false);
            }
        });
    }

    /**
     * Wraps the outcome into a LiveDataResult. Failure always uses code -1 and a fixed
     * network-error text, whatever the API reported, and any exception while filling the result is
     * also published as that error.
     */
    private void onRookieResultBack(Anchor anchor, boolean isSuccess) {
        LiveDataResult<Anchor> res = new LiveDataResult<>();
        try {
            if (isSuccess) {
                res.setData(anchor);
            } else {
                res.setError(-1, "网络异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            res.setError(-1, "网络异常");
        }
        matchRookieData.setValue(res);
    }

    /**
     * 获取推荐的主播
     */
    public void getRandomAnchorInfo() {
        api.getAnchorHomeGuidInfo(new ScopeCallback<RandomAnchorInfo>(this) {
            @Override
            public void onSuccess(RandomAnchorInfo data) {
                if (data != null) {
                    // Logged-in users go through the register-gift check before the anchor is
                    // published. Logged-out users get the anchor right away.
                    if (isLogin()) {
                        getAnchorRegisterGift(data);
                    } else {
                        LiveDataResult<RandomAnchorInfo> res = new LiveDataResult<>();
                        res.setData(data);
                        randomAnchorInfoData.setValue(res);
                    }
                } else {
                    onFailed(-1, "");

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<RandomAnchorInfo> res = new LiveDataResult<>();
                res.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                randomAnchorInfoData.setValue(res);
            }
        });
    }

    /**
     * 查看是否有 注册赠送礼物
     */
    private void getAnchorRegisterGift(RandomAnchorInfo anchor) {
        api.hasRegisterGift(new ScopeCallback<List<LoginGift>>(this) {
            @Override
            public void onSuccess(List<LoginGift> data) {
                // When the gift list is null or empty, or no gift has status 0, nothing is
                // published and randomAnchorInfoData keeps its previous value.
                if (data != null && !data.isEmpty()) {
                    // Publish only when some gift has status 0
                    for (LoginGift giftInfo : data) {
                        if (giftInfo.getStatus() == 0) {
                            LiveDataResult<RandomAnchorInfo> res = new LiveDataResult<>();
                            res.setData(anchor);
                            randomAnchorInfoData.setValue(res);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // When the gift check fails, the anchor is published anyway, so a request error
                // does not hide the recommendation.
                LiveDataResult<RandomAnchorInfo> res = new LiveDataResult<>();
                res.setData(anchor);
                randomAnchorInfoData.setValue(res);
            }

        });
    }

    /**
     * Delegates to LoginManager. It is public, so callers can check login state through the view
     * model.
     */
    public boolean isLogin() {
        return LoginManager.isLogin();
    }

}
