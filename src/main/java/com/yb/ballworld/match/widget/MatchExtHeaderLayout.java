/*
 * Fills a match header from one MatchInfo: status text, team logos and names, camp labels, a
 * gold-lead indicator, battle scores and two horizontal lists of achievement icons. It also turns
 * vertical swipes on the header into callbacks. setData is the entry point: it stores the
 * MatchInfo, writes the header views, then calls updateAchieveRcv, which reads the same stored
 * object, as does getMatchStatusStr. Touch handling keeps the press position between ACTION_DOWN
 * and ACTION_UP and reports through an ExtHeaderScrollListener the caller sets.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchStatus;
import com.yb.ballworld.match.model.MatchStatusCode;
import com.yb.ballworld.match.ui.adapter.MatchAchieveRcvAdapter;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchExtHeaderLayout extends RelativeLayout {
    private TextView tvNode,tvLeftOdds,tvRightOdds,tvLeftBattleScore,tvRightBattleScore;
    private TextView leftCampTv;
    private TextView rightCampTv;

    private RecyclerView leftAchieveRcv;
    private RecyclerView rightAchieveRcv;
    private MatchAchieveRcvAdapter leftAchieveRcvAdapter;
    private MatchAchieveRcvAdapter rightAchieveRcvAdapter;
    /**
     * Both lists belong to this view and are handed once to their adapters, so later updates
     * refill them in place and notify instead of creating new lists.
     */
    private final List<Integer> leftAchieveList = new ArrayList<>();
    private final List<Integer> rightAchieveList = new ArrayList<>();
    private ImageView ivLeftHeaderLogo;
    private ImageView ivRightHeaderLogo;
    /**
     * setData shows at most one of these trend arrows, checking the host first; for CS matches it
     * leaves them as they were.
     */
    private LinearLayout ll_up_trend_away,ll_up_trend_host;//趋势箭头
    private TextView tvKValueAway,tvKValueHost;//k值
    private MatchInfo matchExtInfoBean;
    private ExtHeaderScrollListener mExtHeaderScrollListener;

    public MatchExtHeaderLayout(Context context) {
        super(context);
        init();
    }

    public MatchExtHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchExtHeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_ext_header_layout,this);

        ivLeftHeaderLogo = findViewById(R.id.ivLeftHeaderLogo);
        ivRightHeaderLogo = findViewById(R.id.ivRightHeaderLogo);
        tvNode = findViewById(R.id.tvNode);

        tvLeftOdds = findViewById(R.id.tvLeftOdds);
        tvRightOdds = findViewById(R.id.tvRightOdds);
        tvLeftBattleScore = findViewById(R.id.tvLeftBattleScore);
        tvRightBattleScore = findViewById(R.id.tvRightBattleScore);

        leftCampTv = findViewById(R.id.tv_left_camp);
        rightCampTv = findViewById(R.id.tv_right_camp);

        ll_up_trend_away = findViewById(R.id.ll_up_trend_away);
        ll_up_trend_host = findViewById(R.id.ll_up_trend_host);
        tvKValueAway = findViewById(R.id.tvKValue_away);
        tvKValueHost = findViewById(R.id.tvKValue_host);

        leftAchieveRcv = findViewById(R.id.rcv_item_left_achieve);
        rightAchieveRcv = findViewById(R.id.rcv_item_right_achieve);
    }

    public void setData(MatchInfo matchInfoBean) {

        this.matchExtInfoBean = matchInfoBean;
        // The MatchInfo is stored before the null check, so a null call clears it while all views
        // keep their old content.
        if(this.matchExtInfoBean == null)return;
        tvNode.setText(getMatchStatusStr());
        Glide.with(getContext()).load(this.matchExtInfoBean.getHostLogo()).into(ivLeftHeaderLogo);
        Glide.with(getContext()).load(this.matchExtInfoBean.getAwayLogo()).into(ivRightHeaderLogo);
        int matchType = matchExtInfoBean.getMatchType();

        int hostSide = matchExtInfoBean.getHostSide();
        int awaySide = matchExtInfoBean.getAwaySide();
       //阵营名称
        leftCampTv.setText(MatchUtil.getCampStr(matchType,hostSide));
        //阵营背景
        int resHost = MatchUtil.getCampRes(matchType, hostSide, true);
        // A camp resource of 0 or less is not applied here, so leftCampTv keeps the background it
        // already had.
        if(resHost > 0){
            leftCampTv.setBackgroundResource(resHost);
        }
        rightCampTv.setText(MatchUtil.getCampStr(matchType,awaySide));
        int resAway = MatchUtil.getCampRes(matchType, awaySide,false);
        if(resAway > 0){
            rightCampTv.setBackgroundResource(resAway);
        }
        rightCampTv.setBackgroundResource(resAway);


        // String.valueOf turns a null name into the text null rather than failing.
        tvLeftOdds.setText(String.valueOf(this.matchExtInfoBean.getHostName()));
        tvRightOdds.setText(String.valueOf(this.matchExtInfoBean.getAwayName()));
        //k值
        if(matchType != MatchEnum.CS.code){
            int hostK = StringParser.toInt(matchExtInfoBean.getHostGoldLead());
            int awayK = StringParser.toInt(matchExtInfoBean.getAwayGoldLead());
            if(hostK > 0){
                tvKValueHost.setText(NumUtil.getAmountK(hostK));
                ll_up_trend_host.setVisibility(VISIBLE);
                ll_up_trend_away.setVisibility(INVISIBLE);
            }else if(awayK > 0){
                tvKValueAway.setText(NumUtil.getAmountK(Math.abs(awayK)));
                ll_up_trend_host.setVisibility(INVISIBLE);
                ll_up_trend_away.setVisibility(VISIBLE);
            }else{
                ll_up_trend_host.setVisibility(INVISIBLE);
                ll_up_trend_away.setVisibility(INVISIBLE);
            }

        }

        tvLeftBattleScore.setText(this.matchExtInfoBean.getHostBattleScore());
        tvRightBattleScore.setText(this.matchExtInfoBean.getAwayBattleScore());

        updateAchieveRcv();
    }



    private void updateAchieveRcv() {
        List<Integer> hostAchieveList = matchExtInfoBean.getHostAchieveList();
        List<Integer> awayAchieveList = matchExtInfoBean.getAwayAchieveList();
        // A null list from MatchInfo keeps that side's previous items rather than clearing them.
        if(hostAchieveList != null){
            leftAchieveList.clear();
            leftAchieveList.addAll(hostAchieveList);
        }
        if(awayAchieveList != null){
            rightAchieveList.clear();
            rightAchieveList.addAll(awayAchieveList);
        }
        // Adapters are built once with the match type from the first setData; later calls only
        // notify and don't pass the match type again.
        if(leftAchieveRcvAdapter == null) {
            this.leftAchieveRcvAdapter = new MatchAchieveRcvAdapter(matchExtInfoBean.getMatchType(),leftAchieveList);
            leftAchieveRcv.setAdapter(leftAchieveRcvAdapter);
            // reverseLayout true puts the left list's first item at its right end, with items
            // running right to left, mirroring the right list.
            leftAchieveRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        }else{
            leftAchieveRcvAdapter.notifyDataSetChanged();
        }
        if(rightAchieveRcvAdapter == null) {
            this.rightAchieveRcvAdapter = new MatchAchieveRcvAdapter(matchExtInfoBean.getMatchType(),rightAchieveList);
            rightAchieveRcv.setAdapter(rightAchieveRcvAdapter);
            rightAchieveRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }else{
            rightAchieveRcvAdapter.notifyDataSetChanged();
        }
    }

    private String getMatchStatusStr() {
        if(matchExtInfoBean == null){
            return "";
        }
        // While the match is live the text is a round label plus timePlayed / 60 with a trailing
        // apostrophe: SECOND_ROUND with timePlayed 754 gives 第二局, a space, then 12'. A timePlayed
        // of 60 or less shows the label alone. A status code matching no case leaves the label
        // empty, so only the minutes show.
        if(matchExtInfoBean.getStatus() == MatchStatus.MATCHING.code){
            MatchStatusCode statusCode = MatchStatusCode.typeOfValue(matchExtInfoBean.getStatusCode());
            String content ="";
            switch (statusCode){
                case FIRST_ROUND:
                    content = "第一局";
                    break;
                case SECOND_ROUND:
                    content = "第二局";
                    break;
                case THIRD_ROUND:
                    content = "第三局";
                    break;
                case FORTH_ROUND:
                    content = "第四局";
                    break;
                case FIFTH_ROUND:
                    content = "第五局";
                    break;
                default:
                    break;
            }
            // The space is added only when a label exists, so the minutes never start with a
            // blank.
            if(!TextUtils.isEmpty(content)){
                content = content.concat(" ");
            }
            if(matchExtInfoBean.getTimePlayed() > 60){
                return content.concat(String.valueOf(matchExtInfoBean.getTimePlayed() / 60).concat("'"));
            }else{
                return content;
            }
        }else{
            // Matches that have not started show a fixed label; any other status that is not live
            // gives an empty string.
            if(matchExtInfoBean.getStatus() == MatchStatus.UN_START.code){
                return "待开";
            }
            return "";
        }

    }

    /**
     * One-element final arrays hold the press position between ACTION_DOWN and ACTION_UP; both
     * start at 0.
     */
    final float[] mStartX = {0};
    final float[] mStartY = {0};
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                mStartX[0] = event.getX();
                mStartY[0] = event.getY();
                // Returning true on ACTION_DOWN makes this view receive the rest of the gesture,
                // including the ACTION_UP read below.
                return true;
            }
            case MotionEvent.ACTION_UP:{
                float upX = event.getX();
                float upY = event.getY();
                float absX = getAbsoluteValue(upX- mStartX[0]);
                float absY = getAbsoluteValue(upY- mStartY[0]);
                // Ties count as horizontal and are ignored. Down at (100, 50) and up at (110, 120)
                // give absX 10 and absY 70, a downward vertical move, so onScrollDown fires.
                if (absX >= absY) {
                    //水平方向滑动不处理
                } else {
                    if (upY >= mStartY[0]) {
                       if(mExtHeaderScrollListener != null){
                           mExtHeaderScrollListener.onScrollDown();
                       }
                    } else {
                        if(mExtHeaderScrollListener != null){
                            mExtHeaderScrollListener.onScrollUp();
                        }
                    }
                }
            }
            // ACTION_UP runs on into this empty default, and every event ends by returning true,
            // so this view consumes all touches it receives.
            default:
                break;
        }
        return true;
    }

    public void setExtHeaderScrollListener(
            ExtHeaderScrollListener listener){
        // Passing null stops callbacks, since both calls check for a listener first.
        mExtHeaderScrollListener = listener;
    }

    private float getAbsoluteValue(float a) {
        return a < 0 ? -a : a;
    }

    public interface ExtHeaderScrollListener{
        void onScrollUp();
        void onScrollDown();
    }
}
