/*
 * SQLite store for the message centre, with one table of messages and one of announcements, each
 * keyed by an autoincrement ITEM_ID. Reads build item objects column by column and keep only those
 * whose isLinkLegal check passes, so unread counts see only those rows too. Messages are replaced
 * wholesale through clearMsgs and then saveMsgs, and read flags are written back per item. Every
 * method opens and closes the database itself and logs failures instead of throwing.
 */
package com.ct.client.myinfo.msgcenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.MsgItem;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterDbHelper extends SQLiteOpenHelper {
	private static final String TAB_ANNOUNCE = "AnnouceList";
	private static final String TAB_MESSAGE = "MsgList";
	/**
	 * Raising this version makes onUpgrade drop and recreate both tables, which discards stored
	 * items and read flags.
	 */
	private static final int DB_VERSION = 3;
	private static final String DB_NAME = "MsgCenter.db";
	private static final String CLASS_NAME = "MsgCenterDB";
	/**
	 * Passed to isLinkLegal when filtering items on read and on save.
	 */
	private Context context;

	/*
	 * 功能描述：构造函数
	 */
	public MsgCenterDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/*
	 * 功能描述：新建数据库表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.debug(CLASS_NAME, "onCreate");
		// Every column is TEXT apart from ITEM_ID, so read flags and ids are stored as strings.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TAB_MESSAGE
				+ " ( ITEM_ID INTEGER primary key autoincrement,"
				+ "MSG_ID TEXT, MSG_TITLE TEXT, MSG_INFO TEXT, MSG_TYP TEXT, MSG_LINK TEXT, "
				+ "MSG_LINK_TYP TEXT, MSG_READ_YET TEXT, MSG_IMAGEURL TEXT, MSG_NEWS TEXT,"
				+ "MSG_ICONURL TEXT )");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TAB_ANNOUNCE
				+ " ( ITEM_ID INTEGER primary key autoincrement," +
						"MSG_ICONURL TEXT, MSG_IMAGEURL TEXT, MSG_LINKTYPE TEXT, MSG_LINK TEXT, MSG_TITLE TEXT, MSG_LINK_INTRO TEXT, MSG_DETAIL TEXT, " +
						"MSG_OTHERINTRO TEXT, MSG_NEWS TEXT, MSG_ORDER TEXT, MSG_TYP TEXT, MSG_READ_YET TEXT)");
	}

	/*
	 * 功能描述：更新数据库表（删除后重建）
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.debug(CLASS_NAME, "onUpgrade");
		db.execSQL("DROP TABLE IF EXISTS " + TAB_MESSAGE);
		db.execSQL("DROP TABLE IF EXISTS " + TAB_ANNOUNCE);
		onCreate(db);
	}

	/*
	 * 功能描述：从数据库查询所有的消息
	 * 
	 * @return List 消息列表的List
	 */
	public List<MsgItem> getAllMsgs() {
		List<MsgItem> result = new ArrayList<MsgItem>();
		try {
			// If opening or reading fails, the error is logged and the items gathered so far are
			// returned, possibly an empty list.
			SQLiteDatabase rdb = getReadableDatabase();
			MsgItem data;
			Cursor c = rdb.query(TAB_MESSAGE, null, null,
					null, null, null, null);
			while (c.moveToNext()) {
				data = new MsgItem();

				// Here the id is the server MSG_ID, which updateMsgRead later matches on; null
				// columns pass through as null, unlike in getAds.
				data.setId(c.getString(c.getColumnIndex("MSG_ID")));
				data.setTitle(c.getString(c.getColumnIndex("MSG_TITLE")));
				data.setIntroduction(c.getString(c.getColumnIndex("MSG_INFO")));
				data.setUsertype(c.getString(c.getColumnIndex("MSG_TYP")));
				data.setLink(c.getString(c.getColumnIndex("MSG_LINK")));
				data.setLinkType(c.getString(c.getColumnIndex("MSG_LINK_TYP")));
				data.setRead(c.getString(c.getColumnIndex("MSG_READ_YET")));
				data.setImageUrl(c.getString(c
						.getColumnIndex("MSG_IMAGEURL")));
				data.setNews(c.getString(c.getColumnIndex("MSG_NEWS")));
		

				data.setIconUrl(c.getString(c.getColumnIndex("MSG_ICONURL")));
				// Rows whose link fails the check stay in the table but never reach callers.
				if (data.isLinkLegal(context)) {
					result.add(data);
				}

			}
			c.close();
			rdb.close();

		} catch (Exception e) {
			Logger.error(CLASS_NAME, "getAll DB OPEN ERROR:" + e.toString());
		}
		return result;
	}

	/*
	 * 功能描述：保存消息列表到数据库中
	 * 
	 * @param msgs 消息列表的List
	 */
	public void saveMsgs(List<MsgItem> msgs) {
		// An empty list returns without opening the database.
		if (msgs.size() > 0) {
			try {
				SQLiteDatabase wdb = getWritableDatabase();
				wdb.beginTransaction();
				try {
					ContentValues values;
					long value;

					// Items that fail the link check are skipped, so they are never stored.
					for (MsgItem mi : msgs) {
						if(!mi.isLinkLegal(context)){
							continue;
						}
						values = new ContentValues();

						values.put("MSG_ID", mi.getId());
						values.put("MSG_TITLE", mi.getTitle());
						values.put("MSG_INFO", mi.getIntroduction());
						values.put("MSG_TYP", mi.getUsertype());
						values.put("MSG_LINK", mi.getLink());
						values.put("MSG_LINK_TYP", mi.getLinkType());
						values.put("MSG_READ_YET", mi.getRead());
						values.put("MSG_IMAGEURL", mi.getImageUrl());
						values.put("MSG_NEWS", mi.getNews());

						values.put("MSG_ICONURL", mi.getIconUrl());
						value = wdb.insert(TAB_MESSAGE, null, values);
						// A failed insert stops the loop, yet the transaction is still marked
						// successful, so rows inserted before it are committed.
						if (value == -1) {
							Logger.error(CLASS_NAME, "db.insert NG");
							break;
						}
					}
					wdb.setTransactionSuccessful();
				} catch (Exception e) {
					// An exception skips setTransactionSuccessful, so endTransaction rolls back
					// every insert made in this call.
					Logger.error(CLASS_NAME, "insert ERROR:" + e.toString());
				} finally {
					wdb.endTransaction();
					wdb.close();
				}

			} catch (Exception e) {
				Logger.error(CLASS_NAME, "insert DB OPEN ERROR:" + e.toString());
			}
		}
	}

	/*
	 * 功能描述：根据消息的 ID 修改对应消息的已读状态
	 * 
	 * @return boolean 是否更新成功
	 */
	public boolean updateMsgRead(MsgItem msgItem) {
		boolean ret = false;
		try {
			SQLiteDatabase wdb = getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				// Stores whatever getRead returns, matched on MSG_ID; every row sharing that id is
				// updated.
				values.put("MSG_READ_YET", msgItem.getRead());
				long rst = wdb.update(TAB_MESSAGE, values, "MSG_ID" + "=?",
						new String[] { msgItem.getId() });
				// update returns the affected row count, so ret is also true when no row matched
				// the id.
				if (rst == -1) {
					Logger.error(CLASS_NAME, "db.insert NG");
				} else {
					ret = true;
				}
			} catch (Exception e) {
				Logger.error(CLASS_NAME, "updateReadFlg ERROR:" + e.toString());
			} finally {
				wdb.close();
			}

		} catch (Exception e) {
			Logger.error(CLASS_NAME, "updateReadFlg DB OPEN ERROR:" + e.toString());
		}
		return ret;
	}

	/*
	 * 功能描述：清空数据库中的所有消息
	 */
	public void clearMsgs() {
		try {
			SQLiteDatabase wdb = getWritableDatabase();
			// Deletes every message row; AUTOINCREMENT keeps ITEM_ID from reusing old values.
			wdb.delete(TAB_MESSAGE, null, null);
			wdb.close();
		} catch (Exception e) {
			Logger.error(CLASS_NAME, "clear DB OPEN ERROR:" + e.toString());
		}
	}

	/*
	 * 功能描述：数据库中的未阅读消息的数量
	 */
	public int countUnreadMsgs() {
		// Counts over getAllMsgs, so filtered rows are excluded: for example, 5 stored rows with
		// one illegal link and 2 read give 2 unread.
		int count = 0;
		List<MsgItem> all = getAllMsgs();
		for (MsgItem item : all) {
			if (!item.isRead()) {
				count++;
			}
		}
		return count;
	}

	public List<AdItem> getAllAds() {
		return getAds("");
	}

	/*
	 * 功能描述：从数据库查询公告，可按类型过滤
	 * 
	 * @return List 公告列表的List
	 */
	public List<AdItem> getAds(String type) {
		List<AdItem> result = new ArrayList<AdItem>();
		try {
			SQLiteDatabase rdb = getReadableDatabase();
			AdItem data;
			Cursor c;
			// A type that StringUtils.isEmpty accepts queries every row, as getAllAds does;
			// otherwise only rows whose MSG_TYP equals type are returned.
			if(!StringUtils.isEmpty(type)){
				c = rdb.query(TAB_ANNOUNCE, null, "MSG_TYP=?", new String[] { type }, null, null, null);
			}else{
				c = rdb.query(TAB_ANNOUNCE, null, null, null, null, null, null);
			}
			while (c.moveToNext()) {
				data = new AdItem();

				// Announcements take their id from the local ITEM_ID, which updateAdRead matches
				// on, not from any server field.
				data.setId(c.getString(c.getColumnIndex("ITEM_ID")));
				data.setTitle(c.getString(c.getColumnIndex("MSG_TITLE")));
				data.setIntroduction(getColumnString(c, "MSG_LINK_INTRO"));
				data.setLink(getColumnString(c, "MSG_LINK"));
				data.setLinkType(getColumnString(c, "MSG_LINKTYPE"));
				data.setRead(getColumnString(c, "MSG_READ_YET"));
				data.setDetail(getColumnString(c, "MSG_DETAIL"));
				data.setIconUrl(getColumnString(c, "MSG_ICONURL"));
				data.setImageUrl(getColumnString(c,"MSG_IMAGEURL"));
				data.setNews(getColumnString(c, "MSG_NEWS"));
				data.setOrder(getColumnString(c, "MSG_ORDER"));
				data.setOtherIntro(getColumnString(c, "MSG_OTHERINTRO"));

				if (data.isLinkLegal(context)) {
					result.add(data);
				}

			}
			c.close();
			rdb.close();

		} catch (Exception e) {
			Logger.error(CLASS_NAME, "getAll DB OPEN ERROR:" + e.toString());
		}
		return result;
	}

	/**
	 * Maps a null column to an empty string, so fields read through here get an empty string
	 * instead of null.
	 */
	private String getColumnString(Cursor c, String columnName) {
		return c.getString(c.getColumnIndex(columnName)) == null ? ""
				: c.getString(c.getColumnIndex(columnName));
	}

	/*
	 * 功能描述：根据公告的 ID 修改对应公告的已读状态
	 * 
	 * @return boolean 是否更新成功
	 */
	public boolean updateAdRead(AdItem adItem) {
		boolean ret = false;
		try {
			SQLiteDatabase wdb = getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				// Writes the readFlg field directly, which the activity's click listener sets to
				// "1" before calling this.
				values.put("MSG_READ_YET", adItem.readFlg);
				long rst = wdb.update(TAB_ANNOUNCE, values, "ITEM_ID" + "=?",
						new String[] { adItem.getId() });
				if (rst == -1) {
					Logger.error(CLASS_NAME, "db.insert NG");
				} else {
					ret = true;
				}
			} catch (Exception e) {
				Logger.error(CLASS_NAME, "updateReadFlg ERROR:" + e.toString());
			} finally {
				wdb.close();
			}

		} catch (Exception e) {
			Logger.error(CLASS_NAME, "updateReadFlg DB OPEN ERROR:" + e.toString());
		}
		return ret;
	}

	/*
	 * 功能描述：数据库中的未阅读公告的数量
	 */
	public int countUnreadAds() {
		// Same counting as countUnreadMsgs, over every announcement type that passes the link
		// check.
		int count = 0;
		List<AdItem> all = getAllAds();
		for (AdItem item : all) {
			if (!item.isRead()) {
				count++;
			}
		}
		return count;
	}
}
