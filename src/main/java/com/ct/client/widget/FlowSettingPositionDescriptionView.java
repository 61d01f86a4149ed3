/*
 * Displays one upper-limit setting row: a position indicator, a description built from the current
 * value, a percent label and an add/minus button. The value lives in the value field; setValue
 * pushes it to the position view and the description, while a button click steps it up or down
 * within 1 to 5, depending on addMode, and then notifies the registered OnValueChangeListener. A
 * click on the row body reports the current value and mode without changing them. Both
 * constructors inflate the layout before bindClicks, because the listeners attach to views found
 * during inflation.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;

/**
 * Description:上限值设置项，显示序号、说明和百分比
 */

public class FlowSettingPositionDescriptionView extends RelativeLayout {
	private FlowSettingPositionView positionView;
	private TextView descriptionView;
	private TextView percentView;
	private ImageView opButton;
	
	private LinearLayout mainBody;
	
	/**
	 * Current position, kept within 1..5 by the button handler; setValue itself does no range
	 * check.
	 */
	int value = 1;
	/**
	 * Chooses whether the button increments or decrements; setAddMode changes it together with the
	 * button icon.
	 */
	boolean addMode = true;
	OnValueChangeListener listener = null;
	
	public FlowSettingPositionDescriptionView(Context context) {
		super(context);
		inflateViews(context);
		bindClicks();
	}

	public FlowSettingPositionDescriptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateViews(context);
		
		TypedArray a = context.obtainStyledAttributes(
				attrs,
				R.styleable.MyCustomWidget);
		// Reads the styleable entry at index 8 as the initial value (default 1) and the entry at
		// index 6 as optional percent text; recycle comes only after both reads.
		value = a.getInteger(8, 1);
		String tv = a.getString(6);
		a.recycle();
		
		positionView.setPosition(value);
		descriptionView.setText("设置上限值" + toChineseNumber(value));
		if (tv != null) {
			percentView.setText(tv);
		}
		bindClicks();
	}

	private void inflateViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.flow_setting_position_detail, this);
		
		mainBody = (LinearLayout) this.findViewById(R.id.ll_main_body);
		positionView = (FlowSettingPositionView) this.findViewById(R.id.tv_flow_setting_num);
		descriptionView = (TextView) this.findViewById(R.id.tv_flow_setting_num_description);
		percentView = (TextView) this.findViewById(R.id.tv_flow_setting_percent);
		opButton = (ImageView) this.findViewById(R.id.iv_op_button);
	}

	private void bindClicks() {
		opButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with addMode true and value 5 nothing happens; with value 3 it becomes
				// 4, then onValueChanged(4) and onValueAndStateChanged(4, true) fire in that
				// order. Listeners see the new value because setValue runs first.
				if (addMode) {
					if (value < 5) {
						setValue(value + 1);
						if (listener != null) {
							listener.onValueChanged(value);
							listener.onValueAndStateChanged(value, addMode);
						}
					}
				} else if (value > 1) {
					setValue(value - 1);
					if (listener != null) {
						listener.onValueChanged(value);
						listener.onValueAndStateChanged(value, addMode);
					}
				}
			}
		});
		
		// Row clicks fire only the combined callback, with the value unchanged.
		mainBody.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onValueAndStateChanged(value, addMode);
				}
			}
		});
	}
	
	/**
	 * Maps 1..5 to Chinese numerals by index value-1, so 3 uses index 2; any other value gives an
	 * empty string, and the description then shows only its prefix.
	 */
	private String toChineseNumber(int value) {
		String[] CHINESE_NUMBER = {"一","二","三","四","五"};
		if (value >=1  && value <=5) {
			return CHINESE_NUMBER[value-1];
		}else {
			return "";
		}
	}
	/**
	 * Refreshes the display but does not notify the listener.
	 */
	public void setValue(int value) {
		this.value = value;
		positionView.setPosition(value);
		descriptionView.setText("设置上限值" + toChineseNumber(value));
	}
	
	/**
	 * Appends a percent sign, so 40 shows as "40%".
	 */
	public void setPercentText(int percent) {
		percentView.setText(percent+"%");
	}
	
	public void setAddMode(boolean addMode) {
		if (addMode) {
			opButton.setImageResource(R.drawable.add_selector);
		} else {
			opButton.setImageResource(R.drawable.minus_selector);
		}
		this.addMode = addMode;
	}
	
	public void setOnValueChangeListener(OnValueChangeListener listener) {
		this.listener = listener;
	}
	
	public interface OnValueChangeListener {
		void onValueChanged(int value);
		void onValueAndStateChanged(int value, boolean addMode);
	}
}
