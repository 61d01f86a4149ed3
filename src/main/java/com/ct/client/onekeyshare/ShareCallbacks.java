/*
 * Callback types for the share panel: one receives the chosen platforms, the other is told that
 * the panel was dismissed.
 */
package com.ct.client.onekeyshare;

import android.view.View;

import java.util.List;

/**
 * 分享面板的回调
 */
public class ShareCallbacks {

	/** 在分享面板上选定平台时回调，platforms 为选中的 Platform 列表 */
	public interface ShareCompleteListener {
		void onClick(View view, List<Object> platforms);
	}

	/** 分享面板被取消时回调 */
	public interface ShareErrorListener {
		void onCancel();
	}
}
