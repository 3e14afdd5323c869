/*
 * Turns an RxJava Observable into a PreloaderResult by mapping each item through a conversion
 * function and waiting for the single outcome. One overload blocks with no limit and falls back to
 * the error result on null. The other waits through a Future for at most the given milliseconds
 * and maps timeout and other failures to the timeout and error results.
 */
package com.ralnoria.lib.preloader.uitl;

import com.ralnoria.lib.preloader.entity.PreloaderResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * RxJava的转换器
 * 
 *
 */
public class RxPreloaderUtil {

	/**
	 * 对RxJava创建的Observable对象结果进行转换。
	 * 
	 * @param observable 被观察者
	 * @param transFunc 转换器
	 * @return 经过转换之后的PreloaderResult结果
	 */
	public static <T> PreloaderResult<T> transformResult(
			Observable<T> observable,
			Function<? super T, ? extends PreloaderResult<T>> transFunc) {
		// blockingSingle waits on the calling thread; an empty stream, more than one item or an
		// error is thrown to the caller.
		PreloaderResult<T> result = observable.map(transFunc)
				.blockingSingle();
		if (result == null) {
			result = PreloaderResult.buildErrorObj();
		}
		return result;
	}

	/**
	 * 对RxJava创建的Observable对象结果进行转换。
	 * 
	 * @param observable 被观察者
	 * @param transFunc 转换器
	 *  @param timeout 超时时间(ms)
	 * @return 经过转换之后的PreloaderResult结果
	 */
	public static <T> PreloaderResult<T> transformResult(
			Observable<T> observable,
			Function<? super T, ? extends PreloaderResult<T>> transFunc,
			final long timeout) {
		Future<? extends PreloaderResult<T>> future = null;
		try {
			future = observable.map(transFunc).toFuture();
			PreloaderResult<T> result = future.get(timeout, TimeUnit.MILLISECONDS);
			return result;
		} catch (TimeoutException e) {
			e.printStackTrace();
			// 取消执行
			future.cancel(true);
			return PreloaderResult.buildTimeoutObj();
		} catch (Exception e) {
			e.printStackTrace();
			future.cancel(true);
			return PreloaderResult.buildErrorObj();
		}
	}

}
