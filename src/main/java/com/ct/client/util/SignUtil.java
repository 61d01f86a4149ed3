package com.ct.client.util;

import android.content.Context;

import com.ct.client.common.util.CodecUtil;

/**
 * Signs the parameters of a business request: the lower-case hex digest of the text.
 */
public class SignUtil {

	public static String sign(Context context, String text) {
		return CodecUtil.digest(text);
	}
}
