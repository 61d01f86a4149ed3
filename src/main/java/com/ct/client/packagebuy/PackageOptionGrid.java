/*
 * Builds a TableLayout of check boxes, one per option, filled row by row with a fixed column count
 * and padded with invisible boxes. The grid and PackageOptionCheckListener share selectedBox,
 * selectionMade and allowDeselect: the listener updates them on each toggle, keeping one box
 * selected, and then forwards the event to checkedListener. Options flagged "true" start checked.
 * The table is filled once, from the constructor.
 */
package com.ct.client.packagebuy;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;

import java.util.List;

public class PackageOptionGrid {
	private List<PackageOption> items;
	private Context context;
	private TableLayout table;
	/**
	 * The checked box or null; the listener reads it to uncheck the previous box.
	 */
	CheckBox selectedBox; 
	/**
	 * Told of every toggle. If it is null the boxes get no listener at all, so selection is not
	 * kept in sync.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener;
	boolean selectionMade = false;
	private int style = 0;
	private int columns = 2;
	/**
	 * When false, the listener re-checks a box the user tries to uncheck, so a selection once made
	 * cannot be cleared.
	 */
	public boolean allowDeselect = false;
	private CompoundButton.OnCheckedChangeListener boxListener = new PackageOptionCheckListener(this);
	
	public boolean getSelectionMade() {
		return selectionMade;
	}
	
	public void setAllowDeselect(boolean allowDeselect) {
		this.allowDeselect = allowDeselect;
	}

	public PackageOptionGrid(Context context, TableLayout table, List<PackageOption> items, CompoundButton.OnCheckedChangeListener checkedListener) {
		super();
		this.context = context;
		this.table = table;
		this.items = items;
		this.checkedListener = checkedListener;
		fillTable(table, items);
	}
	
	public PackageOptionGrid(Context context, TableLayout table, List<PackageOption> items, CompoundButton.OnCheckedChangeListener checkedListener, int style, int columns) {
		super();
		this.context = context;
		this.table = table;
		this.items = items;
		this.checkedListener = checkedListener;
		this.style = style;
		this.columns = columns;
		fillTable(table, items);
	}
	
	private void fillTable(TableLayout table, List<PackageOption> items) {
		int count = items.size();
		// Rounds up so a partial last row still gets a row: 5 items in 2 columns give 3 rows.
		int rows = (int)Math.ceil((double)count / columns);
		table.removeAllViews();
		for (int i = 0; i < rows; i++) {
			TableRow row = new TableRow(context);
			row.setId(i);
			for (int j = 0; j < columns; j++) {
				boolean hasItem = true;
				PackageOption item = null;
				// count drops once per cell, so after the real items run out the last row gets
				// placeholders: 5 items in 2 columns leave one.
				if (count <= 0) {
					// pad the last row with an invisible placeholder
					item = new PackageOption();
					hasItem = false;
				} else {
					item = items.get(i * columns + j);
				}
				// Ids repeat in each row (0 to columns-1); styles 2 and 3 use this id as the
				// column index for margins.
				item.setId(j);
				addOption(row, item, hasItem);
				count--;
			}
			TableLayout.LayoutParams param = new TableLayout.LayoutParams();
			table.addView(row, param);
		}
	}
	
	private void addOption(TableRow row, PackageOption item, boolean hasItem) {
		CheckBox box = new CheckBox(context);
		box.setTag(item);
		box.setText(item.getText());
		box.setId(item.getId());
		if (checkedListener != null) {
			box.setOnCheckedChangeListener(boxListener);
		}
		if (hasItem)
			box.setVisibility(View.VISIBLE);
		else
			box.setVisibility(View.INVISIBLE);
		styleBox(row, box);
		// With a listener attached, this check fires it, so checkedListener hears of preset
		// selections during construction and an earlier preset box is unchecked.
		if (item.getSelected() != null && item.getSelected().equals("true")) {
			box.setChecked(true);
			selectedBox = box;
			selectionMade = true;
		}
	}
	
	private int dp(int px) {
		return DensityUtil.dpToPx(context, px);
	}
	
	private void styleBox(TableRow row, CheckBox box) {
		// Styles 1 to 3 share small centred text in up to three lines and equal-width cells,
		// differing only in margins; any other style, including the default 0, uses larger
		// two-line text and wider margins.
		switch (style) {
		case 1:
			box.setBackgroundResource(R.drawable.filter_item_child_bg);
			box.setButtonDrawable(android.R.color.transparent);
			box.setGravity(Gravity.CENTER);
			box.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			box.setTextColor(0xFF272727);
			box.setMaxLines(3);
			box.setMinLines(1);
			box.setPadding(dp(4), dp(5), dp(4), dp(5));
			TableRow.LayoutParams param1 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
			param1.gravity = Gravity.CENTER_VERTICAL;
			param1.setMargins(dp(5), dp(5), dp(5), dp(5));
			row.addView(box,param1);
			break;
		case 2:
			box.setBackgroundResource(R.drawable.filter_item_child_bg);
			box.setButtonDrawable(android.R.color.transparent);
			box.setGravity(Gravity.CENTER);
			box.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			box.setTextColor(0xFF272727);
			box.setMaxLines(3);
			box.setMinLines(1);
			box.setPadding(dp(4), dp(5), dp(4), dp(5));
			TableRow.LayoutParams param2 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
			param2.gravity = Gravity.CENTER_VERTICAL;
			// Style 2 adds a right gap after even columns only, so with two columns the gap sits
			// between the pair.
			if(box.getId() % 2 == 0)
				param2.setMargins(dp(0), dp(5), dp(15), dp(5));
			row.addView(box,param2);
			break;
		case 3:
			box.setBackgroundResource(R.drawable.filter_item_child_bg);
			box.setButtonDrawable(android.R.color.transparent);
			box.setGravity(Gravity.CENTER);
			box.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			box.setTextColor(0xFF272727);
			box.setMaxLines(3);
			box.setMinLines(1);
			box.setPadding(dp(4), dp(5), dp(4), dp(5));
			TableRow.LayoutParams param3 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
			param3.gravity = Gravity.CENTER_VERTICAL;
			// Style 3 adds the right gap after columns 0 and 1 of each group of three, and none
			// after the third.
			if(box.getId() % 3 == 0 || box.getId() % 3 == 1)
				param3.setMargins(dp(0), dp(5), dp(15), dp(5));
			row.addView(box,param3);
			break;
		default:
			box.setBackgroundResource(R.drawable.filter_item_child_bg);
			box.setButtonDrawable(android.R.color.transparent);
			box.setGravity(Gravity.CENTER);
			box.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			box.setTextColor(0xFF272727);
			box.setMaxLines(2);
			box.setMinLines(2);
			box.setPadding(dp(10), 0, dp(10), 0);
			TableRow.LayoutParams param = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
			param.gravity = Gravity.CENTER_VERTICAL;
			param.setMargins(dp(10), dp(5), dp(10), dp(5));
			row.addView(box,param);
			break;
		}
	}
}
