/*
 * Opens a URL in-app. All start overloads funnel into createIntent, which packs the page settings
 * as extras, and the activity then shows a WebNavFragment2 as its content. Back presses are handed
 * to that fragment.
 */
package com.yb.ballworld.baselib.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yb.ballworld.baselib.base.activity.BaseNavJavaActivity;
import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;

/**
 * In-app browser: hosts a {@link WebNavFragment2}, which draws its own bar, so the activity's own
 * bar stays hidden. The intent extras become the fragment's arguments:
 * KEY_WEB_URL, KEY_WEB_TITLE, KEY_WEB_SHOW_BACK (show the bar with the back icon),
 * KEY_WEB_BACK (back walks the web history first), KEY_WEB_JS_TYPE (the native bridges the page
 * gets, see BaseJsInterfaceProvider) and KEY_WEB_RIGHT_TEXT (text at the right of the bar, closes
 * the page).
 */
public class WebActivity extends BaseNavJavaActivity {

    /**
     * Sets KEY_WEB_BACK to true and adds no right-hand text.
     */
    public static void start(Context context, String url, String title, boolean showBack, int jsType) {
        context.startActivity(createIntent(context, url, title, showBack, true, jsType, null));
    }

    /**
     * Same as the first overload, except that the caller chooses the KEY_WEB_BACK value.
     */
    public static void start(Context context, String url, String title, boolean showBack, boolean canBack, int jsType) {
        context.startActivity(createIntent(context, url, title, showBack, canBack, jsType, null));
    }

    /**
     * Sets KEY_WEB_BACK to true and adds rightText as KEY_WEB_RIGHT_TEXT when it is non-null.
     */
    public static void start(Context context, String url, String title, boolean showBack, int jsType, String rightText) {
        context.startActivity(createIntent(context, url, title, showBack, true, jsType, rightText));
    }

    private static Intent createIntent(Context context, String url, String title, boolean showBack,
                                       boolean canBack, int jsType, String rightText) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY_WEB_URL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_SHOW_BACK", showBack);
        // For example, jsType 3 yields the array {JS_TYPE_ALL, 3}, so the page always receives two
        // entries.
        intent.putExtra("KEY_WEB_BACK", canBack);
        // every page gets the app's global bridge (JS_TYPE_ALL), plus the one jsType names
        intent.putExtra("KEY_WEB_JS_TYPE", new int[]{BaseJsInterfaceProvider.JS_TYPE_ALL, jsType});
        // A null rightText leaves the extra out entirely rather than storing null, so the reader
        // sees it as absent.
        if (rightText != null) {
            intent.putExtra("KEY_WEB_RIGHT_TEXT", rightText);
        }
        // Starting an activity from a non-Activity context, such as the application context or a
        // service, requires FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected boolean isShowToolBar() {
        // Kept hidden because WebNavFragment2 draws its own bar; showing this one as well would
        // stack two bars.
        return false;
    }

    @Override
    protected Fragment getContentFragment() {
        return new WebNavFragment2();
    }

    @Override
    public void onBackPressed() {
        // Any other content fragment falls back to the superclass back handling.
        if (fragment instanceof BaseWebFragment) {
            // goes back in the page history when allowed, otherwise closes the page
            ((BaseWebFragment) fragment).back();
        } else {
            super.onBackPressed();
        }
    }
}
