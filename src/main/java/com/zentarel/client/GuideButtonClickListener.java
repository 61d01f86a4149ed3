/*
 * Click listener that ends the user guide by calling finishGuide on its activity, whichever view
 * was clicked.
 */
package com.zentarel.client;

import android.view.View;

class GuideButtonClickListener implements View.OnClickListener {
    final UserGuideActivity activity;

    GuideButtonClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishGuide();
    }
}
