package com.ct.client.widget;

import android.app.Activity;
import android.view.View;

import com.ct.client.common.util.InputUtil;

/**
 * A {@link android.view.View.OnClickListener} that finishes the activity when the back button is pressed.
 */
class TitleBarBackListener implements View.OnClickListener {

    /**
     * A reference to the title bar that contains the button.
     */
    final TitleBar titleBar;

    /**
     * Creates a new {@link TitleBarBackListener} object.
     * @param titleBar
     *     A reference to the title bar that contains the button.
     */
    TitleBarBackListener(final TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        // The title bar's context must be an Activity, or this cast throws. The keyboard is hidden
        // before the activity finishes.
        final Activity activity = (Activity) titleBar.context;
        InputUtil.hideKeyboard(activity);
        activity.finish();
    }

}
