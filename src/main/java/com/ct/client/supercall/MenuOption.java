/*
 * Plain holder pairing an option's text with a selected flag, which is false unless set.
 */
package com.ct.client.supercall;

public class MenuOption {
	private String text;
	private boolean selected = false;

	public MenuOption() {
	}

	public MenuOption(String t, boolean s) {
		this.text = t;
		selected = s;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
