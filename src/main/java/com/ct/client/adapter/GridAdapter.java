/*
 * Fills a grid with shortcut cells, each with an icon, a label and two badges, and reuses cells
 * through a ViewHolder. A ShortcutItem shows its bitmap in the plain image view, and a
 * LinkShortcutItem shows an AsyncLoadImage background instead. Visibility, text and badges are set
 * again on each bind, so a recycled cell carries nothing over from its last item. Positions listed
 * in hiddenPositions keep their space but are drawn invisible.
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

import com.zentarel.client.R;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {

	/**
	 * Entries are expected to be ShortcutItem or LinkShortcutItem; any other type leaves a
	 * recycled cell showing its previous item's content.
	 */
	private List<Object> items;
	private LayoutInflater inflater;
	/**
	 * Applied only when a cell is inflated, so setTextColor affects only cells created afterwards;
	 * null keeps the layout's color.
	 */
	private Integer textColor = null;
	class ViewHolder {
		ImageView imageView;
		AsyncLoadImage webImage;
		ImageView newBadge;
		ImageView newPlusBadge;
		TextView textView;
	}

	public GridAdapter(Context context,List<Object> items){
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grideview_item, null);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.ItemImage);
			viewHolder.webImage = (AsyncLoadImage) convertView.findViewById(R.id.ItemImageWeb);
			viewHolder.newBadge = (ImageView)convertView.findViewById(R.id.ItemImageNew);
			viewHolder.newPlusBadge = (ImageView)convertView.findViewById(R.id.ItemImageNewPlus);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.ItemText);
			if(textColor!=null) viewHolder.textView.setTextColor(textColor);
			convertView.setTag(viewHolder);
			// Set once, on a new cell, so each cell wraps its content in both directions; new
			// params on a recycled cell would drop the grid's own (forceAdd), leaving the cell it
			// measured first laid out but never attached to the window.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Object o = items.get(position);		
		ShortcutItem shortcutItem = null;
		LinkShortcutItem linkShortcutItem = null;

		if(o instanceof ShortcutItem){
			shortcutItem = (ShortcutItem) o;
			viewHolder.imageView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE, so both image views keep their space and every cell has
			// the same size.
			viewHolder.webImage.setVisibility(View.INVISIBLE);
			viewHolder.imageView.setImageBitmap( shortcutItem.getIcon());
			viewHolder.textView.setText(shortcutItem.name);
			viewHolder.newBadge.setVisibility(shortcutItem.redDot?View.VISIBLE:View.INVISIBLE);
			viewHolder.newPlusBadge.setVisibility(shortcutItem.highlighted?View.VISIBLE:View.INVISIBLE);

		}else if (o instanceof LinkShortcutItem) {
			linkShortcutItem = (LinkShortcutItem) o;
			viewHolder.imageView.setVisibility(View.INVISIBLE);
			viewHolder.webImage.setVisibility(View.VISIBLE);
			// An order of -1 loads the background by category; any other order is passed on as a
			// background resource id.
			if(linkShortcutItem.order==-1)viewHolder.webImage.loadBackground(linkShortcutItem.category);
			else viewHolder.webImage.setBackgroundResourceId(linkShortcutItem.order);
			viewHolder.textView.setText(linkShortcutItem.name);
			viewHolder.newBadge.setVisibility(linkShortcutItem.recent?View.VISIBLE:View.INVISIBLE);
			viewHolder.newPlusBadge.setVisibility(View.INVISIBLE);
		}
        // Set on every bind so a recycled cell does not keep a hidden state; a null list hides
        // nothing.
        convertView.setVisibility((hiddenPositions==null||!hiddenPositions.contains(position))?View.VISIBLE:View.INVISIBLE);
		return convertView;
	}

	private ArrayList<Integer> hiddenPositions;

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }
}
