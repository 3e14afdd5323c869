package com.yb.ballworld.common.callback;

import rxhttp.wrapper.entity.Progress;

/**
 * Describe:下载文件回调
 */
public interface DownloadCallback<T> {
    /**
     * On success.
     * Describe: 成功返回
     */
    void onSuccess(T data);

    /**
     * On failed.
     * Describe: 错误返回
     */
    void onFailed(int errCode, String errMsg);

    /**
     * Called during a download to report progress, separately from the final onSuccess or onFailed
     * result.
     */
    void onProgress(Progress progress);

}
