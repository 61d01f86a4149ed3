/*
 * Keeps push messages in a local SQLite table keyed by message id, so a message can be saved and
 * later read back by its id. savePushMsg replaces any existing row with the same id, and
 * getPushMsgById returns the matching message and then deletes it, so a successful read consumes
 * the stored copy. Each call opens and closes its own database handle.
 */
package com.ct.client.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.PushMsgItem;

public class PushMsgDbHelper extends SQLiteOpenHelper {

    private Context context;

    public PushMsgDbHelper(Context context) {
        // Schema version 1; raising it makes the framework call onUpgrade, which discards every
        // stored message.
        super(context, "PushMsgDB.db", null, 1);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // ITEM_ID is only a row key; lookups go by MSG_ID, which the schema does not make unique.
        String msg = "CREATE TABLE IF NOT EXISTS MsgList ( "
                + "ITEM_ID INTEGER primary key autoincrement,"
                + "MSG_ID TEXT, "
                + "MSG_TITLE TEXT, "
                + "MSG_DETAIL TEXT, "
                + "MSG_DEADLINE TEXT, "
                + "MSG_LINK TEXT, "
                + "MSG_LINK_TYP TEXT"
                + ")";
        db.execSQL(msg);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String drop = "DROP TABLE IF EXISTS MsgList";
        db.execSQL(drop);
        // Rebuilds the empty table through onCreate after the drop, so any version change loses
        // all saved messages.
        this.onCreate(db);
    }

    public void savePushMsg(PushMsgItem item) {
        if (item == null) {
            return;
        }
        try {
            SQLiteDatabase database = getWritableDatabase();

            try {
                // Deleting by MSG_ID first turns the insert into a replace: saving id "a" twice
                // leaves one row holding the second item's values.
                long result = database.delete("MsgList", "MSG_ID=?", new String[]{item.getId()});

                ContentValues values = new ContentValues();
                values.put("MSG_ID", item.getId());
                values.put("MSG_TITLE", item.getTitle());
                values.put("MSG_DETAIL", item.getDetail());
                values.put("MSG_DEADLINE", item.getDeadLine());
                values.put("MSG_LINK", item.getLink());
                values.put("MSG_LINK_TYP", item.getLinkType());
                result = database.insert("MsgList", null, values);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("PushMsgDB", "insert ERROR:" + e.toString());
            } finally {
                // Runs in finally, so the handle is released even when delete or insert throws; a
                // failure to open is caught by the outer block instead.
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PushMsgDB", "insert DB OPEN ERROR:" + e.toString());
        }
    }

    public PushMsgItem getPushMsgById(String id) {
        Logger.error("PushMsgDB", "getMsgById id=" + id);
        // A null id returns null without opening the database.
        if (id == null) {
            return null;
        }
        PushMsgItem item = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            String[] querys = {id};
            Cursor cursor = database.query("MsgList", null, "MSG_ID=?", querys, null, null, null);
            // If several rows share the id, each pass overwrites item, so the last row wins; with
            // no row, item stays null.
            while (cursor.moveToNext()) {
                item = new PushMsgItem();
                item.setId(cursor.getString(cursor.getColumnIndex("MSG_ID")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("MSG_TITLE")));
                item.setDetail(cursor.getString(cursor.getColumnIndex("MSG_DETAIL")));
                item.setLink(cursor.getString(cursor.getColumnIndex("MSG_LINK")));
                item.setLinkType(cursor.getString(cursor.getColumnIndex("MSG_LINK_TYP")));
            }
            // 读取完就删除掉
            database.delete("MsgList", "MSG_ID=?", querys);

            // An exception before these lines is only printed, and the method returns item as far
            // as it was built, possibly null.
            cursor.close();
            database.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

}
