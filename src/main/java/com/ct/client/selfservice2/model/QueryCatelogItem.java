/*
 * Common fields for every catalog level, plus factories that turn an entry into a click target, a
 * display item or a list item. It is Serializable so QueryCatelogCache can write the whole tree to
 * a file.
 */
package com.ct.client.selfservice2.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ct.client.common.Toolkits;
import com.ct.client.model.IconItem;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.shortcut.ServiceRouter;

import java.io.Serializable;
import java.util.Comparator;

public class QueryCatelogItem implements Parcelable, Serializable {
	public String iconUrl = "";
	public String title = "";
	public String actionType = "";
	public String linkType = "";
	public String linkUrl = "";
	public String showSort = "";

	/**
	 * 目录图标资源
	 */
	public int iconRes = -1;
	
	/**
	 * 创建该查询目录项的点击跳转目标
	 */
	public Object createTarget(Context context) {
		// Only linkType "1" routes linkUrl through ServiceRouter; any other value gives null, and
		// createListItem then passes that null on as the target.
		if (linkType.equals("1")) {
			return new ServiceRouter(context, linkUrl).getTarget();
		}
		return null;
	}
	
	public TimedLinkItem createDisplayItem(Context context) {
		return new TimedLinkItem(context, "", showSort, iconUrl, title, linkType, linkUrl);
	}

	public IconItem createListItem(Context context) {
		return new IconItem(context, iconRes, title, createTarget(context));
	}
	
	public boolean hasIcon() {
		// Checks the remote iconUrl, not iconRes.
		return !Toolkits.isNullString(iconUrl);
	}

	/**
	 * 根据查询目录项的排序字段对查询目录项进行比较
	 */
	public static class ShowSortComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			// showSort is compared as text, so "10" sorts before "9"; default-built entries all
			// use "0" and compare as equal.
			QueryCatelogItem first = (QueryCatelogItem) lhs;
			QueryCatelogItem second = (QueryCatelogItem) rhs;

			// 执行比较
			return first.showSort.compareTo(second.showSort) > 0 ? 1 : (first.showSort.compareTo(second.showSort) == 0 ? 0 : -1);
		}

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
