/*
 * A ComInfoDialog given both a title and a message. A null or empty title still hides the title
 * row, and its listener type only extends the parent's.
 */
package com.dq17.ballworld.information.ui.home.widget;

import android.content.Context;

/**
 * Confirm dialog of deleting a micro video, with a title.
 */
public class DeleteMicroVideoDialog extends ComInfoDialog {
    public interface SureOrCancelListener extends ComInfoDialog.SureOrCancelListener {
    }

    public DeleteMicroVideoDialog(Context context, String title, String content) {
        super(context, title, content);
    }
}
