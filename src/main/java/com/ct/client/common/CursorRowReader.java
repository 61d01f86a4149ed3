/*
 * Callback contract used to turn the row a database Cursor is currently positioned on into a
 * result.
 */
package com.ct.client.common;

import android.database.Cursor;

/**
 * 由数据库Cursor类型,转换为对象类型;
 * 
 */
public interface CursorRowReader {
	public static final Object LOCK = new Object();

	/**
	 * 把当前的cursor记录游标项转换为对象;
	 */
	public Object readRow(Cursor cursor);
}
