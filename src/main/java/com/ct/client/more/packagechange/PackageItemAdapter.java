/*
 * Adapter for the package list that reuses recycled rows. Each row's three TextViews are looked up
 * once and kept in a holder stored as the view's tag. On every getView call they are filled with
 * an item's price, llSize and yySize.
 */
package com.ct.client.more.packagechange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.BaseListAdapter;
import com.ct.client.communication.response.model.Tc4gPackageItem;

/**
 * 
 *         {@link com.ct.client.more.packagechange.PackageChangeActivity}
 *         中套餐list对应的adapter。 <br/>
 *         处理：获取list数据。 <br/>
 *         引用：PackageChangeActivity中选定套餐list对应的adapter。 <br/>
 * 
 */
public class PackageItemAdapter extends BaseListAdapter<Tc4gPackageItem> {

	/**
	 * {@inheritDoc} <br/>
	 * 现象：数据填充。 <br/>
	 * 条件：绑定数据。 <br/>
	 * 处理：加载list的item和获取item中数据。 <br/>
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PackageItemViewHolder mPackageItemViewHolder;
		// Only a new row is inflated and given a holder; a recycled row reuses the holder in its
		// tag and skips the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.adapter_packagechange_item, null);
			mPackageItemViewHolder = new PackageItemViewHolder(convertView);
			convertView.setTag(mPackageItemViewHolder);
		} else {
			mPackageItemViewHolder = (PackageItemViewHolder) convertView
					.getTag();
		}
		// Binding runs for both new and recycled rows, so a reused row never keeps the texts of
		// the item it showed before.
		mPackageItemViewHolder.bind(items.get(position));
		return convertView;
	}

	/**
	 * list的ViewHolder。 <br/>
	 * 条件：加载list的item。 <br/>
	 * 处理：获取item数据。 <br/>
	 */
	static class PackageItemViewHolder {
		TextView priceTv;
		TextView flowTv;
		TextView talkTimeTv;

		public PackageItemViewHolder(View convertView) {
			priceTv = (TextView) convertView
					.findViewById(R.id.packagechange_price_tv);
			flowTv = (TextView) convertView.findViewById(R.id.packagechange_flow_tv);
			talkTimeTv = (TextView) convertView
					.findViewById(R.id.packagechange_talktime_tv);
		}

		private void bind(Tc4gPackageItem item) {
			priceTv.setText(item.price);
			flowTv.setText(item.llSize);
			talkTimeTv.setText(item.yySize);
		}
	}

}
