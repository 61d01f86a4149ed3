/*
 * Click handler that hides the activity's tip layout with GONE, so the tip also stops taking
 * layout space.
 */
package com.ct.client.phonenum;

import android.view.View;

/** 
 *
 *
 *隐藏提示.<br/> 
 */
class HideTipClickListener implements View.OnClickListener {
    
    final PhoneNumActivity activity;
    
    HideTipClickListener(final PhoneNumActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        activity.tipLayout.setVisibility(View.GONE);
    }
}
