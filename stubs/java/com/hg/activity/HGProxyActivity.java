// Stand-in for the HG plugin loader: the registered screen that would host a plugin page (a
// HGBasePluginActivity). The customer-service plugin is not in the app, so there is no page to host: it
// closes at once.
package com.hg.activity;

import android.os.Bundle;
import android.app.Activity;

public class HGProxyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
