// Stand-in for ShareSDK: the Yixin moments share target; it needs the Yixin client (im.yixin) installed.
package cn.sharesdk.yixin.moments;

import cn.sharesdk.framework.Platform;

public class YixinMoments extends Platform {
	public static final String NAME = "YixinMoments";

	public YixinMoments() {
		super(NAME, "im.yixin");
	}
}
