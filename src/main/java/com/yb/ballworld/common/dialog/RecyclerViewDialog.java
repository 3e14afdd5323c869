/*
 * Bottom-anchored, full-width dialog that lists strings in a vertical RecyclerView, with a cancel
 * text below. The list comes from the constructor or setList, and onCreate positions the window,
 * builds the adapter over the current list and wires the clicks. A tapped row flashes a highlight
 * colour, and 200 ms later its text and position go to the DialogInterface. Cancel reports
 * onCancel and dismisses, while a row tap leaves the dialog open.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewDialog extends Dialog {

    private Context context;

    private TextView tvCancel;

    /**
     * Starts empty, so the adapter gets a list even when no constructor list or setList call
     * supplied one.
     */
    private List<String> list = new ArrayList<>();

    private DialogInterface<String> dialogInterface;
    private MyAdapter adapter;

    public RecyclerViewDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    public RecyclerViewDialog(Context context, List<String> list) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.list = list;
    }

    /**
     * The adapter exists only after onCreate; before that the list is kept and used when the
     * adapter is created. Afterwards the adapter is given the new list object to display.
     */
    public void setList(List<String> list) {
        this.list = list;
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recycler_view_layout);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initView();

    }

    private void initView(){
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.rv_share_item_info);
        tvCancel = (TextView) findViewById(R.id.tv_cancel_info_share);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(list);
        recycleView.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent(){
        // MyAdapter's row handler fetches this listener and calls it after its highlight delay.
        // The item text is read back from the adapter at the reported position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (dialogInterface != null) {
                dialogInterface.onItemClick((String) adapter.getItem(position), position);
            }
        });

        tvCancel.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.onCancel();
            }
            // Cancel always dismisses, after onCancel; a row tap never does, so the caller decides
            // whether to close.
            dismiss();
        });
    }

    /**
     * txtColor is a colour resource id, not a colour value. Before onCreate, tvCancel is null and
     * nothing happens; a failed lookup, such as an unknown id, is swallowed and the old colour
     * stays.
     */
    public void setTvCancelColor(int txtColor){
        if (tvCancel != null){
            try {
                tvCancel.setTextColor(ContextCompat.getColor(context, txtColor));
            } catch (Exception ignored) {
            }
        }

    }

    public void setDialogInterface(DialogInterface<String> dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    /**
     * Returns the stored list object itself, the same one handed to the adapter.
     */
    public List<String> getList() {
        return list;
    }

    static class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_tip_off_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, int position) {
            TextView tv = helper.getView(R.id.tv_reason);
            tv.setText(item);
            Resources resources = tv.getResources();
            // Each bind sets the normal colour, so a reused row view starts without the highlight.
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF333333));
            tv.setOnClickListener((View.OnClickListener) view -> {
                // The adapter's listener is looked up at tap time; with none set, the tap does
                // nothing, not even the highlight. The position passed on is the one captured when
                // this row was bound.
                OnItemClickListener listener = getOnItemClickListener();
                if (listener != null) {
                    // 点击时短暂高亮，延迟后恢复颜色再回调
                    tv.setTextColor(resources.getColor(R.color.color_ffff6b00));
                    tv.postDelayed(() -> {
                        tv.setTextColor(resources.getColor(R.color.color_ff333333));
                        listener.onItemClick(this,view,position);
                    },200);
                }
            });
        }
    }
}
