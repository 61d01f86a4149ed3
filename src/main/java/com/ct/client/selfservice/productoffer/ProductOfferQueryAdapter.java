/*
 * Binds each ResultInfo in the query activity's list to a row showing the offer name and an
 * unsubscribe button. A click opens a confirmation dialog through UnsubscribeClickListener.
 * Confirming calls unsubscribe, which sends a ProductOfferTask with the chosen action and passes
 * the offer name and row position to UnsubscribeCallback. On success, UnsubscribeCallback messages
 * the shared handler with that position as the message code.
 */
package com.ct.client.selfservice.productoffer;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.ResultInfo;
import com.ct.client.communication.task.ProductOfferTask;

import java.util.ArrayList;
import java.util.List;

public class ProductOfferQueryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	/**
	 * The constructor replaces this initial list with the caller's list, held by reference.
	 */
	private List<ResultInfo> results = new ArrayList<ResultInfo>();
	/**
	 * This is the activity's handler; UnsubscribeCallback sends the row position to it after a
	 * successful request.
	 */
	Handler handler;

	class ViewHolder {
		TextView titleText;
		Button selectButton;
	}

	public ProductOfferQueryAdapter(Context context, List<ResultInfo> results,
			Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.results = results;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so listeners get their ResultInfo at bind time rather
		// than through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The first inflation caches the title and button in a ViewHolder tag, and recycled rows
		// reuse it.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.product_offer_item, null);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.selectButton = (Button) convertView
					.findViewById(R.id.bt_select);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ResultInfo info = results.get(position);
		viewHolder.titleText.setText(info.productOfferName);
		String policy = info.chargingPolicyCN;
		try {
			float price = Float.valueOf(policy).floatValue();
		} catch (Exception e) {
		}
		// A new listener on each bind captures the ResultInfo and position of the row a recycled
		// view currently shows.
		viewHolder.selectButton.setOnClickListener(new UnsubscribeClickListener(
				this, info, position));
		return convertView;
	}

	
	/**
	 * handlerWhat carries the row position through to the handler message. The product type is
	 * always PURE_VALUE_ADDED_PRODUCTS, whatever the action.
	 */
	final void unsubscribe(final CardAndRegionConfig.SubscriptionAction action, final int handlerWhat, final String productOfferId, final String productOfferName) {
		ProductOfferTask task = new ProductOfferTask(context);
		task.setActionType(action);
		task.setProductOfferId(productOfferId);
		// 产品类型
		task.setProductOfferType(CardAndRegionConfig.ProductKind.PURE_VALUE_ADDED_PRODUCTS);
		task.setShowLoading(true);
		task.setCallback(new UnsubscribeCallback(this, productOfferName, handlerWhat));
		task.start();
	}
	
}
