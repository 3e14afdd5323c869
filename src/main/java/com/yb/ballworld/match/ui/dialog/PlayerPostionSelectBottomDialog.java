/*
 * A bottom popup offering "all", five player positions and cancel. The five labels are numbered
 * positions when isDota is true and role names otherwise. Tapping an option passes its index, 0 to
 * 5, to the IndexSelectListener and then dismisses the popup; cancel only dismisses it.
 */
package com.yb.ballworld.match.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.common.widget.xpopup.BottomPopupView;
import com.yb.ballworld.match.R;

public class PlayerPostionSelectBottomDialog  extends BottomPopupView implements View.OnClickListener {

    private IndexSelectListener listener;
    private boolean isDota;
    private View rootView;

    public PlayerPostionSelectBottomDialog(Context context,boolean isDota) {
        super(context);
        this.isDota = isDota;
        initView(rootView);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container){
        View view= inflater.inflate(R.layout.dialog_player_postion_filter, container, false);
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        rootView = view;
    }

    /**
     * The six option views and cancel all share this class's onClick, which tells them apart by
     * view id.
     */
    private  void initView(View view){
        view.findViewById(R.id.tv_all).setOnClickListener(this);
        TextView tv_one =  view.findViewById(R.id.tv_one);
        tv_one.setText(isDota?"一号位":"上单");
        tv_one.setOnClickListener(this);
        TextView tv_two =  view.findViewById(R.id.tv_two);
        tv_two.setText(isDota?"二号位":"打野");
        tv_two.setOnClickListener(this);
        TextView tv_three =  view.findViewById(R.id.tv_three);
        tv_three.setText(isDota?"三号位":"中单");
        tv_three.setOnClickListener(this);
        TextView tv_four =  view.findViewById(R.id.tv_four);
        tv_four.setText(isDota?"四号位":"ADC");
        tv_four.setOnClickListener(this);
        TextView tv_five =  view.findViewById(R.id.tv_five);
        tv_five.setText(isDota?"五号位":"辅助");
        tv_five.setOnClickListener(this);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else {
            // Maps tv_all to 0, tv_one to tv_five to 1 through 5, and any other id to -1. The
            // listener is called without a null check, so setListener must be called before any
            // option is tapped.
            int index =  v.getId() == R.id.tv_all ? 0 :
                    v.getId() == R.id.tv_one ? 1 :
                    v.getId() == R.id.tv_two ? 2:
                     v.getId() == R.id.tv_three ? 3:
                     v.getId() == R.id.tv_four ? 4:
                     v.getId() == R.id.tv_five ? 5:-1;
            listener.onSlect(index);
            dismiss();
        }
    }

    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen index: 0 means all, and 1 to 5 are the positions in label order.
     */
    public interface IndexSelectListener {
        void onSlect(int type);
    }
}
