/*
 * Shows an esports player's detail page: start opens it with a match type, player id and team id,
 * and the activity then loads the player's detail and the team's tournament list through
 * CompetitionTeamVM. When the detail arrives, it fills a collapsible header and three data
 * sections. A header selector reloads the detail by season type or by a chosen tournament, using
 * tournamentId and type as the shared query state. Follow toggling goes through CommonMatchVM, and
 * a logged-out tap is deferred through the isCollection flag until a login-success event arrives.
 */
package com.yb.ballworld.match.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralnoria.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.customimageviewlib.CustomImageView;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsActivity;
import com.yb.ballworld.match.constant.PositionEnum;
import com.yb.ballworld.match.model.PlayerDetailInfoData;
import com.yb.ballworld.match.model.TeamtournamentBean;
import com.yb.ballworld.match.vm.CompetitionTeamVM;
import com.yb.ballworld.match.widget.PlayerBasicsDataLayout;
import com.yb.ballworld.match.widget.PlayerCommonHeroLayout;
import com.yb.ballworld.match.widget.PlayerExtHeaderLayout;
import com.yb.ballworld.match.widget.PlayerMatchHistoryLayout;
import com.yb.ballworld.utils.WinUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailActivity extends BaseESportsActivity {
    private int matchType;
    private String playerId;
    private String teamId;
    private String tournamentId;
    /**
     * Season filter sent with every detail request; starts at 1, and the selector maps position p
     * to p + 1, with -1 also giving 1.
     */
    private int type = 1;

    private CompetitionTeamVM matchPlayerVM;
    private CommonMatchVM commonMatchVM;

    private PlaceholderView placeholderView;
    private Toolbar toolbar;
    private LinearLayout ll_player_header;
    private ImageView iv_match_back;
    private View view_title_line;
    private CustomImageView iv_player_logo;
    private ImageView iv_player_team;
    private ImageView iv_player_country;
    private ImageView iv_match_collection;
    private TextView tv_title;
    private TextView tv_title2;
    private CustomImageView iv_title_player_logo;
    private TextView tv_player_site;
    private TextView tv_team_name;
    private AppBarLayout app_bar_layout;
    private PlayerExtHeaderLayout extHeaderLayout;

    private PlayerDetailInfoData detailInfoData;
    private PlayerBasicsDataLayout player_basics_data_view;
    private PlayerCommonHeroLayout player_common_hero_view;
    private PlayerMatchHistoryLayout player_match_history_view;

    /**
     * Tournament names appended in the same order as teamtournamentBeanList, so one selector
     * position indexes both lists.
     */
    private List<String> matchNameList = new ArrayList<>();
    private List<TeamtournamentBean> teamtournamentBeanList;
    /**
     * Set when follow is tapped while logged out; the login-success observer sends the pending
     * request and clears it.
     */
    private boolean isCollection = false;

    public static void start(Context context, int matchType, String playerId, String teamId) {
        if (context == null) {
            return;
        }
        // An id that parses to 0 counts as missing, so a toast is shown and the page is not
        // opened.
        if (StringParser.toInt(playerId) == 0 || StringParser.toInt(teamId) == 0) {
            ToastUtils.showToast(context, "暂无数据");
            return;
        }
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("playerId", playerId);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_player_detail;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Falls back to DOTA when the extra is absent.
        matchType = intent.getIntExtra("matchType", MatchEnum.DOTA.code);
        playerId = intent.getStringExtra("playerId");
        teamId = intent.getStringExtra("teamId");
    }

    @Override
    protected void initVM() {
        matchPlayerVM = getViewModel(CompetitionTeamVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        iv_match_back = findView(R.id.iv_match_back);
        view_title_line = findView(R.id.view_title_line);
        iv_match_collection = findView(R.id.iv_match_collection);
        iv_player_team = findView(R.id.iv_player_team);
        iv_player_country = findView(R.id.iv_player_country);
        tv_title = findView(R.id.tv_title);
        tv_title2 = findView(R.id.tv_title2);
        iv_title_player_logo = findView(R.id.iv_title_player_logo);
        ll_player_header = findView(R.id.ll_player_header);
        tv_player_site = findView(R.id.tv_player_site);
        tv_team_name = findView(R.id.tv_team_name);
        iv_player_logo = findView(R.id.iv_player_logo);
        app_bar_layout = findView(R.id.app_bar_layout);
        toolbar = findView(R.id.toolbar);
        placeholderView = findView(R.id.pv_placeholder);

        extHeaderLayout = findView(R.id.extHeaderLayout);
        player_basics_data_view = findView(R.id.player_basics_data_view);
        player_common_hero_view = findView(R.id.player_common_hero_view);
        player_match_history_view = findView(R.id.player_match_history_view);

        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).
                statusBarColor(R.color.transparent).
                navigationBarColor(R.color.white).
                navigationBarDarkIcon(true).
                init();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);

        int screenWidth = WinUtil.getScreenWidth(getBaseActivity());
        // Integer division runs first: a 1080 px wide screen gives 1080 / 15 = 72, times 8 = 576
        // px of avatar height.
        int avatar_image_size = screenWidth / 15  * 8;
        CollapsingToolbarLayout.LayoutParams toolbarlayoutParams =(CollapsingToolbarLayout.LayoutParams)toolbar.getLayoutParams();
        // The status bar is transparent and not fitted, so content draws beneath it; this margin
        // pushes the toolbar below it.
        toolbarlayoutParams.setMargins(0, statusBarHeight,0,0);
        toolbar.setLayoutParams(toolbarlayoutParams);

        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) ll_player_header.getLayoutParams();
        layoutParams.width = screenWidth;
        // The header is the avatar height plus the status bar height, so the status bar does not
        // cover the avatar area.
        layoutParams.height = avatar_image_size + statusBarHeight;
        ll_player_header.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        // The first load has no tournament filter (tournamentId is still unset) and uses type 1.
        matchPlayerVM.getPlayerDetailInfo(matchType, playerId, teamId, tournamentId, type);
        // Its result fills matchNameList and teamtournamentBeanList, which the selector relies on.
        matchPlayerVM.getCompetetionTeamtournamentData(matchType, teamId);
    }

    @Override
    protected void setListener() {
        iv_match_back.setOnClickListener(v -> finish());
        iv_match_collection.setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                RouterIntent.startLoginActivity(getBaseActivity());
                isCollection = true;
                return;
            }
            if(detailInfoData==null){
                return;
            }
            // Passes true when isFollow is 0, the opposite of the current state, which matches the
            // flip done in the collect-result observer.
            commonMatchVM.playerCollectionReq(playerId,matchType,detailInfoData.isFollow==0);
        });

        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Collapse ratio from 0 (expanded) to 1 (collapsed); at 0.5 the large title is at 0.5
            // opacity and the compact title, logo and line are at 0.25, and full collapse jumps
            // them to 1.
            float abs = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
            tv_title.setAlpha(1 - abs);
            if (abs != 1) {
                tv_title2.setAlpha(abs / 2);
                iv_title_player_logo.setAlpha(abs / 2);
                view_title_line.setAlpha(abs / 2);
            } else {
                tv_title2.setAlpha(1f);
                iv_title_player_logo.setAlpha(1f);
                view_title_line.setAlpha(1f);
            }
        });

        extHeaderLayout.setOnSelectListener((isMatch, position, data) -> {
            if (isMatch) {
                //赛季
                tournamentId="";
                // Example: position 2 gives type 3; position -1 or 0 gives type 1.
                type = position == -1 ? 1 : (position + 1) ;
                showDialogLoading();
                matchPlayerVM.getPlayerDetailInfo(matchType, playerId, teamId, tournamentId, type);
                return true;
            }else {
                // Loads the tournament names into the selector, then falls through to look up the
                // selected tournament.
                if(matchNameList==null || matchNameList.isEmpty()){
                    showToastMsgShort("暂无数据");
                    return false;
                }
                extHeaderLayout.setDataList(matchNameList);
            }
            // Bounds check on position; -1 passes here and maps to the first tournament below.
            if(teamtournamentBeanList ==null || teamtournamentBeanList.isEmpty()
                    || teamtournamentBeanList.size()<=position){
                showToastMsgShort("暂无数据");
                return false;
            }
            int realPos = position == -1 ? 0 : position;
            TeamtournamentBean bean = teamtournamentBeanList.get(realPos);
            // A tournament id of 0 is treated as missing and no request is sent.
            if(bean==null || bean.tournamentId==0){
                return false;
            }
            //按赛事
            tournamentId = String.valueOf(bean.tournamentId);
            showDialogLoading();
            matchPlayerVM.getPlayerDetailInfo(matchType, playerId, teamId, tournamentId, type);
            return true;
        });
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("USER_LOGIN_SUCCESS",Boolean.class).observe(this, aBoolean -> {
            // The deferred follow is sent 800 ms after login, and only if a tap was pending and
            // detail data has loaded.
            ll_player_header.postDelayed(() -> {
                if(isCollection && detailInfoData!=null){
                    commonMatchVM.playerCollectionReq(playerId,matchType,detailInfoData.isFollow==0);
                    isCollection = false;
                }
            },800);
        });
    }

    @Override
    protected void bindVM() {
        matchPlayerVM.getPlayerInfoListResult.observe(this, new LiveDataObserver<PlayerDetailInfoData>() {
            @Override
            public void onSuccess(PlayerDetailInfoData data) {
                // 页面数据获取完毕隐藏
                hideDialogLoading();
                placeholderView.hideLoading();

                if(data==null){
                    // A null result is replaced by an empty object, so detailInfoData is never
                    // null after a success and follow taps are no longer ignored.
                    data = new PlayerDetailInfoData();
                }
                detailInfoData = data;
                setHeaderData();
                player_basics_data_view.setData(data, matchType);
                player_common_hero_view.setData(data, matchType);
                player_match_history_view.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                placeholderView.hideLoading();
                // 页面数据获取完毕隐藏
                showToastMsgShort("" + msg);
            }
        });

        matchPlayerVM.getTeamTournamentDataResult.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> data) {
                teamtournamentBeanList = data;
                if(data!=null && data.size()>0){
                    for (TeamtournamentBean teamtournamentBean : data) {
                        // Names are appended in list order, keeping indexes aligned with
                        // teamtournamentBeanList.
                        matchNameList.add(teamtournamentBean.tournamentName);
                    }
                }
            }
        });
        commonMatchVM.getPlayerCollectResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // Flips the follow flag: 0 becomes 1 and 1 becomes 0.
                detailInfoData.isFollow = Math.abs(1 - detailInfoData.isFollow);
                ToastUtils.showToast(detailInfoData.isFollow==1?"关注成功":"取消关注成功");
                iv_match_collection.setSelected(detailInfoData.isFollow==1);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });

    }

    private void setHeaderData() {
        tv_title.setText(detailInfoData.playerName);
        ImgLoadUtil.loadOriginPlayerLogo(this, detailInfoData.playerPicUrl, iv_player_logo);
        ImgLoadUtil.loadOriginPlayerLogo(this, detailInfoData.playerPicUrl, iv_title_player_logo);
        ImgLoadUtil.loadOriginTeamLogo(this, detailInfoData.teamLogo, iv_player_team);
        ImgLoadUtil.loadOriginPlayerLogo(this, detailInfoData.countryLogo, iv_player_country);
        // Prefers the team alias and falls back to the full team name when the alias is empty.
        tv_team_name.setText(TextUtils.isEmpty(detailInfoData.aliasTeam) ? detailInfoData.fullNameTeam : detailInfoData.aliasTeam);
        // CS players get no position label; other games show the position parsed from its string
        // code, and LOL uses its own set of position names.
        if (matchType == MatchEnum.CS.code) {
            tv_player_site.setVisibility(View.GONE);
            tv_title2.setText(detailInfoData.playerName);
        } else {
            tv_title2.setText(detailInfoData.playerName + "/" + PositionEnum.typeOfValue(StringParser.toInt(detailInfoData.position), matchType == MatchEnum.LOL.code));
            tv_player_site.setText(PositionEnum.typeOfValue(StringParser.toInt(detailInfoData.position), matchType == MatchEnum.LOL.code));
        }
        // The selected state of the follow icon mirrors isFollow == 1.
        iv_match_collection.setSelected(detailInfoData.isFollow==1);
    }
}
