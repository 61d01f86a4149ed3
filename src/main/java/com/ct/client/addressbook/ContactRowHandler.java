/*
 * Routes each row of the contacts Data table to the ContactWriter method for its MIME type, so a
 * contact is assembled by feeding its rows through readRow one at a time.
 */
package com.ct.client.addressbook;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;

import com.ct.client.common.Logger;
import com.ct.client.common.CursorRowReader;
import com.ct.client.common.CursorStringUtils;

/**
 * 设定联系人数据解析方式
 * @ClassName: ContactRowHandler 
 */
class ContactRowHandler implements CursorRowReader {

	/**
	 * Every row read through this handler changes this writer's state.
	 */
	final ContactWriter parser;

	ContactRowHandler(ContactWriter parser) {
		this.parser = parser;
	}

	/**
	 * Hands one Data row to the ContactWriter reader for its MIME type. The reader gathers the
	 * values into the writer, so readRow always returns null and the caller must use the writer's
	 * state.
	 */
	@Override
	public Object readRow(Cursor cursor) {
		// The MIME type decides which columns of the row hold data, so it is read before anything
		// else.
		String contactMimeTypeString = CursorStringUtils.getStringColumn(cursor, Data.MIMETYPE);
		// Each MIME type matches at most one branch, so the order of the checks does not change
		// the result.
		if (StructuredName.CONTENT_ITEM_TYPE.equals(contactMimeTypeString)) {
			parser.readName(cursor);
		} else if (Nickname.CONTENT_ITEM_TYPE
				.equals(contactMimeTypeString)) {
			parser.readNickname(cursor);
		} else if (Phone.CONTENT_ITEM_TYPE.equals(contactMimeTypeString)) {
			parser.readPhone(cursor);
		} else if (Email.CONTENT_ITEM_TYPE.equals(contactMimeTypeString)) {
			parser.readEmail(cursor);
		} else if (StructuredPostal.CONTENT_ITEM_TYPE
				.equals(contactMimeTypeString)) {
			parser.readPostal(cursor);
		} else if (Organization.CONTENT_ITEM_TYPE
				.equals(contactMimeTypeString)) {
			parser.readOrganization(cursor);
		} else if (Website.CONTENT_ITEM_TYPE.equals(contactMimeTypeString)) {
			parser.readWebsite(cursor);
		} else if (Im.CONTENT_ITEM_TYPE.equals(contactMimeTypeString)) {
			parser.readIm(cursor);
		} else if (Event.CONTENT_ITEM_TYPE.equals(contactMimeTypeString)) {
			// Every Event row goes to readBirthday; the event type column is not checked here.
			parser.readBirthday(cursor);
		} else if (GroupMembership.CONTENT_ITEM_TYPE
				.equals(contactMimeTypeString)) {
			parser.readGroup(cursor);
		} else if (Note.CONTENT_ITEM_TYPE.equals(contactMimeTypeString)) {
			parser.readNote(cursor);
		} else {
			// Rows of any other MIME type are logged as errors and dropped, so their data never
			// reaches the writer.
			Logger.error(parser.TAG, "other type!!  "
					+ contactMimeTypeString);
		}
		return null;
	}

}
