/*
 * Renders freight states as a vertical timeline in list order. The first row is highlighted with a
 * green point and golden text; later rows use a gray point and black text, and a line image links
 * the points. The line piece depends on position so consecutive rows join into one line: bottom
 * half on the first row, full height in the middle, top half on the last. A single state shows no
 * line at all. Each branch sets the line visibility, point, colors and texts, so recycled rows
 * carry none of these over.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.communication.response.model.FreightStateItem;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
	
	/**
	 * Row view references cached in the row's tag.
	 */
	class LogisticsHolder{
		TextView dateView,addressView;
		ImageView lineView,pointView;
	}
		
	private LayoutInflater inflater;
	
	/**
	 * Needed to resolve the drawables and colors used in getView.
	 */
	private Context context;
	
	@Override
	public int getCount() {
		// Zero states means zero rows.
		return states.size();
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
		LogisticsHolder holder;
		if(convertView==null){
			holder = new LogisticsHolder();
			convertView = inflater.inflate(R.layout.item_listview_logistics,  null);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_datetime);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.lineView = (ImageView) convertView.findViewById(R.id.img_line);
			holder.pointView = (ImageView) convertView.findViewById(R.id.img_point);
			convertView.setTag(holder);
		}else{
			holder = (LogisticsHolder) convertView.getTag();
		}
		
		FreightStateItem state = states.get(position); 
		// Example: with three states, rows 0, 1 and 2 get the bottom, full and top line pieces.
		// With one state this branch hides the line, since there is nothing to connect.
		if(states.size()==1){
			holder.lineView.setVisibility(View.INVISIBLE);
			holder.pointView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_yuan_green));
			holder.dateView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
			holder.addressView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
			holder.dateView.setText(state.stateDate);
			holder.addressView.setText(state.freightStateName);
		}else{
			// Row 0 is the only highlighted row. It is checked before the last-row test, so with
			// two states row 0 still gets the green point and the bottom line.
			if(position==0){
				holder.lineView.setVisibility(View.VISIBLE);
				holder.pointView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_yuan_green));
				holder.lineView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_line_bottom));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
				holder.addressView.setTextColor(context.getResources().getColor(R.color.golden_yellow));
				holder.dateView.setText(state.stateDate);
				holder.addressView.setText(state.freightStateName);
			}else if(position==states.size()-1){
				holder.lineView.setVisibility(View.VISIBLE);
				holder.pointView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_yuan_gray));
				holder.lineView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_line_top));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.black));
				holder.addressView.setTextColor(context.getResources().getColor(R.color.black));
				holder.dateView.setText(state.stateDate);
				holder.addressView.setText(state.freightStateName);
			}else{
				holder.lineView.setVisibility(View.VISIBLE);
				holder.pointView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_yuan_gray));
				holder.lineView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logistics_line_all));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.black));
				holder.addressView.setTextColor(context.getResources().getColor(R.color.black));
				holder.dateView.setText(state.stateDate);
				holder.addressView.setText(state.freightStateName);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Backs every row; read by getCount and getView, and kept by reference from the constructor.
	 */
	private List<FreightStateItem> states;
	
	private boolean visible = true;

	public LogisticsAdapter(Context context, List<FreightStateItem> states) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.states = states;
	}
}
