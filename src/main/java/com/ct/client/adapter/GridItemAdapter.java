/*
 * Binds a grid of mixed items: an IconItem shows its local bitmap, and a TimedLinkItem shows its
 * icon through AsyncLoadImage. The two image views are swapped by visibility. Both types share one
 * layout, so each bind sets the visibility of both image views and both badges, clearing what a
 * recycled cell showed before. Items of any other type are not bound, and their cell keeps its
 * recycled content.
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
import com.ct.client.model.TimedLinkItem;
import com.ct.client.widget.AsyncLoadImage;

import java.util.List;

public class GridItemAdapter extends BaseAdapter {

	/**
	 * Holds IconItem and TimedLinkItem objects; only these two types are drawn.
	 */
	private List<Object> items;

	private LayoutInflater inflater;

	/**
	 * null keeps the layout's own text color.
	 */
	private Integer textColor = null;

	public GridItemAdapter(Context context, List<Object> items) {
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
		GridItemHolder holder = null;

		if (convertView == null) {
			holder = new GridItemHolder();
			convertView = inflater.inflate(R.layout.grideview_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.ItemImage);

			holder.webIconView = (AsyncLoadImage) convertView
					.findViewById(R.id.ItemImageWeb);

			holder.newBadge = (ImageView) convertView
					.findViewById(R.id.ItemImageNew);
			holder.newPlusBadge = (ImageView) convertView
					.findViewById(R.id.ItemImageNewPlus);

			holder.textView = (TextView) convertView
					.findViewById(R.id.ItemText);
			// Applied only when a cell is inflated, so setTextColor must be called before the grid
			// creates its cells. Recycled cells keep the color they were built with.
			if (textColor != null) {
				holder.textView.setTextColor(textColor);
			}

			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		Object item = items.get(position);
		// Replaces whatever parameters the inflated view had with wrap-content in both directions
		// on every bind.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		convertView.setLayoutParams(param);

		if (item instanceof IconItem) {
			holder.iconView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the hidden image view's space in the layout.
			holder.webIconView.setVisibility(View.INVISIBLE);
			holder.iconView.setImageBitmap(((IconItem) item).getIcon());
			holder.textView.setText(((IconItem) item).title);

			holder.newBadge.setVisibility(((IconItem) item).showBadge ? View.VISIBLE
					: View.INVISIBLE);
			holder.newPlusBadge.setVisibility(((IconItem) item).checked ? View.VISIBLE
					: View.INVISIBLE);
		} else if (item instanceof TimedLinkItem) {
			holder.iconView.setVisibility(View.INVISIBLE);
			holder.webIconView.setVisibility(View.VISIBLE);
			holder.webIconView.loadImage(((TimedLinkItem) item).icon);
			holder.textView.setText(((TimedLinkItem) item).title);

			holder.newBadge
					.setVisibility(((TimedLinkItem) item).unread ? View.VISIBLE
							: View.INVISIBLE);
			// Links never show the plus badge; it is reset here because the cell may previously
			// have held an IconItem.
			holder.newPlusBadge.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	class GridItemHolder {
		ImageView iconView;
		AsyncLoadImage webIconView;
		ImageView newBadge;
		ImageView newPlusBadge;
		TextView textView;
	}

	public void setTextColor(Integer textColor) {
		this.textColor = textColor;
	}
}
