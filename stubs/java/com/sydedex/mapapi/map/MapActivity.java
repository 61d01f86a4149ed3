// Stand-in for the sydedex map SDK: the activity that hosts a MapView; it needs nothing more.
package com.sydedex.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
