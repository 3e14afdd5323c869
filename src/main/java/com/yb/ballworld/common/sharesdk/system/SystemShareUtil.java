/*
 * Builds an ACTION_SEND intent of plain text, with the title as subject and "title url" as body,
 * and starts it through the system chooser. shareForResultText starts the chooser for a result
 * when the context is an activity and otherwise falls back to shareText.
 */
package com.yb.ballworld.common.sharesdk.system;

import android.content.Context;
import android.content.Intent;

/**
 * The system share sheet.
 */
public class SystemShareUtil {

    /**
     * Opens the system chooser (with the given title) for "title url" as plain text.
     */
    public static void shareText(Context context, String chooserTitle, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(ShareContentType.TEXT);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Null parts are dropped: title "Goal" with a null url gives "Goal ", and a null title
        // with url u gives just u.
        intent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + " ") + (url == null ? "" : url));
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Request code of the chooser started by shareForResultText. */
    public static final int REQUEST_CODE_SHARE = 0x5A5;

    /**
     * Like shareText, but from an Activity the chooser is started for a result (REQUEST_CODE_SHARE),
     * so the caller's onActivityResult runs when the user comes back.
     */
    public static void shareForResultText(Context context, String chooserTitle, String title, String url) {
        // Without an activity there is no onActivityResult to call back, so the plain chooser is
        // used and no result ever arrives.
        if (!(context instanceof android.app.Activity)) {
            shareText(context, chooserTitle, title, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(ShareContentType.TEXT);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The body is built exactly as in shareText, so both paths share the same text.
        intent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + " ") + (url == null ? "" : url));
        ((android.app.Activity) context).startActivityForResult(Intent.createChooser(intent, chooserTitle), REQUEST_CODE_SHARE);
    }
}
