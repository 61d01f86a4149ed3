// Stand-in for the HG plugin loader: the base of a plugin's pages. The customer-service plugin is not in the app, so
// no page of it is ever loaded.
package com.hg.activity;

import android.app.Activity;

public class HGBasePluginActivity extends Activity {
}
