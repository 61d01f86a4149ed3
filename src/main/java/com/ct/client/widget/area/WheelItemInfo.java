/*
 * Holds a position and a title for one item, as a plain mutable pair with getters and setters.
 */
package com.ct.client.widget.area;

public class WheelItemInfo {
	private int position;
	private String title;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
