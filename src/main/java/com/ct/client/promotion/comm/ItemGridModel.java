/*
 * Holds the items for one grid section and its column count. A count of 0, the default, lets
 * ItemGridLayout derive the columns from the screen width.
 */
package com.ct.client.promotion.comm;

import java.util.ArrayList;
import java.util.List;

public class ItemGridModel {

	private List<PromotionItem> items;

	private int columns;

	public ItemGridModel() {
		items = new ArrayList<PromotionItem>();
		columns = 0;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public List<PromotionItem> getItems() {
		return items;
	}

	public void setItems(List<PromotionItem> items) {
		this.items = items;
	}

}
