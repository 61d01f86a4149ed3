/*
 * Runnable that calls DraftManager.prefetch when run, with no state of its own.
 */
package com.ct.client.xiaohao.message.util;

final class PrefetchTask implements Runnable {
    @Override
    public void run() {
        DraftManager.prefetch();
    }
}
