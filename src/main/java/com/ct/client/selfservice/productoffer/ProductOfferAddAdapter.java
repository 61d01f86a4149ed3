/*
 * Binds each product map from ProductOfferAddActivity's items list to a row showing the name,
 * price, guide text, an order button and a rotating icon. Tapping order on an unbought product
 * first checks real-name status. Verified users get a confirmation dialog whose sure callback,
 * PositionCallback, receives the row position. order then sends a ProductOfferTask for that row's
 * product code and passes an intent for ProductOfferAddResultActivity to OfferResultCallback.
 * Unverified users get a one-button notice with no callback. Tapping the guide area toggles
 * expansion through GuideToggleListener.
 */
package com.ct.client.selfservice.productoffer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.ProductOfferTask;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductOfferAddAdapter extends BaseAdapter {
	/**
	 * Holds the most recent order confirmation dialog; it is replaced on every showOrderDialog
	 * call.
	 */
	BaseDialog dialog;
	private LayoutInflater inflater;
	Context context;
	/**
	 * The constructor replaces this initial list with the caller's list, so rows reflect changes
	 * to that list once notifyDataSetChanged runs.
	 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();
	/**
	 * A single instance serves as the back-press callback for every order dialog this adapter
	 * shows.
	 */
	private BaseDialog.BaseDialogCallback dialogListener = new DismissCallback(
			this);

	class ViewHolder {
		LinearLayout guideLayout;
		ImageView iconView;
		ImageView moreIcon;
		TextView nameText;
		TextView priceText;
		TextView guideText;
		TextView orderButton;
		/**
		 * Tracks the state per holder, starting collapsed, and is not reset when getView rebinds
		 * the holder to another position.
		 */
		boolean expanded = false;
	}

	public ProductOfferAddAdapter(Context context,
			List<Map<String, Object>> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Stores the caller's list by reference, without copying it.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers read the rows from items directly, as order
		// and getView do.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class OrderClickListener implements View.OnClickListener {
		/**
		 * The position is captured when the row is bound and is the index that showOrderDialog
		 * receives.
		 */
		int position = -1;

		public OrderClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			if (MyApplication.commManager.realNameVerified) {
				showOrderDialog(position);
			} else {
				// For unverified users the message joins two string resources around the phone
				// number, and a null callback is passed for the sure button.
				showConfirmDialog(
						context.getString(R.string.btn_confirm),
						context.getString(R.string.zjd)
								+ MyApplication.commManager
										.phoneNumber
								+ context
										.getString(R.string.real_name_system_Bcontent),
						null);
			}
		}
	}

	private void showConfirmDialog(String sureTxt, String text,
			ActionCallback listener) {
		// This local dialog shadows the field, so the notice dialog is not stored in dialog.
		BaseDialog dialog = new BaseDialog(context);
		dialog.setCloseVisible(false);
		dialog.setSureText(sureTxt);
		dialog.setContentText(text);
		dialog.setSureCallback(listener);
		dialog.show();
	}

	private void showOrderDialog(int position) {
		dialog = new BaseDialog(context);
		dialog.setTitleText("温馨提示");
		dialog.setContentText(context.getResources().getString(
				R.string.confirm_order));
		dialog.setSureText("确定");
		dialog.setSureCallback(new PositionCallback(this, position));
		dialog.setCancelText("取消");
		dialog.setBackPressCallback(dialogListener);
		dialog.setNoticeVisible(true);
		dialog.setCheckVisible(false);
		dialog.show();
	}
	
	@SuppressWarnings("unchecked")
	final void order(int position) {
		// Both ProdCode and ProdName must be non-null in the row's map, because toString is called
		// on them.
		String productCode = items.get(position).get("ProdCode").toString();
		String productName = items.get(position).get("ProdName").toString();
		
		// The intent is created here but not started here; it goes to OfferResultCallback along
		// with the name and position.
		Intent intent = new Intent(context, ProductOfferAddResultActivity.class);

		ProductOfferTask task = new ProductOfferTask(context);
		task.setActionType(CardAndRegionConfig.SubscriptionAction.ORDER);
		task.setProductOfferId(productCode);
		task.setProductOfferType(CardAndRegionConfig.ProductKind.PURE_VALUE_ADDED_PRODUCTS);
		task.setShowLoading(true);
		task.setCallback(new OfferResultCallback(this, intent, productName, position));
		task.start();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// The first inflation caches the child views in a ViewHolder stored as the tag, and
		// recycled rows reuse that holder instead of calling findViewById again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.product_offer_add_item,
					null);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.product_icon);
			viewHolder.moreIcon = (ImageView) convertView
					.findViewById(R.id.product__show_more);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.product_name);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.product_price);
			viewHolder.guideText = (TextView) convertView
					.findViewById(R.id.product_guide);
			viewHolder.orderButton = (TextView) convertView
					.findViewById(R.id.btn_product_order);
			viewHolder.guideLayout = (LinearLayout) convertView
					.findViewById(R.id.product_guide_laout);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Map<String, Object> item = items.get(position);
		viewHolder.nameText.setText(item.get("ProdName").toString());
		viewHolder.priceText.setText(item.get("Price").toString());

		// The guide text shows the Detial entry, spelled as BusinessQueryCallback stores it; a
		// null value shows a placeholder message.
		Object detail = item.get("Detial");
		String guide = detail == null ? null : detail.toString();
		viewHolder.guideText.setText(guide == null ? "暂无介绍信息" : guide);

		// The isBuy entry must be a non-null Boolean, or the cast or unboxing fails.
		boolean isBuy = ((Boolean) item.get("isBuy")).booleanValue();

		// Bought rows keep any listener left from an earlier bind, but a disabled button does not
		// deliver clicks.
		if (isBuy) {
			viewHolder.orderButton.setText("已订购");
			viewHolder.orderButton.setEnabled(false);
			viewHolder.orderButton.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.selector_gray_btn));
		} else {
			viewHolder.orderButton.setText("订购");
			viewHolder.orderButton.setEnabled(true);
			viewHolder.orderButton.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.selector_green_btn));
			// A new listener on each bind makes sure a recycled view orders the product it
			// currently shows.
			viewHolder.orderButton.setOnClickListener(new OrderClickListener(
					position));
		}
		viewHolder.guideLayout
				.setOnClickListener(new GuideToggleListener(this, viewHolder));

		// The icon cycles with the position: positions 0, 1, 2 and 3 get ic_product_03, 01, 02 and
		// 03; default is never reached for non-negative positions.
		int k = position % 3;
		switch (k) {
		case 0:
			viewHolder.iconView.setImageResource(R.drawable.ic_product_03);
			break;
		case 1:
			viewHolder.iconView.setImageResource(R.drawable.ic_product_01);
			break;
		case 2:
			viewHolder.iconView.setImageResource(R.drawable.ic_product_02);
			break;
		default:
			break;
		}
		return convertView;
	}
}
