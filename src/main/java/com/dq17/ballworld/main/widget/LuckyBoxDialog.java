/*
 * Shows lucky boxes in a four-column grid, in a full-width, undimmed dialog anchored to the bottom
 * of the screen, and binds the boxes with LuckyBoxAdapter. The box list and the click listener can
 * be supplied before or after onCreate. Before, they are held in fields and picked up by initView;
 * after, they are pushed straight to the adapter. update(int) refreshes one cell's countdown text
 * in place without rebinding it.
 */
package com.dq17.ballworld.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBox;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class LuckyBoxDialog extends Dialog {
    /**
     * Holds the activity passed in, which initView uses to build the grid layout manager.
     */
    private Context context;
    private RecyclerView rvShareItem;
    /**
     * Holds the listener until the adapter exists, so it can be set before the dialog is first
     * shown.
     */
    private BaseQuickAdapter.OnItemClickListener listener;
    /**
     * Holds data passed in before onCreate; once the adapter exists, new data goes to the adapter
     * instead.
     */
    private List<LuckyBox> list;

    /**
     * This is null until onCreate runs initView, and the update and listener methods branch on it.
     */
    private LuckyBoxAdapter adapter;

    public LuckyBoxDialog(Activity activityContext) {
        super(activityContext, R.style.common_dialog);
        this.context = activityContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_box);

        // If any step here throws, initView is skipped and the adapter stays null, so later update
        // calls only store the list.
        try {
            setCanceledOnTouchOutside(true);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0.0f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.dialog_bottom);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        rvShareItem = findViewById(R.id.rv_share_item_info);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rvShareItem.setLayoutManager(manager);
        // The adapter always receives a non-null list, even when show(list) was never called.
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter = new LuckyBoxAdapter(list);
        if (listener != null) {
            adapter.setOnItemClickListener(listener);
        }
        rvShareItem.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        // Any exception thrown while dismissing is printed instead of propagated.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(List<LuckyBox> list) {
        // The list is updated first, so on the first show it is stored in the field before
        // onCreate builds the adapter from it.
        update(list);
        show();
    }

    public void update(List<LuckyBox> list) {
        try {
            // A null list becomes an empty list, so the adapter is cleared rather than handed
            // null.
            if (list == null) {
                list = new ArrayList<>();
            }
            if (adapter == null) {
                this.list = list;
            } else {
                adapter.setNewData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the label text of the cell at this position changes; colours and image stay as they
     * were last bound. getViewByPosition returns null for a cell that is not laid out, which makes
     * the call a no-op. An out-of-range position throws inside the try and is only printed.
     */
    public void update(int position) {
        try {
            if (adapter != null) {
                View view = adapter.getViewByPosition(rvShareItem, position, R.id.tv_box);
                if (view != null) {
                    TextView tvBox = (TextView) view;
                    tvBox.setText(DateUtil.millisToDate(StringParser.toLong(adapter.getData().get(position).getOpenTime()), "mm:ss"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called before or after onCreate. If the adapter does not exist yet, initView attaches
     * the stored listener later.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }
}
