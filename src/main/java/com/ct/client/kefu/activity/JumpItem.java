/*
 * Serializable holder that pairs a plugin activity name with its request parameters.
 */
package com.ct.client.kefu.activity;

import java.io.Serializable;

public class JumpItem implements Serializable {

		public final String packageName = "com.lanvadex.kefu";
		public String activityName;
		
		public KefuRequestParams params;
		
	}
