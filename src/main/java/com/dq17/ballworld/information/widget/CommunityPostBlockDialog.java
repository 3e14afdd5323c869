/*
 * Reuses the single-choice option dialog with its own layout to pick a ban length, with
 * "@nickName" as the title. The constructor routes the parent's sure and cancel callbacks to a
 * ClickListener, and the history button reports the currently selected index as well.
 */
package com.dq17.ballworld.information.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dq17.ballworld.information.data.SelectData;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * Admin dialog banning a post's author for a chosen length; history opens the ban history.
 */
public class CommunityPostBlockDialog extends CommunityPostDeleteDialog {
    private final String nickName;
    private ClickListener clickListener;

    public interface ClickListener {
        void cancel(int pos);

        void sure(int pos);

        void history(int pos);
    }

    public CommunityPostBlockDialog(Context context, List<SelectData> options, String nickName) {
        super(context, options);
        this.nickName = nickName;
        // Registers itself as the parent's listener, so a later setSureOrCancelListener call
        // replaces this routing. Without a ClickListener, cancel closes the dialog and sure does
        // nothing.
        setSureOrCancelListener(new SureOrCancelListener() {
            @Override
            public void cancel(int pos) {
                if (clickListener != null) clickListener.cancel(pos);
                else dismiss();
            }

            @Override
            public void sure(int pos) {
                if (clickListener != null) clickListener.sure(pos);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_community_post_block;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvTitle)).setText("@" + nickName);
        findViewById(R.id.tvHistory).setOnClickListener(v -> {
            // The parent's select keeps selectPos up to date, so this is the option highlighted
            // when history is tapped.
            if (clickListener != null) clickListener.history(selectPos);
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
