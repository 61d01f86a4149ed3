package com.ct.client.map;

import android.view.MotionEvent;

/**
 * 地图上的触摸监听器接口
 */
public interface MapTouchListener {
	/**
	 * 处理地图上的触摸事件
	 * 
	 * @param event 地图触摸事件
	 * @return 是否已处理该事件
	 */
	boolean onMapTouch(MotionEvent event) ;
	
}
