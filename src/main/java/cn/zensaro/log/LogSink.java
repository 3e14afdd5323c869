/*
 * Funnels every named level into the one abstract log method, so a subclass only implements log to
 * receive all output. Several names share a level: trace with verbose at 2, progress with debug at
 * 3, notice with info at 4, and fatal with critical at 7.
 */
package cn.zensaro.log;

/**
 * 日志输出端：各级别方法转为 android.util.Log 的级别（2 verbose … 7 assert）交给 log
 */
public abstract class LogSink {

	/**
	 * Every caller here passes startPrefix as true. exception is null for the two-argument
	 * methods, and only verbose, debug, info and warn have overloads that carry one.
	 */
	protected abstract void log(int level, boolean startPrefix, String prefix, String message, Throwable exception);

	public void verbose(String prefix, String message) {
		log(2, true, prefix, message, null);
	}

	public void verbose(String prefix, String message, Throwable exception) {
		log(2, true, prefix, message, exception);
	}

	public void trace(String prefix, String message) {
		log(2, true, prefix, message, null);
	}

	public void debug(String prefix, String message) {
		log(3, true, prefix, message, null);
	}

	public void debug(String prefix, String message, Throwable exception) {
		log(3, true, prefix, message, exception);
	}

	public void progress(String prefix, String message) {
		log(3, true, prefix, message, null);
	}

	public void info(String prefix, String message) {
		log(4, true, prefix, message, null);
	}

	public void info(String prefix, String message, Throwable exception) {
		log(4, true, prefix, message, exception);
	}

	public void notice(String prefix, String message) {
		log(4, true, prefix, message, null);
	}

	public void warn(String prefix, String message) {
		log(5, true, prefix, message, null);
	}

	public void warn(String prefix, String message, Throwable exception) {
		log(5, true, prefix, message, exception);
	}

	public void error(String prefix, String message) {
		log(6, true, prefix, message, null);
	}

	public void fatal(String prefix, String message) {
		log(7, true, prefix, message, null);
	}

	public void critical(String prefix, String message) {
		log(7, true, prefix, message, null);
	}
}
