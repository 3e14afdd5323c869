/*
 * Centred, full-width dialog that lists invite entries in a RecyclerView and has detail, share and
 * close buttons. The data list is created once and given to the adapter in initView, so
 * setInviteData changes the same list the adapter shows. Item-child, detail and share clicks are
 * forwarded to listeners that are looked up at click time, while the close icon dismisses the
 * dialog directly. Data can be set before show(): the adapter is null until onCreate and picks up
 * the already-filled list when it is created.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.ui.adapter.LiveActivitiesInviteAdapter;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesInviteDialog extends Dialog {

    /**
     * This is the adapter's backing list, shared by reference, so it must be updated in place.
     */
    private List<LiveActivitiesInvite> data = new ArrayList<>();

    private OnItemChildClickListener onItemChildClickListener;

    private OnDetailClickListener onDetailClickListener;

    private OnShareClickListener onShareClickListener;

    private LiveActivitiesInviteAdapter adapter;

    public LiveActivitiesInviteDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_activities_invite);

        // Exceptions during setup are printed and swallowed, leaving the adapter null if initView
        // did not get that far.
        try {
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp;
            lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        TextView tvDetail = findViewById(R.id.tvDetail);
        // The fake-bold paint flag draws the label bold without a bold typeface.
        tvDetail.getPaint().setFakeBoldText(true);

        TextView tvShare = findViewById(R.id.tvShare);
        tvShare.getPaint().setFakeBoldText(true);

        adapter = new LiveActivitiesInviteAdapter(data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        // Forwards the adapter's child-view clicks unchanged, including the position, so the
        // caller can index its own copy of the entries.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(adapter, view, position);
                }
            }
        });

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailClickListener != null) {
                    onDetailClickListener.onClick();
                }
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onClick();
                }
            }
        });

        // Unlike the other buttons, the close icon needs no listener and dismisses the dialog
        // itself.
        findViewById(R.id.ivCancel).setOnClickListener(v -> dismiss());
    }

    /**
     * A non-empty list replaces the current entries, while null or an empty list keeps the
     * previous ones. For example, after setting [a, b], a later call with [] still shows [a, b].
     * Either way the adapter is notified if it already exists.
     */
    public void setInviteData(List<LiveActivitiesInvite> data) {
        try {
            if (data != null && !data.isEmpty()) {
                if (this.data == null) {
                    this.data = new ArrayList<>();
                } else {
                    this.data.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                this.data.addAll(data);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnDetailClickListener {
        void onClick();
    }

    public interface OnShareClickListener {
        void onClick();
    }
}
