/*
 * Shows the share platforms in a list dialog and starts the share on the one the user taps. show()
 * resolves each name through ShareSDK, drops names that resolve to nothing or to a platform
 * already listed, and labels each remaining platform with a string resource named after it. A tap
 * reports the platform to params.completeListener and then calls params.share. Cancelling the
 * dialog calls params.errorListener.onCancel. The nested interfaces only rename the ShareCallbacks
 * listeners.
 */
package com.ct.client.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享平台选择面板
 */
public class OneKeyShareView {

	public interface OnShareItemClickListener extends ShareCallbacks.ShareCompleteListener {
	}

	public interface OnShareCancelListener extends ShareCallbacks.ShareErrorListener {
	}

	public interface OnSendListener {
	}

	private final OneKeyShareParams params;

	public OneKeyShareView(OneKeyShareParams params) {
		this.params = params;
	}

	/**
	 * 列出可分享的平台，选中后分享到该平台
	 */
	public void show(final Context context, List<String> platformNames) {
		final List<Platform> platforms = new ArrayList<Platform>();
		List<String> labels = new ArrayList<String>();
		for (String name : platformNames) {
			Platform platform = ShareSDK.getPlatform(name);
			// Skipping here keeps platforms and labels the same length and order, so the dialog
			// position maps back to the right platform; names ["Wechat", "QQ", "Wechat"] give two
			// rows.
			if (platform == null || platforms.contains(platform)) {
				continue;
			}
			platforms.add(platform);
			// For "Wechat" this looks up the string resource "wechat"; getIdentifier returns 0
			// when there is none, and the raw name is shown instead.
			int resId = context.getResources().getIdentifier(name.toLowerCase(), "string", context.getPackageName());
			labels.add(resId == 0 ? name : context.getString(resId));
		}
		new AlertDialog.Builder(context)
				.setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the row's index in labels, which is also its index in platforms
						// because both lists are filled together.
						Platform platform = platforms.get(which);
						if (params.completeListener != null) {
							List<Object> selected = new ArrayList<Object>();
							selected.add(platform);
							// There is no panel view to pass, so the view argument is null and the
							// list holds only the tapped platform.
							params.completeListener.onClick(null, selected);
						}
						// The share runs whether or not a listener is set, and always after the
						// listener has been told.
						params.share(context, platform);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (params.errorListener != null) {
							params.errorListener.onCancel();
						}
					}
				}).show();
	}
}
