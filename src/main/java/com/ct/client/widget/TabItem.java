package com.ct.client.widget;

/**
 * One tab of a tab group: the shown title and the value the tab stands for.
 */
public class TabItem {
	private String title;
	private String value;

	public TabItem(String title, String value) {
		this.title = title;
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public String getLabel() {
		return title;
	}

	public String getValue() {
		return value;
	}
}
