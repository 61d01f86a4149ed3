/*
 * Shows a map of service points passed in by the launching intent, drawing one lettered marker per
 * point and opening a detail popup on the chosen one. onCreate binds views, reads the extras,
 * fills the map and then registers listeners; initMap depends on the map and list fetched in
 * readIntentExtras, so that order matters. A location client streams the device position into the
 * map's location layer, and a one-shot flag recentres the camera on the next fix. Each finished
 * pan or zoom starts a search around the new map centre, choosing the hall query or the WLAN query
 * from the EXTERN extra. Points reported from elsewhere go into a de-duplicated recent list capped
 * at 50 and drawn as red markers.
 */
package com.ct.client.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.QueryHaoBaiHallTask;
import com.ct.client.communication.task.QueryHaoBaiWlanTask;
import com.ct.client.widget.TitleBar;
import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：附近营业网点地图
 */
public class NewAroundPositionActivity extends FragmentActivity implements View.OnClickListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    //定义变量
    private TitleBar titleBar;
    private MapView mapView;
    private Button enlargeButton;
    private Button narrowButton;
    private Button locationButton;
    boolean enabled = true;

    private View infoWindowView;
    private TextView nameView;
    private TextView addressView;
    private TextView telView;
    /**
     * Index into locationList of the point whose popup opens at start, from the POSITION extra
     * (default 0); it must be a valid index or initMap throws.
     */
    private int selectedIndex;
    /**
     * From the EXTERN extra; true picks the hall title and hall search, false the WIFI title and
     * WLAN search.
     */
    private boolean isExternal;
    /**
     * Search radius passed to both query tasks, from the RANGE extra with a default of 500.
     */
    private int range;
    private String province;

    /**
     * Points from the intent that get lettered markers; it must be non-null and non-empty before
     * initMap runs.
     */
    private List<LocationItem> locationList;
    /**
     * Points added via addToRecent that are not already in locationList; oldest first, trimmed to
     * 50 by refreshRecentMarkers.
     */
    private List<LocationItem> recentList;
    Context context = this;
    // 弹出窗口垂直偏移量
    private static int infoWindowYOffset = -85;
    // 弹出窗口存放点击的图标信息
    private LocationItem selectedLocation;

    //定义百度地图
    public MyLocationListener locationListener = new MyLocationListener();
    BaiduMap baiduMap;
    LocationClient locationClient;
    /**
     * One-shot request set by locationOnClick and cleared by the next location fix, which then
     * recentres the map.
     */
    boolean locateRequested = false;
    InfoWindow infoWindow;
    /**
     * Set only after super.onDestroy has run, so code outside this class can tell the map and
     * views are no longer usable.
     */
    boolean destroyed = false;

    // 供其他类把位置加入最近列表
    static void recordRecent(NewAroundPositionActivity activity, LocationItem location) {
        // Gives other classes a path into the private de-duplicating add; markers appear only
        // after refreshRecentMarkers is called.
        activity.addToRecent(location);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_map);
        this.initViews();
        this.readIntentExtras();
        this.initMap();
        this.setListeners();
    }

    /**
     * 函数描述:创建findViewById
     */
    private void initViews(){
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        mapView = (MapView) findViewById(R.id.bmapView);
        locationButton = (Button) findViewById(R.id.btnLocation);
        enlargeButton = (Button) findViewById(R.id.btnEnlarge);
        narrowButton = (Button) findViewById(R.id.btnNarrow);
        infoWindowView = getLayoutInflater().inflate(R.layout.linear_mark, null);
        nameView = (TextView) infoWindowView.findViewById(R.id.tv_name);
        nameView.setTextSize(16);
        addressView = (TextView) infoWindowView.findViewById(R.id.tv_addr);
        telView = (TextView) infoWindowView.findViewById(R.id.tv_tel);

    }

    /**
     * 函数描述:读取Intent传递来的数据
     */
    private void readIntentExtras(){
        isExternal = getIntent().getBooleanExtra("EXTERN", false);
        province = getIntent().getStringExtra("PROVINCE");
        selectedIndex = getIntent().getIntExtra("POSITION", 0);
        range = getIntent().getIntExtra("RANGE", 500);
        locationList = (List<LocationItem>) getIntent().getSerializableExtra("LOCATIONLIST");
        recentList = new ArrayList<LocationItem>();
        // The map handle is taken here rather than in initViews, so readIntentExtras must run
        // before initMap and setListeners, both of which use it.
        baiduMap = mapView.getMap();
    }

    /**
     * 函数描述:处理百度地图类的方法
     */
    private void initMap(){
        titleBar.setTitle(isExternal ? "营业厅位置" : "WIFI热点");
        // Sets zoom 15 first so the camera moves made by showInfoWindow below keep this zoom
        // level.
        MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(zoomTo);

        // 开启定位图层
        startLocation();

        // 其他设置
        addMarkers();
        // Fills the popup's text views before showInfoWindow snapshots them to a bitmap; reversing
        // the two calls would show stale or empty text.
        showDetails(locationList.get(selectedIndex));
        showInfoWindow(new LatLng(locationList.get(selectedIndex).latitude, locationList.get(selectedIndex).longitude));
    }

    /**
     * 函数描述:设置对应的监听事件
     */
    private void setListeners(){
        // 设置监听
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        enlargeButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        narrowButton.setOnClickListener(this);

    }

    // ---------------------------------位置处理，定位、定位按钮-------------------------------

    private void startLocation() {
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        // Fixes arrive in bd09ll coordinates, the same system the markers use, roughly once every
        // 1000 ms while the client runs.
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Called on every periodic fix; the heading is fixed at 100 rather than taken from the
            // location.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            // 点击定位按钮后，把地图移到当前位置
            if (locateRequested) {
                // Clearing the flag before moving keeps later fixes from pulling the camera back
                // after the user pans away.
                locateRequested = false;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location
                        .getLongitude()));
                baiduMap.animateMapStatus(u);
            }
        }
    }

    public void locationOnClick(View v) {
        if (locationClient != null) {
            locateRequested = true;
            // Sets the flag first so the fix that start() brings on is the one that recentres the
            // map.
            locationClient.start();
        } else {
            Toast.makeText(context, "定位初始化，请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true if any item's latitude equals the given one exactly, and calls showDetails on
     * each match, so with several matches the last one fills the popup; a zero latitude, null or
     * empty list gives false without touching the popup.
     */
    private boolean selectByLatitude(List<LocationItem> locations, double latitude) {
        boolean flag = false;
        if (locations == null || locations.size() == 0 || latitude == 0) {
            return flag;
        }
        for (int i = 0; i < locations.size(); i++) {
            if (latitude == locations.get(i).latitude) {
                flag = true;
                showDetails(locations.get(i));
            }
        }
        return flag;
    }

    private void showDetails(LocationItem info) {
        selectedLocation = info;
        // Prefixing with an empty string turns a null name into the text "null" instead of failing
        // in setText.
        nameView.setText("" + info.name);
        addressView.setText(("地址：" + info.address));
        // A phone line shows only when tel is non-empty; otherwise it is GONE so the snapshot
        // leaves no blank row.
        if (!StringUtils.isEmpty(info.tel)) {
            telView.setText("电话：" + info.tel);
            telView.setVisibility(View.VISIBLE);
        } else {
            telView.setVisibility(View.GONE);
        }
    }

    private void showInfoWindow(LatLng latLng) {
        // The popup is a bitmap of infoWindowView, so it must be rebuilt after every showDetails
        // call for new text to appear.
        Bitmap bitmap = viewToBitmap(infoWindowView);
        infoWindow = new InfoWindow(BitmapDescriptorFactory.fromBitmap(bitmap), latLng, infoWindowYOffset,
                new InfoWindowClickHandler(this));
        baiduMap.showInfoWindow(infoWindow);
        // Centring on the point ends in a map status change, which onMapStatusChangeFinish answers
        // with a search around that point.
        moveCameraTo(latLng);
    }

    private void moveCameraTo(LatLng latLng) {
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).build();
        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(mapUpdate);
    }

    public void addMarkers() {
        // Each marker's icon is a freshly inflated layout holding the item's letter, turned into a
        // bitmap; zIndex 9 is set here and not on recent markers.
        for (LocationItem info : locationList) {
            LatLng point = new LatLng(info.latitude, info.longitude);

            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.linear_mark_info, null);
            TextView text = (TextView) layout.findViewById(R.id.tv_letter);
            text.setText(info.getLetter());

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap((viewToBitmap(layout)));
            MarkerOptions option = new MarkerOptions().position(point).icon(descriptor).zIndex(9).draggable(true);
            baiduMap.addOverlay(option);
        }
    }

    private Bitmap viewToBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED lets a view that was never attached to a window take its
        // natural size, and layout then gives it bounds so the drawing cache has something to
        // draw.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        v.buildDrawingCache();
        // Copies the cache into a new bitmap so the returned image is separate from the view's own
        // cache.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        return bitmap;
    }

    // --------------------------------------------网点搜索---------------------------------
    private void searchNearby(int range, double latitude, double longitude) {
        // 以地图中心为原点搜索网点
        QueryHaoBaiWlanTask task = new QueryHaoBaiWlanTask(context, new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)));
        task.setRange(range);
        // Asks for at most 10 results; results go to NearbySearchCallback, which holds this
        // activity.
        task.setRows(10);
        task.setCallback(new NearbySearchCallback(this));
        task.execute(new String[]{});
    }

    private void searchByProvince(int range, String province, double latitude, double longitude) {
        // 以地图中心为原点搜索网点
        // hallByGeography has no province field, so the search is by the map centre alone.
        QueryHaoBaiHallTask task = new QueryHaoBaiHallTask(context, new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)));
        task.setRange(range);
        task.setRows(10);
        task.setCallback(new ProvinceSearchCallback(this));
        task.execute(new String[]{});
    }

    // 添入最近50个形成列表
    private void addToRecent(LocationItem location) {
        // Duplicates are found by exact equality of both coordinates against the intent list and
        // then the recent list; a point already in either is dropped.
        boolean exists = false;
        for (LocationItem item : this.locationList) {
            if (location.latitude == item.latitude && location.longitude == item.longitude) {
                exists = true;
                break;
            }
        }
        for (LocationItem item : this.recentList) {
            if (location.latitude == item.latitude && location.longitude == item.longitude) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            this.recentList.add(location);
            Logger.log("Today", "增加一个");
        }
    }

    // 更新最新的50个marker（不包含附近查找到的）
    final void refreshRecentMarkers() {
        Logger.log("Today", "增加后大小：" + recentList.size());
        // Removes from the front, the oldest entries, until 50 remain; with 53 entries three are
        // removed, and if a removed item is the one in the popup, the popup is hidden.
        if (recentList.size() > 50) {
            while (recentList.size() > 50) {
                if (recentList.get(0) == selectedLocation) {
                    baiduMap.hideInfoWindow();
                }
                recentList.remove(0);
                Logger.log("Today", "移除一个");
            }
        }

        Logger.log("Today", "移除后大小：" + recentList.size());
        // Adds a red marker overlay for every remaining recent item on each call, without removing
        // markers drawn by earlier calls.
        for (int j = 0; j < recentList.size(); j++) {
            LatLng point = new LatLng(recentList.get(j).latitude, recentList.get(j).longitude);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.da_marker_red);
            MarkerOptions option = new MarkerOptions().position(point).icon(descriptor).draggable(true);
            baiduMap.addOverlay(option);
        }
    }

    // -------------------------------------其他类事件处理-------------------------------------

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // Unregisters and stops the client before the map view is destroyed, so no further fix
            // reaches the listener.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
        destroyed = true;
        Logger.log("Destroy", "Destroy执行");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The intent list is checked before the recent list, so a latitude present in both selects
        // the intent item; returning true marks the click as handled.
        if (selectByLatitude(locationList, marker.getPosition().latitude)) {
            showInfoWindow(marker.getPosition());
        } else if (selectByLatitude(recentList, marker.getPosition().latitude)) {
            showInfoWindow(marker.getPosition());
        } else {
            Logger.log("liucy", "不在列表");
        }
        return true;
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Runs after every finished camera move, including the moves made by showInfoWindow and
        // the location button, each time searching around the new centre.
        if (isExternal) {
            searchByProvince(range, province, status.target.latitude, status.target.longitude);
        } else {
            searchNearby(range, status.target.latitude, status.target.longitude);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }

    public InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindowClickHandler(this);
}
