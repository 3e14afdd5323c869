/*
 * Validates strings against regex constants (email, usernames, passwords, names, phone numbers,
 * accounts, URLs, script tags), each through its own static check. Pattern.matches and
 * Matcher.matches need the pattern to cover the whole input. Null input throws in most checks,
 * while isHttpUrl and checkAccount return false for null or empty input.
 */
package com.yb.ballworld.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParameterVerification {

	// 需要编码的符号
	public static final String REGEX_NEED_ENCODER_SYMBOL = "[&]{1,}";
	public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
	public static final String REGEX_PHONE = "^1[0-9]{10}$";
	public static final String REGEX_PWD = "^([A-Za-z0-9]|[A-Za-z]|[0-9])$";
	public static final String REGEX_SPECIAL_SYMBOL = "^.*[a-zA-Z0-9\u2160-\u216b\u2170-\u2179\u2460-\u24ff\u2776-\u2793五六七八九壹贰叁肆伍陆柒捌玖拾]{1,}.*";
	public static final String REGEX_SPECIAL_SYMBOL_LEVEL1 = "^.*[a-zA-Z0-9\u2160-\u216b\u2170-\u2179\u2460-\u24ff\u2776-\u2793五六七八九壹贰叁肆伍陆柒捌玖拾]{1,}.*";
	public static final String REGEX_SPECIAL_SYMBOL_NICKNAME = ".*[a-zA-Z0-9\u2160-\u216b\u2170-\u2179\u2460-\u24ff\u2776-\u2793一二三四五六七八九十壹贰叁肆伍陆柒捌玖拾亚博蜜柚客服]{1,}.*";
	public static final String REGEX_WECHAT = "^[a-zA-Z]([-_a-zA-Z0-9]{5,19})+$";
	public static final String REGEX_CONTAIN_LETTER_OR_NUMBER = ".*[a-zA-Z0-9]{1,}.*";
	/*
	 * 不支持中文的校验规则
	 */
	public static final String REGEX_NO_CN = "^[a-z_A-Z0-9-.!@#$%\\\\^&*)(+={}\\[\\]/\",'<>~·`?:;|]+$";
	public static final String HTTP_URL = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|(www.))(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~/])+$";
	//手机号正则，以1开头，第二位数为3~9中的任何一个数，剩下后面9位数为0~9中的任何一个数
	public static final String REGEX_CN_MOBILE = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";

	// 正则表达式：验证用户名
	public static final String REGEX_USERNAME = "^[a-zA-Z0-9]+$";
	// 验证全数字
	public static final String ALL_NUMBER = "^[0-9]*$";
	// 验证全字母
	public static final String ALL_LETTER = "^[A-Za-z]+$";

	// 正则表达式：验证中文姓名，可用·分隔
	public static final String NAME2 = "^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$";

	// 正則表達式：验证是否為少數民族
	public static final String NAME_MINORITY = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";



	/**
	 * 验证邮箱
	 */
	public static boolean isEmail(String email) {
		return Pattern.matches(REGEX_EMAIL, email);
	}

	/**
	 * 验证用户名(字母数字)
	 */
	public static boolean isUserName(String userName) {
		// 字母数字
		if (Pattern.matches(REGEX_USERNAME, userName.toLowerCase())) {
			return true;
		}

		// 字母
		if (Pattern.matches(ALL_LETTER, userName.toLowerCase())) {
			return true;
		}

		// 数字
		if (Pattern.matches(ALL_NUMBER, userName.toLowerCase())) {
			// ALL_NUMBER uses *, so an empty string passes here and returns true; any non-empty
			// letter or digit string has already passed the first check.
			return true;
		}

		return false;
	}

	/**
	 * 不含空格大小写下划线
	 */
	public static boolean isVertical(String userName) {
		// 字母数字
		if (Pattern.matches(REGEX_USERNAME, userName.toLowerCase())) {
			// Same three checks as isUserName, giving the same result for every input, including
			// true for an empty string.
			return true;
		}

		// 单字母
		if (Pattern.matches(ALL_LETTER, userName.toLowerCase())) {
			return true;
		}

		// 单数字
		if (Pattern.matches(ALL_NUMBER, userName.toLowerCase())) {
			return true;
		}

		return false;
	}

	/**
	 * 验证密码(字母数字)
	 */
	public static boolean isPwd(String pwd) {
		// 字母数字
		if (Pattern.matches(REGEX_USERNAME, pwd)) {
			return true;
		}

		// 字母
		if (Pattern.matches(ALL_LETTER, pwd)) {
			return true;
		}

		// 数字
		if (Pattern.matches(ALL_NUMBER, pwd)) {
			// Case is not folded here, which changes nothing since each pattern accepts both
			// cases; an empty password reaches ALL_NUMBER and returns true.
			return true;
		}
		return false;
	}

	/**
	 * 验证数字包不包含符号
	 */
	public static boolean isNumber(String userName) {
		// 数字包不包含符号
		if (Pattern.matches(ALL_NUMBER, userName)) {
			// Empty input returns true because ALL_NUMBER allows zero digits.
			return true;
		}
		return false;
	}

	/**
	 * 验证真实姓名，支持少數民族
	 */
	public static boolean isLegalName(String name) {

		// Needs runs from NAME2's character range joined by single · separators; a leading,
		// trailing or doubled · fails.
		return Pattern.matches(NAME2, name);
	}

	/**
	 * 本地密碼 6位數字
	 */
	public static final String WITHLOCALSPWD = "^\\d{6}$";

	public static boolean isWithlocalsPwd(String phoneNumber) {
		// With default flags \d matches only 0-9, so exactly six such characters pass.
		return Pattern.matches(WITHLOCALSPWD, phoneNumber);
	}

	public static boolean isHttpUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (url.startsWith("http") || url.startsWith("https")) {
			return true;
		}
		return false;
	}

	public static boolean checkCNMobilNumber(String mobiles) {
		Pattern p = Pattern.compile(REGEX_CN_MOBILE);
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 账号验证规则判断
	 */
	public static boolean checkAccount(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		// Each character must come from REGEX_NO_CN's set, so a space or a Chinese character
		// fails.
		return Pattern.matches(REGEX_NO_CN, str);
	}

	/**
	 * 判断整段内容是否为 <script></script> 标签
	 */
	public static boolean checkScriptLabel(String html) {
		// (?is) makes the match case-insensitive and lets . cross line breaks; matches() needs the
		// whole input to open with <script and close with </script>, so surrounding text gives
		// false.
		String regex = "(?is)<script[^>]*?>.*?<\\/script>";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(html);
		return m.matches();
	}

}
