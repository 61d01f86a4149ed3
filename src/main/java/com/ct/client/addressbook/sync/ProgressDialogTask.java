/*
 * Shows a full-screen, non-cancellable progress dialog while the background step waits for the
 * progress field to reach 100. The dialog and its views are built in the constructor, shown in
 * onPreExecute, and completed and dismissed in onTaskFinished. Nothing in this class raises
 * progress. The field is package-visible, and a ProgressHandler bound to this task is exposed
 * through getHandler for other code to drive.
 */
package com.ct.client.addressbook.sync;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.BaseRequestTask;

public class ProgressDialogTask extends BaseRequestTask {
	private String title;
	private final int maxProgress = 100;
	int progress = 0;
	int total;
	View view;
	TextView percentView;
	TextView countView;
	ProgressBar progressBar;
	private TextView titleView;
	private Dialog dialog;
	private Handler handler = new ProgressHandler(this);

	public ProgressDialogTask(Context context, String title, int total) {
		super(context);
		setShowLoading(false);
		this.title = title;
		this.total = total;
		buildDialog();
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
		super.onPreExecute();
	}


	@Override
	protected Boolean fetch(String... params) {
		// Polls once a second, so completion is noticed up to a second after progress reaches 100.
		while (progress < maxProgress) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return super.fetch(params);
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if (progress >= maxProgress) {
			finishProgress();
		}
	}

	private void buildDialog() {
		view = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_addrbook_progress, null);
		titleView = (TextView) (view.findViewById(R.id.tv_title));
		percentView = (TextView) (view.findViewById(R.id.tv_percent));
		countView = (TextView) (view.findViewById(R.id.tv_num));
		progressBar = (ProgressBar) (view.findViewById(R.id.pb_green));
		titleView.setText(title);
		percentView.setText("0%");
		// The count text starts as 0/total; a later setTotal does not refresh it, and only
		// finishProgress rewrites it as total/total.
		countView.setText("0/" + total);
		progressBar.setMax(maxProgress);
		progressBar.setProgress(0);

		dialog = new Dialog(context, R.style.translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTitle(String title) {
		this.title = title;
		// An empty title is stored but not shown, which leaves the old text on screen.
		if (titleView != null && !StringUtils.isEmpty(this.title)) {
			titleView.setText(this.title);
		}
	}

	public Handler getHandler() {
		return handler;
	}

	public void finishProgress() {
		progressBar.setProgress(maxProgress);
		percentView.setText("100%");
		countView.setText(total + "/" + total);
		try {
			// Pauses 800 ms so the full bar stays visible before dismissal; this blocks whichever
			// thread calls it.
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
	}

	public void dismissDialog() {
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
