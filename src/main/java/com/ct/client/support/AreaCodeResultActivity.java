/*
 * Shows the result of an area-code lookup in either direction. It reads findCity, target and
 * result from the launching Intent and builds a sentence around target. It colours target red in
 * the first line and shows result on its own below.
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
 * 区号查询结果页面
 */
public class AreaCodeResultActivity extends MyActivity {
	private TextView titleView;
	private TextView locationView;
	private String message;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//定义标题为不可用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is set only after the no-title request, because Android needs window features
		// requested before any content is set.
		setContentView(R.layout.activity_support_areacode_result);
		titleView = (TextView) findViewById(R.id.tv_title);
		locationView = (TextView) findViewById(R.id.tv_location);
		
		// A missing findCity extra defaults to true, so the page then reads as an
		// area-code-to-city lookup.
		boolean findCity = getIntent().getBooleanExtra("findCity", true);
		String target = getIntent().getStringExtra("target");
		String result = getIntent().getStringExtra("result");
		if (findCity) {
			message = "尊敬的用户, 区号" + target + "对应的城市为:";
		}else {
			message = "尊敬的用户, 城市" + target + "对应的区号为:";
		}
		
		SpannableStringBuilder builder = new SpannableStringBuilder(message);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		// Index 9 is where target begins: the greeting 尊敬的用户 (5 chars), the comma and space (2)
		// and either two-char label make 9. A 4-char target such as 0755 is coloured from 9 to 13.
		// The target extra must be present, since its length is used here.
		builder.setSpan(span, 9, 9 + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(builder);
		locationView.setText(result);
	}
}
