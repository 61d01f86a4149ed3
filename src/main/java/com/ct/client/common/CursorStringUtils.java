/*
 * Reads a named column as a String, returning an empty string when the cursor has no such column.
 */
package com.ct.client.common;

import android.database.Cursor;

/**
 * @Description:数据库String取值工具;
 * 
 */
public class CursorStringUtils {
	public static String getStringColumn(Cursor cur, String columnName) {
		// getColumnIndex returns -1 for an unknown name, so the OrThrow lookup only runs once the
		// column is known to exist; a present column holding SQL NULL still yields null from
		// getString.
		return cur.getColumnIndex(columnName) >= 0 ? cur.getString(cur
				.getColumnIndexOrThrow(columnName)) : "";

	}
}
