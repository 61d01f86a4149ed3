/*
 * Lets the Delete key remove the selected list row. Only key-down Delete is handled: a positive
 * selected item id starts an async thread delete, and the key is consumed even when nothing is
 * selected. Other keys and key-up events pass through.
 */
package com.ct.client.xiaohao.message;

import android.view.KeyEvent;
import android.view.View;

class DeleteKeyListener implements View.OnKeyListener {
    final ConversationListFragment fragment;

    DeleteKeyListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        switch (keyCode) {
        case KeyEvent.KEYCODE_DEL: {
            long id = fragment.getListView().getSelectedItemId();
            if (id > 0) {
                ConversationListFragment.deleteConversationAsync(id, fragment.queryHandler);
            }
            return true;
        }
        }
        return false;
    }
}
