/*
 * Binds a list of SlsPrdListItem products to list rows, inflating a row only when no recycled view
 * is given and keeping its child views in a holder stored as the view's tag. Each bind fills the
 * name, the discount text, the price, a gift line built from the item's gift list, and an icon.
 * The icon is loaded through the adapter's AsyncBitmapLoader with a default image for loading,
 * empty and failed cases, or set straight to that default when the item has no icon URL.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.SlsPrdListGiftItem;
import com.ct.client.communication.response.model.SlsPrdListItem;

import java.util.List;

public class ContractPhoneAdapter  extends BaseAdapter {

	/**
	 * Kept as passed in, not copied, so the row count and row contents follow the caller's list.
	 */
	private List<SlsPrdListItem> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * One loader per adapter, shared by every row's icon.
	 */
	private AsyncBitmapLoader imageLoader_ = new AsyncBitmapLoader();

	public ContractPhoneAdapter(Context context, List<SlsPrdListItem> items) {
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
		// Rows are not exposed here; callers that need an item must read it from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PhoneContractViewHolder holder;
		// Without a recycled view, the row is inflated and its child views are looked up once into
		// a new holder.
		if (convertView == null) {
			holder = new PhoneContractViewHolder();
			convertView = inflater.inflate(
					R.layout.item_listview_contract_phone, null);

			holder.giftLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_gift);

			holder.icon = (ImageView) convertView.findViewById(R.id.phone_img);


			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_phone_name);

			holder.disInfoText = (TextView) convertView
					.findViewById(R.id.tv_phone_dicinfo);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_phone_price);
			holder.premiumsText = (TextView) convertView
					.findViewById(R.id.tv_phone_premiums);
			holder.phoneLayout = (LinearLayout) convertView
					.findViewById(R.id.phone_ll);

			// The holder is stored in the tag so the else branch can reuse it for a recycled row.
			convertView.setTag(holder);
		} else {
			holder = (PhoneContractViewHolder) convertView.getTag();
		}

		holder.nameText.setText(items.get(position).name);

		String disinfo = items.get(position).disInfo;
		// A disInfo value that Toolkits treats as null is shown as an empty string.
		if(Toolkits.isNullString(disinfo)){
			disinfo ="";
		}
		holder.disInfoText
				.setText(disinfo);
		holder.priceText.setText(items.get(position).disPrice);
		// Each gift name gets a leading space, so gifts "A" and "B" give " A B"; giftItemList must
		// not be null, and its elements are cast to SlsPrdListGiftItem.
		String gifts = "";
		for (int i = 0; i < items.get(position).giftItemList.size(); i++) {
			gifts = gifts + " "
					+ ((SlsPrdListGiftItem) items.get(position).giftItemList.get(i)).name;
		}
		// With no gifts the text is left unchanged and the whole gift section is hidden instead.
		if (items.get(position).giftItemList.size() > 0) {
			holder.premiumsText
					.setText(gifts);
			holder.giftLayout.setVisibility(View.VISIBLE);
		} else {
			holder.giftLayout.setVisibility(View.GONE);
		}
		// An icon is requested only for a non-null URL whose text is non-empty.
		if (items.get(position).iconUrl!= null
				&& items.get(position).iconUrl.toString().length() > 0) {
			String url = items.get(position).iconUrl.toString();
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
	 * Caches a row's child views so a recycled row skips the findViewById lookups.
	 */
	class PhoneContractViewHolder {
		public ImageView icon;
		public TextView nameText;
		public TextView disInfoText;
		public TextView priceText;
		public TextView premiumsText;

		public LinearLayout giftLayout;

		public LinearLayout phoneLayout;

	}
	
	
}
