/*
 * Holds one SMS row read from a Cursor. groupByAddress collapses a list so each address appears
 * once, with a message count, joined ids and unread totals.
 */
package com.ct.client.xiaohao.message;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class ConversationItem {
	public String ids;
	public String body;

	public String address;
	public long date;
	public long threadId;

	public boolean flagged = false;
	public boolean read = true;
	public boolean draft = false;
	public int count = 1;
	public int unreadCount = 0;
	public String extra;

	public ConversationItem() {
	}

	public ConversationItem(Cursor c) {
		loadFromCursor(c);
	}

	/**
	 * Needs the columns _id, body, date, thread_id, read and address. unreadCount is incremented
	 * rather than set, so loading twice into one object adds up.
	 */
	public void loadFromCursor(Cursor c) {
		ids = "" + c.getInt(c.getColumnIndex("_id"));

		body = c.getString(c.getColumnIndex("body"));
		date = c.getLong(c.getColumnIndex("date"));
		threadId = c.getLong(c.getColumnIndex("thread_id"));
		read = c.getInt(c.getColumnIndex("read")) != 0;
		if (!read) {
			++unreadCount;
		}

		address = c.getString(c.getColumnIndex("address"));

	}

	// 相同号码只显示一条数据（分组）
	public static ArrayList<ConversationItem> groupByAddress(ArrayList<ConversationItem> conversations) {
		ArrayList<ConversationItem> result = new ArrayList<ConversationItem>();
		HashMap<String, Integer> map = new HashMap<String, Integer>();

		// The first item per address is kept, in input order, and later ones fold into it; that
		// first object is changed in place. Example: A(id 1, read), B(id 2), A(id 3, unread) give
		// two results: A with ids "1,3", count 2, read false and unreadCount 1, then B.
		for (ConversationItem item : conversations) {
			if (!map.containsKey(item.address)) {
				result.add(item);
				// ConversationItem does not override equals, so indexOf finds this same object,
				// which is the last element just added.
				map.put(item.address, result.indexOf(item));
			}
			else {
				int pos = map.get(item.address);
				if (!item.read) {
					result.get(pos).read = false;
				}
				result.get(pos).count++;
				result.get(pos).ids = result.get(pos).ids + "," + item.ids;
				result.get(pos).unreadCount = result.get(pos).unreadCount + item.unreadCount;
			}

		}
		return result;
	}
}
