/*
 * Runnable that refreshes one contact's entry in the contact cache on whatever thread runs it.
 */
package com.ct.client.xiaohao.message;

class ContactAvatarLoadTask implements Runnable {
	final ContactInfo.ContactCache cache;
	final ContactInfo contact;

	ContactAvatarLoadTask(ContactInfo.ContactCache cache, ContactInfo contact) {
		this.cache = cache;
		this.contact = contact;
	}

	@Override
	public void run() {
		cache.refreshEntry(contact);
	}
}
