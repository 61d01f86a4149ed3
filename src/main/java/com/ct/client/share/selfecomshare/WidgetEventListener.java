/*
 * Handles dot events for UserIconShareTitlebar. On popup it builds the share data, opens the
 * sliding SharePopup at the dot's window position and hides the dot. On click it builds the data,
 * hides the keyboard, opens a ShareDialog at the dot or shows a failure toast, then records a
 * tracking click.
 */
package com.ct.client.share.selfecomshare;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;

class WidgetEventListener implements UserIconShareBaseWidget.ShareWidgetListener 
{
    final UserIconShareTitlebar titlebar;
    
    WidgetEventListener(final UserIconShareTitlebar titlebar)
    {
        this.titlebar = titlebar;
    }
    
    @Override
	public void onLoad() 
    {
	}

	@Override
	public void onPopup() {
		titlebar.buildShareData();

		/*
		 * 打开内容分享PopupWindow
		 */
        SharePopup popup =  new SharePopup(titlebar.context, titlebar.shareWidget, titlebar.shareData);
        popup.show(titlebar.getWidgetPosition());
        
        // INVISIBLE keeps the dot's space in the title bar while the popup is shown.
        titlebar.shareWidget.setVisibility(View.INVISIBLE);  //设置控件不可见
	}

	@Override
	public void onClick() {
		titlebar.buildShareData();
		
		/**
		 * 隐藏键盘
		 */
		InputUtil.hideKeyboard((Activity)titlebar.context);
		
		// shareData is null when no event item has ever been set.
		if(titlebar.shareData != null){
			ShareDialog dialog = new ShareDialog(titlebar.context, titlebar.shareWidget, titlebar.shareData);
			dialog.showAt(titlebar.getWidgetPosition());

			titlebar.shareWidget.setVisibility(View.INVISIBLE);  //设置控件不可见
		}
		else{
			Toast.makeText(titlebar.context, "获取分享信息失败", Toast.LENGTH_SHORT).show();
		}
		
		// Tracking runs whether or not the dialog opened. It prefers the share type name, then the
		// event's share title, and records nothing when both are absent.
		if (!StringUtils.isEmpty(titlebar.shareTypeName)) {
			TrackingHelper.trackPropBtnClick(titlebar.shareTypeName+"-"+"分享", 6);
		} else if (titlebar.eventItem != null) {
			TrackingHelper.trackPropBtnClick(titlebar.eventItem.shareTitle+"-"+"分享", 6);
		}
	}
}
