/*
 * Configuration for one row built by DetailItemBinder: a header label, a content title, optional
 * icon arrays, a collapsible flag, child FilterItem rows and an action callback.
 */
package com.ct.client.promotion.phonenum;

import java.util.ArrayList;

public class DetailItemData {
	String label;
	String title;					// 第二个存放内容的title
	/**
	 * DetailItemBinder shows only element 0 of each array, and only when the array is non-null.
	 */
	Integer leftIconRes[] = null;
	Integer rightIconRes[] = null;
	boolean collapsible = true;
	ArrayList<FilterItem> children;
	/**
	 * Starts as a NoOpCallback. The callback-taking constructors overwrite it with their argument,
	 * which may be null.
	 */
	ActionCallback callback = new NoOpCallback(this);

	public DetailItemData() {
	}

	/**
	 * Leaves title and the icons null and collapsible true, so DetailItemBinder keeps the layout
	 * padding.
	 */
	public DetailItemData(String label, ArrayList<FilterItem> children) {
		this.label = label;

		this.children = children;
	}

	public DetailItemData(String label, Integer[] leftIconRes,
			Integer[] rightIconRes, ActionCallback callback) {
		this.label = label;
		this.leftIconRes = leftIconRes;
		this.rightIconRes = rightIconRes;
		this.callback = callback;
	}

	public DetailItemData(String label, String title, Integer[] leftIconRes,
						  Integer[] rightIconRes, boolean collapsible,
						  ActionCallback callback) {
		this.label = label;
		this.title = title;
		this.leftIconRes = leftIconRes;
		this.rightIconRes = rightIconRes;
		this.collapsible = collapsible;
		this.callback = callback;
	}

}
