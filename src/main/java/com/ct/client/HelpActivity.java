/*
 * Shows the static help screen from activity_help and has no other behaviour.
 */
package com.ct.client;

import android.os.Bundle;

import com.ct.client.common.MyActivity;

// 使用帮助
public class HelpActivity extends MyActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
