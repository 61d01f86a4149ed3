/*
 * Keeps one message draft per phone number in shared preferences, through a lazily created single
 * instance. The key is the current user id, a fixed suffix and the number joined together.
 */
package com.ct.client.xiaohao.message;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;

/**
 * 短信草稿
 */
public class DraftStore {

	private static DraftStore instance;

	/**
	 * Fixed when the instance is created, so the user id is read only once for the life of the
	 * process.
	 */
	private final String draftPrefix = MyApplication.commManager.userId + "_xh_draft";

	private DraftStore() {
	}

	private synchronized static void createInstance() {
		if (instance == null) {
			instance = new DraftStore();
		}
	}

	public static DraftStore getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	public void saveDraft(Context context, String number, String content) {
		PreferenceUtil.putString(context, draftPrefix + number, content);
	}

	public String loadDraft(Context context, String number) {
		return PreferenceUtil.getString(context, draftPrefix + number);
	}
}
