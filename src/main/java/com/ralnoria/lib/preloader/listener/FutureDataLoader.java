/*
 * Turns a FutureTask into a DataLoader by waiting up to a timeout in milliseconds for the task's
 * result. loadData only waits, so the task must be run elsewhere. A timeout yields the timeout
 * result and any other exception the error result, both after cancelling the task.
 */
package com.ralnoria.lib.preloader.listener;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 基于Future形式的数据加载器
 * 
 *
 * @param <D>
 */
public class FutureDataLoader<D extends PreloaderResult> implements
		DataLoader<D> {
	/** 如果需要设置超时,需要使用FutureTask包装 */
	private FutureTask<D> futureTask;
	/** 超时时间(ms) */
	private long timeout;

	public FutureDataLoader(long timeout, FutureTask<D> futureTask) {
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
			// cancel(true) interrupts the task if it is still running; on a task that has already
			// finished it does nothing.
			futureTask.cancel(true);
			return (D) PreloaderResult.buildErrorObj();
		}
	}

	public static void test() {
		FutureDataLoader<PreloaderResult<String>> test = new FutureDataLoader<PreloaderResult<String>>(2000L,null);
		Preloader.preload(test);
	}

}
