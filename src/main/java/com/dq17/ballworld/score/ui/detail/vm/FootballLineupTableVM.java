/*
 * Loads one side of a football match's player lineup and the team's season player list, publishing
 * both results to the same playerListLiveData. setHost chooses the host or guest side that
 * loadMatchLineup extracts. Each load method stores its arguments so reload can repeat both
 * requests, and each success keeps its row list in thisMatchData or seasonsMatchData. Both
 * requests share one LiveData, so observers receive results in completion order and cannot tell
 * from the channel which request produced them.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.FootballLineupThisMatchData;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.LinkedList;
import java.util.List;

public class FootballLineupTableVM extends BaseViewModel {

	private MatchHttpApi httpApi;

	/**
	 * Read inside onSuccess, so the side used is the value at the time the response arrives, not
	 * the value when the request was made.
	 */
	private boolean isHost;

	private List<FootballLineupThisMatchData> thisMatchData;

	private List<FootballLineupThisMatchData> seasonsMatchData;

	/**
	 * These three fields hold the arguments of the last load calls for reload; they are 0, null
	 * and 0 until the loads have run once.
	 */
	private int mMtachId;

	private String mTeamId;

	private int mSeasonId;

	public List<FootballLineupThisMatchData> getThisMatchData() {
		return thisMatchData;
	}

	public List<FootballLineupThisMatchData> getSeasonsMatchData() {
		return seasonsMatchData;
	}

	public void setHost(boolean host) {
		isHost = host;
	}

	public FootballLineupTableVM(Application application) {
		super(application);
		httpApi = new MatchHttpApi();
	}

	/**
	 * Calling reload before any load sends match id 0 and a null team id.
	 */
	public void reload() {
		loadMatchLineup(mMtachId);
		loadThisSeasonData(mTeamId, mSeasonId);
	}

	public LiveDataWrap<FootballPlayerListBean> playerListLiveData = new LiveDataWrap<>();

	/**
	 * Builds a header row of type 3 followed by one row per player of the chosen side; with no
	 * players, the list is empty and has no header.
	 */
	public void loadMatchLineup(int matchId) {
		mMtachId = matchId;
		httpApi.getMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
			@Override
			public void onSuccess(MatchLineup data) {
				FootballPlayerListBean playerSuccessListBean = new FootballPlayerListBean();
				LinkedList<FootballLineupThisMatchData> list = new LinkedList<>();
				List<MatchLineupItemBean> items = null;
				String coach = null;
				String coachIcon = null;
				if (isHost) {
					coach = data.getHostCoachName();
					coachIcon = data.getHostTeamLogo();
					items = data.getHostTeamMatchLineupList();
				} else {
					coach = data.getGuestCoachName();
					coachIcon = data.getGuestTeamLogo();
					items = data.getGuestTeamMatchLineupList();
				}

				// When the coach name is empty, "-" follows the fixed label; coachPic comes from
				// the team logo field.
				playerSuccessListBean.coachName = "教练：" + (TextUtils.isEmpty(coach) ? "-" : coach);
				playerSuccessListBean.coachPic = coachIcon;

				if (items != null && items.size() > 0) {
					list.add(new FootballLineupThisMatchData(3));
					for (int i = 0; i < items.size(); i++) {
						MatchLineupItemBean item = items.get(i);
						FootballLineupThisMatchData thisMatch = new FootballLineupThisMatchData();
						thisMatch.shirtNumber = item.getShirtNumber();
						thisMatch.name = item.getPlayerName();
						thisMatch.position = item.getPositionOften();
						thisMatch.substitute = item.getSubstitute();
						thisMatch.playTimeTotal = item.playTime;
						thisMatch.events = item.getEvents();
						thisMatch.upTimeList = item.getUpTimeList();
						thisMatch.downTimeList = item.getDownTimeList();
						list.add(thisMatch);
					}
				}
				playerSuccessListBean.list = list;
				// Replaced on every success, including with an empty list.
				thisMatchData = list;
				playerListLiveData.setData(playerSuccessListBean);
			}

			@Override
			public void onFailed(int errCode, String errorMsg) {
				playerListLiveData.setError(errCode, errorMsg);
			}
		});
	}

	public void loadThisSeasonData(String teamId, int seasonId) {
		mTeamId = teamId;
		mSeasonId = seasonId;
		httpApi.getPlayerListThisSeason(teamId, seasonId, new ScopeCallback<FootballPlayerListBean>(this) {
			@Override
			public void onSuccess(FootballPlayerListBean data) {
				// A null list leaves seasonsMatchData at its previous value, but the response is
				// still published.
				if (data.list != null) {
					List<FootballLineupThisMatchData> seasonsMatch = new LinkedList<>();
					seasonsMatch.add(new FootballLineupThisMatchData(4));
					for (int i = 0; i < data.list.size(); i++) {
						FootballLineupThisMatchData item = data.list.get(i);
						// Items are changed in place, so the published data.list also carries
						// currentType 2; the type-4 header exists only in seasonsMatchData.
						item.currentType = 2;
						seasonsMatch.add(item);
					}
					seasonsMatchData = seasonsMatch;
				}
				playerListLiveData.setData(data);
			}

			@Override
			public void onFailed(int errCode, String errorMsg) {
				playerListLiveData.setError(errCode, errorMsg);
			}
		});
	}
}
