/*
 * Binds maps with NAME, PRICE, STOCK and optional IMAGEURL entries to phone store rows, reusing
 * rows through a holder kept in the view's tag. The icon loads asynchronously through the
 * adapter's AsyncBitmapLoader with a default image, or is set straight to that default when no URL
 * is given.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhoneStoreAdapter  extends BaseAdapter {

	/**
	 * The initial empty list is replaced by the constructor's list, which is kept as passed in.
	 */
	private List<Map<String, Object>> items =new ArrayList<Map<String,Object>>();
	private LayoutInflater inflater;
	private Context context;
	private AsyncBitmapLoader imageLoader_ = new AsyncBitmapLoader();

	public PhoneStoreAdapter(Context context, List<Map<String, Object>> items) {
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
		// Rows are not exposed here; callers read their own list instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PhoneStoreViewHolder holder;
		// Without a recycled view, the row is inflated and its child views are looked up once into
		// a new holder.
		if (convertView == null) {
			holder = new PhoneStoreViewHolder();
			convertView = inflater.inflate(
					R.layout.item_listview_phone_store, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.iv_phone_img);


			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_phone_name);

			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_phone_price);
			holder.stockText = (TextView) convertView
					.findViewById(R.id.tv_phone_stock);

			convertView.setTag(holder);
		} else {
			holder = (PhoneStoreViewHolder) convertView.getTag();
		}

		// NAME, PRICE and STOCK are read with toString, so each must be present in every map or
		// binding throws.
		holder.nameText.setText(items.get(position).get("NAME").toString());

		holder.priceText
				.setText(items.get(position).get("PRICE").toString());
		holder.stockText.setText(items.get(position).get("STOCK").toString());
		// An image is requested only for a present, non-empty IMAGEURL.
		if (items.get(position).get("IMAGEURL")!= null
				&& items.get(position).get("IMAGEURL").toString().length() > 0) {
			String url = items.get(position).get("IMAGEURL").toString();
			holder.icon .setTag(url);
			DisplayImageOptions options = imageLoader_.createDisplayOptions().showImageOnLoading(R.drawable.img_default)
					.showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).build();
			imageLoader_.displayImage(url, holder.icon, options, null);
		} else {
			// Without a URL, the tag is cleared and any display task the shared ImageLoader holds
			// for this view is cancelled before the default image is set.
			holder.icon.setTag(null);
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageResource(R.drawable.img_default);
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so a recycled row skips the lookups.
	 */
	class PhoneStoreViewHolder {
		public ImageView icon;
		public TextView nameText;
		public TextView priceText;
		public TextView stockText;

	}
	
	
}
