/*
 * Plain holder for one row of the category list that InquiryListAdapter draws, carrying an icon
 * resource or image URL, a title, a content line, a tag and an optional parameter map.
 */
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
     * Every other constructor delegates here; the four- and five-argument resource forms pass a
     * null url, so imageUrl ends up null rather than the "" default.
     */
    public InquiryItem(int iconResId, String title, String content, Object tag, Map params,String  url) {
        imageUrl = url;
        this.iconResId = iconResId;
        this.title = title;
        this.content = content;
        this.tag = tag;
        this.params = params;
    }
    public InquiryItem(int iconResId, String title, String content, Object tag) {
        this(iconResId, title, content, tag, null,null);
    }
    public InquiryItem(int iconResId, String title, String content, Object tag, Map params) {
        this(iconResId, title, content, tag, params, null);
    }
    /**
     * Icon-URL form: iconResId stays 0 and the adapter loads the URL.
     */
    public InquiryItem(String url, String title, String content, Object tag) {
        this(0, title, content, tag, null, url);
    }
}
