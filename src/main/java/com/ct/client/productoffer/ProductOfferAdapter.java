/*
 * Lists value-added offers. Each row shows the offer name and a button that starts the cancel flow
 * through ProductOfferCancelClickListener. When the user confirms, the flow leads to unsubscribe,
 * which runs a ProductOfferTask with the given action and gives DeleteOfferCallback the offer name
 * and row position. The context field is also read by the click listener to build its dialog.
 */
package com.ct.client.productoffer;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.communication.response.model.ResultInfo;
import com.ct.client.communication.task.ProductOfferTask;
import com.ct.client.communication.CardAndRegionConfig.SubscriptionAction;
import com.ct.client.communication.CardAndRegionConfig.ProductKind;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值产品Adapted
 */
public class ProductOfferAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	private List<ResultInfo> resultList = new ArrayList<ResultInfo>();
	Handler handler;

	public ProductOfferAdapter(Context context, List<ResultInfo> resultList,
			Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.resultList = resultList;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return resultList.size();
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
		ProductOfferViewHolder holder = null;
		// Row views are recycled. A new row inflates the layout and keeps its views in a holder
		// tag, while a reused row reads that holder back instead of looking up its views again.
		if (convertView == null) {
			holder = new ProductOfferViewHolder();
			convertView = inflater
					.inflate(R.layout.product_offer_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.selectButton = (Button) convertView.findViewById(R.id.bt_select);
			convertView.setTag(holder);
		} else {
			holder = (ProductOfferViewHolder) convertView.getTag();
		}
		ResultInfo result = resultList.get(position);
		holder.titleView.setText(result.getProductOfferName());
		String price = result.getChargingPolicyCN();
		try {
			Float.valueOf(price).floatValue();
		} catch (Exception e) {
		}
		// A new listener is set on every bind, so a recycled button always carries the offer and
		// position of the row it now shows.
		holder.selectButton.setOnClickListener(new ProductOfferCancelClickListener(this, result, position));
		return convertView;
	}
	
	final void unsubscribe(SubscriptionAction type, int position, String offerId, String offerName) {
		ProductOfferTask task = new ProductOfferTask(context);
		task.setActionType(type);
		task.setProductOfferId(offerId);
		// The offer type is always pure value-added products, and the task is asked to show
		// loading while it runs.
		task.setProductOfferType(ProductKind.PURE_VALUE_ADDED_PRODUCTS);
		task.setShowLoading(true);
		task.setCallback(new DeleteOfferCallback(this, offerName, position));
		task.execute();
	}

	class ProductOfferViewHolder {
		TextView titleView;
		Button selectButton;
	}
}
