/*
 * Wraps a PopupWindow that drops down below an anchor view and shows the given content. It has a
 * fixed width from a dimension resource, wraps its content in height and has a transparent
 * background. The x offset defaults to 0 and the y offset to 10dp; both can be changed before
 * show.
 */
package com.ct.client.supercall;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;

public class PopupMenuWindow {

	private PopupWindow window;

	private View anchorView;
	private View contentView;
	private Activity activity;
	private int xOffset = 0;
	private int yOffset = 0;

	public PopupMenuWindow(Context context, View contentView, View anchorView) {
		// The context must be an Activity, because the cast fails for any other kind.
		this.activity = (Activity) context;
		this.contentView = contentView;
		this.anchorView = anchorView;

		initPopup();
	}

	private void initPopup() {
		window = new PopupWindow(this.activity);

		// A background drawable is set so the popup window itself stays transparent and the
		// content view supplies the visible background.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		window.setWidth(this.activity.getResources().getDimensionPixelSize(
				R.dimen.width_contact_group_pw));

		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		window.setOutsideTouchable(true);
		window.setFocusable(true);

		window.setContentView(contentView);

		// The 10dp default is set here, so a later setYOffset replaces it; the header popup, for
		// example, uses -1dp instead.
		yOffset = DensityUtil.dpToPx(activity,10.0F);


	}

	public void show() {
		window.showAsDropDown(anchorView, xOffset, yOffset);
	}

	public void dismiss() {
		window.dismiss();
	}

	public void showFuhaoTip(String text){
		contentView.findViewById(R.id.showFuHao).setVisibility(View.VISIBLE);
		((TextView)contentView.findViewById(R.id.tvFuhao)).setText(text);
	}

	public void setBackgroundRes(int resId) {
		contentView.setBackgroundResource(resId);
	}

	/**
	 * The value goes to showAsDropDown unchanged, so it is in pixels; PopupManager passes the
	 * negative of dpToPx(1).
	 */
	public void setYOffset(int dp) {
		yOffset = dp;
	}

	public void setXOffset(int offset) {
		this.xOffset = offset;
	}
}
