package com.ct.client.msgcenter;

import com.ct.client.R;
import com.ct.client.widget.ToastHelper;

/**
 * Fallback action that shows the not_support string as a toast, passing 0 to ToastHelper.makeText.
 */
class ShowNotSupportedAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    ShowNotSupportedAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        ToastHelper
                .makeText(owner.context,
                        owner.context.getString(R.string.not_support),
                        0).show();
    }
}
