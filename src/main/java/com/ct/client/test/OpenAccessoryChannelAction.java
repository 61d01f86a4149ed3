/*
 * Click action that launches ActionRegistry's fragmentProduct entry with the test activity's
 * context and does nothing else.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class OpenAccessoryChannelAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenAccessoryChannelAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ActionRegistry.fragmentProduct.launch(activity.context);
    }
}
