// Stands in for SoundPlayer of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a stand-in:
// plays the voice prompts through MediaPlayer when the device has audio, and stays silent where it cannot (a
// failed start is only logged).
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.media.MediaPlayer;

import com.alibaba.security.biometrics.util.LogUtil;

public class SoundPlayer {
    private final Context context;
    private MediaPlayer player;
    private boolean muted;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (muted) {
            stop();
        }
    }

    public void play(int rawId) {
        stop();
        try {
            player = MediaPlayer.create(context, rawId);
            if (player != null) {
                player.start();
            }
        } catch (RuntimeException e) {
            LogUtil.e(e);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
