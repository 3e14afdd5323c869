/*
 * Base view model for a league-season detail screen and a football match screen. Each load method
 * fires three requests through one MatchHttpApi and publishes every answer, success or error, into
 * its own LiveData as a LiveDataResult. Both load methods share the count field: every callback
 * decrements it through setResultCallBack, and isDataLoadFinished reads it. Subclasses supply
 * handSeasonTeamBest and handBarStatData, which turn raw season and bar statistics into display
 * lists before they are posted.
 */
package com.yb.ballworld.baselib.api;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads one detail screen from three parallel requests and tracks them with count; a load is only
 * accepted when no requests are outstanding.
 */
public abstract class BaseMatchLibInfoVM extends BaseViewModel {
    protected final MatchHttpApi api = new MatchHttpApi();
    /**
     * Each of these LiveData fields holds either data or an error code and message, set by the
     * success or failure callback of the matching request.
     */
    public MutableLiveData<LiveDataResult<MatchLibInfo>> infoData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<List<BarInfo>>>> barData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>>> seasonTeamData = new MutableLiveData<>();
    /**
     * Counts the responses still expected in the current batch. For example, loadData sets it to
     * 3; after two callbacks it is 1, and any further load call returns early; the third callback
     * brings it to 0, and the next load is accepted.
     */
    protected int count = 0;

    public BaseMatchLibInfoVM(Application application) {
        super(application);
    }

    /**
     * Ignored while a previous batch still has outstanding requests; otherwise count is reset to
     * 3 before all three requests start.
     */
    public void loadData(String seasonId) {
        if (!isDataLoadFinished()) {
            return;
        }
        // Set before the requests start so that every callback of this batch decrements the new
        // value.
        count = 3;
        getInfoData(seasonId);
        getBarStatData(seasonId);
        getSeasonTeamStatData(seasonId);
    }
    public MutableLiveData<LiveDataResult<List<MatchPlanBean>>> matchPlanBeanList = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<SoccerSurveyDigital>> matchData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<SoccerSurveyInfo>> matchZiLiao = new MutableLiveData<>();

    /**
     * Shares count with loadData, so a football load and a detail load cannot both start while
     * requests are outstanding.
     */
    public void loadFootBallData(String seasonId){
        if (!isDataLoadFinished()) {
            return;
        }
        // The three football requests use the same counter of three as the detail batch.
        count = 3;
        getMatchPlanData(seasonId);
        getMatchData(seasonId);
        getMatchZiLiao(seasonId);
    }

    /**
     * Both branches decrement count before calling setValue, and setValue notifies active
     * observers at once, so an observer that checks isDataLoadFinished already sees this response
     * counted. A failure still counts, so one failed request cannot block the next batch.
     */
    private void getMatchZiLiao(String matchId) {
        Disposable disposable= api.getMatchZiLiao(matchId,new ScopeCallback<SoccerSurveyInfo>(this){
            @Override
            public void onSuccess(SoccerSurveyInfo bean) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyInfo> result=new LiveDataResult<>();
                result.setData(bean);
                matchZiLiao.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyInfo> result=new LiveDataResult<>();
                result.setError(errCode,errMsg);
                matchZiLiao.setValue(result);
            }
        });
        // Registers the request's Disposable with BaseViewModel through onScopeStart; each request
        // method does this right after creating its call.
        onScopeStart(disposable);
    }

    private void getMatchData(String matchId) {
        Disposable disposable=api.getMatchData(matchId,new ScopeCallback<SoccerSurveyDigital>(this){
            @Override
            public void onSuccess(SoccerSurveyDigital bean) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyDigital> result=new LiveDataResult<>();
                result.setData(bean);
                matchData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyDigital> result=new LiveDataResult<>();
                result.setError(errCode,errMsg);
                matchData.setValue(result);
            }
        });
        onScopeStart(disposable);
    }

    /**
     * Public, so it can be called outside loadFootBallData, but each call still decrements count,
     * which can then drop below zero; isDataLoadFinished treats any value at or below zero as
     * finished. For example, with count at 0, one direct call leaves count at -1.
     */
    public void getMatchPlanData(String matchId) {
        Disposable disposable=api.getMatchPlanList(matchId,new ScopeCallback<List<MatchPlanBean>>(this) {
            @Override
            public void onSuccess(List<MatchPlanBean> bean) {
                setResultCallBack();
                LiveDataResult<List<MatchPlanBean>> result=new LiveDataResult<>();
                result.setData(bean);
                matchPlanBeanList.setValue(result);
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                setResultCallBack();
                LiveDataResult<List<MatchPlanBean>> result=new LiveDataResult<>();
                result.setError(errCode,errMsg);
                matchPlanBeanList.setValue(result);
            }
        });
        onScopeStart(disposable);
    }

    /**
     * Sends a cancel when the user already has an appointment and an add otherwise. It leaves
     * count alone and reports only to the caller's callback.
     */
    public void postAppointment(boolean userIsAppointment, String matchId, LifecycleCallback<String> callback){
        if (userIsAppointment){
            api.postAppointmentCancel(matchId,callback);
        }else{
            api.postAppointmentAdd(matchId,callback);
        }

    }

    /**
     * Posts the MatchLibInfo unchanged. loadData calls it, but it is also public, and calling it
     * alone affects count the same way as getMatchPlanData.
     */
    public void getInfoData(String seasonId) {
        Disposable infoDisposable = api.getMatchLibDetailInfo(seasonId, new ScopeCallback<MatchLibInfo>(this) {
            @Override
            public void onSuccess(MatchLibInfo libInfo) {
                setResultCallBack();
                LiveDataResult<MatchLibInfo> result = new LiveDataResult<>();
                result.setData(libInfo);
                infoData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                setResultCallBack();
                LiveDataResult<MatchLibInfo> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                infoData.setValue(result);
            }
        });
        onScopeStart(infoDisposable);
    }

    /**
     * The MatchTask hands the raw MatchLibInfoBarStat to the subclass's handBarStatData, and
     * onSuccess receives that method's List<List<BarInfo>>, so barData holds the converted rows.
     */
    public void getBarStatData(String seasonId) {
        Disposable shotDisposable = api.getMatchLibDetailInfoBarStat(seasonId, new MatchTask() {
            @Override
            public List<List<BarInfo>> doTask(MatchLibInfoBarStat barStat) {
                return handBarStatData(barStat);
            }
        }, new ScopeCallback<List<List<BarInfo>>>(this) {
            @Override
            public void onSuccess(List<List<BarInfo>> bean) {
                setResultCallBack();
                LiveDataResult<List<List<BarInfo>>> result = new LiveDataResult<>();
                result.setData(bean);
                barData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                setResultCallBack();
                LiveDataResult<List<List<BarInfo>>> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                barData.setValue(result);
            }
        });
        onScopeStart(shotDisposable);
    }

    public void getSeasonTeamStatData(String seasonId) {
        Disposable teamDisposable = api.getMatchLibDetailInfoSeasonSurveyBest(seasonId, new ScopeCallback<MatchLibInfoSeasonTeamStat>(this) {
            @Override
            public void onSuccess(MatchLibInfoSeasonTeamStat bean) {
                setResultCallBack();
                LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> result = new LiveDataResult<>();
                // A null body is replaced by an empty MatchLibInfoSeasonTeamStat so that
                // handSeasonTeamBest never receives null and seasonTeamData still gets a data
                // result.
                if (bean == null) {
                    bean = new MatchLibInfoSeasonTeamStat();
                }
                result.setData(handSeasonTeamBest(bean));
                seasonTeamData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                setResultCallBack();
                LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                seasonTeamData.setValue(result);
            }
        });
        onScopeStart(teamDisposable);
    }

    /**
     * Called once per response, whether success or failure, in every request callback of this
     * class.
     */
    protected void setResultCallBack() {
        count--;
    }

    /**
     * True only once every request of the current batch has answered; count must be zero or
     * below.
     */
    public boolean isDataLoadFinished() {
        return count <= 0;
    }

    /**
     * The conversion step passed along with the bar statistic request; its return value is what
     * that request's callback receives.
     */
    public interface MatchTask {
        List<List<BarInfo>> doTask(MatchLibInfoBarStat barStat);
    }

    /**
     * Builds the season team best list posted to seasonTeamData; the bean passed in is never null.
     */
    public abstract List<MatchLibInfoSeasonTeamStatItem> handSeasonTeamBest(MatchLibInfoSeasonTeamStat bean);

    public abstract List<List<BarInfo>> handBarStatData(MatchLibInfoBarStat barStat);

}
