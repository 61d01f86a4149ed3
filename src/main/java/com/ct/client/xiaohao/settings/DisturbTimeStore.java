/*
 * Saves and reads one string per user in the default shared preferences, keyed by the current
 * userId followed by _xh_disturb_time.
 */
package com.ct.client.xiaohao.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ct.client.common.MyApplication;

public class DisturbTimeStore
{
    public DisturbTimeStore()
    {
    }

    /**
     * commit writes synchronously; userId is read at call time, so after the user changes a
     * different key is written and read.
     */
    public static void saveDisturbTime(Context context, String value)
    {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString((new StringBuilder()).append(MyApplication.commManager.userId).append("_xh_disturb_time").toString(), value);
        editor.commit();
    }

    /**
     * Returns the empty string when nothing has been saved under the current user's key.
     */
    public static String getDisturbTime(Context context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString((new StringBuilder()).append(MyApplication.commManager.userId).append("_xh_disturb_time").toString(), "");
    }
}
