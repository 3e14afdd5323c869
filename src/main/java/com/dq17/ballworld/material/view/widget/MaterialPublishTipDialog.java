/*
 * Shows a toast-style dialog whose only content is the publish-tip string resource, passed with
 * the context to the MaterialToastDialog constructor.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;

import com.dq17.ballworld.material.view.ui.dialog.MaterialToastDialog;
import com.yb.ballworld.information.R;

/**
 * How publishing works, shown once when an expert first turns on match selection.
 */
public class MaterialPublishTipDialog extends MaterialToastDialog {
    public MaterialPublishTipDialog(Context context) {
        super(context, context.getString(R.string.mtl_publish_tip_content));
    }
}
