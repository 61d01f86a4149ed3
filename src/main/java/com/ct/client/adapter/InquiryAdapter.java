/*
 * Shows rows of a title and an icon resource taken by position from two parallel lists, reusing
 * rows through a holder kept in the view's tag. The row count comes from the icon list, and each
 * row's content line is hidden.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;

import java.util.List;

public class InquiryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Titles and icons are matched by index; titles needs at least as many entries as icons.
	 */
	List<String> titles;
	List<Integer> icons;
	/**
	 * Reset at the start of every getView call, so it only holds the current row's holder during
	 * that call.
	 */
	private InquiryViewHolder holder;
	public InquiryAdapter(Context context,List<String> title,List<Integer> icon) {
		this.context = context;
		this.titles = title;
		this.icons = icon;
		inflater = LayoutInflater.from(context);
	}
	public int getCount() 
	{
		// Counting icons means a shorter titles list throws when a row past its end is bound.
		return icons.size();
	}
	
	public Object getItem(int position) {
		return titles.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		holder = null;
		
		if (convertView == null) {
			holder = new InquiryViewHolder();
			convertView = inflater.inflate(R.layout.inquiry_list_item, null);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout);
			holder.titleView = (TextView)convertView.findViewById(R.id.inquiry_title);
			holder.contentView = (TextView)convertView.findViewById(R.id.inquiry_content);
			holder.imageView = (ImageView)convertView.findViewById(R.id.inquiry_img);
			convertView.setTag(holder);
		} else {
			holder = (InquiryViewHolder) convertView.getTag();
		}
		holder.titleView.setText(titles.get(position));
		holder.imageView.setImageResource(icons.get(position));
		// The content view is hidden on every bind, so only the title and image show.
		holder.contentView.setVisibility(View.GONE);
		return convertView;
	}

	class InquiryViewHolder {
		ImageView imageView;
		TextView titleView;
		TextView contentView;
		RelativeLayout layout;
	}
	
}
