/*
 * Product list adapter for the points redemption screen. Each row shows a commodity's name, points
 * price and picture, and its button requests that product's details. A click stores the row
 * position in clickedPosition and starts a ProdDetailTask with the commodity ID. The shared
 * ProductDetailCallback later reads clickedPosition to fill the detail screen.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ProdDetailTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.LoadingDialog;

import java.util.List;

/**
 * 商品列表-商品item类
 */
public class RedeemAdapter extends BaseAdapter {
	Context context;// 上下文管理者
	private LayoutInflater inflater;
	List<PointInfo2> items;
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();
	private LoadingDialog loadingDialog;
	/**
	 * Written by ExchangeClickListener before each request and read by ProductDetailCallback when
	 * the response arrives, so it names the most recently clicked row.
	 */
	int clickedPosition = 0;
	private ProdDetailTask exchangeRequest;
	/**
	 * One callback instance serves every request from this adapter.
	 */
	private ResultCallback exchangeCallback = new ProductDetailCallback(this);

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param items
	 */
	public RedeemAdapter(Context context, List<PointInfo2> items) {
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
		ViewHolder viewHolder;
		// Rows are inflated once and then recycled; the holder in the tag avoids repeated view
		// lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.redeem_list_item, null);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.redeem_img);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.redeem_title);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.redeem_content);
			viewHolder.exchangeButton = (Button) convertView
					.findViewById(R.id.redeem_sure_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		loadingDialog = new LoadingDialog(context);

		// The listener is replaced on each bind, so a recycled row's button acts on its current
		// position.
		viewHolder.exchangeButton
				.setOnClickListener(new ExchangeClickListener(position));
		viewHolder.titleText.setText(items.get(position).getCommodityName());
		viewHolder.contentText
				.setText(items.get(position).getIntegralPrice());
		// Only URLs containing "http" are loaded; otherwise the image view shows the default
		// picture, also on a recycled row.
		if (items.get(position).getPicUrl() != null
				&& items.get(position).getPicUrl().contains("http")) {
			String uri = items.get(position).getPicUrl();
			// The URL is stored in the image view's tag for this load. The loading, empty and
			// failed states all use the same default drawable.
			viewHolder.image.setTag(uri);
			DisplayImageOptions setOption = AsyncBitmapLoader
					.createDisplayOptions().showImageOnLoading(R.drawable.ic_main_jfdh)
					.showImageForEmptyUri(R.drawable.ic_main_jfdh)
					.showImageOnFail(R.drawable.ic_main_jfdh).build();
			imageLoader.displayImage(uri, viewHolder.image, setOption, null);
		} else {
			// For a recycled row, clearing the tag and cancelling any pending display stops an
			// earlier row's picture from landing here after the default is set.
			viewHolder.image.setTag(null);
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.image);
			viewHolder.image.setImageResource(R.drawable.ic_main_jfdh);
		}
		return convertView;
	}

	/**
	 * Each click creates a new ProdDetailTask with a loading message, and its result goes to
	 * exchangeCallback.
	 */
	private void startExchange(String id) {
		exchangeRequest = new ProdDetailTask(context);
		exchangeRequest.setShowLoading(true);
		exchangeRequest.setLoadingMessage("兑换信息玩命查询中，请稍候…");
		exchangeRequest.setCommodityId(id);
		exchangeRequest.setCallback(exchangeCallback);
		exchangeRequest.start();
	}

	class ViewHolder {
		ImageView image;
		TextView titleText;
		TextView contentText;
		Button exchangeButton;

	}

	class ExchangeClickListener implements android.view.View.OnClickListener {
		private int position;

		public ExchangeClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			clickedPosition = position;
			startExchange(items.get(position).getCommodityID());
		}
	}
}
