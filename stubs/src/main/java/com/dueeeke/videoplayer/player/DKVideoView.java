// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): the player view the app places; see VideoView.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class DKVideoView<P> extends VideoView {
    public DKVideoView(Context context) {
        super(context);
    }

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
