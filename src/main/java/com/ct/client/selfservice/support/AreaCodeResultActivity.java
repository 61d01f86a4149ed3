/*
 * Shows the result of an area code lookup. The intent's findCity flag decides whether the heading
 * reads as area code to city or as city to area code. The target is highlighted in red, and the
 * result extra is shown below the heading.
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

public class AreaCodeResultActivity extends MyActivity {

	private TextView titleView;
	private TextView locationView;
	private String message;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, because Android accepts window
        // features only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		setContentView(R.layout.activity_support_areacode_result);
		
		titleView = (TextView) findViewById(R.id.tv_title);
		locationView = (TextView) findViewById(R.id.tv_location);
		
		boolean findCity = getIntent().getBooleanExtra("findCity", true);
		String target = getIntent().getStringExtra("target");
		String result = getIntent().getStringExtra("result");
		if(findCity){
			message = "尊敬的用户, 区号"+target+"对应的城市为:";
		}else{
			message = "尊敬的用户, 城市"+target+"对应的区号为:";
		}
		SpannableStringBuilder style = new SpannableStringBuilder(message);   
		// The highlight starts at index 9, where the target begins in both headings: five greeting
		// characters, a comma, a space and a two-character label. A target of length 3 covers
		// indexes 9 to 12.
		style.setSpan(new ForegroundColorSpan(Color.RED), 9, 9+target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
		
		titleView.setText(style);
		locationView.setText(result);
	}
}
