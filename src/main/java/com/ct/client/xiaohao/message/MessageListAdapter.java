/*
 * Binds the rows of a combined SMS and MMS cursor to message list item views. Each row becomes a
 * MessageItem through a small cache keyed by signed id, so SMS and MMS ids never collide. Column
 * positions come either from a fixed layout matching PROJECTION or from name lookups on the
 * cursor. While binding, each view is filed under its message address, so refreshItems can rebind
 * all views for one number; the avatar loader calls it after its chained contact queries finish.
 * Selection mode keeps the chosen message keys, and every data-set change clears the message cache
 * and scrolls to the end of the list.
 */
package com.ct.client.xiaohao.message;

import android.content.AsyncQueryHandler;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.zentarel.client.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.regex.Pattern;

public class MessageListAdapter extends CursorAdapter {
	/**
	 * The order must match the fixed indices in ColumnIndexMap's no-argument constructor. The
	 * second date (13) and locked (20) entries back the fallback indices.
	 */
	public static final String[] PROJECTION = new String[] { "transport_type", // 0：短信或彩信
			"_id", // 1：消息id
			"thread_id", // 2：会话所属id
			"address", // 3：手机号
			"body", // 4：内容
			"date", // 5：时间
			"read", // 6：是否已读
			"type", // 7：type
			"status", // 8：发送状态
			"locked", // 9：是否锁住
			"error_code", // 10：错误码

			"sub", // 11：标题
			"sub_cs", // 12：编码
			"date", // 13
			"read", // 14
			"m_type", // 15
			"msg_box", // 16
			"d_rpt", // 17
			"rr", // 18
			"err_type", // 19
			"locked" // 20
	};
	private Context context;
	private final ListView listView;
	protected LayoutInflater inflater;
	private AdapterChangeListener listener;
	private Handler handler;
	/**
	 * MessageCache
	 */
	private final LinkedHashMap<Long, MessageItem> messageCache;

	/**
	 * 索引映射
	 */
	private final ColumnIndexMap columnIndexes;

	// 是否显示多选框
	private boolean inSelectionMode = false;
	// 被选择的消息
	private Set<Long> selectedIds = new HashSet<Long>();
	/**
	 * Maps an address to the views currently showing a message from it. bindView moves a recycled
	 * view from its old address's set to the new one.
	 */
	private HashMap<String, HashSet<MessageListItem>> itemsByKey = new HashMap<String, HashSet<MessageListItem>>();

	private ContactAvatarLoader avatarLoader;
	private boolean showAvatar;

	private Pattern highlightPattern;
	private String keyword = "";

	public boolean isSelectionMode() {
		return inSelectionMode;
	}

	/**
	 * Does nothing when the mode is unchanged; otherwise the selection starts empty in either
	 * direction and the list is redrawn.
	 */
	public void setSelectionMode(boolean inSelectionMode) {
		if (this.inSelectionMode != inSelectionMode) {
			this.inSelectionMode = inSelectionMode;
			selectedIds.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live set, not a copy, so changes made by a caller alter the selection directly.
	 */
	public Set<Long> getSelectedIds() {
		return selectedIds;
	}

	public void selectAll() { // 全选
		if (inSelectionMode) {
			String transportType;
			long msgId;
			// Rewinds to before the first row so the loop visits every row; the cursor is left
			// after the last row.
			getCursor().moveToPosition(-1);
			while (getCursor().moveToNext()) {
				transportType = getCursor().getString(columnIndexes.transportType);
				msgId = getCursor().getLong(columnIndexes.id);
				selectedIds.add(makeKey(transportType, msgId));
			}
			notifyDataSetChanged();
		}
	}

	public void clearSelection() {
		if (inSelectionMode) {
			selectedIds.clear();
			notifyDataSetChanged();
		}
	}

	public MessageListAdapter(Context context, Cursor c, ListView listView, boolean useOnlyRecipientCache,
			Pattern highlight, boolean showAvatar) {
		super(context, c, false);
		this.context = context;
		highlightPattern = highlight;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listView = listView;
		// Initial capacity 10, load factor 1.0 and access order, so reading an entry also renews
		// it.
		messageCache = new MessageCache(this, 10, 1.0f, true);

		// When true, uses fixed column positions that match PROJECTION instead of looking them up
		// in c.
		if (useOnlyRecipientCache) {
			columnIndexes = new ColumnIndexMap();
		} else {
			columnIndexes = new ColumnIndexMap(c);
		}

		// Must follow the context assignment above, because the loader's constructor takes the
		// content resolver from the adapter's context.
		this.avatarLoader = new ContactAvatarLoader();
		this.showAvatar = showAvatar;
	}

	public void setCursor(Cursor cursor, boolean forceReload) {
		showAvatar = forceReload;
		super.changeCursor(cursor);
	}

	/**
	 * bindview
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		if (view instanceof MessageListItem) {
			MessageListItem listItem = (MessageListItem) view;

			// Reads from the row that CursorAdapter has moved the cursor to for this position.
			String transportType = cursor.getString(columnIndexes.transportType);
			long msgId = cursor.getLong(columnIndexes.id);
			MessageItem messageItem = getOrCreateItem(transportType, msgId, cursor);
			// Null only when the item isn't cached and the cursor isn't on a valid row; in that
			// case the view keeps its old content.
			if (messageItem == null) {
				return;
			}

			// A recycled view may still be listed under its previous message's address. Removing
			// it first keeps refreshItems for that address from touching it.
			MessageItem oldMsgItem = listItem.getMessage();
			if (oldMsgItem != null) {
				String oldKey = oldMsgItem.address;
				if (oldKey != null) {
					HashSet<MessageListItem> listSet = itemsByKey.get(oldKey);
					if (listSet != null) {
						listSet.remove(listItem);
					}
				}
			}

			// showAvatar is the flag last set by the constructor or by setCursor.
			listItem.bind(this, avatarLoader, messageItem, showAvatar);
			listItem.setHandler(handler);

			String key = messageItem.address;
			HashSet<MessageListItem> existingItems = itemsByKey.get(key);
			if (existingItems == null) {
				existingItems = new HashSet<MessageListItem>();
				itemsByKey.put(key, existingItems);
			}
			existingItems.add(listItem);
		}
	}

	public interface AdapterChangeListener {
		void onDataSetChanged(MessageListAdapter adapter);

		void onContentChanged(MessageListAdapter adapter);
	}

	public void setChangeListener(AdapterChangeListener listener) {
		this.listener = listener;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	// 重新绑定该号码对应的所有列表项
	public void refreshItems(String key) {
		// Rebinds each view with the message it already holds. An address with no bound views does
		// nothing.
		HashSet<MessageListItem> items = itemsByKey.get(key);
		if (items != null) {
			for (MessageListItem item : items) {
				item.bind(this, avatarLoader, item.getMessage(), showAvatar);
			}
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// This also runs after every selection change, so each change empties the message cache
		// and items are rebuilt from the cursor on the next bind.
		super.notifyDataSetChanged();
		// Uses the item count as the position, which scrolls to the bottom of the list.
		listView.setSelection(listView.getCount());
		messageCache.clear();
		if (listener != null) {
			listener.onDataSetChanged(this);
		}
	}

	@Override
	protected void onContentChanged() {
		Cursor cursor = getCursor();
		if (cursor == null || cursor.isClosed()) {
			return;
		}
		if (listener != null) {
			listener.onContentChanged(this);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(R.layout.message_list_item, parent, false);
	}

	// 查找MessageItem
	public MessageItem getOrCreateItem(String transportType, long id, Cursor cursor) {
		MessageItem messageItem = messageCache.get(makeKey(transportType, id));
		if (messageItem == null && cursor != null && isCursorValid(cursor)) {
			messageItem = new MessageItem(context, transportType, cursor, columnIndexes, highlightPattern);
			if (messageItem.boxType != -1) {
				messageCache.put(makeKey(messageItem.type, messageItem.messageId), messageItem);
			}
		}
		return messageItem;
	}

	/**
	 * Negates MMS ids: SMS 12 gives 12 and MMS 12 gives -12. transportType must be non-null.
	 */
	private static long makeKey(String transportType, long id) {
		return (transportType.equals("mms")) ? -id : id;
	}

	/**
	 * True only for an open cursor that sits on a real row, neither before the first nor after the
	 * last.
	 */
	private boolean isCursorValid(Cursor cursor) {
		return !cursor.isClosed() && !cursor.isBeforeFirst() && !cursor.isAfterLast();
	}

	/**
	 * Column positions used when building a MessageItem; the fields are plain ints that start at
	 * 0.
	 */
	public static class ColumnIndexMap {
		public int transportType;
		public int id;
		public int address;
		public int body;
		public int date;
		public int type;
		public int status;
		public int locked;
		public int errorCode;

		// mms 特有
		public int subject;
		public int subjectCharset;
		public int messageType;
		public int msgBox;
		public int deliveryReport;
		public int readReport;
		public int errorType;

		// 兼容
		public int dateFallback;
		public int lockedFallback;

		/**
		 * These positions match PROJECTION and are used when the cursor is known to have exactly
		 * that layout.
		 */
		public ColumnIndexMap() {
			transportType = 0;
			id = 1;
			address = 3;
			body = 4;
			date = 5;
			type = 7;
			status = 8;
			locked = 9;
			errorCode = 10;
			subject = 11;
			subjectCharset = 12;
			messageType = 15;
			msgBox = 16;
			deliveryReport = 17;
			readReport = 18;
			errorType = 19;
			lockedFallback = 20;
			dateFallback = 13;
		}

		/**
		 * Each column is looked up on its own, so a missing one only logs a warning and leaves its
		 * index at 0, the first column.
		 */
		public ColumnIndexMap(Cursor cursor) {
			try {
				transportType = cursor.getColumnIndexOrThrow("transport_type");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				id = cursor.getColumnIndexOrThrow("_id");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				address = cursor.getColumnIndexOrThrow("address");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				body = cursor.getColumnIndexOrThrow("body");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				date = cursor.getColumnIndexOrThrow("date");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				type = cursor.getColumnIndexOrThrow("type");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				status = cursor.getColumnIndexOrThrow("status");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				locked = cursor.getColumnIndexOrThrow("locked");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				errorCode = cursor.getColumnIndexOrThrow("error_code");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				subject = cursor.getColumnIndexOrThrow("sub");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				subjectCharset = cursor.getColumnIndexOrThrow("sub_cs");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				messageType = cursor.getColumnIndexOrThrow("m_type");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				msgBox = cursor.getColumnIndexOrThrow("msg_box");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				deliveryReport = cursor.getColumnIndexOrThrow("d_rpt");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				readReport = cursor.getColumnIndexOrThrow("rr");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				errorType = cursor.getColumnIndexOrThrow("err_type");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
			try {
				lockedFallback = cursor.getColumnIndexOrThrow("locked");
			} catch (IllegalArgumentException e) {
				Log.w("colsMap", e.getMessage());
			}
		}
	}

	/**
	 * Drives the per-address avatar lookup as a chain of queries on one AsyncQueryHandler. It
	 * lazily decodes a single default avatar shared by all lookups.
	 */
	class ContactAvatarLoader {
		private final String[] photoProjection = new String[] { ContactsContract.Contacts._ID,
				ContactsContract.Contacts.PHOTO_ID };
		/**
		 * PHOTO_ID is the second entry of photoProjection.
		 */
		private final int photoIdColumn = 1;
		private final String[] idLookupProjection = new String[] { ContactsContract.Contacts._ID,
				ContactsContract.Data.LOOKUP_KEY };
		private final String[] contactIdProjection = new String[] { ContactsContract.Data.CONTACT_ID,
				ContactsContract.Data.LOOKUP_KEY };
		HashMap<String, ContactAvatar> avatars = new HashMap<String, ContactAvatar>();
		Drawable defaultAvatar = null;
		AsyncQueryHandler queryHandler;

		public ContactAvatarLoader() {
			queryHandler = new ContactQueryHandler(this, context.getContentResolver());
		}

		final MessageListAdapter getAdapter() {
			return MessageListAdapter.this;
		}

		/**
		 * State of one avatar lookup, passed as the cookie through each query. The token constants
		 * name the step whose result ContactQueryHandler is handling.
		 */
		public class ContactAvatar {
			static final int READ_ID = 101;
			static final int READ_ID_OUT = 102;
			static final int READ_CONTACT = 201;
			static final int READ_PHOTO = 301;

			private Uri lookupUri = null;
			private long contactId;
			private Drawable avatar = null;

			/**
			 * Address whose list items are rebound when the photo step succeeds.
			 */
			String key;

			/**
			 * Must be set before bindContact or queryPhoto, which start their follow-up queries
			 * through it.
			 */
			ContactAvatarLoader loader;

			/**
			 * Takes the photo id from the first row and queries the Data row with that id for its
			 * photo column. Returns false for a null or empty cursor, so the caller shows the
			 * default avatar.
			 */
			final boolean queryPhoto(Cursor cursor) {
				boolean hasData = false;
				if (cursor != null && cursor.moveToFirst()) {
					long photoId = cursor.getLong(photoIdColumn);
					Uri photoUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, photoId);
					loader.queryHandler.startQuery(READ_PHOTO, this, photoUri,
							new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO }, null, null, null);
					hasData = true;
				}
				return hasData;
			}

			final boolean hasPhoto(Cursor cursor) {
				return false;
			}

			/**
			 * Builds a contact lookup URI from the id and lookup key in the first row, then starts
			 * the contact query for its photo id. Returns false when there is no row.
			 */
			final boolean bindContact(Cursor cursor, int idColumn, int tokenColumn) {
				boolean hasData = false;
				if (cursor != null && cursor.moveToFirst()) {
					contactId = cursor.getLong(idColumn);
					String lookupKey = cursor.getString(tokenColumn);
					lookupUri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
					loader.queryHandler.startQuery(READ_CONTACT, this, lookupUri, photoProjection, null, null, null);
					hasData = true;
				}
				return hasData;
			}

			/**
			 * Decodes the default image only once per loader and shares it. If decoding runs out
			 * of memory, the error is logged and avatar keeps its previous value.
			 */
			final void loadDefaultAvatar() {
				try {
					if (loader.defaultAvatar == null) {
						Bitmap bm = BitmapFactory.decodeResource(loader.getAdapter().context.getResources(),
								R.drawable.ic_login_head);
						loader.defaultAvatar = new BitmapDrawable(loader.getAdapter().context.getResources(), bm);
					}
					avatar = loader.defaultAvatar;
				} catch (OutOfMemoryError e) {
					Log.e("MessageListAdapter", "loadDefaultAvatar: out of memory: ", e);
				}
			}
		}
	}
}
