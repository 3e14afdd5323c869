/*
 * Inflates a poll card with a title, the time left, a participant count and a list of options, and
 * fills it from a Vote. bindData computes each option's percentage, formats the remaining time,
 * and marks the poll as voted when the current user is its author. It then hands the options to
 * VoteAdapter in the matching display mode. Clicks forward the tapped option, together with the
 * last bound Vote, to an OnVoteItemClickListener.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.data.bean.VoteItem;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;

public class VoteLayout extends LinearLayout {
    private TextView tvTitle,tvTime,tvTotalNum;
    private RecyclerView recyclerView;
    private VoteAdapter adapter;

    private Vote vote;

    public VoteLayout(Context context) {
        super(context);
        initView();
    }

    public VoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the child views and the adapter exist before bindData or
     * setOnItemClickListener can run.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vote_layout,this,true);
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvTotalNum = findViewById(R.id.tv_total_num);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VoteAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

    }

    /**
     * A null vote leaves the card as it was. The given Vote and its items are changed in place:
     * ratios are written into the items and the voted flag may be set.
     */
    public void bindData(Vote vote){
        if(vote==null){
            return;
        }
        this.vote = vote;
        int totalNum = StringParser.toInt(vote.getVoteSum());
        // When the total is zero or cannot be parsed, the existing ratios are left as they are,
        // which avoids dividing by zero.
        if(totalNum>0){
            for (VoteItem option : vote.getOptionList()) {
                if(option!=null){
                    // The percentage is truncated, not rounded: 3 of 7 votes gives 42.857, stored
                    // as "42". The clamp keeps out-of-range counts within 0 to 100.
                    int ratio = (int)(StringParser.toInt(option.getVoteSum())*100f/totalNum);
                    if(ratio>100){
                        ratio = 100;
                    }
                    if(ratio<0){
                        ratio = 0;
                    }
                    option.setRatio(""+ratio);
                }
            }
        }
        tvTitle.setText(vote.getVoteTitle());
        tvTotalNum.setText(vote.getVoteSum()+BaseCommonConstant.People_Join);
        // Expiry comes from the flag, not from comparing the times below.
        if (vote.isExpire()) {
            tvTime.setText(BaseCommonConstant.Give_Ticket_Had_Over);
        } else {
            long currentTime = StringParser.toLong(vote.getCurrentTime());
            long endTime = StringParser.toLong(vote.getEndDate());
            long totalTime = endTime - currentTime;
            // Splits the remaining milliseconds into whole days, hours and minutes by truncation;
            // for example, 90,061,000 ms gives 1 day, 1 hour and 1 minute. An end time in the past
            // gives negative parts, which are clamped to 0.
            long day = (long) (totalTime * 1d / (24 * 3600 * 1000));
            long hour = (long) ((totalTime % (24 * 3600 * 1000)) * 1d / (3600 * 1000));
            long min = (long) ((totalTime % (3600 * 1000)) * 1d / (60 * 1000));
            if (day < 0) {
                day = 0;
            }
            if (hour < 0) {
                hour = 0;
            }
            if (min < 0) {
                min = 0;
            }
            tvTime.setText("距结束还有:" + day + "天" + hour + "小时" + min + "分");
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // A logged-in user whose uid equals the poll's userId is treated as having voted, so the
        // author sees the results view. The null check avoids unboxing a missing uid.
        if(!vote.isVote()){
            if(userInfo!=null){
                Long uid = userInfo.getUid();
                long userId = StringParser.toLong(vote.getUserId());
                if(uid!=null&& uid == userId){
                    vote.setVote(true);
                }
            }
        }
        // The mode must be set before setNewData, because rows read it when they are bound.
        adapter.setVote(vote.isVote());
        adapter.setNewData(vote.getOptionList());
    }

    /**
     * A null listener is ignored and leaves any earlier listener in place.
     */
    public void setOnItemClickListener(OnVoteItemClickListener<Vote> listener){
        if(adapter!=null&&listener!=null){
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(listener!=null&&adapter!=null){
                        try {
                            // The Vote passed on is the one from the latest bindData. An
                            // out-of-range position or an item of the wrong type is caught and
                            // only logged.
                            VoteItem voteOption = (VoteItem) adapter.getData().get(position);
                            listener.onItemClick(VoteLayout.this,vote,voteOption);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }
}
