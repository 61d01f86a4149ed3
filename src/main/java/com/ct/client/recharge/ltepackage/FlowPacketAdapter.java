/*
 * List adapter for data packages, kept sorted by size with the largest first. Each row shows the
 * formatted size, gets an equal share of a fixed list height, and has a small divider line below
 * it. Rows are recycled through a holder stored in the view's tag.
 */
package com.ct.client.recharge.ltepackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItemLlbItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 流量包适配器
 */
public class FlowPacketAdapter extends BaseAdapter {

	private List<Ll4gllbSalesListClassItemItemLlbItem> orders = new ArrayList<Ll4gllbSalesListClassItemItemLlbItem>();

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	/**
	 * A null list is ignored and the current items stay. Otherwise the given list itself is kept
	 * and sorted in place, so the caller's list is reordered too.
	 */
	public void setItems(List<Ll4gllbSalesListClassItemItemLlbItem> items) {
		if (items != null) {
			this.orders = items;
			sortItems(this.orders);
			notifyDataSetInvalidated();
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	public Ll4gllbSalesListClassItemItemLlbItem getItemAt(int index) {
		return orders.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		Context context = parent.getContext();
		FlowPacketViewHolder holder;

		// A recycled row reuses the holder in its tag, which avoids another round of findViewById
		// calls.
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.adapter_flowpacket_item, null);
			holder = new FlowPacketViewHolder(contentView);
			// 界面View缓存辅助类
			contentView.setTag(holder);
		} else {
			holder = (FlowPacketViewHolder) contentView.getTag();
		}

		bindView(context, holder, position);

		return contentView;
	}

	private void bindView(Context context, FlowPacketViewHolder holder,
			int position) {
		holder.position = position;
		// llbSize is parsed as a whole number before DensityUtil.formatFlowSize turns it into
		// text.
		holder.sizeView.setText(DensityUtil.formatFlowSize(Long.parseLong(getItemAt(position).llbSize)));

		// Every row gets the same height: a 300 px dimension split over 3 items gives rows 100 px
		// high.
		int height = context.getResources().getDimensionPixelSize(
				R.dimen.flowpacket_listview_height);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, height / orders.size());
		holder.containerView.setLayoutParams(params);
		// The divider is fixed at 4 by 1 dp, placed below the view with id line and 6 dp further
		// down.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(context, 4f), DensityUtil.dip2px(
						context, 1f));
		lp.addRule(RelativeLayout.BELOW, R.id.line);
		lp.topMargin = DensityUtil.dip2px(context, 6f);
		holder.lineView.setLayoutParams(lp);
	}

	private void sortItems(List<Ll4gllbSalesListClassItemItemLlbItem> items) {
		Collections.sort(items, new SizeDescComparator(this));
	}

	/**
	 * Caches the three looked-up views of one row; position is rewritten on every bind.
	 */
	static class FlowPacketViewHolder {
		public TextView sizeView;
		public View lineView;
		public int position;
		public RelativeLayout containerView;

		public FlowPacketViewHolder(View view) {
			this.sizeView = (TextView) view
					.findViewById(R.id.flowpacketsize_tv);
			this.lineView = view.findViewById(R.id.flowpacket_line);
			containerView = (RelativeLayout) view
					.findViewById(R.id.flowpacket_container_rl);
		}
	}
}
