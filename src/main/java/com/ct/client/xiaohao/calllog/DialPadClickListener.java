/*
 * Turns dial pad taps into key events on phoneEdit, or into deleteLastDigit for the two delete
 * views.
 */
package com.ct.client.xiaohao.calllog;

import android.view.View;

import com.zentarel.client.R;

class DialPadClickListener implements View.OnClickListener
{
    final CallLogFragment fragment;
    
    DialPadClickListener(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        // These are Android KeyEvent codes: KEYCODE_0 is 7 and KEYCODE_1 to KEYCODE_9 are 8 to 16,
        // so each digit button types its own digit.
        case R.id.dialNum1:
            fragment.sendKeyEvent(8);
            break;
        case R.id.dialNum2:
            fragment.sendKeyEvent(9);
            break;
        case R.id.dialNum3:
            fragment.sendKeyEvent(10);
            break;
        case R.id.dialNum4:
            fragment.sendKeyEvent(11);
            break;
        case R.id.dialNum5:
            fragment.sendKeyEvent(12);
            break;
        case R.id.dialNum6:
            fragment.sendKeyEvent(13);
            break;
        case R.id.dialNum7:
            fragment.sendKeyEvent(14);
            break;
        case R.id.dialNum8:
            fragment.sendKeyEvent(15);
            break;
        case R.id.dialNum9:
            fragment.sendKeyEvent(16);
            break;
        case R.id.dialNum0:
            fragment.sendKeyEvent(7);
            break;
        // 17 and 18 are KEYCODE_STAR and KEYCODE_POUND, so these two buttons type * and #.
        case R.id.btn_dial_add_contact:
            fragment.sendKeyEvent(17);
            break;
        case R.id.btn_sms:
            fragment.sendKeyEvent(18);
            break;
        // The delete button and its surrounding layout both remove the one character before the
        // cursor.
        case R.id.layout_dial_delete:
            fragment.deleteLastDigit();
            break;
        case R.id.btn_delete:
            fragment.deleteLastDigit();
            break;
        }
    }
}
