/*
 * Fetches football match data for one detail screen (event progress, a statistics comparison, the
 * event list, phrase lists and venue info) and publishes each result into its own LiveDataWrap.
 * Every load method follows the same path: it asks MatchHttpApi for one resource, hands the
 * returned call to onScopeStart, and its ScopeCallback writes either setData or setError(code,
 * msg) into the matching holder. The loaders share nothing but the api instance and the holders,
 * so they need no fixed call order.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.List;

/**
 * 描述：足球赛事统计、事件
 */
public class FootballMatchOutsVM extends BaseViewModel {

    /**
     * One client instance serves every loader below.
     */
    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    /**
     * Private and reachable only through getMatchEventProgressBar, so the field itself cannot be
     * reassigned from outside; loadMatchEventProgressBar fills it.
     */
    private LiveDataWrap<List<FootballMatchEventProgressBarBean>> matchEventProgressBar = new LiveDataWrap<>();
    /**
     * Public holder filled by loadMatchEventProgressBar1 with a single progress object rather than
     * a list.
     */
    public LiveDataWrap<FootballMatchEventProgress> matchEventProgressBar1 = new LiveDataWrap<>();

    public LiveDataWrap<MatchItemBean> matchPlaceInfo = new LiveDataWrap<>();

    /**
     * Read through getMatchContrastSoccer; filled by loadMatchContrastSoccer.
     */
    private LiveDataWrap<FootballStatisticsSoccer> matchContrastSoccer = new LiveDataWrap<>();

    /**
     * Read through getLiveEvent even though the loader is named loadMatchEvent.
     */
    private LiveDataWrap<List<EventPhraseBean>> matchEvent = new LiveDataWrap<>();

    /**
     * Filled by loadMatchPhrase.
     */
    public LiveDataWrap<List<MatchPhraseBean>> matchPhrase = new LiveDataWrap<>();

    /**
     * Filled by loadMatchPhraseIncrease and kept apart from matchPhrase, so the two results never
     * overwrite each other.
     */
    public LiveDataWrap<List<MatchPhraseBean>> matchPhraseIncrease = new LiveDataWrap<>();

    public FootballMatchOutsVM(Application application) {
        super(application);
    }

    public LiveDataWrap<List<FootballMatchEventProgressBarBean>> getMatchEventProgressBar() {
        return matchEventProgressBar;
    }

    public LiveDataWrap<FootballStatisticsSoccer> getMatchContrastSoccer() {
        return matchContrastSoccer;
    }

    public LiveDataWrap<List<EventPhraseBean>> getLiveEvent() {
        return matchEvent;
    }

    public void loadMatchEventProgressBar(int matchId) {
        // On success the list is stored as returned; on failure the server code and message pass
        // on unchanged.
        onScopeStart(matchHttpApi.getMatchEventProgressBar(matchId, new ScopeCallback<List<FootballMatchEventProgressBarBean>>(this) {
            @Override
            public void onSuccess(List<FootballMatchEventProgressBarBean> footballMatchEventProgressBarBeans) {
                matchEventProgressBar.setData(footballMatchEventProgressBarBeans);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchEventProgressBar.setError(code, msg);
            }
        }));
    }

    public void loadMatchEventProgressBar1(int matchId) {
        onScopeStart(matchHttpApi.getMatchEventProgressBar1(matchId, new ScopeCallback<FootballMatchEventProgress>(this) {
            @Override
            public void onSuccess(FootballMatchEventProgress bean) {
                matchEventProgressBar1.setData(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchEventProgressBar1.setError(code, msg);
            }
        }));
    }

    public void loadMatchContrastSoccer(int matchId) {
        onScopeStart(matchHttpApi.getMatchContrastSoccer(matchId, new ScopeCallback<FootballStatisticsSoccer>(this) {
            @Override
            public void onSuccess(FootballStatisticsSoccer footballStatisticsSoccer) {
                matchContrastSoccer.setData(footballStatisticsSoccer);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchContrastSoccer.setError(code, msg);
            }
        }));
    }

    public void loadMatchEvent(int matchId) {
        onScopeStart(matchHttpApi.getMatchEvent(matchId, new ScopeCallback<List<EventPhraseBean>>(this) {
            @Override
            public void onSuccess(List<EventPhraseBean> eventPhraseBeans) {
                // A list holding exactly one event whose typeId is 0 is emptied before posting, so
                // observers get an empty list instead of that lone entry; a longer list, or one
                // entry of another type, is posted untouched, and a null list is posted as null.
                if (eventPhraseBeans != null && eventPhraseBeans != null && eventPhraseBeans.size() == 1) {
                    if (eventPhraseBeans.get(0).getTypeId() == 0) {
                        eventPhraseBeans.remove(0);
                    }
                }
                matchEvent.setData(eventPhraseBeans);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchEvent.setError(code, msg);
            }
        }));
    }

    public void loadMatchPhrase(int matchId) {
        // The arguments 1 and 20 are fixed here, while loadMatchPhraseIncrease lets the caller
        // pass the page.
        onScopeStart(matchHttpApi.getMatchPhraseV8(matchId, 1, 20, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onSuccess(List<MatchPhraseBean> matchPhraseBeans) {
                matchPhrase.setData(matchPhraseBeans);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchPhrase.setError(code, msg);
            }
        }));
    }

    public void loadMatchPhraseIncrease(int matchId, int currentPage) {
        // currentPage goes straight to the API with no bounds check, and the result lands in
        // matchPhraseIncrease, not matchPhrase.
        onScopeStart(matchHttpApi.getMatchPhraseIncrease(matchId, currentPage, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onSuccess(List<MatchPhraseBean> matchPhraseBean) {
                matchPhraseIncrease.setData(matchPhraseBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchPhraseIncrease.setError(code, msg);
            }
        }));
    }
    /**
     * Takes the match id as a String, unlike the int ids of the other loaders.
     */
    public void loadMatchPlaceInfo(String matchId) {
        onScopeStart(matchHttpApi.getMatchPlayPlaceInfo(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean matchItemBean ) {
                matchPlaceInfo.setData(matchItemBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchPlaceInfo.setError(code, msg);
            }
        }));
    }

}
