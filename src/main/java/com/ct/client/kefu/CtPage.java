/*
 * Wraps the page type, id and title in a CommonLinkItem and lets its goTarget open the destination
 * from the given context.
 */
package com.ct.client.kefu;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.CommonLinkItem;

public class CtPage {
	/**
	 * 跳转界面接口
	 * 
	 * @param activity
	 *            当前activity对象
	 * @param pagetype
	 *            跳转类型
	 * @param pageid
	 *            跳转界面
	 * @param title
	 *            跳转传递参数，用户显示在界面上
	 * 
	 */
	
	public static void goPage(Context activity, String pagetype, String pageid,
			String title) {
		
		// Logs type and id only; the title is left out.
		Logger.log("CtPage.goPage  pagetype=" + pagetype + ";pageid=" + pageid);
		
		CommonLinkItem linkItem = new CommonLinkItem();
		linkItem.linkType = pagetype;
		linkItem.link = pageid;
		linkItem.title = title;
		linkItem.goTarget(activity);
		
	}
	
}
