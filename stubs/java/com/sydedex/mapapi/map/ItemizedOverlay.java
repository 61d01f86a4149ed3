// Stand-in for the sydedex map SDK: an overlay of marked items. It keeps the items that the
// subclass gives (read again on each populate()) and the focused one; it draws nothing.
package com.sydedex.mapapi.map;

import android.graphics.drawable.Drawable;

import com.sydedex.mapapi.core.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	protected final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();
	private int lastFocusedIndex = -1;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0, n = size(); i < n; i++) {
			items.add(createItem(i));
		}
		if (lastFocusedIndex >= items.size()) {
			lastFocusedIndex = -1;
		}
	}

	public void refreshItems() {
		populate();
	}

	protected boolean onTap(int index) {
		return false;
	}

	public Item getFocus() {
		return lastFocusedIndex < 0 ? null : items.get(lastFocusedIndex);
	}

	public void setFocus(Item item) {
		lastFocusedIndex = item == null ? -1 : items.indexOf(item);
	}

	protected int getLastFocusedIndex() {
		return lastFocusedIndex;
	}

	protected void setLastFocusedIndex(int index) {
		lastFocusedIndex = index;
	}

	/** Sets the marker's bounds so that its centre sits on the point. */
	protected static Drawable boundCenter(Drawable marker) {
		int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		return marker;
	}

	/** Sets the marker's bounds so that the middle of its bottom edge sits on the point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}
}
