/*
 * PopupWindow that tells an optional PopupStateListener after it is dismissed or shown as a
 * drop-down; callers register the listener with setListener, and a null listener turns the
 * callbacks off.
 */
package com.ct.client.widget;

import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
    private PopupStateListener listener;

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setListener(PopupStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Only this one-argument overload reports onShown; no other show method is overridden in this
     * class.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (listener != null) {
            listener.onShown();
        }
    }

    public interface PopupStateListener {
        void onDismissed();

        void onShown();
    }
}
