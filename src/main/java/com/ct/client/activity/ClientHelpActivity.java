/*
 * Shows the help page by hiding the title bar, inflating the help layout, registering it with
 * setPage and setting the top bar title; all other content comes from the layout.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 * @className：ClientHelpActivity
 */
public class ClientHelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clienthelp);
		setPage(R.layout.clienthelp, PageId.ClientHelpActivity);
		
		TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
		topLayout.setTitle(getResources().getString(R.string.clienthelpactivity_title));
		
	}
}
