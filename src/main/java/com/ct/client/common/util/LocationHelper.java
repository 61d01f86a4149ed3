/*
 * Finds the device position for one LocationCallback by trying the CDMA cell tower first and
 * falling back to the Baidu LocationClient. requestCellLocation reads the base station coordinates
 * and calls onLocated at once if they are known; otherwise it starts the client. The client's
 * LocationReceiver stores the fix in the static lastLocation and posts to LocationHandler, which
 * calls updateCoordinates on the handler's thread to fill longitude and latitude and then call
 * onLocated. Callers set the callback before requesting and read the coordinates as strings
 * through the getters, which stay null until a fix arrives.
 */
package com.ct.client.common.util;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ct.client.common.Logger;

/**
 * 获取地理位置帮助类
 */
public class LocationHelper {
	/**
	 * 经度
	 */
	private String longitude;
	/**
	 * 纬度
	 */
	private String latitude;
	/**
	 * 上 下文
	 */
	private Context context;
	/**
	 * 百度地图 位置客户端
	 */
	private LocationClient locationClient;
	/**
	 * 位置接收器
	 */
	private LocationReceiver listener = new LocationReceiver();
	/**
	 * 位置Handler
	 */
	private Handler handler = new LocationHandler(this);
	/**
	 * 最近一次获取到的位置
	 */
	public static BDLocation lastLocation;
	/**
	 * 位置回调对象
	 */
	private LocationCallback callback;
	
	public LocationHelper(Context context) {
		this.context = context;
	}

	/**
	 * 使用基站定位的结果进行定位
	 */
	public void requestCellLocation() {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// On a phone that is not CDMA the cast throws ClassCastException, and the catch turns
			// that into the client fallback.
			CdmaCellLocation cl = (CdmaCellLocation) tm.getCellLocation();
			if (cl == null) {
				Logger.debug("Request", "SID获取失败—celllocation为空");
				startLocationClient();
			} else {
				// Example: a raw value of 1728000 / 14400 gives "120.0000000". These strings are
				// set before the MAX_VALUE check, and cleared there if the position is unknown.
				longitude = String.format("%.7f", cl.getBaseStationLongitude()
						/ 14400.0);// 基站经度单位不是百度地图使用的度数,而是度*14400
				latitude = String.format("%.7f", cl.getBaseStationLatitude()
						/ 14400.0);
				Logger.debug("Request", "longitude:"
						+ cl.getBaseStationLongitude() + "  latitude:"
						+ cl.getBaseStationLatitude());
				Logger.debug("Request",
						"14400:longitude:"
								+ String.format("%.7f", cl
										.getBaseStationLongitude() / 14400.0)
								+ "  latitude:"
								+ String.format("%.7f", cl
										.getBaseStationLatitude() / 14400.0));
				if (cl.getBaseStationLongitude() == Integer.MAX_VALUE
						|| cl.getBaseStationLatitude() == Integer.MAX_VALUE) {
					Logger.debug("Request", "SID获取失败");
					longitude = null;
					latitude = null;
					startLocationClient();
				} else {
					Logger.debug("Request", "SID获取成功");
					// On a valid cell fix the callback runs synchronously, before
					// requestCellLocation returns. With no callback set, the result is available
					// only through the getters.
					if (callback != null) {
						callback.onLocated();
					}
				}
			}
		} catch (Exception e) {
			// 获取经纬度信息异常
			Logger.debug("Request", "获取经纬度信息异常—非电信手机");
			startLocationClient();
			e.printStackTrace();
		}
	}

	/**
	 * 启动位置客户端
	 */
	private void startLocationClient() {
		// Every fallback stops the previous client before building a new one.
		stopLocationClient();
		// The application context is used, so the client holds no reference to an Activity.
		locationClient = new LocationClient(context.getApplicationContext());
		locationClient.registerLocationListener(listener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		locationClient.setLocOption(option);
		// The client works asynchronously, and results arrive later through
		// listener.onReceiveLocation.
		locationClient.start();
	}

	/**
	 * 更新坐标
	 * @param location
	 */
	void updateCoordinates(BDLocation location) {
		try {
			// location is the static lastLocation. If it is null, the exception is caught, the
			// coordinates keep their old values, and the callback is still called.
			longitude = String.valueOf(location.getLongitude());
			latitude = String.valueOf(location.getLatitude());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(callback != null){
			callback.onLocated();
		}
	}

	/**
	 * 获取经度
	 * @return
	 */
	public String getLongitude() {
		return longitude;
	}
	/**
	 * 获取纬度
	 * @return
	 */
	public String getLatitude() {
		return latitude;
	}
	
	/**
	 * @param callback the callback to set
	 */
	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}


	/**
	 * 停止位置客户端
	 */
	private void stopLocationClient() {
		// Does nothing before the first fallback start, while locationClient is still null.
		if (locationClient != null) {
			Logger.debug("Request", "销毁定位");
			locationClient.unRegisterLocationListener(listener);
			locationClient.stop();
		}
	}

	/**
	 * 位置接收器
	 */
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix stops the client without posting to the handler, so onLocated is not
			// called for this request.
			if (location == null) {
				Logger.debug("Request", "location null");
				stopLocationClient();
			} else {
				Logger.debug("Request",
						"longitude:" + location.getLongitude() + "latitude:"
								+ location.getLatitude());
				// The fix travels through the static field rather than the message, so
				// updateCoordinates reads the latest fix stored by any helper instance.
				lastLocation = location;
				handler.obtainMessage().sendToTarget();
				// The client is stopped after the first fix, so each fallback start yields one
				// result.
				stopLocationClient();
			}
		}
	}

	/**
	 * 位置回调接口
	 */
	public interface LocationCallback{
		void onLocated();
	}
}
