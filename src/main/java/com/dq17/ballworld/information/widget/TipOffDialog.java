/*
 * Bottom-anchored list dialog: onCreate sets up the window and the cancel button once. onStart
 * rebuilds the rows from the current list every time the dialog is shown, so calling setDate
 * before show changes what appears. Row taps and cancel are reported to the DialogInterface, but
 * only cancel closes the dialog.
 */
package com.dq17.ballworld.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of report reasons (or actions); a tap reports the row to the DialogInterface.
 */
public class TipOffDialog extends Dialog {
    private List<ReportAuthorReason> list = new ArrayList<>();
    private DialogInterface<ReportAuthorReason> dialogInterface;
    private LinearLayout content;

    public TipOffDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_off);
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        content = findViewById(R.id.llContent);
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            // Closes the dialog before notifying, so onCancel runs after dismissal has started.
            dismiss();
            if (dialogInterface != null) dialogInterface.onCancel();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing first keeps rows from piling up when the dialog is shown again.
        content.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ReportAuthorReason r = list.get(i);
            int pos = i;
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tip_off, content, false);
            tv.setText(r.getReason());
            // A row tap passes the reason and its index but leaves the dialog open; the listener
            // decides whether to dismiss.
            tv.setOnClickListener(v -> {
                if (dialogInterface != null) dialogInterface.onItemClick(r, pos);
            });
            content.addView(tv);
        }
    }

    public void setDate(List<ReportAuthorReason> list) {
        // null becomes an empty list. Otherwise the caller's list is kept as is, and getList
        // returns that same object.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<ReportAuthorReason> getList() {
        return list;
    }

    public void setDialogInterface(DialogInterface<ReportAuthorReason> dialogInterface) {
        this.dialogInterface = dialogInterface;
    }
}
