// Stand-in for the HG plugin loader: the registered screen that would host a plugin page (a
// HGBasePluginFragmentActivity). The customer-service plugin is not in the app, so there is no page to host: it
// closes at once.
package com.hg.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class HGProxyFragmentActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
