/*
 * Compound LinearLayout that inflates flow_table_info and fills its title, number and unit texts
 * from the title, value and unit XML attributes; setFlowNum and setFlowUnit change the number and
 * unit later. In the layout editor nothing is inflated, so every text field stays null and each
 * write checks for that.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;

public class FlowTableInfo extends LinearLayout{

	private TextView titleText;
	
	private TextView flowNumText;
	
	private TextView flowUnitText;

	public FlowTableInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Returning here leaves titleText, flowNumText and flowUnitText null, which is why every
		// write below tests them.
		if (isInEditMode())
			return;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.flow_table_info, this);
		this.titleText = (TextView) this.findViewById(R.id.title);
		this.flowNumText = (TextView) this.findViewById(R.id.flow_num);
		this.flowUnitText = (TextView) this.findViewById(R.id.flow_unit);
		
		
		TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyCustomWidget);
		
        // A missing attribute returns null and leaves the layout default in place.
        String title = a.getString(R.styleable.MyCustomWidget_title);
        String flowNumValue = a.getString(R.styleable.MyCustomWidget_value);
        String flowUnitValue = a.getString(R.styleable.MyCustomWidget_unit);
        
        // Recycled after all three reads, since the array can't be read once recycled.
        a.recycle();
		
        if(flowNumText != null && flowNumValue != null){
        	this.flowNumText.setText(flowNumValue);
        } 
        
        if(titleText != null && title != null) {
        	this.titleText.setText(title);
        }
        
        if(flowUnitText != null && flowUnitValue != null) {
        	this.flowUnitText.setText(flowUnitValue);
        }
        
        
	}
	
	public void setFlowNum(String flowNum) {
		// A null argument is ignored and the previous text stays.
		if(flowNumText != null && flowNum != null){
        	this.flowNumText.setText(flowNum);
        }
	}
	
	public void setFlowUnit(String flowUnit) {
		if(flowUnitText != null && flowUnit != null){
        	this.flowUnitText.setText(flowUnit);
        }
	}

}
