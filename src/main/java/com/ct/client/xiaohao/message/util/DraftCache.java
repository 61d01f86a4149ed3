/*
 * Keeps the set of thread ids that have drafts and pushes changes to registered listeners. init
 * builds the single instance, and the constructor starts a background reload through
 * DraftRefreshTask. reloadDrafts and setDraft both hold the instance lock, so listener callbacks
 * run under that lock on the thread that made the change. getInstance returns null before init,
 * and each init replaces the instance and starts another reload.
 */
package com.ct.client.xiaohao.message.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import java.util.HashSet;
import java.util.Set;

/**
 * Maintains the in-memory cache of which threads in the database have drafts
 * and notifies listeners when the draft status of a particular thread changes.
 */
public class DraftCache {

	public interface DraftListener {
		public void onDraftChanged(final long threadId,
				final boolean hasDraft);
	}

	private static DraftCache mInstance;

	static final String[] THREAD_ID_PROJECTION = new String[] { "thread_id" };

	private final Context mContext;

	/**
	 * Replaced by a new set on each successful reload rather than changed in place.
	 */
	private HashSet<Long> mDraftThreadIds = new HashSet<Long>(4);
	private final HashSet<DraftListener> mListeners = new HashSet<DraftListener>(1);

	private DraftCache(final Context context) {
		mContext = context;
		refreshAsync();
	}

	public void refreshAsync() {
		final Thread t = new Thread(new DraftRefreshTask(this));
		t.start();
	}

	final synchronized void reloadDrafts() {
		final HashSet<Long> oldCachedThreads = mDraftThreadIds;
		final HashSet<Long> newCachedThreads = new HashSet<Long>(oldCachedThreads.size());
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(
					Telephony.MmsSms.CONTENT_DRAFT_URI,
					THREAD_ID_PROJECTION, null, null, null);
		} catch (final Exception e) {
			// a failed query leaves the cache untouched
		}
		// A failed or null query leaves the set as it was and sends no notifications.
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						newCachedThreads.add(cursor.getLong(0));
						cursor.moveToNext();
					}
				}
			} finally {
				cursor.close();
			}
			mDraftThreadIds = newCachedThreads;

			// Only differences are sent. For example, old {1,2} and new {2,3} give
			// onDraftChanged(3, true) and onDraftChanged(1, false).
			if (mListeners.size() >= 1) {
				Set<Long> added = new HashSet<Long>(newCachedThreads);
				added.removeAll(oldCachedThreads);
				Set<Long> deleted = new HashSet<Long>(oldCachedThreads);
				deleted.removeAll(newCachedThreads);

				// only need to send notifications for added / removed draft threads
				for (final DraftListener l : mListeners) {
					for (final long id : added) {
						l.onDraftChanged(id, true);
					}
					for (final long id : deleted) {
						l.onDraftChanged(id, false);
					}
				}
			}
		}
	}

	public synchronized void setDraft(final long threadId, final boolean hasDraft) {
		// Thread ids of zero or below are ignored without notifying anyone.
		if (threadId <= 0) {
			return;
		}

		boolean updateListeners = false;
		if (hasDraft) {
			// add and remove report whether the set changed, so calling setDraft(7, true) twice
			// notifies listeners only once.
			updateListeners = mDraftThreadIds.add(threadId);
		} else {
			updateListeners = mDraftThreadIds.remove(threadId);
		}

		if (updateListeners) {
			for (final DraftListener l : mListeners) {
				l.onDraftChanged(threadId, hasDraft);
			}
		}
	}

	public synchronized void addListener(final DraftListener l) {
		mListeners.add(l);
	}

	public synchronized void removeListener(final DraftListener l) {
		mListeners.remove(l);
	}

	public static void init(final Context context) {
		mInstance = new DraftCache(context);
	}

	public static DraftCache getInstance() {
		return mInstance;
	}
}
