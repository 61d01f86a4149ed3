/*
 * Places the back button once, after its first layout pass, using the centre icon radius.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

class CenterIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyHomeCircles owner;

    CenterIconLayoutListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.backButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Example: a radius of 200 and a button height of 40 give a last margin of 100 - 20 = 80.
        owner.setMargins(owner.backButton, 20, 0, 0, (int)(owner.circleView.centerIconRadius / 2.0F - owner.backButton.getHeight() / 2));
    }
}
