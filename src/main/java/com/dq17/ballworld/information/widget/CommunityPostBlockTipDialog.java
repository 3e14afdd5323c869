/*
 * Shows a read-only notice about an existing ban: onCreate puts the four constructor texts into
 * four labels, and the sure button only closes the dialog.
 */
package com.dq17.ballworld.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.yb.ballworld.information.R;

/**
 * Tells an admin the user is already banned: who, since when, for how long and the time left.
 */
public class CommunityPostBlockTipDialog extends Dialog {
    private final CharSequence[] lines;

    public CommunityPostBlockTipDialog(Context context, String nickName, String accountIn, String blockTime, CharSequence leftTime) {
        super(context, R.style.common_dialog);
        lines = new CharSequence[]{nickName, accountIn, blockTime, leftTime};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community_post_block_tip);
        int[] ids = {R.id.tvTitle, R.id.tvAccountIn, R.id.tvBlockTime, R.id.tvLeftTime};
        // The order of ids must match the order of lines in the constructor: title, account, ban
        // time, then time left.
        for (int i = 0; i < ids.length; i++) ((TextView) findViewById(ids[i])).setText(lines[i]);
        findViewById(R.id.tvSure).setOnClickListener(v -> dismiss());
    }
}
