/*
 * Adds no behaviour: it is the baseball language dialog under a tennis name, built with the same
 * context.
 */
package com.dq17.ballworld.score.ui.match.score.widget;

import android.content.Context;

/**
 * Language picker of the tennis settings. The name language is one setting for all sports
 * (MatchHelper.changeAllLanguage), so it is the baseball picker.
 */
public class ScoreTennisBallSetLanguageDialog extends ScoreBaseballSetLanguageDialog {

    public ScoreTennisBallSetLanguageDialog(Context context) {
        super(context);
    }
}
