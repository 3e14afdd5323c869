// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): listener of a player's definition changes.
package com.dueeeke.videoplayer.observable;

public abstract class VideoObserver {
    public abstract void onDefinitionChange(String definition);
}
