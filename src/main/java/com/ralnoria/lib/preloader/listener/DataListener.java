package com.ralnoria.lib.preloader.listener;

/**
 * 数据监听器，获取加载完成的数据。
 * 
 *
 * @param <D>
 */
public interface DataListener<D> {

	/**
	 * 当所监听的数据获取完成时，调用此方法
	 * 
	 * @param data
	 *            加载完成的数据
	 */
	public void onDataArrived(D data);

}
