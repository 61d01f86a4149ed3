/*
 * Shows the home location of a queried phone number. It reads PhoneNum, Province and City from the
 * Intent and highlights the number in the heading. It then prints the region, merging the province
 * and city when they are equal.
 */
package com.ct.client.support;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

/**
 * 归属地查询结果页面
 */
public class LocationResultActivity extends MyActivity {
	private TextView titleView;
	private TextView locationView;
	private String message;
	private String regionText;//省份和城市的拼接
	private String phoneNum;//用户输入的手机号码
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//定义标题为不可用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request above has to come before this call, because Android rejects window
		// features once content is set.
		setContentView(R.layout.activity_support_location_result);
		titleView = (TextView) findViewById(R.id.tv_title);
		locationView = (TextView) findViewById(R.id.tv_location);
		
		//获取上一页面输入的手机号码
		phoneNum = getIntent().getStringExtra("PhoneNum");
		//设置界面第一行文字的显示
		message = "尊敬的用户, " + phoneNum + "对应的归属地为:";
		SpannableStringBuilder builder = new SpannableStringBuilder(message);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		// Offset 7 skips 尊敬的用户 (5 chars) plus the comma and space. For an 11-digit number the red
		// span runs from 7 to 18.
		builder.setSpan(span, 7, 7 + phoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(builder);
		
		//若省份和城市相同,则只显示城市,eg:北京市;否则显示省份和城市,eg:四川省  成都市
		if(getIntent().getStringExtra("Province").equals(getIntent().getStringExtra("City"))){
			regionText = getIntent().getStringExtra("City") + "市";
		}
		else {
			regionText = getIntent().getStringExtra("Province") + "省  " + getIntent().getStringExtra("City") + "市";
		}
		locationView.setText(regionText);
	}
}
