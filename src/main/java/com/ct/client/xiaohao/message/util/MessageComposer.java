/*
 * Holds the text and subject being written, tracks whether they changed, and ties them to a
 * ThreadUris conversation. A composer can start empty, from a message uri's body, or from a
 * conversation's stored draft. saveLocal makes sure the conversation has an id and writes the text
 * as its draft row in the background. release marks the composer discarded and deletes that draft,
 * after which saveLocal does nothing until reset. Subject changes made with notify on call back
 * the owning activity.
 */
package com.ct.client.xiaohao.message.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.activity.ComposeMessageActivity;
import com.ct.client.xiaohao.message.ThreadUris;
import com.ct.client.xiaohao.model.XiaohaoContract.TextTable;
import com.ct.client.xiaohao.model.XiaohaoContract.TextTable.TextColumn;

/**
 * 正在编辑的短信：正文、主题、所属会话和草稿的保存/放弃。
 */
public class MessageComposer {

	public interface ComposerListener {
		void onComposerUpdated(boolean blank);
	}

	/** 草稿短信的 type */
	private static final int TYPE_DRAFT = 3;
	/**
	 * Matches the draft rows of one thread; the thread id is bound to the placeholder. For
	 * example, argument "42" selects thread 42's rows of type 3.
	 */
	private static final String DRAFT_SELECTION = TextColumn.THREAD_ID.getColumnName() + "=? AND "
			+ TextColumn.TYPE.getColumnName() + "=" + TYPE_DRAFT;

	final Context context;
	private final ComposerListener listener;
	private CharSequence text = "";
	private CharSequence subject;
	private ThreadUris conversation;
	private boolean discarded;
	private boolean changed;

	/**
	 * The activity doubles as the listener, while the stored context is the application one.
	 */
	private MessageComposer(ComposeMessageActivity activity) {
		this.context = activity.getApplicationContext();
		this.listener = activity;
	}

	public static MessageComposer create(ComposeMessageActivity activity) {
		return new MessageComposer(activity);
	}

	/**
	 * 以 uri 所指短信的正文为内容；读不到时返回 null。
	 */
	public static MessageComposer create(ComposeMessageActivity activity, Uri uri) {
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { TextColumn.BODY.getColumnName() }, null,
				null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty result also gives null; finally still closes the cursor on these early
			// returns.
			if (!cursor.moveToFirst()) {
				return null;
			}
			MessageComposer composer = new MessageComposer(activity);
			// setText marks the new composer as changed.
			composer.setText(cursor.getString(0));
			return composer;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 会话的编辑器，带上会话中保存的草稿。
	 */
	public static MessageComposer create(ComposeMessageActivity activity, ThreadUris conversation) {
		MessageComposer composer = new MessageComposer(activity);
		composer.conversation = conversation;
		// Only a stored conversation can have a draft, so with id 0 the composer starts empty. If
		// several draft rows exist, the first one returned is used.
		if (conversation.getThreadId() > 0) {
			Cursor cursor = activity.getContentResolver().query(TextTable.CONTENT_URI3,
					new String[] { TextColumn.BODY.getColumnName() }, DRAFT_SELECTION,
					new String[] { String.valueOf(conversation.getThreadId()) }, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						composer.setText(cursor.getString(0));
					}
				} finally {
					cursor.close();
				}
			}
		}
		return composer;
	}

	public void bindConversation(ThreadUris conversation) {
		this.conversation = conversation;
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		this.text = text;
		changed = true;
	}

	public CharSequence getSubject() {
		return subject;
	}

	public void setSubject(CharSequence subject, boolean notify) {
		this.subject = subject;
		changed = true;
		if (notify) {
			// The value passed reflects the text only, not the subject.
			listener.onComposerUpdated(isBlank());
		}
	}

	public boolean hasSubject() {
		return !TextUtils.isEmpty(subject);
	}

	public boolean hasContent() {
		return !TextUtils.isEmpty(text);
	}

	public boolean isSendable() {
		return hasContent();
	}

	/**
	 * 只有空白字符也算空。
	 */
	public boolean isBlank() {
		// Example: text made only of spaces trims to length 0 and counts as blank, though
		// hasContent is true for it.
		return text == null || TextUtils.getTrimmedLength(text) == 0;
	}

	/**
	 * 有正文或主题时值得保存为草稿。
	 */
	public boolean isBound() {
		// Unlike isBlank, a subject alone is enough here.
		return hasContent() || hasSubject();
	}

	/**
	 * 已被放弃（release）。
	 */
	public boolean isSaved() {
		return discarded;
	}

	public boolean isChanged() {
		return changed;
	}

	public void commitChanges() {
		changed = false;
	}

	/**
	 * 重新启用被放弃的编辑器。
	 */
	public void reset() {
		discarded = false;
	}

	public void reload() {
		reset();
	}

	/**
	 * 放弃编辑器并在后台删除会话中的草稿短信。
	 */
	public void release() {
		// Later calls return at once, so the draft delete starts at most once per discard.
		if (discarded) {
			return;
		}
		discarded = true;
		if (conversation != null) {
			long threadId = conversation.getThreadId();
			if (threadId > 0) {
				// The delete runs on a new thread through DeleteMessagesTask, using the draft
				// selection for this thread.
				new Thread(new DeleteMessagesTask(this, TextTable.CONTENT_URI3, DRAFT_SELECTION,
						new String[] { String.valueOf(threadId) })).start();
			}
			// Clears the conversation's draft state even when it has no id.
			conversation.setLoaded(false);
		}
	}

	/**
	 * 在后台把正文存为会话的草稿短信。
	 */
	public void saveLocal() {
		// A discarded composer saves nothing until reset or reload clears the flag.
		if (discarded || conversation == null) {
			return;
		}
		// Ensures the conversation is stored first, so an unsaved one gets an id before the draft
		// is written.
		conversation.ensureThreadId();
		String content = text == null ? "" : text.toString();
		// Empty text starts no write, but the conversation is still marked loaded.
		if (!TextUtils.isEmpty(content)) {
			new Thread(new ConversationLoadTask(this, conversation, content)).start();
		}
		conversation.setLoaded(true);
	}

	/**
	 * 用 content 替换会话中的草稿短信。
	 */
	void loadConversation(long threadId, String content) {
		if (threadId <= 0) {
			return;
		}
		String[] args = new String[] { String.valueOf(threadId) };
		// Deletes the previous draft before inserting, so each save leaves one draft row for the
		// thread.
		context.getContentResolver().delete(TextTable.CONTENT_URI3, DRAFT_SELECTION, args);
		ContentValues values = new ContentValues();
		values.put(TextColumn.THREAD_ID.getColumnName(), threadId);
		values.put(TextColumn.BODY.getColumnName(), content);
		values.put(TextColumn.TYPE.getColumnName(), TYPE_DRAFT);
		values.put(TextColumn.DATE.getColumnName(), System.currentTimeMillis());
		// The main number is read from MyApplication.commManager at the time of saving.
		values.put(TextColumn.MAIN_NO.getColumnName(), MyApplication.commManager.phoneNumber);
		context.getContentResolver().insert(TextTable.CONTENT_URI3, values);
	}

	public void saveState(Bundle bundle) {
		// The keys "sms_body" and "subject" must match those in restoreState; a null subject is
		// left out.
		bundle.putString("sms_body", text == null ? null : text.toString());
		if (subject != null) {
			bundle.putString("subject", subject.toString());
		}
	}

	public void restoreState(Bundle bundle) {
		// Restoring sets both fields, so the composer counts as changed, and the listener is not
		// notified.
		setSubject(bundle.getString("subject"), false);
		setText(bundle.getString("sms_body"));
	}
}
