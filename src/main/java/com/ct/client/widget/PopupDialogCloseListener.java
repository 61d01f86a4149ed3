package com.ct.client.widget;

import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that closes the dialog when the close button is clicked.
 */
class PopupDialogCloseListener implements View.OnClickListener {

    /**
     * A reference to the dialog that can be closed.
     */
    final PopupDialog dialog;

    /**
     * Creates a new {@link PopupDialogCloseListener} object.
     * @param dialog
     *     A reference to the dialog that can be closed.
     */
    PopupDialogCloseListener(final PopupDialog dialog) {
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        // This calls dismiss, not cancel, so cancel listeners do not run for this button.
        dialog.dismiss();
    }

}
