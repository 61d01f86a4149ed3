/*
 * Shows the device's position on a map and keeps it updated. onCreate wires a button, a radio
 * group and the map view, then starts a location client that reports about once a second to the
 * inner LocationReceiver. Each report goes into the map's my-location layer, and only the first
 * report also pans the map to that fix. The lifecycle methods forward pause, resume and destroy to
 * the map view. onDestroy also stops the client and sets mapView to null, which the receiver
 * checks so that late reports are dropped.
 */
package com.ct.client.kefu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ct.client.R;

public class LocationDemoActivity extends Activity{
		
	MapView mapView;
	BaiduMap baiduMap;
	
	public LocationReceiver locationListener = new LocationReceiver();
	LocationClient locationClient;	
	/**
	 * Cleared by the first accepted location, so the camera moves once and later fixes only move
	 * the marker.
	 */
	boolean firstLocate = true; // 首次定位
	
	//覆盖物类型
		BitmapDescriptor markerIcon;
		//定位相关
		MyLocationConfiguration.LocationMode locationMode;
		//UI相关
		RadioGroup.OnCheckedChangeListener checkedListener;
		Button button;
		
		@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_location);
		    button = (Button) findViewById(R.id.button1);
					// Initial mode is normal, and the button text set next matches it.
					locationMode = MyLocationConfiguration.LocationMode.NORMAL;
					button.setText("普通");
		   ButtonClickListener buttonlistener= new ButtonClickListener(this);
			button.setOnClickListener(buttonlistener);			
			RadioGroup group = (RadioGroup)this.findViewById(R.id.radioGroup);
			checkedListener  = new RadioCheckListener (this);
			group.setOnCheckedChangeListener(checkedListener);
			
			mapView = (MapView)findViewById(R.id.bmapView);
			baiduMap = mapView.getMap();
			// Turns on the my-location layer that LocationReceiver feeds through
			// setMyLocationData; onDestroy turns it off again.
			baiduMap.setMyLocationEnabled(true);
			
			locationClient = new LocationClient(this); //声明LocationClient类
			locationClient.registerLocationListener(locationListener); //注册监听函数
			LocationClientOption option = new LocationClientOption(); //配置参数
			option.setOpenGps(true); // 打开gps		
			// bd09ll asks for latitude and longitude in the coordinate system the map draws in, so
			// fixes are passed to the map unconverted.
			option.setCoorType("bd09ll"); // 设置坐标类型
			// Scan span is in milliseconds: 1000 makes the client report repeatedly, about once
			// per second, rather than a single fix.
			option.setScanSpan(1000);
			locationClient.setLocOption(option);
			locationClient.start();			
		}
		
		@Override
		protected void onPause() {
			mapView.onPause();
			super.onPause();
		}
		
		@Override
		protected void onResume() {
			mapView.onResume();
			super.onResume();
		}
		
		@Override
		protected void onDestroy() {
			// Updates are stopped before the map is destroyed, and mapView is then nulled, so a
			// report still arriving returns early in onReceiveLocation.
			locationClient.stop();
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
			mapView = null;
			super.onDestroy();
		}
			
		public class LocationReceiver implements BDLocationListener{		
			@Override
			public void onReceiveLocation(BDLocation location) {
	            // map view 销毁后不再处理新接收的位置
	            if (location == null || mapView == null)
	                return;
	             
	            // 构造定位数据
	            MyLocationData locData = new MyLocationData.Builder()
	                    .accuracy(location.getRadius())
	                    // 固定方向 100
	                    .direction(100).latitude(location.getLatitude())
	                    .longitude(location.getLongitude()).build();
	             
	            // 设置定位数据
	            baiduMap.setMyLocationData(locData);	             
	            // 第一次定位时，将地图位置移动到当前位置
	            if (firstLocate) {	                
	                // Cleared before animating, so the pan happens once per activity instance.
	                firstLocate = false;
	                MapStatusUpdate update = MapStatusUpdateFactory
	                        .newLatLng(new LatLng(location.getLatitude(), location
	                                .getLongitude()));	                
	                baiduMap.animateMapStatus(update);
	            }
			}
		}
}
