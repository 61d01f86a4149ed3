/*
 * A selectable discount option made of a text button and a description line. The button's title
 * and integer tag come from XML attributes, and the description line can show a formatted
 * discount. Click listeners set on this widget go to the inner button, and setSelectedState
 * switches the button's selected flag and text colour together. In the layout editor nothing is
 * inflated and the child fields stay null.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;

public class WidgetDiscountsButton extends RelativeLayout{
	
	private float discount = 1;
	TextView radioButton;
	private TextView descriptionView;
	private RelativeLayout container;
	private Context context;
 
	public WidgetDiscountsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Edit mode skips inflation, so the methods below have no child views to use there.
		if(!this.isInEditMode()){
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) this.context
				.getSystemService(inflaterService);
		layoutInflater.inflate(R.layout.widget_discounts, this);

		radioButton = (TextView) findViewById(R.id.widget_dicounts_radio_btn);
		descriptionView = (TextView) findViewById(R.id.widget_dicounts_text);
		container = (RelativeLayout) findViewById(R.id.widget_dicounts);
		radioButton.setSelected(false);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.MyCustomWidget);
		// Both values come from the shared MyCustomWidget styleable.
		String MyCustomWidget_title = array.getString(R.styleable.MyCustomWidget_title);
		String MyCustomWidget_description = array.getString(R.styleable.MyCustomWidget_description);
		array.recycle();

		Logger.log("MyCustomWidget_title = "+MyCustomWidget_title );
		
		radioButton.setText(MyCustomWidget_title); 
		// The description attribute must hold a whole number, because Integer.parseInt throws when
		// the attribute is missing or not numeric.
		radioButton.setTag(Integer.parseInt(MyCustomWidget_description));
		}
	}

	/**
	 * Overrides View's setter so the listener attaches only to the inner button; taps elsewhere in
	 * the widget do not reach it.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		radioButton.setOnClickListener(onClickListener);
	}
	
	public OnClickListener clickListener = new DiscountsButtonRestoreListener(this);

	/**
	 * 设置已经选中样式
	 * @param status
	 */
	public void setSelectedState(boolean status){
		if(status){
			radioButton.setSelected(true);
			radioButton.setTextColor(getResources().getColor(R.color.golden_yellow));
		}else{
			radioButton.setSelected(false);
			radioButton.setTextColor(context.getResources().getColor(R.color.black));
		}
	}
	
	/**
	 * 隐藏描述区域
	 */
	public void hideDescription(){
		// INVISIBLE keeps the description's space in the layout, so the button does not shift.
		descriptionView.setVisibility(View.INVISIBLE);
	}
	
	public void showDescription(String content){
		descriptionView.setVisibility(View.VISIBLE);
		descriptionView.setText(content);
	}
	
	public float getDiscount (){
		return discount;
	}

	public void applyDiscount(float discount){
		this.discount = 0.985f;
		String discountStr = StringUtils.formatDiscount(String.valueOf(this.discount*10));
		// The formatted string's length picks the text size: under 4 characters uses 10dip and 4
		// or more uses 9dip; an empty result leaves the description as it was.
		if (!StringUtils.isEmpty(discountStr) && discountStr.length()<4) {
			descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
			showDescription(discountStr+"\n折");
		}else if (!StringUtils.isEmpty(discountStr) && discountStr.length() >= 4) {
			descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
			showDescription(discountStr+"\n折");
		}
	}
	
	public String getButtonText(){
		return radioButton.getText().toString();
	}
	
	public Object getButtonTag(){
		return radioButton.getTag();
	}
}
