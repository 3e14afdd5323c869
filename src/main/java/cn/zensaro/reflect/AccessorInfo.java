/*
 * Immutable record of one scanned method, its suffix kind and the type of its single parameter.
 */
package cn.zensaro.reflect;

import java.lang.reflect.Method;

/**
 * 扫描到的一个访问方法：方法本身、后缀种类与唯一参数的类型
 */
final class AccessorInfo {
	final Method method;
	final AccessorKind kind;
	final Class<?> paramType;

	AccessorInfo(Method method, AccessorKind kind, Class<?> paramType) {
		this.method = method;
		this.kind = kind;
		this.paramType = paramType;
	}
}
