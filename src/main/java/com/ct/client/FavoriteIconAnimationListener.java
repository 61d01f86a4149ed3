/*
 * Reacts to the start and end of the controller's two animations to swap which buttons are shown.
 * When the hide animation ends, the add button goes invisible. When the show animation starts, the
 * virtual add button appears. When the show animation ends, the add and virtual buttons hide, the
 * close button shows and the activity's thread starter is started. Animations are told apart by
 * identity against the controller's fields.
 */
package com.ct.client;

import android.view.View;
import android.view.animation.Animation;

class FavoriteIconAnimationListener implements Animation.AnimationListener {
    final FaviroteIcon2Activity.AnimationController owner;

    FavoriteIconAnimationListener(FaviroteIcon2Activity.AnimationController owner) {
        this.owner = owner;
    }



    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == owner.hideAnimation) {
            this.owner.activity.addButton.setVisibility(View.INVISIBLE);
        } else if (animation == owner.showAnimation) {
            this.owner.activity.addButton.setVisibility(View.INVISIBLE);
            this.owner.activity.addVirtualButton.setVisibility(View.INVISIBLE);
            this.owner.activity.closeButton.setVisibility(View.VISIBLE);
            this.owner.activity.threadStarter.start();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == owner.showAnimation) {
            this.owner.activity.addVirtualButton.setVisibility(View.VISIBLE);
        }
    }
}
