/*
 * Side-menu link whose timestamp is an expiry time in epoch milliseconds. The link counts as
 * enabled only while that time is still in the future and no preference flag is stored under name
 * plus timestamp. open sets that flag before going to the link, so once opened the link is
 * disabled whenever it is built again.
 */
package com.ct.client.sidemenu;

import android.content.Context;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.response.model.CommonLinkItem;

public class AdLink {
	public String timestamp;
	public String title;
	public String name;
	public boolean enabled;
	public String id;
	public CommonLinkItem linkItem;

	public AdLink(Context context, String timestamp, String id, String title,
			String name, String type, String link) {
		long timeMs;

		try {
			timeMs = Long.valueOf(timestamp);
		} catch (Exception e) {
			// A timestamp that fails to parse becomes 0, which is always in the past, so such a
			// link starts disabled.
			timeMs = 0L;
		}

		this.timestamp = timestamp;
		this.title = title;
		this.name = name;
		this.id = id;
		this.enabled = timeMs > System.currentTimeMillis();

		linkItem = new CommonLinkItem();
		linkItem.title = this.name;
		linkItem.link = link;
		linkItem.linkType = type;

		if (this.enabled) {
			this.enabled = !PreferenceUtil.getBoolean(context, getKey());
		}
	}

	public void open(Context context) {
		PreferenceUtil.putBoolean(context, getKey(), true);
		linkItem.goTarget(context);
	}

	private String getKey() {
		return name + timestamp;
	}

}
