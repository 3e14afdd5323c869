/*
 * Static logging facade: each call forwards unchanged to one shared LogSink, which is an
 * AndroidLogger until setDelegate replaces it. The WithThrowable variants use the sink's
 * three-argument overloads; the rest use its two-argument methods.
 */
package cn.zensaro.log;

public final class Logger {
	private static LogSink sink = new AndroidLogger();

	/**
	 * Replaces the sink for all later calls from any class. A null delegate makes every later
	 * logging call throw NullPointerException.
	 */
	public static void setDelegate(LogSink delegate) {
		sink = delegate;
	}
	public static void verbose(String prefix, String message) {
		sink.verbose(prefix, message);
	}

	public static void verboseWithThrowable(String prefix, String message, Throwable exception) {
		sink.verbose(prefix, message, exception);
	}

	public static void debug(String prefix, String message) {
		sink.debug(prefix, message);
	}

	public static void debugWithThrowable(String prefix, String message, Throwable exception) {
		sink.debug(prefix, message, exception);
	}

	public static void info(String prefix, String message) {
		sink.info(prefix, message);
	}
	public static void infoWithThrowable(String prefix, String message, Throwable exception) {
		sink.info(prefix, message, exception);
	}

	public static void warn(String prefix, String message) {
		sink.warn(prefix, message);
	}

	public static void warnWithThrowable(String prefix, String message, Throwable exception) {
		sink.warn(prefix, message, exception);
	}

	public static void error(String prefix, String message) {
		sink.error(prefix, message);
	}

	public static void fatal(String prefix, String message) {
		sink.fatal(prefix, message);
	}

	public static void critical(String prefix, String message) {
		sink.critical(prefix, message);
	}
	public static void notice(String prefix, String message) {
		sink.notice(prefix, message);
	}

	public static void progress(String prefix, String message) {
		sink.progress(prefix, message);
	}

	public static void trace(String prefix, String message) {
		sink.trace(prefix, message);
	}
}
