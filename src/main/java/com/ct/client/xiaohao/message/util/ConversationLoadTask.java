/*
 * Runnable that loads one conversation through its owning MessageComposer. It reads the thread id,
 * flags the conversation as loaded before the load call, then passes the id and thread key to
 * loadConversation.
 */
package com.ct.client.xiaohao.message.util;

import com.ct.client.xiaohao.message.ThreadUris;

class ConversationLoadTask implements Runnable {
    final MessageComposer owner;
    final ThreadUris conversation;
    final String threadKey;

    ConversationLoadTask(MessageComposer owner, ThreadUris conversation, String threadKey) {
        this.owner = owner;
        this.conversation = conversation;
        this.threadKey = threadKey;
    }
    
    @Override
    public void run() {
        long threadId = conversation.getThreadId();
        conversation.setLoaded(true);
        owner.loadConversation(threadId, threadKey);
    }
}
