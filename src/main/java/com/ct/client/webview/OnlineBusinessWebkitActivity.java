/*
 * Extends the common web activity to fill user and location placeholders into the URL before
 * loading it. loadPage substitutes the phone number and user id, then either requests a ticket or
 * goes to locateByCell, which loads at once when the URL lacks location placeholders. Location
 * comes first from the CDMA base station. If that is missing, invalid or throws, a location client
 * is started, and its listener stores the fix in lastLocation and signals locationHandler.
 */
package com.ct.client.webview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.SingleTask;

public class OnlineBusinessWebkitActivity extends CommWebkitActivity {
	private LocationClient locationClient;
	private LocationUpdateListener locationListener = new LocationUpdateListener();
	private String longitude;
	private String latitude;
	private Handler locationHandler = new OnlineBusinessHandler(this);

	public class LocationUpdateListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				Logger.d("Request", "location null");
				return;
			}

			Logger.d("Request", "longitude:" + location.getLongitude() + "latitude:" + location.getLatitude());
			// Static, so the last fix is shared by all instances and outlives this activity.
			lastLocation = location;
			locationHandler.obtainMessage().sendToTarget();
		}
	}

	public static BDLocation lastLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which has already called initArguments and loadPage.
		if (!checkLogin()) {
			finish();
		}
	}

	@Override
	protected void initArguments() {
		title = getIntent().getStringExtra("TITLE");
		url = getIntent().getStringExtra("URL");
		Logger.d("Request", "before:" + url);
		titleBarVisible = getIntent().getBooleanExtra("ISTITLEBARVISIBLE", true);
		shareEnabled = true;
	}

	@Override
	protected void loadPage() {
		Logger.d("Request", "loadUrl");
		if (MyApplication.communicationManager.phoneNumber != null) {
			url = url.replace("$phonenumber$", MyApplication.communicationManager.phoneNumber);
		}
		if (MyApplication.communicationManager.userId != null) {
			url = url.replace("$userid$", MyApplication.communicationManager.userId);
		}
		// A URL that still holds a ticket placeholder goes through the ticket request; otherwise
		// location placeholders are handled next.
		if (url.contains("$ticket$")) {
			requestTicket();
		} else {
			locateByCell();
		}
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			// Stops the location updates that startLocationClient began, if it ran.
			locationClient.stop();
		}
		super.onDestroy();
	}

	private void requestTicket() {
		SingleTask singleTask = new SingleTask(this);
		singleTask.setCallback(new OnlineBusinessTicketCallback(this));
		singleTask.execute();
	}

	private void startLocationClient() {
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		// Fixes arrive later on the registered listener, not from this call.
		locationClient.start();
	}

	/**
	 * Any exception while reading the location leaves the previous values in place, but the page
	 * still loads.
	 */
	final void applyLocation(BDLocation location) {
		try {
			longitude = String.valueOf(location.getLongitude());
			latitude = String.valueOf(location.getLatitude());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		loadUrlWithLocation();
	}

	// url包含经纬度的获取,通过sid获取经纬度
	final void locateByCell() {
		if (url.contains("$longitude$") && url.contains("$latitude$")) {
			try {
				TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
				// On a phone without a CDMA cell location the cast throws, which lands in the
				// catch and falls back to the location client.
				CdmaCellLocation currentLocation = (CdmaCellLocation) tm.getCellLocation();
				if (currentLocation == null) {
					Logger.d("Request", "SID获取失败—celllocation为空");
					startLocationClient();
				} else {
					// Raw base-station units are divided by 14400 and printed with 7 decimals, so
					// a raw 1684800 becomes "117.0000000".
					longitude = String.format("%.7f", (currentLocation.getBaseStationLongitude() / 14400.0));
					latitude = String.format("%.7f", (currentLocation.getBaseStationLatitude() / 14400.0));
					Logger.d("Request",
							"longitude:" + currentLocation.getBaseStationLongitude() + "  latitude:"
									+ currentLocation.getBaseStationLatitude());
					Logger.d("Request",
							"14400:longitude:"
									+ String.format("%.7f", (currentLocation.getBaseStationLongitude() / 14400.0))
									+ "  latitude:"
									+ String.format("%.7f", (currentLocation.getBaseStationLatitude() / 14400.0)));
					// Integer.MAX_VALUE is treated as no position: the values are cleared and the
					// location client is tried instead.
					if (currentLocation.getBaseStationLongitude() == Integer.MAX_VALUE
							|| currentLocation.getBaseStationLatitude() == Integer.MAX_VALUE) {
						Logger.d("Request", "SID获取失败");
						longitude = null;
						latitude = null;
						startLocationClient();
					} else {
						Logger.d("Request", "SID获取成功");
						loadUrlWithLocation();
					}
				}
			} catch (Exception e) {
				Logger.d("Request", "获取经纬度信息异常—非电信手机");
				startLocationClient();
				e.printStackTrace();
			}
		} else {
			Logger.d("Request", "after:" + url);
			webView.loadUrl(url);
		}
	}

	private void loadUrlWithLocation() {
		Logger.d("Request", "longitude:" + longitude + "  latitude:" + latitude);
		// An empty value leaves its placeholder in the URL as it is.
		if (!Toolkits.isEmptyString(longitude)) {
			url = url.replace("$longitude$", longitude);
		}
		if (!Toolkits.isEmptyString(latitude)) {
			url = url.replace("$latitude$", latitude);
		}
		Logger.d("Request", "after:" + url);
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode != KeyEvent.KEYCODE_BACK) || webView == null || !webView.canGoBack()) {
			return super.onKeyDown(keyCode, event);
		}
		webView.goBack();
		return true;
	}

}
