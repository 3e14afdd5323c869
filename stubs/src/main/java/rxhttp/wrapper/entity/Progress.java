/*
 * Replacement of RxHttp 1.x's rxhttp.wrapper.entity.Progress (the library is not served): one
 * download progress event; the last event of a download carries the result (the file path).
 */
package rxhttp.wrapper.entity;

public class Progress<T> {
    private final int progress;
    private final long totalSize;
    private final T result;

    public Progress(int progress, long totalSize, T result) {
        this.progress = progress;
        this.totalSize = totalSize;
        this.result = result;
    }

    /** 0..100 */
    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public T getResult() {
        return result;
    }

    public boolean isCompleted() {
        return result != null;
    }
}
