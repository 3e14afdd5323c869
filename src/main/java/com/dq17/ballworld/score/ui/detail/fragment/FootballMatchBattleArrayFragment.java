/*
 * Shows a football match's lineups. It loads lineup data through MatchBattleArrayVM, draws each
 * team's starters as formation rows in FlexboxLayouts inside a RecyclerView header, and passes
 * bench, injury, starter and event lists to FootballSubstituteLineupAdapter2. initView builds the
 * header, bindEvent observes the view model and wires the fixed clicks, and initData reads the
 * arguments, starts the first load and subscribes to timed reloads. Each successful load runs
 * convertData, which rebuilds the header and the shared footballEventLineupSet, and only then
 * handlerTeamMemberClickEvent, whose listeners find players by their FlexboxLayout child index.
 * Taps on coaches, the referee or players ask the view model for details and open a dialog when
 * the matching LiveData reports success, while shareData collects what the share action needs.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dq17.ballworld.score.ui.detail.adapter.FootballSubstituteLineupAdapter2;
import com.dq17.ballworld.score.ui.detail.vm.MatchBattleArrayVM;
import com.dq17.ballworld.score.ui.detail.widget.FootballLineupView;
import com.google.android.flexbox.FlexboxLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.FootballBattleArrayShareData;
import com.yb.ballworld.baselib.api.data.FootballEventLineupSet;
import com.yb.ballworld.baselib.api.data.FootballSubstituteLineup;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchLineupEventItem;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.dialog.FootballBattleArrayDialog;
import com.yb.ballworld.common.dialog.FootballCoachInfoDialog;
import com.yb.ballworld.common.dialog.FootballJudgeDialog;
import com.yb.ballworld.common.dialog.FootballPersonInfoDetailDialog;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.update.UpdateApi;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.utils.ClickQuitUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * @describe 足球
 */
public class FootballMatchBattleArrayFragment extends BaseRefreshFragment {
    private static final String TAG = "FootballMatchArray";

    private MatchBattleArrayVM matchBattleArrayVM;
    private RecyclerView mRvBattleArray;
    private FootballSubstituteLineupAdapter2 substituteLineupAdapter2;
    private View headerView;
    private PlaceholderView mPlaceholder;
    private ImageView ivShowEventIconFootBall;
    private LinearLayout llEventIconFootBall;
    private LinearLayout llMainList;
    private RelativeLayout rl_dialog_layout;
    private TextView tvFormationHost, tvHostFormationDesc;
    private TextView tvFormationAway, tvAwayFormationDesc;
    private TextView tvCoachNickNameHost;
    private TextView tvCoachValueHost;
    private TextView tvCoachNickNameAway;
    private TextView tvCoachValueAway;
    private STCircleImageView civHostTeamLogo;
    private STCircleImageView civCoachHeadViewHost;
    private STCircleImageView civAwayTeamLogo;
    private STCircleImageView civCoachHeadViewAway;
    /**
     * Shared with the adapter through setNewData; every convertData call overwrites its team
     * names, event lists, bench, injury and starter lists before handing it over again.
     */
    private FootballEventLineupSet footballEventLineupSet = new FootballEventLineupSet();
    private MatchLineupItemBean hostPos0;//主队主力0位置
    private MatchLineupItemBean guestPos0;//客队主力0位置

    private FlexboxLayout flFpyHost;//主队，除了0以外
    private FlexboxLayout flFpyGuest;//客队，除了0以外
    private FlexboxLayout.LayoutParams layoutParams;
    private int flWidth;//阵型整体布局的宽度，（屏幕的宽度为基准）

    private SmartRefreshLayout mSmartRefreshLayout;
    private int matchId;
    private FootballLineupView fpyHostPos0;
    private FootballLineupView fpyGuestPos0;
    /**
     * Starters left after the position-0 player is removed, sorted by convertData's comparator and
     * trimmed to the number of views placed in flFpyHost, so index i belongs to child i of that
     * layout; the player-tap listeners rely on this alignment.
     */
    private List<MatchLineupItemBean> hostMainList;
    /**
     * Guest counterpart of hostMainList, kept aligned with the children of flFpyGuest in the same
     * way.
     */
    private List<MatchLineupItemBean> guestMainList;
    private TextView tvRefereeName;
    private ImageView ivHostLogo;
    private ImageView ivGuestLogo;


    public static FootballMatchBattleArrayFragment newInstance(int matchId, int sportType) {
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putInt("sportType", sportType);
        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the whole match as a parcelable under "match"; initData takes matchId from it and
     * keeps it as match, which initShareData and the player-tap handlers read.
     */
    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchItem, int sportType) {
        Bundle args = new Bundle();
        args.putParcelable("match", matchItem);
        args.putInt("sportType", sportType);
        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initVM() {
        matchBattleArrayVM = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_battle_array;
    }

    @Override
    protected void initView() {
        mRvBattleArray = findView(R.id.rv_battle_array);
        mPlaceholder = findView(R.id.placeholder);
        mSmartRefreshLayout = findView(R.id.smart_refresh_layout);
        // Pull-to-refresh is turned on and load-more off, because each load returns the complete
        // lineup through loadMatchLineup.
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        substituteLineupAdapter2 = new FootballSubstituteLineupAdapter2(getContext());
        mRvBattleArray.setAdapter(substituteLineupAdapter2);
        ivShowEventIconFootBall = findView(R.id.ivShowEventIconFootBall);
        llEventIconFootBall = findView(R.id.llEventIconFootBall);
        setHeader(mRvBattleArray);
        // Formation rows split this width evenly; for example a 1080 px screen at density 3 gives
        // 1080 - 90 = 990 px, so each of 4 players in a row gets a view 247 px wide after the int
        // cast.
        flWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext()) - DensityUtil.dp2px(30);
    }

    /*
    是否需要显示提示弹窗
     */
    private void setTipDialogFlag(boolean isTip) {
        // Stored in SpUtil under "tip_dialog", so closing the tip keeps it hidden on later loads;
        // getTipDialogFlag defaults to true, which shows the tip until it has been closed once.
        SpUtil.put("tip_dialog", isTip);
    }

    private boolean getTipDialogFlag() {
        return SpUtil.getBoolean("tip_dialog", true);
    }

    /**
     * Inflates the lineup header, installs it as the adapter's header view and caches the header
     * children that convertData fills and initClickEvent wires; those fields stay null until this
     * has run.
     */
    private void setHeader(RecyclerView recyclerView) {
        if (headerView != null) {
            recyclerView.removeView(headerView);
        }
        // Inflated with the RecyclerView as parent only for layout parameters and left unattached,
        // since setHeaderView is what places it in the list.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_football_match_battle_array, recyclerView, false);
        if (headerView != null) {
            substituteLineupAdapter2.removeHeaderView(headerView);
        }
        substituteLineupAdapter2.setHeaderView(headerView);
        rl_dialog_layout = headerView.findViewById(R.id.rl_dialog_layout);
        TextView tv_close = headerView.findViewById(R.id.tv_close);
        // Closing hides the tip at once and stores false, so onSuccess leaves it hidden on every
        // later load.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_dialog_layout != null) {
                    rl_dialog_layout.setVisibility(View.GONE);
                }
                setTipDialogFlag(false);
            }
        });

        // The share area is shown only when the stored "riskFlag" is false; with no stored value
        // the default true keeps it hidden.
        boolean riskFlag = SpUtil.getBoolean("riskFlag", true);
        if (riskFlag) {
            headerView.findViewById(R.id.shareLayout).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.shareLayout).setVisibility(View.VISIBLE);
        }
        llMainList = headerView.findViewById(R.id.llMainList);
        tvHostFormationDesc = headerView.findViewById(R.id.tvHostFormationDesc);
        tvAwayFormationDesc = headerView.findViewById(R.id.tvAwayFormationDesc);

        //主队信息
        civCoachHeadViewHost = headerView.findViewById(R.id.civCoachHeadViewHost);
        tvCoachNickNameHost = headerView.findViewById(R.id.tvCoachNickNameHost);
        tvFormationHost = headerView.findViewById(R.id.tvHostFormation);
        tvCoachValueHost = headerView.findViewById(R.id.tvHostCoachValue);
        civHostTeamLogo = headerView.findViewById(R.id.civHostTeamLogo);//主队队图标
        //客队信息
        civCoachHeadViewAway = headerView.findViewById(R.id.civCoachHeadViewAway);
        tvCoachNickNameAway = headerView.findViewById(R.id.tvCoachNickNameAway);
        tvFormationAway = headerView.findViewById(R.id.tvFormationAway);
        tvCoachValueAway = headerView.findViewById(R.id.tvCoachValueAway);
        civAwayTeamLogo = headerView.findViewById(R.id.civAwayTeamLogo);//客队图标

        //锋后卫0位置
        fpyHostPos0 = headerView.findViewById(R.id.fpyHostPos0);//主队的
        fpyGuestPos0 = headerView.findViewById(R.id.fpyGuestPos0);//客队的

        flFpyHost = headerView.findViewById(R.id.flHost);
        flFpyGuest = headerView.findViewById(R.id.flAway);

        ivShare = (TextView) headerView.findViewById(R.id.iv_share);
        tvRefereeName = headerView.findViewById(R.id.tv_referee_name);
        ivHostLogo = headerView.findViewById(R.id.iv_host_logo);
        ivGuestLogo = headerView.findViewById(R.id.iv_guest_logo);
        tvBattleArrayTip = headerView.findViewById(R.id.tv_battle_array_tip);

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return mPlaceholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * Pull-to-refresh reloads without the full-page loader; onSuccess and onFailed both stop the
     * refresh animation.
     */
    @Override
    protected void onRefreshData() {
        matchBattleArrayVM.loadMatchLineup(matchId);
    }

    /**
     * Last lineup received in onSuccess, read by the coach and referee taps; it stays null until a
     * non-null result has arrived.
     */
    private MatchLineup matchBattleArrayData;
    private TextView ivShare;
    private TextView tvBattleArrayTip;


    @Override
    protected void bindEvent() {
        matchBattleArrayVM.getMatchLineup().observe(this, new LiveDataObserver<MatchLineup>() {
            @Override
            public void onSuccess(MatchLineup data) {
                // Both outcomes hide the page loader and stop pull-to-refresh, so the first load
                // from loadData, a pull-to-refresh and a timed reload all end the same way.
                hidePageLoading();
                stopRefresh();
                if (data != null) {
                    if (rl_dialog_layout != null) {
                        // The tip banner is shown again on each load unless the user has closed
                        // it, as recorded by the stored flag.
                        if (getTipDialogFlag()) {
                            rl_dialog_layout.setVisibility(View.VISIBLE);
                        } else {
                            rl_dialog_layout.setVisibility(View.GONE);
                        }
                    }
                    matchBattleArrayData = data;
                    // Builds the same-formation record from the win, draw and loss counts; for
                    // example 3, 1 and 2 give "同阵型3胜1平2负".
                    tvHostFormationDesc.setText("同阵型" + data.getHostFormationHistoryWinNum() + "胜"
                            + data.getHostFormationHistoryDrawNum() + "平"
                            + data.getHostFormationHistoryLoseNum() + "负");
                    tvAwayFormationDesc.setText("同阵型" + data.getGuestFormationHistoryWinNum() + "胜"
                            + data.getGuestFormationHistoryDrawNum() + "平"
                            + data.getGuestFormationHistoryLoseNum() + "负");

                    List<MatchLineupItemBean> hostTeamMatchLineupList = data.getHostTeamMatchLineupList();
                    List<MatchLineupItemBean> guestTeamMatchLineupList = data.getGuestTeamMatchLineupList();
                    // Only a response with at least one non-empty team lineup is drawn; a null
                    // body or two missing or empty lists show the empty page instead.
                    if ((hostTeamMatchLineupList != null && hostTeamMatchLineupList.size() > 0)
                            || (guestTeamMatchLineupList != null && guestTeamMatchLineupList.size() > 0)) {
                        convertData(data);

                        // Must follow convertData: the listeners walk the FlexboxLayout children
                        // that convertData has just created and look players up in the lists it
                        // has just trimmed.
                        handlerTeamMemberClickEvent();
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                stopRefresh();
                // A failed load shows the error page, whose retry listener from initReLoadEvent
                // runs loadData.
                showPageError("");
            }
        });

        // Each of the four detail observers closes the dialog loader started by a tap and, on
        // success, opens a dialog built from the returned data; on failure it only closes the
        // loader after the base handling.
        matchBattleArrayVM.footballPlayerInfo.observe(this, new LiveDataObserver<FootballPlayerInfo>() {
            @Override
            public void onSuccess(FootballPlayerInfo data) {
                hideDialogLoading();
                FootballBattleArrayDialog footballBattleArrayDialog = new FootballBattleArrayDialog(getContext(), data);
                footballBattleArrayDialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        matchBattleArrayVM.footballPlayerInfoDetail.observe(this, new LiveDataObserver<FootballPlayerInfoDetail>() {
            @Override
            public void onSuccess(FootballPlayerInfoDetail data) {
                hideDialogLoading();
                FootballPersonInfoDetailDialog footballBattleArrayDialog = new FootballPersonInfoDetailDialog(getContext(), data);
                footballBattleArrayDialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        matchBattleArrayVM.footballCoachInfo.observe(this, new LiveDataObserver<FootballCoachInfo>() {
            @Override
            public void onSuccess(FootballCoachInfo data) {
                hideDialogLoading();
                FootballCoachInfoDialog footballCoachInfoDialog = new FootballCoachInfoDialog(getContext(), data);
                footballCoachInfoDialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        matchBattleArrayVM.footballJudgeInfo.observe(this, new LiveDataObserver<FootballJudgeInfo>() {
            @Override
            public void onSuccess(FootballJudgeInfo data) {
                hideDialogLoading();
                FootballJudgeDialog footballJudgeDialog = new FootballJudgeDialog(getContext(), data);
                footballJudgeDialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        initClickEvent();
    }

    private void initClickEvent() {
        // Debounced through ClickQuitUtil. If share data was never built, the tap only builds it
        // and starts the download-link request, and a later tap performs the share.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickQuitUtil.isFastClick()) return;
                if (shareData == null || shareManager == null) {
                    initShareData();
                } else {
                    shareManager.share(shareData);
                }
            }
        });
        // While the list is dragged, the event legend icon and its panel are hidden; when
        // scrolling stops the icon returns unselected with the panel closed, and settling changes
        // nothing.
        mRvBattleArray.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ivShowEventIconFootBall.setVisibility(View.GONE);
                        llEventIconFootBall.setVisibility(View.GONE);
                        if (llEventIconFootBall != null && llEventIconFootBall.getVisibility() == View.VISIBLE) {
                            llEventIconFootBall.setVisibility(View.GONE);
                            ivShowEventIconFootBall.setSelected(false);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ivShowEventIconFootBall.setVisibility(View.VISIBLE);
                        ivShowEventIconFootBall.setSelected(false);
                        llEventIconFootBall.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        // Toggles the legend panel with the icon's selected state, so a second tap closes what the
        // first one opened.
        ivShowEventIconFootBall.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivShowEventIconFootBall.setSelected(!ivShowEventIconFootBall.isSelected());
                if (ivShowEventIconFootBall.isSelected()) {
                    llEventIconFootBall.setVisibility(View.VISIBLE);
                } else {
                    llEventIconFootBall.setVisibility(View.GONE);
                }
            }
        });
        // Uses the host coach and team ids and the host logo from matchBattleArrayData, which is
        // only assigned in onSuccess, so this tap relies on a lineup having loaded.
        civCoachHeadViewHost.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showDialogLoading();
                int coachId = matchBattleArrayData.getHostCoachId();
                int teamId = matchBattleArrayData.getHostTeamId();
                matchBattleArrayVM.getFootballCoachInfo(coachId, matchId, teamId, matchBattleArrayData.getHostTeamLogo());
            }
        });

        tvRefereeName.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // convertData puts this placeholder text on the label when the referee name is
                // empty, so a tap on it shows a toast instead of requesting referee details.
                if (!tvRefereeName.getText().equals("暂无裁判信息")) {
                    showDialogLoading();
                    matchBattleArrayVM.getFootballJudgeInfo(matchId, matchBattleArrayData.getRefereeId(), matchBattleArrayData.getHostTeamId(), matchBattleArrayData.getRefereeName());
                } else {
                    ToastUtils.showToast("暂无裁判信息");
                }
            }
        });

        // Same request as the host coach tap, built from the guest coach id, guest team id and
        // guest logo.
        civCoachHeadViewAway.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showDialogLoading();
                int coachId = matchBattleArrayData.getGuestCoachId();
                int teamId = matchBattleArrayData.getGuestTeamId();
                matchBattleArrayVM.getFootballCoachInfo(coachId, matchId, teamId, matchBattleArrayData.getGuestTeamLogo());
            }
        });

    }

    /**
     * 处理（各位置）球员点击事件
     */
    private void handlerTeamMemberClickEvent() {
        // Every player view picks its request by match.matchStatus: status 1 calls
        // getFootballPlayerInfo, any other status calls getFootballCurrentMatchPlayerInfo, both
        // with the player's match id, player id, team id and position.
        fpyHostPos0.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With no host position-0 player, the tap returns before the loader is shown.
                if (hostPos0 == null) return;
                showDialogLoading();
                if (match.matchStatus != 1) {
                    if (hostPos0 != null) {
                        matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(hostPos0.getMatchId(), hostPos0.getPlayerId(), hostPos0.getTeamId(), hostPos0.getPosition());
                    }
                } else {
                    if (hostPos0 != null) {
                        matchBattleArrayVM.getFootballPlayerInfo(hostPos0.getMatchId(), hostPos0.getPlayerId(), hostPos0.getTeamId(), hostPos0.getPosition());
                    }
                }
            }
        });
        // Child i of flFpyHost is paired with hostMainList.get(i); convertData takes every placed
        // view's player from this list in order and trims the list to the number placed, so each
        // child has a player at its index.
        for (int i = 0; i < flFpyHost.getChildCount(); i++) {
            View childAt = flFpyHost.getChildAt(i);
            FootballLineupView v = (FootballLineupView) childAt;
            // The player is captured when the listener is bound, so the listener keeps this bean
            // even after a later load assigns a new hostMainList.
            MatchLineupItemBean matchLineupItemBean = hostMainList.get(i);
            v.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showDialogLoading();
                    if (match.matchStatus != 1) {
                        if (hostMainList != null && hostMainList.size() > 0 && matchLineupItemBean != null) {
                            matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(matchLineupItemBean.getMatchId(), matchLineupItemBean.getPlayerId(), matchLineupItemBean.getTeamId(), matchLineupItemBean.getPosition());
                        }
                    } else {
                        if (hostMainList != null && hostMainList.size() > 0 && matchLineupItemBean != null) {
                            matchBattleArrayVM.getFootballPlayerInfo(matchLineupItemBean.getMatchId(), matchLineupItemBean.getPlayerId(), matchLineupItemBean.getTeamId(), matchLineupItemBean.getPosition());
                        }
                    }
                }
            });
        }

        fpyGuestPos0.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The guest position-0 view requests details only when guestPos0 is set and
                // guestMainList still holds players.
                showDialogLoading();
                if (match.matchStatus != 1) {
                    if (guestMainList != null && guestMainList.size() > 0 && guestPos0 != null) {
                        matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(guestPos0.getMatchId(), guestPos0.getPlayerId(), guestPos0.getTeamId(), guestPos0.getPosition());
                    }
                } else {
                    if (guestMainList != null && guestMainList.size() > 0 && guestPos0 != null) {
                        matchBattleArrayVM.getFootballPlayerInfo(guestPos0.getMatchId(), guestPos0.getPlayerId(), guestPos0.getTeamId(), guestPos0.getPosition());
                    }
                }
            }
        });

        for (int i = 0; i < flFpyGuest.getChildCount(); i++) {
            View childAt = flFpyGuest.getChildAt(i);
            FootballLineupView v = (FootballLineupView) childAt;
            // Guest children capture only their index and read guestMainList when tapped, so a tap
            // uses the list as it stands at that moment.
            int finalI = i;
            v.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showDialogLoading();
                    if (match.matchStatus != 1) {
                        if (guestMainList != null && guestMainList.size() > 0) {
                            MatchLineupItemBean matchLineupItemBean = guestMainList.get(finalI);
                            if (matchLineupItemBean != null) {
                                matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(matchLineupItemBean.getMatchId(), matchLineupItemBean.getPlayerId(), matchLineupItemBean.getTeamId(), matchLineupItemBean.getPosition());
                            }
                        }
                    } else {
                        if (guestMainList != null && guestMainList.size() > 0) {
                            MatchLineupItemBean matchLineupItemBean = guestMainList.get(finalI);
                            if (matchLineupItemBean != null) {
                                matchBattleArrayVM.getFootballPlayerInfo(matchLineupItemBean.getMatchId(), matchLineupItemBean.getPlayerId(), matchLineupItemBean.getTeamId(), matchLineupItemBean.getPosition());
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Used for the first load and for retry: it shows the full-page loader first, unlike
     * onRefreshData and the timed reload.
     */
    private void loadData() {
        showPageLoading();
        matchBattleArrayVM.loadMatchLineup(matchId);
    }

    private void intervalLoad() {
        // Reloads on every TimeToRefreshScoreDataEvent posted under this key, observed with this
        // fragment as lifecycle owner; no loader is shown and the views are rebuilt when the new
        // data arrives.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, event -> {
                    matchBattleArrayVM.loadMatchLineup(matchId);
                });
    }

    private void initReLoadEvent() {
        // Retry on the error page restarts a load with the full-page loader.
        mPlaceholder.setPageErrorRetryListener(view -> {
            loadData();
        });
    }

    @Override
    protected void initData() {
        // With no arguments nothing is loaded, but the retry listener below is still installed.
        Bundle args = getArguments();
        if (args != null) {
            MatchItemBean matchItem = args.getParcelable("match");
            // matchId and match are taken only from the "match" parcelable; share data is prepared
            // before the first load so that convertData can fill it in.
            if (matchItem != null) {
                matchId = matchItem.getMatchId();
                match = matchItem;

                initShareData();
            }
            sportType = args.getInt("sportType");
            // The first load and the timed-reload subscription both start whenever arguments are
            // present.
            loadData();
            intervalLoad();
        }
        initReLoadEvent();
    }

    /**
     * Derives a back-center-front formation string from each player's usual position and writes it
     * to the host or guest formation label. Injured players and substitutes are skipped, and a
     * player adds one to every line whose character appears in getPositionOften; for example 4
     * back, 4 midfield and 2 forward players give "4-4-2".
     */
    String reSetFormationByList(List<MatchLineupItemBean> list, boolean isHost) {
        int front = 0;//前锋
        int center = 0;//中场
        int back = 0;//后卫

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getInjury() == 1 || list.get(i).getSubstitute() == 1) continue;
            // Checked before each player, so counting stops as soon as the three totals together
            // exceed 10.
            if (front + center + back > 10) break;//设置一个阀门
            String positionOften = list.get(i).getPositionOften();
            // A missing position counts as empty and adds to no line.
            if (positionOften == null) positionOften = "";
            if (positionOften.contains("前")) {
                front++;
            }
            if (positionOften.contains("中")) {
                center++;
            }
            if (positionOften.contains("后")) {
                back++;
            }
        }
        String formation = back + "-" + center + "-" + front;
        if (isHost) {
            tvFormationHost.setText(!TextUtils.isEmpty(formation) ? "阵型：" + formation : "阵型：-");
        } else {
            tvFormationAway.setText(!TextUtils.isEmpty(formation) ? "阵型：" + formation : "阵型：-");
        }
        return formation;
    }

    /**
     * Returns the first event whose player id equals playerId, or null when none does; the null
     * check on the boxed id avoids unboxing a missing value.
     */
    private MatchLineupEventItem getEventById(List<MatchLineupEventItem> data, int playerId) {
        MatchLineupEventItem tempEvent = null;
        for (MatchLineupEventItem e : data) {
            if (e.getPlayerId() != null && e.getPlayerId() == playerId) {
                tempEvent = e;
                break;
            }
        }
        return tempEvent;
    }

    /**
     * Returns how many players to place in row itemPosition of the formation. A zero entry is
     * replaced by a default that depends on the formation's length: for "4-0-3" the middle row
     * gets 3, and for "4-0-2-1" row 1 gets 2. A zero in a formation of any other length stays 0,
     * so that row gets no views.
     */
    private int getItemDefaultValue(int itemPosition, int[] arr) {
        int itemValue = arr[itemPosition];
        if (itemValue == 0) {

            if (arr.length == 3) {
                if (itemPosition == 0) {
                    itemValue = 4;
                } else {
                    itemValue = 3;
                }

            } else if (arr.length == 4) {

                if (itemPosition == 0) {
                    itemValue = 4;
                } else if (itemPosition == 1) {
                    itemValue = 2;

                } else if (itemPosition == 2) {
                    itemValue = 3;

                } else if (itemPosition == 3) {
                    itemValue = 1;

                }


            }

        }
        return itemValue;
    }

    /**
     * Matches an event to its player by id, and returns null if the list is null or has no match.
     * An event with a null player id matches no player.
     */
    private MatchLineupItemBean findTeamMatchLineup(List<MatchLineupItemBean> eventList, MatchLineupEventItem event) {
        if (eventList != null) { //找到事件所对应的球员信息
            for (MatchLineupItemBean matchLineupItemBean : eventList) {
                if (event.getPlayerId() != null && event.getPlayerId().intValue() == matchLineupItemBean.getPlayerId()) {
                    return matchLineupItemBean;
                }
            }
        }
        return null;
    }


    /**
     * Match passed in the arguments; null when only an id was given. Read by initShareData and by
     * the player-tap handlers for matchStatus.
     */
    private MatchItemBean match;
    private int sportType;
    /**
     * Created by initShareData; convertData adds position-0 players, team, score, coach, formation
     * and row-player data to it only when it exists.
     */
    private FootballBattleArrayShareData shareData;
    private FootballBattleArrayShareManager shareManager;

    /**
     * Turns one MatchLineup into everything on screen: header labels and images, starters laid out
     * row by row from the formation string, and the bench, injury, starter and event lists in
     * footballEventLineupSet for the adapter, plus the share data. It replaces hostMainList and
     * guestMainList, so the player listeners must be bound again afterwards, as onSuccess does.
     */
    private void convertData(MatchLineup data) {
        String hostCoach = data.getHostCoachName();
        String hostFormation = data.getHostFormation();
        String guestCoach = data.getGuestCoachName();
        String guestFormation = data.getGuestFormation();

        footballEventLineupSet.hostName=data.getHostTeamName();
        footballEventLineupSet.guestName=data.getGuestTeamName();
        // The event lists are used as given; each event is then linked to the lineup entry with
        // the same player id, or to null when no entry matches.
        footballEventLineupSet.hostEventList = data.getHostEventList();
        footballEventLineupSet.guestEventList = data.getGuestEventList();

        //主队事件球员信息
        if (footballEventLineupSet.hostEventList != null) {
            for (MatchLineupEventItem event : footballEventLineupSet.hostEventList) {
                // 找到每个球员 事件 对应的球员信息
                MatchLineupItemBean matchLineupItemBean = findTeamMatchLineup(data.getHostTeamMatchLineupList(), event);
                event.setMatchLineupItemBean(matchLineupItemBean);
            }
        }
        //客队事件球员信息
        if (footballEventLineupSet.guestEventList != null) {
            for (MatchLineupEventItem event : footballEventLineupSet.guestEventList) {
                // 找到每个球员 事件 对应的球员信息
                MatchLineupItemBean matchLineupItemBean = findTeamMatchLineup(data.getGuestTeamMatchLineupList(), event);
                event.setMatchLineupItemBean(matchLineupItemBean);
            }
        }


        //头部设置
        //主队信息
        Glide.with(getContext()).load(data.getHostTeamLogo()).placeholder(R.drawable.ic_user_default).into(civHostTeamLogo);//图标
        Glide.with(getContext()).load(data.getHostCoachPic()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);//教练头像
        tvCoachNickNameHost.setText(TextUtils.isEmpty(hostCoach) ? "教练：-" : "教练：" + hostCoach);//教练名字
        tvFormationHost.setText(TextUtils.isEmpty(hostFormation) ? "阵型：-" : "阵型：" + hostFormation);
        tvCoachValueHost.setText("总身价：" + data.getHostMarketValue());

        //客队信息
        Glide.with(getContext()).load(data.getGuestTeamLogo()).placeholder(R.drawable.ic_user_default).into(civAwayTeamLogo);//图标
        Glide.with(getContext()).load(data.getGuestCoachPic()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewAway);//教练头像
        tvCoachNickNameAway.setText(!TextUtils.isEmpty(guestCoach) ? "教练：" + guestCoach : "教练：-");
        tvFormationAway.setText(!TextUtils.isEmpty(guestFormation) ? "阵型：" + guestFormation : "阵型：-");
        tvCoachValueAway.setText("总身价：" + data.getGuestMarketValue());

        String refereeName = data.getRefereeName();//裁判姓名
        if (TextUtils.isEmpty(refereeName)) {
            tvRefereeName.setText("暂无裁判信息");
        } else {
            tvRefereeName.setText(refereeName);
        }

        int dp100 = (int) AppUtils.getDimension(R.dimen.dp_100);
        ImgLoadUtil.loadWrapTeamLogo(getContext(), data.getHostTeamLogo(), ivHostLogo, dp100, dp100);
        ImgLoadUtil.loadWrapTeamLogo(getContext(), data.getGuestTeamLogo(), ivGuestLogo, dp100, dp100);
        tvBattleArrayTip.setText("点击球员查看个人统计");

        List<MatchLineupItemBean> hostTeamMatchLineupList = data.getHostTeamMatchLineupList();//主队阵容

        // Players are split by getSubstitute: 0 goes to the starters and any other value to the
        // bench. The first event for each player id is linked to that player again, which gives
        // the same link as the pass above.
        hostMainList = new ArrayList<>();
        List<MatchLineupItemBean> hostBackupList = new ArrayList<>();

        if (hostTeamMatchLineupList != null && hostTeamMatchLineupList.size() > 0) {
            for (int i = 0; i < hostTeamMatchLineupList.size(); i++) {
                MatchLineupItemBean hostLineup = hostTeamMatchLineupList.get(i);
                if (hostLineup.getSubstitute() == 0) {//是否替补（0：主力 1：替补）
                    hostMainList.add(hostLineup);
                } else {
                    hostBackupList.add(hostLineup);//替补
                }
                //在当前子项中找出，事件对应的球员信息，
                MatchLineupEventItem tempEvent = getEventById(data.getHostEventList(), hostLineup.getPlayerId());
                if (tempEvent != null) {
                    fillEventItemData(tempEvent, hostLineup);
                }
            }
        }

        List<MatchLineupItemBean> guestTeamMatchLineupList = data.getGuestTeamMatchLineupList();//客队阵容

        guestMainList = new ArrayList<>();
        List<MatchLineupItemBean> guestBackupList = new ArrayList<>();

        if (guestTeamMatchLineupList != null && guestTeamMatchLineupList.size() > 0) {
            for (int i = 0; i < guestTeamMatchLineupList.size(); i++) {
                MatchLineupItemBean guestLineup = guestTeamMatchLineupList.get(i);
                if (guestLineup.getSubstitute() == 0) {//是否替补（0：主力 1：替补）
                    guestMainList.add(guestLineup);
                } else {
                    guestBackupList.add(guestLineup);//替补
                }
                //在当前子项中找出，事件对应的球员信息，
                MatchLineupEventItem tempEvent = getEventById(data.getGuestEventList(), guestLineup.getPlayerId());
                if (tempEvent != null) {
                    fillEventItemData(tempEvent, guestLineup);
                }
            }
        }

        llMainList.setVisibility(View.VISIBLE);

        if (!hostMainList.isEmpty() || !guestMainList.isEmpty()) {
            // Orders uninjured players before injured ones, then starters before substitutes, then
            // by ascending getPosition; for example uninjured starters at positions 5, 1 and 3
            // sort to 1, 3, 5, so the lowest position comes first.
            Comparator<MatchLineupItemBean> c = (o1, o2) -> {
                if (o1.getInjury() == 1 && o2.getInjury() == 0) {
                    return 1;
                }
                if (o1.getInjury() == 0 && o2.getInjury() == 1) {
                    return -1;
                }
                if (o1.getSubstitute() == 1 && o2.getSubstitute() == 0) {
                    return 1;
                }
                if (o1.getSubstitute() == 0 && o2.getSubstitute() == 1) {
                    return -1;
                }
                if (o1.getPosition() > o2.getPosition()) {
                    return 1;
                } else if (o1.getPosition() < o2.getPosition()) {
                    return -1;
                } else {
                    return 0;
                }
            };

            //主队
            if (!hostMainList.isEmpty()) {
                Collections.sort(hostMainList, c);//按位置排
                // The first sorted starter fills the separate position-0 view and leaves the list,
                // so the formation rows hold only the remaining players.
                hostPos0 = hostMainList.remove(0);//第一个元素为后卫0
                if (shareData != null) {
                    shareData.setHostPos0(hostPos0);
                }
                fpyHostPos0.setData(hostPos0, true);
                fpyHostPos0.setVisibility(View.VISIBLE);
                // Cleared first so a reload does not add a second set of player views.
                flFpyHost.removeAllViews();
                // Rows are built only from a dash-separated formation; without one no row views
                // are made and hostMainList keeps all its starters.
                if (!TextUtils.isEmpty(hostFormation) && hostFormation.contains("-")) {
                    String[] hosts = hostFormation.split("-");//主队阵型
                    if (hosts != null) {
                        int[] intItemValue = new int[hosts.length];//各条线位置列数

                        for (int i = 0; i < hosts.length; i++) {
                            intItemValue[i] = Integer.parseInt(hosts[i]);
                        }
                        // addPosition runs through hostMainList across all rows, so each row takes
                        // the next players in sorted order; for "4-3-3" row 0 takes players 0 to
                        // 3, row 1 players 4 to 6 and row 2 players 7 to 9.
                        int addPosition = 0;
                        outer:
                        for (int itemPosition = 0; itemPosition < intItemValue.length; itemPosition++) {
                            try {
                                int itemValue = getItemDefaultValue(itemPosition, intItemValue);
                                // Each row divides flWidth among its players and the 216dp pitch
                                // height among the rows, so with "4-4-2" a row-0 view is flWidth /
                                // 4 wide and 72dp high.
                                int lw = (int) (flWidth * 1f / itemValue);//宽
                                int lh = (int) (DensityUtil.dp2px(216) * 1f / intItemValue.length);//动态计算后的高

                                for (int i = 0; i < itemValue; i++) {
                                    try {
                                        MatchLineupItemBean matchLineupItemBean = hostMainList.get(addPosition);
                                        addPosition++;
                                        FootballLineupView itemView = new FootballLineupView(getContext());
                                        itemView.setData(matchLineupItemBean, true);
                                        layoutParams = new FlexboxLayout.LayoutParams(lw, lh);
                                        itemView.setLayoutParams(layoutParams);
                                        flFpyHost.addView(itemView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Running out of players ends the current row and moves on
                                        // to the next, where get fails again at once, so placement
                                        // stops once the list is used up.
                                        continue outer;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Trims the list to the players actually placed so that its indexes stay
                        // aligned with the children of flFpyHost; starters beyond the formation's
                        // total are dropped from hostMainList.
                        if (addPosition > 0) {
                            if (hostMainList.size() > addPosition) {
                                hostMainList = hostMainList.subList(0, addPosition);
                            }

                        }
                    }
                }
            }

            //客队
            if (!guestMainList.isEmpty()) {
                Collections.sort(guestMainList, c);//按位置排
                // Same steps as for the host side; here a failing get ends the whole row through
                // the catch around it, which also stops placement once the list runs out.
                guestPos0 = guestMainList.remove(0);
                if (shareData != null) {
                    shareData.setGuestPos0(guestPos0);
                }
                fpyGuestPos0.setData(guestPos0, false);
                fpyGuestPos0.setVisibility(View.VISIBLE);

                flFpyGuest.removeAllViews();

                if (!TextUtils.isEmpty(guestFormation) && guestFormation.contains("-")) {
                    String[] guests = guestFormation.split("-");//客队阵型
                    int[] intItemValue = new int[guests.length];//各条线位置列数
                    for (int i = 0; i < guests.length; i++) {
                        intItemValue[i] = Integer.parseInt(guests[i]);
                    }
                    int addPosition = 0;
                    for (int itemPosition = 0; itemPosition < intItemValue.length; itemPosition++) {
                        try {
                            int itemValue = getItemDefaultValue(itemPosition, intItemValue);
                            int lw = (int) (flWidth * 1f / itemValue);//宽
                            int lh = (int) (DensityUtil.dp2px(216) * 1f / intItemValue.length);//动态计算后的高
                            for (int i = 0; i < itemValue; i++) {
                                MatchLineupItemBean matchLineupItemBean = guestMainList.get(addPosition);
                                addPosition++;
                                FootballLineupView itemView = new FootballLineupView(getContext());
                                itemView.setData(matchLineupItemBean, false);
                                layoutParams = new FlexboxLayout.LayoutParams(lw, lh);
                                itemView.setLayoutParams(layoutParams);
                                flFpyGuest.addView(itemView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (addPosition > 0) {
                        if (guestMainList.size() > addPosition) {
                            guestMainList = guestMainList.subList(0, addPosition);
                        }
                    }
                }
            }
        }

        // The header is hidden when neither team has a formation string, even if lineup players
        // exist.
        if (TextUtils.isEmpty(hostFormation) && TextUtils.isEmpty(guestFormation)) {
            if (headerView != null) headerView.setVisibility(View.GONE);
        } else {
            if (headerView != null) headerView.setVisibility(View.VISIBLE);
        }

        // Rows are built here as type 1 for the bench title, type 4 for paired host and guest
        // rows, and type 2 for the injury title.
        List<FootballSubstituteLineup> list = new ArrayList<>();

        footballEventLineupSet.hostBackupList = hostBackupList;
        footballEventLineupSet.guestBackupList = guestBackupList;

        footballEventLineupSet.hostHurtList = new ArrayList<>();
        footballEventLineupSet.guestHurtList = new ArrayList<>();

        if (hostBackupList.size() > 0 || guestBackupList.size() > 0) {
            // Host bench player i and guest bench player i share a row; with 7 host and 5 guest
            // substitutes there are 7 rows, and the last two have only a host entry.
            int count = Math.max(hostBackupList.size(), guestBackupList.size());
            list.add(new FootballSubstituteLineup(1));//标题，是否有替补数据
            for (int i = 0; i < count; i++) {
                FootballSubstituteLineup lineup = new FootballSubstituteLineup(4);// 子项
                if (i < hostBackupList.size()) {
                    MatchLineupItemBean hostBackup = hostBackupList.get(i);
                    // Bench players lose their injury flag before the injury scan below, which
                    // reads the same bean objects from the full lineup lists, so only starters can
                    // show up as injured.
                    hostBackup.setInjury(0);
                    lineup.setHostItem(hostBackup);
                }
                if (i < guestBackupList.size()) {
                    MatchLineupItemBean guestBackup = guestBackupList.get(i);
                    guestBackup.setInjury(0);
                    lineup.setGuestItem(guestBackup);
                }
                lineup.setIsHurt(false);
                list.add(lineup);
            }
        }

        // hurtCount is assigned again below when there are injured players. These size() calls
        // need both lineup lists to be non-null, so a missing list is treated as empty.
        if (hostTeamMatchLineupList == null) hostTeamMatchLineupList = new ArrayList<>();
        if (guestTeamMatchLineupList == null) guestTeamMatchLineupList = new ArrayList<>();
        int hurtCount = Math.max(hostTeamMatchLineupList.size(), guestTeamMatchLineupList.size());

        //判断是否有伤病球员数据
        boolean isHurtPlayer = false;
        // Stops at the first injured host player and scans the guest list only when the host list
        // has none.
        for (int i = 0; i < hostTeamMatchLineupList.size(); i++) {
            if (hostTeamMatchLineupList.get(i).getInjury() == 1) {//是否受伤（1：受伤 0：未受伤）
                isHurtPlayer = true;
                break;
            }
        }

        if (!isHurtPlayer) {
            for (int i = 0; i < guestTeamMatchLineupList.size(); i++) {
                if (guestTeamMatchLineupList.get(i).getInjury() == 1) {
                    isHurtPlayer = true;
                    break;
                }
            }
        }

        if (isHurtPlayer) {//存在伤病球员数据
            // getHurtItem returns only injured players, so every row built here is kept; with 2
            // injured host players and 1 injured guest, row 0 pairs host 0 with guest 0 and row 1
            // holds host 1 alone. Each injured player is also added to the set's injury lists.
            list.add(new FootballSubstituteLineup(2));//伤停标题

            List<MatchLineupItemBean> hostItem = getHurtItem(hostTeamMatchLineupList);//缺阵球员
            List<MatchLineupItemBean> guestItem = getHurtItem(guestTeamMatchLineupList);//客队缺阵球员
            hurtCount = hostItem.size() > guestItem.size() ? hostItem.size() : guestItem.size();
            for (int i = 0; i < hurtCount; i++) {//最大数 主队和客队伤病数
                FootballSubstituteLineup lineup = new FootballSubstituteLineup(4);//子项
                if (i < hostItem.size()) {//主队缺阵球员
                    MatchLineupItemBean hostHurt = hostItem.get(i);
                    if (hostHurt.getInjury() == 1) {
                        lineup.setIsHurt(true);
                        lineup.setHostItem(hostHurt);
                    }
                    footballEventLineupSet.hostHurtList.add(hostHurt);
                }
                if (i < guestItem.size()) {//客队缺阵
                    MatchLineupItemBean guestHurt = guestItem.get(i);
                    if (guestHurt.getInjury() == 1) {
                        lineup.setIsHurt(true);
                        lineup.setGuestItem(guestHurt);
                    }
                    footballEventLineupSet.guestHurtList.add(guestHurt);
                }
                if (lineup.getIsHurt()) {
                    list.add(lineup);
                }
            }
        }

        // The adapter's starter lists put the position-0 player first, followed by the placed row
        // players; a list stays empty when that team's position-0 player is null.
        footballEventLineupSet.hostMainList = new ArrayList<>();
        if (hostPos0 != null) {
            footballEventLineupSet.hostMainList.add(hostPos0);
            footballEventLineupSet.hostMainList.addAll(hostMainList);
        }
        footballEventLineupSet.guestMainList = new ArrayList<>();
        if (guestPos0 != null) {
            footballEventLineupSet.guestMainList.add(guestPos0);
            footballEventLineupSet.guestMainList.addAll(guestMainList);
        }

        // Hands the set to the adapter only after every list in it has been rebuilt for this load.
        setNewData();

        // Share data receives the header details and the row players only when it was prepared;
        // the share button is shown whenever either team has row players left.
        if (!hostMainList.isEmpty() || !guestMainList.isEmpty()) {
            if (shareData != null) {
                shareData.setHostLogo(data.getHostTeamLogo());
                shareData.setHostName(data.getHostTeamName());
                shareData.setGuestLogo(data.getGuestTeamLogo());
                shareData.setGuestName(data.getGuestTeamName());
                shareData.setTime(data.getMatchTimeTimestamp());
                shareData.setHostTeamScore(data.getHostTeamScore());
                shareData.setGuestTeamScore(data.getGuestTeamScore());
                shareData.setRefereeName(data.getRefereeName());
                shareData.setHostCoachName(hostCoach);
                shareData.setGuestCoachName(guestCoach);
                shareData.setHostFormation(hostFormation);
                shareData.setGuestFormation(guestFormation);
                shareData.setHostList(hostMainList);
                shareData.setGuestList(guestMainList);

            }
            ivShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Links an event to its lineup entry; convertData calls this for the first event found for
     * each player.
     */
    private void fillEventItemData(MatchLineupEventItem mle, MatchLineupItemBean matchLineupItemBean) {
        mle.setMatchLineupItemBean(matchLineupItemBean);
    }

    private void setNewData() {
        substituteLineupAdapter2.setFootballEventLineupSet(footballEventLineupSet);
    }

    //取出受伤情况
    List<MatchLineupItemBean> getHurtItem(List<MatchLineupItemBean> list) {
        // Keeps the injured entries in lineup order; an empty input gives an empty list.
        List<MatchLineupItemBean> lists = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getInjury() == 1) {
                lists.add(list.get(i));//添加缺席球员数据
            }
        }
        return lists;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Needs match: without it nothing is built, and the share click calls this again on each tap.
     * The download link starts at a fixed default that getAppDownloadH5Url replaces when the
     * request returns a usable value.
     */
    private void initShareData() {
        if (match != null) {
            shareManager = new FootballBattleArrayShareManager(getActivity());
            shareData = new FootballBattleArrayShareData();
            shareData.setLeague(match.getLeagueNick());
            shareData.setRound(match.getRound());
            shareData.setAppDownloadUrl("https://download.example");
            getAppDownloadH5Url();
        }
    }

    private void getAppDownloadH5Url() {
        new UpdateApi().getH5Url(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Only a non-empty value starting with "http" replaces the default link, and a
                // failure keeps it; shareData was created just before this request was sent.
                if (!TextUtils.isEmpty(data) && data.startsWith("http")) {
                    shareData.setAppDownloadUrl(data);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

}
