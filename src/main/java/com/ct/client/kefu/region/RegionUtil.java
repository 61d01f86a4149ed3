/*
 * Maps the CDMA system ID of the current cell to a province or city name, and checks whether the
 * current hour falls inside a stored time window. The lookups read a bundled JSON asset decoded as
 * GBK and parse it into ProvinceInfo entries. In each entry's StringPairHolder, codes hold city
 * names and names hold system-ID strings, paired by index. A system ID matches one slot, which
 * yields either the province or the city at that index.
 */
package com.ct.client.kefu.region;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;

import com.ct.client.kefu.push2.ProvinceInfo;
import com.ct.client.kefu.push2.StringPairHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取归属地名称
 */

public class RegionUtil {

    public static String emptyText = "";

    /**
     * These defaults apply when the "more_time" preferences have no stored hours.
     */
    private static int defaultStartHour = 9;
    private static int defaultEndHour = 20;
    
    /**
     * Shared across calls. If the cast or lookup below throws, the value from the previous call
     * stays in place, but the exception is rethrown, so that value is not returned.
     */
    static CdmaCellLocation cellLocation;

    /**
     * 获取归属地SystemId
     */
    public static int getCdmaSystemId(Context context) throws Exception {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.getNetworkType();

        //SystemId
        try {
            // This cast throws ClassCastException when the cell location is not CDMA, and the
            // exception is rethrown.
            cellLocation = (CdmaCellLocation) telephonyManager
                    .getCellLocation();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        // Throws if getCellLocation returned null. The callers turn any exception from here into a
        // null result.
        return cellLocation.getSystemId();
    }

    
    /**
     * Returns null when no system ID can be read, "" when the asset is missing or unparsable or
     * nothing matches, and otherwise the province name. For example, system ID 100 found at index
     * 2 of a province's sid list returns that province.
     */
    public static String getProvinceName(Context context) {

        int systemId;
        try {
            systemId = getCdmaSystemId(context);
        } catch (Exception e) {
            return null;
        }

        String json = readProvinceAsset(context);
        boolean flag = false;
        String provinceName = "";
        if (!TextUtils.isEmpty(json)) {
            List<ProvinceInfo> infos = parseProvinceJson(json);
            if (infos != null && infos.size() > 0) {
                for (int i = 0; i < infos.size(); i++) {
                    StringPairHolder strPair = infos.get(i).getRouteInfo();
                    for (int j = 0; j < strPair.getCodes().length; j++) {
                        // Each sid string is parsed as an int and compared with the system ID. The
                        // first match across all provinces wins.
                        int sid = Integer.valueOf(strPair.getNames()[j]);
                        if (systemId == sid) {
                            provinceName = infos.get(i).getProvince();
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        break;
                    }
                }
            }
        }

        return provinceName;
    }

    /**
     * Same walk as getProvinceName, but it returns the city stored at the matching index. It
     * returns null or "" in the same cases.
     */
    public static String getCityName(Context context) {
        int systemId;
        try {
            systemId = getCdmaSystemId(context);
        } catch (Exception e) {
            return null;
        }

        String json = readProvinceAsset(context);
        boolean flag = false;
        String cityName = "";
        if (!TextUtils.isEmpty(json)) {
            List<ProvinceInfo> infos = parseProvinceJson(json);
            if (infos != null && infos.size() > 0) {
                for (int i = 0; i < infos.size(); i++) {
                    StringPairHolder strPair = infos.get(i).getRouteInfo();
                    for (int j = 0; j < strPair.getCodes().length; j++) {
                        int sid = Integer.valueOf(strPair.getNames()[j]);
                        if (systemId == sid) {
                            cityName = strPair.getCodes()[j];
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        break;
                    }
                }
            }
        }

        return cityName;
    }

    /**
     * Sizes the buffer from available() and reads it in one call, then decodes the bytes as GBK.
     * Any failure returns null, which the callers treat as empty text through TextUtils.isEmpty.
     * The stream is closed in finally either way.
     */
    private static String readProvinceAsset(Context context) {
        String provinceJson = null;
        InputStream in = null;
        try {
            in = context.getResources().getAssets()
                    .open("provinceandcitywithsids.txt");
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            provinceJson = EncodingUtils.getString(buffer, "GBK");
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }

        return provinceJson;
    }

    /**
     * Expects a root object whose "province" array holds entries with "name", "cities.city" and
     * "sids.sid". Any JSONException returns null rather than a partial list.
     */
    private static List<ProvinceInfo> parseProvinceJson(
            String provinceJson) {
        List<ProvinceInfo> infos = new ArrayList<ProvinceInfo>();
        try {
            JSONObject jsonObject = new JSONObject(provinceJson);
            String provinces = jsonObject.getString("province");
            JSONArray jsonArrayProvinces = new JSONArray(provinces);

            for (int i = 0; i < jsonArrayProvinces.length(); i++) {
                ProvinceInfo info = new ProvinceInfo();
                StringPairHolder strPair = new StringPairHolder();
                JSONObject jsonObject2 = jsonArrayProvinces.getJSONObject(i);
                String provinceName = jsonObject2.getString("name");

                JSONObject cities = jsonObject2.getJSONObject("cities");
                JSONArray jsonArrayCities = new JSONArray(cities
                        .getString("city"));

                JSONObject sids = jsonObject2.getJSONObject("sids");
                JSONArray jsonArraySids = new JSONArray(sids.getString("sid"));

                String[] cityArray = new String[jsonArrayCities.length()];
                String[] sidArray = new String[jsonArraySids.length()];

                // Cities and sids are paired by position, and the city count sets the length. A
                // sid array shorter than the city array throws here, which nulls the whole result.
                for (int j = 0; j < jsonArrayCities.length(); j++) {
                    cityArray[j] = jsonArrayCities.getString(j);
                    sidArray[j] = jsonArraySids.getString(j);
                }

                strPair.setCodes(cityArray);
                strPair.setNames(sidArray);
                info.setRouteInfo(strPair);
                info.setProvince(provinceName);
                infos.add(info);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            infos = null;
        }

        return infos;
    }

    /**
     * 判断当前时间是否在设置好的时间内
     */
    public static boolean isWithinTimeWindow(Context context) {
        // Start and end hours come from preferences and are compared with the local hour from 0 to
        // 23. When start is less than end, both ends are inclusive: with 9–20, 20:59 is inside and
        // 21:00 is outside. When start is greater than end, the window wraps past midnight. When
        // they are equal, the result is always true.
        SharedPreferences sp = context.getSharedPreferences("more_time",
                Context.MODE_PRIVATE);
        int startHour = sp.getInt("startHour", defaultStartHour);
        int endHour = sp.getInt("endHour", defaultEndHour);

        Date d = new Date();
        int hour = d.getHours();
        boolean flag = false;
        if (startHour < endHour) {
            if (hour >= startHour && hour <= endHour) {
                flag = true;
            }
        } else if (startHour > endHour) {
            // Hours before the start are shifted by 24. With start 22 and end 6: at hour 3, 27 −
            // 22 = 5 ≤ 8, so it is within; at hour 7, 31 − 22 = 9 > 8, so it is outside; at hour
            // 23, 1 ≤ 8, so it is within.
            if (hour < startHour) {
                hour += 24;
            }
            if ((hour - startHour) > (endHour + 24 - startHour)) {
                flag = false;
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }

        return flag;
    }
}
