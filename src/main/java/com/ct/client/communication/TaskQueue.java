/*
 * Starts each submitted Runnable on its own new thread, keeping the rest in pending in FIFO order.
 * A task frees its slot only when finish(r) is called with it, and that call then starts the next
 * pending task.
 */
package com.ct.client.communication;

import java.util.ArrayList;

public class TaskQueue {
	private static TaskQueue instance;
	private ArrayList<Runnable> running;
	private ArrayList<Runnable> pending;
	
	public static TaskQueue getInstance() {
		if (instance == null) {
			instance = new TaskQueue();
		}
		return instance;
	}
	
	public TaskQueue() {
		running = new ArrayList<Runnable>();
		pending = new ArrayList<Runnable>();
	}
	
	public synchronized void submit(Runnable r) {
		pending.add(r);
		// 运行中的任务少于11个时启动下一个
		if (running.size() < 11) {
			startNext();
		}
	}
	
	private void startNext() {
		if (!pending.isEmpty()) {
			Runnable r = pending.get(0);
			pending.remove(0);
			running.add(r);
			new Thread(r).start();
		}
	}
	
	public synchronized void finish(Runnable r) {
		running.remove(r);
		startNext();
	}
}
