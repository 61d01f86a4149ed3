/*
 * Plain holder for one grid cell. type picks the kind of view, a selected value of "true" marks
 * the initial choice, and data carries any payload that click handlers need.
 */
package com.ct.client.promotion.comm;

public class PromotionItem {
	public String type;

	public String selected;

	public String imageUrl;

	public Object data;

	/**
	 * Defaults to empty, so the padding cells ItemGridLayout builds have text without needing a
	 * setter call.
	 */
	public String text = "";

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
