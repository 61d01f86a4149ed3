/*
 * A long press on the number field focuses it with the keyboard hidden; returning false leaves the
 * default long-press handling to run.
 */
package com.ct.client.xiaohao.calllog;

import android.view.View;

class DialLongClickListener implements View.OnLongClickListener
{
    final CallLogFragment fragment;
    
    DialLongClickListener(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view)
    {
        fragment.focusPhoneInput();
        return false;
    }
}
