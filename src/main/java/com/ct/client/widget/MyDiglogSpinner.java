/*
 * Spinner whose click opens a custom dialog instead of the platform dropdown: a list of the
 * strings given to setItems, titled with category. Picking a row sets the spinner's selection,
 * records the string and closes the dialog. A row gets a checked or unchecked mark when the
 * category equals the province, city or area prompt and the row text equals the matching name in
 * MyApplication.session. setItems and setCategory must be called before the first click.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;

import java.util.List;

/**
 * 自定义spinner
 * 
 */
public class MyDiglogSpinner extends Spinner implements
		AdapterView.OnItemClickListener {

	private SpinnerDialog dialog;
	private List<String> items; // spinner选项列表
	private String selectedItem; // 已选的选项
	private String category; // 标题
	private ListView listView;
	private TextView titleView; // 标题
	private Context context;

	public MyDiglogSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * 当点击这个控件的时候，显示一个dialog
	 */
	@Override
	public boolean performClick() {
		// The context is taken here rather than in the constructor; the adapter's row code reads
		// it through MyDiglogSpinner.this.context.
		this.context = this.getContext();
		View fullView = LayoutInflater.from(context).inflate(R.layout.my_spinner_dialog,
				null);
		titleView = (TextView) fullView.findViewById(R.id.titleName_tv);
		titleView.setText(this.getCategory());

		listView = (ListView) fullView.findViewById(R.id.spinner_dialog_list);
		ItemAdapter adapter = new ItemAdapter(this.context, this.getItems());
		int conHeight;
		int length = this.getItems().size();
		// Height in dp is 49 per row plus one more row for the title, so 3 items give 196. From 6
		// items on it stays at 343, the same as the 6-item case, and longer lists scroll inside
		// the list.
		if (length < 6) {
			conHeight = (length + 1) * 49;
		} else {
			conHeight = 343;
		}

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		dialog = new SpinnerDialog(context,R.style.my_spinner_dialog);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				DensityUtil.dipToPx(context, 317),
				DensityUtil.dipToPx(context, conHeight));
		dialog.setCanceledOnTouchOutside(true);
		// The content is added after show(), with a fixed 317 dp width and the computed height.
		dialog.show();
		dialog.addContentView(fullView, params);
		// Returning true without calling super keeps the built-in spinner popup from opening.
		return true;
	}

	/**
	 * get/set方法：
	 */
	public List<String> getItems() {
		return items;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}

	/**
	 * 当dialog中的lv的某个item被点击的时候，应该让该控件的存储值发生变化
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position in the dialog list is also a position in items, so it serves both the
		// selection and the stored string.
		this.setSelection(position);
		this.setSelectedItem(items.get(position));
		if (dialog != null) {
			dialog.dismiss();
			// Cleared after dismissing; performClick builds a new dialog on every click.
			dialog = null;
		}
	}

	class ItemAdapter extends BaseAdapter {

		private List<String> items;
		private Context context;

		public ItemAdapter(Context context, List<String> items) {
			super();
			this.context = context;
			this.items = items;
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

			ViewHolder holder;

			// Recycled rows reuse the holder stored in their tag instead of looking up the two
			// views again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.my_spinner_dialog_item_two, null);

				holder.nameView = (TextView) convertView
						.findViewById(R.id.tvName);
				holder.imageView = (TextView) convertView
						.findViewById(R.id.tvImage);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(items.get(position));
			String str = items.get(position);

			// category must be non-null here. If the title matches none of the three prompt
			// strings, the mark keeps whatever background the recycled row already had.
			if (MyDiglogSpinner.this.category.equals(MyDiglogSpinner.this.context
					.getString(R.string.pomote_choose_province))) {
				String etStr = MyApplication.session.provinceName;
				if (etStr != null && etStr.equals(str)) {
					holder.imageView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.auth_follow_cb_chd));
				} else {
					holder.imageView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.auth_follow_cb_unc));
				}

			}

			if (MyDiglogSpinner.this.category.equals(MyDiglogSpinner.this.context
					.getString(R.string.pomote_choose_city))) {
				String etStr = MyApplication.session.cityName;
				if (etStr != null && etStr.equals(str)) {
					holder.imageView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.auth_follow_cb_chd));
				} else {
					holder.imageView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.auth_follow_cb_unc));
				}

			}
			if (MyDiglogSpinner.this.category.equals(MyDiglogSpinner.this.context
					.getString(R.string.pomote_choose_area))) {
				String etStr = MyApplication.session.areaName;
				if (etStr != null && etStr.equals(str)) {
					holder.imageView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.auth_follow_cb_chd));
				} else {
					holder.imageView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.auth_follow_cb_unc));
				}

			}
			return convertView;
		}

		class ViewHolder {
			public TextView nameView;
			public TextView imageView;
		}
	}

}
