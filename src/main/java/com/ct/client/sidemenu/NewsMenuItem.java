/*
 * Builds a side menu row from a server link entry and decides whether it is marked new. The news
 * value must parse as a future time, and preferences must not already hold the title-plus-news key
 * as read. open() records that key and follows the link.
 */
package com.ct.client.sidemenu;

import android.content.Context;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.response.model.CommonLinkItem;

public class NewsMenuItem
{
  public String iconUrl;
  public String news;
  public String title;
  public String order;
  public boolean isNew;
  public CommonLinkItem linkItem;

  public NewsMenuItem(Context context, String news, String order, String iconUrl, String title, String linkType, String link)
  {
    // "news" holds a timestamp until which the item counts as new
    long expireTime = 0L;
    try {
      // A null or non-numeric value leaves expireTime at 0, so the item is never new.
      expireTime = Long.valueOf(news).longValue();
    } catch (Exception e) {
    }
    this.news = news;
    this.iconUrl = iconUrl;
    this.title = title;
    this.order = order;
    this.isNew = (expireTime > System.currentTimeMillis());

    linkItem = new CommonLinkItem();
    linkItem.setTitle(this.title);
    linkItem.setLink(link);
    linkItem.setLinkType(linkType);
    if (isNew && PreferenceUtil.isItemRead(context, buildKey())) {
      isNew = false;
    }
  }

  public void open(Context context) {
    PreferenceUtil.setItemRead(context, buildKey(), true);
    linkItem.goTarget(context);
  }

  private String buildKey() {
    // For title "A" and news "5" the key is "A5".
    return this.title + this.news;
  }
}
