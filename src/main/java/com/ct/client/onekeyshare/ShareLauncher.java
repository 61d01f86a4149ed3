/*
 * Keeps older setter names working on top of OneKeyShareParams. Most setters forward to the
 * matching newer setter, comment and extra are written straight to inherited fields, and the send
 * listener is kept in its own field.
 */
package com.ct.client.onekeyshare;

/**
 * 一键分享（旧接口名）
 */
public class ShareLauncher extends OneKeyShareParams {

	protected OneKeyShareView.OnSendListener sendListener;

	public void setAppInfo(int icon, String title) {
		setNotification(icon, title);
	}

	public void setImagePath(String imagePath) {
		setLocalImage(imagePath);
	}

	public void setSite(String site) {
		setSiteName(site);
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setCallback(ShareListener callback) {
		setShareListener(callback);
	}

	public void setEditListener(OneKeyShareView.OnShareItemClickListener editListener) {
		// The edit listener becomes the complete listener that OneKeyShareView calls with the
		// tapped platform.
		setCompleteListener(editListener);
	}

	public void setSendListener(OneKeyShareView.OnSendListener sendListener) {
		this.sendListener = sendListener;
	}
}
