/*
 * Loads one message item for the compose screen from a message code, where 1 selects "mms" and 2
 * selects "sms". It then hands the item to the activity and refreshes the editor text.
 */
package com.ct.client.xiaohao.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ct.client.xiaohao.message.MessageItem;

class ComposeTypeHandler extends Handler {
    final ComposeMessageActivity activity;

    ComposeTypeHandler(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        String type;
        switch (msg.what) {
            case 1:
                type = "mms";
                break;
            case 2:
                type = "sms";
                break;
            // Unknown codes are logged and dropped.
            default:
                Log.w("Mms/compose", "Unknown message: " + msg.what);
                return;
        }

        // msg.obj must be a Long because it is cast directly. A null item skips both updates.
        MessageItem item = activity.loadMessageItem(type, (Long) msg.obj, false);
        if (item != null) {
            activity.handleMessageItem(item);
            activity.updateEditorText();
        }
    }
}
