/*
 * Shows a player's match records in a vertical list, hiding itself when there are none. The
 * adapter is created on the first `setData` call and reused by later ones. Each call empties it
 * before adding the new records.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.PlayerDetailInfoData;
import com.yb.ballworld.match.model.PlayerDetailMatchRecord;
import com.yb.ballworld.match.ui.adapter.PlayerMatchRecordAdapter;

import java.util.List;

public class PlayerMatchHistoryLayout extends RelativeLayout {

    private RecyclerView rcv_match_history;
    private PlayerMatchRecordAdapter recentMatchAdapter;

    public PlayerMatchHistoryLayout(Context context) {
        super(context);
        init();
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_match_history, this);
        rcv_match_history = (RecyclerView) findViewById(R.id.rcv_match_history);
        rcv_match_history.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    public void setData(PlayerDetailInfoData data) {
        if (data == null) {
            data = new PlayerDetailInfoData();
        }
        final List<PlayerDetailMatchRecord> dataList = data.matchRecord;
        // Created lazily so that repeated calls refill one adapter instead of replacing it.
        if (recentMatchAdapter == null) {
            recentMatchAdapter = new PlayerMatchRecordAdapter();
            rcv_match_history.setAdapter(recentMatchAdapter);
        }
        // Clearing first stops records from earlier calls from piling up.
        recentMatchAdapter.getData().clear();
        if (dataList == null || dataList.isEmpty()) {
            // After the clear, the list is redrawn empty before the view is hidden.
            recentMatchAdapter.notifyDataSetChanged();
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            recentMatchAdapter.addData(dataList);
        }
    }
}
