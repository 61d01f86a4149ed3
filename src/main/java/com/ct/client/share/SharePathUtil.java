/*
 * Builds the share screenshot folder path on external storage, but only while that storage is
 * mounted.
 */
package com.ct.client.share;

import android.os.Environment;

/**
 * 分享截图的保存目录
 */
public class SharePathUtil {

	/**
	 * @return 存储卡上的截图目录（以"/"结尾），无存储卡时为 null
	 */
	public static String getSavePath() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getPath() + "/ctclient_share/";
	}
}
