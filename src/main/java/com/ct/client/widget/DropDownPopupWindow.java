package com.ct.client.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A custom pop-up window that notifies a listener when it is shown and dismissed.
 */
public class DropDownPopupWindow extends PopupWindow {

    /**
     * A listener that is told when the window is shown and dismissed.
     */
    private PopupWindowListener listener;

    /**
     * Creates a new {@link DropDownPopupWindow} object.
     * @param contentView
     *     The view that can be shown.
     * @param width
     *     Width of the window.
     * @param height
     *     Height of the window.
     */
    public DropDownPopupWindow(final View contentView, final int width, final int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so touches outside and the back key can dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Sets the window listener that can detect showing and dismissing.
     * @param listener
     *     The listener that can detect showing and dismissing.
     */
    public void setListener(final PopupWindowListener listener) {
        this.listener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void dismiss() {
        // The listener hears of the dismissal only after the window is gone.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void showAsDropDown(final View anchor) {
        // Only this overload tells the listener. Other show methods of PopupWindow do not call
        // onShow.
        super.showAsDropDown(anchor);
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Listener that detects a change to the window's visibility.
     */
    public interface PopupWindowListener {

        /**
         * When set, this method is called when the pop-up is closed.
         */
        public void onDismiss();

        /**
         * When set, this method is called when the pop-up is shown.
         */
        public void onShow();
    }

}
