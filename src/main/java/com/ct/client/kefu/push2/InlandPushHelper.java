/*
 * Asks a remote service for a roaming message for a province and, when one comes back, posts a
 * notification that opens InlandJumpActivity. State lives in the "dataPerference" preferences
 * file. Plain keys hold the last notified province, the failure flag and the counters.
 * saveToPreferences and loadFromPreferences store whole serializable objects as Base64 text; here
 * they hold the list of earlier provinces and the province-to-date history.
 */
package com.ct.client.kefu.push2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.kefu.util.HttpUtil;
import com.ct.client.kefu.region.RegionUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class InlandPushHelper {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void notifyInlandRoaming(String provinceName, Context context) {
        // An empty province or a null context returns without a request or any preference change.
        if (TextUtils.isEmpty(provinceName) || context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("dataPerference", Context.MODE_PRIVATE);
        String phoneNum = preferences.getString("inland_numberTag", "");
        String addressTitle = RegionUtil.getCityName(context);
        String requestUrl = "http://content.service.example:8005/public/sjkf/pbusinesscard/messagePush?" + "provinceName=" + encodeParam(provinceName) +
                "&City=" + encodeParam(addressTitle) + "&telePhone=" + encodeParam(phoneNum);
        Logger.debug("kefu_debug", "requestUrl===" + requestUrl);
        String callBackString = HttpUtil.doGet(requestUrl, context);
        // Bare null values become empty strings before parsing, so getString returns "" instead of
        // the text null; for example, {"resInfo":null} becomes {"resInfo":""}.
        String callBackStr = callBackString.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\""); // 空数据处理~~

        if (!TextUtils.isEmpty(callBackStr)) {
            try {
                JSONObject jObject = new JSONObject(callBackStr);
                String resCode = "";
                // Keys are found by plain substring search in the raw text, and an absent key
                // leaves the value empty.
                if (callBackStr.contains("resCode")) {
                    resCode = jObject.getString("resCode");
                }
                String resInfo = "";
                if (callBackStr.contains("resInfo")) {
                    resInfo = jObject.getString("resInfo");
                }

                // An empty resInfo counts as no message and only clears the failure flag; any
                // parse error does the same in the catch below.
                if (!TextUtils.isEmpty(resInfo)) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification notification = new Notification(R.drawable.icon_48, "", System.currentTimeMillis());
                    Intent intent = new Intent();
                    String oldProvinceName = preferences.getString("inland_notClick", "");
                    // Tracks the last notified province. A different new province appends the old
                    // one to the stored list and takes its place, a repeat changes nothing, and
                    // the first one is simply stored. For example, stored A with new B appends A
                    // to the list and stores B.
                    if (!TextUtils.isEmpty(oldProvinceName)) {
                        if (!oldProvinceName.equals(provinceName)) {
                            // 如果不是同一个省份，则更新列表
                            List<String> oldStrList = (List<String>) loadFromPreferences(context, "inland_notClick_map");
                            if (oldStrList == null || oldStrList.size() < 1) {
                                oldStrList = new ArrayList<String>();
                            }
                            oldStrList.add(oldProvinceName);
                            saveToPreferences(oldStrList, context, "inland_notClick_map");
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("inland_notClick", provinceName);
                            editor.commit();
                        }
                    } else {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("inland_notClick", provinceName);
                        editor.commit();
                    }

                    ComponentName comp = new ComponentName("com.ct.client", "com.ct.client.kefu.activity.InlandJumpActivity");
                    // The four names listed also get the noDialog and toName extras.
                    // InlandJumpActivity reads only toProvince, and JumpHandler picks the target
                    // page from that value.
                    if (provinceName.equals("上海") || provinceName.equals("北京") || provinceName.equals("重庆") || provinceName.equals("天津")) {
                        intent.setComponent(comp);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("inland_notificationId", 333);
                        intent.putExtra("toProvince", provinceName);
                        intent.putExtra("noDialog", "yes");
                        intent.putExtra("toName", provinceName);
                    } else {
                        intent.setComponent(comp);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("inland_notificationId", 333);
                        intent.putExtra("toProvince", provinceName);
                    }
                    // The fixed request code 333 with FLAG_UPDATE_CURRENT reuses one PendingIntent
                    // and swaps in the new extras. notify with id 333 then replaces any earlier
                    // roaming notification instead of stacking another.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 333, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = pendingIntent;
                    notification.setLatestEventInfo(context, context.getResources().getString(R.string.app_name), resInfo, pendingIntent);
                    notificationManager.notify(333, notification);
                    // After a notification is posted, the stored id becomes 334, the province is
                    // recorded, the failure flag is set to true and the time counter is reset to
                    // 0. The one editor is reused, and each commit writes what was put since the
                    // previous commit.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("inland_notificationId", 334);
                    editor.commit();
                    editor.putString("inlandPushLog", provinceName);
                    editor.commit();

                    editor.putBoolean("inlandRoaming_failureFlag", true);
                    editor.commit();
                    editor.putInt("inlandRoaming_time_counter", 0);
                    editor.commit();

                    // 记录推送历史
                    Map<String, Date> historyMap = (Map<String, Date>) loadFromPreferences(context, "seven_history");
                    if (historyMap == null || historyMap.size() == 0) {
                        historyMap = new HashMap<String, Date>();
                    }
                    historyMap.put(provinceName, new Date());
                    saveToPreferences(historyMap, context, "seven_history");

                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("inlandRoaming_failureFlag", false);
                    editor.commit();
                }
            } catch (Exception e) {
                Logger.debug("kefu_debug", "notifyInlandRoaming error===" + e);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("inlandRoaming_failureFlag", false);
                editor.commit();
            }
        }
    }

    /**
     * A null value stays null, and string concatenation then writes the word null into the URL.
     */
    private static String encodeParam(String value) {
        return value == null ? null : CodecUtil.encodeName(value);
    }


    /**
     * Writes the object with Java serialization and stores it as Base64 under storyTag. Any
     * failure, such as an object that is not serializable, is dropped silently and leaves the old
     * value in place.
     */
    public static void saveToPreferences(Object object, Context context, String storyTag) {
        SharedPreferences preferences = context.getSharedPreferences("dataPerference", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] bytes = baos.toByteArray();
            String strBase64 = new String(Base64.encodeBase64(bytes));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(storyTag, strBase64);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Reverses saveToPreferences. When nothing is stored or the bytes do not deserialize, the
     * exception is swallowed and null is returned, which the callers above replace with a new
     * collection.
     */
    public static Object loadFromPreferences(Context context, String storyTag) {
        Object object = null;
        SharedPreferences preferences = context.getSharedPreferences("dataPerference", Context.MODE_PRIVATE);
        String strBase64 = preferences.getString(storyTag, "");
        byte[] bytes = Base64.decodeBase64(strBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
        } catch (Exception e) {
        }
        return object;
    }
}
