/*
 * Binds a list of CallTimeInfo entries to rows that show start and end times. Depending on the
 * adapter's mode, each row also shows a switch, a delete button or an edit-delete button. Each
 * getView call attaches fresh listeners that hold this adapter. The delete listener also captures
 * the row's item and position, and its callback later removes that position from items and calls
 * notifyDataSetChanged. A change made through setMode shows only when rows are bound again.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.selfservice.PageEventListener;
import com.ct.client.widget.SlipButton;

import java.util.List;

public class CallTimeListAdapter extends BaseAdapter {

	/**
	 * Chooses which control each row shows: the switch in SWITCH, the delete button in DELETE and
	 * the edit-delete button in EDITOR.
	 */
	enum ListMode {

		SWITCH, DELETE, EDITOR
	}

	/**
	 * Called after a successful server delete, once the item has left the list and before the list
	 * is refreshed.
	 */
	interface OnDeleteListener {
		void onDelete();
	}

	private LayoutInflater inflater;
	Context context;
	List<CallTimeInfo> items;
	/**
	 * Working slot reused by every getView call; it is reset at the start of each call, so it
	 * never carries a previous row's views.
	 */
	private ViewHolder holder;
	ListMode mode = ListMode.SWITCH;

	PageEventListener contentObserver = new SearchCallbackAdapter(this);

	public CallTimeListAdapter(Context context, List<CallTimeInfo> items) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		holder = null;
		// A recycled row already has its holder in the tag, so the views are looked up only once
		// per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();

			// Inflating with a null parent means the parent's layout params are not applied to the
			// row's root view.
			convertView = inflater.inflate(R.layout.item_listview_calltimelist,
					null);
			holder.switchButton = (SlipButton) convertView
					.findViewById(R.id.btn_switch);
			holder.startTime = (TextView) convertView.findViewById(R.id.tv_start);
			holder.startDayDesc = (TextView) convertView.findViewById(R.id.tv_start_daydesc);
			holder.endTime = (TextView) convertView.findViewById(R.id.tv_end);
			holder.endDayDesc = (TextView) convertView.findViewById(R.id.tv_end_daydesc);
			holder.fromText = (TextView) convertView.findViewById(R.id.tv_from);
			holder.toText = (TextView) convertView.findViewById(R.id.tv_to);
			holder.splitLine = (TextView) convertView.findViewById(R.id.tv_spitline2);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_del);
			holder.editorDeleteButton = (ImageButton) convertView
					.findViewById(R.id.btn_editor_del);
			holder.editorNextButton = (ImageButton) convertView
					.findViewById(R.id.btn_editor_next);
			holder.parentsLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_parents);

			holder.startTimeLayout = (LinearLayout) convertView
					.findViewById(R.id.rl_starttime);

			holder.endTimeLayout = (LinearLayout) convertView
					.findViewById(R.id.rl_endtime);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CallTimeInfo item = items.get(position);

		holder.startTime.setText(item.getStartText());
		holder.endTime.setText(item.getEndText());
		holder.startDayDesc.setText(item.getStartDayDesc());
		holder.endDayDesc.setText(item.getEndDayDesc());

		// 设置开关监听
		holder.switchButton.setOnSlipListener(new SwitchChangeListener(this));

		// 设置删除监听
		holder.deleteButton.setOnClickListener(new DeleteCallTimeListener(this, item, position));

		// 设置编辑删除监听
		holder.editorDeleteButton.setOnClickListener(new EditModeClickListener(this));

		// Every mode sets all four controls and the split line, so a recycled row never keeps the
		// visibility of its previous mode.
		if (mode == ListMode.SWITCH) {
			holder.switchButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.editorNextButton.setVisibility(View.GONE);
			holder.editorDeleteButton.setVisibility(View.GONE);
			holder.splitLine.setVisibility(View.VISIBLE);
		} else if (mode == ListMode.DELETE) {
			holder.switchButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.editorNextButton.setVisibility(View.GONE);
			holder.editorDeleteButton.setVisibility(View.GONE);
			holder.splitLine.setVisibility(View.VISIBLE);
		} else if (mode == ListMode.EDITOR) {
			holder.switchButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.editorNextButton.setVisibility(View.GONE);
			holder.editorDeleteButton.setVisibility(View.VISIBLE);
			holder.splitLine.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Does not refresh the list by itself; rows already on screen keep the old mode until they are
	 * bound again.
	 */
	public void setMode(ListMode mode) {
		this.mode = mode;
	}

	public ListMode getMode() {
		return this.mode;
	}

	class ViewHolder {
		SlipButton switchButton;
		TextView startTime, startDayDesc,
				endTime, endDayDesc, fromText, toText, splitLine;
		Button deleteButton;
		ImageButton editorDeleteButton;
		ImageButton editorNextButton;
		RelativeLayout parentsLayout;
		LinearLayout startTimeLayout;
		LinearLayout endTimeLayout;
	}

	/**
	 * Optional; if it is left null, deletions still update the list but nothing else is told.
	 */
	OnDeleteListener listener;

	public void setOnDeleteListener(OnDeleteListener listener) {
		this.listener = listener;
	}
}
