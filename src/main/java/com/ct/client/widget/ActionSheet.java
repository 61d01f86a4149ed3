/*
 * Shows a bottom options panel by adding plain views directly over the activity's content frame.
 * The setters store the items, cancel text, outside-tap behaviour and listener, and must run
 * before show(), which reads them once to build the buttons. Every way of closing goes through
 * dismiss(boolean). That method fires onDismiss at most once and then leaves view removal to
 * removeSheet, which a subclass can override.
 */
package com.ct.client.widget;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 从页面底部弹出的选项面板：若干选项和一个取消按钮，盖在 Activity 内容之上。
 */
public class ActionSheet {

	public interface Listener {
		void onItemClick(ActionSheet actionSheet, int position);

		void onDismiss(ActionSheet actionSheet, boolean isCancel);
	}

	final FragmentActivity activity;
	ViewGroup container;
	View contentView;
	private String cancelText = "取消";
	private String[] items = new String[0];
	private boolean cancelable = true;
	private Listener listener;
	private boolean dismissed;

	protected ActionSheet(FragmentActivity activity) {
		this.activity = activity;
	}

	public static ActionSheet create(FragmentActivity activity, FragmentManager fm) {
		return new ActionSheet(activity);
	}

	public ActionSheet setCancelText(String text) {
		cancelText = text;
		return this;
	}

	public ActionSheet setItems(String... titles) {
		items = titles;
		return this;
	}

	/** 点击面板外是否关闭 */
	public ActionSheet setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public ActionSheet setListener(Listener listener) {
		this.listener = listener;
		return this;
	}

	public ActionSheet show() {
		container = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
		FrameLayout background = new FrameLayout(activity);
		// A semi-transparent background fills the content frame, and a tap on it outside the panel
		// closes the sheet only when cancelable is true.
		background.setBackgroundColor(0x88000000);
		background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelable) {
					dismiss(true);
				}
			}
		});
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < items.length; i++) {
			panel.addView(newButton(items[i], i));
		}
		// The cancel button gets position -1, so a click on it skips onItemClick and dismisses
		// with isCancel true.
		panel.addView(newButton(cancelText, -1));
		background.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		contentView = background;
		container.addView(contentView);
		return this;
	}

	private Button newButton(String text, final int position) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position >= 0 && listener != null) {
					listener.onItemClick(ActionSheet.this, position);
				}
				// Item clicks call onItemClick first and then dismiss with isCancel false, so only
				// the cancel button reports a cancel.
				dismiss(position < 0);
			}
		});
		return button;
	}

	public void dismiss() {
		dismiss(true);
	}

	void dismiss(boolean isCancel) {
		// The dismissed flag makes repeat calls do nothing. A null container means show() never
		// ran, so no callback fires.
		if (dismissed || container == null) {
			return;
		}
		dismissed = true;
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
		removeSheet();
	}

	void removeSheet() {
		// Removal is deferred by posting to the container's message queue instead of happening
		// inside the click handler.
		container.post(new RemoveViewTask(this));
	}
}
