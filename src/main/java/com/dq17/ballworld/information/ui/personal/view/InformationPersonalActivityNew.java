/*
 * Opens a user's space by passing the user id and tab on to NavigateToDetailUtil, with no logic of
 * its own.
 */
package com.dq17.ballworld.information.ui.personal.view;

import android.content.Context;

import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;

/**
 * A user's personal space; served by the user homepage (/USER/PersonalHomepageActivity).
 */
public class InformationPersonalActivityNew {
    /** type: the tab to open (0 default, 1 posts, 3 material, 4 anchor). */
    public static void startActivity(Context context, String userId, int type) {
        // type is passed through unchanged, so the tab numbering is whatever navigateToUserSpace
        // accepts.
        NavigateToDetailUtil.navigateToUserSpace(context, userId, type);
    }
}
