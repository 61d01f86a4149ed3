/*
 * Fills a TableLayout with a grid of styled CheckBoxes, one per PackageItem, and builds everything
 * in the constructor, so the table is ready once construction returns. populateTable clears the
 * table, splits the items into rows of columnCount cells and pads the last row with invisible
 * placeholders. addCheckBox attaches each item as the box's tag, wires the shared listener and
 * hands the box to styleCheckBox, which adds it to the row. An item whose title is "true" starts
 * checked and becomes the box returned by getSelectedBox, replacing any box the caller passed in.
 */
package com.ct.client.packagebuy;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

import java.util.List;

/**
 * 用CheckBox控件填充TableLayout表
 */
public class CheckBoxTableBuilder {
	private Context context;
	private TableLayout tableLayout;
	private List<PackageItem> items;
	private CompoundButton.OnCheckedChangeListener checkedListener;
	/**
	 * Starts as the caller's box and is overwritten by the last pre-checked box built; it stays
	 * unchanged if no item is marked.
	 */
	private CheckBox selectedBox;
	/**
	 * 1 selects the compact three-line style; any other value uses the default two-line style.
	 */
	private int layoutStyle = 0;
	/**
	 * Must be positive; it sets both the number of cells per row and the row count.
	 */
	private int columnCount = 2;

	public CheckBoxTableBuilder(Context context, TableLayout tableLayout,
			List<PackageItem> items, CheckBox selectedBox,
			CompoundButton.OnCheckedChangeListener checkedListener) {
		super();

		this.context = context;
		this.tableLayout = tableLayout;
		this.items = items;
		this.selectedBox = selectedBox;
		this.checkedListener = checkedListener;

		// The table is built here, so the listener and fields must already be set; this
		// constructor keeps style 0 and two columns.
		populateTable(tableLayout, items);
	}

	public CheckBoxTableBuilder(Context context, TableLayout tableLayout,
			List<PackageItem> items, CheckBox selectedBox,
			CompoundButton.OnCheckedChangeListener checkedListener, int layoutStyle,
			int columnCount) {
		super();

		this.context = context;
		this.tableLayout = tableLayout;
		this.items = items;
		this.selectedBox = selectedBox;
		this.checkedListener = checkedListener;
		this.layoutStyle = layoutStyle;
		this.columnCount = columnCount;

		populateTable(tableLayout, items);
	}

	public CheckBox getSelectedBox() {
		return selectedBox;
	}

	private void populateTable(TableLayout tableLayout, List<PackageItem> items) {
		final int TOTAL = items.size();
		final int C = columnCount;
		// Rows needed, rounded up: 5 items in 2 columns give ceil(2.5) = 3 rows. An empty list
		// gives 0 rows and only clears the table.
		final int R = (int) (Math.ceil((double) TOTAL / (double) C));
		int remainCount = TOTAL;
		
		// Clearing first makes a rebuild replace the earlier rows instead of appending to them.
		tableLayout.removeAllViews();
		
		for (int r = 0; r < R; r++) {
			final TableRow tableRow = new TableRow(context);
			tableRow.setId(r);

			for (int c = 0; c < C; c++) {
				boolean visible = true;
				
				PackageItem item;
				// Counts down once per cell and reaches zero right after the last real item; with
				// 5 items and 2 columns, cell (row 2, column 1) is the placeholder.
				if (remainCount <= 0) {
					// hidden placeholder filling up the last row
					item = new PackageItem();
					visible = false;
				} else {
					// Row-major index: in a two-column grid, row 2, column 0 reads item 4.
					item = items.get(C * r + c);
				}
				
				addCheckBox(tableRow, item, visible);
				remainCount--;
			}
			final TableLayout.LayoutParams rowTl = new TableLayout.LayoutParams();
			tableLayout.addView(tableRow, rowTl);
		}
	}

	/**
	 * add checkbox to table
	 */
	private void addCheckBox(TableRow tableRow, PackageItem item,
			boolean visible) {
		final CheckBox cb = new CheckBox(context);
		
		cb.setTag(item);
		cb.setText(item.getRemark());
		if (checkedListener != null) {
			cb.setOnCheckedChangeListener(checkedListener);
		}

		if (visible) {
			cb.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the placeholder's weighted slot, so cells in a
			// short last row stay as wide as those above.
			cb.setVisibility(View.INVISIBLE);
		}
		styleCheckBox(tableRow, cb);
		// setChecked here fires the listener set above, because the listener is registered before
		// the state changes.
		if (item.getTitle() != null && item.getTitle().equals("true")) {
			cb.setChecked(true);
			selectedBox = cb;
		}
	}

	/**
	 * Converts density-independent units to pixels for the padding values.
	 */
	private int toPx(int dip) {
		return Toolkits.dipToPx(context, (float) dip);
	}

	/**
	 * 修饰CheckBox控件
	 */
	private void styleCheckBox(TableRow tableRow, CheckBox cb) {
		if (layoutStyle == 1) {
			// 修饰CheckBox(Layout风格1)
			cb.setBackgroundResource(R.drawable.radio_green_button_bg_selector);
			cb.setButtonDrawable(android.R.color.transparent);
			cb.setGravity(Gravity.CENTER);
			cb.setTextSize(12.0f);
			cb.setTextColor(0xFF272727);
			cb.setMaxLines(3);
			cb.setMinLines(1);
			cb.setPadding(toPx(4), toPx(5), toPx(4), toPx(5));
			// Zero width with weight 1 splits the row equally among its cells.
			final TableRow.LayoutParams cbl = new TableRow.LayoutParams(0,
					TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
			cbl.gravity = Gravity.CENTER_VERTICAL;
			// Margins are raw pixels, unlike the padding, which goes through toPx.
			cbl.setMargins(5, 5, 5, 5);
			tableRow.addView(cb, cbl);
		} else {
			// 修饰CheckBox(Layout风格0)
			cb.setBackgroundResource(R.drawable.radio_green_button_bg_selector);
			cb.setButtonDrawable(android.R.color.transparent);
			cb.setGravity(Gravity.CENTER);
			cb.setTextSize(13.0f);
			cb.setTextColor(0xFF272727);
			cb.setMaxLines(2);
			cb.setMinLines(2);
			cb.setPadding(toPx(10), 0, toPx(10), 0);
			final TableRow.LayoutParams cbl = new TableRow.LayoutParams(0,
					TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
			cbl.gravity = Gravity.CENTER_VERTICAL;
			cbl.setMargins(5, 5, 5, 5);
			tableRow.addView(cb, cbl);
		}
	}
}
