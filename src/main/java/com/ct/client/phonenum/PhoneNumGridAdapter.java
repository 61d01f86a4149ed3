/*
 * Lays the numbers out two per row, so row p shows entries 2p and 2p+1, and the right half is
 * hidden when the last row has only one entry. Each half gets a favorite checkbox listener and a
 * click listener on its layout. A half is highlighted when its activation time matches the static
 * PhoneNumActivity.selectedNumber. The handler receives message 0 from refreshList and message 1
 * from selectNumber. The editMode flag hides every favorite box.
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
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.widget.BaseDialog;

import java.util.List;

public class PhoneNumGridAdapter extends BaseAdapter {
	/**
	 * The context is package-private so OpenFavoriteCallback can start an activity from it.
	 */
	Context context;
	private Handler handler;
	private List<PhoneNumOrderInfo> numbers;
	private LayoutInflater inflater;
	boolean editMode;

	public void setEditMode(boolean mode) {
		editMode = mode;
	}

	public PhoneNumGridAdapter(Context c, List<PhoneNumOrderInfo> list,
			Handler handler) {
		super();
		context = c;
		inflater = LayoutInflater.from(context);
		this.numbers = list;
		this.handler = handler;
		this.editMode = false;
	}

	class DoubleRowHolder {
		SideHolder left = new SideHolder();
		SideHolder right = new SideHolder();
	}

	class SideHolder {
		LinearLayout layout;
		ImageView icon;
		TextView phoneText;
		TextView prepaidText;
		CheckBox favoriteBox;
	}

	@Override
	public int getCount() {
		// Rows round up, so 5 numbers give (5+1)/2 = 3 rows, 4 give 2, and an empty list gives 0.
		return (numbers.size() + 1) / 2;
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
		DoubleRowHolder holder = null;
		if (convertView == null) {
			holder = new DoubleRowHolder();
			convertView = inflater.inflate(R.layout.item_phone_num_double, null);
			
			holder.left.layout = (LinearLayout) convertView.findViewById(R.id.ll_left);
			holder.left.icon = (ImageView) convertView.findViewById(R.id.iv_left_icon);
			holder.left.phoneText = (TextView) convertView.findViewById(R.id.tv_left_phone_num);
			holder.left.prepaidText = (TextView) convertView.findViewById(R.id.tv_left_prepaid);
			holder.left.favoriteBox = (CheckBox) convertView.findViewById(R.id.cb_left_favorite);
			
			holder.right.layout = (LinearLayout) convertView.findViewById(R.id.ll_right);
			holder.right.icon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
			holder.right.phoneText = (TextView) convertView.findViewById(R.id.tv_right_phone_num);
			holder.right.prepaidText = (TextView) convertView.findViewById(R.id.tv_right_prepaid);
			holder.right.favoriteBox = (CheckBox) convertView.findViewById(R.id.cb_right_favorite);
			
			convertView.setTag(holder);
		} else {
			holder = (DoubleRowHolder) convertView.getTag();
		}

		// For example, row 2 covers indices 4 and 5.
		int leftIndex = position * 2;
		int rightIndex = leftIndex + 1;
		PhoneNumOrderInfo leftNumber = null;
		PhoneNumOrderInfo rightNumber = null;
		
		// For any position below getCount the left index is in range; with 5 numbers, row 2 has
		// left index 4, which is below 5.
		if (leftIndex < numbers.size()) {
			leftNumber = numbers.get(leftIndex);
		}
		
		if (rightIndex < numbers.size()) {
			rightNumber = numbers.get(rightIndex);
		}
		
		if (null != leftNumber) {// always not null
			holder.left.icon.setImageResource(getIconResId(leftNumber.getLevel()));
			holder.left.phoneText.setText(CommonUtils.StringUtils.formatPhoneNum(leftNumber.getActivationTime(), leftNumber.getCallMinutes(), leftNumber.getSmsCount()));
			holder.left.prepaidText.setText("预存：" + leftNumber.getRecharge() + "元");
			
			// GONE removes the box from the layout while editing.
			holder.left.favoriteBox.setVisibility(editMode ? View.GONE : View.VISIBLE);
			holder.left.favoriteBox.setChecked(leftNumber.isSelected());
			holder.left.favoriteBox.setOnClickListener(new NumberFavoriteClickListener(this, leftNumber));
			holder.left.layout.setOnClickListener(new NumberClickListener(this, leftNumber));
			// Highlights only the half whose activation time equals the current selection.
			holder.left.layout.setSelected(isSelected(leftNumber));
		}
		
		if (null != rightNumber) {
			// Visibility is reset here because a recycled row may have hidden its right half while
			// it showed an odd last row.
			holder.right.layout.setVisibility(View.VISIBLE);
			holder.right.icon.setImageResource(getIconResId(rightNumber.getLevel()));
			holder.right.phoneText.setText(CommonUtils.StringUtils.formatPhoneNum(rightNumber.getActivationTime(), rightNumber.getCallMinutes(), rightNumber.getSmsCount()));
			holder.right.prepaidText.setText("预存：" + rightNumber.getRecharge() + "元");
			
			holder.right.favoriteBox.setVisibility(editMode ? View.GONE : View.VISIBLE);
			holder.right.favoriteBox.setChecked(rightNumber.isSelected());
			holder.right.favoriteBox.setOnClickListener(new NumberFavoriteClickListener(this, rightNumber));
			holder.right.layout.setOnClickListener(new NumberClickListener(this, rightNumber));
			holder.right.layout.setSelected(isSelected(rightNumber));
		} else {// 右侧补空，每行永远显示2个条目
			// INVISIBLE, unlike GONE, keeps the right half's space in the layout.
			holder.right.layout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Categories not listed here fall back to the other icon. A null level throws when the switch
	 * runs, so callers must pass a value.
	 */
	public static int getIconResId(CardAndRegionConfig.NumberCategory level) {
		int resId = R.drawable.ic_phonenum_other;
		switch (level) {
		case TOP:
			resId = R.drawable.ic_phonenum_top;
			break;
		case BUSINESS:
			resId = R.drawable.ic_phonenum_business;
			break;
		case LOVE:
			resId = R.drawable.ic_phonenum_love;
			break;
		case FREE:
			resId = R.drawable.ic_phonenum_0yuan;
			break;
		case BD_NICE:
			resId = R.drawable.ic_phonenum_bd_nice;
			break;
		case BD_FREE:
			resId = R.drawable.ic_phonenum_bd_free;
			break;
		default:
			break;
		}
		return resId;
	}

	final void updateFavorite(boolean add, PhoneNumOrderInfo number) {
		if (add) {
			FavoritePhoneNumActivity.addFavorite(number);
		} else {
			FavoritePhoneNumActivity.removeFavorite(number);
		}
	}

	/**
	 * Selection is matched by activation time rather than by object identity, so a copy with the
	 * same value also counts. The stored selection's activation time must not be null, since
	 * equals is called on it.
	 */
	private boolean isSelected(PhoneNumOrderInfo number) {
		return PhoneNumActivity.selectedNumber != null && number != null
				&& PhoneNumActivity.selectedNumber.getActivationTime().equals(
						number.getActivationTime());
	}

	final void refreshList() {
		// Unlike the favorites adapter, this method needs a non-null handler; message 0 is sent
		// before the redraw.
		handler.sendEmptyMessage(0);
		notifyDataSetChanged();
	}

	final void selectNumber(PhoneNumOrderInfo select) {
		// Sends message 1, stores the choice in PhoneNumActivity's static field shared with other
		// screens, then redraws so isSelected moves the highlight.
		handler.sendEmptyMessage(1);
		PhoneNumActivity.selectedNumber = select;
		notifyDataSetChanged();

	}

	/**
	 * Shown when the favorites are full. The sure button opens the favorites screen through
	 * OpenFavoriteCallback; no callback is set for cancel.
	 */
	final void showFavoriteFullDialog() {
		BaseDialog dialog = new BaseDialog(context);
		dialog.setTitleText("温馨提示");
		dialog.setContentText("亲,临时收藏夹已经满了,不能再多了,嗝...");
		dialog.setSureText("去挑挑看");
		dialog.setSureCallback(new OpenFavoriteCallback(this));
		dialog.setCancelText("取消");
		dialog.setNoticeVisible(false);
		dialog.show();
	}
}
