/*
 * Draws one row of CS round cells, where each cell shows a round number and which team won it with
 * a win-reason icon. onBindViewHolder first styles a cell from its position alone. It then maps
 * the position to an index in dataList and, if a round exists there, shows the icon in the top row
 * for a host win or in the bottom row otherwise. getId picks that icon from the winner's camp and
 * the win reason. The cell count comes from the caller and not from dataList, so it has one of two
 * layouts: 15 plain cells, or cells with a divider at position 3 and a score cell near the end.
 */
package com.yb.ballworld.match.ui.adapter.cs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mty.codec.binary.StringUtils;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.cs.CsOutsRound;

import java.util.List;

public class CsOutsRoundRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Cell count set by the caller. A value of 15 selects the plain layout; any other value
     * selects the layout with a divider at position 3 and a score cell at itemCount - 2.
     */
    private final int itemCount;

    private final List<CsOutsRound> dataList;
    /**
     * Compared with each round's winning team id to decide whether the icon goes in the top (host)
     * row or the bottom (away) row.
     */
    private final String hostId;
    /**
     * hostScore and awayScore are only written into the score cell of the non-15 layout.
     */
    private final String hostScore;
    private final String awayScore;

    public CsOutsRoundRcvAdapter(Context context, List<CsOutsRound> dataList, int itemCount, String hostId, String hostScore, String awayScore) {
        this.context = context;
        this.itemCount = itemCount;
        this.dataList = dataList;
        this.hostId = hostId;
        this.hostScore = hostScore;
        this.awayScore = awayScore;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_* attributes are not applied by a
        // parent here.
        View view = View.inflate(context, R.layout.match_item_cs_outs_round, null);
        return new ItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        // In the 15-cell layout, cell n shows round n + 1, and positions 4, 9 and 14 (rounds 5,
        // 10, 15) get the tinted background.
        if (itemCount == 15) {
            itemHolder.roundNumTv.setText(String.valueOf(position + 1));
            if ((position + 1) % 5 == 0) {
                itemHolder.rootLl.setBackgroundColor(0xfff8fafd);
            } else {
                itemHolder.rootLl.setBackgroundColor(0xffffffff);
            }
        } else {
            // Positions 0 to 2 are rounds 1 to 3, and position 3 is a divider with no number. The
            // cell at itemCount - 2 gets the score label with both scores; for example, with
            // itemCount 20 that is position 18.
            if (position < 3) {
                itemHolder.roundNumTv.setText(String.valueOf(position + 1));
            } else if (position == itemCount - 2) {
                itemHolder.roundNumTv.setText("比分");
                itemHolder.topScoreTv.setText(hostScore);
                itemHolder.bottomScoreTv.setText(awayScore);
            } else if (position > 3) {
                // The divider takes position 3, so later cells show the position itself as the
                // round number: position 4 shows round 4.
                itemHolder.roundNumTv.setText(String.valueOf(position));
            }
            // The divider gets the tint and a grey icon in the top row, and both centre views are
            // hidden; it has no round data, so binding ends at the null check below.
            if (position == 3) {
                itemHolder.rootLl.setBackgroundColor(0xfff8fafd);
                itemHolder.topIv.setVisibility(View.VISIBLE);
                itemHolder.bottomIv.setVisibility(View.INVISIBLE);
                itemHolder.topIv.setImageResource(R.drawable.icon_csgo_hui);
                itemHolder.center1View.setVisibility(View.INVISIBLE);
                itemHolder.center2View.setVisibility(View.INVISIBLE);
            } else {
                // Views are recycled, so every non-divider cell resets the background and centre
                // views that a divider may have changed.
                itemHolder.rootLl.setBackgroundColor(0xffffffff);
                itemHolder.center1View.setVisibility(View.VISIBLE);
                itemHolder.center2View.setVisibility(View.VISIBLE);
            }
        }
        CsOutsRound round = null;
        //处理UI
        if (itemCount == 15) {
            if (position < dataList.size()) {
                round = dataList.get(position);
            }
        } else {
            if (position < 3) {
                if (position < dataList.size()) {
                    round = dataList.get(position);
                }
            } else if (position > 3) {
                // The index shifts back by one for the divider, so position 4 reads dataList[3].
                // The score cell also reads dataList[itemCount - 3] when the list is that long.
                if ((position - 1) < dataList.size()) {
                    round = dataList.get(position - 1);
                }
            }
        }
        // The divider and any cell past the end of dataList stop here without touching the win
        // icons.
        if (round == null)  return;
        // Any winning team id that does not equal hostId counts as an away win and goes to the
        // bottom row.
        if (StringUtils.equals(hostId, round.getWinTeamId())) {
            itemHolder.topIv.setVisibility(View.VISIBLE);
            itemHolder.bottomIv.setVisibility(View.INVISIBLE);
            int id = getId(round.getHostCamp(), round.getWinReason());
            // An id of 0 means no icon matched, so the image view keeps whatever image it already
            // had.
            if (id > 0) {
                itemHolder.topIv.setImageResource(id);
            }
        } else {
            itemHolder.topIv.setVisibility(View.INVISIBLE);
            itemHolder.bottomIv.setVisibility(View.VISIBLE);
            int id = getId(round.getAwayCamp(), round.getWinReason());
            if (id > 0) {
                itemHolder.bottomIv.setImageResource(id);
            }
        }
    }

    /**
     * Maps win reason 1 to 4 and camp 1 or 2 to a drawable; for example, reason 3 with camp 2
     * gives csgo_round_win_type_3_away. A camp other than 1 or 2 runs through the later cases
     * without a match and returns 0, and so does any other reason.
     */
    private int getId(int camp, int winReason) {
        switch (winReason) {
            case 1:
                if (camp == 1) {
                    return R.drawable.csgo_round_win_type_1_host;
                } else if (camp == 2) {
                    return R.drawable.csgo_round_win_type_1_away;
                }
            case 2:
                if (camp == 1) {
                    return R.drawable.csgo_round_win_type_2_host;
                } else if (camp == 2) {
                    return R.drawable.csgo_round_win_type_2_away;
                }
            case 3:
                if (camp == 1) {
                    return R.drawable.csgo_round_win_type_3_host;
                } else if (camp == 2) {
                    return R.drawable.csgo_round_win_type_3_away;
                }
            case 4:
                if (camp == 1) {
                    return R.drawable.csgo_round_win_type_4_host;
                } else if (camp == 2) {
                    return R.drawable.csgo_round_win_type_4_away;
                }
        }
        return 0;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView roundNumTv;
        private final ImageView topIv;
        private final ImageView bottomIv;
        private final LinearLayout rootLl;
        private final TextView topScoreTv;
        private final TextView bottomScoreTv;
        private final View center1View;
        private final View center2View;

        public ItemHolder(@NonNull View view) {
            super(view);
            roundNumTv = view.findViewById(R.id.tv_item_round_num);
            topIv = view.findViewById(R.id.iv_item_top_achieve);
            bottomIv = view.findViewById(R.id.iv_item_bottom_achieve);
            rootLl = view.findViewById(R.id.ll_item_root);
            topScoreTv = view.findViewById(R.id.tv_item_top_score);
            bottomScoreTv = view.findViewById(R.id.tv_item_bottom_score);
            center1View = view.findViewById(R.id.view_center_1);
            center2View = view.findViewById(R.id.view_center_2);
        }

    }

}
