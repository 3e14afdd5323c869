package com.ralnoria.lib.preloader.listener;

/**
 * 分组数据加载器 该加载器存在分组一致性。<br>
 * 应用场景，分组加载一系列数据提升用户体验，在获取数据时选择此接口进行加载，期望有高内聚性。
 * 
 *
 * @param <D>
 */
public interface GroupedDataLoader<D> extends DataLoader<D> {

	/**
	 * 所在组的标识,在获取预加载数据考虑在获取数据的高内聚性而使用。<br>
	 * <br>
	 * 覆盖该方法，返回一个所在组的标识字符串。
	 * 
	 * @return
	 */
	public String keyInGroup();
}
