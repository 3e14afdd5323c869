/*
 * Binds a reorderable list of HotSchedule items and moves them on drag. setEditState rebinds every
 * row. In edit state, rows not flagged 1 show a delete icon, and a move gesture that comes more
 * than 200 ms after touch-down asks dragAdapterListener to start a drag. onItemMove then reorders
 * dataList in place, notifies the adapter and tells mOnItemMoveListener. Positions up to
 * unEditableLimit cannot be dragged or displaced. A delete tap is only forwarded to
 * mOnClickDeleteListener with the row position.
 */
package com.dq17.ballworld.score.ui.home.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.baselib.widget.drag.OnDragAdapterListener;
import com.yb.ballworld.score.R;

import java.util.List;

public class HotScheduleTopRcvAdapter extends BaseQuickAdapter<HotSchedule, BaseViewHolder>
        implements com.yb.ballworld.baselib.widget.drag.OnItemMoveListener {
    /**
     * Changed through setEditState so rows are rebound; the touch handler reads it on every event.
     */
    public boolean editState = false;
    private OnDragAdapterListener dragAdapterListener;
    /**
     * 不可编辑或拖拽的limit条目，大于这个position的才可编辑和拖拽
     */
    private int unEditableLimit = -1;
    //上一次按下的时间
    private long eventTime = 0;
    //集合的引用
    private List<HotSchedule> dataList;

    public HotScheduleTopRcvAdapter(List<HotSchedule> data) {
        super(R.layout.match_item_hot_schedule_personal, data);
        // Kept so onItemMove can remove and insert items in the list handed to this adapter.
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSchedule item, int position) {

        if (item == null) return;

        TextView tvHot = helper.getView(R.id.tv_score_personal_hot_name);
        ImageView ivDelete = helper.getView(R.id.iv_score_hot_delete);
        ImageView ivFlag = helper.getView(R.id.iv_score_personal_flag);

        tvHot.setText(item.getName());

        // Rows flagged 1 are fixed: their name is disabled and they never get a delete icon, even
        // in edit state.
        tvHot.setEnabled(item.getUnEditableFlag() != 1);
        //根据设置状态来设置编辑模式
        if (editState && item.getUnEditableFlag() != 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.INVISIBLE);
        }

        ivDelete.setOnClickListener(v -> {
            if (mOnClickDeleteListener != null) {
                // The position is read at click time rather than bind time, so it follows later
                // moves.
                mOnClickDeleteListener.clickDelete(helper.getAdapterPosition());
            }
        });

        int sportId = item.getSportId();

        // Only sport ids 2, 3 and 5 get a corner image. Any other id hides the flag, so a recycled
        // row does not show the previous item's corner.
        switch (sportId) {
            case 2:
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(R.drawable.score_corner_red_fd5b5b);
                break;
            case 3:
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(R.drawable.score_corner_blue_3081fc);
                break;
            case 5:
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(R.drawable.score_corner_green_97ad46);
                break;
            default:
                ivFlag.setVisibility(View.INVISIBLE);
                break;
        }

        //设置拖拽效果(touch)
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every path returns false, so the row's own click handling still gets the event.
                if (!editState)
                    return false;
                //拖拽
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int adapterPosition = helper.getAdapterPosition();
                    // Fixed top rows cannot start a drag.
                    if (adapterPosition <= unEditableLimit) {
                        return false;
                    }

                    if (dragAdapterListener != null) {
                        // Moves within 200 ms of the last touch-down are ignored. After that, each
                        // further move event calls onPress again.
                        if (System.currentTimeMillis() - eventTime > 200) {
                            dragAdapterListener.onPress(helper, adapterPosition);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) { //按下
                    eventTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    eventTime = 0;
                }
                return false;
            }
        });

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // Example with unEditableLimit 1: a move from 1 is ignored, and a move from 4 to 0 is
            // clamped to 2 so the fixed rows keep their places. With the default -1 nothing is
            // clamped.
            if (fromPosition <= unEditableLimit) {
                return;
            }

            if (toPosition <= unEditableLimit && unEditableLimit >= 0) {
                toPosition = unEditableLimit + 1;
            }

            HotSchedule item = dataList.get(fromPosition);

            // The item is removed first, so toPosition indexes the shortened list.
            dataList.remove(fromPosition);
            dataList.add(toPosition, item);

            notifyItemMoved(fromPosition, toPosition);
            // Both ends are rebound with a payload so their views refresh after the move.
            notifyItemChanged(fromPosition, false);
            notifyItemChanged(toPosition, false);

            Logan.w3("fromPosition", fromPosition);
            Logan.w3("toPosition", toPosition);
            Logan.w3("dataList", dataList);

            if (mOnItemMoveListener != null) {
                mOnItemMoveListener.itemMoveFinish();
            }

        } catch (Exception e) {
            // Any exception, such as an out-of-range index, is printed, and mOnItemMoveListener is
            // not called.
            e.printStackTrace();
        }
    }

    public void setUnEditableLimit(int unEditableLimit) {
        this.unEditableLimit = unEditableLimit;
    }

    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }

    public void setEditState(boolean state) {
        editState = state;
        // Rebinds all rows so delete icons and touch handling match the new state.
        notifyDataSetChanged();
    }

    private OnItemMoveListener mOnItemMoveListener;

    public interface OnItemMoveListener {
        void itemMoveFinish();
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.mOnItemMoveListener = onItemMoveListener;
    }

    private OnClickDeleteListener mOnClickDeleteListener;

    public interface OnClickDeleteListener {
        void clickDelete(int position);
    }

    public void setOnDeleteClickListener(OnClickDeleteListener listener) {
        this.mOnClickDeleteListener = listener;
    }
}
