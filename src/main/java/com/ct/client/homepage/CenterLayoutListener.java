/*
 * Runs once, after layout has given the back icon its height. It removes itself first so it does
 * not fire on every later layout, then passes setMargins an offset of 20 and the difference
 * between half of largeSizeAlt and half the icon's height.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

class CenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MyHomeCircles owner;

    CenterLayoutListener(MyHomeCircles owner2) {
        this.owner = owner2;
    }

    public void onGlobalLayout() {
        owner.backIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.setMargins(owner.backIcon, 20, 0, 0, (int) (owner.circlesView.largeSizeAlt / 2.0F
                - owner.backIcon.getHeight() / 2));

    }
}
