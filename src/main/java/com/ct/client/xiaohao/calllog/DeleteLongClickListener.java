/*
 * A long press on the delete button clears the whole number.
 */
package com.ct.client.xiaohao.calllog;

import android.view.View;

import com.zentarel.client.R;

class DeleteLongClickListener implements View.OnLongClickListener
{
    final CallLogFragment fragment;

    DeleteLongClickListener(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view)
    {
        switch(view.getId())
        {
        case R.id.btn_delete:
            fragment.phoneEdit.setText("");
            break;
        }
        // Returning false leaves the event unconsumed, so the button's click can still follow; on
        // the now-empty field deleteLastDigit finds the cursor at 0 and removes nothing.
        return false;
    }
}
