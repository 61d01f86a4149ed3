// Stand-in for the mellerex analytics SDK (older event agent): it records each call and sends
// nothing.
package com.mellerex.analytics.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticsAgent {
	static final List<String> calls = new ArrayList<String>();

	public static void init(Context context, short appType, int mode) {
		calls.add("init:" + appType + ":" + mode);
	}

	public static void start(Context context) {
		calls.add("start");
	}

	public static void onEvent(String event, String label, Map<String, String> params) {
		calls.add("event:" + event + ":" + label + ":" + params);
	}

	public static void exit() {
		calls.add("exit");
	}
}
