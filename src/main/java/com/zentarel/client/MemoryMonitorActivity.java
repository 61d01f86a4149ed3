/*
 * Sets up process memory monitoring. onCreate shows a toast and calls finish when the stored
 * "monitoring" preference is true, logs the app's memory class, and binds a seek bar for the
 * "interval" preference (default 5). monitorProcess repeatedly scans running processes from the
 * ProcessScanner for up to 20 seconds, logging every name. It closes the screen once the named
 * process is seen with a non-zero pid.
 */
package com.zentarel.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class MemoryMonitorActivity extends Activity {

	Context context = this;

	com.ct.emmagee.ProcessScanner monitor;

	private List<com.ct.emmagee.RunningProcess> processes;

	int uid;
	int interval;

	String packageName;

	String processName;
	String startActivityName;//被监控应用的启动Activity

	private WindowManager.LayoutParams layoutParams = null;

	String label;
	PackageInfo packageInfo;
	com.ct.emmagee.RunningProcess currentProcess;
	SharedPreferences prefs;

	private ActivityManager activityManager;

	private MemoryInfo memoryInfo;

	int pid;

	private Button startMonitorButton;

	private boolean monitoring;

	StringBuffer logBuffer = new StringBuffer();

	TextView logView;

	TextView timeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_memory_monitor);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// When the stored flag is true, a toast is shown and finish is called.
		monitoring = prefs.getBoolean("monitoring", false);
		if (monitoring) {
			Toast.makeText(context, "监测服务运行中，当前操作中断", Toast.LENGTH_LONG).show();
			finish();
		}
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		memoryInfo = new MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// getMemoryClass reports the per-app heap limit in megabytes, hence the "M" suffix.
		logBuffer.append("当前APP分配的内存大小:" + activityManager.getMemoryClass() + "M");
		startMonitorButton = (Button) findViewById(R.id.start_monitor);
		logView = (TextView) findViewById(R.id.tv_start_log);
		logView.setText(logBuffer.toString());
		
		
		SeekBar timeSeekBar = (SeekBar) findViewById(R.id.timeline);
		timeView = (TextView) findViewById(R.id.time);
		// The stored interval, default 5, sets both the label and the seek bar position.
		interval = prefs.getInt("interval", 5);
		timeView.setText(String.valueOf(interval));
		timeSeekBar.setProgress(interval);
		timeSeekBar.setOnSeekBarChangeListener(new IntervalSeekListener(this));

		startMonitorButton.setOnClickListener(new MonitorStartClickListener(
				this));

	}

	/**
	 * Blocks the calling thread while it polls. Each pass rescans processes until 20000 ms after
	 * the start, appending every name to logBuffer. On a miss it writes false to "monitoring" and
	 * sleeps 500 ms, so there are at most about 40 passes.
	 */
	final void monitorProcess(String processName) {
		long startTime = System.currentTimeMillis();
		boolean finded = false;
		while ((startTime + 20000) > System.currentTimeMillis()) {
			processes = monitor.getRunningProcesses(getBaseContext());
			for (com.ct.emmagee.RunningProcess process : processes) {
				String title = process.getProcessName();
				logBuffer.append("\n" + title);
				if (process.getProcessName() != null
						&& process.getProcessName().equals(processName)) {
					pid = process.getPid();
					uid = process.getUid();
					currentProcess = process;
					// A name match with pid 0 keeps scanning, though pid, uid and currentProcess
					// already hold that match.
					if (pid != 0) {
						finded = true;
						break;
					}
				}
			}
			if (finded) {
				logBuffer.append("\n成功找到，开始监测！");
				finish();
				return;
			} else {
				logBuffer.append("\n 未找到");
				prefs.edit().putBoolean("monitoring", false).commit();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
