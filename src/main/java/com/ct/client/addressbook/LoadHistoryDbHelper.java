/*
 * Stores a local SQLite log of sync operations and reads it back as LoadRecord objects. Each row
 * holds a formatted time, an integer type, a count and the count before the operation. Every read
 * method opens a database, runs one query, copies rows into LoadRecord fields, then closes both
 * the cursor and the database in finally, so callers need no open or close order. TIME is written
 * as "yyyy-MM-dd HH:mm:ss", a fixed-width string whose text order matches time order, and the
 * ORDER BY TIME and TIME<? queries rely on that. Read errors are printed and give an empty list,
 * null or -1 instead of an exception.
 */
package com.ct.client.addressbook;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadHistoryDbHelper extends SQLiteOpenHelper {
	public LoadHistoryDbHelper(Context context) {
		super(context, "AddressBookLoad.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase param) {
		// The CREATE statement has no IF NOT EXISTS, so this check keeps it from failing on a
		// table that already exists.
		if (!tableExists(param, "LoadHistory_tb")) {
			param.execSQL("CREATE TABLE LoadHistory_tb (TIME VARCHAR,TYPE INT,NUM INT,NUMBRFORE INT)");
		}
	}

	/**
	 * Left empty: the constructor always asks for version 1, so there is no schema change to
	 * migrate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}

	/**
	 * 读取所有终端同步记录
	 * 
	 * @return
	 */
	public List<LoadRecord> loadAllRecords() {
		// Returned empty when there are no rows or when the query throws; otherwise rows come
		// oldest first.
		List<LoadRecord> list = new ArrayList<LoadRecord>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getReadableDatabase();
			cursor = db.rawQuery("select * from LoadHistory_tb order by TIME asc", null);
			// This early return still runs the finally block, so the cursor and database are
			// closed.
			if (cursor.getCount() == 0)
				return list;
			while (cursor.moveToNext()) {
				LoadRecord record = new LoadRecord();
				record.time = cursor.getString(cursor.getColumnIndex("TIME"));
				record.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
				record.num = cursor.getInt(cursor.getColumnIndex("NUM"));
				// The column name NUMBRFORE must match the spelling in the CREATE statement
				// exactly.
				record.numBefore = cursor.getInt(cursor.getColumnIndex("NUMBRFORE"));
				list.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * 统计终端同步记录 如果type为0，统计所有记录；否则按操作类型统计
	 * 
	 * @param type
	 * @return
	 */
	public int countRecords(int type) {
		// Stays -1 only if the query throws, which lets callers tell a failure apart from an empty
		// table.
		int num = -1;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getReadableDatabase();
			// A type of 0 counts every row; for example, countRecords(2) counts only the rows
			// where TYPE = 2.
			String sql = type == 0 ? "select count(*) as count from LoadHistory_tb"
					: "select count(*) as count from LoadHistory_tb where TYPE = " + type;
			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() == 0)
				return 0;
			while (cursor.moveToNext()) {
				num = cursor.getInt(cursor.getColumnIndex("count"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return num;
	}

	/**
	 * 读取指定类型的最近一次终端同步记录
	 * 
	 * @return
	 */
	public LoadRecord findLatestByType(int type) {
		LoadRecord record = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getReadableDatabase();
            // "limit 0,1" means offset 0 and one row, so only the newest row of this type is read.
            String sql = "select * from LoadHistory_tb where TYPE=" + type +" order by TIME desc limit 0,1";
            cursor = db.rawQuery(sql, null);
            if (cursor.getCount() == 0)
                return null;
            // Because of the limit, this loop runs at most once.
            while (cursor.moveToNext()) {
                LoadRecord row = new LoadRecord();
                row.time = cursor.getString(cursor.getColumnIndex("TIME"));
                row.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
                row.num = cursor.getInt(cursor.getColumnIndex("NUM"));
                row.numBefore = cursor.getInt(cursor.getColumnIndex("NUMBRFORE"));
                record = row;
            }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return record;
	}
	
    /**
     * 读取最近一次类型不为3的终端同步记录
     * 
     * @return
     */
    public LoadRecord findLatestRecord() {
        LoadRecord record = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            // Same as findLatestByType, but it takes the newest row of any type except 3.
            String sql = "select * from LoadHistory_tb where TYPE<>3 order by TIME desc limit 0,1";
            cursor = db.rawQuery(sql, null);
            if (cursor.getCount() == 0)
                return null;
            while (cursor.moveToNext()) {
                LoadRecord row = new LoadRecord();
                row.time = cursor.getString(cursor.getColumnIndex("TIME"));
                row.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
                row.num = cursor.getInt(cursor.getColumnIndex("NUM"));
                row.numBefore = cursor.getInt(cursor.getColumnIndex("NUMBRFORE"));
                record = row;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return record;
    }

	/**
	 * 插入终端同步记录
	 * 
	 * @param type
	 * @param opNum
	 * @param numBefore
	 */
	public boolean insertRecord(int type, int opNum, int numBefore) {
		// The timestamp comes from the local clock at the moment of the call and has one-second
		// precision.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(date);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			// The values are passed as bind arguments. Only SQLException is caught here, so any
			// other runtime exception reaches the caller.
			db.execSQL("INSERT INTO LoadHistory_tb(TIME, TYPE,NUM,NUMBRFORE) values(?, ?, ?, ?)", new Object[] { time,
					type, opNum, numBefore });
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 判断表是否存在
	 * 
	 * @param db
	 * @param tableName
	 * @return
	 */
	public boolean tableExists(SQLiteDatabase db, String tableName) {
		boolean isTableExist = false;
		Cursor cursor = null;
		// A null name returns false without running a query; other names are trimmed before the
		// lookup.
		if (tableName == null)
			return false;
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
			cursor = db.rawQuery(sql, new String[] { tableName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0)
					isTableExist = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Only the cursor is closed, because the database belongs to the caller, such as the
			// one onCreate receives.
			if (cursor != null) {
				cursor.close();
			}
		}
		return isTableExist;
	}

	/**
	 * 指定记录之前最近的一条类型为2的记录
	 * 
	 * @param record
	 * @return
	 */
	public LoadRecord findPreviousRecord(LoadRecord record) {
		LoadRecord result = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getReadableDatabase();
			// TIME<? is a strict string comparison, so a row stamped in the same second as the
			// given record is not returned.
			String sql = "select * from LoadHistory_tb where TYPE=2 AND TIME<? order by TIME desc limit 0,1";
			// A null record throws inside the try block; the catch turns that into a null result.
			cursor = db.rawQuery(sql, new String[] { String.valueOf(record.time) });
			if (cursor.getCount() == 0)
				return null;
			while (cursor.moveToNext()) {
				LoadRecord row = new LoadRecord();
				row.time = cursor.getString(cursor.getColumnIndex("TIME"));
				row.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
				row.num = cursor.getInt(cursor.getColumnIndex("NUM"));
				row.numBefore = cursor.getInt(cursor.getColumnIndex("NUMBRFORE"));
				result = row;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
}
