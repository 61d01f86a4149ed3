/*
 * Simple grid adapter that shows each IconItem's bitmap and title in a wrap-content cell, reusing
 * cells through a holder kept in the tag. getItem returns the IconItem itself, and the item id is
 * its position. It also exposes getWidgetTag, a string built from two values supplied by other
 * widget classes.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.model.IconItem;
import com.ct.client.widget.BalanceCircle;
import com.ct.client.widget.SlideLinearLayout;

import java.util.List;

public class HomeIconAdapter extends BaseAdapter {
	
	private List<IconItem> items;

	private LayoutInflater inflater;

	public HomeIconAdapter(Context context, List<IconItem> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	/** 
	 * 获取列表项行数
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 
	 * 获取列表项视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeIconHolder holder = null;

		if (convertView == null) {
			holder = new HomeIconHolder();
			convertView = inflater.inflate(R.layout.grideview_item_homeicon,null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.ItemImage);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.ItemText);
			convertView.setTag(holder);
		} else {
			holder = (HomeIconHolder) convertView.getTag();
		}
		IconItem iconItem = items.get(position);
		
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT,AbsListView.LayoutParams.WRAP_CONTENT);
		// Layout parameters are reset to wrap-content on each bind, whether or not the view was
		// recycled.
		convertView.setLayoutParams(param);
 
		holder.iconView.setImageBitmap(iconItem.getIcon());
		holder.labelView.setText(iconItem.title);
		return convertView;
	}
	
	/**
	 * Joins BalanceCircle.getSampleText() and SlideLinearLayout.getKey() in that order, with no
	 * separator.
	 */
	public static String getWidgetTag() {
		return BalanceCircle.getSampleText() + SlideLinearLayout.getKey();
	}

	
	/**
	 * Cached view references stored as the row's tag.
	 */
	class HomeIconHolder {
		ImageView iconView;
		TextView labelView;
	}

}
