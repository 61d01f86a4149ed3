/*
 * Reads and deletes rows of the contacts provider's raw_contacts table, each call limited to the
 * account name copied from AddressBookSync.lastMessage at construction; reads skip rows flagged
 * deleted.
 */
package com.ct.client.addressbook;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 封装一些对通讯录数据库raw_contacts的操作。
 */
public class LocalRawContacts {

	private ContentResolver resolver;
	private Context context;
	private String accountName;
	
	public LocalRawContacts(Context context) {
		this.context = context;
		this.resolver = this.context.getContentResolver();
		// Read once here, so a later change to lastMessage does not reach this instance.
		this.accountName = AddressBookSync.lastMessage;
	}
	
	/**
	 * 查询出所有有效联系人(_id, starred)
	 */
	public Cursor queryRawContacts() {
		// The caller must close the returned cursor.
		String[] selectionArgs = {"0", accountName};
		String[] projection = {"_id", "starred"};
		String selection = ContactsContract.RawContacts.DELETED + " = ? AND " + ContactsContract.RawContacts.ACCOUNT_NAME + " = ?";
		return resolver.query(ContactsContract.RawContacts.CONTENT_URI, projection, selection, selectionArgs, null);
	}
	
	// 以同步适配器身份删除当前账户下的联系人
	public int deleteRawContacts() {
		String[] selectionArgs = {"0", accountName};
		// "_id > 0" matches every positive id, so all rows of the account go; the sync-adapter URI
		// makes the provider remove rows outright rather than only flag them deleted.
		return resolver.delete(getSyncAdapterUri(), "_id>? and account_name = ?", selectionArgs);
	}
	
	public int countRawContacts() {
		String[] projection = {"_id", "starred"};
		String[] selectionArgs = {"0", accountName};
		String selection = ContactsContract.RawContacts.DELETED + " = ? AND " + ContactsContract.RawContacts.ACCOUNT_NAME + " = ?";
		Cursor cur = resolver.query(ContactsContract.RawContacts.CONTENT_URI, projection, selection , selectionArgs, null);
		int count = cur.getCount();
		cur.close();
		return count;
	}
	
	private Uri getSyncAdapterUri() {
		return Uri.parse(ContactsContract.RawContacts.CONTENT_URI.toString() + "?caller_is_syncadapter=true");
	}

}
