// Stand-in for the mellerex app-usage statistics: it records when its daily and timed reports
// are asked for and sends nothing.
package com.mellerex.appstat.stats;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatManager {
	static final List<String> calls = new ArrayList<String>();

	public static void startDaily(Context context) {
		calls.add("startDaily");
	}

	public static void startTimer(Context context) {
		calls.add("startTimer");
	}
}
