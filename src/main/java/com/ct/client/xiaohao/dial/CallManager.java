/*
 * Process-wide singleton for xiaohao calling. It validates and starts a server dial request,
 * copies the outcome of the latest system call to the xiaohao number into the app's own call log,
 * and builds the call-log list shown to the user. dial hands its result to DialCallback, whose
 * follow-up task stores the new call-log id in threadId; updateCallLog reads that threadId, so it
 * must run after such a dial. loadCallLogs reads summary rows from the local database and fills
 * each entry with a display name and pinyin and keypad search keys, taken from user groups or else
 * from system contacts.
 */
package com.ct.client.xiaohao.dial;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.DialTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.calllog.CallLogLoader;
import com.ct.client.xiaohao.contact2.CharUtils;
import com.ct.client.xiaohao.contact2.ContactHelper;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.contact2.PinyinKeypadMapper;
import com.ct.client.xiaohao.contact2.PinyinSearchHelper;
import com.ct.client.xiaohao.contact2.PinyinUtil;
import com.ct.client.xiaohao.model.PhoneList;
import com.ct.client.xiaohao.model.XiaohaoContract.CallLogTable.CallLogColumn;
import com.ct.client.xiaohao.model.XiaohaoDatabase;
import com.ct.client.xiaohao.model.XiaohaoInfo;

import java.util.ArrayList;
import java.util.Locale;

public class CallManager {
	/**
	 * Created lazily by getInstance; only the creation step is synchronized.
	 */
	private static CallManager instance;
	/**
	 * Application context, used for toasts, database access and content queries regardless of the
	 * caller's activity.
	 */
	Context context;
	/**
	 * Id of the call-log row saved after the last successful dial; updateCallLog uses it to choose
	 * which local row to update.
	 */
	public long threadId;

	private CallManager() {
		context = MyApplication.appContext;
	}
	private static synchronized void createInstance () {
		if (instance == null) {
			instance = new CallManager();
		}
	}
	public static CallManager getInstance () {
		// The unlocked null check skips synchronization once the instance exists. createInstance
		// re-checks under the lock, so concurrent first calls still build only one instance.
		if (instance == null) {
			createInstance();
		}
		return instance;
	}
	/**
	 * Shows a toast and stops at the first failing check: empty target, no xiaohao number set, or
	 * no network. Otherwise it starts a DialTask with a loading message. The passed context drives
	 * the task and callback, while the field context is used for the toasts.
	 */
	public void dial(Context context, String contact) {
		if (TextUtils.isEmpty(contact)) {
			ToastUtil.show(this.context, "请输入号码！");
			return;
		}
		if (TextUtils.isEmpty(MyApplication.xiaohaoModel.info.xiaoHaoNumber)) {
			ToastUtil.show(this.context, "请先设置小号！");
			return;
		}
		if (!DeviceInfo.isNetworkAvailable(MyApplication.appContext)) {
			ToastUtil.show(this.context, "本机无法拨打电话！");
			return;
		}
		DialTask task = new DialTask(context);
		task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
		task.setTarget(contact);
		task.setLoadingMessage("等待服务器...");
		task.setShowLoading(true);
		task.setCallback(new DialCallback(this, context, contact));
		task.start();
	}
	/**
	 * Queries the system call log for the newest call to the xiaohao number only (date descending,
	 * limit 1). Its date, duration and type are copied into the local row for threadId, but only
	 * when that row exists.
	 */
	public void updateCallLog() {
		// 计算拨打时间
		String xiaohaoNo = MyApplication.xiaohaoModel.info.xiaoHaoNumber;
		if (TextUtils.isEmpty(xiaohaoNo)) {
			return;
		}
		//查询通话记录
		Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, 
				new String []{Calls.DATE, Calls.DURATION, Calls.TYPE}, 
				Calls.NUMBER + "=?",  
				new String []{xiaohaoNo}, 
				Calls.DATE + " " + "DESC limit 1 ");
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					Cursor c = XiaohaoDatabase.getInstance(context).getCallLogNumber(threadId);
					if (c != null) {
						if (c.getCount() > 0) {
							if (c.moveToFirst()) {
								ContentValues values = new ContentValues();
								values.put(CallLogColumn.DATE.getColumnName(), cursor.getString(0));
								values.put(CallLogColumn.DURATION.getColumnName(), cursor.getString(1));
								values.put(CallLogColumn.TYPE.getColumnName(), cursor.getString(2));
								XiaohaoDatabase.getInstance(context).updateCallLog(threadId, values);
							}
						}
						c.close();
					}
				}
			}
			// Deleting the system entries for the xiaohao number happens whenever the system query
			// returned a cursor, whether or not a local row was updated.
			cursor.close();
			// 删除系统通话记录
			CallLogLoader.deleteCallLog(context, xiaohaoNo, false);
		}
	}
	/**
	 * Builds one entry per summary row, taking the count from the total column. The date becomes
	 * both the timestamp and, formatted as a relative date, the name. Duration, number and type
	 * are copied, and fixed colour and background resources are set.
	 */
	public ArrayList<XiaohaoInfo> loadCallLogs() {
		ArrayList<XiaohaoInfo> infos = new ArrayList<XiaohaoInfo>();
		Cursor cursor = XiaohaoDatabase.getInstance(context).getCallLogSummary();
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						XiaohaoInfo xi = new XiaohaoInfo();
						xi.pageNumber = 13;
						xi.setCount(cursor.getInt(cursor.getColumnIndex("total")));
						xi.setTimestamp(cursor.getLong(cursor.getColumnIndex(CallLogColumn.DATE.getColumnName())));
						xi.setName(ContactUtils.formatRelativeDate(xi.getTimestamp()));
						xi.setCategory(cursor.getInt(cursor.getColumnIndex(CallLogColumn.DURATION.getColumnName())));
						xi.setXiaohaoNumber(cursor.getString(cursor.getColumnIndex(CallLogColumn.NUMBER.getColumnName())));
						xi.setKind(cursor.getInt(cursor.getColumnIndex(CallLogColumn.TYPE.getColumnName())));
						xi.setXiaohaoNumber(xi.xiaohaoNumber);
						xi.setLevel(R.color.titleColor);
						xi.setState(R.drawable.bg_call_log_out);
						// A matching user group supplies phone, selectedId, code and title from
						// columns 0 to 3, plus the pinyin and keypad-digit search keys derived
						// from that phone name.
						Cursor  c = XiaohaoDatabase.getInstance(context).searchUserGroups(xi.xiaohaoNumber);
						if (c != null) {
							if (c.moveToFirst()) {
								xi.phone = c.getString(0);
								xi.selectedId = c.getString(1);
								xi.code = c.getString(2);
								xi.title = c.getString(3);
								xi.extraThree = ContactUtils.toPinyin(ContactHelper.normalizeName(xi.phone));
								xi.description = ContactUtils.getIndexLetter(xi.phone);
								xi.extraFour = PinyinKeypadMapper.toKeypadDigits(xi.extraThree);
								xi.extraOne = PinyinUtil.convertToPinyin(xi.phone);
								xi.extraTwo = PinyinKeypadMapper.toKeypadDigits(xi.extraOne);
							}
							c.close();
						}
						// Without a group name, the name is looked up in system contacts instead,
						// and all the search keys are rebuilt from it.
						if (TextUtils.isEmpty(BasePromotionFragment.nullToEmpty(xi.phone))) {
							if (!TextUtils.isEmpty(xi.xiaohaoNumber)) {
								// match system contacts whose number contains these digits in order
								int length = xi.xiaohaoNumber.length();
								// The LIKE pattern keeps only the digit characters, each followed
								// by %. For example, "138-00" becomes NUMBER like '%1%3%8%0%0%',
								// and the first matching contact's display name is used.
								StringBuilder builder = new StringBuilder();
								builder.append(Phone.NUMBER);
								builder.append(" like '%");
								for (int i = 0;i < length; i++) {
									if (TextUtils.isDigitsOnly("" + xi.xiaohaoNumber.charAt(i))) {
										builder.append(xi.xiaohaoNumber.charAt(i));
										builder.append("%");
									}
								}
								builder.append("'");
								Cursor contactCursor = context.getContentResolver().query(Phone.CONTENT_URI,
										new String[]{Phone.DISPLAY_NAME}, builder.toString(), null, null);
								if (contactCursor != null) {
									if (contactCursor.getCount() > 0) {
										if (contactCursor.moveToFirst()) {
											xi.phone = contactCursor.getString(0);
										}
									}
									contactCursor.close();
								}
							}
							// With no contact match, or no number at all, the name falls back to
							// the unknown string resource before the keys are derived.
							if (TextUtils.isEmpty(xi.phone)) {
								xi.phone = context.getString(R.string.unknown);
							}
							xi.description = ContactUtils.getIndexLetter(xi.phone);
							xi.extraThree = ContactUtils.toPinyin(ContactHelper.normalizeName(xi.phone));
							xi.extraFour = PinyinKeypadMapper.toKeypadDigits(xi.extraThree);
							xi.extraOne = PinyinUtil.convertToPinyin(xi.phone);
							xi.extraTwo = PinyinKeypadMapper.toKeypadDigits(xi.extraOne);
							// Pinyin tokens of the name are joined and uppercased with the US
							// locale, independent of the device locale, before being turned into
							// the code index key.
							ArrayList<PhoneList> pairs = new ArrayList<PhoneList>();
							PinyinSearchHelper.buildPinyinTokens(xi.phone, pairs);
							String words = PinyinSearchHelper.joinNames(pairs);
							if (!TextUtils.isEmpty(words)) {
								words = words.toUpperCase(Locale.US);
							}
							xi.code = PinyinSearchHelper.toIndexKey(words);
							// The title is built from CharUtils.firstLetter applied to each
							// character of extraThree.
							StringBuilder builder = new StringBuilder();
							for (int i = 0;i < xi.extraThree.length(); i++) {
								builder.append(CharUtils.firstLetter(xi.extraThree.charAt(i)));
							}
							xi.title = builder.toString();
						}
						infos.add(xi);
					}while(cursor.moveToNext());
				}
			}
			cursor.close();
		}
		return infos;
	}
}
