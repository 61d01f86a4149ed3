/*
 * Keeps message-centre data in the SQLite file MsgCenter.db at schema version 3, with MsgList for
 * messages and AnnouceList for announcements. Each data method opens the database, does one job
 * and closes it, so callers create a fresh helper per call. The loaders turn rows into MsgItem or
 * AdItem and keep only those whose isLinkLegal check passes, and the unread counters reuse these
 * loaders. The load, save, update and clear methods catch exceptions and log them, returning an
 * empty list or false instead.
 */
package com.ct.client.msgcenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.MsgItem;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterDbHelper extends SQLiteOpenHelper {

	private Context context;

	public MsgCenterDbHelper(Context context) {

		// Raising this version makes onUpgrade drop and recreate both tables.
		super(context, "MsgCenter.db", null, 3);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("MsgCenterDB", "onCreate");
		StringBuffer sb = new StringBuffer();
		// IF NOT EXISTS lets onUpgrade call this after its drops. ITEM_ID is an auto-increment row
		// key; messages are matched on the separate MSG_ID text column.
		sb.append("CREATE TABLE IF NOT EXISTS");
		sb.append(" MsgList ( ITEM_ID INTEGER primary key autoincrement,");
		sb.append("MSG_ID TEXT, MSG_TITLE TEXT, MSG_INFO TEXT, MSG_TYP TEXT, MSG_LINK TEXT, MSG_LINK_TYP TEXT, MSG_READ_YET TEXT, MSG_IMAGEURL TEXT, MSG_NEWS TEXT,MSG_ICONURL TEXT )");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS");
		sb.append(" AnnouceList ( ITEM_ID INTEGER primary key autoincrement,");
		sb.append("MSG_ICONURL TEXT, " + "MSG_IMAGEURL TEXT, "
				+ "MSG_LINKTYPE TEXT, " + "MSG_LINK TEXT, " + "MSG_TITLE TEXT, "
				+ "MSG_LINK_INTRO TEXT, " + "MSG_DETAIL TEXT, "
				+ "MSG_OTHERINTRO TEXT, " + "MSG_NEWS TEXT, "
				+ "MSG_ORDER TEXT, " + "MSG_TYP TEXT, " + "MSG_READ_YET TEXT)");

		db.execSQL(sb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both tables are dropped before being recreated, so every stored message and
		// announcement, with its read flag, is lost on upgrade.
		Logger.info("MsgCenterDB", "onUpgrade");
		StringBuffer sb = new StringBuffer();
		sb.append("DROP TABLE IF EXISTS");
		sb.append(" MsgList");
		db.execSQL(sb.toString());
		sb = new StringBuffer();
		sb.append("DROP TABLE IF EXISTS");
		sb.append(" AnnouceList");
		db.execSQL(sb.toString());
		onCreate(db);
	}

	public List<MsgItem> loadMsgs() {
		List<MsgItem> res = new ArrayList<MsgItem>();
		SQLiteDatabase db;
		try {
			db = this.getReadableDatabase();
			Cursor cs = db.query("MsgList", null, null, null, null, null, null);
			while (cs.moveToNext()) {
				MsgItem item = new MsgItem();
				item.setId(cs.getString(cs.getColumnIndex("MSG_ID")));
				item.setTitle(cs.getString(cs.getColumnIndex("MSG_TITLE")));
				item.setIntroduction(cs.getString(cs
						.getColumnIndex("MSG_INFO")));
				item.setUsertype(cs.getString(cs.getColumnIndex("MSG_TYP")));
				item.setLink(cs.getString(cs.getColumnIndex("MSG_LINK")));
				item.setLinkType(cs.getString(cs
						.getColumnIndex("MSG_LINK_TYP")));
				item.setRead(cs.getString(cs.getColumnIndex("MSG_READ_YET")));
				item.setImageUrl(cs.getString(cs
						.getColumnIndex("MSG_IMAGEURL")));
				item.setNews(cs.getString(cs.getColumnIndex("MSG_NEWS")));
				item.setIconUrl(cs.getString(cs.getColumnIndex("MSG_ICONURL")));
				// Rows whose link fails isLinkLegal for this context are left out, so the list can
				// be shorter than the table.
				if (item.isLinkLegal(context)) {
					res.add(item);
				}
			}
			cs.close();
			db.close();

		} catch (Exception ex) {
			// On an exception the items collected so far are returned; this is an empty list if
			// the open or the query failed.
			Logger.error("MsgCenterDB", "getAll DB OPEN ERROR:" + ex.toString());
		}

		return res;

	}

	public void saveMsgs(List<MsgItem> items) {
		// An empty list returns before the database is opened.
		if (items.size() <= 0)
			return;
		SQLiteDatabase db;
		try {
			db = this.getWritableDatabase();
			db.beginTransaction();

			try {
				for (MsgItem item : items) {
					if (item.isLinkLegal(context) == false) {
						continue;
					}
					ContentValues values = new ContentValues();
					values.put("MSG_ID", item.getId());
					values.put("MSG_TITLE", item.getTitle());
					values.put("MSG_INFO", item.getIntroduction());
					values.put("MSG_TYP", item.getUsertype());
					values.put("MSG_LINK", item.getLink());
					values.put("MSG_LINK_TYP", item.getLinkType());
					values.put("MSG_READ_YET", item.getRead());
					values.put("MSG_IMAGEURL", item.getImageUrl());
					values.put("MSG_NEWS", item.getNews());
					values.put("MSG_ICONURL", item.getIconUrl());
					long resInt = db.insert("MsgList", null, values);
					// A failed insert stops the loop, yet the transaction is still marked
					// successful, so earlier rows are committed. For example, with five items and
					// a failure on the third, the first two are kept.
					if (resInt == -1) {
						Logger.error("MsgCenterDB", "db.insert NG");
						break;
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				// An exception skips setTransactionSuccessful, so endTransaction rolls back every
				// insert made in this call.
				Logger.error("MsgCenterDB", "insert ERROR:" + ex.toString());
			} finally {
				db.endTransaction();
				db.close();
			}

		} catch (Exception ex) {
			Logger.error("MsgCenterDB", "insert DB OPEN ERROR:" + ex.toString());
		}
	}

	public boolean updateMsgRead(MsgItem item) {
		boolean res = false;
		SQLiteDatabase db;
		try {
			db = this.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("MSG_READ_YET", item.getRead());
				// Every row carrying this MSG_ID gets the item's read value. res becomes true for
				// any result other than -1, including zero matched rows.
				long resInt = db.update("MsgList", values, "MSG_ID=?",
						new String[] { item.getId() });
				if (resInt == -1) {
					Logger.error("MsgCenterDB", "db.insert NG");
				} else {
					res = true;
				}
			} catch (Exception ex) {
				Logger.error("MsgCenterDB", "updateReadFlg ERROR:"
						+ ex.toString());
			} finally {
				db.close();
			}

		} catch (Exception ex) {
			Logger.error("MsgCenterDB",
					"updateReadFlg DB OPEN ERROR:" + ex.toString());
		}
		return res;
	}

	public void clearMsgs() {
		SQLiteDatabase db;
		try {
			db = this.getWritableDatabase();
			// Empties MsgList only; announcements are left untouched.
			db.delete("MsgList", null, null);
			db.close();

		} catch (Exception ex) {
			Logger.error("MsgCenterDB", "clear DB OPEN ERROR:" + ex.toString());
		}
	}

	public int getUnreadMsgCount() {
		int res = 0;
		List<MsgItem> list = loadMsgs();
		for (MsgItem item : list) {
			if (item.isRead() == false) {
				res++;
			}
		}
		return res;
	}

	public List<AdItem> loadAllAds() {
		return loadAds("");
	}

	public List<AdItem> loadAds(final String usrtype) {
		List<AdItem> res = new ArrayList<AdItem>();
		SQLiteDatabase db;
		try {
			db = this.getReadableDatabase();

			Cursor cs = null;
			// A non-empty type filters on MSG_TYP and the empty string returns all rows. A null
			// type throws inside the try, which gives an empty list.
			if (usrtype != "" && usrtype.length() > 0) {
				cs = db.query("AnnouceList", null, "MSG_TYP=?",
						new String[] { usrtype }, null, null, null);

			} else {
				cs = db.query("AnnouceList", null, null, null, null, null, null);
			}

			while (cs.moveToNext()) {
				AdItem item = new AdItem();
				// The id is the auto-increment ITEM_ID, which updateAdRead matches on, so an
				// AdItem passed there should come from this loader. Null columns become an empty
				// string through getStringOrEmpty, except the title, which can stay null.
				item.setId(cs.getString(cs.getColumnIndex("ITEM_ID")));
				item.setTitle(cs.getString(cs.getColumnIndex("MSG_TITLE")));
				item.setIntroduction(getStringOrEmpty(cs, "MSG_LINK_INTRO"));
				item.setLink(getStringOrEmpty(cs, "MSG_LINK"));
				item.setLinkType(getStringOrEmpty(cs, "MSG_LINKTYPE"));
				item.setRead(getStringOrEmpty(cs, "MSG_READ_YET"));
				item.setDetail(getStringOrEmpty(cs, "MSG_DETAIL"));
				item.setIconUrl(getStringOrEmpty(cs, "MSG_ICONURL"));
				item.setImageUrl(getStringOrEmpty(cs, "MSG_IMAGEURL"));
				item.setNews(getStringOrEmpty(cs, "MSG_NEWS"));
				item.setOrder(getStringOrEmpty(cs, "MSG_ORDER"));
				item.setOtherIntro(getStringOrEmpty(cs, "MSG_OTHERINTRO"));
				if (item.isLinkLegal(context)) {
					res.add(item);
				}

			}
			cs.close();
			db.close();

		} catch (Exception ex) {
			Logger.error("MsgCenterDB", "getAll DB OPEN ERROR:" + ex.toString());
		}

		return res;
	}

	private String getStringOrEmpty(final Cursor cursor,
			final String columnValue) {
		return (cursor.getString(cursor.getColumnIndex(columnValue)) == null) ? ""
				: cursor.getString(cursor.getColumnIndex(columnValue));
	}

	public boolean updateAdRead(AdItem item) {
		boolean res = false;
		SQLiteDatabase db;
		try {
			db = this.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				// The readFlg field is written directly and the row is matched on ITEM_ID; as in
				// updateMsgRead, any result except -1 returns true.
				values.put("MSG_READ_YET", item.readFlg);
				long resInt = db.update("AnnouceList", values, "ITEM_ID=?",
						new String[] { item.getId() });
				if (resInt == -1) {
					Logger.error("MsgCenterDB", "db.insert NG");
				} else {
					res = true;
				}
			} catch (Exception ex) {
				Logger.error("MsgCenterDB", "updateReadFlg ERROR:"
						+ ex.toString());
			} finally {
				db.close();
			}

		} catch (Exception ex) {
			Logger.error("MsgCenterDB",
					"updateReadFlg DB OPEN ERROR:" + ex.toString());
		}
		return res;
	}

	public int getUnreadAdCount() {
		int res = 0;
		// Counts over loadAllAds, so every type is counted but link-filtered rows are not.
		List<AdItem> list = loadAllAds();
		for (AdItem item : list) {
			if (item.isRead() == false) {
				res++;
			}
		}
		return res;
	}
}
