/*
 * Shows a team's player transfers for one year at a time. It reads teamId, a logo URL and sportId
 * from the intent, then asks the view model for the years that have transfers. The first year
 * returned becomes the shown year and triggers the transfer request. The transfer result is
 * flattened into one list: a header row and the players for incoming transfers, then the same for
 * outgoing ones. Tapping either season control opens a dialog built from the years list.
 */
package com.dq17.ballworld.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamDetailTransferAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.PlayerTransferIn;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 转会
 */
@Route(path = "/SCORE/MatchLibTeamDetailTransferActivity")
public class MatchLibTeamDetailTransferActivity extends BaseRefreshActivity {
    int teamId;
    int sportId;
    String logo;
    MatchLibTeamDetailVM vm;
    MatchLibTeamDetailTransferAdapter adapter;
    /**
     * Years from the last years result; it stays null until that result arrives, which the dialog
     * guard handles.
     */
    List<Integer>list;
    RecyclerView rc_data;
    /**
     * Set only from the first year of each years result. Picking a year in the dialog does not
     * change it, so the dialog keeps preselecting that first year.
     */
    int year;
    public  int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; a result of 0 means it was
        // not found, and the caller then skips the margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    @Override
    public int getLayoutId() {
        return R.layout.match_lib_team_detail_transfer;
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            teamId = getIntent().getIntExtra("teamId", 1);
            logo = getIntent().getStringExtra("logo");
            sportId = getIntent().getIntExtra("sportId", 1);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
    }

    @Override
    public void initVM() {
        vm = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        rc_data = (RecyclerView) findView(R.id.rc_data);
        rc_data.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MatchLibTeamDetailTransferAdapter(null);
        rc_data.setAdapter(adapter);
        //没有数据的时显示
        showPageEmpty("");
        int statusHeight = getStatusBarHeight();
        if (statusHeight > 0) {
            // Pushes the content container below the status bar by its height. The cast requires
            // the container's parent to give it LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((LinearLayout) findView(R.id.container)).getLayoutParams();
            params.setMargins(0, statusHeight, 0, 0);
            findView(R.id.container).setLayoutParams(params);
        }
    }

    @Override
    protected void bindEvent() {
        findView(R.id.im_back).setOnClickListener(v -> finish());
        ImgLoadUtil.loadOrigin( mContext,logo, (ImageView) findView(R.id.im_logo));
        vm.playerTransferYears.observe(this, binResult -> {
            list = binResult.getData();
            // An empty years list leaves the label unset and sends no transfer request, so the
            // empty page stays.
            if(list.size()>0) {
                ((TextView) findView(R.id.tv_session)).setText(String.valueOf(list.get(0)));
                year = list.get(0);
                vm.getPlayerTransfer(teamId, year, sportId);
            }
        });
        vm.playerTransfer.observe(this, binResult -> {
            if(binResult.getData()==null)
                return;
            // A result with no incoming and no outgoing players clears the list and shows the empty page.
            if (binResult.getData().getInList().size()<=0&&binResult.getData().getOutList().size()<=0) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("");
                return;
            }
            hidePageLoading();
            // Header rows use UIType 1 with transferType 1 for incoming and 2 for outgoing, and
            // carry that side's total fee and unit. For example, 2 incoming and 0 outgoing players
            // give 3 rows: the incoming header, then the two players.
            List<PlayerTransferIn> inList=new LinkedList<>();
            if(binResult.getData().getInList().size()>0){
                PlayerTransferIn in=new PlayerTransferIn();
                in.setUIType(1);
                in.setTransferType(1);
                in.setTransferFeeUnit(binResult.getData().getInTransferFeeUnit());
                in.setTransferFee(binResult.getData().getInTransferFee());
                inList.add(in);
                inList.addAll(binResult.getData().getInList());
            }
            if(binResult.getData().getOutList().size()>0) {
                PlayerTransferIn in=new PlayerTransferIn();
                in.setUIType(1);
                in.setTransferType(2);
                in.setTransferFee(binResult.getData().getOutTransferFee());
                in.setTransferFeeUnit(binResult.getData().getOutTransferFeeUnit());
                inList.add(in);
                inList.addAll(binResult.getData().getOutList());
            }
            adapter.setNewData(inList);
        });
        findView(R.id.tv_session).setOnClickListener(v -> {
            showDateSelectDialog(list);
        });
        findView(R.id.tv_sesion_button).setOnClickListener(v -> {
            showDateSelectDialog(list);
        });
    }

    @Override
    protected void initData() {
        vm.getPlayerSelectList(teamId,sportId);
    }

    /**
     * Each year is wrapped in a season that carries only its year string. Because those strings
     * come from String.valueOf on integers, parseInt turns the picked year back into the same
     * number.
     */
    private void showDateSelectDialog(List<Integer>list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<MatchLibTeamSeason>seasonList=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            MatchLibTeamSeason season=new MatchLibTeamSeason();
            season.setYear(String.valueOf(list.get(i)));
            seasonList.add(season);
        }
        MatchLibTeamSeason selectSeason=new MatchLibTeamSeason();
        selectSeason.setYear(String.valueOf(year));
        TeamSeasonSelectDialog dialog = new TeamSeasonSelectDialog();
        dialog.setSeasonList(seasonList);
        dialog.setSelectSeason(selectSeason);
        dialog.setOnSeasonSelectListener(info -> {
                if (info == null) {
                    return;
                }
                ((TextView)findView(R.id.tv_session)).setText(info.getYear());
                vm.getPlayerTransfer(teamId,Integer.parseInt(info.getYear()),sportId);
        });
        dialog.showDialog(getSupportFragmentManager());
    }
}
