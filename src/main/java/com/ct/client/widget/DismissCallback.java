/*
 * Single callback that the close and confirm listeners call when their dialog is being closed.
 */
package com.ct.client.widget;

public interface DismissCallback {
	/**
	 * 关闭事件回调
	 */
	public void onClose();
}
