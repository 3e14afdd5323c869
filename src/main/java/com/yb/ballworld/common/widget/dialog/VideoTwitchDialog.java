/*
 * Lets the user pick one stream definition from a list under a title. The setters only store the
 * title, items, checked position and listener. onCreate then builds the view and hands these to a
 * VideoTwitchAdapter, so they must be set before the dialog is first shown. A tap dismisses the
 * dialog first and then reports the tapped position.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice of a Twitch stream definition: a title and the definitions, the current one checked;
 * a choice closes the dialog and goes to the listener.
 */
public class VideoTwitchDialog extends Dialog {
    /**
     * The dialog's own copy of the items. setData replaces it, and null leaves it empty.
     */
    private final List<String> data = new ArrayList<>();
    /**
     * -1 means no item is checked. The value reaches the adapter unchanged.
     */
    private int selectedPst = -1;
    private String title;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VideoTwitchDialog(Activity activity) {
        super(activity);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) data.addAll(list);
    }

    public void setSelectedPst(int position) {
        selectedPst = position;
    }

    public void setItemOnclickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16dp in pixels, used on all four sides of the title.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        VideoTwitchAdapter adapter = new VideoTwitchAdapter(data);
        adapter.setSelectedPst(selectedPst);
        // The adapter's item listener supplies the position; its first two arguments are not used
        // here.
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            if (listener != null) listener.onItemClick(position);
        });
        list.setAdapter(adapter);
        root.addView(list);
        setContentView(root);
    }
}
