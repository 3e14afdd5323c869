// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): hands definition changes to its observers.
package com.dueeeke.videoplayer.observable;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoObservable {
    private final CopyOnWriteArrayList<VideoObserver> mObservers = new CopyOnWriteArrayList<>();

    public void register(VideoObserver o) {
        mObservers.addIfAbsent(o);
    }

    public void onDefinitionChange(String definition) {
        for (VideoObserver o : mObservers) o.onDefinitionChange(definition);
    }
}
