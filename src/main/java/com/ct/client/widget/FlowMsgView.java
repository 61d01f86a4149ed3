/*
 * Compound LinearLayout that inflates the flow_msg layout into itself and keeps references to its
 * title, total and per-day labels, numbers and units, the divider and the per-day container.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;

public class FlowMsgView extends LinearLayout {

	private TextView totalNumText;

	private TextView perdayNumText;

	private TextView totalText;

	private TextView perdayText;

	private TextView totalUnitText;

	private TextView perdayUnitText;

	private View dividerView;

	private View perdayLayout;

	private TextView titleText;

	public FlowMsgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	/**
	 * 初始化控件。
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the layout and returns this widget, so view.findViewById
		// and this.findViewById below search the same tree.
		View view = inflater.inflate(R.layout.flow_msg, this);

		this.titleText = (TextView) view.findViewById(R.id.flow_msg_title);
		this.totalUnitText = (TextView) view
				.findViewById(R.id.tv_flow_left_total_unit);
		this.perdayUnitText = (TextView) view
				.findViewById(R.id.tv_flow_left_perday_unit);
		this.totalText = (TextView) view.findViewById(R.id.tv_flow_left_total);
		this.perdayText = (TextView) view
				.findViewById(R.id.tv_flow_left_perday);
		this.totalNumText = (TextView) view
				.findViewById(R.id.tv_flow_left_total_num);
		this.perdayNumText = (TextView) view
				.findViewById(R.id.tv_flow_left_perday_num);
		this.dividerView = this.findViewById(R.id.iv_line_h);
		this.perdayLayout = this.findViewById(R.id.ll_perday);
	}

}
