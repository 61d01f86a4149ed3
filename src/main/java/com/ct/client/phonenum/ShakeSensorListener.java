/*
 * Detects shakes by comparing each accelerometer reading with the previous one stored in the
 * activity's accelerometerValues. When any axis jumps by more than 12, it sends message 10 to the
 * activity's handler.
 */
package com.ct.client.phonenum;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

class ShakeSensorListener implements SensorEventListener {
	final ShakeOutLuckyNumber activity;

	ShakeSensorListener(ShakeOutLuckyNumber activity) {
		this.activity = activity;
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float xx = event.values[0];
			float yy = event.values[1];
			float zz = event.values[2];
			if (Math.abs(xx - activity.accelerometerValues[0]) > 12 || Math.abs(yy - activity.accelerometerValues[1]) > 12 || Math.abs(zz - activity.accelerometerValues[2]) > 12) {
				Message msg = new Message();
				msg.what = 10;
				activity.handler.sendMessage(msg);
			}
			// The values are stored after the check, so the next event is compared with this one.
			// For example, z going from 9.8 to -3.0 differs by 12.8 and triggers a message.
			activity.accelerometerValues[0] = xx;
			activity.accelerometerValues[1] = yy;
			activity.accelerometerValues[2] = zz;
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
