/*
 * Value holder that pairs an arbitrary payload with a time and a host flag for the pop-up
 * animations; the two-argument constructor leaves isHost false, and toString prints all three
 * fields.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.anima;

public class PopAnimationBean {
    public Object data;
    public long time;
    public boolean isHost = false;
    public PopAnimationBean() {
    }

    public PopAnimationBean(Object data, long time, boolean isHost) {
        this.data = data;
        this.time = time;
        this.isHost = isHost;
    }

    public PopAnimationBean(Object data, long time) {
        this.data = data;
        this.time = time;
    }

    @Override
    public String toString() {
        return "PopAnimationBean{" +
                "data=" + data +
                ", time=" + time +
                ", isHost=" + isHost +
                '}';
    }
}
