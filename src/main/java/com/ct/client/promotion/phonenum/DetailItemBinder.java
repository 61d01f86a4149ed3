/*
 * Inflates a DetailItemView for one DetailItemData and fills in its texts, its optional left and
 * right icons, and its content padding. It then appends one child row per FilterItem. The
 * constructor runs bindView before addChildRows, because the child rows are added into itemView's
 * container.
 */
package com.ct.client.promotion.phonenum;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentarel.client.R;

public class DetailItemBinder {
	
	DetailItemData data;
	DetailItemView itemView;
	boolean expanded = true;
	private Activity activity;

	public DetailItemBinder(Activity activity, DetailItemData config) {
		this.activity = activity;
		this.data = config;
		bindView();
		addChildRows();
	}

	private void bindView() {
		itemView = (DetailItemView) inflate(
				activity.getApplicationContext(), R.layout.detail_item);
		// Tagging the view with its binder lets code holding only the view get back to the binder
		// and its data.
		itemView.setTag(this);
		itemView.contentView.setText(data.title); // 内容文字
		itemView.titleView.setText(data.label);

		// Only the first element of each icon array is used. A null array leaves that image view
		// untouched.
		if (data.leftIconRes != null) {
			itemView.leftImage.setImageResource(data.leftIconRes[0]);
			itemView.leftImage.setVisibility(View.VISIBLE);
		}

		if (data.rightIconRes != null) {
			itemView.rightImage.setImageResource(data.rightIconRes[0]);
			itemView.rightImage.setVisibility(View.VISIBLE);
		}

		// Non-collapsible rows get their content padding reset; collapsible rows keep the layout's
		// padding.
		if (!data.collapsible)
			itemView.resetContentPaddingLeft();
	}

	private void addChildRows() {
		// A null children list adds nothing, and an empty list likewise adds no rows.
		if (data.children == null)
			return;
		for (FilterItem child : data.children) {
			View childView = inflate(activity,
					R.layout.fragment_phonenum_detail_item_child);
			TextView title = (TextView) childView.findViewById(R.id.title);
			TextView desc = (TextView) childView.findViewById(R.id.desc);
			// A full-width colon is appended to the child title, so a title of X shows as X：.
			title.setText(child.title + "：");
			desc.setText(child.desc);
			itemView.container.addView(childView);
		}
	}

	/**
	 * Inflating with a null root means the XML root's layout params are not applied; the view gets
	 * default params when it is added.
	 */
	private static View inflate(Context context, int rid) {
		return LayoutInflater.from(context).inflate(rid, null);
	}
}
