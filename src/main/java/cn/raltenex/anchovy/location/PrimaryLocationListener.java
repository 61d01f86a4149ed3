/*
 * Receives a fix from the LocationHelper client, copies address and coordinates into TheApp1, and
 * forwards province, city and city code to LocationConfigUpdater. It then stops the helper, so one
 * fix ends the request.
 */
package cn.raltenex.anchovy.location;

import cn.raltenex.anchovy.apricot.TheApp1;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class PrimaryLocationListener implements BDLocationListener {
	final LocationHelper helper;

	public PrimaryLocationListener(LocationHelper locHelper) {
		helper = locHelper;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null result leaves the client running and the listener registered.
		if (location != null) {
			TheApp1.getInstance().setAddr(location.getProvince(), location.getCity(),
					location.getDistrict(), location.getStreet(), location.getAddrStr());
			// A missing radius is reported as -1.0, and missing speed and altitude as 0.0.
			TheApp1.getInstance().set3rdLocation(
					location.hasRadius() ? (double) location.getRadius() : -1.0D, location.getLatitude(),
					location.getLongitude(),
					location.hasSpeed() ? (double) location.getSpeed() : 0.0D,
					location.hasAltitude() ? location.getAltitude() : 0.0D, 4);
			LocationConfigUpdater.updateLocation(location.getProvince(),
					location.getCity(), location.getCityCode());
			helper.stopLocation();
		}
	}

	public void onReceivePoi(BDLocation poiLocation) {
	}
}
