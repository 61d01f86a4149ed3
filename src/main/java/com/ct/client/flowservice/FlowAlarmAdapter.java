/*
 * Binds a list of TimeRange items to alarm rows, each with a switch, start and end times, and edit
 * controls; one shared mode decides which controls show. Row listeners are built fresh on every
 * bind and reach back into items, listener and context to change the data. Changes made through
 * those listeners end with notifyDataSetChanged and, when a ChangeListener is set, its onChanged,
 * which lets the owner persist the list.
 */
package com.ct.client.flowservice;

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

import com.ct.client.R;
import com.ct.client.selfservice.PageChangeListener;
import com.ct.client.widget.SlipButton;

import java.util.List;

/**
 * 闹钟列表适配器
 * 
 */
public class FlowAlarmAdapter extends BaseAdapter {
	/**
	 * SWITCH shows each row's on/off switch, DELETE shows a delete button per row, and EDITOR
	 * shows the editor buttons and hides the split line.
	 */
	enum Mode {
		SWITCH, DELETE, EDITOR
	}

	interface ChangeListener {
		void onChanged();
	}

	Context context;
	/**
	 * The adapter keeps the list it was given, so items the owner adds to that list appear after
	 * notifyDataSetChanged.
	 */
	List<TimeRange> items;
	/**
	 * May stay null; every shown caller checks it before calling onChanged.
	 */
	ChangeListener listener;
	PageChangeListener noopListener = new NoopListener(this);

	/**
	 * Starts in SWITCH. EditorDeleteClickListener writes this field directly rather than through
	 * setMode.
	 */
	Mode mode = Mode.SWITCH;
	/**
	 * Holds the holder of the most recently bound row and is reset at the start of each getView.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;

	public FlowAlarmAdapter(Context context, List<TimeRange> items) {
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
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when an earlier item is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		// A new row is inflated and its views are looked up once, then kept as the view's tag; a
		// recycled row reads them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_flowalarmlist,
					null);
			holder.switchButton = (SlipButton) convertView
					.findViewById(R.id.btn_switch);
			holder.startTimeText = (TextView) convertView
					.findViewById(R.id.tv_start);
			holder.startDayDescText = (TextView) convertView.findViewById(R.id.tv_start_daydesc);
			holder.endTimeText = (TextView) convertView.findViewById(R.id.tv_end);
			holder.endDayDescText  = (TextView) convertView.findViewById(R.id.tv_end_daydesc);
			holder.fromText = (TextView) convertView.findViewById(R.id.tv_from);
			holder.toText = (TextView) convertView.findViewById(R.id.tv_to);
			holder.splitLine = (TextView) convertView.findViewById(R.id.tv_spitline2);
			holder.delButton = (Button) convertView.findViewById(R.id.btn_del);
			holder.editorDelButton = (ImageButton) convertView
					.findViewById(R.id.btn_editor_del);
			holder.editorNextButton = (ImageButton) convertView
					.findViewById(R.id.btn_editor_next);
			holder.parentLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_parents);
			holder.startTimeLayout = (LinearLayout) convertView
					.findViewById(R.id.rl_starttime);
			holder.endTimeLayout = (LinearLayout) convertView
					.findViewById(R.id.rl_endtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every text, color and listener is set on each bind, because a recycled row still carries
		// the previous item's values.
		TimeRange item = items.get(position);
		holder.startTimeText.setText(item.getStartText());
		holder.endTimeText.setText(item.getEndText());
		holder.startDayDescText.setText(item.getStartDay());
		holder.endDayDescText.setText(item.getEndDay());
		applyColors(holder,item.isEnabled());
		
		holder.switchButton.setChecked(item.isEnabled());
		// Listeners capture the position at bind time. After a removal the list is redrawn, so
		// they are rebuilt with the new positions.
		holder.startTimeLayout.setOnClickListener(new StartTimeClickListener(
				this, item, position));
		holder.endTimeLayout.setOnClickListener(new EndTimeClickListener(this,
				item, position));
		holder.switchButton.setOnSlipListener(new SwitchChangeListener(this, position));
		holder.delButton.setOnClickListener(new DeleteItemClickListener(this, position));
		holder.editorDelButton.setOnClickListener(new EditorDeleteClickListener(this));
		// Each branch sets all five controls, so no visibility is left over from the mode a
		// recycled row was last drawn in.
		if (mode == Mode.SWITCH) {
			holder.switchButton.setVisibility(View.VISIBLE);
			holder.delButton.setVisibility(View.GONE);
			holder.editorNextButton.setVisibility(View.GONE);
			holder.editorDelButton.setVisibility(View.GONE);
			holder.splitLine.setVisibility(View.VISIBLE);
		} else if (mode == Mode.DELETE) {
			holder.switchButton.setVisibility(View.GONE);
			holder.delButton.setVisibility(View.VISIBLE);
			holder.editorNextButton.setVisibility(View.GONE);
			holder.editorDelButton.setVisibility(View.GONE);
			holder.splitLine.setVisibility(View.VISIBLE);
		} else if (mode == Mode.EDITOR) {
			holder.switchButton.setVisibility(View.GONE);
			holder.delButton.setVisibility(View.GONE);
			holder.editorNextButton.setVisibility(View.VISIBLE);
			holder.editorDelButton.setVisibility(View.VISIBLE);
			holder.splitLine.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Both branches color the same background and six texts, one set for disabled items and one
	 * for enabled ones, so a reused row never keeps the previous item's colors.
	 */
	private void applyColors(ViewHolder holder, boolean isEnabled) {
		if(!isEnabled){
			holder.parentLayout.setBackgroundColor(0xFFE7E7E7);
			holder.startTimeText.setTextColor(0xFFCACACA);
			holder.endTimeText.setTextColor(0xFFCACACA);
			holder.startDayDescText.setTextColor(0xFFCACACA);
			holder.endDayDescText.setTextColor(0xFFCACACA);
			holder.fromText.setTextColor(0xFFCACACA);
			holder.toText.setTextColor(0xFFCACACA);
		}else{
			holder.parentLayout.setBackgroundColor(0xFFefefef);
			holder.startTimeText.setTextColor(0xFF272727);
			holder.endTimeText.setTextColor(0xFF272727);
			holder.startDayDescText.setTextColor(0xFF272727);
			holder.endDayDescText.setTextColor(0xFF272727);
			holder.fromText.setTextColor(0xFF272727);
			holder.toText.setTextColor(0xFF272727);
		}
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Mode getMode() {
		return this.mode;
	}

	public void setListener(ChangeListener listener) {
		this.listener = listener;
	}
}
