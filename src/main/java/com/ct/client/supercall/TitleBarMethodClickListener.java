/*
 * Dispatches the advance-button tap by reflection: the bar's context must declare a public method
 * named by advanceLabel that takes one View, and it is called with the advance button.
 */
package com.ct.client.supercall;

import android.view.View;

import java.lang.reflect.Method;

class TitleBarMethodClickListener implements View.OnClickListener {

    final CallLogTitleBar bar;

    TitleBarMethodClickListener(CallLogTitleBar bar) {

        this.bar = bar;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            final Method m = bar.getContext().getClass().getMethod(bar.advanceLabel, View.class);
            m.invoke(bar.getContext(), bar.advanceButton);

        } catch (Exception e) {
            // Any lookup or invocation failure is printed and the tap is otherwise ignored.
            e.printStackTrace();
        }
    }
}
