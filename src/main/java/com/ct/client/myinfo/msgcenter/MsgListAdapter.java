/*
 * List adapter shared by both message-centre pages; mode selects whether rows are drawn from
 * MsgItem or AdItem objects in the given list. Rows are recycled through a ViewHolder stored in
 * each view's tag.
 */
package com.ct.client.myinfo.msgcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.MsgItem;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference, so changes to these objects show after notifyDataSetChanged; the list is
	 * not copied here.
	 */
	private List items;
	/**
	 * A value of 1 renders MsgItem rows; any other value renders AdItem rows.
	 */
	private int mode;

	
	public MsgListAdapter(Context context, List items, int mode) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * 功能描述：获取消息项数据
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the layout and caches its three text views in the tag; recycled rows
		// reuse them.
		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.item_msglist, null);
			holder.titleText = (TextView) view.findViewById(R.id.tv_title);
			holder.unseenText = (TextView) view.findViewById(R.id.tv_unsee);
			holder.descText = (TextView) view.findViewById(R.id.tv_description);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if(mode == 1){
			MsgItem msg = (MsgItem)items.get(position);
			holder.titleText.setText(msg.getTitle());
			holder.descText.setText(msg.getIntroduction());
			// The unseen marker uses INVISIBLE so the row keeps its space; an empty introduction
			// collapses the description with GONE.
			if(msg.isRead()){
				holder.unseenText.setVisibility(View.INVISIBLE);
			} else {
				holder.unseenText.setVisibility(View.VISIBLE);
			}
			boolean flag = StringUtils.isEmpty(msg.getIntroduction());
			holder.descText.setVisibility(flag?View.GONE:View.VISIBLE);
		}else{
			// Announcement rows show the detail text instead of an introduction.
			AdItem msg = (AdItem)items.get(position);
			holder.titleText.setText(msg.getTitle());
			holder.descText.setText(msg.getDetail());
			if(msg.isRead()){
				holder.unseenText.setVisibility(View.INVISIBLE);
			} else {
				holder.unseenText.setVisibility(View.VISIBLE);
			}
			boolean flag = StringUtils.isEmpty(msg.getDetail());
			holder.descText.setVisibility(flag?View.GONE:View.VISIBLE);
		}
		
		return view;
	}
	

	class ViewHolder {
		TextView titleText;
		TextView descText;
		TextView unseenText;
	}
}
