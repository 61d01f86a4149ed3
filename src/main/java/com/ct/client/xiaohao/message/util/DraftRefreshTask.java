/*
 * Runnable that refreshAsync starts on a new thread; it only forwards to reloadDrafts.
 */
package com.ct.client.xiaohao.message.util;

class DraftRefreshTask implements Runnable {
    final DraftCache cache;
    
    DraftRefreshTask(DraftCache cache) {
        this.cache = cache;
    }
    
    @Override
    public void run() {
        cache.reloadDrafts();
    }
}
