/*
 * Formats and dials phone numbers for the call log screens. dialNumber, parseNumber and
 * hasCountryCodePrefix all test the same static VirtualNoManager.callPrefix, so dialing adds that
 * prefix at most once and parsing strips it back off. The formatting methods turn seconds and
 * timestamps into Chinese display text, and highlightMatch wraps a search match in a colored font
 * tag.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class CallLogUtils {

	// 拨号
	public static void dialNumber(Context context, String number, boolean isCallPrefix) {

		if (!TextUtils.isEmpty(number)) {
			if (isCallPrefix) {
				// The prefix is added only when the caller asks for it and the trimmed number does
				// not already begin with it, so a prefixed number is never doubled.
				if (!hasCountryCodePrefix(number))
					number = VirtualNoManager.callPrefix + number;
			}
			Uri uri = Uri.parse("tel:" + number);
			Intent intent = new Intent(Intent.ACTION_CALL, uri);
			context.startActivity(intent);
		} else
			ToastUtil.makeText(context, "号码错误", Toast.LENGTH_SHORT).show();
	}

	public static boolean isCursorValid(Cursor cursor) {

		// True only when the cursor is open and sits on a row; a freshly queried cursor that has
		// not yet been moved to a row counts as invalid.
		if (cursor.isClosed() || cursor.isBeforeFirst() || cursor.isAfterLast())
			return false;
		else
			return true;
	}

	// 解析号码是否带有虚号前缀
	public static MenuOption parseNumber(String number) {
		MenuOption parsedNumber = new MenuOption(number, false);
		// With no prefix configured, or an empty number, the input comes back untrimmed and
		// unselected.
		if (!TextUtils.isEmpty(VirtualNoManager.callPrefix) && !TextUtils.isEmpty(number)) {
			number = number.trim();
			parsedNumber.setText(number);
			if (number.indexOf(VirtualNoManager.callPrefix) == 0) {

				String callPrefix = VirtualNoManager.callPrefix;
				number = number.replaceFirst(callPrefix, "");
				parsedNumber.setSelected(true);
				parsedNumber.setText(number);
			}
		}

		return parsedNumber;

	}

	public static boolean hasCountryCodePrefix(String number) {
		return !TextUtils.isEmpty(VirtualNoManager.callPrefix) && !TextUtils.isEmpty(number)
				&& number.trim().indexOf(VirtualNoManager.callPrefix) == 0;
	}

	// 打印通话时长,如：1小时23分36秒,2小时12分,30秒，5分1秒
	public static String formatDuration(String seconds) {

		// Seconds arrive as a decimal string. Example 5016: 1 hour leaves 1416, which is 23
		// minutes and 36 seconds, giving 1小时23分36秒; 3600 gives just 1小时, with no zero parts.
		int duration = Integer.valueOf(seconds);
		int hours = duration / 3600;// 小时

		int mins = 0;// 分钟

		StringBuilder strDuration = new StringBuilder();
		if (hours > 0) {

			strDuration.append(hours).append("小时");

			int left = duration - (hours * 3600);

			mins = left / 60;

			if (mins > 0) {
				strDuration.append(mins).append("分");

				int inSecond = left - (mins * 60);

				if (inSecond > 0) {
					strDuration.append(inSecond).append("秒");
				}

			} else {
				// 不超过1分钟
				if (left > 0) {
					strDuration.append(left).append("秒");
				}

			}
		} else {

			mins = duration / 60;
			if (mins > 0) {
				strDuration.append(mins).append("分");

				int inSecond = duration - (mins * 60);

				if (inSecond > 0) {
					strDuration.append(inSecond).append("秒");
				}

			} else {

				strDuration.append(duration).append("秒");
			}
		}

		return strDuration.toString();
	}

	// 将通话时间以一定格式显示
	public static String formatCallTime(long date) {
		long today = System.currentTimeMillis();
		// 是否在今天、今天以前
		long dateInterval = (today - date) / (1000 * 3600 * 24);

		Date calTime = new Date(date);
		if (DateUtils.isToday(date)) { // 今天
			SimpleDateFormat format = new SimpleDateFormat("HH:mm",
					Locale.CHINA);
			return "今天 " + format.format(calTime);
		} else if (DateUtils.isToday(date + DateUtils.DAY_IN_MILLIS)) { // 昨天
			SimpleDateFormat format = new SimpleDateFormat("HH:mm",
					Locale.CHINA);
			return "昨天 " + format.format(calTime);
		} else { // 除今、昨天之外的时间格式
			SimpleDateFormat format;
			// dateInterval counts whole 24-hour periods, not calendar days; a call up to 7 of them
			// back shows the weekday name.
			if (dateInterval < 8 ) { // 7天内
				format = new SimpleDateFormat("E HH:mm", Locale.CHINA);
			} else if (dateInterval < 366) {
				format = new SimpleDateFormat("MM月dd日 HH:mm",
						Locale.CHINA);
			} else { // 1年以上
				format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
						Locale.CHINA);
			}
			return format.format(calTime);
		}
	}

	/**
	 * Wraps the first literal occurrence of needle in a font tag of the given color. Pattern.quote
	 * keeps regex characters in needle literal, and $1 puts the matched text back. Empty text
	 * yields the colored needle alone.
	 */
	public static Spanned highlightMatch(String text, String needle, String color) {
		if (!TextUtils.isEmpty(text))
			return Html.fromHtml(text.replaceFirst("(" + Pattern.quote(needle) + ")",
					"<font color='" + color + "'>$1</font>"));
		else
			return Html.fromHtml("<font color='" + color + "'>" + needle + "</font>");
	}

}
