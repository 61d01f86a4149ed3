package com.ct.client.xiaohao.calllog;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets phoneEdit place the cursor on touch without opening the soft keyboard.
 */
class PhoneTouchListener implements View.OnTouchListener
{
    final CallLogFragment fragment;
    
    PhoneTouchListener(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Clearing the input type while the touch is handled keeps the soft keyboard hidden
        int inputType = fragment.phoneEdit.getInputType();
        fragment.phoneEdit.setInputType(InputType.TYPE_NULL);
        fragment.phoneEdit.onTouchEvent(event);
        // The original input type is restored so the field behaves normally afterwards.
        fragment.phoneEdit.setInputType(inputType);
        // Consumed here so the EditText does not handle the same touch a second time.
        return true;
    }
}
