/*
 * Finishes the activity hosting CancelNumberFragment when clicked; the fragment must be attached,
 * or getActivity returns null.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

    final CancelNumberFragment fragment;

    FinishClickListener(CancelNumberFragment fragment) {
       this.fragment = fragment;
    }

    public void onClick(View arg0)
    {
        fragment.getActivity().finish();
    }
}
