/*
 * Shows phone number offers two per list row and turns taps into selection and favorite updates.
 * getView maps row r to entries 2r and 2r+1, fills each half and attaches per-entry listeners.
 * Those listeners call back into onItemClicked or post to the handler, which the owning screen
 * supplies. selectedItem is shared across all rows and decides which cell is drawn as selected on
 * each redraw.
 */
package com.ct.client.promotion.phonenum;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.phonenum.FavoritePhoneNumActivity;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.BasePromotionFragment;

import java.util.List;

/**
 * 描述：手机号码（两条）数据适配器。
 */
public class PhoneNumAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<PhoneNumOrderInfo> items;

	private boolean busy;
	/**
	 * Receives message codes 0, 1 and 5; it is package-visible so CheckBoxClickListener can post
	 * to it.
	 */
	Handler handler;
	boolean showCheckBox = false;
	/**
	 * The entry last tapped while its cell was unselected; it becomes null after a tap on a
	 * selected cell.
	 */
	PhoneNumOrderInfo selectedItem;

	class ViewHolder {
		ItemContainer leftItem;
		ItemContainer rightItem;
	}

	public PhoneNumAdapter(Context context, List<PhoneNumOrderInfo> data, Handler handler, boolean checkbox) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		items = data;
		this.handler = handler;
		busy = false;
		showCheckBox = checkbox;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// Two entries per row, rounded up: 5 entries give (5+1)/2 = 3 rows, and the last row has
		// only a left half.
		return (items.size() + 1) / 2;
	}

	/**
	 * Takes an index into the flat entry list and throws outside it, which is why getView
	 * bound-checks first.
	 */
	public PhoneNumOrderInfo getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates once and caches both halves in a holder tag; recycled rows reuse that tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflateItem(inflater, R.layout.fragment_phonenum_item);
            holder.leftItem = (ItemContainer) convertView.findViewById(R.id.ll_left);
            holder.rightItem = (ItemContainer) convertView.findViewById(R.id.ll_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		// 每行两条，左边一条，右边一条
		int leftPosition = position * 2;
		int rightPosition = leftPosition + 1;
		PhoneNumOrderInfo left = null;
		if (leftPosition < items.size()) {
			left = getItemAt(leftPosition);
		}
		PhoneNumOrderInfo right = null;
		// For the last row of an odd-length list this index equals the size, so right stays null.
		if (rightPosition < items.size()) {
			right = getItemAt(rightPosition);
		}

		// 加载左边号码
		if (null != left) {
			holder.leftItem.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
			holder.leftItem.phoneNumLabel.setText(StringUtils.formatNumber(left.getActivationTime()
					, left.getCallMinutes(), left.getSmsCount()));
			holder.leftItem.prepaidLabel.setText("预存" + StringUtils.formatAmount(left.getRecharge())
					+ "元，月消费" + StringUtils.formatAmount(left.getPhoneNumber()) + "元");
            bindItemClick(holder.leftItem, left);
            // Checked when the entry's summary is non-empty; a null summary counts as empty.
            holder.leftItem.checkBox.setChecked(!TextUtils.isEmpty(BasePromotionFragment.nullToEmpty(left.summary)));
            bindCheckBox(holder.leftItem.checkBox, leftPosition, left);
			// Set on every bind, or a recycled row would keep a previous entry's highlight.
			holder.leftItem.setSelected(isSelectedItem(left));
		}

		// 加载右边号码
		if (null != right) {
            // Undoes an INVISIBLE left over from an odd last row when this view is recycled.
            holder.rightItem.setVisibility(View.VISIBLE);
			holder.rightItem.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            holder.rightItem.phoneNumLabel.setText(StringUtils.formatNumber(right.getActivationTime()
                    , right.getCallMinutes(), right.getSmsCount()));
            holder.rightItem.prepaidLabel.setText("预存" + StringUtils.formatAmount(right.getRecharge())
                    + "元，月消费" + StringUtils.formatAmount(right.getPhoneNumber()) + "元");
            bindItemClick(holder.rightItem, right);
            holder.rightItem.checkBox.setChecked(!TextUtils.isEmpty(BasePromotionFragment.nullToEmpty(right.summary)));
            bindCheckBox(holder.rightItem.checkBox, rightPosition, right);
			holder.rightItem.setSelected(isSelectedItem(right));
        } else {
            // Hides the missing right half of an odd last row while it still takes up space.
            holder.rightItem.setVisibility(View.INVISIBLE);
        }

		return convertView;
	}

    /**
     * A fresh listener per bind captures the current position and entry, replacing whatever a
     * recycled view carried.
     */
    private void bindCheckBox(CheckBox cb, int position,
                                        final PhoneNumOrderInfo item) {
        cb.setOnClickListener(new CheckBoxClickListener(this, position, item));
    }


    private void bindItemClick(View view, final PhoneNumOrderInfo item) {
        view.setOnClickListener(new ItemClickListener(this, item));
    }

	final void onItemClicked(View v, PhoneNumOrderInfo item) {
        // Reads the cell's selected flag before anything below changes it: a selected cell clears
        // selectedItem, otherwise this entry becomes it.
        selectedItem = v.isSelected() ? null : item;
        // Only an entry not yet marked, while not busy and with the favorites list not full, is
        // marked and added to favorites.
        if (!item.isSelected() && !busy && !FavoritePhoneNumActivity.isFull()) {
            item.setSelected(true);

            // 把状态同步到收藏列表
            syncFavorite(true, item);
            notifyItemsChanged();
        }
        // Runs on every tap: sets the entry's flag to the inverse of the cell's selected state,
        // posts message 1 with the entry and redraws.
        setFavoriteState(!v.isSelected(), item);
	}

	private static View inflateItem(LayoutInflater inflater, int layoutRes) {
		// A null parent means the layout's root layout params are not applied.
		return inflater.inflate(layoutRes, null);
	}

	private static void syncFavorite(boolean checked, PhoneNumOrderInfo item) {
		if (checked) {
			FavoritePhoneNumActivity.addFavorite(item);
		} else {
			FavoritePhoneNumActivity.removeFavorite(item);
		}
	}

	private boolean isSelectedItem(PhoneNumOrderInfo item) {
		return selectedItem != null && selectedItem.equals(item);
	}

	private void notifyItemsChanged() {
		// Posts empty message 0 before the list redraws.
		handler.sendEmptyMessage(0);
		notifyDataSetChanged();
	}

	private void setFavoriteState(Boolean checked, PhoneNumOrderInfo item) {
		item.setSelected(checked.booleanValue());
		handler.sendMessage(handler.obtainMessage(1, item));
		notifyDataSetChanged();
	}
}
