/*
 * Map screen that shows either business halls or WLAN hotspots, chosen by the EXTERN intent extra.
 * onCreate sets the title, then initMap centers on LocationListActivity.lastLocation and draws the
 * user's position. addPositionOverlays marks each entry of LocationListActivity.resultList, and
 * loadNearbyData starts a query task around centerPoint. The helper listeners, handler and
 * callbacks receive this activity and work through its package-level members such as
 * updateLocation, containsPosition, distanceBetween and getSearchRange. Coordinates are held as
 * GeoPoints in integer microdegrees (degrees times 1E6).
 */
package com.ct.client.map;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ct.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyMapActivity;
import com.ct.client.communication.task.QueryHaoBaiHallTask;
import com.ct.client.communication.task.QueryHaoBaiWlanTask;
import com.ct.client.map.balloons.PositionOverlay;
import com.ct.client.map.balloons.PositionItem;
import com.ct.client.widget.TitleBar;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.map.MapController;
import com.sydedex.mapapi.map.Overlay;

import java.util.List;

public class AroundPositionActivity extends MyMapActivity {
    EnhancedMapView mapView;
    GeoPoint centerPoint;
    List<Overlay> overlays;
    private PositionOverlay stationOverlay;
    PositionOverlay currentOverlay;
    private com.sydedex.mapapi.b.a_2 locationManager;
    Location currentLocation;
    private boolean isExtern = true;
    /**
     * -1 means no entry was chosen; otherwise it is the index of the result to open on start.
     */
    private int selectedPosition = -1;
    Handler handler = new ResultHandler(this);
    LocationListener locationListener = new AroundLocationListener(this);
    public View.OnClickListener titleClickListener = new AroundTitleClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.registerActivity(this);
        setContentView(R.layout.activity_map);
        // Missing extra defaults to hall mode; false switches to WLAN mode.
        isExtern = getIntent().getBooleanExtra("EXTERN", true);
        selectedPosition = getIntent().getIntExtra("POSITION", -1);
        TitleBar tb = (TitleBar) findViewById(R.id.titlebar);
        tb.setTitle(isExtern ? "营业厅位置查询" : "WIFI热点查询");
        tb.setOnButtonClickListener(titleClickListener);
        // Order matters: initMap sets mapView, overlays and centerPoint, which the marker and
        // query steps below use.
        initMap();
        addPositionOverlays();
        loadNearbyData();

    }

    private void initMap() {
        mapView = (EnhancedMapView) findViewById(R.id.map_view);
        mapView.setVectorMap(false);
        mapView.setBuiltInZoomControls(true);
        overlays = mapView.getOverlays();
        // Clearing first means only overlays added by this activity are drawn.
        overlays.clear();
        currentLocation = LocationListActivity.lastLocation;
        if (currentLocation != null) {
            // Example: a latitude of 39.9 degrees becomes 39900000.
            int latitude = (int) (currentLocation.getLatitude() * 1E6);
            int longitude = (int) (currentLocation.getLongitude() * 1E6);
            centerPoint = new GeoPoint(latitude, longitude);
        }
        // centerPoint is set only from currentLocation above, so with no last location the map is
        // left uncentered and queries get a null center.
        if (centerPoint != null) {
            float acc = LocationListActivity.lastLocation.getAccuracy();
            MapController controller = mapView.getController();
            controller.animateTo(centerPoint);
            // Zoom 14 in hall mode, 15 in WLAN mode.
            controller.setZoom(zoomLevelForMode());
            showMyPosition(centerPoint, acc);
        }
        createCurrentOverlay();
        setMapListeners();
    }

    private void setMapListeners() {

        mapView.setOnTouchListener(new AroundMapTouchListener(this));
        mapView.setOnMoveListener(new MapMoveListener(this));

        mapView.setOnZoomListener(new AroundPositionMapListener(this));

    }

    final void loadNearbyData() {
        if (isExtern)
            queryHallData();
        else
            queryWlanData();
    }

    @Override
    protected void onDestroy() {
        // The overlay reference is dropped and the location listener released before the base
        // class tears down the activity.
        currentOverlay = null;
        releaseLocation();
        super.onDestroy();
    }

    private void queryHallData() {
        QueryHaoBaiHallTask task = new QueryHaoBaiHallTask(context, centerPoint);
        // Both query modes use the same range and row count, unlike the mode-dependent
        // getSearchRange values.
        task.setRange(10000);
        task.setRows(20);
        task.setCallback(new HallInfoCallback(this));
        task.execute();
    }

    private void queryWlanData() {
        QueryHaoBaiWlanTask task = new QueryHaoBaiWlanTask(context, centerPoint);
        task.setRange(10000);
        task.setRows(20);
        task.setCallback(new WlanInfoCallback(this));
        task.execute();
    }

    @SuppressWarnings("unchecked")
    private void addPositionOverlays() {
        // With no results, no marker overlay is added.
        if (LocationListActivity.resultList.size() == 0) {
            return;
        }

        Drawable marker = getResources().getDrawable(R.drawable.icon_mark_pt);// 得到需要标在地图上的资源
        PositionOverlay ballonOverlay = new PositionOverlay(marker, mapView);
        ballonOverlay.setCloseButtonEnabled(false);
        ballonOverlay.setDisclosureVisible(false);
        ballonOverlay.setAutoPanEnabled(true);
        ballonOverlay.setBottomPadding(40);
        for (LocationItem pr : LocationListActivity.resultList) {
            // Each entry is converted inside its own try, so a bad entry is skipped without losing
            // the rest.
            try {
                int latitude = (int) (pr.latitude * 1E6);
                int longitude = (int) (pr.longitude * 1E6);
                GeoPoint point = new GeoPoint(latitude, longitude);
                PositionItem item = new PositionItem(point, pr.name, pr.address,
                        pr.tel);
                Drawable markerDrawable = getMarkerDrawable(pr.index);
                item.setMarker(markerDrawable);

                ballonOverlay.addItem(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        overlays.add(ballonOverlay);
        mapView.postInvalidate();
        // The tap is simulated only for an index inside the items actually added.
        if (selectedPosition != -1 && selectedPosition >= 0 && selectedPosition < ballonOverlay.size())
            ballonOverlay.onTap(selectedPosition);
    }

    @SuppressWarnings("unchecked")
    private PositionOverlay createCurrentOverlay() {
        Drawable marker = getResources().getDrawable(R.drawable.da_marker_red);// 得到需要标在地图上的资源
        currentOverlay = new PositionOverlay(marker, mapView);
        currentOverlay.setCloseButtonEnabled(false);
        currentOverlay.setDisclosureVisible(false);
        currentOverlay.setAutoPanEnabled(true);
        currentOverlay.setBottomPadding(10);
        return currentOverlay;
    }

    /**
     * Matches by exact double equality against the result list, so only identical coordinates
     * count.
     */
    boolean containsPosition(double lat, double lon) {
        for (LocationItem pr : LocationListActivity.resultList) {
            if (pr.latitude == lat && pr.longitude == lon) {
                return true;
            }
        }
        return false;
    }

    private int zoomLevelForMode() {
        return isExtern ? 14 : 15;
    }

    /**
     * 1000 in hall mode, 500 in WLAN mode.
     */
    final int getSearchRange() {
        return isExtern ? 1000 : 500;
    }

    /**
     * Converts both points back to degrees by dividing by 1E6 and returns the Location.distanceTo
     * result in meters.
     */
    float distanceBetween(GeoPoint one, GeoPoint another) {
        Location l1 = new Location("from");
        l1.setLatitude((double) one.b() / 1E6);
        l1.setLongitude((double) one.a() / 1E6);
        Location l2 = new Location("to");
        l2.setLatitude((double) another.b() / 1E6);
        l2.setLongitude((double) another.a() / 1E6);
        return l1.distanceTo(l2);
    }

    /**
     * Indexes 0 to 9 get lettered markers A to J; for example, 2 gives icon_mark_c, while 10 or -1
     * falls back to the plain pin.
     */
    private Drawable getMarkerDrawable(int index) {
        int[] drawables = {R.drawable.icon_mark_a,
                R.drawable.icon_mark_b,
                R.drawable.icon_mark_c,
                R.drawable.icon_mark_d,
                R.drawable.icon_mark_e,
                R.drawable.icon_mark_f,
                R.drawable.icon_mark_g,
                R.drawable.icon_mark_h,
                R.drawable.icon_mark_i,
                R.drawable.icon_mark_j};
        int res = R.drawable.icon_mark_pt;
        if (index >= 0 && index < drawables.length) {
            res = drawables[index];
        }
        return getResources().getDrawable(res);
    }

    /**
     * Acts only while a manager is held; clearing both fields makes later calls do nothing.
     */
    public void releaseLocation() {
        if (locationManager != null) {
            locationManager.a(locationListener);
            locationManager.a();
            locationManager = null;
            locationListener = null;
        }
    }

    /**
     * Replaces centerPoint, so later queries use the new position, and redraws the position marker
     * without moving the map.
     */
    void updateLocation(Location loc) {
        float acc = loc.getAccuracy();
        int latitude = (int) (loc.getLatitude() * 1E6);
        int longitude = (int) (loc.getLongitude() * 1E6);
        centerPoint = new GeoPoint(latitude, longitude);
        if (centerPoint != null) {
            showMyPosition(centerPoint, acc);
        }
    }

    private void showMyPosition(GeoPoint point, float accuracy) {
        // The station overlay is created and added once; later calls reuse it.
        if (stationOverlay == null) {
            Drawable marker = getResources().getDrawable(R.drawable.marker_station);// 得到需要标在地图上的资源
            stationOverlay = new PositionOverlay(marker, mapView);
            stationOverlay.setCloseButtonEnabled(false);
            stationOverlay.setDisclosureVisible(false);
            stationOverlay.setAutoPanEnabled(true);
            stationOverlay.setBottomPadding(15);
            overlays.add(stationOverlay);
        }
        // The accuracy is cut to whole meters, so 35.7 is shown as 35.
        PositionItem item = new PositionItem(point, "我的位置(精确到" + (int) accuracy + "米)",
                null);
        // Clearing first keeps exactly one position marker on the overlay.
        stationOverlay.clearItems();
        stationOverlay.addItem(item);
    }

}
