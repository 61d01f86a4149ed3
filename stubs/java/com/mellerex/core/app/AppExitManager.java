// Stand-in for the mellerex SDK's app start/exit statistics: it records the calls and sends
// nothing.
package com.mellerex.core.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppExitManager {
	static final List<String> calls = new ArrayList<String>();

	public static void init(Context context) {
		calls.add("init");
	}

	public static void start(Context context) {
		calls.add("start");
	}

	public static void onExit() {
		calls.add("exit");
	}
}
