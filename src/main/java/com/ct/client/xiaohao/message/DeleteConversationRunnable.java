/*
 * Runs a delete confirmed through DeleteConfirmListener. A threadId of -1 starts deleting every
 * thread and refreshes the draft cache asynchronously; any other id deletes that thread and clears
 * its draft. Both use the thread-delete token, so ConversationQueryHandler reloads the list when
 * the delete completes.
 */
package com.ct.client.xiaohao.message;

import com.ct.client.xiaohao.message.util.DraftCache;

class DeleteConversationRunnable implements Runnable {
    final ConversationListFragment.DeleteConfirmListener confirmListener;

    DeleteConversationRunnable(ConversationListFragment.DeleteConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void run() {
        if (confirmListener.threadId == -1) {
            ThreadUris.startDeleteAll(confirmListener.queryHandler, ConversationListFragment.CONVERSATION_DELETE_TOKEN,
                    confirmListener.deleteFlag);
            DraftCache.getInstance().refreshAsync();
        } else {
        	ThreadUris.startDelete(confirmListener.queryHandler, ConversationListFragment.CONVERSATION_DELETE_TOKEN,
                    confirmListener.deleteFlag, confirmListener.threadId);

            DraftCache.getInstance().setDraft(confirmListener.threadId, false);

        }
    }
    
}
