/*
 * Backs a home screen of materials. It loads banners, a short list of pushed matches, a weekly
 * ranking, football and basketball filter groups, and an unread count for followed experts, and
 * posts each to its own public LiveData. Every request goes through onScopeStart with an
 * ApiCallback that turns success or failure into a data or error result. The pushed-match load
 * also records the earliest match time in startTime. The event observer registered by init reloads
 * pushed matches only after such a load has found at least one timed match.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MatchItemWholeBean;
import com.dq17.ballworld.material.model.entity.MaterialFilter;
import com.dq17.ballworld.material.model.entity.MaterialFilterGroup;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.config.api.CommonApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialHomeVM extends BaseViewModel {
    private MaterialApi httpApi = new MaterialApi();
    private CommonApi commonApi = new CommonApi();
    public MutableLiveData<LiveDataResult<List<CommonBannerInfo>>> bannerData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchItemWholeBean>>> matchPushData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> rankProData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> footballFilterData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> basketballFilterData = new MutableLiveData<>();
    public LiveDataWrap<String> attentionCount = new LiveDataWrap<>();
    /**
     * Earliest nonzero match time from the last pushed-match load. Long.MAX_VALUE means no such
     * time is known: no load yet, an empty list, a failure, or all times zero. Refresh events are
     * ignored while it holds that value.
     */
    private long startTime = Long.MAX_VALUE;

    public MaterialHomeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Subscribes to the score-refresh event with the fragment as lifecycle owner, so the observer
     * follows that fragment's lifecycle.
     */
    public void init(Fragment fragment) {
        LiveEventBus.get("KEY_TimeToRefreshScoreData",
                TimeToRefreshScoreDataEvent.class).observe(fragment, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
                // Skips reloads until getPushMatch has set a real earliest match time; while
                // startTime is still Long.MAX_VALUE there is nothing timed to refresh.
                if (startTime == Long.MAX_VALUE) {
                    return;
                }
                getPushMatch();
            }
        });
    }

    /**
     * Requests banners with argument 3 and posts them. A null or empty list is routed to onFailed,
     * so observers get an error result rather than an empty success.
     */
    public void loadBanner() {
        onScopeStart(commonApi.getBanner(3, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> list) {
                try {
                    if (list != null && !list.isEmpty()) {
                        LiveDataResult<List<CommonBannerInfo>> result = new LiveDataResult<>();
                        result.setData(list);
                        bannerData.setValue(result);
                    } else {
                        onFailed(-1, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                try {
                    LiveDataResult<List<CommonBannerInfo>> result = new LiveDataResult<>();
                    // The error code is always -1 here, whatever code the request reported.
                    result.setError(-1, errMsg);
                    bannerData.setValue(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }


    /**
     * Loads the first page of five pushed matches, posts the list, and updates startTime so the
     * refresh observer knows whether reloading applies.
     */
    public void getPushMatch() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        onScopeStart(httpApi.getPushMatch(params, new ApiCallback<List<MatchItemWholeBean>>() {
            @Override
            public void onSuccess(List<MatchItemWholeBean> list) {
                LiveDataResult<List<MatchItemWholeBean>> result = new LiveDataResult<>();
                try {
                    // temp starts at Long.MAX_VALUE so the first nonzero time wins, and null
                    // entries and zero times are skipped. Example: times 0, 1700 and 1500 give
                    // startTime 1500. Times that are all 0 leave it at Long.MAX_VALUE, which
                    // disables refresh events.
                    long temp = Long.MAX_VALUE;
                    if (list != null && !list.isEmpty()) {
                        result.setData(list);
                        for (MatchItemWholeBean wholeBean : list) {
                            if (wholeBean == null) {
                                continue;
                            }
                            if (wholeBean.getMatchTime() != 0) {
                                temp = Math.min(temp, wholeBean.getMatchTime());
                            }
                        }
                        startTime = temp;
                    } else {
                        // An empty list is posted as an error with code Integer.MIN_VALUE and the
                        // no-data message. startTime is reset so refresh events are ignored again.
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                        startTime = Long.MAX_VALUE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                    startTime = Long.MAX_VALUE;
                }
                matchPushData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<MatchItemWholeBean>> result = new LiveDataResult<>();
                // Falls back to the network-error message when the server message is empty, and
                // resets startTime as on an empty list.
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
                startTime = Long.MAX_VALUE;
                matchPushData.setValue(result);
            }
        }));
    }

    /**
     * Loads the first 15 entries of the weekly ranking. rankType 0 sends labelType 1 and no
     * rankTypeEnum. Types 1, 2 and 3 send WIN, RESPONSE and STREAK through getRankType, and any
     * other value sends an empty rankTypeEnum.
     */
    public void getRanks(int rankType) {
        Map<String, String> param = new HashMap<>();
        param.put("dateRange", "WEEK");
        param.put("pageNum", "1");
        param.put("pageSize", "15");
        if (rankType == 0) {
            param.put("labelType", "1");
        }
        param.put("playType", "DEFAULT");
        if (rankType != 0) {
            param.put("rankTypeEnum", getRankType(rankType));
        }
        onScopeStart(httpApi.getRanks(param, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> rankingBeans) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                try {
                    if (rankingBeans != null && !rankingBeans.isEmpty()) {
                        // Each branch overwrites responseRate with the text to show for that
                        // ranking type, so after this point the field holds display text. For type
                        // 2 a rate "85" becomes "85%", and an empty rate stays empty.
                        if (rankType == 2) {
                            for (ProphecyListBean.RankingBean bean : rankingBeans) {
                                String msg = bean.getResponseRate();
                                if (!TextUtils.isEmpty(msg)) {
                                    msg = msg + "%";
                                }
                                bean.setResponseRate(msg);
                            }
                        } else if (rankType == 3) {
                            for (ProphecyListBean.RankingBean bean : rankingBeans) {
                                // Type 3 shows the streak count: continuousRed 5 becomes "5连红".
                                String msg = bean.getContinuousRed() + "连红";
                                bean.setResponseRate(msg);
                            }
                        } else if (rankType == 1) {
                            for (ProphecyListBean.RankingBean bean : rankingBeans) {
                                // Type 1 shows the total and the wins, each parsed through
                                // StringParser.toInt. For example, sumCount "10" and winCount 7
                                // give "10中7".
                                String msg = StringParser.toInt(bean.getSumCount()) + "中"
                                        + StringParser.toInt(bean.getWinCount() + "");
                                bean.setResponseRate(msg);
                            }
                        } else {
                            // Type 0 and any other value get the same fixed label for every entry.
                            for (ProphecyListBean.RankingBean bean : rankingBeans) {
                                String msg = "名家";
                                bean.setResponseRate(msg);
                            }
                        }
                        result.setData(rankingBeans);
                    } else {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                rankProData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
                rankProData.setValue(result);
            }
        }));
    }

    /**
     * Loads the filter group with argument 1 into footballFilterData. Before posting, every option
     * in the all, jc, hot and five lists is marked selected, so the screen starts with everything
     * chosen. A null body becomes an error with code -1.
     */
    public void getFootballFilter() {
        onScopeStart(httpApi.getMaterialHomeFilter(1, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onSuccess(MaterialFilterGroup footballFilterBean) {
                if (footballFilterBean != null) {
                    setStatus(footballFilterBean.getAll());
                    setStatus(footballFilterBean.getJc());
                    setStatus(footballFilterBean.getHot());
                    setStatus(footballFilterBean.getFive());
                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(footballFilterBean);
                    footballFilterData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                // The code is always -1, and errMsg is empty when this is reached from onSuccess
                // with a null body.
                result.setError(-1, errMsg);
                footballFilterData.setValue(result);
            }
        }));
    }

    /**
     * Marks each non-null filter both selected and last-selected; null or empty lists are left as
     * they are.
     */
    private void setStatus(List<MaterialFilter> filters) {
        if (filters != null && !filters.isEmpty()) {
            for (MaterialFilter filter : filters) {
                if (filter != null) {
                    filter.setLastSelected(true);
                    filter.setSelected(true);
                }
            }
        }
    }

    /**
     * Same flow as getFootballFilter, with argument 2 and posting to basketballFilterData.
     */
    public void getBasketballFilter() {
        onScopeStart(httpApi.getMaterialHomeFilter(2, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onSuccess(MaterialFilterGroup footballFilterBean) {
                if (footballFilterBean != null) {
                    setStatus(footballFilterBean.getAll());
                    setStatus(footballFilterBean.getJc());
                    setStatus(footballFilterBean.getHot());
                    setStatus(footballFilterBean.getFive());
                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(footballFilterBean);
                    basketballFilterData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                result.setError(-1, errMsg);
                basketballFilterData.setValue(result);
            }
        }));
    }

    /**
     * Does nothing and posts nothing when no user is logged in.
     */
    public void getExpertAttentionNewsCount() {
        if (!LoginManager.isLogin()) {
            return;
        }
        onScopeStart(httpApi.getExpertAttentionNewsCount(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(s);
                attentionCount.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // A failure posts an empty string as data rather than an error, so observers see a
                // blank count instead of an error state.
                result.setData("");
                attentionCount.setValue(result);
            }
        }));
    }

    /**
     * Maps 1, 2 and 3 to the rank enum names sent to the server; any other value gives an empty
     * string.
     */
    private String getRankType(int rankType) {
        if (rankType == 1) {
            return "WIN";
        } else if (rankType == 2) {
            return "RESPONSE";
        } else if (rankType == 3) {
            return "STREAK";
        } else {
            return "";
        }
    }

}
