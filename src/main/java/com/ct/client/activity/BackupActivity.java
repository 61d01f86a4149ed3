/*
 * Backs up installed apps chosen from a checkable list. LoadAppsTask fills the list on start.
 * Pressing confirm copies the checked items into selectedItems, fixes total, and queues one
 * BackupTask per item on a three-thread pool. updateProgress turns done and total into the bar and
 * label, and swaps cancel for finish once they match. Cancel, finish and destroy all shut the pool
 * down.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.data.model.AppItem;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 备份应用
 */
public class BackupActivity extends BaseActivity implements View.OnClickListener {
	PackageManager packageManager;
	List items;
	ProgressDialog progressDialog;
	private CheckBox selectAllBox;
	ListView appList;
	private Button confirmButton, cancelButton, finishButton;
	private ProgressBar progressBar;
	private TextView percentText;
	private FrameLayout progressLayout;
	BackupAdapter adapter;
	private List selectedItems = new ArrayList();
	/**
	 * A fixed pool of three threads, so at most three backups run at once while later ones wait in
	 * the queue.
	 */
	ExecutorService executor = Executors.newFixedThreadPool(3);
	private boolean backupStarted = false;// 是否有任务在执行
	private int total = 0;// 待完成的任务总数
	int done = 0;// 已经完成的任务总数
	Handler handler = new BackupHandler(this);

	/**
	 * 更新备份进度
	 */
	public final void updateProgress() {
		progressBar.setMax(100);
		// Integer percent, truncated: with 2 of 3 done, 2.0 / 3.0 × 100 is 66.67, stored as 66.
		// Confirm only queues tasks when total is above zero.
		int progress = (int) ((done * 1.0 / total * 1.0) * 100.00);
		progressBar.setProgress(progress);
		percentText.setText("已经备份" + done + "个/共" + total + "个");
		if (total == done) {// 已备份数量等于要备份的总数量
			cancelButton.setVisibility(View.GONE);
			finishButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
		case R.id.finish:// 完成备份
			// shutdown lets queued and running tasks finish but accepts no new ones; the lists are
			// then emptied before the page closes.
			executor.shutdown();// 停止线程池中的线程
			selectedItems.clear();
			if (items != null) {
				items.clear();
			}
			finish();
			break;
		case R.id.confirm:
			String state = Environment.getExternalStorageState();
			// Without mounted external storage, nothing is queued and backupStarted stays false,
			// so confirm can be pressed again.
			if (!Environment.MEDIA_MOUNTED.equals(state)) {
				Toast.makeText(this, "请检查sdcard插入是否正常", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// Stops a second press from queuing the same apps again while a backup is under way.
			if (!backupStarted) {
				for (AppItem appItem : (List<AppItem>) items) {
					if (appItem.checked) {
						selectedItems.add(appItem);
					}
				}
				total = selectedItems.size();
				// With nothing checked, only the toast appears and backupStarted stays false.
				if (total <= 0) {
					Toast.makeText(this, "请选择要备份的软件", Toast.LENGTH_SHORT).show();
					break;
				}
				// Set before queuing so the guard holds from here on; the progress panel appears
				// and confirm is hidden.
				backupStarted = true;
				progressLayout.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.INVISIBLE);
				for (AppItem appItem : (List<AppItem>) selectedItems) {
					if (appItem.checked) {
						executor.execute(new BackupTask(this, appItem.packageName));
					}
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.backup_activity);
		super.setPage(R.layout.backup_activity, PageId.BackupActivity);
		packageManager = getPackageManager();
		((TopLayout) findViewById(R.id.top_layout)).setTitle(getResources()
				.getString(R.string.backupactivity_title));
		appList = (ListView) findViewById(R.id.app_list);
		appList.setOnItemClickListener(new BackupItemClickListener(this));
		selectAllBox = (CheckBox) findViewById(R.id.select_all);
		selectAllBox.setOnCheckedChangeListener(new SelectAllCheckedChangeListener(this));
		confirmButton = (Button) findViewById(R.id.confirm);
		cancelButton = (Button) findViewById(R.id.cancel);
		finishButton = (Button) findViewById(R.id.finish);
		finishButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		percentText = (TextView) findViewById(R.id.percent_txt);
		progressLayout = (FrameLayout) findViewById(R.id.progress);
		new LoadAppsTask(this).execute(new Void[0]);
	}

	@Override
	protected void onDestroy() {
		// Shutting down here as well stops the pool taking work when the page is left without
		// pressing cancel or finish.
		executor.shutdown();// 停止线程池中的线程
		super.onDestroy();
	}
}
