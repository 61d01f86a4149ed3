// Stand-in for the mellerex analytics SDK (page timing, obfuscated names): b() marks a page
// shown, a(page) records how long it was shown. Nothing is sent.
package com.mellerex.a.e;

import java.util.ArrayList;
import java.util.List;

public class a {
	static final List<String> pages = new ArrayList<String>();
	static long shownAt;

	/** The page is shown. */
	public static void b() {
		shownAt = System.currentTimeMillis();
	}

	/** The page is left: records it with the time it was shown. */
	public static void a(String page) {
		pages.add(page + ":" + (System.currentTimeMillis() - shownAt));
	}
}
