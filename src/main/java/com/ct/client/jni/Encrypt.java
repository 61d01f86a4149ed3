/*
 * Loads the CtclientJni native library when the class loads and caches the key from getKeyBySign
 * after the first call.
 */
package com.ct.client.jni;

import android.content.Context;

public class Encrypt{

	private static  String cachedKey = null;
	static
    {
        System.loadLibrary("CtclientJni");
    }
	
	public static String getEncryptKey(Context context)
	{
		if (cachedKey == null)
			cachedKey = Encrypt.getKeyBySign(context); 
		
		return cachedKey;
	}
	
	public static native String getKey(char[] defaultID , int iKeyType);
	
	public static native String getKeyBySign(Context context);
	
}
