/*
 * Shows order maps as list rows and wires each row's action button and body to follow-up screens.
 * getView reads TITLE, NUM, PAY, TIME, STATUS, STATUSCODE, PRODUCTTYPE and IMAGEURL from each map,
 * sets a button label by status code and attaches fresh listeners that hold that row's values. The
 * button starts one of three things: a card purchase info query handled by CardBuyCallback, a pay
 * confirmation screen, or a freight query handled by LogisticsCallback. Tapping the row body opens
 * MyOrderInfoActivity. The constructor's context must be an Activity, since several paths cast it
 * to one.
 */
package com.ct.client.myinfo.myorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.QryFreightStateTask;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.recharge.PayConfirmActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter
{
	private List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
	private LayoutInflater inflater;
	/**
	 * Package-visible so the callbacks and inner listeners can start screens and show toasts with
	 * it.
	 */
	Context context;
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();
	/**
	 * One LogisticsCallback instance serves every logistics query this adapter starts.
	 */
	private ResultCallback callback = new LogisticsCallback(this);

	public OrderAdapter(Context ct, List<Map<String, Object>> data)
	{
		context = ct;
		orders = data;
		this.inflater = LayoutInflater.from(ct);
	}

	public int getCount()
	{
		return orders.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		OrderViewHolder holder;
		if (convertView == null)
		{
			holder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.itemlist_my_order, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.order_icon_myorder);
			holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_myorder_num);
			holder.payView = (TextView) convertView.findViewById(R.id.tv_myorder_pay);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_myorder_time);
			holder.closeView = (TextView) convertView.findViewById(R.id.btn_myorder_close);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_myorder_title);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_myorder_pay);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.orderinfo);

			convertView.setTag(holder);
		}
		else
			holder = (OrderViewHolder) convertView.getTag();

		holder.titleView.setText(orders.get(position).get("TITLE").toString());
		holder.orderNumView.setText("订  单  号：" + orders.get(position).get("NUM").toString());
		holder.payView.setText(orders.get(position).get("PAY").toString() + " 元");
		holder.timeView.setText("下单时间： " + orders.get(position).get("TIME").toString());
		String status = orders.get(position).get("STATUS").toString();
		holder.closeView.setText(status);

		// The cast unboxes an Integer, so a map without STATUSCODE, or with a non-integer value,
		// throws at this line.
		int statusCode = (Integer) orders.get(position).get("STATUSCODE");
		
		//显示按钮
		if (statusCode == MyOrderListActivity.STATUS_CANCELLED)
		{
			holder.actionButton.setText("卡密充值");
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		else if (statusCode == MyOrderListActivity.STATUS_EXPIRED)
		{
			holder.actionButton.setText("前往支付");
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		else if (statusCode == MyOrderListActivity.STATUS_PENDING_PAY)
		{
			holder.actionButton.setText("查看物流");
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		else if (statusCode == MyOrderListActivity.STATUS_OTHER)
			holder.actionButton.setVisibility(View.GONE);
		
		//响应按钮点击事件
		OrderButtonClickListener buttonListener = new OrderButtonClickListener(orders.get(position).get("NUM").toString(), statusCode, orders.get(position).get("TITLE").toString(), orders.get(position).get("PRODUCTTYPE")
				.toString(), orders.get(position).get("PAY").toString());
		holder.actionButton.setOnClickListener(buttonListener);
		
		OrderItemClickListener itemListener = new OrderItemClickListener(orders.get(position).get("NUM").toString(), orders.get(position).get("PRODUCTTYPE").toString(), orders.get(position).get("PAY").toString());
		holder.infoLayout.setOnClickListener(itemListener);
		
		// load the order image
		if (orders.get(position).get("IMAGEURL") != null && orders.get(position).get("IMAGEURL").toString().length() > 0)
		{
			String url = orders.get(position).get("IMAGEURL").toString();
			holder.icon.setTag(url);

			DisplayImageOptions options = imageLoader.createDisplayOptions().showImageOnLoading(R.drawable.img_default).showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).build();
			imageLoader.displayImage(url, holder.icon, options, null);
		}
		else
		{
			// Cancelling any pending display task on this ImageView stops an earlier row's image
			// from landing on the recycled view after the placeholder is set.
			holder.icon.setTag(null);
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageResource(R.drawable.img_default);
		}
		return convertView;
	}
	
	/**
	 * Starts PayConfirmActivity with request code 0 and charge type "0", so the hosting Activity
	 * receives the outcome in its onActivityResult.
	 */
	private void startPayConfirm(String userId, String orderId, String content, String orderPrice)
	{
		Intent intent = new Intent(context, PayConfirmActivity.class);
		intent.putExtra("UserId", userId);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("chargeType", "0");
		intent.putExtra("Content", content);
		intent.putExtra("OrderPrice", orderPrice);
		((Activity)context).startActivityForResult(intent,0);
	}
	
	/**
	 * Starts a freight state query with a loading message shown; its result goes to the shared
	 * LogisticsCallback.
	 */
	private void queryLogistics(String orderId)
	{
		QryFreightStateTask task = new QryFreightStateTask(context);
		task.setOrderId(orderId);
		task.setShowLoading(true);
		task.setLoadingMessage("查询物流信息中,请稍候...");
		task.setCallback(callback);
		task.start();
	}

	/**
	 * 订单各状态按钮的点击事件
	 */
	class OrderButtonClickListener implements OnClickListener
	{
		private int statusCode;
		private String orderNum = "";
		private String productType="";
		private String payAmount ="";
		/**
		 * Exposed, together with title, so CardBuyCallback can reach the context and choose a
		 * recharge screen.
		 */
		public OrderAdapter adapter;
		String title;

		public OrderButtonClickListener(String num, int status, String title, String productType, String payAmount)
		{
			this.adapter = OrderAdapter.this;
			this.orderNum = num;
			this.statusCode = status;
			this.title = title;
			this.productType = productType;
			this.payAmount = payAmount;
		}

		/**
		 * Dispatches on the status code captured at bind time; any code other than the three
		 * handled here does nothing.
		 */
		public void onClick(View v)
		{
				if (statusCode == MyOrderListActivity.STATUS_CANCELLED)
				{
					// Looks up the card purchase info for this order and hands the reply to
					// CardBuyCallback.
					CardBuyInfoTask task = new CardBuyInfoTask(context);
					task.setOrderId(orderNum);
					task.setShowLoading(true);
					task.setLoadingMessage("卡密信息获取中,请稍候...");
					task.setCallback(new CardBuyCallback(this));
					task.start();
				}
				else if (statusCode == MyOrderListActivity.STATUS_EXPIRED)
				{
					// 前往支付
					startPayConfirm(MyApplication.commManager.userId ,orderNum, productType, payAmount);
				}
				else if (statusCode == MyOrderListActivity.STATUS_PENDING_PAY)
				{
					queryLogistics(orderNum);
				}
		}
	}
	
	class OrderItemClickListener implements OnClickListener
	{
		private String orderNum = "";
		private String productType="";
		private String payAmount ="";
		public OrderItemClickListener(String num, String productType, String payAmount)
		{
			this.orderNum = num;
			this.productType = productType;
			this.payAmount = payAmount;
		}

		/**
		 * Opens the order detail screen with the order id, product type and payment amount
		 * captured at bind time.
		 */
		public void onClick(View v)
		{
			Intent intent = new Intent(OrderAdapter.this.context, MyOrderInfoActivity.class);
			intent.putExtra("ORDERID", orderNum);
			intent.putExtra("PRODUCTTYPE", productType);
			intent.putExtra("PRICE", payAmount);
			((Activity)OrderAdapter.this.context).startActivity(intent);
		}
	}

	class OrderViewHolder
	{
		public ImageView icon;

		public TextView titleView;
		public TextView orderNumView;
		public TextView payView;
		public TextView timeView;
		public TextView closeView;
		
		public Button actionButton;

		private LinearLayout infoLayout;

	}
}
