/*
 * ClickAction whose perform does nothing, so a click bound to it has no effect.
 */
package com.ct.client.test;

class NoOpLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    NoOpLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
    }
}
