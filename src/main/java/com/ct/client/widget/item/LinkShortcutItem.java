/*
 * Wraps a server-provided link entry in a CommonLinkItem that open() launches. An entry is recent
 * when its time string parses to a millisecond value later than now. That flag is cleared once
 * PreferenceUtil holds the name-plus-time key as clicked.
 */
package com.ct.client.widget.item;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.CommonLinkItem;

/**
 * 链接的类
 *
 */
public class LinkShortcutItem extends ItemBase {
	public String time;
	public String category;
	public String name;
	public String count;
	public String subtitle;
	public CommonLinkItem linkItem;
	public boolean recent;
	public boolean showBadge;
	public int order = -1;

	public LinkShortcutItem(Context context, String time, String count, String subtitle, String category, String name,
			String linkType, String link, boolean showBadge, int order) {
		// An empty or unparsable time leaves 0 here, so recent ends up false.
		long longTime = 0;
		try {
			if (!StringUtils.isEmpty(time)) {
				longTime = Long.valueOf(time);
			}
		} catch (Exception e) {
			Logger.error("Request", "time");
			e.printStackTrace();
		}

		this.time = time;
		this.category = category;
		this.name = name;
		this.count = count;
		this.subtitle = subtitle;

		recent = longTime > System.currentTimeMillis();
		this.showBadge = showBadge;

		linkItem = new CommonLinkItem();
		linkItem.title = this.name;
		linkItem.link = link;
		linkItem.linkType = linkType;
		// getUniqueKey reads name and time, so both are assigned before this check runs.
		if (recent && PreferenceUtil.isClicked(context, getUniqueKey())) {
			recent = false;
		}
		this.order = order;
	}

	public LinkShortcutItem(Context context, String time, String count, String subtitle, String category, String name,
			String linkType, String link, int order) {
		this(context, time, count, subtitle, category, name, linkType, link, false, order);
	}

	public void open(Context context) {
		// The click is stored before navigating, so a later instance with the same name and time
		// starts with recent false.
		PreferenceUtil.setClicked(context, getUniqueKey(), true);
		Logger.debug("Mira", "linkItem.linkType = " + linkItem.linkType);
		linkItem.goTarget(context);
	}

	/**
	 * A null or non-numeric count gives 0; for example "12" gives 12 and "abc" gives 0.
	 */
	public int getCount() {
		int result = 0;
		try {
			result = Integer.valueOf(count);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	/**
	 * Plain concatenation, so name "A" with time "100" gives "A100", and a null part appears as
	 * "null".
	 */
	private String getUniqueKey() {
		return name + time;
	}
}
