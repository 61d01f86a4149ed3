// Stand-in for ShareSDK: the Yixin share target; it needs the Yixin client (im.yixin) installed.
package cn.sharesdk.yixin.friends;

import cn.sharesdk.framework.Platform;

public class Yixin extends Platform {
	public static final String NAME = "Yixin";

	public Yixin() {
		super(NAME, "im.yixin");
	}
}
