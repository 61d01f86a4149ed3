// Stand-in for ShareSDK: the text-message share target; it needs no other app.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
	public static final String NAME = "ShortMessage";

	public ShortMessage() {
		super(NAME, null);
	}
}
