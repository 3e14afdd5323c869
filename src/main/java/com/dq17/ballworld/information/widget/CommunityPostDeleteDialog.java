/*
 * Single-choice option dialog: onCreate inflates one row per SelectData into the options box,
 * keeps exactly one row selected and reports that index to a SureOrCancelListener. Subclasses
 * change the layout through getLayoutId, and that layout must still contain llOptions, tvSure and
 * tvCancel.
 */
package com.dq17.ballworld.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.information.data.SelectData;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * Admin dialog choosing one reason among options (single choice), then sure or cancel with its
 * index.
 */
public class CommunityPostDeleteDialog extends Dialog {
    protected final List<SelectData> options;
    protected int selectPos;
    private SureOrCancelListener listener;

    public interface SureOrCancelListener {
        void cancel(int pos);

        void sure(int pos);
    }

    public CommunityPostDeleteDialog(Context context, List<SelectData> options) {
        super(context, R.style.common_dialog);
        this.options = options;
    }

    protected int getLayoutId() {
        return R.layout.dialog_community_post_delete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        LinearLayout box = findViewById(R.id.llOptions);
        for (int i = 0; i < options.size(); i++) {
            int pos = i;
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_community_select, box, false);
            tv.setText(options.get(i).text);
            tv.setOnClickListener(v -> select(box, pos));
            box.addView(tv);
        }
        // Preselects the first option, so sure reports a valid index whenever options is
        // non-empty. With no options, nothing is marked and selectPos stays 0.
        select(box, 0);
        findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (listener != null) listener.sure(selectPos);
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            // With no listener, cancel falls back to closing the dialog; sure has no such
            // fallback.
            if (listener != null) listener.cancel(selectPos);
            else dismiss();
        });
    }

    /**
     * Keeps the model flags and the row views in step. Rows were added in options order, so child
     * i is option i.
     */
    private void select(LinearLayout box, int pos) {
        selectPos = pos;
        for (int i = 0; i < options.size(); i++) {
            options.get(i).select = i == pos;
            box.getChildAt(i).setSelected(i == pos);
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }
}
