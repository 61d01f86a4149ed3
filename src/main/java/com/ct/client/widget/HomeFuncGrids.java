/*
 * TableLayout that inflates home_func_grids and drives its six WidgetHomeIcon slots in a fixed
 * order. hideAll makes every slot invisible. showItems and showMixedItems bind list entries to
 * slots by position and make only those slots visible, leaving the rest as they were, so calling
 * hideAll first clears leftovers from an earlier, longer list.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import com.ct.client.R;
import com.ct.client.model.IconItem;
import com.ct.client.model.TimedLinkItem;

import java.util.List;

public class HomeFuncGrids extends TableLayout {

	public HomeFuncGrids(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context, attrs);
	}

	public HomeFuncGrids(Context context) {
		super(context);
		this.initViews(context, null);
	}

	private void initViews(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.home_func_grids, this);

		// The six slots are looked up in a fixed order, and every method below walks them in that
		// same order.
		this.icon1 = (WidgetHomeIcon) findViewById(R.id.item_01);
		this.icon2 = (WidgetHomeIcon) findViewById(R.id.item_02);
		this.icon3 = (WidgetHomeIcon) findViewById(R.id.item_03);
		this.icon4 = (WidgetHomeIcon) findViewById(R.id.item_04);
		this.icon5 = (WidgetHomeIcon) findViewById(R.id.item_05);
		this.icon6 = (WidgetHomeIcon) findViewById(R.id.item_06);

		if (isInEditMode())
			return;

	}

	private WidgetHomeIcon icon1;

	private WidgetHomeIcon icon2;

	private WidgetHomeIcon icon3;

	private WidgetHomeIcon icon4;

	private WidgetHomeIcon icon5;

	private WidgetHomeIcon icon6;

	public void hideAll() {
		WidgetHomeIcon[] items = new WidgetHomeIcon[] { icon1, icon2, icon3,
				icon4, icon5, icon6 };
		for (int i=0;i<items.length;i++) {
			// INVISIBLE keeps each slot's space, so the table layout does not shift.
			items[i].setVisibility(View.INVISIBLE);
		}
	}

	public void showItems(List<IconItem> icons) {

		WidgetHomeIcon[] items = new WidgetHomeIcon[] { icon1, icon2, icon3,
				icon4, icon5, icon6 };

		// Stops at whichever runs out first: with 4 icons, slots 1 to 4 are filled and shown while
		// 5 and 6 stay untouched, and entries past the sixth are ignored.
		for (int i = 0; i < items.length && i < icons.size(); i++) {
			items[i].bindIconItem(icons.get(i), 0);
			items[i].setVisibility(View.VISIBLE);
		}
	}

	public void showMixedItems(List<Object> icons) {
		WidgetHomeIcon[] items = new WidgetHomeIcon[] { icon1, icon2, icon3,
				icon4, icon5, icon6 };

		for (int i = 0; i < items.length && i < icons.size(); i++) {
			Object obj = icons.get(i);
			// An entry of any other type skips its slot without hiding it, but the index still
			// advances, so later entries keep their positions.
			if (obj instanceof IconItem) {
				items[i].bindIconItem((IconItem) obj, 0);
				items[i].setVisibility(View.VISIBLE);
			} else if (obj instanceof TimedLinkItem) {
				items[i].bindLinkItem((TimedLinkItem) obj, 0);
				items[i].setVisibility(View.VISIBLE);
			}
		}

		this.invalidate();
	}
}
