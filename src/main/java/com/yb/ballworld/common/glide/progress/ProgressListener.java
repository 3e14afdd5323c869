/*
 * ProgressManager calls onError with id 0 after a read fails, then rethrows the failure.
 */
package com.yb.ballworld.common.glide.progress;

/**
 * Download progress of one url, reported on the main thread.
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
