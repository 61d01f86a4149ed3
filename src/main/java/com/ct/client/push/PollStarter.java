/*
 * Runnable whose run starts service.pushTask on a new thread and returns at once, without waiting
 * for it.
 */
package com.ct.client.push;

class PollStarter implements Runnable {

    final MsgService service;

    PollStarter(MsgService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Thread workThread = Thread.currentThread();
        Thread task = new Thread(service.pushTask);
        task.start();
    }
}
