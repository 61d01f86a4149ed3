/*
 * Holds one dropdown's items and tracks the selected one by taking it out of the item list,
 * remembering the index it came from; the list passed in must not be empty, since the constructor
 * selects its first entry.
 */
package com.ct.client.supercall;

import java.util.ArrayList;

public class MenuGroup {
	private MenuItem selected;
	private Integer headerIcon;
	private ArrayList<MenuItem> items;

	private DropdownPopup popup;
	private boolean keepOpen = false;

	public MenuGroup(ArrayList<MenuItem> items) {
		this.items = items;
		setSelected(items.get(0));
	}

	/**
	 * Returns a copy with the selection put back at its old index, so callers see the full
	 * original order without changing the group.
	 */
	public ArrayList<MenuItem> getDisplayItems() {
		ArrayList<MenuItem> displayItems = new ArrayList<MenuItem>();
		displayItems.addAll(items);
		if (selected != null && !items.contains(selected)) {
			displayItems.add(selectedIndex, selected);
		}
		return displayItems;
	}

	public ArrayList<MenuItem> getItems() {
		return items;
	}

	public MenuItem getSelected() {
		return selected;
	}

	private int selectedIndex;

	/**
	 * Example: items A,B,C with A selected hold B,C; selecting C reinserts A at 0 giving A,B,C,
	 * records index 2 and leaves A,B.
	 */
	public void setSelected(MenuItem selected) {
		if (items != null) {
			if (this.selected != null && !items.contains(this.selected)) {
				items.add(selectedIndex, this.selected);
			}
			selectedIndex = items.indexOf(selected);
			items.remove(selected);
		}
		this.selected = selected;
	}

	public DropdownPopup getPopup() {
		return popup;
	}

	public void setPopup(DropdownPopup popup) {
		this.popup = popup;
	}

	public Integer getHeaderIcon() {
		return headerIcon;
	}

	public void setHeaderIcon(Integer headerIcon) {
		this.headerIcon = headerIcon;
	}

	public boolean isKeepOpen() {
		return keepOpen;
	}

	public void setKeepOpen(boolean keepOpen) {
		this.keepOpen = keepOpen;
	}
}
