/*
 * Stores the application context, not the one passed in, in a static field set by init.
 */
package com.ct.client.xiaohao.message.util;

import android.content.Context;

/**
 * 短信模块的应用级上下文，由 MyApplication 在启动时设置。
 */
public class MessageUtil {

	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
