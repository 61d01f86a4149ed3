/*
 * Shows the favorite numbers as a one-column list, one row per PhoneNumOrderInfo. A row layout is
 * inflated only when no recycled view is offered, and its child views are kept in a holder stored
 * as the row's tag. Each bound row gives its checkbox a FavoriteBoxClickListener that holds this
 * adapter and that row's number. Favorite state is changed through FavoritePhoneNumActivity's
 * static addFavorite and removeFavorite. The list is the caller's own reference, so changes made
 * to it appear after refreshList.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.CommonUtils;

import java.util.List;

public class FavoritePhoneNumAdapter extends BaseAdapter {
	private Context context;
	private Handler handler;
	private List<PhoneNumOrderInfo> numbers;
	private LayoutInflater inflater;
	private boolean editMode;

	public void setEditMode(boolean mode) {
		editMode = mode;
	}

	/**
	 * The raw list must hold only PhoneNumOrderInfo elements, since getView reads them through the
	 * typed field.
	 */
	public FavoritePhoneNumAdapter(Context c, List list,Handler handler) {
		super();
		context = c;
		inflater = LayoutInflater.from(context);
		this.numbers = list;
		this.handler = handler;
		editMode = true;
	}

	class FavoriteItemHolder {
		LinearLayout layout;
		ImageView icon;
		TextView phoneText;
		TextView prepaidText;
		TextView areaText;
		CheckBox favoriteBox;
	}

	@Override
	public int getCount() {
		return numbers.size();
	}

	@Override
	public Object getItem(int position) {
		 // Rows carry no item object, and the id is just the position.
		 return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteItemHolder holder;
		// Child views are looked up once per inflated row and then reused through the tag.
		if (convertView == null) {
			holder = new FavoriteItemHolder();
			convertView = inflater.inflate(R.layout.item_phone_num_favorite, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_left);
			holder.icon = (ImageView) convertView.findViewById(R.id.tv_left_icon);
			holder.areaText = (TextView) convertView.findViewById(R.id.tv_left_phone_area);
			holder.phoneText = (TextView) convertView.findViewById(R.id.tv_left_phone_num);
			holder.prepaidText = (TextView) convertView.findViewById(R.id.tv_left_prepaid);
			holder.favoriteBox = (CheckBox) convertView.findViewById(R.id.cb_left_favorite);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteItemHolder) convertView.getTag();
		}
		
		PhoneNumOrderInfo number = numbers.get(position);

		// A null entry skips binding, so a recycled row keeps whatever it showed before.
		if (null != number) {
			holder.icon.setImageResource(PhoneNumGridAdapter.getIconResId(number.getLevel()));
			holder.phoneText.setText(CommonUtils.StringUtils.formatPhoneNum(number.getActivationTime(), number.getCallMinutes(), number.getSmsCount()));
			holder.prepaidText.setText("预存" + number.getRecharge() + "元，月最低消费" + number.getPhoneNumber() + "元");
			holder.areaText.setText(number.getFee() + " " + number.getTariff());
			
			holder.favoriteBox.setChecked(number.isSelected());
			// A new listener on each bind ties the box to the number now at this position, not to
			// the one a recycled view held before.
			holder.favoriteBox.setOnClickListener(new FavoriteBoxClickListener(this, number));
			
		}
		return convertView;
	}

	/**
	 * A true flag adds the number and a false flag removes it. The shared static state in
	 * FavoritePhoneNumActivity is what changes, not this adapter's list.
	 */
	final void updateFavorite(boolean add, PhoneNumOrderInfo number) {
		if (add) {
			FavoritePhoneNumActivity.addFavorite(number);
		} else {
			FavoritePhoneNumActivity.removeFavorite(number);
		}
	}

	final void refreshList() {
		// The handler is optional; message 0 is sent before the list redraws.
		if (null != handler)
			handler.sendEmptyMessage(0);
		notifyDataSetChanged();
	}
}
