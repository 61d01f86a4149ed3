package com.ct.client.recharge.ltepackage;

/**
 * One entry of the PartWheelMenu: its label, the address of its icon and whether it starts
 * selected.
 */
public class WheelItem {
	public String label;
	public String imageUrl;
	public boolean selected;

	public WheelItem(String label, String imageUrl, boolean selected) {
		this.label = label;
		this.imageUrl = imageUrl;
		this.selected = selected;
	}
}
