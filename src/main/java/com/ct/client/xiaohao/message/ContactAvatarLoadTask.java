package com.ct.client.xiaohao.message;

class ContactAvatarLoadTask implements Runnable {
	final ContactInfo.ContactCache avatar;
	final ContactInfo loader;

	ContactAvatarLoadTask(ContactInfo.ContactCache cache, ContactInfo paramContactInfo) {
		avatar = cache;
		loader = paramContactInfo;
	}

	/**
	 * Refreshes the cache entry for this contact when run.
	 */
	@Override
	public void run() {
		avatar.refreshEntry(loader);
	}
}
