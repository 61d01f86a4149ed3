/*
 * Grid adapter that binds SlsPrdListItem rows to recycled phoneshop_grid_item views through a
 * ViewHolder. Each bind resets every piece of per-row state (favourite heart, texts, photo,
 * discount badge, gift marker), because the view may still carry an earlier row's values.
 * Favourite taps go to GridSelectListener, which reports back through the handler passed in here.
 * The list is held by reference, so whoever changes it must call notifyDataSetChanged.
 */
package com.ct.client.promotion.phone;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.PhoneshopView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhoneShopAdapter extends BaseAdapter{
	private List<SlsPrdListItem> items;

	/**
	 * Package-visible so that GridSelectListener can post its favourite-toggle messages to it.
	 */
	Handler handler;
	private final LayoutInflater inflater;
	private String dateText;
	DisplayMetrics metrics = new DisplayMetrics();

	public PhoneShopAdapter(Context ctx, List<SlsPrdListItem> items,Handler handler) {
		this.inflater = LayoutInflater.from(ctx);
		this.items = items;
		this.handler = handler;
		// Formatted once, at construction, with the default locale, so every bind shows the date
		// on which the adapter was created; E is the short weekday name.
		dateText = new SimpleDateFormat("M月d日 E").format(new Date());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public SlsPrdListItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Only a fresh view is inflated and has its children looked up; a recycled view reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.phoneshop_grid_item, parent,
					false);

			holder.dateLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_date);
			// Relies on the date layout's first two children being the date label and the week
			// label, in that order.
			holder.dateLabel = (TextView) holder.dateLayout.getChildAt(0);
			holder.weekLabel = (TextView) holder.dateLayout.getChildAt(1);
			holder.productView = (PhoneshopView) convertView
					.findViewById(R.id.phoneshop_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.dateLabel.setText(dateText.toString());
		// Only the first cell shows the date header; other positions use GONE, so the header takes
		// no space.
		holder.dateLayout.setVisibility(position == 0 ? View.VISIBLE
				: View.GONE);

		final SlsPrdListItem item = getItemAt(position);
		//重用时恢复状态
		holder.productView.loveImage.setSelected(!TextUtils.isEmpty(BasePromotionFragment.nullToEmpty(item.markId)));
		// A new listener is made on each bind so it captures the current position, replacing the
		// one left from a previous row.
		setSelectListener(holder.productView.loveImage,position);
		holder.productView.setProdId(BasePromotionFragment.nullToEmpty(item.name));
		holder.productView.setDisInfo(BasePromotionFragment.nullToEmpty(item.disInfo));
		holder.productView.setDisPrice("￥ " + item.disPrice);
		holder.productView.setMarketPrice(item.marketPrice);

		// A null or empty iconUrl loads "", which shows img_default, and sets an empty tag, so a
		// recycled view does not keep another row's photo.
		String phoneTag=BasePromotionFragment.nullToEmpty(item.iconUrl);
		holder.productView.setPhoneTag(phoneTag);
		holder.productView.loadPhoto(new AsyncBitmapLoader(), phoneTag,
				AsyncBitmapLoader.createDisplayOptions()
				.showImageOnLoading(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default)
				.build());
		//异步加载

		if (!StringUtils.isEmpty(item.disIcoUrl)) {
			String disTag=item.disIcoUrl.toString();
			holder.productView.setDiscountTag(disTag);
			AsyncBitmapLoader loader=new AsyncBitmapLoader();
			// The zhekou drawable serves as the loading, empty and failure image for the discount
			// badge.
			DisplayImageOptions options=AsyncBitmapLoader.createDisplayOptions()
					.showImageOnLoading(R.drawable.zhekou)
					.showImageForEmptyUri(R.drawable.zhekou)
					.showImageOnFail(R.drawable.zhekou)
					.build();
			holder.productView.loadDiscountImage(loader, disTag, options);
		} else {
			holder.productView.hideDiscount();
		}

		// giftItemList must be non-null here; any entry at all shows the gift marker.
		if (item.giftItemList.size() > 0) {
			holder.productView.setGiftVisible(true);
		} else {
			holder.productView.setGiftVisible(false);
		}

		// Stores salesProdId under the phone_pic_info_img key, leaving the plain tag slot for the
		// ViewHolder.
		convertView.setTag(R.id.phone_pic_info_img, item.salesProdId);

		return convertView;

	}

	static class ViewHolder {
		LinearLayout dateLayout;
		TextView dateLabel;
		TextView weekLabel;
		PhoneshopView productView;
	}

	private void setSelectListener(ImageView view, int position) {
		view.setOnClickListener(new GridSelectListener(this, position));
	}
}
