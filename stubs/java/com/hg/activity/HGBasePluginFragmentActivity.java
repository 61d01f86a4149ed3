// Stand-in for the HG plugin loader: the base of a plugin's fragment pages. The customer-service plugin is not in the app, so
// no page of it is ever loaded.
package com.hg.activity;

import android.support.v4.app.FragmentActivity;

public class HGBasePluginFragmentActivity extends FragmentActivity {
}
