/*
 * Binds a list of ShareTarget entries to an AbsListView. Each row shows the target's icon and
 * label, inflated from popup_share_item and recycled through a ViewHolder stored as the row's tag.
 */
package com.ct.client.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;

import java.util.List;

public class ShareAdapter extends BaseAdapter {

	/**
	 * This is the caller's list, not a copy. getCount and getView read it directly, so a null list
	 * throws on first use.
	 */
	private List<ShareTarget> shareTargets;
	private LayoutInflater inflater;
	
	public ShareAdapter(Context context, List<ShareTarget> shareTargets) {
		this.shareTargets = shareTargets;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return shareTargets.size();
	}

	@Override
	public Object getItem(int position) {
		return shareTargets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The row is inflated without a parent, so the layout params set below supply its
			// width and height.
			convertView = inflater.inflate(R.layout.popup_share_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.share_item_icon);
			holder.name = (TextView) convertView.findViewById(R.id.share_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Reapplied on every bind: full width, with height wrapping the content.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		convertView.setLayoutParams(layoutParams);
		holder.icon.setImageDrawable(shareTargets.get(position).getIcon());
		holder.name.setText(shareTargets.get(position).getLabel());
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView icon;
		TextView name;
	}

}
