/*
 * Keeps push messages in a local SQLite table, one row per message id. save replaces any row with
 * the same id. getMsgById reads a message back and then deletes its rows, so each stored message
 * can be fetched once. Each method opens the database itself and closes it before returning.
 */
package com.ct.client.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.PushMsgItem;

/**
 * SQLite 4 推送消息
 */
public class PushMsgDatabase extends SQLiteOpenHelper {
	private Context context;

	public PushMsgDatabase(Context context) {
		super(context, "PushMsgDB.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ITEM_ID is the autoincrement row key; MSG_ID is the message id used for lookups and is
		// not unique in the schema.
		db.execSQL("CREATE TABLE IF NOT EXISTS MsgList ( "
				+ "ITEM_ID INTEGER primary key autoincrement,"
				+ "MSG_ID TEXT, " // ID
				+ "MSG_TITLE TEXT, " // 标题
				+ "MSG_DETAIL TEXT, " // 详情
				+ "MSG_DEADLINE TEXT, " // 截止日期
				+ "MSG_LINK TEXT, " // 链接
				+ "MSG_LINK_TYP TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and recreates it, so stored messages are lost on a version
		// change.
		db.execSQL("DROP TABLE IF EXISTS MsgList");
		onCreate(db);
	}

	public void save(PushMsgItem pushMsg) {
		if (pushMsg == null)
			return;

		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			try {
				// Deleting by MSG_ID before the insert keeps at most one row per id; saving the
				// same id twice leaves only the later values.
				db.delete("MsgList", "MSG_ID=?",
						new String[] { pushMsg.getId() });
				ContentValues values = new ContentValues();
				values.put("MSG_ID", pushMsg.getId());
				values.put("MSG_TITLE", pushMsg.getTitle());
				values.put("MSG_DETAIL", pushMsg.getDetail());
				values.put("MSG_DEADLINE", pushMsg.getDeadLine());
				values.put("MSG_LINK", pushMsg.getLink());
				values.put("MSG_LINK_TYP", pushMsg.getLinkType());
				db.insert("MsgList", null, values);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("PushMsgDB", "insert ERROR:" + e.toString());
			} finally {
				// The database is closed even when the insert fails; a failure to open it is
				// caught by the outer handler.
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("PushMsgDB", "insert DB OPEN ERROR:" + e.toString());
		}
	}

	public PushMsgItem getMsgById(String id) {
		Logger.error("PushMsgDB", "getMsgById id=" + id);
		PushMsgItem item = null;
		if (id == null)
			return item;

		SQLiteDatabase db = null;
		try {
			db = getReadableDatabase();
			String[] args = { id };
			Cursor cursor = db.query("MsgList", null, "MSG_ID=?", args, null,
					null, null);
			// If several rows match, the last one read wins; MSG_DEADLINE is not read back, so the
			// returned item has no deadline.
			while (cursor.moveToNext()) {
				item = new PushMsgItem();
				item.setId(cursor.getString(cursor.getColumnIndex("MSG_ID")));
				item.setTitle(cursor.getString(cursor
						.getColumnIndex("MSG_TITLE")));
				item.setDetail(cursor.getString(cursor
						.getColumnIndex("MSG_DETAIL")));
				item.setLink(cursor.getString(cursor.getColumnIndex("MSG_LINK")));
				item.setLinkType(cursor.getString(cursor
						.getColumnIndex("MSG_LINK_TYP")));
			}
			// Rows are removed after reading, so a second lookup with the same id returns null.
			db.delete("MsgList", "MSG_ID=?", args);
			cursor.close();
			db.close();
		} catch (Exception e) {
			// On failure the method returns whatever item was built before the error, or null if
			// none was built.
			e.printStackTrace();
		}
		return item;
	}
}
