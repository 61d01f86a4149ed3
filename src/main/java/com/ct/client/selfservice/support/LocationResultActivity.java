/*
 * Shows where a phone number is registered, using the PhoneNum, Province and City extras, with the
 * number highlighted in red inside the heading.
 */
package com.ct.client.selfservice.support;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;

public class LocationResultActivity extends MyActivity {

	private TextView titleView;
	private TextView locationView;
	private String greeting;

	private String phoneNum;
	private String location;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		setContentView(R.layout.activity_support_location_result);
		
		titleView = (TextView) findViewById(R.id.tv_title);
		locationView = (TextView) findViewById(R.id.tv_location);
		
		phoneNum = getIntent().getStringExtra("PhoneNum");
		greeting = "尊敬的用户, " + phoneNum +"对应的归属地为:";
		SpannableStringBuilder style = new SpannableStringBuilder(greeting);   
		// The number starts at index 7, after five greeting characters, a comma and a space. An
		// 11-digit number is colored from index 7 to 18.
		style.setSpan(new ForegroundColorSpan(Color.RED), 7, 7+phoneNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
		
		titleView.setText(style);
		
		String province = getIntent().getStringExtra("Province");
		String city = getIntent().getStringExtra("City");
		// When province and city are equal, only the city is shown, followed by 市. Otherwise the
		// province with 省 comes before the city with 市.
		if (province.equals(city)) location = city + "市";
		else location  = province + "省  " + city + "市";
		
		locationView.setText(location);
	}
}
