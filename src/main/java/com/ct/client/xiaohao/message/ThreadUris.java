/*
 * Keeps one in-memory object per conversation row in a static map keyed by thread id, filled in
 * the background by init or by reloadCache. Lookups go by id, by recipient list or by uri. A
 * conversation that is not yet stored has id 0 until ensureThreadId gets one from XiaohaoDatabase
 * and adds it to the map. The map is guarded by its own lock, and each instance's fields by the
 * instance lock. Queries and deletes go through an AsyncQueryHandler, whose cookie tells the
 * callback which thread or set of threads the result belongs to.
 */
package com.ct.client.xiaohao.message;

import android.content.AsyncQueryHandler;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ct.client.xiaohao.model.XiaohaoContract.TextConvTable;
import com.ct.client.xiaohao.model.XiaohaoContract.TextConvTable.TextConvColumn;
import com.ct.client.xiaohao.model.XiaohaoContract.TextTable;
import com.ct.client.xiaohao.model.XiaohaoContract.TextTable.TextColumn;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 短信会话：ctxiaohaotextconv 的一行（会话 id、收件人）及其缓存。收件人号码以空格连接存于 recipient_ids。
 */
public class ThreadUris {

	/**
	 * Shared across threads; every access locks on the map itself.
	 */
	private static final HashMap<Long, ThreadUris> cache = new HashMap<Long, ThreadUris>();
	private static Context appContext;
	/**
	 * Set to true after the first reloadCache finishes, even when the query gave no cursor.
	 * Nothing here resets it.
	 */
	private static boolean initialized;

	private final Context context;
	private long threadId;
	private RecipientList recipients = new RecipientList();
	private int messageCount;
	private boolean active;
	private boolean loaded;
	private String draftKey = "";

	private ThreadUris(Context context) {
		// Stores the application context, so a cached object does not keep an activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * 启动时在后台读入全部会话。
	 */
	public static void init(Context context) {
		appContext = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread; isInitialized stays false until this finishes.
				reloadCache(appContext);
			}
		}).start();
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * 重新读入全部会话，替换缓存中的收件人和消息数。
	 */
	public static void reloadCache(Context context) {
		// The query runs outside the lock, so readers are not blocked during the read. The map is
		// then cleared and refilled under the lock. Objects handed out before a reload are not in
		// the new map.
		Cursor cursor = context.getContentResolver().query(TextConvTable.CONTENT_URI4, TextConvTable.PROJECTION,
				null, null, null);
		synchronized (cache) {
			cache.clear();
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						ThreadUris conv = new ThreadUris(context);
						conv.fillFromCursor(cursor);
						cache.put(conv.threadId, conv);
					}
				} finally {
					cursor.close();
				}
			}
			initialized = true;
		}
	}

	private void fillFromCursor(Cursor cursor) {
		threadId = cursor.getLong(cursor.getColumnIndex(TextConvColumn.ID.getColumnName()));
		messageCount = cursor.getInt(cursor.getColumnIndex(TextConvColumn.MESSAGE_COUNT.getColumnName()));
		String ids = cursor.getString(cursor.getColumnIndex(TextConvColumn.RECIPIENT_IDS.getColumnName()));
		// recipient_ids holds numbers separated by single spaces, so "123 456" gives two
		// addresses. An empty or null value gives an empty list.
		recipients = RecipientList.fromAddresses(
				Arrays.asList(TextUtils.isEmpty(ids) ? new String[0] : ids.split(" ")), false);
	}

	public static ThreadUris createEmpty(Context context) {
		return new ThreadUris(context);
	}

	/**
	 * 按会话 id 取会话；缓存中没有时从库中读，库中也没有时得到一个 id 为 0 的新会话。
	 */
	public static ThreadUris getOrCreate(Context context, long threadId, boolean allowQuery) {
		// A cache hit returns the shared instance, so a change made through it is seen by every
		// holder.
		synchronized (cache) {
			ThreadUris conv = cache.get(threadId);
			if (conv != null) {
				return conv;
			}
		}
		// On a miss, the row is read outside the lock. If no row exists, the new object keeps id 0
		// and is not cached.
		ThreadUris conv = new ThreadUris(context);
		Cursor cursor = context.getContentResolver().query(ContentUris.withAppendedId(TextConvTable.CONTENT_URI4, threadId),
				TextConvTable.PROJECTION, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					conv.fillFromCursor(cursor);
					synchronized (cache) {
						cache.put(conv.threadId, conv);
					}
				}
			} finally {
				cursor.close();
			}
		}
		return conv;
	}

	/**
	 * 按收件人找已有会话；没有时得到一个带这些收件人、id 为 0 的新会话（id 在首次保存时才建立）。
	 */
	public static ThreadUris getOrCreate(Context context, RecipientList recipients, boolean allowQuery) {
		// An empty recipient list never matches a cached conversation and gets a fresh empty
		// object.
		if (recipients.size() == 0) {
			return createEmpty(context);
		}
		synchronized (cache) {
			// Linear scan using RecipientList.equals; the first match wins.
			for (ThreadUris conv : cache.values()) {
				if (conv.recipients.equals(recipients)) {
					return conv;
				}
			}
		}
		// This new object is not put in the map; it joins only when ensureThreadId gives it an id.
		ThreadUris conv = new ThreadUris(context);
		conv.recipients = recipients;
		return conv;
	}

	/**
	 * 会话 uri（.../ctxiaohaotextconv/id）按 id 取；sms:/smsto: 地址按其中的号码取；null 得到空会话。
	 */
	public static ThreadUris getOrCreate(Context context, Uri uri, boolean allowQuery) {
		if (uri == null) {
			return createEmpty(context);
		}
		// Prefix match on the conversation content uri, then parseId reads the last path segment
		// as the id.
		if (uri.toString().startsWith(TextConvTable.CONTENT_URI4.toString())) {
			return getOrCreate(context, ContentUris.parseId(uri), allowQuery);
		}
		// Any other uri, such as sms: or smsto:, is treated as a list of addresses.
		return getOrCreate(context, RecipientList.parseAddresses(numbersOf(uri), false, true), allowQuery);
	}

	/**
	 * "smsto:123,456?body=x" 得到 "123;456"。
	 */
	private static String numbersOf(Uri uri) {
		// getSchemeSpecificPart returns decoded text, so an encoded comma becomes a real comma
		// before the replace below.
		String numbers = uri.getSchemeSpecificPart();
		int query = numbers.indexOf('?');
		if (query != -1) {
			numbers = numbers.substring(0, query);
		}
		return numbers.replace(',', ';');
	}

	/**
	 * 列表游标当前行（短信表，含 thread_id 列）所在的会话。
	 */
	public static ThreadUris from(Context context, Cursor cursor) {
		// Precondition: the cursor is positioned on a row and has the thread id column.
		return getOrCreate(context, cursor.getLong(cursor.getColumnIndex(TextColumn.THREAD_ID.getColumnName())), true);
	}

	public static Uri getUriForThread(long threadId) {
		return ContentUris.withAppendedId(TextConvTable.CONTENT_URI4, threadId);
	}

	/**
	 * 查询会话中加锁的短信；cookie 为会话 id，-1 表示全部会话。
	 */
	public static void startQueryThread(AsyncQueryHandler handler, long threadId, int token) {
		// Cancels any pending operation with the same token, so only the latest query's result
		// arrives.
		handler.cancelOperation(token);
		String selection = TextColumn.LOCKED.getColumnName() + "=1";
		String[] args = null;
		if (threadId != -1) {
			selection += " AND " + TextColumn.THREAD_ID.getColumnName() + "=?";
			args = new String[] { String.valueOf(threadId) };
		}
		// The cookie is the boxed thread id, so the callback can tell which thread was queried, or
		// -1 for all threads.
		handler.startQuery(token, Long.valueOf(threadId), TextTable.CONTENT_URI3, new String[] { TextColumn.ID.getColumnName() },
				selection, args, null);
	}

	/**
	 * 删除全部会话的短信；deleteAll 为 false 时保留加锁的短信。
	 */
	public static void startDeleteAll(AsyncQueryHandler handler, int token, boolean deleteAll) {
		handler.cancelOperation(token);
		// The cookie -1 marks a delete across all threads. With deleteAll false, only rows with
		// locked=0 are removed.
		handler.startDelete(token, Long.valueOf(-1), TextTable.CONTENT_URI3, deleteAll ? null : "locked=0", null);
	}

	public static void startDelete(AsyncQueryHandler handler, int token, boolean deleteAll, long threadId) {
		// The thread id is bound as the single argument for the "=?" in threadSelection.
		handler.startDelete(token, Long.valueOf(threadId), TextTable.CONTENT_URI3, threadSelection(deleteAll),
				new String[] { String.valueOf(threadId) });
	}

	/**
	 * 批量删除中的一步；cookie 为尚未删除的会话 id 集合。
	 */
	public static void startBatchDelete(AsyncQueryHandler handler, int token, boolean deleteAll, Set<Long> threadIds,
			Long threadId) {
		// Only threadId is deleted in this call; the whole set travels as the cookie to the
		// completion callback.
		handler.startDelete(token, threadIds, TextTable.CONTENT_URI3, threadSelection(deleteAll),
				new String[] { String.valueOf(threadId) });
	}

	public static void deleteThread(AsyncQueryHandler handler, long threadId, int token) {
		// Always passes deleteAll true, so locked messages in the thread are removed too.
		startDelete(handler, token, true, threadId);
	}

	private static String threadSelection(boolean deleteAll) {
		// Example: deleteAll false gives "<thread id column>=? AND locked=0"; deleteAll true gives
		// only the thread id test.
		return TextColumn.THREAD_ID.getColumnName() + "=?" + (deleteAll ? "" : " AND locked=0");
	}

	/**
	 * 在后台删除已没有短信的会话，并从缓存中去掉它们。
	 */
	public static void removeEmptyThread(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Deletes every conversation row whose id appears in no message row, then reloads
				// the whole cache so those rows leave the map.
				context.getContentResolver().delete(TextConvTable.CONTENT_URI4,
						TextConvColumn.ID.getColumnName() + " NOT IN (SELECT DISTINCT "
								+ TextColumn.THREAD_ID.getColumnName() + " FROM ctxiaohaotext)", null);
				reloadCache(context);
			}
		}).start();
	}

	public synchronized long getThreadId() {
		return threadId;
	}

	/**
	 * 没有会话 id 时按收件人建立会话。
	 */
	public synchronized long ensureThreadId() {
		// Zero or less means the conversation is not stored yet. The addresses are passed as a
		// set, so duplicates and order carry no weight.
		if (threadId <= 0) {
			threadId = XiaohaoDatabase.getInstance(context).getOrCreateThreadId(new HashSet<String>(Arrays.asList(recipients.getAddresses())));
			synchronized (cache) {
				// Registers this very object, so later lookups by id return it.
				cache.put(threadId, this);
			}
		}
		return threadId;
	}

	public synchronized Uri getUri() {
		// Null until the conversation has an id.
		return threadId > 0 ? getUriForThread(threadId) : null;
	}

	/**
	 * 尚无会话 id 时绑定到 uri 所指的会话；成功时返回 true。
	 */
	public synchronized boolean bindUri(Uri uri) {
		// Only an unsaved conversation can be bound, and only to a conversation uri; anything else
		// is refused.
		if (uri == null || threadId > 0 || !uri.toString().startsWith(TextConvTable.CONTENT_URI4.toString())) {
			return false;
		}
		ThreadUris conv = getOrCreate(context, ContentUris.parseId(uri), true);
		// getOrCreate gives id 0 when no such row exists. That counts as failure and leaves this
		// object unchanged.
		if (conv.threadId <= 0) {
			return false;
		}
		// Copies fields from the looked-up object instead of replacing this one, so holders of
		// this object see the bound conversation. This object itself is not put in the map.
		threadId = conv.threadId;
		recipients = conv.recipients;
		messageCount = conv.messageCount;
		return true;
	}

	public synchronized RecipientList getRecipients() {
		return recipients;
	}

	public synchronized void setRecipients(RecipientList recipients) {
		this.recipients = recipients;
	}

	public synchronized int getCount() {
		return messageCount;
	}

	public synchronized void setActive(boolean active) {
		this.active = active;
	}

	public synchronized boolean isActive() {
		return active;
	}

	/**
	 * 草稿状态。
	 */
	public synchronized void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public synchronized void setDraftKey(String draftKey) {
		this.draftKey = draftKey;
	}

	public synchronized String getDraftKey() {
		return draftKey;
	}

	/**
	 * 放弃会话 id：下次保存时按收件人重新建立。
	 */
	public synchronized void discard() {
		synchronized (cache) {
			// Removes the entry under the current id before zeroing it, so a later lookup by that
			// id reads the row again instead of returning this object.
			cache.remove(threadId);
		}
		threadId = 0;
	}

	/**
	 * 清除缓存的消息数和草稿状态，会话本身不变。
	 */
	public synchronized void clear() {
		messageCount = 0;
		loaded = false;
	}

	/**
	 * 在后台把会话中的未读短信及会话本身标为已读。
	 */
	public void markRead() {
		// Reads the id once under the lock, so the background work uses a fixed value even if
		// discard runs meanwhile.
		final long id = getThreadId();
		if (id <= 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				ContentValues values = new ContentValues();
				values.put(TextColumn.READ.getColumnName(), 1);
				// Marks only the thread's unread messages, then sets the conversation row's own
				// read flag through its uri.
				context.getContentResolver().update(TextTable.CONTENT_URI3, values,
						TextColumn.THREAD_ID.getColumnName() + "=? AND " + TextColumn.READ.getColumnName() + "=0",
						new String[] { String.valueOf(id) });
				values.clear();
				values.put(TextConvColumn.READ.getColumnName(), 1);
				context.getContentResolver().update(getUriForThread(id), values, null, null);
			}
		}).start();
	}

	/**
	 * Equality and hashCode both depend only on recipients, never on the thread id. A saved and an
	 * unsaved conversation with the same recipients are therefore equal.
	 */
	@Override
	public synchronized boolean equals(Object obj) {
		if (!(obj instanceof ThreadUris)) {
			return false;
		}
		return recipients.equals(((ThreadUris) obj).recipients);
	}

	@Override
	public synchronized int hashCode() {
		return recipients.hashCode();
	}
}
