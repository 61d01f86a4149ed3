/*
 * Page-padded list of filter items with an optional movable placeholder. Each constructor that
 * takes items pads the list with empty FilterItems up to a multiple of pageSize. The five-argument
 * one first inserts at position a new FilterItem filled by copyFrom from tailItems' first entry,
 * and records headCount as the size before padding. updatePlaceholder then moves the placeholder
 * between position and the end of the head section, refilling it from the first or last tail item.
 */
package com.ct.client.promotion.phonenum;

import java.util.ArrayList;

public class ItemGroup{
	ArrayList<FilterItem> items;
	FilterItem placeholder;
	float pageSize;
	String title;
	boolean atTail = true;

	int position = 0;

	public ItemGroup(){}
	public ItemGroup(int pageSize, String title,ArrayList<FilterItem> items){
		this.pageSize = pageSize;
		this.title = title;
		this.items = items;
		padToMultiple(pageSize);
	}
	public ItemGroup(int pageSize, int position, String title,ArrayList<FilterItem> items,ArrayList<FilterItem> tailItems){
		this.pageSize = pageSize;
		this.position = position;
		this.title = title;
		this.items = items;
		this.tailItems = tailItems;
		placeholder = new FilterItem().copyFrom(tailItems.get(0));
		this.items.add(position, placeholder);
		headCount = items.size();
		padToMultiple(pageSize);
	}
	//尾号过滤
	ArrayList<FilterItem> tailItems;
	private int headCount;

	void padToMultiple(int pageSize){
		int size = items.size();
		// For example, 10 items with pageSize 4 give m = 2, then 4 - 2 = 2 empty items bring the
		// size to 12; a size that is already a multiple adds none.
		int m = size % pageSize;
		if(m != 0){
			m = Math.abs(m - pageSize);
		}else {
			return;
		}

		for (int i = 0; i < m; i++) {
			items.add(new FilterItem());
		}
	}


	int indexOfItem(FilterItem item){
		return items.indexOf(item);
	}

	void updatePlaceholder() {
			if(placeholder != null){
				int index = indexOfItem(placeholder);
				// Placeholder 5-item example with position 2: after construction it sits at index
				// 2 and headCount is 6, so it moves to index 5, after the last head item; the next
				// call finds it away from 2 and moves it back.
				if(index != position){
					// 在表头插入
					insertPlaceholderAtHead();
				}else{
					insertPlaceholderAtTail();
				}
			}
	}

	void insertPlaceholderAtHead() {
		atTail = true;
		int index;
		if(tailItems != null && tailItems.size()>0){
			index = headCount - 1;
		}else{
			index = items.size() - 1;
		}
		items.remove(index);
		placeholder.copyFrom(tailItems.get(0));
		items.add(position,placeholder);
	}

	void insertPlaceholderAtTail(){
		if(placeholder == null || tailItems == null || tailItems.isEmpty()){
			return;
		}
		items.remove(position);
		placeholder.copyFrom(tailItems.get(tailItems.size() - 1));
		atTail = false;
		items.add(headCount - 1,placeholder);
	}
}
