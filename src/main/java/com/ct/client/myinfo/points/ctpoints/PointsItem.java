package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.widget.TabItem;

/**
 * A period tab of the points record screen.
 */
public class PointsItem extends TabItem {

	public PointsItem(String title, String value) {
		super(title, value);
	}
}
