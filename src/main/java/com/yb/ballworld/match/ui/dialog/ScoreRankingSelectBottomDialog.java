/*
 * A bottom popup that lists CompetitionTeamWorldRankingType entries by their value text,
 * highlights the selected row and reports taps by index to an IndexSelectListener. onViewCreated
 * wires the cancel button, title and adapter, so setData must run after it. setData sets the
 * title, sizes the list to its row count, loads the rows and scrolls to the selection.
 * defaultSelectPos is shared between bind, which colours rows, and the click handler, which
 * updates it.
 */
package com.yb.ballworld.match.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.yb.ballworld.common.widget.xpopup.BottomPopupView;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.CompetitionTeamWorldRankingType;
import com.yb.ballworld.match.util.DpUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreRankingSelectBottomDialog extends BottomPopupView implements View.OnClickListener{
    private IndexSelectListener listener;
    private RecyclerView recyclerView;
    private EasyAdapter<CompetitionTeamWorldRankingType> adapter;
    private int defaultSelectPos = 0;
    private TextView tv_title;

    public ScoreRankingSelectBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_score_ranking_filter, parent, false);
    }


    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);


        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        tv_title = view.findViewById(R.id.tv_title);

        recyclerView =  view.findViewById(R.id.rv_item_contents);

        (adapter = new EasyAdapter<CompetitionTeamWorldRankingType>(new ArrayList<>(), R.layout.item_dialog_score_randing) {
            @Override
            protected void bind(ViewHolder vh, CompetitionTeamWorldRankingType s, int position) {
                TextView tv_content= (TextView) vh.getView(R.id.tv_content);
                tv_content.setText(s.value);
                // Only the row at defaultSelectPos gets the highlight colour; the others are dark
                // grey.
                tv_content.setTextColor(Color.parseColor(defaultSelectPos == position ? "#e3ac72" : "#333333"));
                //最后一个隐藏分割线
                vh.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The index is stored first, then the listener gets only the position, not the
                // entry. The popup may dismiss, and finally all rows are rebound so the highlight
                // moves.
                defaultSelectPos = position;
                if (listener != null) {
                    listener.onSlect(position);
                }
                if (popupInfo.autoDismiss) dismiss();
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     *
     * @param data 源数据
     * @param defaultSelectPos 默认选中位置
     * @param isTime 以什么样的选择界面展示 true:展示时间下拉框 false:展示赛区下拉框
     * @return 返回数据源是否为空 true:为空 false:不为空
     */
    public boolean setData(List data, int defaultSelectPos,boolean isTime) {
        tv_title.setText(isTime?"时间":"赛区");
        this.defaultSelectPos = defaultSelectPos;
        // Up to 6 rows wrap their content. With more, the list is fixed at 315dp and scrolls
        // inside, so 10 rows still take 315dp. data must be non-null because its size is read
        // here.
        if(data.size()<=6){
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            recyclerView.getLayoutParams().height =  DpUtil.dp2px(315);
        }
        adapter.setData(data);
        // The adapter is refreshed explicitly so rows are rebound with the new highlight index.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(defaultSelectPos);
        return data.size() == 0;
    }
    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the index of the tapped row within the list passed to setData.
     */
    public interface IndexSelectListener {
        void onSlect(int id);
    }
}
