/*
 * Shows a match's anchors with a reservation adapter and sets a title from the match status. It
 * reuses the parent's fields and window setup and swaps in its own initView and show(MatchInfo).
 */
package com.dq17.ballworld.main.anchor.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorReservationSelectAdapter;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.main.R;

import java.util.ArrayList;

public class AnchorReservationSelectDialog extends AnchorSelectDialog{

    private TextView tvTitle;
    private AnchorReservationSelectAdapter adapter;

    public AnchorReservationSelectDialog(Context context, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    protected void initView() {

        // The title view exists only once the dialog is created, which happens inside the first
        // show().
        tvTitle = findViewById(R.id.tv_title);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        String status = ((temMatchInfo!=null)?temMatchInfo.getStatus():"");
        if(list == null){
            list = new ArrayList<>();
        }
        adapter = new AnchorReservationSelectAdapter(list,status);
        mRecyclerView.setAdapter(adapter);
        if(mOnItemClickListener != null){
            adapter.setOnItemClickListener(mOnItemClickListener);
        }
    }

    @Override
    public void show(MatchInfo matchInfo){
        if(matchInfo == null)
            return;

        // Storing the match and list before show() lets initView, which runs on first creation,
        // build the adapter from them; on later calls the existing adapter is refreshed in place.
        this.temMatchInfo = matchInfo;
        String status = temMatchInfo.getStatus();
        if(matchInfo.getAnchors() == null) {
            list = new ArrayList<>();
        }else {
            list = matchInfo.getAnchors();
        }
        if(adapter != null) {
            adapter.setStatus(status);
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
        this.show();
        // The title is set after show() because tvTitle stays null until initView has run; status
        // "1" picks the reservation title.
        if("1".equals(status)){ //预约
            tvTitle.setText("已预约开播主播");
        }else {
            tvTitle.setText("请选择一个你喜欢的主播");
        }
    }

}
