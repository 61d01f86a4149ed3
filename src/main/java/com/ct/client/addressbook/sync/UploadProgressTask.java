/*
 * Simulates progress by posting step numbers 1 to 95 to a handler at even intervals, with a total
 * time of pageCount times pageSize milliseconds. setFinished ends the run early. The final 100
 * message comes from onTaskFinished when the loop saw finished, or from setFinished when all 95
 * steps had already run.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;
import android.os.Handler;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.BaseRequestTask;

public class UploadProgressTask extends BaseRequestTask {
	private final int steps = 5 * 19;
	private int progress = 0;
	private boolean finished = false;
	private int pageCount;
	private int pageSize;
	private long durationMs;
	private Handler handler;

	public UploadProgressTask(Context context, int restoredRecordsCount,
			int restoredContactsCount, Handler handler) {
		super(context);
		pageCount = restoredRecordsCount;
		pageSize = restoredContactsCount;
		durationMs = pageCount * pageSize;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected Boolean fetch(String... params) {

		for (int i = 1; i <= steps; i++) {
			progress = i;
			try {
				if (!finished) {
					// Integer division sets the delay: 20 × 80 = 1600 ms over 95 steps gives 16 ms
					// per step.
					Thread.sleep((durationMs / steps));
					handler.sendEmptyMessage(i);
				} else {
					Logger.debug("upload ok:" + i);
					progress = 100;
					return super.fetch(params);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return super.fetch(params);
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		if (progress == 100) {
			handler.sendEmptyMessage(100);
		}
		super.onTaskFinished(success);
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
		if (finished && progress == steps) {
			handler.sendEmptyMessage(100);
		}

	}

}
