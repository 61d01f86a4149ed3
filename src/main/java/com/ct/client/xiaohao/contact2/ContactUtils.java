/*
 * Static helpers for a contacts and messaging screen. They start dial, compose and detail
 * activities with a shared transition, build a recipient list in the app-wide model, format
 * timestamps for list rows, map contact data type codes to display labels, and derive pinyin and
 * index strings. sendSms clears MyApplication.xiaohaoModel.contacts, fills it through
 * addRecipient, and only then starts the compose activity, so that list is shared state rebuilt on
 * every send. formatRelativeDate and formatDateTime both split timestamps into year, month and day
 * strings with splitDateParts and compare them with the current time.
 */
package com.ct.client.xiaohao.contact2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.xiaohao.activity.AddressMemDetailActivity;
import com.ct.client.xiaohao.activity.ComposeMessageActivity;
import com.ct.client.xiaohao.dial.CallManager;
import com.ct.client.xiaohao.model.RecordDetail;
import com.ct.client.xiaohao.model.XhListItem;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ContactUtils {

	/**
	 * Gates logDebug; while false, logDebug does nothing at all.
	 */
	public static boolean debug = false;

	public static void logDebug(Object... args) {
		if (debug) {
			boolean isError = false;
			// A second argument equal to the String "1" selects error level. A call with exactly
			// one argument skips this check and logs at info level.
			if (args.length != 1 && "1".equals(args[1])) {
				isError = true;
			}
			// All arguments are logged together as one bracketed list, so ("msg", "1") is logged
			// as "[msg, 1]".
			String logMsg = Arrays.toString(args);
			switch (isError ? 1 : 0) {
			case 1:
				Log.e("xhlog", logMsg);
				break;

			default:
				Log.i("xhlog", logMsg);
				break;
			}
		}
	}

	public static SourceType source = SourceType.LOCAL;

	public static enum SourceType {
		LOCAL, XIAOHAO
	}

	/**
	 * The "edit" check ignores case and picks the app's edit animations. Any other value,
	 * including null, uses the platform slide-in-left and fade-out pair. Android applies this only
	 * when it is called right after startActivity or finish, which is why the callers here call it
	 * immediately after startActivity.
	 */
	public static void overrideTransition(Activity activity, String actArg) {
		if ("edit".equalsIgnoreCase(actArg)) {
			activity.overridePendingTransition(R.anim.translate_edit_in,
					R.anim.translate_edit_out);
		} else {
			activity.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.fade_out);
		}
	}

	public static void hideKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hides the keyboard regardless of how it was shown; the window token ties the
		// request to the EditText's window.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

	}

	public static void showKeyboard(Context c, EditText editText) {
		// Focus is taken first because the input method shows the keyboard for the focused view.
		requestInputFocus(editText);
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) c
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 2);
		}
	}

	public static void requestInputFocus(EditText etxt) {
		// Both focusable flags are set so requestFocus can succeed even when the device is in
		// touch mode.
		etxt.setFocusable(true);
		etxt.setFocusableInTouchMode(true);
		etxt.requestFocus();
		etxt.requestFocusFromTouch();
	}

	public static void dialNumber(Context context, String number) {
		// Devices without telephony get a toast and no intent is sent.
		if (!DeviceInfo.hasCallFeature(context)) {
			ToastUtil.show(context, "本机无法拨打电话！");
		} else {
			// The number is normalized before use; an empty result shows an error toast instead of
			// dialing.
			String tempNum = StringUtils.normalizePhone(number);
			if (!TextUtils.isEmpty(tempNum)) {
				try {
					Uri callUri = Uri.parse("tel:" + tempNum);
					// ACTION_CALL places the call directly without the dialer UI. Any exception
					// from starting it, such as a denied call permission, is caught and passed to
					// logDebug.
					Intent callIntent = new Intent(Intent.ACTION_CALL, callUri);
					context.startActivity(callIntent);
				} catch (Exception e) {
					ContactUtils.logDebug(e.getMessage(), 1);
				}
			} else {
				ToastUtil.show(context, "号码错误");
			}
		}
	}

	public static void startChat(Context context, String number) {
		// Delegates entirely to the CallManager singleton.
		CallManager.getInstance().dial(context, number);
	}

	/**
	 * 发送短信
	 * 
	 * @param context
	 * @param args
	 *            args[0] 为号码或联系人列表，args[1] 为名称
	 */
	public static void sendSms(Context context, Object... args) {
		// A null first argument shows the no-number toast and leaves the shared recipient list
		// untouched.
		if (args[0] == null) {
			ToastUtil.show(context, "抱歉，该用户暂无手机号码");
		}else{
			// The shared recipient list is cleared so each send starts from only the recipients
			// added below.
			MyApplication.xiaohaoModel.contacts.clear();
			ArrayList<RecordDetail> user = null;
			// Any non-String first argument is cast to a list of RecordDetail. A wrong type here
			// fails with a ClassCastException.
			if (!(args[0] instanceof String)) { // 组
				user = (ArrayList<RecordDetail>) args[0];

				for(int i = 0; i < user.size(); i++){
					String nameStr = ((RecordDetail) user.get(i)).name;
					String phoneStrTemp = ((RecordDetail) user.get(i)).telephone;
					// The loop stops at the first member with an empty telephone. Members added
					// before it stay in the list, and the compose screen still opens with them.
					if("".equals(phoneStrTemp)){
						ToastUtil.show(context, "存在没有号码的无效联系人");
						break;
					}else{
						addRecipient((Activity)context, phoneStrTemp, nameStr);
					}
				}
						
				openComposeMessage(context);
			}else{ // 成员
				String phoneStr = (String) args[0];
				// An empty number string shows a toast and opens nothing.
				if("".equals(phoneStr)){
		            ToastUtil.show(context, "抱歉，该用户暂无手机号码");
				}else{
					String nameStr = (String) args[1];
					addRecipient((Activity)context, phoneStr, nameStr);
					HashSet<String> recipients = new HashSet<String>();
					// The thread is resolved from the recipient's number. phoneStr is also passed
					// to the compose intent.
					recipients.add(phoneStr);
					
					// The thread id comes from the single recipient's number, and the compose
					// intent carries both the id and the number.
					long threadId = getThreadId(context, recipients);
					context.startActivity(ComposeMessageActivity.createIntent(context, threadId, phoneStr));
					// The cast fails when context is not an Activity. The exception is swallowed
					// so the already started compose screen is unaffected, and only the transition
					// is lost.
					try {
						overrideTransition((Activity) context, "edit");
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * 打开短信发送界面
	 * 
	 * @param context
	 */
	public static void openComposeMessage(Context context) {

		// Opens the compose screen with no extras; the recipients are whatever the shared contact
		// list holds at that moment.
		Intent intent = new Intent(context, ComposeMessageActivity.class);
		context.startActivity(intent);
		try {
			overrideTransition((Activity) context, "edit");
		} catch (Exception e) {
		}
	}

	/*
	 * get a thread id .
	 */
	public static long getThreadId(Context context, Set<String> recipients) {
		// This value is returned unchanged whenever the reflective lookup below fails for any
		// reason.
		long id = -1314;
		try {
			// The platform Telephony.Threads.getOrCreateThreadId(Context, Set) is looked up by
			// name and called reflectively. Because it is static, the receiver passed to invoke is
			// ignored.
			Class<?> c = Class.forName("android.provider.Telephony$Threads");

			java.lang.reflect.Method m = c.getDeclaredMethod("getOrCreateThreadId",
					new Class[] { Context.class, Set.class });

			Object o = m.invoke(c, new Object[] { context, recipients });
			// The boxed Long result is unboxed into the returned id.
			id = (Long) o;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * 新增 信息 参与者(成员)
	 * 
	 * @param activity
	 * @param phoneStr
	 * @param nameStr
	 */
	public static void addRecipient(Activity activity, String phoneStr,
			String nameStr) {
		boolean isExisted = false;
		// The duplicate check compares the normalized phoneStr, the same form that gets stored.
		phoneStr = StringUtils.normalizePhone(phoneStr);
		// A linear scan over the shared list skips numbers already present. Adding the same number
		// twice with different names keeps the first name.
		for (int i = 0; i < MyApplication.xiaohaoModel.contacts.size(); i++) {
			Object phone = MyApplication.xiaohaoModel.contacts.get(i).displayNumber;
			if (phone != null) {
				if (phone.toString().equals(phoneStr)) {
					isExisted = true;
					break;
				}
			}
		}
		if (!isExisted) {
			// An empty or null name falls back to the number, so each entry has a display name.
			String name = TextUtils.isEmpty(nameStr) ? phoneStr : nameStr;

			MyApplication.xiaohaoModel.contacts.add(new XhListItem(phoneStr, name, null));
		}
	}

	/**
	 * 根据输入字符串查询数据库，将结果第一列的值用逗号连接返回
	 * 
	 * @param args
	 *            args[0] 为输入的字符串
	 * @return
	 */
	public static String joinColumnValues(Object... args) {
		// Concatenating with "" turns a null first argument into the text "null". That text is not
		// empty, so it is searched like any other input.
		String hint = "" + args[0];
		if (TextUtils.isEmpty(hint)) {
			return "";
		}

		String values = "";
		Cursor cursor = XiaohaoDatabase.getInstance(MyApplication.appContext)
				.searchUserGroups(hint);
		if (cursor != null) {
			int cnt = cursor.getCount();
			if (cnt > 0) {
				if (cursor.moveToFirst()) {
					// Values from the first column are comma-joined in cursor order, so rows "A"
					// and "B" give "A,B". A null cursor or zero rows gives "".
					do {
						values = values + ("".equals(values) ? cursor.getString(0)
								: "," + cursor.getString(0));
					} while (cursor.moveToNext());
				}
			}
			// The cursor is closed after reading whenever one was returned.
			cursor.close();
		}

		return values;
	}

	public static final String joinNames(ArrayList<XhListItem> list) {
		String names = "";
		if (list != null && list.size() > 0) {
			// Each item's displayNumber is joined with commas. A null or empty list returns "".
			for (XhListItem xl : list) {
				names = names + ("".equals(names) ? xl.displayNumber : ","
						+ xl.displayNumber);
			}
		}

		return names;

	}

	public static Intent buildDetailIntent(Context context, Object obj,
			int showRemarks) {
		Intent intent = new Intent(context, AddressMemDetailActivity.class);
		RecordDetail mem = null;
		Bundle mBuilder = null;
		// A Bundle is copied field by field into a new RecordDetail. Any other object is cast to
		// RecordDetail directly, and a different type throws a ClassCastException.
		if (obj instanceof Bundle) {
			mBuilder = (Bundle) obj;
			boolean isLocationAndRemarkEnable = mBuilder.getBoolean(
					"isLocationAndRemarkEnable", false);
			intent.putExtra("isLocationAndRemarkEnable",
					isLocationAndRemarkEnable);
			mem = new RecordDetail();
			mem.name = mBuilder.getString("name");
			mem.job = mBuilder.getString("job");

			mem.csName = mBuilder.getString("cs");
			mem.dept = mBuilder.getString("dept");

			mem.telephone = mBuilder.getString("telephone");
			mem.officeNumber = mBuilder.getString("officenum");
			mem.email = mBuilder.getString("email");
			mem.pageUrl = mBuilder.getString("pageUrl");
			mem.csName = mBuilder.getString("csName");

			mem.type = mBuilder.getInt("type");
			mem.personId = mBuilder.getString("personId");
			mem.setId(mBuilder.getString("id"));
			mem.setSortOrMem(mBuilder.getString("sort_or_mem"));
		} else {
			mem = (RecordDetail) obj;
		}
		// Type 11 is normalized to 1 when personId is anything other than "-1", and to 2 when it
		// is "-1". Type 12 keeps its type but gets personId forced to "-1". The record is modified
		// before it is put into the intent, so a RecordDetail passed in directly is changed for
		// the caller too.
		if (mem.type == 11) {
			if (!("-1".equals(mem.personId))) {
				mem.type = 1;
			} else {
				mem.type = 2;
			}
		} else if (mem.type == 12) {
			mem.personId = "-1";
		}
		intent.putExtra("ContactM", mem);

		return intent;
	}

	/**
	 * 打开详情页 obj的类型是RecordDetail或Bundle
	 * 
	 * @param context
	 * @param obj
	 * @param showRemarks
	 */
	public static void openDetail(Context context, Object obj, int showRemarks) {
		// The intent is built first. Passing null as the transition argument selects the default
		// slide and fade pair. A non-Activity context fails at this cast after the activity has
		// already been started.
		context.startActivity(buildDetailIntent(context, obj, showRemarks));

		overrideTransition((Activity) context, null);
	}

	public static String getDateTypeLabel(int type) {
		String retStr = "其他";
		// Any code other than 1 and 3 yields the default label.
		switch (type) {
		case 1: // ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY
			retStr = "纪念日";
			break;
		case 3: //Event.TYPE_BIRTHDAY:
			retStr = "生日";
			break;
		}
		return retStr;
	}

	public static String getUrlTypeLabel(int type) {
		String retStr = "其他";
		// Codes 3 and any others not listed fall through to the default label.
		switch (type) {
		case 0: // CommonDataKinds.Website.TYPE_CUSTOM:
			retStr = "CUSTOM";
			break;
		case 1: // Website.TYPE_HOMEPAGE:
			retStr = "HOMEPAGE";
			break;
		case 2: // Website.TYPE_BLOG:
			retStr = "BLOG博客";
			break;
		case 4: // Website.TYPE_HOME:
			retStr = "HOME";
			break;
		case 5: // Website.TYPE_WORK:
			retStr = "WORK";
			break;

		case 6: // Website.TYPE_FTP:
			retStr = "FTP";
			break;
		}
		return retStr;
	}

	public static String getImTypeLabel(int type) {
		String retStr = "其他";

		switch (type) {
		case 0: //CommonDataKinds.Im.PROTOCOL_AIM:
			retStr = "aim";
			break;
		case 1: //Im.PROTOCOL_MSN:
			retStr = "msn";
			break;
		case 2: //Im.PROTOCOL_YAHOO:
			retStr = "YAHOO";
			break;
		case 3: //Im.PROTOCOL_SKYPE:
			retStr = "SKYPE";
			break;
		case 4: //Im.PROTOCOL_QQ:
			retStr = "QQ";
			break;
		case 5: //Im.PROTOCOL_GOOGLE_TALK:
			retStr = "GOOGLE_TALK";
			break;
		case 6: //Im.PROTOCOL_ICQ:
			retStr = "ICQ";
			break;
		case 7: //Im.PROTOCOL_JABBER:
			retStr = "JABBER";
			break;
		case 8: //Im.PROTOCOL_NETMEETING:
			retStr = "NETMEETING";
			break;
		// -1 produces the same label as code 5. Codes outside -1 to 8 get the default label.
		case -1:
			retStr = "GOOGLE_TALK";
			break;
		}
		return retStr;
	}

	public static String getAddressTypeLabel(int type) {
		String retStr = "其他地址 ";
		// Codes above 2 and negative codes use the default label.
		switch (type) {
		case 0: // Address.TYPE_CUSTOM:
			retStr = "自定义地址";
			break;
		case 1: // Address.TYPE_HOME:
			retStr = "家庭地址";
			break;
		case 2: // Address.TYPE_WORK:
			retStr = "公司地址";
			break;
		}
		return retStr;
	}

	public static String getEmailTypeLabel(int type) {
		String retStr = "其他邮件";
		// Code 3 and unlisted codes use the default label.
		switch (type) {
		case 0: // Email.TYPE_CUSTOM:
			retStr = "自定义邮件";
			break;
		case 1: // Email.TYPE_HOME:
			retStr = "家庭邮件";
			break;
		case 2: // Email.TYPE_WORK:
			retStr = "工作邮件";
			break;
		case 4: // Email.TYPE_MOBILE:
			retStr = "手机邮件";
			break;
		}
		return retStr;
	}

	public static String getPhoneTypeLabel(int type) {
		String retStr = "其他";
		// Codes 0, 7 and 13, and any code above 20, are not listed and so return the default
		// label.
		switch (type) {
		case 8: //Phone.TYPE_CALLBACK
			retStr = "回拨号码";
			break;
		case 11: //Phone.TYPE_ISDN
			retStr = "ISDN";
			break;
		case 9: //Phone.TYPE_CAR
			retStr = "车载电话";
			break;
		case 10:// Phone.TYPE_COMPANY_MAIN
			retStr = "公司总机";
			break;
		case 2: //Phone.TYPE_MOBILE
			retStr = "手机";
			break;
		case 18: //Phone.TYPE_WORK_PAGER
			retStr = "工作寻呼机";
			break;
		case 17: //Phone.TYPE_WORK_MOBILE
			retStr = "办公";
			break;
		case 1: //Phone.TYPE_HOME
			retStr = "住宅";
			break;
		case 5: //Phone.TYPE_FAX_HOME
			retStr = "家庭传真";
			break;
		case 4: //Phone.TYPE_FAX_WORK
			retStr = "工作传真";
			break;
		case 3: //Phone.TYPE_WORK
			retStr = "公司";
			break;
		case 20: //Phone.TYPE_MMS
			retStr = "彩信";
			break;
		case 12: //Phone.TYPE_MAIN
			retStr = "总机";
			break;
		case 15: //Phone.TYPE_TELEX
			retStr = "电报";
			break;
		case 16: //Phone.TYPE_TTY_TDD
			retStr = "TTY_TDD";
			break;
		case 6: //Phone.TYPE_PAGER
			retStr = "寻呼机";
			break;
		case 19://Phone.TYPE_ASSISTANT:
			retStr = "助理";
			break;
		case 14: //Phone.TYPE_RADIO
			retStr = "无线装置";
			break;
		}
		return retStr;
	}
	
	public static String toPinyin(String src){
		// Tokens come from the IconUpdateReceiver singleton. A null or empty token list makes this
		// return "".
		ArrayList<IconUpdateReceiver.PinyinToken> pl = IconUpdateReceiver.getInstance().toPinyinTokens(src);
		StringBuilder b = new StringBuilder();
		if(pl != null && pl.size() > 0){
			for(IconUpdateReceiver.PinyinToken p : pl){
				// Type-2 tokens are written as their target with only the first letter
				// capitalized, so "ZHANG" becomes "Zhang". Every other token is written as its
				// source text unchanged.
				if(2 == p.type){
					// 拼音首字母大写，其余小写
					char[] charArrya = p.target.toLowerCase().toCharArray();
					for(int i = 0; i< charArrya.length; i++){
						b.append(i == 0 ? ("" + charArrya[0]).toUpperCase() : charArrya[i]);
					}
				}else{
					b.append(p.source);
				}
			}
		}
		return b.toString();
	}
	
	/**
	 * 格式化时间显示 时间进行了分类，本周内的显示星期
	 * 
	 * @param dateline
	 * @return
	 */
	public static String formatRelativeDate(long dateline) {
		long now = System.currentTimeMillis();

		String retVal = "";
		String[] nowFlag = splitDateParts(now);
		String[] currentFlag = splitDateParts(dateline);

		// The year, month and day differences are plain field subtractions, not elapsed days. A
		// positive value means the date lies before now.
		int _y = Integer.parseInt(nowFlag[0]) - Integer.parseInt(currentFlag[0]);
		int _m = Integer.parseInt(nowFlag[1]) - Integer.parseInt(currentFlag[1]);
		int _d = Integer.parseInt(nowFlag[2]) - Integer.parseInt(currentFlag[2]);

		Date date = new Date(dateline);
		SimpleDateFormat formatter = null;

		// Timestamps from today show only hours and minutes.
		if (DateUtils.isToday(dateline)) { // 今天
			formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
			retVal = formatter.format(dateline);
		} else {
			if (_y == 0) {
				if (_m == 0) {
					if (_d == 1) { // 昨天
						return "昨天";
					} else {
						// Day differences 2 to 7 within the same month start with the weekday
						// pattern. The checks below switch to month-day when the date falls before
						// the current Monday-start week.
						if (_d > 1 && _d < 8) {
							formatter = new SimpleDateFormat("E", Locale.CHINA);
							Date date2 = new Date(now);
							String weekday = formatter.format(date2);
							// 早于本周的日期显示月日，否则显示星期
							if (!weekday.contains("一") || _d >= 1) {
								if (!weekday.contains("二") || _d >= 2) {
									if (!weekday.contains("三") || _d >= 3) {
										if (!weekday.contains("四") || _d >= 4) {
											if (!weekday.contains("五") || _d >= 5) {
												if (!weekday.contains("六") || _d >= 6) {
													if (!weekday.contains("日")
															&& (!weekday.contains("天") || _d >= 7)) {
														formatter = new SimpleDateFormat("MM-dd", Locale.CHINA);
													}
												}
											}
										}
									}
								}
							}
						} else {
							// Same-month dates more than 7 days back, or with a zero or negative
							// day difference, show month-day.
							formatter = new SimpleDateFormat("MM-dd", Locale.CHINA);
						}
					}
				} else {
					if (_m > 0) { // 本年更早的月份
						formatter = new SimpleDateFormat("MM-dd", Locale.CHINA);
					}
				}
			} else {
				if (_y > 0) { // 以前
					formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
				}
			}

			// A formatter left null means the date is in a later month or year than now. Those
			// dates use the full year-month-day form.
			if (formatter != null) {
				retVal = formatter.format(date);
			} else {
				formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
				retVal = formatter.format(date);
			}
		}

		return retVal;
	}
	public static String[] splitDateParts(long dateTime) {
		SimpleDateFormat sdf;
		// Formats the date in the default time zone as year_month_day and splits it into three
		// zero-padded strings. Integer.parseInt accepts the leading zeros.
		sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
		String dateString = sdf.format(new Date(dateTime));
		return dateString.split("_");
	}

	/**
	 * 格式化日期显示 年内，只显示月，日 年前，除显示月，日外，还需显示年
	 * 
	 * @param dateline
	 * @return
	 */
	public static String formatDateTime(long dateline) {
		long now = System.currentTimeMillis();

		String retVal = "";
		String[] nowFlag = splitDateParts(now);
		String[] currentFlag = splitDateParts(dateline);

		int _y = Integer.parseInt(nowFlag[0]) - Integer.parseInt(currentFlag[0]);

		// Dates in the current year show month, day, weekday and time, and earlier years add the
		// year. A date in a later year returns "".
		if (_y == 0) { // 本年
			retVal = new SimpleDateFormat("MM-dd E HH:mm", Locale.CHINA).format(new Date(dateline));
		} else {
			if (_y > 0) { // 以前
				retVal = new SimpleDateFormat("yyyy-MM-dd E HH:mm", Locale.CHINA).format(new Date(dateline));
			}
		}

		return retVal;
	}
	
	/**
	 * 获取索引：纯数字取前三位，否则取首字符，单字节字符转为大写
	 * @param nameTxt
	 * @return
	 */
	public static String getIndexLetter(String nameTxt){
		String result;
		
		// Null or empty input gives "?".
		if(TextUtils.isEmpty(nameTxt)){
			result = "?";
		}else{
			int index = 1;
			//如果是纯数字，取前三位
			if(TextUtils.isDigitsOnly(nameTxt)){
				index = 3;
			}
			String str = nameTxt.substring(0, Math.min(index, nameTxt.length()));
			// Only a single character whose default-charset encoding is one byte, such as an ASCII
			// letter, is uppercased, so "bob" gives "B". A multi-byte character, such as a Chinese
			// character, is returned unchanged.
			boolean isDigit = index == 1 && str.length() == str.getBytes().length;
			
			result = isDigit ? str.toUpperCase(Locale.US) : str;
		}
		
		return result;
	}
}
