/*
 * Handles a Baidu location callback for LocationConfigHolder. It stores province and city in the
 * holder's static fields and broadcasts a package-prefixed success or fail action. It then
 * forwards the result to LocationConfigUpdater and calls finishLocation on the holder.
 */
package cn.raltenex.anchovy.location;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class ConfigLocationListener implements BDLocationListener {
	final LocationConfigHolder owner;

	ConfigLocationListener(LocationConfigHolder holder) {
		owner = holder;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null result only broadcasts the fail action and returns, skipping the config update
		// and finishLocation.
		if (location == null) {
			String action = owner.context.getPackageName()
					+ ".config.Location.fail";
			Intent lfIntent = new Intent(action);
			owner.context.sendBroadcast(lfIntent);
			return;
		}
		LocationConfigHolder.province = location.getProvince();
		LocationConfigHolder.city = location.getCity();
		System.out.println("updateConfig 省:" + LocationConfigHolder.province);
		System.out.println("updateConfig 市:" + LocationConfigHolder.city);
		// A null or empty province or city counts as failure, yet the update and finishLocation
		// below still run with those values.
		if (LocationConfigHolder.province == null
				|| LocationConfigHolder.city == null
				|| LocationConfigHolder.province.equals("")
				|| LocationConfigHolder.city.equals("")) {
			String action = owner.context.getPackageName()
					+ ".config.Location.fail";
			Intent lfIntent = new Intent(action);
			owner.context.sendBroadcast(lfIntent);
		} else {
			String action = owner.context.getPackageName()
					+ ".config.Location.succeess";
			Intent lsIntent = new Intent(action);
			lsIntent.putExtra("Province", LocationConfigHolder.province);
			lsIntent.putExtra("City", LocationConfigHolder.city);
			owner.context.sendBroadcast(lsIntent);
		}
		LocationConfigUpdater.updateLocation(LocationConfigHolder.province,
				LocationConfigHolder.city, location.getCityCode());
		owner.finishLocation();
	}

	public void onReceivePoi(BDLocation poiLocation) {
	}
}
