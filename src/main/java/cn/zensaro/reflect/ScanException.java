/*
 * Unchecked, so scan failures propagate without throws clauses and carry only a message.
 */
package cn.zensaro.reflect;

/**
 * 扫描访问方法失败
 */
public class ScanException extends RuntimeException {
	public ScanException(String message) {
		super(message);
	}
}
