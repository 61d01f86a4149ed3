/*
 * Fills a greeting and today's date into two text views of a given layout. The greeting wraps the
 * customer name from MyApplication.commManager and colors the name red. When no name is set it
 * falls back to a fixed text. The date uses a year-month-day pattern.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserGreeting {
	private TextView tv_Name;
	private TextView tv_date;
	private String userName;

	public UserGreeting(Context context,View view) {
		userName = MyApplication.commManager.custName;
		tv_Name = (TextView)view.findViewById(R.id.tv_ct_name);
		tv_date = (TextView)view.findViewById(R.id.tv_quary_date);
		
		if(null != userName) {
			String online = "\u5c0a\u656c\u7684"+userName+"\u7528\u6237";
			SpannableStringBuilder builder = new SpannableStringBuilder(online);
			int defaultColor = 0xffff0000;
			ForegroundColorSpan nameSpan = new ForegroundColorSpan(defaultColor); // red
			// The span starts at index 3 because the fixed prefix is three characters long, so for
			// a four-character name it covers 3 to 7.
			builder.setSpan(nameSpan, 3, 3 + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			
			tv_Name.setText(builder);
		} else {
			tv_Name.setText("\u5c0a\u656c\u7684\u7528\u6237");
		}
		
		// The date is read once, at construction, and is not refreshed afterwards.
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
		tv_date.setText(format.format(now));
	}
}
