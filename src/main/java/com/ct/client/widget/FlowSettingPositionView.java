/*
 * Compound RelativeLayout that inflates flow_setting_position and shows a number in its tv_no
 * text. The number comes from the description XML attribute at creation and can be replaced later
 * through setPosition.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;

public class FlowSettingPositionView extends RelativeLayout {

	private TextView noText;
	
	public FlowSettingPositionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.flow_setting_position, this);
		
		noText=(TextView) this.findViewById(R.id.tv_no);
		
		
		// If the attribute is absent, the text from the layout stays.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
        String no = a.getString(R.styleable.MyCustomWidget_description);
        // Recycled only after the read, since a recycled TypedArray must not be used again.
        a.recycle();
		
        if(no!=null){
        	this.noText.setText(no);
        } 
	}

	public void setPosition(int position) {
		// Written as plain decimal text; for example, 3 becomes "3".
		noText.setText(String.valueOf(position));
	}
}
