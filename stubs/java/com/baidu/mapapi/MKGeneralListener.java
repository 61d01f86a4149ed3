// Stand-in for the Baidu map SDK (first version): hears the map engine's network and key checks.
// The stand-in engine makes neither check, so it never calls this.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
