/*
 * Handles message code 0 for the compose screen by placing the editor's cursor after its last
 * character and then resizing the editor; all other codes are ignored.
 */
package com.ct.client.xiaohao.activity;

import android.os.Handler;
import android.os.Message;

class ComposeMessageHandler extends Handler {
    final ComposeMessageActivity activity;

    ComposeMessageHandler(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String content = activity.messageEditor.getText().toString();
                // An empty editor skips setSelection, but adjustEditorHeight still runs.
                if (content != null && content.length() > 0) {
                    activity.messageEditor.setSelection(content.length());
                }
                activity.adjustEditorHeight();
                break;
            default:
                break;
        }
    }
}
