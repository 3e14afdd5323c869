// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): keeps player views by tag.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;

public class DKVideoViewManager {
    private static final DKVideoViewManager sInstance = new DKVideoViewManager();
    private final HashMap<String, VideoView> mViews = new HashMap<>();

    public static DKVideoViewManager instance() {
        return sInstance;
    }

    public void add(VideoView view, String tag) {
        mViews.put(tag, view);
    }
}
