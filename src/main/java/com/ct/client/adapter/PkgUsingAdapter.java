package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.selfservice.PkgUsingQuaryActivity;

import java.util.List;

/**
 * Rows of package usage: a title with the name and the remaining percentage from getAmount(), a
 * detail line with total and used amounts, and a bar for the consumed share.
 */
public class PkgUsingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PkgUsingQuaryActivity.PackageDetail> items;
	private int[] mValues;

	public PkgUsingAdapter(Context context, List<PkgUsingQuaryActivity.PackageDetail> datas,int[] values) {
		inflater = LayoutInflater.from(context);
		items = datas;
		mValues = values;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, and getItemId always returns 0.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A position beyond the list yields a null view.
		if (position >= items.size()) {
			view = null;
		} else {
			if (view == null) {
				view = inflater.inflate(R.layout.pkg_list_item, null);
			}
			TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
			TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail);
			ProgressBar pgBar = (ProgressBar) view.findViewById(R.id.progressPck);

			PkgUsingQuaryActivity.PackageDetail item = items.get(position);
			String total = item.getName();
			String used = item.getStartDate();
			String unit = item.getStatus();
			String title1 = item.getEndDate() + " " + "余额" + item.getAmount() + "%";
			String title2 = "套餐总量" + total + unit + " " + "余量" + used + unit;

			pgBar.setMax(100);
			// The bar shows 100 minus amount, clamped to 0..100. For example, amount 30 shows 70, and
			// amount -20 would give 120 and is shown as 100.
			int progress = 100 - item.getAmount();
			if (progress > 100) {
				pgBar.setProgress(100);
			} else if (progress < 0) {
				pgBar.setProgress(0);
			} else {
				pgBar.setProgress(100 - item.getAmount());
			}
			tvLeft.setText(title1);
			tvDetail.setText(title2);
		}
		return view;
	}

}
