/*
 * Package-private, so only code in the reflect package can use these kinds.
 */
package cn.zensaro.reflect;

/**
 * 访问方法名的后缀种类：无后缀与三种后缀
 */
enum AccessorKind {
	DEFAULT, FIRST_SUFFIX, SECOND_SUFFIX, THIRD_SUFFIX
}
