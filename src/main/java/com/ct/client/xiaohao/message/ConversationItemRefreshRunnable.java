/*
 * Runnable that rebinds one conversation row by calling its bindData when run.
 */
package com.ct.client.xiaohao.message;

class ConversationItemRefreshRunnable implements Runnable {
	final ConversationListItem item;
    
    ConversationItemRefreshRunnable(ConversationListItem item) {
        this.item = item;
    }
    public void run() {
        item.bindData();
    }
}
