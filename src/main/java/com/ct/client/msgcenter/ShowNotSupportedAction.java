package com.ct.client.msgcenter;

import com.ct.client.R;
import com.ct.client.common.util.ToastUtil;

/**
 * Fallback action that shows the not_support string as a toast, passing 0 to ToastUtil.makeText.
 */
class ShowNotSupportedAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    ShowNotSupportedAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        ToastUtil
                .makeText(owner.context,
                        owner.context.getString(R.string.not_support),
                        0).show();
    }
}
