/*
 * Runnable that sets a SwitchButton's checked state to a value captured at construction, so the
 * change can be posted to run later.
 */
package com.ct.client.widget;

class SwitchButtonCheckRunnable implements Runnable {
    final SwitchButton button;
    final boolean checked;

    SwitchButtonCheckRunnable(SwitchButton b_, boolean c_) {
        button = b_;
        checked = c_;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}
