/*
 * Immutable snapshot of one read of a tracked download; ProgressManager builds a new one on every
 * read.
 */
package com.yb.ballworld.common.glide.progress;

/**
 * Progress of one download: bytes read so far, of the total, and since the last report.
 */
public class ProgressInfo {
    private final long currentBytes;
    private final long contentLength;
    /**
     * Bytes of this one read; this is -1 on the final read that reports the end of the stream.
     */
    private final long eachBytes;
    private final boolean finish;

    public ProgressInfo(long currentBytes, long contentLength, long eachBytes, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.eachBytes = eachBytes;
        this.finish = finish;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getEachBytes() {
        return eachBytes;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * An unknown or zero length gives 100 once finished and 0 before that. Otherwise it uses
     * truncating division, e.g. 2047 of 2048 gives 99.
     */
    public int getPercent() {
        if (contentLength <= 0) return finish ? 100 : 0;
        return (int) (currentBytes * 100 / contentLength);
    }
}
