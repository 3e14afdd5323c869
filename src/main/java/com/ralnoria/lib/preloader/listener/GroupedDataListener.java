package com.ralnoria.lib.preloader.listener;

/**
 * 分组数据监听器，获取加载完成的数据。
 * 
 *
 * @param <D>
 */
public interface GroupedDataListener<D> extends DataListener<D> {

	/**
	 * 所在组的标识,在获取预加载数据考虑在获取数据的高内聚性而使用。<br>
	 * <br>
	 * 覆盖该方法，返回一个所在组的标识字符串。
	 * 
	 * @return
	 */
	public String keyInGroup();

}
