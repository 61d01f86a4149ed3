package com.ct.client.xiaohao.calllog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

/**
 * Switches the adapter between search results and call log as the number is edited.
 */
class PhoneTextWatcher implements TextWatcher
{
    final CallLogFragment fragment;

    PhoneTextWatcher(CallLogFragment callogfragment)
    {
        this.fragment = callogfragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Any text means search mode; the empty image is hidden even before results arrive.
        if(!TextUtils.isEmpty(charsequence))
        {
            Log.e("------", "phone = " + charsequence.toString());
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.adapter.setSearchMode(true);
            // Results come back through CallLogFragment.log, which pushes them to the adapter.
            fragment.loader.getFilter().filter(charsequence);
        } else
        {
            // Back to the call log: search results are dropped and the empty image reflects the
            // call log again.
            fragment.adapter.setSearchMode(false);
            (fragment.adapter.getSearchResults()).clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyView(fragment.callLogs);
        }
    }
}
