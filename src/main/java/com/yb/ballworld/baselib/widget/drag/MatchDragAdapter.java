/*
 * Binds MatchLib items into logo-and-name tiles that can be deleted and reordered while an edit
 * mode is on. convert connects each row's delete icon to the item-child click listener. It sends a
 * long press outside edit mode, or a held move inside it, to the OnDragAdapterListener, and starts
 * an endless shake on rows attached while editing. setEditMode flips the flag and rebinds all rows
 * so icons and animations follow it. onItemMove reorders the backing list and notifies the move
 * and both end positions.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.List;

public class MatchDragAdapter extends BaseQuickAdapter<MatchLib, DragViewHolder> implements OnItemMoveListener {

    /**
     * Logo width and height in pixels, read once from the dp_30 dimension and used for every image
     * load.
     */
    private int dp_30;
    private OnDragAdapterListener dragAdapterListener;
    /**
     * The listeners read this at event time, so a change through setEditMode alters touch
     * behaviour even before rows are rebound.
     */
    private boolean isEditMode;
    /**
     * Time of the last ACTION_DOWN in edit mode. One field serves all rows, and it is reset to 0
     * on up or cancel.
     */
    private long startTime;

    public MatchDragAdapter(Context context) {
        super(R.layout.item_match_drag_layout);
        dp_30 = (int) AppUtils.getDimension(R.dimen.dp_30);
    }


    @Override
    protected void convert(DragViewHolder helper, MatchLib item, int pos) {

        if (item == null) return;

        ImageView imageview = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView deleteIcon = helper.itemView.findViewById(R.id.iv_delete);

        // Only editable items can show the delete icon, and then only in edit mode. INVISIBLE
        // keeps the icon's space, so the tile layout does not shift.
        if (!item.getIsEdit()){//是否显示删除那个-号符
            deleteIcon.setVisibility(View.INVISIBLE);
        }else {
            deleteIcon.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) deleteIcon.getLayoutParams();
        // The margin is the sum of the dp_m_12 and dp_m_2 dimensions and is applied again on every
        // bind.
        params.leftMargin = (int) (AppUtils.getDimension(R.dimen.dp_m_12) + AppUtils.getDimension(R.dimen.dp_m_2));
        deleteIcon.setLayoutParams(params);

        TextView textView = helper.itemView.findViewById(R.id.tv_name);
        ImgLoadUtil.loadWrap(mContext, item.getLogo(), imageview, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
        // The alias is shortened through SubStringUtil.subStringWithEnd with a limit of 5.
        textView.setText(SubStringUtil.subStringWithEnd(item.getCnAlias(),5));

        // pos is captured at bind time, so the click reports the position from this holder's
        // latest bind.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(MatchDragAdapter.this, v, pos);
                }
            }
        });

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // In edit mode the long press is neither reported nor consumed. Outside it, the
                // listener gets the holder and position, and the event is consumed.
                if (isEditMode) return false;
                if (dragAdapterListener != null) {
                    dragAdapterListener.onLongPress(helper, pos);
                }
                return true;
            }
        });

        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isEditMode) {
                    switch (MotionEventCompat.getActionMasked(motionEvent)) {
                        case MotionEvent.ACTION_DOWN:
                            startTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A move more than 100 ms after the down reports onPress, and so does
                            // every later move. With a down at t=1000 and moves at 1050 and 1150,
                            // only the 1150 move fires.
                            if (System.currentTimeMillis() - startTime > 100) {
                                if (dragAdapterListener != null) {
                                    dragAdapterListener.onPress(helper, pos);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            startTime = 0L;
                            break;
                    }
                }
                // Always returns false, so clicks and long clicks still reach the view after this
                // listener runs.
                return false;
            }
        });

        // Stops any shake left from an earlier bind; the attach listener below restarts it only in
        // edit mode.
        helper.itemView.clearAnimation();

        helper.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v != null) {
                    if (isEditMode) {
                        v.startAnimation(shakeAnimation());

                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

    }


    // 摇动动画
    public static Animation shakeAnimation() {
        // Rocks from -2 to +2 degrees about the view centre, 150 ms per sweep. It reverses forever
        // until clearAnimation is called.
        RotateAnimation rotateAnimation = new RotateAnimation(
                -SHAKE_RANGE,
                SHAKE_RANGE,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(SHAKE_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        return rotateAnimation;
    }

    /**
     * Rebinds only when there is data, because that is how rows pick up icon visibility and the
     * shake; with an empty list only the flag changes.
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        if (getData() != null && !getData().isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }


    /**
     * Takes the item out at fromPosition and inserts it at toPosition. For example, [A,B,C] moved
     * 0 to 2 becomes [B,C,A]. Exceptions are printed, not thrown.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            List<MatchLib> datas = getData();
            MatchLib matchLib = datas.get(fromPosition);
            datas.remove(fromPosition);
            datas.add(toPosition, matchLib);
            notifyItemMoved(fromPosition, toPosition);
            // Rebinds both end rows so the pos values captured by their listeners match their new
            // places.
            notifyItemChanged(fromPosition, false);
            notifyItemChanged(toPosition, false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sweep time in milliseconds and rotation amplitude in degrees, both used by shakeAnimation.
     */
    private static final int SHAKE_DURATION = 150;
    private static final float SHAKE_RANGE = 2;
}
