// Stand-in for ShareSDK: one share target (another app's account). A share is reported to the
// listener as done when the target's client app is installed on the device (or the target needs
// no client), and as an error (not installed) otherwise. Nothing is sent anywhere.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final String clientPackage;
	private PlatformActionListener listener;

	protected Platform(String name, String clientPackage) {
		this.name = name;
		this.clientPackage = clientPackage;
	}

	public String getName() {
		return name;
	}

	/** True when the target's client app is installed (always true for a target without one). */
	public boolean isValid() {
		if (clientPackage == null) {
			return true;
		}
		Context context = ShareSDK.context;
		if (context == null) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(clientPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		if (listener == null) {
			return;
		}
		if (isValid()) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		} else {
			listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " client is not installed"));
		}
	}

	/** What is shared: text, title, links and image. */
	public static class ShareParams {
		private String text;
		private String title;
		private String titleUrl;
		private String url;
		private String imagePath;
		private String imageUrl;
		private String site;
		private String siteUrl;

		public String getText() { return text; }
		public void setText(String text) { this.text = text; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getTitleUrl() { return titleUrl; }
		public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
		public String getUrl() { return url; }
		public void setUrl(String url) { this.url = url; }
		public String getImagePath() { return imagePath; }
		public void setImagePath(String imagePath) { this.imagePath = imagePath; }
		public String getImageUrl() { return imageUrl; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
		public String getSite() { return site; }
		public void setSite(String site) { this.site = site; }
		public String getSiteUrl() { return siteUrl; }
		public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
	}
}
