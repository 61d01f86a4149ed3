package com.ct.client.communication;

import java.util.ArrayList;

/**
 * HttpConnection's queue: runs at most MAX_CONNECTIONS connections at once, each on its own
 * thread; a finished one (didComplete) starts the next waiting one.
 */
public class ConnectionManager {
    public static final int MAX_CONNECTIONS = 5;

    private static ConnectionManager instance;

    private ArrayList<Runnable> active = new ArrayList<Runnable>();
    private ArrayList<Runnable> queue = new ArrayList<Runnable>();

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public synchronized void push(Runnable runnable) {
        queue.add(runnable);
        if (active.size() < MAX_CONNECTIONS) {
            startNext();
        }
    }

    public synchronized void didComplete(Runnable runnable) {
        active.remove(runnable);
        startNext();
    }

    private void startNext() {
        if (!queue.isEmpty()) {
            Runnable next = queue.remove(0);
            active.add(next);
            new Thread(next).start();
        }
    }
}
