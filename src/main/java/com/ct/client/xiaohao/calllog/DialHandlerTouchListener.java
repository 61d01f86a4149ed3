/*
 * Touching the call-log list closes the dial pad if it is open.
 */
package com.ct.client.xiaohao.calllog;

import android.view.MotionEvent;
import android.view.View;

class DialHandlerTouchListener implements View.OnTouchListener
{
    final CallLogFragment fragment;
    
    DialHandlerTouchListener(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if(fragment.dialHandlerSymbol.isSelected())
            fragment.dialHandler.performClick();
        // 8 is View.GONE; the touch is consumed only when the list is gone, so normally the list
        // still scrolls.
        return view.getVisibility() == 8;
    }
}
