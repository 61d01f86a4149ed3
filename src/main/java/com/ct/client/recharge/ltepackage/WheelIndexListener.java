/*
 * Receives the selected item's position in the data list, not a raw wheel index.
 */
package com.ct.client.recharge.ltepackage;

public interface WheelIndexListener {
	void onIndexChanged(int dataIndex);
}
