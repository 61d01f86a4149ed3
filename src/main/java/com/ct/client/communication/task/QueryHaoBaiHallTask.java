/*
 * Finds halls around a map point. doInBackground builds a HallByGeographyRequest from the centre,
 * range and rows, then turns each returned HallsItem into a HaoBaiHallInfo with its distance from
 * the centre. onPostExecute then passes the result on to the callback. The response and halls
 * fields carry state from the background step to onPostExecute, and range, rows and callback must
 * be set before the task runs.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.location.Location;

import com.ct.client.communication.request.HallByGeographyRequest;
import com.ct.client.communication.response.HallByGeographyResponse;
import com.ct.client.communication.response.model.HallsItem;
import com.ct.client.communication.response.model.HaoBaiHallInfo;
import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;

/**
 * 查询周边营业厅 (hallByGeography): the halls within range metres of the centre, at most rows of
 * them. The callback gets an ArrayList of HaoBaiHallInfo on success, the response on failure.
 */
public class QueryHaoBaiHallTask extends HaobaiBaseTask {
	/**
	 * May be null: the request then sends empty coordinates and each hall's distance is null.
	 */
	private final GeoPoint center;
	/**
	 * Defaults to 0, which is sent as "0" if setRange is never called; rows behaves the same way.
	 */
	private int range;
	private int rows;
	private ResultCallback callback;
	/**
	 * Kept so onPostExecute can pass it to onFailure.
	 */
	private HallByGeographyResponse response;
	/**
	 * Final, so callbacks receive this same list object that doInBackground fills.
	 */
	private final ArrayList<HaoBaiHallInfo> halls = new ArrayList<HaoBaiHallInfo>();

	public QueryHaoBaiHallTask(Context context, GeoPoint center) {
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
		HallByGeographyRequest request = new HallByGeographyRequest();
		// With a null centre both coordinates go out as "" instead of throwing.
		request.setLatitude(degrees(center == null ? null : center.b()));
		request.setLongitude(degrees(center == null ? null : center.a()));
		request.setRadius(String.valueOf(range));
		// Only page 1 is requested, and later pages are never fetched.
		request.setPageIndex("1");
		request.setPageSize(String.valueOf(rows));
		response = request.getResponse();
		// A failed call and a null list both give false, so the response goes to onFailure, while
		// an empty list still counts as success with no halls.
		if (!response.isSuccess() || response.getHalls() == null) {
			return false;
		}
		for (HallsItem hall : response.getHalls()) {
			HaoBaiHallInfo info = new HaoBaiHallInfo();
			info.name = hall.name;
			info.addr = hall.address;
			info.tel = hall.phoneNumber;
			// Example: latitude 31.2 and longitude 121.4 give coord "31.2,121.4".
			info.coord = hall.latitude + "," + hall.longitude;
			// Null when there is no centre.
			info.distance = distanceTo(center, info.getLatitude(), info.getLongitude());
			halls.add(info);
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Without a callback the outcome is dropped.
		if (callback != null) {
			if (result) {
				callback.onSuccess(halls);
			} else {
				callback.onFailure(response);
			}
		}
	}

	/** Millionths of a degree as degrees text; no point gives "". */
	static String degrees(Integer e6) {
		// Example: 39915000 / 1E6 gives 39.915 and the text "39.915"; dividing by the double 1E6
		// keeps the fraction that integer division would drop.
		return e6 == null ? "" : String.valueOf(e6 / 1E6);
	}

	/** Metres from the centre to the point, or null without a centre. */
	static String distanceTo(GeoPoint center, double latitude, double longitude) {
		if (center == null) {
			return null;
		}
		// distanceBetween writes metres into results[0]; it stores bearings only in longer arrays,
		// so one element is enough.
		float[] results = new float[1];
		// Scales the centre the same way as degrees, so the request and the distance use the same
		// point.
		Location.distanceBetween(center.b() / 1E6, center.a() / 1E6, latitude, longitude, results);
		// Example: a distance of 1234.5 gives "1234.5", while values of 10 million or more come
		// out in exponent form such as "1.0E7".
		return String.valueOf(results[0]);
	}
}
