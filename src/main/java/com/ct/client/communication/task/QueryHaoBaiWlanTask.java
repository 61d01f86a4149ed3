/*
 * Queries the hotspots around a centre point in the background and turns each access point of the
 * reply into a HaoBaiWlanInfo with its distance from that centre. It then hands the list, or the
 * failed response, to the callback. Call setRange, setRows and setCallback before the task runs,
 * since doInBackground and onPostExecute read those fields only then.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.WifiByGeographyRequest;
import com.ct.client.communication.response.WifiByGeographyResponse;
import com.ct.client.communication.response.model.ApsItem;
import com.ct.client.communication.response.model.HaoBaiWlanInfo;
import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;

/**
 * 查询周边WLAN热点 (wifiByGeography): the hotspots within range metres of the centre, at most rows
 * of them. The callback gets an ArrayList of HaoBaiWlanInfo on success, the response on failure.
 */
public class QueryHaoBaiWlanTask extends HaobaiBaseTask {
	private final GeoPoint center;
	private int range;
	private int rows;
	private ResultCallback callback;
	/**
	 * Kept so onPostExecute can pass a failed reply on to the callback.
	 */
	private WifiByGeographyResponse response;
	/**
	 * Filled only by doInBackground and passed to onSuccess as it is.
	 */
	private final ArrayList<HaoBaiWlanInfo> hotspots = new ArrayList<HaoBaiWlanInfo>();

	public QueryHaoBaiWlanTask(Context context, GeoPoint center) {
		super(context);
		this.center = center;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		WifiByGeographyRequest request = new WifiByGeographyRequest();
		request.setLatitude(QueryHaoBaiHallTask.degrees(center == null ? null : center.b()));
		request.setLongitude(QueryHaoBaiHallTask.degrees(center == null ? null : center.a()));
		// If setRange or setRows is never called, the value is sent as "0".
		request.setRadius(String.valueOf(range));
		// Only the first page is requested, so rows caps how many hotspots can come back.
		request.setPageIndex("1");
		request.setPageSize(String.valueOf(rows));
		response = request.getResponse();
		// A successful reply with no aps list also counts as a failure.
		if (!response.isSuccess() || response.getAps() == null) {
			return false;
		}
		for (ApsItem ap : response.getAps()) {
			HaoBaiWlanInfo info = new HaoBaiWlanInfo();
			info.hp_name = ap.name;
			info.hp_address = ap.address;
			info.hp_area = ap.area;
			info.province_name = ap.province;
			// For example, latitude 30.5 and longitude 114.3 give "30.5,114.3". The distance is
			// measured from the centre to the point that getLatitude and getLongitude report.
			info.coord = ap.latitude + "," + ap.longitude;
			info.distance = QueryHaoBaiHallTask.distanceTo(center, info.getLatitude(), info.getLongitude());
			hotspots.add(info);
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// If no callback is set, the result is dropped.
		if (callback != null) {
			if (result) {
				callback.onSuccess(hotspots);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
