package com.ct.client.widget;

import android.view.View;

/**
 * A listener that restores the click listener of the button in a {@link WidgetDiscountsButton}.
 */
class DiscountsButtonRestoreListener implements View.OnClickListener {

    /**
     * A reference to the {@link com.ct.client.widget.WidgetDiscountsButton} that restores the listener.
     */
    final WidgetDiscountsButton listener;

    /**
     * Creates a new {@code DiscountsButtonRestoreListener} object.
     * @param listener
     *     A reference to the {@link com.ct.client.widget.WidgetDiscountsButton} that restores the listener.
     */
    DiscountsButtonRestoreListener(final WidgetDiscountsButton listener) {
        this.listener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        // This puts back the stored clickListener and replaces whatever listener the radio button
        // has now.
        listener.radioButton.setOnClickListener(listener.clickListener);
    }

}
