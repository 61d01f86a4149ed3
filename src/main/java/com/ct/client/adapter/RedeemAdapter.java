/*
 * List adapter for goods that can be redeemed with points: each row shows a picture, the commodity
 * name and its point price, with a button that asks the server for that commodity's details. A
 * click stores the row in selectedIndex and runs a detail task. Its callback,
 * RedeemResultCallback, reads that same index to build the next screen, so it describes whichever
 * row was clicked last.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ProdDetailTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.RotatingProgressDialog;

import java.util.List;

public class RedeemAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater inflater;

	List<PointInfo2> items;

	private RotatingProgressDialog loadingDialog;

	/**
	 * Loads the remote row pictures.
	 */
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();

	private ProdDetailTask exchangeTask;

	/**
	 * Row of the last exchange click, read by the result callback to fill the detail intent.
	 */
	int selectedIndex = 0;

	private ResultCallback exchangeCallback = new RedeemResultCallback(this);

	public RedeemAdapter(Context context, List<PointInfo2> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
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
		RedeemViewHolder holder;
		if (convertView == null) {
			holder = new RedeemViewHolder();
			convertView = inflater.inflate(R.layout.redeem_list_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.redeem_img);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.redeem_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.redeem_content);
			holder.exchangeButton = (Button) convertView
					.findViewById(R.id.redeem_sure_btn);
			convertView.setTag(holder);
		} else {
			holder = (RedeemViewHolder) convertView.getTag();
		}
		loadingDialog = new RotatingProgressDialog(context);
		holder.exchangeButton.setOnClickListener(new RedeemClickListener(
				position));
		holder.titleView.setText(items.get(position).getCommodityName());
		holder.contentView.setText(items.get(position).getIntegralPrice());
		// Only URLs containing "http" are fetched; the URL is also stored as the image view's tag.
		if (items.get(position).getPicUrl() != null
				&& items.get(position).getPicUrl().contains("http")) {

			String url = items.get(position).getPicUrl();
			holder.iconView.setTag(url);
			// The same local placeholder shows while loading, for an empty URI and on failure.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = imageLoader.createDisplayOptions().showImageOnLoading(R.drawable.ic_main_jfdh)
					.showImageForEmptyUri(R.drawable.ic_main_jfdh)
					.showImageOnFail(R.drawable.ic_main_jfdh)
					.build();
			imageLoader.displayImage(url, holder.iconView,options,
					null);
		} else {
			// Clearing the tag and cancelling any pending load keeps a recycled view from later
			// receiving a picture meant for the row it showed before.
			holder.iconView.setTag(null);
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(holder.iconView);
			holder.iconView.setImageResource(R.drawable.ic_main_jfdh);
		}
		return convertView;
	}

	/**
	 * Builds a fresh detail task on each call, shows a loading message, and delivers the result
	 * through exchangeCallback.
	 */
	private void exchange(String key) {

		exchangeTask = new ProdDetailTask(context);
		exchangeTask.setShowLoading(true);
		exchangeTask.setLoadingMessage("兑换信息玩命查询中，请稍候…");
		exchangeTask.setCommodityId(key);
		exchangeTask.setCallback(exchangeCallback);
		exchangeTask.execute();
	}

	class RedeemViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView contentView;
		Button exchangeButton;
	}

	class RedeemClickListener implements View.OnClickListener {
		private int position;

		public RedeemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			selectedIndex = position;
			// The position was captured when getView bound this listener, so the click refers to
			// the row as drawn.
			exchange(items.get(position).getCommodityID());
		}
	}


}
