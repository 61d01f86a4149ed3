/*
 * Supplies an expandable list where each group is a BirthdayFriendInfo with a title and an items
 * list, and each child is one BrQryFriendItem from that list. Rows are inflated once and then
 * recycled, with a ViewHolder kept in the view tag, so later binds only refill text, tags,
 * listeners and visibility. Every button in a row reports to the one click listener given to the
 * constructor. The bound item is attached under the R.id.birthdayremind_holder_item tag key so
 * that listener can tell which friend was clicked. The current ViewState picks which row controls
 * show, and changing the mode or the data redraws the list.
 */
package com.ct.client.birthremind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.CardAndRegionConfig.BirthdayReminder;
import com.ct.client.communication.response.model.BirthdayFriendInfo;
import com.ct.client.communication.response.model.BrQryFriendItem;

import java.util.ArrayList;

public class BirthRemindAdapter extends BaseExpandableListAdapter {

	/**
	 * Live group list. setData stores the caller's list itself, and getData and getGroupList hand
	 * back that same reference.
	 */
	private ArrayList<BirthdayFriendInfo> data;
	/**
	 * Starts as NORMAL and is read on every child bind to choose the row controls.
	 */
	private BirthRemindActivity.ViewState mode;
	private View.OnClickListener clickListener;
	DeleteListener deleteListener;
	RemindListener remindListener;
	EditListener editListener;
	com.ct.client.widget.BirthRemindDialog remindDialog;
	BirthdayReminder remindTime;

	interface DeleteListener {
		void onDeleteRequested(String birthdayId);
	}

	interface RemindListener {
		void onRemindTypeChanged(BirthdayReminder remindType, String birthdayId);
	}

	interface EditListener {
		void onEditResult(LunarDate newDate, BrQryFriendItem item, String newName);
	}

	public BirthRemindAdapter(View.OnClickListener clickListener) {
		mode = BirthRemindActivity.ViewState.NORMAL;
		this.clickListener = clickListener;
		// An empty list lets getGroupCount return 0 before setData is called.
		this.data = new ArrayList<BirthdayFriendInfo>();
	}

	public void setData(ArrayList<BirthdayFriendInfo> data) {
		// A null list is ignored, so the adapter keeps showing its previous data.
		if (data != null) {
			this.data = data;
			notifyDataSetChanged();
		}
	}

	public ArrayList<BirthdayFriendInfo> getData() {
		return data;
	}

	public void setMode(BirthRemindActivity.ViewState mode) {
		this.mode = mode;
		// notifyDataSetChanged rebinds every visible child, so the new mode applies at once.
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so the new row's views are looked
		// up once and cached in its tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.adapter_birthdayremind_childitem, null);
			holder = new ViewHolder();
			holder.afterBirthdayLabel = (TextView) convertView
					.findViewById(R.id.birthdayremind_child_after_birthday_time);
			holder.birthdayView = (TextView) convertView
					.findViewById(R.id.birthdayremind_child_birthday_time);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.birthdayremind_child_name);
			holder.afterBirthdayNumberView = (TextView) convertView
					.findViewById(R.id.birthdayremind_child_after_birthday_timenumber);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.birthdayremind_child_delbtn);
			holder.moreButton = (Button) convertView
					.findViewById(R.id.birthdayremind_child_morebtn);
			holder.selectButton = (ImageButton) convertView
					.findViewById(R.id.birthdayremind_child_delseletionbtn);
			holder.afterBirthdayLayout = (LinearLayout) convertView
					.findViewById(R.id.birthdayremind_child_after_birthday_ll);
			holder.containerLayout = (RelativeLayout) convertView
					.findViewById(R.id.birthdayremind_child_container_rl);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindChildView(holder, groupPosition, childPosition);
		return convertView;
	}

	private void bindChildView(ViewHolder holder, int groupPosition,
			int childPosition) {
		BrQryFriendItem item = getChildItem(groupPosition, childPosition);
		holder.nameView.setText(item.mName);
		// A type of "0" marks a solar birthday and any other value is parsed as lunar; LunarDate
		// keeps lunar month and day as written.
		boolean isLunar = !item.mBirthdayType.equals("0");
		LunarDate date = new LunarDate(item.mBirthday, isLunar);
		holder.birthdayView.setText(date.toDisplayString());

		// Tags and listeners are set on every bind because a recycled row still carries the
		// previous item. selectButton gets the listener but no item tag.
		holder.moreButton.setTag(R.id.birthdayremind_holder_item, item);
		holder.afterBirthdayLayout.setTag(R.id.birthdayremind_holder_item, item);
		holder.deleteButton.setTag(R.id.birthdayremind_holder_item, item);
		holder.containerLayout.setTag(R.id.birthdayremind_holder_item, item);

		holder.moreButton.setOnClickListener(clickListener);
		holder.afterBirthdayLayout.setOnClickListener(clickListener);
		holder.deleteButton.setOnClickListener(clickListener);
		holder.selectButton.setOnClickListener(clickListener);
		holder.containerLayout.setOnClickListener(clickListener);

		// mDayCountDown is text. If it does not parse, dayCount stays 0 and the raw text is shown
		// with the day label. For example, "45" gives 45 / 30 = 1 with the month label, while "31"
		// is shown as 31 with the day label.
		int dayCount = 0;
		try {
			dayCount = Integer.valueOf(item.mDayCountDown);
		} catch (Exception e) {
		}
		// more than a month away: show the count in months
		if (dayCount <= 31) {
			holder.afterBirthdayNumberView.setText(item.mDayCountDown);
			holder.afterBirthdayLabel.setText("天后");
		} else {
			String monthCount = String.valueOf(dayCount / 30);
			holder.afterBirthdayNumberView.setText(monthCount);
			holder.afterBirthdayLabel.setText("月后");
		}

		// EDITOR uses INVISIBLE for the countdown so the row keeps its layout space, while NORMAL
		// and DELETE use GONE for the controls they hide.
		if (mode == BirthRemindActivity.ViewState.EDITOR) {
			holder.afterBirthdayLayout.setVisibility(View.INVISIBLE);
			holder.moreButton.setVisibility(View.VISIBLE);
			holder.selectButton.setVisibility(View.VISIBLE);
		} else if (mode == BirthRemindActivity.ViewState.NORMAL) {
			holder.afterBirthdayLayout.setVisibility(View.VISIBLE);
			holder.moreButton.setVisibility(View.GONE);
			holder.selectButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
		} else if (mode == BirthRemindActivity.ViewState.DELETE) {
			holder.moreButton.setVisibility(View.GONE);
			holder.selectButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One holder type serves both row kinds: group rows fill title and addButton, and child rows
	 * fill the remaining fields.
	 */
	static class ViewHolder {
		TextView title;
		Button addButton;

		TextView nameView;
		TextView birthdayView;
		TextView afterBirthdayLabel;
		TextView afterBirthdayNumberView;
		ImageButton selectButton;
		Button moreButton;
		Button deleteButton;
		LinearLayout afterBirthdayLayout;
		RelativeLayout containerLayout;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return data.get(groupPosition).items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupInfo(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.adapter_birthdayremind_groupitem, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.birthdayremind_group_title);
			holder.addButton = (Button) convertView
					.findViewById(R.id.birthdayremind_group_addbtn);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindGroupView(convertView, holder, groupPosition);
		return convertView;
	}

	private void bindGroupView(View view, ViewHolder holder, int position) {
		BirthdayFriendInfo info = getGroupInfo(position);
		holder.title.setText(info.title);
		holder.addButton.setOnClickListener(clickListener);
		// Only an empty group whose title equals this literal is hidden, and every other group
		// shows even with no children. The else branch restores visibility because the row may be
		// a recycled one that was hidden.
		if (info.title.equals("一个月后") && (info.items.size() == 0)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public ArrayList<BirthdayFriendInfo> getGroupList() {
		return this.data;
	}

	public boolean hasAnyItems() {
		// Returns false for an empty data list or when every group has no children.
		for (BirthdayFriendInfo info : data) {
			if (info.items.size() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes at most one matching child per group, so an id present in several groups is removed
	 * from each of them. notifyDataSetChanged runs even when nothing matched.
	 */
	public void removeItem(String id) {
		for (BirthdayFriendInfo info : data) {
			for (BrQryFriendItem item : info.items) {
				if (item.mBirthdayId.equals(id)) {
					info.items.remove(item);
					// Leaves the for-each right after remove, since going on over the changed
					// ArrayList would throw ConcurrentModificationException.
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	public BirthdayFriendInfo getGroupInfo(int groupPosition) {
		// Positions are not range-checked here or in getChildItem, so an index outside data or
		// items makes ArrayList throw IndexOutOfBoundsException.
		return data.get(groupPosition);
	}

	public BrQryFriendItem getChildItem(int groupPosition, int childPosition) {
		return data.get(groupPosition).items.get(childPosition);
	}

	public BirthRemindActivity.ViewState getMode() {
		return mode;
	}
}
