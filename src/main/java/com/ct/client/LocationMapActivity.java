/*
 * Centres a map on one point, marks it, and then asks for nearby WLAN spots. The point comes from
 * the "LAT" and "LNG" extras, or from the device location when either is missing. It is converted
 * to micro-degrees, animated to at zoom 15, and shown as a marker whose tap opens a dialog with
 * its title and snippet. Touch and long-press listeners are then attached and the WLAN query
 * starts. The activity registers with the application in onCreate and unregisters in onDestroy.
 */
package com.ct.client;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;

import com.ct.client.common.CommonUtils;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.QueryAroundWlanTask;
import com.ct.client.map.EnhancedMapView;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.OverlayItem;
import com.sydedex.mapapi.map.ItemizedOverlay;
import com.sydedex.mapapi.map.MapActivity;
import com.sydedex.mapapi.map.MapController;
import com.sydedex.mapapi.map.Overlay;

import java.util.ArrayList;
import java.util.List;

public class LocationMapActivity extends MapActivity {
	private String name;
	private GeoPoint geoPoint;
	private EnhancedMapView mapView;
	List<Overlay> overlays; 
	Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.registerActivity(this);
		setContentView(R.layout.activity_map);
		mapView = (EnhancedMapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);
		overlays=mapView.getOverlays();
		overlays.clear();
		// A non-numeric extra or a null location throws inside this block and is only logged. The
		// map is then left without a marker, but the listeners and the WLAN query below still run.
		try{
			String LNG = getIntent().getStringExtra("LNG");
			String LAT = getIntent().getStringExtra("LAT");
			// If either coordinate is missing, both are replaced from the current location, so a
			// lone LAT or LNG extra is ignored.
			if (LNG == null || LAT == null) {
				Location location = CommonUtils.getLocation((Context) LocationMapActivity.this);
				LNG=location.getLongitude()+"";
				LAT=location.getLatitude()+"";;
			}
			 name = getIntent().getStringExtra("NAME");
			final double latitude = Double.valueOf(LAT);
			final double longitude = Double.valueOf(LNG);
			// The map works in integer micro-degrees, and the cast truncates toward zero: a
			// latitude of 30.5 becomes 30500000 and a longitude of 114.25 becomes 114250000.
			geoPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
			if(geoPoint!=null){
				MapController cc = mapView.getController();
				cc.animateTo(geoPoint);
				cc.setZoom(15);
				// The marker's title is the "NAME" extra and its snippet is the fixed text "sss",
				// which the tap dialog shows as its message.
				overlays.add(createMarker( geoPoint, name, "sss"));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		mapView.addMapListener(new MapTouchListener(this));
		mapView.addMapListener(new MapLongPressListener(this));
		loadAroundWlan();

	}
	private MarkerOverlay createMarker(GeoPoint geoPoint, String title, String content) {
		Drawable drawable = this.getResources().getDrawable(R.drawable.da_marker_red);
		MarkerOverlay markerOverlay = new MarkerOverlay(drawable,this);
		OverlayItem item = new OverlayItem(geoPoint, title,content);
		markerOverlay.addItem(item);
		return markerOverlay;
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.mellerex.a.e.a.b();
		MyApplication.scheduleDelayedTask();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.mellerex.a.e.a.a(LocationMapActivity.class.getSimpleName());
		MyApplication.scheduleDelayedTask();
	}
	
	/**
	 * Unregistering before super.onDestroy pairs with the registerActivity call made at the start
	 * of onCreate.
	 */
	@Override
	protected void onDestroy() {
		MyApplication.unregisterActivity(this);
		super.onDestroy();
	};
		
	/**
	 * Holds its items in its own list, which backs createItem and size. populate() runs in the
	 * constructor on the empty list and again after each addItem, so the base overlay re-reads
	 * size() and createItem(i) whenever the list changes.
	 */
	class MarkerOverlay extends ItemizedOverlay<OverlayItem> {
		private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
		private Context context;

		public MarkerOverlay(Drawable defaultMarker) {
			// boundCenterBottom anchors the drawable so that its bottom centre sits on the geo
			// point.
			super(boundCenterBottom(defaultMarker));
			populate();
		}
		
		public MarkerOverlay(Drawable defaultMarker,Context context) {
			// onTap needs this context to build its dialog, so markers built with the one-argument
			// constructor have no context for it.
			this(defaultMarker);
			this.context = context;
 		}

		@Override
		protected OverlayItem createItem(int i) {
			return items.get(i);
		}

		@Override
		public int size() {
			return items.size();
		}

		@Override
		protected boolean onTap(int index) {
			OverlayItem item = items.get(index);
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(item.getTitle());
			dialog.setMessage(item.getSnippet());
			dialog.show();
			return true;
		}
		public void addItem(OverlayItem item) {
			items.add(item);
			populate();
		}
	};
	// 查询附近wlan
		private void loadAroundWlan() {
			// Runs the nearby-WLAN query with a progress indicator and a radius of 1000, with null
			// as the second constructor argument. Results are handled by WlanQueryCallback.
			QueryAroundWlanTask task = new QueryAroundWlanTask(LocationMapActivity.this, null);
			task.setProgressVisiable(true);
			task.setRadius(1000);
			task.setOnTaskFinished(new WlanQueryCallback(this));
			task.execute();

		}
	
}
