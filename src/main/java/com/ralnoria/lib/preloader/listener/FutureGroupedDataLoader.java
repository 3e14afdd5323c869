/*
 * Waits on a supplied FutureTask the same way as the plain future loader, adding the grouped
 * contract; subclasses supply keyInGroup and call. A timeout gives the timeout result and any
 * other exception from get gives the error result; in both cases the task is cancelled with
 * interruption.
 */
package com.ralnoria.lib.preloader.listener;

import com.ralnoria.lib.preloader.entity.PreloaderResult;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 基于Future形式的分组数据加载器
 * 
 *
 * @param <D>
 */
public abstract class FutureGroupedDataLoader<D extends PreloaderResult>
		implements GroupedDataLoader<D>, Callable<D> {
	/** 如果需要设置超时,需要使用FutureTask包装 */
	private FutureTask<D> futureTask;
	/** 超时时间(ms) */
	private long timeout;

	public FutureGroupedDataLoader(long timeout,FutureTask<D> futureTask) {
		this.futureTask = futureTask;
		this.timeout = timeout;
	}

	@Override
	public D loadData() {
		try {
			return futureTask.get(timeout, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			e.printStackTrace();
			// 取消执行
			futureTask.cancel(true);
			return (D) PreloaderResult.buildTimeoutObj();
		} catch (Exception e) {
			e.printStackTrace();
			futureTask.cancel(true);
			return (D) PreloaderResult.buildErrorObj();
		}
	}

}
