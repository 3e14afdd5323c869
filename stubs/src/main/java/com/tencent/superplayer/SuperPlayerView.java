// Stand-in for the app's "SuperPlayerView" (com.tencent.superplayer), a DKPlayer-style player view
// that plays nothing; see com.dueeeke.videoplayer.player.VideoView.
package com.tencent.superplayer;

import android.content.Context;

import com.dueeeke.videoplayer.player.DKVideoView;

public class SuperPlayerView extends DKVideoView<Object> {
    public SuperPlayerView(Context context) {
        super(context);
    }
}
