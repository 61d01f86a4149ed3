package com.ct.client.widget;

import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that invokes a method of the title bar's context, looked up
 * by name, when the advance button is clicked.
 */
class TitleBarMethodClickListener implements View.OnClickListener {

    /**
     * A reference to the title bar that contains the advance button.
     */
    final TitleBar titleBar;

    /**
     * Creates a new {@link TitleBarMethodClickListener} object.
     * @param titleBar
     *     A reference to the title bar that contains the advance button.
     */
    TitleBarMethodClickListener(final TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        try {
            // Only a public method named by advanceLabel that takes one View is found. It receives
            // advanceButton, not the clicked view, and any failure is printed and ignored.
            titleBar.getContext().getClass().getMethod(titleBar.advanceLabel, View.class).invoke(
                    titleBar.getContext(), titleBar.advanceButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
