/*
 * Shows a percentage bar and label while a micro video is saved. updateProgress may be called
 * before the dialog is shown.
 */
package com.dq17.ballworld.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yb.ballworld.information.R;

/**
 * Progress of saving a micro video to the gallery.
 */
public class MicroVideoSaveDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView tvProgress;
    private int progress;

    public MicroVideoSaveDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_micro_video_save);
        progressBar = findViewById(R.id.progressBar);
        tvProgress = findViewById(R.id.tvProgress);
        // Replays the last value stored by updateProgress, so progress reported before onCreate is
        // not lost.
        updateProgress(progress);
    }

    /** progress in percent */
    public void updateProgress(int progress) {
        this.progress = progress;
        // Before onCreate the views are null, so the value is only stored; for example,
        // updateProgress(40) followed by show() draws 40%.
        if (progressBar == null) return;
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }
}
