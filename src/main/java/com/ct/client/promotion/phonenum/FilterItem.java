/*
 * Data for one filter cell: its title and description, an optional arrow drawable for expandable
 * cells, and the TextViews that FilterItemHolder binds when it builds the row.
 */
package com.ct.client.promotion.phonenum;

import android.widget.TextView;

public class FilterItem {

	String title;
	String desc;

	/**
	 * Must be non-null when expandable is true, because FilterItemHolder.setArrow unboxes it into
	 * an int.
	 */
	Integer arrowRes = null;
	boolean expandable = false;
	TextView titleView;
	TextView descView;

	public FilterItem() {
	}

	public FilterItem(String title) {
		this.title = title;
	}

	public FilterItem(String title, String desc) {
		this(title);
		this.desc = desc;
	}

	public FilterItem(String title, int arrowRes, boolean expandable) {
		this(title);
		this.arrowRes = arrowRes;
		this.expandable = expandable;
	}

	/**
	 * Copies references, so both items afterwards share the same TextView objects. Returns this so
	 * calls can be chained.
	 */
	FilterItem copyFrom(FilterItem data) {
		title = data.title;
		desc = data.desc;

		arrowRes = data.arrowRes;
		expandable = data.expandable;

		titleView = data.titleView;
		descView = data.descView;

		return this;
	}
}
