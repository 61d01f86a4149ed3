package com.ct.client.selfservice;

import java.util.Map;

/**
 * 分类列表数据类
 */
public class InquiryItem {
    public int iconResId;
    public String imageUrl = "";
    public String title = "";
    public String content = "";
    public Object tag;
    public Map params = null;

    /**
     * Argument order differs from field order: icon, title, content, tag, params, then url.
     */
    public InquiryItem(int int1, String string1, String string2, Object object, Map params,String  url) {
        imageUrl = url;
        iconResId = int1;
        title = string1;
        content = string2;
        tag = object;
        this.params = params;
    }
    public InquiryItem(int int1, String string1, String string2, Object object) {
        // Passes a null url, which replaces the "" default, so imageUrl can be null.
        this(int1, string1, string2, object, null,null);
    }
    public InquiryItem(int int1, String string1, String string2, Object object, Map params) {
        this(int1, string1, string2, object, params, null);
    }
    /**
     * Icon-URL form: iconResId stays 0 and the adapter loads the URL.
     */
    public InquiryItem(String url, String string1, String string2, Object object) {
        this(0, string1, string2, object, null, url);
    }
}
