/*
 * Handler that, on any message it receives, tells the activity's icon adapter its data changed so
 * the bound icon views redraw.
 */
package com.ct.client;

import android.os.Handler;
import android.os.Message;

class FavoriteIconActivityHandler extends Handler
{
	final FaviroteIconActivity activity;

    FavoriteIconActivityHandler(FaviroteIconActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        this.activity.iconAdapter.notifyDataSetChanged();
    }
}
