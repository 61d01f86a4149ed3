/*
 * Queries, counts and deletes the raw contacts of the account named by
 * AddressBookSyncManager.lastUpdateTime at construction, using "is null" instead of an argument
 * when that name is null.
 */
package com.ct.client.addressbook;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

/**
 * 联系人基础数据处理存储类
 * @ClassName: RawContactStore
 */
public class RawContactStore {

	private ContentResolver resolver;
	private Context context;
	private String accountName;

	public RawContactStore(Context context) {
		this.context = context;
		resolver = this.context.getContentResolver();
		this.accountName = AddressBookSyncManager.lastUpdateTime;
	}

	/**
	 * Returns an open cursor with _ID at index 0 and STARRED at index 1; AddressBookManager reads
	 * by those indexes, and the caller must close the cursor.
	 */
	public Cursor queryRawContacts() {
		String selection = RawContacts.DELETED + " = ? AND " + RawContacts.ACCOUNT_NAME
				+ " = ?";
		String[] selectionArgs = new String[] { "0", accountName };
		if (accountName == null) {
			selection = RawContacts.DELETED + " = ? AND " + RawContacts.ACCOUNT_NAME
					+ " is null";
			selectionArgs = new String[] { "0" };
		}
		String[] projection = new String[] { RawContacts._ID,
				RawContacts.STARRED };
		return resolver.query(RawContacts.CONTENT_URI, projection, selection,
				selectionArgs, null);
	}

	/**
	 * _ID > 0 matches every row of the account, including rows already flagged deleted, and the
	 * sync-adapter URI makes the provider remove them outright instead of flagging them.
	 */
	public int deleteRawContacts() {
		String selection = RawContacts._ID + ">? and " + RawContacts.ACCOUNT_NAME
				+ " = ?";
		String[] selectionArgs = new String[] { "0", accountName };
		if (accountName == null) {
			selection = RawContacts._ID + ">? and " + RawContacts.ACCOUNT_NAME
					+ " is null";
			selectionArgs = new String[] { "0" };
		}
		return resolver.delete(getRawContactsSyncUri(), selection,
				selectionArgs);
	}

	/**
	 * Counts only rows not flagged deleted, so the result can be lower than what deleteRawContacts
	 * removes.
	 */
	public int countRawContacts() {
		String[] projection = new String[] { RawContacts._ID,
				RawContacts.STARRED };
		String selection = RawContacts.DELETED + " = ? AND "
				+ RawContacts.ACCOUNT_NAME + " = ?";
		String[] selectionArgs = new String[] { "0", accountName };
		if (accountName == null) {
			selection = RawContacts.DELETED + " = ? AND "
					+ RawContacts.ACCOUNT_NAME + " is null";
			selectionArgs = new String[] { "0" };
		}
		Cursor cursor = resolver.query(RawContacts.CONTENT_URI, projection,
				selection, selectionArgs, null);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	private Uri getRawContactsSyncUri() {
		return Uri.parse(RawContacts.CONTENT_URI.toString() + "?"
				+ ContactsContract.CALLER_IS_SYNCADAPTER + "=true");
	}

}
