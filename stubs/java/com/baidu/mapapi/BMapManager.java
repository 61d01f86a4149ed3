// Stand-in for the Baidu map SDK (first version): the map engine. It keeps its key, listener and
// started state; it loads no map data.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	final Context context;
	String key;
	MKGeneralListener listener;
	boolean started;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.listener = listener;
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
		listener = null;
	}
}
