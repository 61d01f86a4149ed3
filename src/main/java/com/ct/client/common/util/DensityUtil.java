/*
 * Unit helpers: dip and sp to pixels, and data amounts scaled to a display unit. toFlowInfo is the
 * core for data amounts. It reads the unit's first letter as K, M, G or T, divides by 1024 while
 * the amount reaches 1024, and returns a PkgDataFlowInfo holding the number (up to two decimals,
 * no grouping) and the new unit. All the convert aliases and formatFlowSize go through it.
 * formatFlow is a separate two-unit M/G formatter, and parseSize goes the other way, into MB.
 */
package com.ct.client.common.util;

import android.content.Context;

import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.PkgDataFlowInfo;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Calendar;

/**
 * 尺寸换算 (dip/sp转px) 与流量单位换算
 */
public class DensityUtil {

	/** 流量数据的单位 (MB) */
	public static final String DEFAULT_UNIT = "M";
	/**
	 * Aliases of DEFAULT_UNIT under several names; all four hold "M".
	 */
	public static final String FLOW_UNIT = DEFAULT_UNIT;
	public static final String UNIT = DEFAULT_UNIT;
	public static final String unit = DEFAULT_UNIT;
	public static final String flowUnit = DEFAULT_UNIT;

	/**
	 * The order matters: each index step is a factor of 1024, and parseSize uses index - 1 as the
	 * power counted from M.
	 */
	private static final String[] UNITS = { "K", "M", "G", "T" };

	public static int dip2px(Context context, float dipValue) {
		return Toolkits.dipToPx(context, dipValue);
	}

	public static int dipToPx(Context context, float dipValue) {
		return dip2px(context, dipValue);
	}

	public static int dpToPx(Context context, float dipValue) {
		return dip2px(context, dipValue);
	}

	public static int dp2px(Context context, float dipValue) {
		return dip2px(context, dipValue);
	}

	public static int spToPx(Context context, float spValue) {
		// Adding 0.5f rounds to the nearest pixel before the int cast; for example, 15sp at
		// scaledDensity 1.5 is 22.5, plus 0.5 is 23.
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/**
	 * 流量换算到合适的单位: 以unit为单位的amount, 满1024进一级. 如 2048,"M" -> "2","G"
	 */
	public static PkgDataFlowInfo toFlowInfo(double amount, String unit) {
		// A null or empty unit falls back to M; a letter not in UNITS gives indexOf -1, which
		// Math.max clamps to 0, so it is treated as K.
		String letter = unit == null || unit.length() == 0 ? DEFAULT_UNIT : unit.substring(0, 1).toUpperCase();
		// The rest of the unit is kept after the new letter, so 2048 with "MB" gives "2" and "GB".
		String suffix = unit == null || unit.length() < 2 ? "" : unit.substring(1);
		int index = Math.max(0, java.util.Arrays.asList(UNITS).indexOf(letter));
		// Trace: 1536 with "M" is at least 1024, so it becomes 1.5 at index 2, giving "1.5" and
		// "G". Scaling stops at T even if the amount is still 1024 or more, and Math.abs lets
		// negative amounts scale too.
		while (Math.abs(amount) >= 1024 && index < UNITS.length - 1) {
			amount = amount / 1024;
			index++;
		}
		PkgDataFlowInfo info = new PkgDataFlowInfo();
		info.value = formatDigits(amount, 2);
		info.unit = UNITS[index] + suffix;
		return info;
	}

	public static PkgDataFlowInfo convertFlow(double amount, String unit) {
		return toFlowInfo(amount, unit);
	}

	public static PkgDataFlowInfo convertDailyFlow(double amount, String unit) {
		return toFlowInfo(amount, unit);
	}

	public static PkgDataFlowInfo toPerDayFlowInfo(double amount, String unit) {
		return toFlowInfo(amount, unit);
	}

	public static PkgDataFlowInfo toBalanceFlowInfo(double amount, String unit) {
		return toFlowInfo(amount, unit);
	}

	public static PkgDataFlowInfo convertFlowSize(double amount, String unit) {
		return toFlowInfo(amount, unit);
	}

	public static PkgDataFlowInfo convert(double amount, String unit) {
		return toFlowInfo(amount, unit);
	}

	/** 流量包大小 (MB) 带单位显示, 如 "500MB"、"1GB" */
	public static String formatFlowSize(long amountMb) {
		// For example, 500 gives "500MB" and 1536 gives "1.5GB".
		PkgDataFlowInfo info = toFlowInfo(amountMb, "MB");
		return info.value + info.unit;
	}

	/**
	 * 流量 (MB) 带单位显示: 满1024时换算为G并保留digit位小数, 否则取整, 如 2048 -> "2G", 500 -> "500M"
	 */
	public static String formatFlow(double amountMb, boolean hasSizeUnit, int digit) {
		// Below 1024, or with hasSizeUnit false, the value is truncated, not rounded: 999.9 gives
		// "999M", and with hasSizeUnit false even 2048 stays "2048M".
		if (hasSizeUnit && amountMb >= 1024) {
			return formatDigits(amountMb / 1024, digit) + "G";
		}
		return (int) amountMb + "M";
	}

	public static String formatAmount(double amountMb, boolean hasSizeUnit, int digit) {
		return formatFlow(amountMb, hasSizeUnit, digit);
	}

	public static String formatFlow(double amountMb, int digit) {
		return formatFlow(amountMb, true, digit);
	}

	public static String formatFlowForSingle(double amountMb, int digit) {
		return formatFlow(amountMb, true, digit);
	}

	public static String formatNumber(double amountMb, int digit) {
		return formatFlow(amountMb, true, digit);
	}

	/** 流量 (KB) 换算为MB, 保留digit位小数 */
	public static String formatDecimal(double amountKb, int digit) {
		return Toolkits.formatDecimal(amountKb, digit);
	}

	/** 四舍五入保留digit位小数 */
	public static double round(double value, int digit) {
		// Going through Double.toString keeps the decimal text: new BigDecimal(2.675) holds a
		// value just under 2.675 and rounds to 2.67, while "2.675" rounds half up to 2.68.
		return new BigDecimal(Double.toString(value)).setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double roundTo(double value, int digit) {
		return round(value, digit);
	}

	/** 带单位的流量 ("500M", "1G", "512K", 无单位按M) 换算为MB */
	public static double parseSize(String size) {
		String s = size.trim().toUpperCase();
		// The last character picks the unit, and index - 1 is the power of 1024 from M: "512K"
		// gives 0.5, "1G" gives 1024, and "500" has no unit letter, so it parses as MB. An empty
		// string throws at substring.
		int index = java.util.Arrays.asList(UNITS).indexOf(s.substring(s.length() - 1));
		if (index < 0) {
			return Double.parseDouble(s);
		}
		return Double.parseDouble(s.substring(0, s.length() - 1).trim()) * Math.pow(1024, index - 1);
	}

	/** 按当前时段的问候语 */
	public static String getGreeting() {
		// Hours 0-5, 6-8, 9-11, 12-13, 14-17 and 18-23 map to the six greetings in order; each
		// bound is the first hour of the next range.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour < 6) {
			return "凌晨好";
		} else if (hour < 9) {
			return "早上好";
		} else if (hour < 12) {
			return "上午好";
		} else if (hour < 14) {
			return "中午好";
		} else if (hour < 18) {
			return "下午好";
		}
		return "晚上好";
	}

	private static String formatDigits(double value, int digit) {
		NumberFormat nf = NumberFormat.getNumberInstance();
		// With grouping off, 1234.5 prints without a separator; fraction digits are capped, not
		// padded, so 2.0 prints as "2". The default locale decides the decimal mark.
		nf.setGroupingUsed(false);
		nf.setMaximumFractionDigits(digit);
		return nf.format(value);
	}
}
