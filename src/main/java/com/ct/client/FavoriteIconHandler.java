/*
 * Turns message codes into button animations: what 2 plays the show animation on the virtual add
 * button, what 1 plays the hide animation on the add button, and other codes animate nothing.
 */
package com.ct.client;

import android.os.Handler;
import android.os.Message;

class FavoriteIconHandler extends Handler
{
	final FaviroteIcon2Activity.AnimationController owner;

    FavoriteIconHandler(FaviroteIcon2Activity.AnimationController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message message)
    {
        switch(message.what)
        {
        case 2:
            this.owner.activity.addVirtualButton.startAnimation(this.owner.showAnimation);
            break;
        case 1:
            this.owner.activity.addButton.startAnimation(this.owner.hideAnimation);
            break;
        }
        // Every message still goes on to the base dispatch, so a message callback or handleMessage
        // also runs.
        super.dispatchMessage(message);
    }
}
