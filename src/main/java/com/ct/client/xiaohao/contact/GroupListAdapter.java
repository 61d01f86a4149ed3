/*
 * Adapts a list of GroupInfo to rows showing the group name, its member count in parentheses and a
 * chosen mark for the selected group. The adapter keeps a reference to the caller's list, so edits
 * to it appear after notifyDataSetChanged.
 */
package com.ct.client.xiaohao.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<GroupInfo> items;

	public GroupListAdapter(Context context, List<GroupInfo> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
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
		// Ids are just positions, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// Inflates only when no recycled row is given, caching child views in a ViewHolder tag;
		// every bound field is set on each call, so recycled rows never keep another group's
		// state.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.pick_group_list_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.tv_group_name);
			holder.checkView = (ImageView) view.findViewById(R.id.iv_choose_group);
			holder.countView = (TextView) view.findViewById(R.id.tv_counts);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

        holder.nameView.setText(items.get(position).getGroupName());
        holder.countView.setText("("+items.get(position).getCount()+")");


		if (items.get(position).isSelected()){
			holder.checkView.setBackgroundResource(R.drawable.contacts_chosen_pre);
		}else{
			holder.checkView.setBackgroundResource(R.color.transparent);
		}
		return view;
	}

	private class ViewHolder {

	    ImageView checkView;
		TextView nameView;
		TextView countView;
	}
}
