/*
 * A tappable sort indicator whose icon cycles through unselected, down and up states. Each tap on
 * the view advances currentState through setState, which swaps the icon and reports down or up to
 * the listener. External click listeners are ignored, so the only way to change the state is a tap
 * or a direct setState call.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yb.ballworld.baselib.R;

public class MatchLibSortView extends FrameLayout {

    private ImageView iv;
    private int currentState = STATE_UNSELECTED;
    public static final int STATE_UNSELECTED = 0;
    public static final int STATE_DOWN = 1;
    public static final int STATE_UP = 2;

    private OnSortStateChangedListener stateChangedListener;


    public MatchLibSortView(Context context) {
        super(context);
        init();
    }

    public MatchLibSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchLibSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_lib_sort_layout,this,true);
        iv = findViewById(R.id.iv);

        // The internal cycle is registered through super, because this class overrides
        // setOnClickListener to do nothing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap goes to down; after that, taps alternate between down and up and
                // never return to unselected.
                if (currentState == STATE_UNSELECTED){
                    setState(STATE_DOWN);
                }else if (currentState == STATE_DOWN){
                    setState(STATE_UP);
                }else if (currentState == STATE_UP){
                    setState(STATE_DOWN);
                }
            }
        });
    }

    /**
     * Values other than the three constants are ignored and leave the state unchanged.
     */
    public void setState(int state){
        // Resetting to unselected changes the icon without notifying the listener, so callers can
        // clear the view quietly.
        if (state == STATE_UNSELECTED){
            currentState = state;
            iv.setBackgroundResource(R.drawable.icon_shangxia_1);
        }else if (state == STATE_DOWN){
            currentState = state;
            iv.setBackgroundResource(R.drawable.icon_shangxia_3);
            if (stateChangedListener != null){
                stateChangedListener.onChanged(currentState);
            }
        }else if (state == STATE_UP){
            currentState = state;
            iv.setBackgroundResource(R.drawable.icon_shangxia_2);
            if (stateChangedListener != null){
                stateChangedListener.onChanged(currentState);
            }
        }
    }

    public int getCurrentState(){
        return currentState;
    }

    /**
     * Deliberately empty so that outside code cannot replace the tap cycle registered in init.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {

    }

    public void setStateChangedListener(OnSortStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    public interface OnSortStateChangedListener{
        void onChanged(int state);
    }
}
