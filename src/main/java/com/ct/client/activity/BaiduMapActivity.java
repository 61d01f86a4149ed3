/*
 * Shows a Baidu map centred on a point given in the intent, with a marker overlay at that point.
 * The map manager is created and initialised before the activity's own onCreate. It is started
 * there and again on each resume, stopped on pause, and destroyed on exit. If the coordinates do
 * not parse, a fixed default point is used.
 */
package com.ct.client.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.tracking.PageTracker;
import com.ct.client.view.TopLayout;

/**
 * 百度地图展示类
 */
public class BaiduMapActivity extends MapActivity {
    private MapView mapView = null;
    private BMapManager mapManager = null;
    private String apiKey = "YOUR_BAIDU_MAP_API_KEY";
    boolean enabled = true;
    private Double latitude = 39.90923;
    private Double longitude = 116.397428;

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mapManager = new BMapManager(this);
        // 如果使用地图sdk，请初始化地图Activity
        mapManager.init(apiKey, new MapGeneralListener(this));
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.baidumap_activity);
        try {
            // The extras are text with a degree sign, which is stripped before parsing. A
            // NumberFormatException from either value resets both to the default point.
            latitude = Double.valueOf(getIntent().getStringExtra("Lati").replaceAll("°", ""));
            longitude = Double.valueOf(getIntent().getStringExtra("Logi").replaceAll("°", ""));
        } catch (NumberFormatException e) {
            latitude = 39.90923;
            longitude = 116.397428;
            e.printStackTrace();
        }
        ((TopLayout) findViewById(R.id.top_layout)).setTitle(getResources().getString(R.string.baidumapactivity_title));
        PageTracker.track(this, PageId.BaiduMapActivity);
        mapManager.start();
        super.initMapActivity(mapManager);
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.setBuiltInZoomControls(true);
        mapView.setDrawOverlayWhenZooming(true);
        // GeoPoint takes whole microdegrees: 39.90923 × 1E6 gives 39909230, and the int cast cuts
        // off any finer fraction.
        GeoPoint p = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
        MapController mapController = mapView.getController();
        mapController.setCenter(p);
        mapController.setZoom(16);
        Drawable marker = getResources().getDrawable(R.drawable.iconmarka);
        // Bounds must be set before the overlay draws the drawable; here it keeps its natural size
        // with its top-left corner at the origin.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(),
                marker.getIntrinsicHeight());
        mapView.getOverlays().add(
                new MarkerOverlay(marker, latitude.doubleValue(), longitude.doubleValue()));
    }

    @Override
    protected void onDestroy() {
        if (mapManager != null) {
            // Set to null after destroy so a later check skips destroying it twice.
            mapManager.destroy();
            mapManager = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapManager.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapManager.start();
        super.onResume();
    }
}
