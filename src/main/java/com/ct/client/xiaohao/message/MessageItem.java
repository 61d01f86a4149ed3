/*
 * Builds one display row of a message list from the current cursor row, mapping raw columns to
 * public fields. The constructor decides whether a date header is shown, fills SMS-only fields,
 * and trims the body. The isFailed, isPendingAction and isRetryable checks read boxType and
 * errorCode. getFormattedText uses isRetryable to decide when a cached formatted text is stale.
 */
package com.ct.client.xiaohao.message;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import com.ct.client.xiaohao.message.util.DateUtils2;
import com.ct.client.xiaohao.model.XiaohaoContract;

import java.util.regex.Pattern;

public class MessageItem{
	private static String TAG = "MessageItem";

	public final long messageId;
	public final Context context;
	public final String type;
	public final int boxType;
	public Uri uri;
	public String address;
	public String contact;
	public String name;
	public boolean locked;
	public int errorCode;
	public int retryCount;

	public String body;
	public long timestamp;
	public DeliveryStatus deliveryStatus;

	public int queueState;
	public String subject;
	public String extraText;
	public boolean read;

	public static enum DeliveryStatus {
		NONE, INFO, FAILED, PENDING, RECEIVED
	}

	public boolean formattedFor;
	public CharSequence formattedText;
	public Pattern highlight;

	public boolean showDateHeader =false;

	/**
	 * The cursor must already sit on this message's row; columnsMap supplies the column indexes.
	 * The cursor is left on the same row when the constructor returns.
	 */
	MessageItem(Context context, String type, Cursor cursor,
			MessageListAdapter.ColumnIndexMap columnsMap, Pattern highlight) {
		this.context = context;
		this.messageId = cursor.getLong(columnsMap.id);
		this.highlight = highlight;
		this.type = type;

		// 与上一条消息不在同一天时显示日期头
		if (cursor.getPosition() > 0) {
			if ("sms".equals(type)) {
				// Steps back to read the previous row's date, then steps forward again so the
				// caller's cursor position is unchanged for the next read.
				cursor.moveToPrevious();
				long beforeTime = cursor.getLong(columnsMap.date);
				cursor.moveToNext();
				showDateHeader = !DateUtils2.isSameDay(beforeTime, cursor.getLong(columnsMap.date));
			} else if ("mms".equals(type)) {
				cursor.moveToPrevious();
				// The MMS date column is treated as seconds and multiplied by 1000 so isSameDay
				// gets milliseconds, for example 1000 becomes 1000000.
				long beforeTime = cursor.getLong(columnsMap.dateFallback) * 1000;
				cursor.moveToNext();
				showDateHeader = !DateUtils2.isSameDay(beforeTime, cursor.getLong(columnsMap.dateFallback) * 1000);
			}
		}else{
			showDateHeader = true;
		}
		if ("sms".equals(type)) {
			read = false;
			timestamp = cursor.getLong(columnsMap.date);
			long status = cursor.getLong(columnsMap.status);
			// Checks run from highest to lowest, so with Telephony.Sms.STATUS_FAILED at 64 and
			// STATUS_PENDING at 32, status 70 gives FAILED, 32 gives PENDING, 0 gives RECEIVED and
			// -1 gives NONE.
			if (status == -1) {
				deliveryStatus = DeliveryStatus.NONE;
			} else if (status >= Telephony.Sms.STATUS_FAILED) {
				deliveryStatus = DeliveryStatus.FAILED;
			} else if (status >= Telephony.Sms.STATUS_PENDING) {
				deliveryStatus = DeliveryStatus.PENDING;
			} else {
				deliveryStatus = DeliveryStatus.RECEIVED;
			}
			
			uri = Uri.withAppendedPath(XiaohaoContract.TextTable.CONTENT_URI3, ""
					+ this.messageId);
			// The box type read here is what isFailed and isPendingAction test.
			boxType = cursor.getInt(columnsMap.type);
			
			address = cursor.getString(columnsMap.address);
			contact = ContactInfo.get(address, false).getDisplayName();
		
			body = cursor.getString(columnsMap.body);
			
			if (!isFailed()) {
				long secs = cursor.getLong(columnsMap.date);
				name = "";
			}
			locked = cursor.getInt(columnsMap.locked) == 0 ? false : true;
			retryCount = cursor.getInt(columnsMap.errorCode);
		} else {
			boxType = -1;
		}
		
		//去掉短信正文末尾的标记
		if(body != null && body.contains("-【")){
			// Keeps only the text before the first "-【". For example, "Hi-【X】" becomes "Hi", and a
			// body that starts with "-【" becomes empty.
			body = body.split("-【")[0];
		}
	}

	public boolean isMms() {
		return type.equals("mms");
	}

	public boolean isSms() {
		return type.equals("sms");
	}

	/**
	 * An SMS in box 4, 5 or 6 counts as failed, and so does an MMS in box 4.
	 */
	public boolean isFailed() {
		boolean res = false;
		if (isMms() && boxType == 4) {
			res = true;
		}
		if (isSms()
				&& (boxType == 5 || boxType == 4 || boxType == 6)) {
			res = true;
		}
		return res;
	}

	public boolean isRetryable() {
		return !isPendingAction() && isFailed();
	}

	/**
	 * An SMS in box 5 is pending, so among failed SMS only boxes 4 and 6 are retryable.
	 */
	public boolean isPendingAction() {
		boolean res = false;
		if (isMms() && errorCode >= 10) {
			res = true;
		}
		if (isSms() && boxType == 5) {
			res = true;
		}
		return res;
	}

	/**
	 * When retryability changes since the last call, the cached text is cleared and null is
	 * returned, so the caller must rebuild and store formattedText.
	 */
	public CharSequence getFormattedText() {
		boolean fr = isRetryable();
		if (fr != this.formattedFor) {
			formattedFor = fr;
			formattedText = null;
		}
		return formattedText;
	}

	@Override
	public String toString() {
		return "type: " + type + " box: " + boxType + " uri: " + uri
				+ " address: " + address + " contact: " + contact + " read: "
				+ read + " delivery status: " + deliveryStatus;
	}
}
