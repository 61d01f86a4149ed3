/*
 * Static string helpers for empty checks, number parsing and formatting, phone number cleanup and
 * masking, URL preparation and contact sort keys. Many methods are aliases of one core: normalize,
 * formatNumber, formatMessage, formatUrl or Toolkits.formatPhoneNumberSpan. The parsers return a
 * given default instead of throwing; formatAmount is the exception, and formatNumber wraps it so
 * that bad input comes back unchanged.
 */
package com.ct.client.common.util;

import android.content.Context;

import com.ct.client.common.Toolkits;

import java.text.NumberFormat;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isBlank(String str) {
		// trim removes only characters up to U+0020, so a string of full-width spaces is not
		// blank.
		return str == null || str.trim().length() == 0;
	}

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	public static String emptyToNull(String str) {
		return isEmpty(str) ? null : str;
	}

	public static String removeSpaces(String str) {
		return str == null ? null : str.replace(" ", "");
	}

	/** 数值字符串转int, 不是数值时返回0 */
	public static int toInt(Object value) {
		// A null value becomes a null String, whose trim throws inside toInt(String,int) and is
		// answered with 0; "12.5" also gives 0.
		return toInt(value == null ? null : value.toString(), 0);
	}

	public static int toInt(String value, int defaultValue) {
		try {
			// Trimming first lets " 42 " give 42; text out of int range, such as "99999999999",
			// falls to defaultValue.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static double parseDouble(String value, double defaultValue) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** "1"/"true" 为真 */
	public static boolean toBoolean(String value) {
		// Any other text, including "yes" or "0", gives false.
		return value != null && ("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
	}

	/** 用value替换地址中的参数占位符, value为空时用defaultValue */
	public static String replaceParam(String src, String placeholder, String value, String defaultValue) {
		if (src == null) {
			return null;
		}
		// A null or empty value uses defaultValue, and a null defaultValue becomes "", so the
		// placeholder is removed; every occurrence of the placeholder is replaced.
		return src.replace(placeholder, isEmpty(value) ? nullToEmpty(defaultValue) : value);
	}

	public static String replacePlaceholder(String src, String placeholder, String value, String defaultValue) {
		return replaceParam(src, placeholder, value, defaultValue);
	}

	/** 号码去掉空格、横线和+86前缀 */
	public static String normalize(String number) {
		if (number == null) {
			return null;
		}
		// Whitespace and hyphens go before the prefix check, so "+86 138-0000-0000" becomes
		// "13800000000"; only a leading "+86" is dropped, and "0086" stays.
		String result = number.replaceAll("[\\s-]", "");
		return result.startsWith("+86") ? result.substring(3) : result;
	}

	public static String normalizeNumber(String number) {
		return normalize(number);
	}

	public static String normalizePhone(String number) {
		return normalize(number);
	}

	public static String formatPhoneNumber(String number) {
		return normalize(number);
	}

	/** 号码分段显示, start到end的号码高亮 */
	public static CharSequence formatPhoneNumber(String number, int start, int end) {
		return Toolkits.formatPhoneNumberSpan(number, start, end);
	}

	public static CharSequence formatNumber(String number, int start, int end) {
		return Toolkits.formatPhoneNumberSpan(number, start, end);
	}

	public static CharSequence buildSummary(String number, int start, int end) {
		return Toolkits.formatPhoneNumberSpan(number, start, end);
	}

	/** 隐藏号码中间count位: 13812345678 -> 138****5678 */
	public static String mask(String number, int count, String maskText) {
		// At least 3 + count characters are needed, and shorter numbers come back unmasked;
		// maskText is repeated count times, so a longer mask lengthens the result.
		if (number == null || number.length() < 3 + count) {
			return number;
		}
		String m = isEmpty(maskText) ? "*" : maskText;
		StringBuilder sb = new StringBuilder(number.substring(0, 3));
		for (int i = 0; i < count; i++) {
			sb.append(m);
		}
		return sb.append(number.substring(3 + count)).toString();
	}

	/** 数值最多保留两位小数, 去掉末尾的0; 不是数值时原样返回 */
	public static String formatNumber(String value) {
		try {
			return formatAmount(value);
		} catch (Exception e) {
			return value;
		}
	}

	public static String format(String value) {
		return formatNumber(value);
	}

	public static String formatValue(String value) {
		return formatNumber(value);
	}

	public static String formatDiscount(String value) {
		return formatNumber(value);
	}

	/** 金额最多保留两位小数, 去掉末尾的0; 不是数值时抛出异常 */
	public static String formatAmount(String value) {
		// No grouping, at most two fraction digits: "1234.567" gives "1234.57". A null or
		// non-numeric value throws, which formatNumber catches.
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setGroupingUsed(false);
		nf.setMaximumFractionDigits(2);
		return nf.format(Double.parseDouble(value.trim()));
	}

	public static String formatPrice(String value) {
		return formatNumber(value);
	}

	/** 去掉末尾的0: 2.0 -> "2" */
	public static String toDisplayString(double value) {
		return Toolkits.trimTrailingZero(String.valueOf(value));
	}

	/** 流量(KB)换算为MB, 保留digit位小数 */
	public static String formatDecimal(double amountKb, int digit) {
		return Toolkits.formatDecimal(amountKb, digit);
	}

	/** 提示信息为空时给出默认提示 */
	public static String formatMessage(String message) {
		return Toolkits.isNullString(message) ? "请求出错啦，请稍后再试！" : message;
	}

	public static String replaceNullWithError(String message) {
		return formatMessage(message);
	}

	/** 地址去掉首尾空白, 百分号编码的地址先解码 (其中的$ticket$等才能替换), 缺少协议时补上http:// */
	public static String formatUrl(String url) {
		if (url == null) {
			return null;
		}
		String result = url.trim();
		if (!result.contains("://")) {
			result = Toolkits.decodeUrl(result);
		}
		if (result.length() > 0 && !result.contains("://")) {
			result = "http://" + result;
		}
		return result;
	}

	public static String buildDynamicUrl(String url) {
		return formatUrl(url);
	}

	public static String decodeUrl(String url) {
		return Toolkits.decodeUrl(url);
	}

	/** 地址转为缓存文件名 (地址最后一段) */
	public static String toFileName(String url) {
		return Toolkits.getFileName(url);
	}

	/**
	 * 联系人sort_key (如 "ZHANG 张 SAN 三") 的拼音部分: part 1 为全拼, part 0 为首字母
	 */
	public static String parseSortKey(String sortKey, int part) {
		if (sortKey == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// The key is split on whitespace, and only all-Latin tokens count, so the Chinese
		// characters drop out; for "ZHANG 张 SAN 三", part 0 gives "ZS" and any other part gives
		// "ZHANGSAN".
		for (String token : sortKey.trim().split("\\s+")) {
			if (token.length() > 0 && token.matches("[A-Za-z]+")) {
				sb.append(part == 0 ? token.substring(0, 1) : token);
			}
		}
		return sb.toString().toUpperCase();
	}

	/** 是否本机 (非同步帐户) 联系人帐户名 */
	public static boolean isLocalAccountName(String name) {
		if (name == null) {
			return false;
		}
		String lower = name.toLowerCase();
		// A case-insensitive substring match: any name containing phone, local or device counts,
		// for example "LocalContacts".
		return lower.contains("phone") || lower.contains("local") || lower.contains("device");
	}

	/** 是否显示激活提示 */
	public static boolean needsActivation(Context context) {
		return Toolkits.isFeatureDisabled(context);
	}
}
