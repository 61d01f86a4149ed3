package com.ct.client.communication;

import java.util.HashMap;
import java.util.Map;

/**
 * Text for a result code whose ResultDesc came back empty: the texts the client itself gives to
 * these codes (see Response). An unknown code gives an empty text.
 */
public class ResultDescLookup {
    private static final Map<String, String> descs = new HashMap<String, String>();

    static {
        descs.put("001", "网络请求失败");
        descs.put("002", "解析失败");
        descs.put("X104", "亲，您长时间未登录或已在别处登录。");
        descs.put("X110", "亲，请登录后使用此功能。");
    }

    public static String lookupResultDesc(String resultCode) {
        String desc = descs.get(resultCode);
        return desc == null ? "" : desc;
    }
}
