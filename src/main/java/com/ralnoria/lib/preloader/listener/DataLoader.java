package com.ralnoria.lib.preloader.listener;

/**
 * 数据加载器 该方法是耗时方法，务必在异步进行。
 * 
 *
 * @param <D>
 *            加载完成之后得到的数据类型
 */
public interface DataLoader<D> {

	/**
	 * 加载数据<br>
	 * <br>
	 * <b>该方法是耗时方法，务必在异步进行。</b>
	 * 
	 * @return 加载完成的数据，如果传空，按照失败处理。
	 */
	public D loadData();

}
