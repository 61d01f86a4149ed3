/*
 * Feeds the share dialog's grid with one cell per share channel, pairing each label with the icon
 * at the same index of the owner's arrays.
 */
package com.ct.client.share.selfecomshare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;

/**
 * grideView的Adapter
 * 
 */
class ShareGridAdapter extends BaseAdapter {
	final ShareDialog owner;
	
	ShareGridAdapter(ShareDialog shareDialog) {
		this.owner = shareDialog;
	}

	@Override
	public int getCount() {
		// The count comes from the labels, so shareChannelIcons must be at least as long or
		// getView throws.
		return owner.shareChannelLabels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and a fresh cell is inflated on every call.
		View view = LayoutInflater.from(owner.context).inflate(
				R.layout.share_gride_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_share_item);
		TextView tv = (TextView) view.findViewById(R.id.tv_share_item);
		iv.setImageResource(owner.shareChannelIcons[position]);
		tv.setText(owner.shareChannelLabels[position]);
		return view;
	}
}
