/*
 * Reloads the user avatar on a widget when the user-image-URL broadcast arrives.
 * UserIconShareBaseWidget registers it on attach and unregisters it on detach, so it fires only
 * while that widget is attached to a window.
 */
package com.ct.client.share.selfecomshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ImageUrlReceiver extends BroadcastReceiver 
{
    final UserIconShareBaseWidget widget;
    
    ImageUrlReceiver(final UserIconShareBaseWidget widget)
    {
        this.widget = widget;
    }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		// The filter registers only this action, and the check keeps any other action from
		// reloading the avatar.
		if ("ACTION_GET_USER_IMAGE_URL_SUCCESS".equals(intent.getAction())) {
			widget.loadAvatar();
		}
	}
}
