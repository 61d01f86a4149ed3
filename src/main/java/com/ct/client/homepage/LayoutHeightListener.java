/*
 * Sizes mainLayout once, after layout, from the measured heights of the circles and the menu.
 */
package com.ct.client.homepage;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ct.client.common.Toolkits;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HomeHuanActivity owner;

    LayoutHeightListener(HomeHuanActivity owner) {
    	this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself on its first call, so it must be registered on shanMenu's
        // tree observer.
        owner.shanMenu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ViewGroup.LayoutParams layoutParam = owner.mainLayout.getLayoutParams();
        // The heights are valid only after layout. For example, 400 + 300 px less 10 dp (20 px at
        // density 2) gives 680 px.
        layoutParam.height = owner.homeCircles.getHeight() + owner.shanMenu.getHeight() -
    			Toolkits.dipToPx(owner.context, 10);
        owner.mainLayout.setLayoutParams(layoutParam);
    }
}
