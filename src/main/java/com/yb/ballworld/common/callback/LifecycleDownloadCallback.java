package com.yb.ballworld.common.callback;

import androidx.lifecycle.LifecycleOwner;

import rxhttp.wrapper.entity.Progress;

/**
 * The type Lifecycle download callback.
 * Describe:  下载时的回调，绑定生命周期持有者
 */
public abstract class LifecycleDownloadCallback<T> extends LifecycleCallback<T> {
    /**
     * Instantiates a new Lifecycle download callback.
     *
     * @param owner the owner
     */
    public LifecycleDownloadCallback(LifecycleOwner owner) {
        // The owner is stored by LifecycleCallback; this class only adds the progress hook.
        super(owner);
    }

    /**
     * Progress.
     * Describe:下载进度
     *
     * @param progress the progress
     */
    public abstract void progress(Progress progress);
}
