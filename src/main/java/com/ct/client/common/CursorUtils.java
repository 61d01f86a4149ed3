/*
 * Walks every row of a query Cursor and hands each one to a CursorRowReader, optionally closing
 * the cursor afterwards.
 */
package com.ct.client.common;

import android.database.Cursor;

/**
 * @Description: 数据库转换工具;
 * 
 */
public class CursorUtils {

	/**
	 * 根据Cursor,遍历查询到的结果;每一行交给rowReader处理;close为true时处理完后关闭cursor;
	 * 
	 * @param cursor
	 *            查询结果,不能为null
	 * @param rowReader
	 *            每一行的处理者
	 * @param close
	 *            是否关闭cursor
	 */
	public static void forEachRow(Cursor cursor, CursorRowReader rowReader,
			boolean close) {
		// Fails fast on null so callers get a clear error instead of a NullPointerException from
		// getCount.
		if (cursor == null) {
			throw new IllegalArgumentException("cursor is null");
		}

		// An empty result skips iteration but still honours the close flag, so a zero-row cursor
		// is not leaked.
		if (cursor.getCount() == 0) {// 从DB中查询记录为0,则不进行转换;
			if (close && cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			return;
		}

		try {
			// moveToFirst positions on row 0; the do-while then visits each row until moveToNext
			// returns false past the last one.
			if (cursor.moveToFirst()) {
				do {
					rowReader.readRow(cursor);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// Any exception from the reader is printed and swallowed, which stops the walk at the
			// failing row; the caller gets no signal that rows were skipped.
			e.printStackTrace();
		} finally {
			// 释放数据库查询的cursor对象
			if (close && cursor != null && !cursor.isClosed()) {
				// Runs after normal completion and after a swallowed exception alike, so with
				// close=true the cursor is released either way.
				cursor.close();
			}
		}
	}

	/**
	 * 根据Cursor,遍历查询到的结果;处理完后关闭cursor;
	 * 
	 * @param cursor
	 *            查询结果,不能为null
	 * @param rowReader
	 *            每一行的处理者
	 */
	public static void forEachRow(Cursor cursor, CursorRowReader rowReader) {
		// Convenience form that always closes the cursor, so the caller must not use it
		// afterwards.
		forEachRow(cursor, rowReader, true);
	}

}
