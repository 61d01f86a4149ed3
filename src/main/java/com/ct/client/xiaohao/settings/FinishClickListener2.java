/*
 * Handles the title bar's right-hand text on the logoff-success screen by finishing the whole host
 * activity, not just the fragment.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final LogoffSuccFragment fragment;

    FinishClickListener2(LogoffSuccFragment logoffSuccFragment) {
        this.fragment = logoffSuccFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
