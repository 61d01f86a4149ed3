/*
 * Lists history-bill charge groups: each row shows the group's display name and one
 * HisBillItemView per charge entry, added to a child layout. Rows are recycled through the holder
 * in each view's tag, and isEnabled returns false for every position.
 */
package com.ct.client.selfservice2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoItem;
import com.ct.client.communication.response.model.JfyHisBillDataItem;
import com.ct.client.selfservice2.widget.HisBillItemView;

import java.util.List;

public class HisBillAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<JfyHisBillDataItem> items;
	private HisBillViewHolder  holder;

	public HisBillAdapter(Context context,List<JfyHisBillDataItem> items){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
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
		holder = null;
		if(convertView == null){
			holder = new HisBillViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_hisbill, null);
			holder.chargeName = (TextView) convertView.findViewById(R.id.tv_charge_name);
			holder.childLayout = (LinearLayout) convertView.findViewById(R.id.ll_child_item);
			holder.lineIcon = (ImageView) convertView.findViewById(R.id.iv_line_cirecle);
			convertView.setTag(holder);
		}else{
			holder = (HisBillViewHolder) convertView.getTag();
		}

		JfyHisBillDataItem item = items.get(position);
		holder.chargeName.setText(item.getChargeDisname());
		// Clears the children left by an earlier binding of a recycled row; without this, entries
		// from another group would stay above the new ones.
		holder.childLayout.removeAllViews();
		// A group with no charge entries leaves the child layout empty and shows just the name.
		for(JfyHisBillDataChargeInfoItem child : item.getChargeInfo()) {
			HisBillItemView itemView = new HisBillItemView(context, child);
			holder.childLayout.addView(itemView);
		}
                // Only the last position hides lineIcon; every other position sets it visible
                // again, because a recycled view may have been the last row. With 4 items, only
                // position 3 hides it.
                if(position == items.size() -1){
                         holder.lineIcon.setVisibility(View.GONE);
                }else{
                         holder.lineIcon.setVisibility(View.VISIBLE);
                }
		return convertView;
	}

	private class HisBillViewHolder {
		TextView 	 chargeName;
		LinearLayout childLayout;
	 	ImageView lineIcon;
	}

}
