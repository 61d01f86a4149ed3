/*
 * Draws each offer map as a row with name, price, guide text, a cycling icon and an order button,
 * and drives the ordering flow. A click on an enabled order button opens a confirmation dialog.
 * Confirm places the order through ProductOfferTask, cancel dismisses the dialog, and a successful
 * reply sets the row's isBuy flag and redraws.
 */
package com.ct.client.productoffer;

import com.ct.client.widget.DismissCallback;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.communication.task.ProductOfferTask;
import com.ct.client.communication.CardAndRegionConfig.SubscriptionAction;
import com.ct.client.communication.CardAndRegionConfig.ProductKind;
import com.ct.client.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * adapter
 */
public class ProductOfferAdapter2 extends BaseAdapter
{
	/**
	 * Holds the confirmation dialog most recently shown. Each showConfirmDialog call replaces it,
	 * and dismissListener dismisses it.
	 */
	MessageDialog dialog;
	Context context;
	private LayoutInflater inflater;

	/**
	 * The constructor replaces this list with the caller's list itself, so rows the caller adds
	 * appear after notifyDataSetChanged, and OrderResultCallback writes isBuy into these same
	 * maps.
	 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();
	/**
	 * One cancel callback serves every dialog; this works because it reads the dialog field at
	 * click time.
	 */
	private DismissCallback dismissListener = new DialogDismissListener(this);

	public ProductOfferAdapter2(Context context, List<Map<String, Object>> list)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = list;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Child views are looked up and cached in a ViewHolder only for a new row; a recycled view
		// reuses the holder stored in its tag.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.product_offer_add_item, null);

			viewHolder.icon = (ImageView) convertView.findViewById(R.id.product_icon);
			viewHolder.arrow = (ImageView) convertView.findViewById(R.id.product__show_more);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.product_name);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.product_price);
			viewHolder.guideView = (TextView) convertView.findViewById(R.id.product_guide);
			viewHolder.buyButton = (TextView) convertView.findViewById(R.id.btn_product_order);
			viewHolder.guideLayout = (LinearLayout) convertView.findViewById(R.id.product_guide_laout);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> item = items.get(position);
		// ProdName and Price must be present, since toString is called on them. A missing Detial
		// falls back to placeholder text instead.
		viewHolder.nameView.setText(item.get("ProdName").toString());
		viewHolder.priceView.setText(item.get("Price").toString());

		Object detial = item.get("Detial");
		viewHolder.guideView.setText(detial == null ? "暂无介绍信息" : detial.toString());

		// The unboxing cast requires every map to hold a non-null Boolean under isBuy.
		boolean isBuy = (Boolean) item.get("isBuy");
		if (isBuy)
		{
			viewHolder.buyButton.setText("已订购");
			viewHolder.buyButton.setEnabled(false);
			viewHolder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_gray_btn));
		}
		else
		{
			viewHolder.buyButton.setText("订购");
			viewHolder.buyButton.setEnabled(true);
			viewHolder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_green_btn));
			// The click listener is attached only on the enabled branch; it carries this row's
			// position into the confirmation dialog.
			viewHolder.buyButton.setOnClickListener(new OrderClickListener(position));
		}
		
		viewHolder.guideLayout.setOnClickListener(new GuideToggleListener(this, viewHolder));

		// Icons cycle by position. For example, position 4 gives 4 % 3 = 1 and ic_product_01,
		// while position 3 gives 0 and ic_product_03.
		switch (position % 3)
		{
			case 0:
				viewHolder.icon.setImageResource(R.drawable.ic_product_03);
				break;
			case 1:
				viewHolder.icon.setImageResource(R.drawable.ic_product_01);
				break;
			case 2:
				viewHolder.icon.setImageResource(R.drawable.ic_product_02);
				break;
		}

		return convertView;
	}
	
	private void showConfirmDialog(int position)
	{
		dialog = new MessageDialog(context);
		dialog.setTitleText("温馨提示");
		dialog.setMessageText(context.getResources().getString(R.string.confirm_order));
		dialog.setConfirmText("确定");
		dialog.setConfirmCallback(new ConfirmOrderListener(this, position));
		dialog.setCancelText("取消");
		dialog.setCancelCallback(dismissListener);
		dialog.setCancelVisible(true);
		dialog.setOutsideCancelable(false);
		dialog.show();
	}

	/**
	 * Reads the code and name from the row map, then runs an ORDER task for a pure value-added
	 * product with a loading indicator. The result intent is created here and filled in later by
	 * OrderResultCallback.
	 */
	final void placeOrder(int position)
	{
		String code = items.get(position).get("ProdCode").toString();
		String name = items.get(position).get("ProdName").toString();

		Intent intent = new Intent(context, ProductOfferAddResultActivity.class);

		ProductOfferTask task = new ProductOfferTask(context);
		task.setActionType(SubscriptionAction.ORDER);
		task.setProductOfferId(code);
		task.setProductOfferType(ProductKind.PURE_VALUE_ADDED_PRODUCTS);
		task.setShowLoading(true);
		task.setCallback(new OrderResultCallback(this, intent, name, position));
		task.execute();
	}

	class ViewHolder
	{
		ImageView icon;
		ImageView arrow;
		TextView nameView;
		TextView priceView;
		TextView buyButton;
		TextView guideView;
		LinearLayout guideLayout;
		boolean expanded = false;
	}

	/**
	 * listener for order product button
	 */
	private class OrderClickListener implements View.OnClickListener
	{
		int position;

		public OrderClickListener(int position)
		{
			this.position = position;
		}

		@Override
		public void onClick(View arg0)
		{
			showConfirmDialog(position);
		}
	}
}
