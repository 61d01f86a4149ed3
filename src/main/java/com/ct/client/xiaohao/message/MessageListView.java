/*
 * A ListView that answers the C key shortcut by copying the selected row's SMS body to the
 * clipboard. Anything else goes to the default handling.
 */
package com.ct.client.xiaohao.message;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

public final class MessageListView extends ListView {
    public MessageListView(Context context) {
        super(context);
    }
    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        switch(keyCode) {
            // Consumes the key only when the selected row holds an SMS. Otherwise control falls
            // out of the switch to the superclass.
            case KeyEvent.KEYCODE_C:
                MessageListItem mli =
                    (MessageListItem)getSelectedView();
                if (mli != null) {
                    MessageItem mi = mli.getMessage();
                    if (mi != null && mi.isSms()) {
						ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(
								Context.CLIPBOARD_SERVICE);
						cmb.setText(mi.body);
                        return true;
                    }

                }
        }

        return super.onKeyShortcut(keyCode, event);
    }
}
