/*
 * Toggles the edit-mode buttons' visibility around the controller's show and hide animations. The
 * virtual button is shown when hiding starts. When showing ends, the real add button is hidden.
 * When hiding ends, both add buttons are hidden, the close button appears and the reverse sweep
 * starts.
 */
package com.ct.client.homepage;

import android.view.View;
import android.view.animation.Animation;

class IconAnimationListener implements Animation.AnimationListener {
    final FaviroteIcon2Activity.EditModeController holder;
    IconAnimationListener(FaviroteIcon2Activity.EditModeController holder)
    {
        this.holder=holder;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == holder.hideAnimation) {
            holder.activity.addVirtualButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any other animation passed to this listener leaves every view unchanged.
        if (animation == holder.showAnimation) {
            holder.activity.addButton.setVisibility(View.INVISIBLE);
        }
        else {
            if (animation == holder.hideAnimation) {
                holder.activity.addButton.setVisibility(View.INVISIBLE);
                holder.activity.addVirtualButton.setVisibility(View.INVISIBLE);
                holder.activity.closeButton.setVisibility(View.VISIBLE);
                holder.activity.reverseSweeper.startReverseSweep();
            }
        }

    }
}
