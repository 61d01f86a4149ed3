/*
 * Reacts to a slip switch change by redrawing the call-time list, then calling onDelete on the
 * adapter's listener when one is registered.
 */
package com.ct.client.supercall;

import android.view.View;

import com.ct.client.widget.SlipButton;

class SwitchChangeListener implements SlipButton.OnSlipListener {

    final CallTimeListAdapter adapter;

    SwitchChangeListener(CallTimeListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onChanged(View v, boolean checkState) {
        adapter.notifyDataSetChanged();
        // 按钮状态有变化时通知监听者
        if (adapter.listener != null) {
            adapter.listener.onDelete();
        }
    }
}
