/*
 * Main-thread Handler for PhoneNumActivity. Every message first refreshes the favorite count. Then
 * what 1 shows the selected number, what 2 hides the tip layout, and any other code only
 * refreshes.
 */
package com.ct.client.phonenum;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 *
 *   更新界面.<br/> 
 */
class PhoneNumHandler extends Handler {
    
    final PhoneNumActivity activity;
    
    PhoneNumHandler(final PhoneNumActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        activity.refreshFavoriteCount();
        switch (msg.what) {
        case 1:
            activity.showSelectedNumber();
            break;
        case 2:
            activity.tipLayout.setVisibility(View.GONE);
            break;
            
        default:
            break;
        }
    }
}
