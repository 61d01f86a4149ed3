/*
 * Wraps ActionSheet with other setter names and a listener interface whose callbacks receive the
 * builder itself. Each setter forwards to the matching parent setter and returns this for
 * chaining, so the built panel and its dismiss rules are the same as ActionSheet's.
 */
package com.ct.client.widget;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 另一种调用方式的底部选项面板，界面与 {@link ActionSheet} 相同。
 */
public class ActionSheetBuilder extends ActionSheet {

	public interface ActionSheetListener {
		void onDialogItemSelected(ActionSheetBuilder builder, int index);

		void onDialogDismissed(ActionSheetBuilder builder, boolean isCancel);
	}

	View sheetView;

	private ActionSheetBuilder(FragmentActivity activity) {
		super(activity);
	}

	public static ActionSheetBuilder create(FragmentActivity activity, FragmentManager fm) {
		return new ActionSheetBuilder(activity);
	}

	public ActionSheetBuilder setCancelButtonTitle(String title) {
		setCancelText(title);
		return this;
	}

	public ActionSheetBuilder addOtherButtons(String... titles) {
		setItems(titles);
		return this;
	}

	public ActionSheetBuilder setCancelableOnTouchOutside(boolean cancelable) {
		setCancelable(cancelable);
		return this;
	}

	public ActionSheetBuilder setListener(final ActionSheetListener listener) {
		// Adapts the listener into an ActionSheet.Listener. The index passed to
		// onDialogItemSelected is the item position, and because the cancel button has position -1
		// it never reaches that method.
		setListener(new Listener() {
			@Override
			public void onItemClick(ActionSheet actionSheet, int position) {
				listener.onDialogItemSelected(ActionSheetBuilder.this, position);
			}

			@Override
			public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
				listener.onDialogDismissed(ActionSheetBuilder.this, isCancel);
			}
		});
		return this;
	}

	@Override
	public ActionSheet show() {
		super.show();
		// Keeps the view built by super.show() in sheetView; it stays null until show runs.
		sheetView = contentView;
		return this;
	}

	@Override
	void removeSheet() {
		container.post(new RemoveViewRunnable(this));
	}
}
