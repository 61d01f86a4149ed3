/*
 * Forwards a fix's province, city and city code to LocationConfigUpdater for ActivationUploader.
 */
package cn.raltenex.anchovy.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class SecondaryLocationListener implements BDLocationListener {
	final ActivationUploader service;

	public SecondaryLocationListener(ActivationUploader uploader) {
		service = uploader;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			LocationConfigUpdater.updateLocation(location.getProvince(),
					location.getCity(), location.getCityCode());
		}

		// Runs for null results too, so the uploader's client stops after every callback.
		service.locationClient.stop();
	}

	public void onReceivePoi(BDLocation poiLocation) {
	}
}
