/*
 * Opens the function popup of LocalContactFragment when the title bar's advance button, set up in
 * onAttach, is tapped.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

class PopupShowListener implements View.OnClickListener {
    final LocalContactFragment fragment;

    PopupShowListener(LocalContactFragment localContactFragment) {
        this.fragment = localContactFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showPopup();
    }
}
