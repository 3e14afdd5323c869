/*
 * Wraps a loaded value with a status code, a message and a free extension object, so loaders can
 * report success, failure or timeout through one type. The three static factories set the code and
 * leave the other fields at their defaults. isSucceed looks only at the code, so neither data nor
 * msg is checked.
 */
package com.ralnoria.lib.preloader.entity;

/**
 * 预请求返回值
 * 
 *
 * @param <T>
 */
public class PreloaderResult<T> {
	/** 载入成功 */
	public static final int LOAD_SUCCESS = 0;
	/** 载入失败 */
	public static final int LOAD_ERROR = -1;
	/** 载入超时 */
	public static final int LOAD_TIMEOUT = -2;

	/** 业务数据 */
	private T data;
	/** 载入结果码 */
	private int code;
	/** 载入信息，例如失败时的失败提示 */
	private String msg;
	/** 扩展对象，方便外部扩展需求 */
	private Object extObj;

	/**
	 * 载入失败实例构造器
	 * 
	 * <ul>
	 * <li>初始化了PreloaderResult的code为PreloaderResult.LOAD_ERROR</li>
	 * <li>初始化了PreloaderResult的msg为""</li>
	 * </ul>
	 * 
	 * @return 初始化以后的对象
	 */
	public static PreloaderResult buildErrorObj() {
		// Built raw so it can be assigned to any PreloaderResult<T>; the loaders cast it to their
		// own type, and data stays null.
		PreloaderResult result = new PreloaderResult();
		result.code = PreloaderResult.LOAD_ERROR;
		result.msg = "";

		return result;
	}

	/**
	 * 载入成功实例构造器
	 * 
	 * <ul>
	 * <li>初始化了PreloaderResult的data为指定对象</li>
	 * <li>初始化了PreloaderResult的code为PreloaderResult.LOAD_SUCCESS</li>
	 * <li>此处msg的值为null</li>
	 * </ul>
	 * 
	 * @return 初始化以后的对象
	 */
	public static <T> PreloaderResult<T> buildSucceedObj(T t) {
		PreloaderResult result = new PreloaderResult();
		result.code = PreloaderResult.LOAD_SUCCESS;
		result.data = t;

		return result;
	}

	/**
	 * 载入超时实例构造器
	 * 
	 * <ul>
	 * <li>初始化了PreloaderResult的code为PreloaderResult.LOAD_TIMEOUT</li>
	 * <li>初始化了PreloaderResult的msg为""</li>
	 * </ul>
	 * 
	 * @return 初始化以后的对象
	 */
	public static PreloaderResult buildTimeoutObj() {
		PreloaderResult result = new PreloaderResult();
		result.code = PreloaderResult.LOAD_TIMEOUT;
		result.msg = "";

		return result;
	}

	/**
	 * 是否成功
	 * 
	 * @return
	 */
	public boolean isSucceed() {
		// Only LOAD_SUCCESS (0) counts as success; any other value, e.g. LOAD_TIMEOUT (-2) or a
		// code set through setCode, gives false.
		if (PreloaderResult.LOAD_SUCCESS == code) {
			return true;
		} else {
			return false;
		}
	}

	// ------------------------ getter/setter ------------------------

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getExtObj() {
		return extObj;
	}

	public void setExtObj(Object extObj) {
		this.extObj = extObj;
	}

	@Override
	public String toString() {
		// Concatenation prints null for unset fields, so a result from buildSucceedObj shows
		// msg='null'.
		return "PreloaderResult{" +
				"data=" + data +
				", code=" + code +
				", msg='" + msg + '\'' +
				", extObj=" + extObj +
				'}';
	}
}
