/*
 * Wraps a PopupWindow that shows a given content view below an anchor view. The constructor builds
 * it once, and show and dismiss reuse it. The context must be an Activity because the constructor
 * casts it. The popup wraps its content, is focusable and outside-touchable over a transparent
 * background, and drops 10 dp below the anchor by default.
 */
package com.ct.client.xiaohao.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ct.client.common.util.DensityUtil;

public class DropDownPopup {

	private Activity activity;
	private PopupWindow popupWindow;
	private View contentView;
	private View anchorView;
	private int xOffset = 0;
	private int yOffset = 0;

	public DropDownPopup(Context mContext, View contentView, View anchorView) {
		this.activity = (Activity) mContext;
		this.contentView = contentView;
		this.anchorView = anchorView;
		createPopup();
	}

	private void createPopup() {
		popupWindow = new PopupWindow(activity);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(contentView);
		// setXOffset and setYOffset only change fields, which show reads, so a new offset takes
		// effect on the next show.
		this.yOffset = DensityUtil.dip2px(activity, 10);
	}

	public void show() {
		popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
	
	public void setYOffset(int offset){
		this.yOffset = offset;
	}
	
	public void setXOffset(int offset){
		this.xOffset = offset;
	}
}
