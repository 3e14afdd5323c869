/*
 * Shows a list of red packets in a RecyclerView, with a back control and a close control above it.
 * Taps go to the listener as code 3 for back and code 0 for close; without a listener they do
 * nothing. Rows come only from outside, through setNewData, and show() just makes the view visible
 * without touching the data.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.main.manager.LuckyPkgManager;
import com.dq17.ballworld.main.ui.adapter.LuckyPkgListAdapter;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkg;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class LuckyPkgListView extends RelativeLayout {

    private Context mContext;
    private TextView tvBack;
    private ImageView ivFinish;
    private LuckyPkgManager.OnViewClickListener clickListener;
    private LuckyPkgListAdapter adapter;
    private RecyclerView recyclerView;

    public LuckyPkgListView(Context context) {
        this(context, null);
    }

    public LuckyPkgListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPkgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept because initView inflates the layout with it after the super call.
        this.mContext = context;
        initView();
        // bindClick runs after initView because it attaches listeners to the views found there.
        bindClick();
    }

    private void bindClick() {
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(3);
                }
            }
        });
        ivFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(0);
                }
            }
        });
    }

    private void initView() {
        inflate(mContext, R.layout.layout_red_packet_4, this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        ivFinish = (ImageView) findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) findViewById(R.id.rv_lucky_result_list);
        // The adapter starts with an empty list, so the RecyclerView has an adapter before any
        // data arrives.
        adapter = new LuckyPkgListAdapter(new ArrayList<LuckyPkg>());
        recyclerView.setAdapter(adapter);
    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener l) {
        clickListener = l;
    }

    public void setNewData(List<LuckyPkg> data) {
        // A null list is ignored, which leaves the current rows in place.
        if (data == null) {
            return;
        }
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    /**
     * Redraws every row from the data the adapter already holds.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void show() {
        // Only changes visibility; the list shows whatever was last set.
        setVisibility(VISIBLE);
    }
}
