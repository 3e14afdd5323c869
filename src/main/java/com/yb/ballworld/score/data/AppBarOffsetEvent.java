/*
 * Event object carrying a single show flag, fixed at construction.
 */
package com.yb.ballworld.score.data;

public class AppBarOffsetEvent {
    public boolean show;
    public AppBarOffsetEvent(boolean show){
        this.show = show;
    }
}
