/*
 * Compound layout showing a title, a flow number and a unit. All three are filled from XML
 * attributes at construction, and the number and unit can be replaced through setters. In the
 * layout editor's preview, construction stops before inflation and leaves all three views null, so
 * every setter checks for null and also ignores null text.
 */
package com.ct.client.selfservice.flowservice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class FlowTableInfo extends LinearLayout {

	private TextView titleView;
	private TextView flowNumView;
	private TextView flowUnitView;

	public FlowTableInfo(Context context, AttributeSet attrs) {

		super(context, attrs);

		if (isInEditMode()) {
			return;
		}
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.flow_table_info, this);

		titleView = (TextView) findViewById(R.id.title);
		flowNumView = (TextView) findViewById(R.id.flow_num);
		flowUnitView = (TextView) findViewById(R.id.flow_unit);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyCustomWidget);
		// Indexes 0, 11 and 12 of MyCustomWidget supply the title, number and unit. The strings
		// are read before recycle releases the array.
		String titleString = a.getString(0);
		String numberString = a.getString(11);
		String unitString = a.getString(12);
		a.recycle();

		if (flowNumView != null && numberString != null) {
			flowNumView.setText(numberString);
		}

		if (titleView != null && titleString != null) {
			titleView.setText(titleString);
		}

		if (flowUnitView != null && unitString != null) {
			flowUnitView.setText(unitString);
		}
	}

	public void setFlowNum(String text){
		if(flowNumView != null && text != null){
			flowNumView.setText(text);
		}
	}

	public void setFlowUnit(String unit){
		if(flowUnitView != null && unit != null){
			flowUnitView.setText(unit);
		}
	}
}
