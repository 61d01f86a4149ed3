/*
 * Keeps one ContactInfo per phone number string and fills it from the contacts provider on demand.
 * init must run before get, invalidateAll or refresh, since they all go through the static cache
 * it creates. get returns the cached object at once; if it is stale, get marks it loading and
 * either runs a ContactAvatarLoadTask on the calling thread (blocking) or queues it on the cache's
 * single worker thread. refreshEntry re-queries by number, copies changed fields into the cached
 * object, tells the listeners in the static set and clears loading. Each entry's own monitor
 * guards its stale and loading flags, and blocking callers wait on it.
 */
package com.ct.client.xiaohao.message;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.message.util.DraftManager;

import java.io.Serializable;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Container of a Contact's information.
 */
public class ContactInfo implements Serializable {
	/**
	 * Listeners told when refreshEntry changes a contact. refreshEntry iterates a copy taken under
	 * this set's lock, so the callbacks do not run while the set itself is locked.
	 */
	private final static HashSet<ContactListener> listeners = new HashSet<ContactListener>();

	private long personId;
	private int presenceIcon;
	private String label;
	/**
	 * Starts empty rather than null because equals and hashCode call methods on name directly.
	 */
	private String name = "";
	private byte[] photo;
	private String number;
	private String nameAndNumber; // strify cache of name + " <" + number +
									// ">"
	private boolean loaded;
	/**
	 * stale and loading together decide in ContactCache.get whether a new load task is created.
	 * Both are read and written under this object's monitor.
	 */
	private boolean stale; // Indicates the contact requires reloading.
	private boolean loading; // Indicates whether the contact is being loaded.
	private long rawId;
	private String status;
	private BitmapDrawable avatar;

	/**
	 * Instances are created only by getOrCreate and queryContact. stale starts true, so the first
	 * get for a number schedules a load. setNumber also sets loaded and the cached "name <number>"
	 * string.
	 */
	private ContactInfo(String number) {
		setNumber(number);
		this.loaded = false;
		this.label = "";
		this.personId = 0;
		this.presenceIcon = 0;
		this.stale = true;
	}

	public String toString() {
		String str = super.toString();

		str += String.format(
				"{ number=%s, name=%s, nameAndNumber=%s, label=%s, person_id=%d, hash=%d }",
				number != null ? number : "null",
				name != null ? name : "null",
				nameAndNumber != null ? nameAndNumber : "null",
				label != null ? label : "null", personId, hashCode());
		return str;
	}

	/**
	 * With blocking true, the call waits for any load already in progress and runs a needed load
	 * on the calling thread. With blocking false, it returns at once and the load runs on the
	 * worker thread.
	 */
	public static ContactInfo get(String number, boolean blocking) {
		return cache.get(number, blocking);
	}

	public static void invalidateAll() {
		cache.invalidateAll();
	}

	public static interface ContactListener {
		public void onContactUpdated(ContactInfo c);
	}

	private static String nonNull(String v) {
		return v != null ? v : "";
	}

	/**
	 * For example, name "Ann" and number "123" give "Ann <123>". An empty name, or a name equal to
	 * the number, gives just "123".
	 */
	public static String formatNameAndNumber(String name, String number) {
		// Format like this: Name <number>
		return !TextUtils.isEmpty(name) && !name.equals(number) ? name + " <"
				+ number + ">" : number;
	}

	/**
	 * If a load is already running, get schedules nothing and stale stays true, so the reload
	 * happens on a later get.
	 */
	public synchronized void refresh() {
		this.stale = true;
		cache.get(number, false);
	}

	public synchronized String getNumber() {
		return number;
	}

	/**
	 * Recomputes the cached "name <number>" string so it matches the new number.
	 */
	public synchronized void setNumber(String number) {
		this.number = number;
		updateNameAndNumber();
		loaded = true;
	}

	/**
	 * Falls back to the number while no name has been loaded, or when the lookup found none.
	 */
	public synchronized String getDisplayName() {
		return TextUtils.isEmpty(name) ? number : name;
	}

	private void updateNameAndNumber() {
		nameAndNumber = formatNameAndNumber(name, number);
	}

	@SuppressWarnings("unused")
	public synchronized void setRawId(long id) {
		rawId = id;
	}

	public synchronized Uri getUri() {
		return ContentUris.withAppendedId(
				ContactsContract.Contacts.CONTENT_URI, personId);
	}

	public synchronized int getPresenceIcon() {
		return presenceIcon;
	}

	/**
	 * Returns false whatever the loading field holds. ContactCache reads the field directly.
	 */
	public synchronized boolean isLoading() {
		return false;
	}

	public static ContactCache cache;

	/**
	 * Replaces any earlier cache, so entries cached before this call are dropped. DraftManager is
	 * initialised with the same context.
	 */
	public static void init(Context context) {
		cache = new ContactCache(context);
		DraftManager.init(context);
	}

	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (o instanceof ContactInfo) {
			if (o != this) {
				ContactInfo other = (ContactInfo) o;
				if (!other.number.equals(number) || !other.name.equals(name)) {
					result = false;
				}
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Example: number "1" and an empty name give ("1".hashCode() 49 + 41) * 41 + 0 = 3690.
		return (number.hashCode() + 41) * 41 + name.hashCode();
	}

	static class ContactCache {
		private final Context context;
		/**
		 * Lists are keyed by number. getOrCreate scans a list for an entry whose number equals the
		 * key and appends a new one only when none matches.
		 */
		private final HashMap<String, ArrayList<ContactInfo>> entriesByNumber = new HashMap<String, ArrayList<ContactInfo>>();
		private final TaskQueue worker = new TaskQueue();
		private static final Uri contentUri = ContactsContract.Data.CONTENT_URI;
		/**
		 * Column order matters: queryContact reads by position 1 to 5 (label, display name,
		 * contact id, presence, status). The number at position 0 is not read.
		 */
		private static final String[] projection = {
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.LABEL,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
				ContactsContract.Data.CONTACT_ID,
				ContactsContract.Data.CONTACT_PRESENCE,
				ContactsContract.Data.CONTACT_STATUS, };
		static CharBuffer buffer = CharBuffer.allocate(5);

		/**
		 * Its tasks list is guarded by its own monitor, and enqueue notifies so a waiting worker
		 * wakes. Each cache starts one worker thread in this constructor.
		 */
		static class TaskQueue {
			final ArrayList<Runnable> tasks = new ArrayList<Runnable>();
			Thread thread;

			public TaskQueue() {
				thread = new Thread(new QueueWorker(this));
				thread.start();
			}

			public void enqueue(Runnable r) {
				synchronized (tasks) {
					tasks.add(r);
					tasks.notify();
				}
			}
		}



		private ContactCache(Context context) {
			this.context = context;
		}

		public void post(Runnable task) {
			worker.enqueue(task);
		}

		/**
		 * A null or empty number is turned into "" so both share one entry. Example: the first
		 * non-blocking get for a new number finds stale true and loading false. It queues a task
		 * and returns an entry whose display name is still the number.
		 */
		public ContactInfo get(String number, boolean blocking) {
			if (TextUtils.isEmpty(number)) {
				number = "";
			}
			ContactInfo c = getOrCreate(number);

			Runnable task = null;
			synchronized (c) {
				// An InterruptedException is ignored and the loop keeps waiting until loading is
				// cleared.
				while (blocking && c.loading) {
					try {
						c.wait();
					} catch (InterruptedException ex) {
						// Ignore
					}
				}

				// stale is cleared and loading is set while the monitor is held. Concurrent
				// callers therefore create at most one task per stale period.
				if (c.stale && !c.loading) {
					c.stale = false;
					task = new ContactAvatarLoadTask(this, c);
					c.loading = true;
				}
			}
			// The task runs outside the synchronized block, so the entry's monitor is not held
			// during the provider query.
			if (task != null) {
				if (blocking) {
					task.run();
				} else {
					post(task);
				}
			}
			return c;
		}

		/**
		 * A null name or label counts as empty. status and avatar are not compared, so a change in
		 * only those fields is not copied.
		 */
		private boolean differs(ContactInfo c1, ContactInfo c2) {
			return !nonNull(c1.name).equals(nonNull(c2.name))
					|| !nonNull(c1.label).equals(nonNull(c2.label))
					|| c1.personId != c2.personId
					|| c1.presenceIcon != c2.presenceIcon
					|| !Arrays.equals(c1.photo, c2.photo);
		}

		/**
		 * The lookup runs without holding c1. On a RuntimeException, loading is cleared and
		 * waiters are woken before rethrowing, so blocked get callers do not wait forever. The
		 * listeners are called while c1's monitor is still held. The number itself is never
		 * copied.
		 */
		void refreshEntry(ContactInfo c1) {
			if (c1 == null)
				return;
			ContactInfo c2;
			try {
				c2 = lookup(c1.number);
			} catch (RuntimeException e) {
				synchronized (c1) {
					c1.loading = false;
					c1.notifyAll();
				}
				throw e;
			}
			synchronized (c1) {
				if (differs(c1, c2)) {
					c1.label = c2.label;
					c1.personId = c2.personId;
					c1.presenceIcon = c2.presenceIcon;
					c1.status = c2.status;
					c1.photo = c2.photo;
					c1.avatar = c2.avatar;
					c1.name = c2.name;

					// reload complete. update name and number.
					c1.updateNameAndNumber();
					HashSet<ContactInfo.ContactListener> clone;
					synchronized (ContactInfo.listeners) {
						clone = (HashSet<ContactInfo.ContactListener>) listeners
								.clone();
					}
					for (ContactInfo.ContactListener l : clone) {
						l.onContactUpdated(c1);
					}
				}
				synchronized (c1) {
					c1.loading = false;
					c1.notifyAll();
				}
			}
		}

		public ContactInfo lookup(String number) {
			return queryContact(number);
		}

		/**
		 * Separators are stripped first, so "138-0000 1111" is queried as "13800001111". Only the
		 * first matching row is used. With a null cursor or no row, the name comes from
		 * ContactUtils.joinColumnValues, and the cursor is closed in finally.
		 */
		private ContactInfo queryContact(String numberOrEmail) {
			numberOrEmail = PhoneNumberUtils.stripSeparators(numberOrEmail);
			ContactInfo info = new ContactInfo(numberOrEmail);
			String selection = "PHONE_NUMBERS_EQUAL(data1,?)";
			selection = selection.replace("+", PhoneNumberUtils
					.toCallerIDMinMatch(numberOrEmail));
			Cursor cursor = context.getContentResolver().query(contentUri,
					projection, selection, new String[] { numberOrEmail }, null);

			if (cursor == null) {
				Log.w("Contact", "queryContactInfoByNumber(" + numberOrEmail
						+ ") returned NULL cursor! contact uri used "
						+ contentUri);
				synchronized (info) {
					info.name = ContactUtils.joinColumnValues(numberOrEmail, "");
				}
			} else {
				try {
					if (cursor.moveToFirst()) {
						synchronized (info) {
							info.label = cursor.getString(1);
							info.name = cursor.getString(2);
							info.personId = cursor.getLong(3);
							info.presenceIcon = presenceIconFor(cursor.getInt(4));
							info.status = cursor.getString(5);
						}
					} else {
						synchronized (info) {
							info.name = ContactUtils.joinColumnValues(numberOrEmail, "");
						}
					}
				} finally {
					cursor.close();
				}
			}

			return info;
		}

		/**
		 * A presence of 0 maps to 0, meaning no icon. Any other value maps to the platform's icon
		 * resource for that status.
		 */
		private int presenceIconFor(int presenceStatus) {
			return presenceStatus != 0 ? ContactsContract.Presence
					.getPresenceIconResourceId(presenceStatus) : 0;
		}

		/**
		 * The whole lookup-or-insert holds the cache's lock, so concurrent callers for the same
		 * number get the same object.
		 */
		public ContactInfo getOrCreate(String number) {
			synchronized (this) {
				ArrayList<ContactInfo> list = entriesByNumber.get(number);
				ContactInfo c = null;

				if (list != null) {
					int size = list.size();
					for (int i = 0; i < size; i++) {
						c = list.get(i);
						if (number.equals(c.number)) {
							return c;
						}
					}
				} else {
					list = new ArrayList<ContactInfo>();
					entriesByNumber.put(number, list);
				}

				c = new ContactInfo(number);
				list.add(c);
				return c;
			}
		}

		/**
		 * Only marks entries stale and loads nothing. The next get for each number schedules its
		 * reload.
		 */
		void invalidateAll() {
			synchronized (this) {
				for (ArrayList<ContactInfo> list : entriesByNumber.values()) {
					for (ContactInfo c : list) {
						synchronized (c) {
							c.stale = true;
						}
					}
				}
			}
		}
	}
}
