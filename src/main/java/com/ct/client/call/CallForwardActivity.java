/*
 * Displays the activity_call_forward layout and keeps the activity itself in context; it loads no
 * data and registers no listeners.
 */
package com.ct.client.call;

import android.content.Context;
import android.os.Bundle;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

/**
 * <p>通话转移页面</p>
 */
public class CallForwardActivity extends MyActivity {
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_forward);
		context = this;
	}
}
