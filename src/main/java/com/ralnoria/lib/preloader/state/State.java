package com.ralnoria.lib.preloader.state;

import com.ralnoria.lib.preloader.listener.DataListener;

/**
 * 状态接口，定义状态在各个预生命周期方法中的行为
 * 
 *
 */
public interface State {

	/**
	 * 返回当前状态值
	 * 
	 * @return
	 */
	public String name();

	/**
	 * 启动数据流
	 * 
	 * @return
	 */
	public boolean startLoad();

	/**
	 * 刷新数据流
	 * 
	 * @return
	 */
	public boolean refresh();

	/**
	 * 数据流结束
	 * 
	 * @return
	 */
	public boolean dataLoadFinished();

	/**
	 * 监听预加载的数据
	 * 
	 * @return
	 */
	public boolean listenData();

	/**
	 * 监听预加载的数据
	 * 
	 * @return
	 */
	public boolean listenData(DataListener listener);

	/**
	 * 停止监听
	 * 
	 * @return
	 */
	public boolean removeListener(DataListener listener);


	/**
	 * 注销
	 * 
	 * @return
	 */
	public boolean destroy();
}
