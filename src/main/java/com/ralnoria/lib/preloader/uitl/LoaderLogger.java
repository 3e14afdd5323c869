package com.ralnoria.lib.preloader.uitl;

import android.util.Log;

/**
 * Log日志统一记录
 * 
 * <ul>
 * <li>该处独立封装是为了统一打印</li>
 * <li>是否打印采用全局开关，统一控制</li>
 * <li>出去Android环境之时，替换内部Log打印即可</li>
 * <ul>
 * 
 *
 */
public class LoaderLogger {

	/** 是否显示日志信息 */
	private static boolean isShowLog = true;

	/**
	 * 设置日志开关
	 * 
	 * @param isShow
	 */
	public static void showLog(boolean isShow) {
		// The switch is a plain static field, not volatile, so a change made on one thread may not
		// be seen at once by others.
		isShowLog = isShow;
		// This confirmation line goes straight to Log and ignores the switch, so it prints even
		// when logging is being turned off.
		Log.i(LoaderLogger.getDefaultTag(), "showLog="+isShowLog);
	}

	/**
	 * Debug类型日志打印
	 * 
	 * @param msg
	 */
	public static void debug(String msg) {
		LoaderLogger.debug(LoaderLogger.getDefaultTag(), msg);
	}

	/**
	 * Debug类型日志打印
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void debug(String tag, String msg) {
		if (isShowLog) {
			// Null tag or msg are replaced by "" before reaching Log, so callers may pass null.
			Log.d((tag == null) ? "" : tag, (msg == null) ? "" : msg);
		}
	}

	/**
	 * Info类型日志打印
	 * 
	 * @param msg
	 */
	public static void info(String msg) {
		LoaderLogger.info(LoaderLogger.getDefaultTag(), msg);
	}

	/**
	 * Info类型日志打印
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void info(String tag, String msg) {
		if (isShowLog) {
			Log.i((tag == null) ? "" : tag, (msg == null) ? "" : msg);
		}
	}

	/**
	 * Warning类型日志打印
	 * 
	 * @param msg
	 */
	public static void warning(String msg) {
		LoaderLogger.warning(LoaderLogger.getDefaultTag(), msg);
	}

	/**
	 * Warning类型日志打印
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void warning(String tag, String msg) {
		if (isShowLog) {
			Log.w((tag == null) ? "" : tag, (msg == null) ? "" : msg);
		}
	}

	/**
	 * Error类型日志打印
	 * 
	 * @param msg
	 */
	public static void error(String msg) {
		LoaderLogger.error(LoaderLogger.getDefaultTag(), msg);
	}

	/**
	 * Error类型日志打印
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void error(String tag, String msg) {
		if (isShowLog) {
			Log.e((tag == null) ? "" : tag, (msg == null) ? "" : msg);
		}
	}

	/**
	 * 可抛出异常信息打印
	 * 
	 * @param tr
	 */
	public static void throwable(Throwable tr) {
		// Index 3 skips getStackTrace, throwable itself and this frame to reach the caller; adding
		// a wrapper method shifts this index. The Throwable itself is never logged, only the
		// caller's position.
		StackTraceElement traceElement = Thread.currentThread().getStackTrace()[3];
		String msg = LoaderLogger.getMessageByStackTrace(traceElement);
		LoaderLogger.error(msg);
	}

	/**
	 * 根据调用栈信息拼装日志信息
	 * 
	 * 日志格式:[ThreadId & ThreadName & FileName & ClassName
	 * & MethodName & LineNumber ]
	 * 
	 * @param traceElement
	 * @return
	 */
	public static String getMessageByStackTrace(StackTraceElement traceElement) {
		/** Thread属性 */
		String ThreadName = Thread.currentThread().getName();

		/** StackTraceElement属性 */
		String FileName = traceElement.getFileName();
		String ClassindexName = traceElement.getClassName();
		String MethodName = traceElement.getMethodName();
		// Output looks like "[ThreadId=12 & ThreadName=main & FileName=A.java & ClassName=a.A &
		// MethodName=run & LineNumber=40 ] ".
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append("ThreadId=").append(Thread.currentThread().getId())
				.append(" & ");
		builder.append("ThreadName=").append(ThreadName).append(" & ");
		builder.append("FileName=").append(FileName).append(" & ");
		builder.append("ClassName=").append(ClassindexName).append(" & ");
		builder.append("MethodName=").append(MethodName).append(" & ");
		builder.append("LineNumber=").append(traceElement.getLineNumber())
				.append(" ] ");
		return builder.toString();
	}

	/**
	 * 获取默认的tag
	 * 
	 * @return 默认tag
	 */
	public static String getDefaultTag() {
        return "PreLoader";
	}

}
