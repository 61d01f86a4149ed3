/*
 * Reads the system call log into one summary per number and merges in the entries from
 * CallManager.loadCallLogs. loadCallLogs clears the static caches and queries the log newest
 * first, leaving out the current xiaoHaoNumber. Each row is folded into a string map keyed by the
 * normalized number, and numbers keeps the first-seen order. buildCallLogList turns each map into
 * a XiaohaoInfo with count, latest call, missed-call totals and pinyin search keys. It sorts by
 * timestamp only when CallManager adds entries.
 */
package com.ct.client.xiaohao.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.model.PhoneList;
import com.ct.client.xiaohao.model.XiaohaoInfo;
import com.ct.client.common.util.StringUtils;
import com.ct.client.xiaohao.contact2.CharUtils;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.contact2.PinyinKeypadMapper;
import com.ct.client.xiaohao.contact2.PinyinSearchHelper;
import com.ct.client.xiaohao.contact2.PinyinUtil;
import com.ct.client.xiaohao.dial.CallManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CallLogLoader {
	/**
	 * Keys of callRecords in first-seen order; since rows arrive newest first, this is the order
	 * of each number's latest call. readCursor also uses it to tell a new number from a repeat.
	 */
	static List<String> numbers = new ArrayList<String>();
	// phoneNumber为键,值为包含所有字段的Map
	static Map<String, Map<String, String>> callRecords = new HashMap<String, Map<String, String>>();
	// 通话记录表中的字段
	static String[] columnKeys = { "number", "date", "type", "duration",
			"name", "count", "city_id", "piny", "pinyToNum", "lastPinY",
			"lastPinYToNum", "miss_count", "miss_last_date" };

	/**
	 * Synchronized because all three steps work on the same static collections, and a second
	 * caller could clear them in the middle of a build.
	 */
	public static synchronized List<XiaohaoInfo> loadCallLogs(Context context) {
		clearCache();
		queryCallLogs(context);
		return buildCallLogList();
	}

	private static void clearCache() {
		numbers.clear();
		callRecords.clear();
	}

	/**
	 * Any exception, including a parse failure inside readCursor, is only printed, so the list is
	 * built from the rows folded before it; the cursor is closed in every case.
	 */
	private static void queryCallLogs(Context context) {
		Cursor c = null;
		try {
			String curNumber = MyApplication.xiaohaoModel.info.xiaoHaoNumber;
			// 排除当前小号自身的通话记录
			String selection = TextUtils.isEmpty(curNumber) ? null : "number"
					+ "!=?";
			String[] selectionArgs = TextUtils.isEmpty(curNumber) ? null
					: new String[] { curNumber };
			c = context.getContentResolver().query(
					CallLog.Calls.CONTENT_URI, null, selection, selectionArgs,
					CallLog.Calls.DEFAULT_SORT_ORDER);
			readCursor(c);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private static void readCursor(Cursor c) {
		if (c == null) {
			return;
		}
		// 循环查看所有通话记录
		if (c.moveToFirst()) {
			do {
				String number = c.getString(c
						.getColumnIndex(CallLog.Calls.NUMBER));
				if (TextUtils.isEmpty(number)) {// 如果记录为空，跳过，继续下一条
					continue;
				}
				if (number.toLowerCase(Locale.US).equals("null")) {
					continue;
				}
				// replace removes every +86, not just a leading one, so the prefixed and bare
				// forms reach normalizeNumber as the same string and share one key.
				number = number.replace("+86", "");
				number = StringUtils.normalizeNumber(number);
				long date = c.getLong(c.getColumnIndex(CallLog.Calls.DATE));
				String name = c.getString(c
						.getColumnIndex(CallLog.Calls.CACHED_NAME));
				String type = c.getString(c.getColumnIndex(CallLog.Calls.TYPE));
				String duration = c.getString(c
						.getColumnIndex(CallLog.Calls.DURATION));
				if (numbers.contains(number)) {
					updateCallEntry(number, date, type, duration);
				} else {
					addCallEntry(number, date, name, type, duration);
				}
			} while (c.moveToNext());
		}
	}

	/**
	 * Under the newest-first query, the first row for a number is its most recent call. count
	 * starts at 1, and miss_count and miss_last_date stay "0" unless this row is a missed call. A
	 * null or non-numeric type makes parseInt throw, which ends the whole read in the catch of
	 * queryCallLogs.
	 */
	private static void addCallEntry(String number, long date, String name,
			String type, String duration) {
		Map<String, String> record = new HashMap<String, String>();
		String missCount = "0";
		String lastMissDate = "0";
		// 无数据的话，或者是第一次添加
		// 存放通话记录表中的各字段（号码，通话时间，通话类型，通话时长，名称，次数）
		record.put(columnKeys[0], number);
		record.put(columnKeys[1], "" + date);
		record.put(columnKeys[2], type);
		record.put(columnKeys[3], duration);
		record.put(columnKeys[4], name);
		record.put(columnKeys[5], "1");
		if (CallLog.Calls.MISSED_TYPE == Integer.parseInt(type)) {
			missCount = "1";
			lastMissDate = "" + date;
		}
		record.put(columnKeys[11], missCount);
		record.put(columnKeys[12], lastMissDate);
		// 记录盛放到HashMap当中,每遍历一条记录到添加该记录到map当中。
		callRecords.put(number, record);
		numbers.add(number);
	}

	/**
	 * Each later row adds one to count. date, type and duration change only for a strictly newer
	 * date, and a missed row bumps miss_count and advances miss_last_date. Example: a record at
	 * date 500, count 1, miss_count 0, then a missed row at 300, gives count 2, date still 500,
	 * miss_count 1 and miss_last_date 300.
	 */
	private static void updateCallEntry(String number, long date, String type,
			String duration) {
		if (callRecords == null || callRecords.size() == 0) {
			return;
		}
		if (callRecords.containsKey(number)) {
			Map<String, String> record = callRecords.get(number);
			// 此号已经存在通话记录，次数加1，更新date、type、duration为最新的那个
			int originCount = Integer.parseInt(record.get(columnKeys[5]));
			int currCount = originCount + 1;
			record.put(columnKeys[5], "" + currCount);
			long dateInMap = Long.parseLong(record.get(columnKeys[1]));
			if (date > dateInMap) {
				record.put(columnKeys[1], "" + date);
				record.put(columnKeys[2], type);
				record.put(columnKeys[3], duration);
			}
			if (CallLog.Calls.MISSED_TYPE == Integer.parseInt(type)) {
				originCount = Integer.parseInt(record.get(columnKeys[11]));
				currCount = originCount + 1;
				record.put(columnKeys[11], "" + currCount);
				long mdateInMap = Long.parseLong(record.get(columnKeys[12]));
				if (date > mdateInMap) {
					record.put(columnKeys[12], "" + date);
				}
			}
			callRecords.put(number, record);
		}
	}

	private static List<XiaohaoInfo> buildCallLogList() {
		List<XiaohaoInfo> callLogList = new LinkedList<XiaohaoInfo>();
		if (!((numbers != null && numbers.size() != 0)
				|| (callRecords == null && callRecords.size() != 0)
				|| numbers.size() == callRecords.size())) {
			return callLogList;
		}
		StringBuilder sb = new StringBuilder();
		for (String key : numbers) {
			Map<String, String> record = callRecords.get(key);
			XiaohaoInfo info = new XiaohaoInfo();
			// The setters do not match the record fields by name. name gets the relative text of
			// the latest date, category the duration and kind the call type. sign gets the count
			// as text, type the missed count, time and extra the last missed date, and phone the
			// contact name.
			info.setCount(Integer.parseInt(record.get(columnKeys[5])));
			info.setTimestamp(Long.parseLong(record.get(columnKeys[1])));
			info.setName(ContactUtils.formatRelativeDate(info.getTimestamp()));
			info.setCategory(Integer.parseInt(record.get(columnKeys[3])));
			info.setXiaohaoNumber(record.get(columnKeys[0]));
			info.setKind(Integer.parseInt(record.get(columnKeys[2])));
			info.setSign(record.get(columnKeys[5]));
			info.setType(Integer.parseInt(record.get(columnKeys[11])));
			info.setTime(Long.parseLong(record.get(columnKeys[12])));
			info.setExtra(ContactUtils.formatRelativeDate(info.getTime()));
			info.setLevel(R.color.titleColor);
			info.setState(R.drawable.bg_call_log_out);
			String name = record.get(columnKeys[4]);
			// A blank cached name becomes the unknown string, so the pinyin keys below are built
			// from that text; both branches set the same flag drawable.
			if (com.ct.client.xiaohao.contact2.StringUtils.isBlank(name)) {
				name = MyApplication.appContext.getString(R.string.unknown);
				info.setFlag(R.drawable.ic_login_head);
			} else {
				info.setFlag(R.drawable.ic_login_head);
			}
			info.setPhone(name);
			info.viewType = 2;
			// Every search key comes from the display name. pinyin and spelling are stored with
			// their keypad-digit forms, and code comes from the joined, upper-cased pinyin tokens.
			// description is the index letter and title holds the initial of each pinyin
			// character.
			info.pinyin = ContactUtils.toPinyin(name);
			info.pinyinDigits = PinyinKeypadMapper.toKeypadDigits(info.pinyin);
			info.spelling = PinyinUtil.convertToPinyin(name);
			info.spellingDigits = PinyinKeypadMapper
					.toKeypadDigits(info.spelling);
			ArrayList<PhoneList> mPinyinTokens = new ArrayList<PhoneList>();
			PinyinSearchHelper.buildPinyinTokens(name, mPinyinTokens);

			String mPinyinText = PinyinSearchHelper.joinNames(mPinyinTokens);
			if (!TextUtils.isEmpty(mPinyinText)) {
				mPinyinText = mPinyinText.toUpperCase(Locale.US);
			}
			info.code = PinyinSearchHelper.toIndexKey(mPinyinText);
			info.description = ContactUtils.getIndexLetter(name);
			// One builder is shared by all entries, so it is emptied before each title.
			sb.setLength(0);
			for (int i = 0; i < info.pinyin.length(); i++) {
				sb.append(CharUtils.toInitial(info.pinyin.charAt(i)));
			}
			info.title = sb.toString();
			callLogList.add(info);
		}
		// 合并小号通话记录并按时间排序
		List<XiaohaoInfo> dcsCalllogs = CallManager.getInstance()
				.loadCallLogs();
		if (dcsCalllogs.size() > 0) {
			callLogList.addAll(dcsCalllogs);
			Collections.sort(callLogList, new CallLogComparator());
		}
		return callLogList;
	}

	/**
	 * Blank numbers are ignored. flag reaches DeleteCallLogTask as deleteAll, and an exception
	 * from creating or starting the task is only logged.
	 */
	public static void deleteCallLog(Context context, String number,
			boolean flag) {
		if (com.ct.client.xiaohao.contact2.StringUtils.isBlank(number)) {
			return;
		}
		try {
			new DeleteCallLogTask(flag, context, number).execute(new String[0]);
		} catch (Exception e) {
			ContactUtils.logDebug(e.getMessage(), Integer.valueOf(1));
		}
	}
}
