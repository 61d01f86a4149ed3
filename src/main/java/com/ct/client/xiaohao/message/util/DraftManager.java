/*
 * init keeps the application context and starts a PrefetchTask on a new thread. prefetch reads
 * each distinct address from the message table and calls ContactInfo.get for it.
 */
package com.ct.client.xiaohao.message.util;

import android.content.Context;
import android.database.Cursor;

import com.ct.client.xiaohao.message.ContactInfo;
import com.ct.client.xiaohao.model.XiaohaoContract.TextTable;
import com.ct.client.xiaohao.model.XiaohaoContract.TextTable.TextColumn;

/**
 * 启动时在后台把小号短信里出现过的号码先载入联系人缓存。
 */
public class DraftManager {

	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
		new Thread(new PrefetchTask()).start();
	}

	static void prefetch() {
		Cursor cursor = context.getContentResolver().query(TextTable.CONTENT_URI3,
				new String[] { "DISTINCT " + TextColumn.ADDRESS.getColumnName() }, null, null, null);
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				// Column 0 is the only projected column, the address.
				ContactInfo.get(cursor.getString(0), false);
			}
		} finally {
			cursor.close();
		}
	}
}
