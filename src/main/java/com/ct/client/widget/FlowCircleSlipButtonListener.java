/*
 * Reacts to the slip switch toggling: sets the thumb image and the button's domestic flag for the
 * new side, then either animates the flip when a view is passed or refreshes the labels and fires
 * the matching action listener at once.
 */
package com.ct.client.widget;

import android.graphics.BitmapFactory;
import android.view.View;

import com.ct.client.R;

class FlowCircleSlipButtonListener implements SlipButton2.OnStateChangeListener {
    final FlowCircleSlipButton button;

    FlowCircleSlipButtonListener(FlowCircleSlipButton button) {
        this.button = button;
    }

    @Override
    public void onToggled(View view, boolean on, boolean byUser) {
        // On selects the right-hand thumb, domestic = true and firstListener; off selects the left
        // thumb, domestic = false and secondListener.
        if (on) {
            button.switchButton.setThumbBitmap(BitmapFactory.decodeResource(button
                    .getResources(), R.drawable.btn_slip_right));
            button.domestic = true;
            // The branch without a view does here what SlipButtonAnimationListener does when a
            // flip animation ends: refresh labels, then call the side's listener if set.
            if (view != null) {
                button.startFlipAnimation(button.relativeLayout, on);
            } else {
                button.refreshLabels();
                if (button.firstListener != null) {
                    button.firstListener.onAction();
                }
            }
        } else {
            button.switchButton.setThumbBitmap(BitmapFactory.decodeResource(button
                    .getResources(), R.drawable.btn_slip_left));
            button.domestic = false;
            if (view != null) {
                button.startFlipAnimation(button.relativeLayout, on);
            } else {
                button.refreshLabels();
                if (button.secondListener != null) {
                    button.secondListener.onAction();
                }
            }
        }
    }
}
