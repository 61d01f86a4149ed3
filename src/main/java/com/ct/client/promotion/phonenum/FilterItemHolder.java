/*
 * Builds a titled grid of selectable FilterItem cells from an ItemGroup, keeps at most one cell
 * selected, and shows the selected title in the header's content view. The constructors store the
 * preset selection, then call initView and buildRows. buildRows lays the items into rows, binds
 * each item's TextViews and registers this holder as the click listener. onClick either rebuilds
 * the grid for an expandable item or toggles the selection. reset and selectFirst also go through
 * onClick, so every selection change passes through one place.
 */
package com.ct.client.promotion.phonenum;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.promotion.comm.TransitionAnimator;

public class FilterItemHolder implements View.OnClickListener {

	/**
	 * Preset by a constructor. buildRows uses it to re-highlight the matching cell whenever rows
	 * are rebuilt, and onClick replaces or clears it.
	 */
	FilterItem selectedItem;
	FilterItemView filterView;
	/**
	 * When true, selecting a cell fades the header content view in.
	 */
	boolean autoClear = true;
	private ItemGroup config;
	private Activity activity;
	/**
	 * The cell view currently highlighted; onClick un-highlights it before handling the new click.
	 */
	private View selectedView;
	boolean autoSelectFirst = false;

	public FilterItemHolder(Activity activity, ItemGroup config,
			boolean autoSelectFirst) {
		this(activity, config, null, autoSelectFirst);
	}

	public FilterItemHolder(Activity activity, ItemGroup config) {
		this(activity, config, null, false);
	}

	public FilterItemHolder(Activity activity, ItemGroup config,
			FilterItem autoSelectItem) {
		this(activity, config, autoSelectItem, false);
	}

	public FilterItemHolder(Activity activity, ItemGroup config,
			FilterItem autoSelectItem, boolean autoSelectFirst) {
		this.activity = activity;
		this.config = config;
		this.autoSelectFirst = autoSelectFirst; // select the first item
												// automatically
		this.selectedItem = autoSelectItem; // select the given item
		initView();
		buildRows();
	}

	private void initView() {
		filterView = (FilterItemView) inflate(activity.getApplicationContext(),
				R.layout.filter_item);
		filterView.setTag(this);
		filterView.contentView.setText("");
		filterView.titleView.setText(config.title);

	}

	// view tag: FilterItemHolder
	private void buildRows() {
		// A single weight-1 params object is shared by every cell, so each cell takes one share of
		// its row's weightSum.
		LinearLayout.LayoutParams params = newRowParams();
		params.weight = 1.0f;
		LinearLayout row = null;
		int i = 0;
		for (FilterItem item : config.items) {
			// Starts a new row every pageSize items. With pageSize 4, items 0 to 3 fill the first
			// row and items 4 to 7 the second; a last row holding 2 items still gives each of them
			// a quarter of the width.
			if (i % config.pageSize == 0) {
				LinearLayout.LayoutParams params2 = newRowParams();
				row = newRow(activity.getApplicationContext(), params2,
						config.pageSize);
				filterView.container.addView(row, params2);
			}

			View view = inflate(activity.getApplicationContext(),
					R.layout.filter_item_child);
			TextView title = (TextView) view.findViewById(R.id.content);
			TextView desc = (TextView) view.findViewById(R.id.desc);

			item.titleView = title;
			item.descView = desc;
			// A cell with no title gets no tag and no listener, so it is not clickable and onClick
			// ignores it.
			if (TextUtils.isEmpty(item.title)) {
				title.setVisibility(View.INVISIBLE);
			} else {
				title.setText(item.title);
				view.setTag(item);
				view.setOnClickListener(this);
			}

			// An empty desc removes the view (GONE). The literal === keeps its space but hides it
			// (INVISIBLE), which keeps cell heights aligned.
			if (TextUtils.isEmpty(item.desc)) {
				desc.setVisibility(View.GONE);
			} else if (item.desc.equals("===")) {
				desc.setVisibility(View.INVISIBLE);
			} else {
				desc.setText(item.desc);
			}

			// While a selection is preset, the header text is set to its title. On a title match,
			// the cell view is passed to onClick only if the running index agrees with
			// config.indexOfItem; otherwise null is passed, which just clears the previous
			// highlight.
			if (selectedItem != null && !TextUtils.isEmpty(item.title)) {
				filterView.contentView.setText(selectedItem.title);
				if (item.title.equals(selectedItem.title)) {
					this.onClick(i == config.indexOfItem(item) ? view : null);
				}
			}

			// Expandable cells get the arrow. When atTail is set, the loop stops after the first
			// expandable cell, so later items are not shown.
			if (item.expandable) {
				setArrow(title, item.arrowRes);
				row.addView(view, params);
				if (config.atTail)
					break;
			} else {
				row.addView(view, params);
			}
			i++;
		}
	}

	private static LinearLayout newRow(Context context,
			LinearLayout.LayoutParams params, float pageSize) {
		LinearLayout row = new LinearLayout(context);
		row.setLayoutParams(params);
		row.setPadding(context.getResources().getDimensionPixelSize(R.dimen.bigItemPaddingLeft), context
				.getResources().getDimensionPixelSize(R.dimen.bigItemPaddingTop), context.getResources()
				.getDimensionPixelSize(R.dimen.bigItemPaddingRight), 0);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Weight sum equals pageSize, so a short row leaves empty space instead of stretching its
		// cells.
		row.setWeightSum(pageSize);
		row.setGravity(Gravity.CENTER);
		return row;
	}

	/**
	 * setCompoundDrawables needs explicit bounds, hence setBounds with the drawable's minimum
	 * size. res must be a valid drawable id.
	 */
	private static void setArrow(TextView tv, int res) {
		Drawable drawableR = tv.getContext().getResources().getDrawable(res);
		drawableR.setBounds(0, 0, drawableR.getMinimumWidth(),
				drawableR.getMinimumHeight());
		tv.setCompoundDrawables(null, null, drawableR, null);
		tv.setCompoundDrawablePadding(DensityUtil.dip2px(tv.getContext(), 0.0f));
	}

	/**
	 * A null parent means the layout's root params are ignored; callers supply params through
	 * addView.
	 */
	private static View inflate(Context context, int rid) {
		return LayoutInflater.from(context).inflate(rid, null);
	}

	private static LinearLayout.LayoutParams newRowParams() {
		return new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Switches the text colour between golden_yellow and phoneNumTitleColor, and sets the header
	 * text to the title or clears it.
	 */
	private void setItemSelected(FilterItem item, boolean selected) {
		if (autoClear && selected)
			TransitionAnimator.getInstance().startFadeIn(filterView.contentView);
		item.titleView.setSelected(selected);
		item.titleView.setTextColor(activity.getResources().getColor(selected ? R.color.golden_yellow : R.color.phoneNumTitleColor));
		filterView.contentView.setText(selected ? item.title : "");
	}

	/**
	 * Clears the header, then un-highlights the selected cell through onClick. Because it clicks
	 * selectedView itself, the toggle branch also nulls selectedItem and selectedView. With no
	 * selection, onClick receives null and only returns.
	 */
	public void reset() {
		filterView.contentView.setText("");
		// unset selected
		this.onClick(selectedView);
		if (autoSelectFirst)
			selectFirst();
	}

	/**
	 * Every click first un-highlights the previous cell. A null view, a view without a tag, or a
	 * view that isn't VISIBLE stops there, leaving nothing selected.
	 */
	@Override
	public void onClick(View v) {
		// reset last selected
		if (selectedView != null && selectedView.getTag() != null) {
			if (selectedView.getAnimation() != null)
				selectedView.clearAnimation();
			setItemSelected((FilterItem) selectedView.getTag(), false);
		}

		if (v == null || v.getTag() == null || v.getVisibility() != View.VISIBLE)
			return;

		FilterItem data = (FilterItem) v.getTag();

		// An expandable cell clears the container, asks the group to update its placeholder, and
		// rebuilds all rows; buildRows then re-applies selectedItem.
		if (data.expandable) { // expand current level
			filterView.container.removeAllViews();
			config.updatePlaceholder();
			buildRows();
		} else if (selectedView == v) { // !expandable: select
			selectedItem = null;
			selectedView = null;
		} else {
			selectedItem = data;
			setItemSelected(data, true);
			selectedView = v;
		}
	}

	public void selectFirst() {
		// Clicks the first cell of the first row, if any. When that cell has no title, onClick
		// only clears the current selection.
		if (filterView.container.getChildCount() > 0) {
			LinearLayout firstRow = (LinearLayout) filterView.container.getChildAt(0);
			if (0 < firstRow.getChildCount()) {
				this.onClick(firstRow.getChildAt(0));
			}
		}
	}

}
