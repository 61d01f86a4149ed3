/*
 * Stores timed link items in a single SQLite table and rebuilds them as TimedLinkItem objects. All
 * values are kept as text. Each method opens and closes its own database handle, and failures are
 * logged instead of thrown, so callers get an empty or partial result rather than an exception.
 */
package com.ct.client.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ct.client.common.Logger;

import java.util.ArrayList;
import java.util.List;

public class LinkItemDbHelper extends SQLiteOpenHelper {
	private Context context;
	
	public LinkItemDbHelper(Context context) {
		// Version 2 of this database file. Raising the number makes onUpgrade discard every stored
		// row.
		super(context, "HomeIconWebInfoDB.db", null, 2);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS MsgList ( "
				+ "ITEM_ID INTEGER primary key autoincrement,"
				+ "TIME TEXT, " + "TITLE TEXT, " + "ICON TEXT, "
				+ "THE_ORDER TEXT, " + "LINK TEXT, " + "LINK_TYP TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrades do not migrate data: the table is dropped and recreated empty.
		db.execSQL("DROP TABLE IF EXISTS MsgList");
		onCreate(db);
	}

	/**
	 * Rows come back in whatever order the query returns, since no sort is given. Callers can sort
	 * with TimedLinkItem.getOrder. If a step fails, the items read so far are still returned, and
	 * the cursor and database are left open.
	 */
	public List<TimedLinkItem> loadLinks() {
		List<TimedLinkItem> list = new ArrayList<TimedLinkItem>();
		SQLiteDatabase db = null;
		Cursor cursor;
		try {
			db = this.getReadableDatabase();
			cursor = db.query("MsgList", null, null, null, null, null, null);
			String time;
			String icon;
			String title;
			String order;
			String linkType;
			String link;
			while (cursor.moveToNext()) {
				time = cursor.getString(cursor.getColumnIndex("TIME"));
				icon = cursor.getString(cursor.getColumnIndex("ICON"));
				title = cursor.getString(cursor.getColumnIndex("TITLE"));
				order = cursor.getString(cursor.getColumnIndex("THE_ORDER"));
				linkType = cursor.getString(cursor.getColumnIndex("LINK_TYP"));
				link = cursor.getString(cursor.getColumnIndex("LINK"));
				
				// The arguments follow the constructor's order (time, order, icon, title, link
				// type, link), which differs from the column order of the table.
				list.add(new TimedLinkItem(context,time, order, icon, title,
						linkType, link));
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Logger.e("HomeIconWebInfoDB", "getAll DB OPEN ERROR:" + e.toString());
		}
		return list;
	}

	/**
	 * New rows are appended and existing ones are kept, so saving the same list twice stores
	 * duplicates. A null list does nothing.
	 */
	public void saveLinks(List<Object> items) {
		if (items != null) {
			try {
				ContentValues values = null;
				SQLiteDatabase db = this.getWritableDatabase();
				db.beginTransaction();
				try {
					for (Object object: items) {
						// Objects that are not TimedLinkItem are skipped without notice.
						if (object instanceof TimedLinkItem) {
							TimedLinkItem item = (TimedLinkItem)object;
							values = new ContentValues();
							values.put("TIME", item.time);
							values.put("TITLE", item.title);
							values.put("THE_ORDER", item.order);
							values.put("ICON", item.icon);
							values.put("LINK", item.linkItem.link);
							values.put("LINK_TYP", item.linkItem.linkType);
							db.insert("MsgList", null, values);
						}
					}
					
					// If any insert throws, this line is never reached, and endTransaction rolls
					// back every insert from the call, so the list is saved all or nothing.
					db.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("HomeIconWebInfoDB", "insert ERROR:" + e.toString());
				} finally {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("HomeIconWebInfoDB", "insert DB OPEN ERROR:" + e.toString());
			}
		}
	}

	/**
	 * Deletes every row but keeps the table. Errors are only logged.
	 */
	public void clearLinks() {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete("MsgList", null, null);
			db.close();
		} catch (Exception e) {
			Logger.e("HomeIconWebInfoDB", "clear DB OPEN ERROR:" + e.toString());
		}
	}
	
}
