/*
 * Receives the results of the chained asynchronous contact queries and moves each ContactAvatar
 * cookie on to its next step. An id lookup leads to a contact query, and a contact row leads to a
 * photo query. A photo result rebinds every list item showing that address. If any step returns a
 * null or empty cursor, the lookup falls back to the shared default avatar.
 */
package com.ct.client.xiaohao.message;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.ct.client.xiaohao.message.MessageListAdapter.ContactAvatarLoader;
import com.ct.client.xiaohao.message.MessageListAdapter.ContactAvatarLoader.ContactAvatar;

class ContactQueryHandler extends AsyncQueryHandler {
	final ContactAvatarLoader owner;

	ContactQueryHandler(ContactAvatarLoader loader, ContentResolver cr) {
		super(cr);
		owner = loader;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor c) {
		super.onQueryComplete(token, cookie, c);

		ContactAvatar contactAvatar = (ContactAvatar) cookie;

		switch (token) {
		case ContactAvatar.READ_ID:
			// Columns 0 and 1 hold the contact id and the lookup key.
			if (!contactAvatar.bindContact(c, 0, 1)) {
				contactAvatar.loadDefaultAvatar();
			}
			break;

		case ContactAvatar.READ_ID_OUT:
			if (!contactAvatar.bindContact(c, 0, 1)) {
				contactAvatar.loadDefaultAvatar();
			}
			break;

		case ContactAvatar.READ_CONTACT:
			if (!contactAvatar.queryPhoto(c)) {
				contactAvatar.loadDefaultAvatar();
			}
			break;

		case ContactAvatar.READ_PHOTO:
			if (!contactAvatar.hasPhoto(c)) {
				contactAvatar.loadDefaultAvatar();
			} else {
				owner.getAdapter().refreshItems(contactAvatar.key);
			}
			break;
		}
	}

}
