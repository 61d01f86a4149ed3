/*
 * Passes every click to MainActivity.setCurrentTab with the clicked view's id, so view ids act as
 * tab keys.
 */
package com.zentarel.client;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        mainActivity.setCurrentTab(id);
    }
}
