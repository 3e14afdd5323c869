/*
 * Shows a ban/pick header for two teams, with the host on the left and the other team on the
 * right. setMatchInfo fills in the logos and names and builds four horizontal lists: bans and
 * picks for each side. updateBanPickRcv then fills those lists, the scores, the played time, the
 * camp colours and the achievement tags from per-team records. The adapters wrap the four final
 * field lists, so each update clears and refills those same list objects and notifies the adapter.
 * setMatchInfo must run first: until then matchInfo is null, so updateBanPickRcv does nothing.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mty.codec.binary.StringUtils;
import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.dota.DotaBanPick;
import com.yb.ballworld.match.ui.adapter.dota.DotaBanPickRcvAdapter;
import com.yb.ballworld.match.util.ImgUtil;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.utils.NumUtil;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DotaBanPickLayout extends LinearLayout {
    private ImageView leftLogoIv, rightLogoIv;
    private TextView leftNameTv, rightNameTv, leftScoreTv, rightScoreTv, timePlayedTv;
    private FlexboxLayout leftFlex, rightFlex;
    private MatchInfo matchInfo;
    /**
     * These backing lists are handed to every adapter built in setMatchInfo and are only refilled
     * in place, so the adapters keep reading the same instances.
     */
    private final List<String> leftBanList = new ArrayList<>();
    private final List<String> rightBanList = new ArrayList<>();
    private final List<String> leftPickList = new ArrayList<>();
    private final List<String> rightPickList = new ArrayList<>();
    private DotaBanPickRcvAdapter leftBanRcvAdapter, rightBanRcvAdapter, leftPickRcvAdapter, rightPickRcvAdapter;
    private RecyclerView leftBanRcv, rightBanRcv, leftPickRcv, rightPickRcv;
    /**
     * Game code taken from MatchInfo; it picks the ban slot count and the camp colours, and stays
     * 0 until setMatchInfo runs.
     */
    private int matchType = 0;

    public DotaBanPickLayout(Context context) {
        super(context);
        init();
    }

    public DotaBanPickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotaBanPickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this view itself, so the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_dota_outs_banpick, this);
        leftLogoIv = findViewById(R.id.iv_left_team_logo);
        leftNameTv = findViewById(R.id.tv_left_team_name);
        rightLogoIv = findViewById(R.id.iv_right_team_logo);
        rightNameTv = findViewById(R.id.tv_right_team_name);
        leftScoreTv = findViewById(R.id.tv_left_score);
        rightScoreTv = findViewById(R.id.tv_right_score);
        timePlayedTv = findViewById(R.id.tv_match_time);

        leftBanRcv = findViewById(R.id.rcv_left_ban);
        rightBanRcv = findViewById(R.id.rcv_right_ban);
        leftPickRcv = findViewById(R.id.rcv_left_pick);
        rightPickRcv = findViewById(R.id.rcv_right_pick);

        leftFlex = findViewById(R.id.fl_left_achieve);
        rightFlex = findViewById(R.id.fl_right_achieve);
    }

    /**
     * Null input is ignored and keeps the earlier state. Each call builds new adapters and layout
     * managers for all four lists, over the same backing lists.
     */
    public void setMatchInfo(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        this.matchInfo = matchInfo;
        matchType = matchInfo.getMatchType();
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getHostLogo(), leftLogoIv);
        leftNameTv.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getAwayLogo(), rightLogoIv);
        rightNameTv.setText(matchInfo.getAwayName());

        // number of ban slots depends on the game
        int banCount;
        if (matchType == MatchEnum.DOTA.code) {
            banCount = 7;
        } else if (matchType == MatchEnum.KOG.code) {
            banCount = 4;
        } else {
            banCount = 5;
        }
        leftBanRcvAdapter = new DotaBanPickRcvAdapter(getContext(), leftBanList, true, banCount);
        leftBanRcv.setAdapter(leftBanRcvAdapter);
        // The left lists use reverseLayout true and the right lists false, so the two sides lay
        // out their items from opposite ends.
        leftBanRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        rightBanRcvAdapter = new DotaBanPickRcvAdapter(getContext(), rightBanList, true, banCount);
        rightBanRcv.setAdapter(rightBanRcvAdapter);
        rightBanRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        leftPickRcvAdapter = new DotaBanPickRcvAdapter(getContext(), leftPickList, false, 5);
        leftPickRcv.setAdapter(leftPickRcvAdapter);
        leftPickRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        rightPickRcvAdapter = new DotaBanPickRcvAdapter(getContext(), rightPickList, false, 5);
        rightPickRcv.setAdapter(rightPickRcvAdapter);
        rightPickRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Nothing changes for a null or empty list, or before setMatchInfo. A record whose team id
     * equals the host id goes left and any other record goes right; if several records land on one
     * side, the last one wins.
     */
    public void updateBanPickRcv(List<DotaBanPick> list) {
        if (list != null && !list.isEmpty() && matchInfo != null) {
            DotaBanPick dotaBanPickLeft = null;
            DotaBanPick dotaBanPickRight = null;
            for (DotaBanPick item : list) {
                if (StringUtils.equals(item.getTeamId(), matchInfo.getHostId())) {
                    dotaBanPickLeft = item;
                } else {
                    dotaBanPickRight = item;
                }
            }
            // A missing side becomes an empty DotaBanPick, so the reads below need no null checks.
            // Only a present side writes the played time, and the right side writes last, so its
            // time wins when both are present.
            if (dotaBanPickLeft == null) {
                dotaBanPickLeft = new DotaBanPick();
            } else {
                timePlayedTv.setText(NumUtil.formatTimePlayed2(dotaBanPickLeft.getTimePlayed()));
            }
            if (dotaBanPickRight == null) {
                dotaBanPickRight = new DotaBanPick();
            } else {
                timePlayedTv.setText(NumUtil.formatTimePlayed2(dotaBanPickRight.getTimePlayed()));
            }

            leftScoreTv.setText(String.valueOf(dotaBanPickLeft.getScore()));
            rightScoreTv.setText(String.valueOf(dotaBanPickRight.getScore()));
            int leftCamp = dotaBanPickLeft.getCamp();
            int rightCamp = dotaBanPickRight.getCamp();

            // Name backgrounds take the camp colour for this game with corner radius 3; a null
            // drawable leaves the previous background in place.
            GradientDrawable leftGradientDrawable = ImgUtil.getCornerDrawable(MatchUtil.getCampColor(matchType, leftCamp), 3);
            GradientDrawable rightGradientDrawable = ImgUtil.getCornerDrawable(MatchUtil.getCampColor(matchType, rightCamp), 3);
            if (leftGradientDrawable != null) {
                leftNameTv.setBackground(leftGradientDrawable);
            }
            if (rightGradientDrawable != null) {
                rightNameTv.setBackground(rightGradientDrawable);
            }

            DotaBanPick.BanPick leftBanPick = dotaBanPickLeft.getBanPick();
            // A null ban/pick object or a null list keeps the entries shown before rather than
            // clearing them.
            if (leftBanPick != null) {
                if (leftBanRcvAdapter != null && leftBanPick.getTeamSmallBanList() != null) {
                    leftBanList.clear();
                    leftBanList.addAll(leftBanPick.getTeamSmallBanList());
                    leftBanRcvAdapter.notifyDataSetChanged();
                }
                if (leftPickRcvAdapter != null && leftBanPick.getTeamSmallPickList() != null) {
                    leftPickList.clear();
                    leftPickList.addAll(leftBanPick.getTeamSmallPickList());
                    leftPickRcvAdapter.notifyDataSetChanged();
                }
            }
            DotaBanPick.BanPick rightBanPick = dotaBanPickRight.getBanPick();
            if (rightBanPick != null) {
                if (rightBanRcvAdapter != null && rightBanPick.getTeamSmallBanList() != null) {
                    rightBanList.clear();
                    rightBanList.addAll(rightBanPick.getTeamSmallBanList());
                    rightBanRcvAdapter.notifyDataSetChanged();
                }
                if (rightPickRcvAdapter != null && rightBanPick.getTeamSmallPickList() != null) {
                    rightPickList.clear();
                    rightPickList.addAll(rightBanPick.getTeamSmallPickList());
                    rightPickRcvAdapter.notifyDataSetChanged();
                }
            }

            // Achievement tags are rebuilt on every update: the old views are removed, then one
            // tag is added per code, tinted with that side's camp colour.
            leftFlex.removeAllViews();
            List<Integer> leftAchList = dotaBanPickLeft.getAchieveList();
            if (leftAchList != null && !leftAchList.isEmpty()) {
                for (Integer item : leftAchList) {
                    leftFlex.addView(getAchieveTextView(AchieveEnum.getDesc(item), leftCamp));
                }
            }
            // The right side follows the same steps as the left, using rightCamp for the tint.
            rightFlex.removeAllViews();
            List<Integer> rightAchList = dotaBanPickRight.getAchieveList();
            if (rightAchList != null && !rightAchList.isEmpty()) {
                for (Integer item : rightAchList) {
                    rightFlex.addView(getAchieveTextView(AchieveEnum.getDesc(item), rightCamp));
                }
            }
        }
    }

    /**
     * Inflates the achievement layout and detaches its TextView from the inflated parent so it can
     * be added to a FlexboxLayout; the background is the camp colour with corner radius 2.
     */
    private TextView getAchieveTextView(String desc, int camp) {
        View view = View.inflate(getContext(), R.layout.match_layout_achieve, null);
        TextView tvView = view.findViewById(R.id.tv_dota_achieve_host);
        tvView.setText(desc);
        ViewUtil.removeViewFormParent(tvView);
        GradientDrawable gradientDrawable = ImgUtil.getCornerDrawable(MatchUtil.getCampColor(matchType, camp), 2);
        if (gradientDrawable != null) {
            tvView.setBackground(gradientDrawable);
        }
        return tvView;
    }

}
