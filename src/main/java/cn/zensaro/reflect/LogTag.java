/*
 * The tag is computed once, at class load, from this package's name.
 */
package cn.zensaro.reflect;

final class LogTag {
	static final String TAG = LogTag.class.getPackage().getName();
}
