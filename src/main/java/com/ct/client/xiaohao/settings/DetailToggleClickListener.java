/*
 * Toggles ServiceFragment's tip area. Since 0 is View.VISIBLE, a visible tip is hidden and a
 * hidden one is shown; nothing happens while tipContainer is null.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

class DetailToggleClickListener implements View.OnClickListener {

    final ServiceFragment fragment;

    DetailToggleClickListener(ServiceFragment fragment) {
        this.fragment=fragment;
    }

    public void onClick(View v) {
        if(fragment.tipContainer != null)
            fragment.showTipView(fragment.tipContainer.getVisibility() != 0);
    }
}
