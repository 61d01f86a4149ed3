/*
 * Menu entry with an icon, a title and a target. launch starts a Class target as an activity or
 * runs a LaunchAction, then finishes the caller.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.action.LaunchAction;

public class MenuItem2 {
	public String title = "";
	public int iconRes;
	public Object target;

	public MenuItem2(int icon, String title, Object target){
		this.iconRes = icon;
		this.title = title;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	public void launch(Context context){
		if(this.target == null){
			return;
		}

		// 启动activity.
		if(this.target instanceof Class){
			// The context must be an Activity because it is cast and finished, and a null or any
			// other target does nothing.
			context.startActivity(new Intent(context, (Class<? extends Activity>) this.target));
			((Activity) context).finish();
		}
		// 执行其他动作.
		else if (this.target instanceof LaunchAction) {
			((LaunchAction)this.target).launch(context);
			((Activity) context).finish();
		}
	}
}
