/*
 * Regex checks for form input, plus a random digit string and a last-character trim.
 */
package com.ab.util;

import java.util.Random;

public class AbStrUtil {

	/** null或只有空白 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 大陆手机号: 1开头的11位数字 */
	public static boolean isMobileNo(String str) {
		// The second digit must be 3 to 9, so 12345678901 is rejected.
		return str != null && str.matches("1[3-9]\\d{9}");
	}

	/** n位随机数字(可以0开头) */
	public static String getRandomNum(int n) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	public static boolean isContainChinese(String str) {
		return str != null && str.matches(".*[\u4e00-\u9fa5].*");
	}

	/** 金额等数字: 如 100、99.5、.5 */
	public static boolean isNumber(String str) {
		// Also accepts 100.; rejects signs, exponents and the empty string.
		return str != null && str.matches("\\d+(\\.\\d*)?|\\.\\d+");
	}

	/** 银行卡号: 16到19位数字 */
	public static boolean isBankCard(String str) {
		return str != null && str.matches("\\d{16,19}");
	}

	/** 去掉最后一个字符 */
	public static String cutLastString(String str) {
		// Whitespace-only input comes back unchanged, and "ab " becomes "ab".
		return isEmpty(str) ? str : str.substring(0, str.length() - 1);
	}
}
