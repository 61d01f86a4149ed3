// Stand-in for the analytics measurement SDK used by the app's InsightTracker (obfuscated
// names). It keeps the variables set for the next hit and, on each hit (c = page view, m = event),
// records them in memory; it sends nothing.
package com.a.a.b;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class g {
	private static final g instance = new g();
	static final List<String> hits = new ArrayList<String>();

	String reportSuite;
	String server;
	Activity activity;
	final Map<String, String> vars = new TreeMap<String, String>();

	/** The shared measurement object. */
	public static g a() {
		return instance;
	}

	/** The shared measurement object, for the activity now shown. */
	public static g a(Activity activity) {
		instance.activity = activity;
		return instance;
	}

	/** Sets the report suite and the tracking server. */
	public void a(String reportSuite, String server) {
		this.reportSuite = reportSuite;
		this.server = server;
	}

	/** Clears the variables of the next hit. */
	public void n() {
		vars.clear();
	}

	/** Sets variable number i of the next hit. */
	public void a(int i, String value) {
		vars.put("v" + i, value);
	}

	/** Sets link variable number i of the next hit. */
	public void b(int i, String value) {
		vars.put("l" + i, value);
	}

	/** Sets the purchase id of the next hit. */
	public void f(String purchaseId) {
		vars.put("purchaseID", purchaseId);
	}

	/** Sets the products of the next hit. */
	public void g(String products) {
		vars.put("products", products);
	}

	/** Sets the events of the next hit. */
	public void h(String events) {
		vars.put("events", events);
	}

	/** Records a page-view hit (pageName when given). */
	public void c(String pageName) {
		hits.add("page:" + pageName + ":" + vars);
	}

	/** Records an event hit. */
	public void m() {
		hits.add("event:" + vars);
	}

	/** The activity is no longer shown. */
	public void b() {
		activity = null;
	}
}
