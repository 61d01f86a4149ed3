/*
 * Runnable that performs one content-resolver delete with the given uri, selection and arguments
 * through the owner's context. The delete runs on whichever thread executes run.
 */
package com.ct.client.xiaohao.message.util;

import android.net.Uri;

class DeleteMessagesTask implements Runnable {
    final MessageComposer owner;
    final Uri uri;
    final String selection;
    final String[] selectionArgs;

    DeleteMessagesTask(MessageComposer owner, Uri uri, String selection, String[] selectionArgs) {
        this.owner = owner;
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public void run() {
        // The number of deleted rows returned by delete is discarded.
        owner.context.getContentResolver().delete(uri, selection, selectionArgs);
    }
}
