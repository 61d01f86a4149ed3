/*
 * Binds order maps to order rows and attaches click listeners to each row's action button and info
 * area. The maps must hold TITLE, NUM, PAY, TIME, STATUS, PRODUCTTYPE and an Integer STATUSCODE;
 * IMAGEURL may be missing. STATUSCODE picks what the action does. A paid order fetches
 * card-password data with CardBuyInfoTask and opens a recharge screen. A pending order opens
 * payment confirmation. The "other" status queries logistics with QryFreightStateTask and opens
 * the logistics screen. A closed order hides the button. Tapping the info area opens order
 * details. The context is cast to Activity to start screens.
 */
package com.ct.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.CardBuyInfoResponse;
import com.ct.client.communication.response.QryFreightStateInfoResponse;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.QryFreightStateTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.myorder.LogisticsActivity;
import com.ct.client.myorder.MyOrderInfoActivity;
import com.ct.client.myinfo.MyOrderListActivity;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {
	/**
	 * The initial empty list is replaced by the constructor's list.
	 */
	private List<Map<String, Object>> items =new ArrayList<Map<String,Object>>();
	private LayoutInflater inflater;
	private AsyncBitmapLoader imageLoader_ = new AsyncBitmapLoader();
	/**
	 * Used for inflating rows and, cast to Activity, for starting screens, so it must be an
	 * Activity.
	 */
	Context context;

	public OrderListAdapter(Context context, List<Map<String, Object>> items) {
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.itemlist_my_order, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.order_icon_myorder);
			holder.numText = (TextView) convertView
					.findViewById(R.id.tv_myorder_num);
			holder.payText = (TextView) convertView
					.findViewById(R.id.tv_myorder_pay);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_myorder_time);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.btn_myorder_close);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_myorder_title);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.btn_myorder_pay);
			holder.orderInfoLayout = (LinearLayout) convertView.findViewById(R.id.orderinfo);

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// Each of these values is read with toString, so a missing key throws a
		// NullPointerException.
		holder.titleText.setText(items.get(position).get("TITLE").toString());//设置订单名称

		holder.numText.setText("订  单  号："+items.get(position).get("NUM").toString());
		holder.payText.setText(items.get(position).get("PAY").toString() + " 元");
		holder.timeText.setText("下单时间： "+items.get(position).get("TIME").toString());

		String status = items.get(position).get("STATUS").toString();
		holder.statusText.setText(status);

		// The cast and unboxing need an Integer value under STATUSCODE.
		int statusCode = (Integer)items.get(position).get("STATUSCODE");
		// A code matching none of the four branches leaves the button's text and visibility as the
		// recycled row last had them.
		if(statusCode == MyOrderListActivity.STATUS_PAID){//查看卡密
			holder.actionButton.setText("卡密充值");
			holder.actionButton.setVisibility(View.VISIBLE);
		}else if (statusCode == MyOrderListActivity.STATUS_PENDING){//去支付
			holder.actionButton.setText("前往支付");
			holder.actionButton.setVisibility(View.VISIBLE);
		} else if (statusCode == MyOrderListActivity.STATUS_OTHER){//查看物流
			holder.actionButton.setText("查看物流");
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		else if (statusCode == MyOrderListActivity.STATUS_CLOSED){
			holder.actionButton.setVisibility(View.GONE);
		}

		// New listeners are made on every bind and capture this row's values, so a recycled row
		// acts on the order it currently shows.
		holder.actionButton.setOnClickListener(new OrderActionListener(items.get(position).get("NUM").toString(),
				statusCode,items.get(position).get("TITLE").toString(),items.get(position).get("PRODUCTTYPE").toString(),items.get(position).get("PAY").toString()));
		holder.orderInfoLayout.setOnClickListener(new OrderInfoClickListener(items.get(position).get("NUM").toString(),
				items.get(position).get("PRODUCTTYPE").toString(),items.get(position).get("PAY").toString()));

		// An image is loaded only when IMAGEURL is present and non-empty.
		if (items.get(position).get("IMAGEURL")!= null
				&& items.get(position).get("IMAGEURL").toString()
				.length() > 0) {
			String url = items.get(position).get("IMAGEURL").toString();
			holder.icon .setTag(url);
			DisplayImageOptions options = imageLoader_.createDisplayOptions().showImageOnLoading(R.drawable.img_default)
					.showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).build();
			imageLoader_.displayImage(url, holder.icon, options, null);
		} else {
			// Besides setting the default image directly, the loader is given an empty URL with
			// the default as its empty-URI image.
			holder.icon.setTag(null);
			holder.icon.setImageResource(R.drawable.img_default);
			DisplayImageOptions options = imageLoader_.createDisplayOptions()
					.showImageForEmptyUri(R.drawable.img_default).build();
			imageLoader_.displayImage("", holder.icon, options, null);
		}

		return convertView;
	}

	/**
	 * Caches a row's child views, stored in the row's tag.
	 */
	class OrderViewHolder {
		public ImageView icon;
		public TextView numText;
		public TextView payText;
		public TextView timeText;
		public TextView statusText;
		public TextView titleText;
		public Button actionButton;
		private LinearLayout orderInfoLayout;
	}

	/**
	 * Holds one order's number, status, title, product type and price as they were at bind time.
	 */
	class OrderActionListener implements View.OnClickListener{
		private String orderNum = "";
		private int status;
		String title;
		private String productType ="";
		private String price ="";

		public OrderActionListener(String orderNum,int status,String title,String productitype,String price){
			this.orderNum = orderNum;
			this.status = status;
			this.title = title;
			this.productType = productitype;
			this.price = price;
		}

		@Override
		public void onClick(View v) {
			// A closed status, or any status not listed, does nothing on click.
			if(status == MyOrderListActivity.STATUS_PAID){
				CardBuyInfoTask task = new CardBuyInfoTask(context);
				task.setOrderId(orderNum);
				task.setShowLoading(true);
				task.setLoadingMessage("卡密信息获取中,请稍候...");
				// The callback keeps this listener so it can choose a recharge screen from the
				// order title.
				task.setCallback(new CardPwdCallback(this));
				task.execute();
			}else if(status == MyOrderListActivity.STATUS_PENDING){
				// Reads the user id from MyApplication.userInfo, which must be set by then.
				startPayActivity(MyApplication.userInfo.userId,orderNum,productType,price);
			}else if(status == MyOrderListActivity.STATUS_OTHER){
				queryLogistics(orderNum);
			}
		}
	}

	/**
	 * Opens payment confirmation with chargeType fixed at "0" and the product type passed as
	 * Content; the result returns to the hosting Activity under request code 0.
	 */
	private void startPayActivity(String userId,String orderId,String content,String orderPrice){
		Intent intent = new Intent(context, PayConfirmActivity.class);
		intent.putExtra("UserId",userId);
		intent.putExtra("OrderId",orderId);
		intent.putExtra("chargeType","0");
		intent.putExtra("Content", content);
		intent.putExtra("OrderPrice", orderPrice);
		((Activity)context).startActivityForResult(intent, 0);
	}

	/**
	 * Handles the card-password reply for one order action.
	 */
	private  class CardPwdCallback implements ResultCallback{
		final OrderActionListener listener;

		CardPwdCallback(OrderActionListener listener){
			this.listener = listener;
		}

		@Override
		public void onSuccess(Object result) {
			CardBuyInfoResponse resp = (CardBuyInfoResponse)result;
			String code = resp.CardPwd;
			// A code that is null, empty or the text "null" in any letter case opens nothing.
			if(code!=null && !code.equals("") && !code.equalsIgnoreCase("null")) {
				// A title containing "充值卡" opens the recharge home with the code; any other title
				// opens the first page.
				if (listener.title.contains("充值卡")) {
					ReChargeMainActivity.startHomeWithCode(context, code);
				} else {
					ReChargeMainActivity.startPageOneWithCode(context, code);
				}
			}
		}

		/**
		 * A failed password query shows nothing to the user.
		 */
		@Override
		public void onFailure(Object result) {
		}
	}

	/**
	 * Opens the order details screen with the order number, product type and price captured at
	 * bind time.
	 */
	class OrderInfoClickListener implements View.OnClickListener{
		private String orderNum = "";
		private String productType = "";
		private String price = "";

		public OrderInfoClickListener(String orderNum,String producttype, String price){
			this.orderNum = orderNum;
			this.productType = producttype;
			this.price = price;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context,MyOrderInfoActivity.class);
			intent.putExtra("ORDERID", orderNum);
			intent.putExtra("PRODUCTTYPE", productType);
			intent.putExtra("PRICE", price);
			((Activity)context).startActivity(intent);
		}
	}

	/**
	 * Every logistics query shares the single queryCallback instance.
	 */
	private void queryLogistics(String orderid){
		QryFreightStateTask task = new QryFreightStateTask(context);
		task.setOrderId(orderid);
		task.setShowLoading(true);
		task.setLoadingMessage("查询物流信息中,请稍候...");
		task.setCallback(queryCallback);
		task.execute();
	}

	/**
	 * Created with the adapter and reused for every logistics query.
	 */
	private ResultCallback queryCallback = new LogisticsCallback(this);

		/**
		 * Static, with an explicit adapter reference used to reach the context.
		 */
		static class LogisticsCallback implements ResultCallback{
			final OrderListAdapter adapter;

			LogisticsCallback(OrderListAdapter adapter){
				this.adapter = adapter;
			}

			@Override
			public void onSuccess(Object result) {
				QryFreightStateInfoResponse resp = (QryFreightStateInfoResponse)result;
				Intent intent = new Intent(adapter.context,LogisticsActivity.class);
				intent.putExtra("OrderId",resp.getOrderNo());
				intent.putExtra("FreightCo",resp.getFreightCo());
				intent.putExtra("FreightNo",resp.getFreightNo());
				// The freight state list is cast to Serializable, so its runtime type must
				// implement it or the cast throws.
				intent.putExtra("FreightStateList",(java.io.Serializable) resp.getFreightStateList());
				((Activity)adapter.context).startActivity(intent);

			}

			@Override
			public void onFailure(Object result) {
				// A null result is taken as no network connection; otherwise the response's result
				// description is shown.
				if(result==null){
					CustomToast.createToast(adapter.context, adapter.context.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
				}else {
					QryFreightStateInfoResponse resp = (QryFreightStateInfoResponse) result;
					CustomToast.createToast(adapter.context,resp.getResultDesc(),Toast.LENGTH_SHORT).show();
				}
			}
	}


}
