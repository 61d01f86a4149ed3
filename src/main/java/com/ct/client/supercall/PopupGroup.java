package com.ct.client.supercall;

import java.util.List;

/**
 * The entries of one anchor's dropdown, the entry that is active now and the popup that lists
 * them. The first entry starts out active.
 */
public class PopupGroup {
	private List<PopupMenuItem> items;
	private PopupMenuItem activeItem;
	private Integer iconRes;
	private PopupMenuWindow popup;
	private boolean persistent = false;

	public PopupGroup(List<PopupMenuItem> items) {
		this.items = items;
		this.activeItem = items.get(0);
	}

	public List<PopupMenuItem> getItems() {
		return items;
	}

	public List<PopupMenuItem> getItemList() {
		return items;
	}

	public PopupMenuItem getActiveItem() {
		return activeItem;
	}

	public void setSelectedItem(PopupMenuItem item) {
		this.activeItem = item;
	}

	public Integer getIconRes() {
		return iconRes;
	}

	public void setIconRes(Integer iconRes) {
		this.iconRes = iconRes;
	}

	public PopupMenuWindow getPopup() {
		return popup;
	}

	public void setPopup(PopupMenuWindow popup) {
		this.popup = popup;
	}

	/**
	 * A selectable group opens its dropdown whatever entry is active.
	 */
	public void setSelectable(boolean selectable) {
		this.persistent = selectable;
	}

	public boolean isPersistent() {
		return persistent;
	}
}
