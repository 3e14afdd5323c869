/*
 * Bottom sheet dialog that lists the anchors of one match and passes row taps to the listener
 * given at construction. show(MatchInfo) stores the match and its anchor list in fields. On the
 * first show() the dialog runs onCreate, which sizes the window and calls initView to build the
 * adapter from those fields. Later calls refresh the existing adapter instead, and subclasses
 * override initView while reusing the stored fields.
 */
package com.dq17.ballworld.main.anchor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSelectAdapter;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorSelectDialog extends Dialog{

    private Context context;
    private AnchorSelectAdapter adapter;
    private TextView tvCancel;
    /**
     * Protected so subclasses can attach it to their own adapter; when it is null, rows get no
     * click handler.
     */
    protected BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    protected List<AnchorInfo2> list;
    protected MatchInfo temMatchInfo;

    public AnchorSelectDialog(Context context, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window is pinned to the bottom at full width with a transparent background and the
        // bottom animation; any exception here, including one from initView, is printed and
        // swallowed.
        setContentView(R.layout.dialog_anchor_select_layout);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            int dW = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = dW;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void initView() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if(list == null){
            list = new ArrayList<>();
        }
        // With no match stored yet, the status passed is an empty string.
        adapter = new AnchorSelectAdapter(list,(temMatchInfo!=null)?temMatchInfo.getStatus():"");
        mRecyclerView.setAdapter(adapter);
        if(mOnItemClickListener != null){
            adapter.setOnItemClickListener(mOnItemClickListener);
        }
    }


    @Override
    public void show() {
        super.show();
    }

    public void show(MatchInfo matchInfo){
        if(matchInfo == null)
            return;
        // A match without anchors yields an empty list, so the adapter is never given null.
        if(matchInfo.getAnchors() == null) {
            list = new ArrayList<>();
        }else {
            list = matchInfo.getAnchors();
        }
        this.temMatchInfo = matchInfo;
        // The adapter is null until the first show() has created the dialog; in that case initView
        // reads list and temMatchInfo instead.
        if(adapter != null) {
            adapter.setStatus(matchInfo.getStatus());
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
        this.show();
    }

    public MatchInfo getTemMatchInfo() {
        return temMatchInfo;
    }
}
