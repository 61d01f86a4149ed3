/*
 * Switches the adapter between search and call-log modes as the number changes. Any text filters
 * contacts through the loader; empty text restores the call log and its empty image.
 */
package com.ct.client.xiaohao.calllog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class PhoneTextWatcher implements TextWatcher
{
    final CallLogFragment fragment;

    PhoneTextWatcher(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if(!TextUtils.isEmpty(s))
        {
            Log.e("------", "phone = " + s.toString());
            // The empty image is hidden as soon as there is text, because Filter.filter runs
            // asynchronously and the results arrive later.
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.adapter.setSearchMode(true);
            fragment.loader.getFilter().filter(s);
        } else
        {
            fragment.adapter.setSearchMode(false);
            (fragment.adapter.getSearchResults()).clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyView(fragment.callLogs);
        }
    }
}
