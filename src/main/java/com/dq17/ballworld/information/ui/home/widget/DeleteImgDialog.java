/*
 * A message-only ComInfoDialog with no title. Its nested listener adds nothing to the parent's, so
 * any ComInfoDialog listener fits.
 */
package com.dq17.ballworld.information.ui.home.widget;

import android.content.Context;

/**
 * Confirm dialog of deleting a comment or picture.
 */
public class DeleteImgDialog extends ComInfoDialog {
    public interface SureOrCancelListener extends ComInfoDialog.SureOrCancelListener {
    }

    public DeleteImgDialog(Context context, String content) {
        super(context, content);
    }
}
