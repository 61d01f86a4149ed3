/*
 * Runs the address book home screen. After checking login and that MyApplication.commManager is
 * ready, it starts a SyncTask; InitSyncCallback then calls showSyncState to pick which of four
 * description panels to show. Upload and download taps go through MainClickListener to count
 * tasks, whose callbacks call confirmUpload or confirmDownload, and the dialog's answer arrives in
 * onActivityResult, which hands the job to AddressBookSyncManager. Releasing the green slider
 * (SlideTouchListener) leads to confirmRollback; a confirmed rollback runs RestoreBackupTask, and
 * ProgressHandler moves the slider and ends with finishRollback. The package-private fields are
 * shared with these helper classes, and rollingBack blocks back navigation and history while a
 * rollback runs.
 */
package com.ct.client.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.addressbook.sync.RestoreBackupTask;
import com.ct.client.common.ConfirmDialogActivity;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能通讯录主页界面
 */
public class AddressBookMainActivity extends MyActivity {

	/**
	 * Static, so it outlives this activity; within these files it is only ever set, to true, in
	 * finishRollback.
	 */
	public static boolean restored = false;		//已经还原标志

	private RelativeLayout uploadLayout;			//上传通讯录
	private RelativeLayout downloadLayout;			//下载通讯录
	private TextView lastDownTimeText;				//上次下载时间
	private TextView lastLoadHelloText;				//问候语
	private TextView lastLoadDescText;				//上次操作描述
	private TextView lastLoadTimeText;				//上次操作时间
	private ImageView greyImage;					//轨道灰色
	/**
	 * Left package-private, like lineImage and the two tip views, so SlideTouchListener,
	 * ProgressHandler and the callbacks can lay them out and toggle them directly.
	 */
	ImageView greenImage;					//轨道绿色
	ImageView lineImage;						//时间线
	private ImageView historyImage;					//下载历史
	ImageView goBackTipImage;				//倒流提示框
	TextView goBackTipText;					//倒流提示

	private LoadingDialog loadingDialog;			//进度提示框
	private com.ct.client.addressbook.sync.SyncTask progressTask;		//初始化任务
	private AddressBookSyncManager syncManager;			//同步管理器

	/**
	 * Filled in layout order ll_maindesc1 to ll_maindesc4, so showSyncState's index 0 is the
	 * never-synced panel, 2 the last-download panel and 3 the last-upload panel; no code here
	 * selects index 1.
	 */
	private List<LinearLayout> descLayouts = new ArrayList<LinearLayout>(4);
	/**
	 * Replaced by a new task on every upload or download tap in MainClickListener.
	 */
	com.ct.client.addressbook.sync.LocalCountTask cloudUploadTask;
	com.ct.client.addressbook.sync.CloudSummaryTask cloudDownloadTask;

	/**
	 * These coordinates start at 0 and are only ever raised, to the slider's and line's positions,
	 * on touch-down in SlideTouchListener, so after the first touch they hold the resting layout;
	 * maxTop ends up equal to greenTop.
	 */
	int greenLeft = 0;		//轨道左侧横坐标
	int greenTop = 0;		//轨道左侧纵坐标
	int lineLeft = 0;		//时间线左侧横坐标
	int lineTop = 0;		//时间线左侧纵坐标
	int maxTop = 0;		//轨道滑动距离
	/**
	 * True from lockDuringRollback until finishRollback; while set, back presses only show a busy
	 * toast and the history icon does nothing.
	 */
	boolean rollingBack = false;	//正在回退

	/**
	 * Keeps a second confirmation dialog from opening; set by each confirm method and cleared when
	 * request code 0, 1 or 2 returns.
	 */
	private boolean confirmShown = false;
	/**
	 * Listeners are built at field initialisation, before onCreate, and each keeps a reference to
	 * this activity to call back into it.
	 */
	private ResultCallback initListener = new InitSyncCallback(this);
	private ResultCallback restoreListener = new RestoreCallback(this);
	private View.OnClickListener clickListener = new MainClickListener(this);
	ResultCallback uploadListener = new LocalCountCallback(this);
	ResultCallback downloadListener = new CloudSummaryCallback(this);
	private View.OnTouchListener touchListener = new SlideTouchListener(this);
	/**
	 * Receives RestoreBackupTask progress; the value in msg.what drives the slider animation.
	 */
	private Handler progressHandler = new ProgressHandler(this);
	/**
	 * Handed to startUpload and startDownload in onActivityResult.
	 */
	private Handler syncResultHandler = new RollbackDoneHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//验证登录
		if (!checkLogin()) {
			// finish alone would not stop onCreate, so return keeps a failed check from inflating
			// the layout or starting the task.
			finish();
			return;
		}

		//通讯初始化校验
		if (!MyApplication.commManager.isReady()) {
			finish();
			return;
		}

		//初始化UI
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to come first, because Android only accepts window features
		// before content is set.
		setContentView(R.layout.activity_addressbookmain);

		//初始化同步管理器
		syncManager = new AddressBookSyncManager(activity);
		loadingDialog = new LoadingDialog(activity);

		//初始化任务
		progressTask = new com.ct.client.addressbook.sync.SyncTask(activity);
		progressTask.setLoadingMessage("玩命启动中,请稍候...");
		progressTask.setShowLoading(true);
		progressTask.setCallback(initListener);
		// initListener is attached before start so the task's outcome reaches InitSyncCallback,
		// which either shows the sync state or closes this screen.
		progressTask.start();

		//初始化各视图
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		//按钮 & 监听器
		uploadLayout = (RelativeLayout) findViewById(R.id.rl_upload);
		downloadLayout = (RelativeLayout) findViewById(R.id.rl_download);
		// Both rows and the history icon share clickListener, which tells them apart by view id.
		uploadLayout.setOnClickListener(clickListener);
		downloadLayout.setOnClickListener(clickListener);
		goBackTipImage = (ImageView) findViewById(R.id.iv_gobacktip);
		goBackTipText = (TextView) findViewById(R.id.tv_gobacktip);

		//描述布局
		descLayouts.add((LinearLayout) findViewById(R.id.ll_maindesc1));
		descLayouts.add((LinearLayout) findViewById(R.id.ll_maindesc2));
		descLayouts.add((LinearLayout) findViewById(R.id.ll_maindesc3));
		descLayouts.add((LinearLayout) findViewById(R.id.ll_maindesc4));

		//时间轴
		greyImage = (ImageView) findViewById(R.id.iv_grey);
		greenImage = (ImageView) findViewById(R.id.iv_green);
		lineImage = (ImageView) findViewById(R.id.tv_line);
		historyImage = (ImageView) findViewById(R.id.iv_history);
		historyImage.setOnClickListener(clickListener);
		// Android only calls a touch listener on an enabled view, so the setEnabled calls in
		// showSyncState and lockDuringRollback decide whether dragging works.
		greenImage.setOnTouchListener(touchListener);

		//文本
		lastDownTimeText = (TextView) findViewById(R.id.tv_lastdown_time);
		lastLoadHelloText = (TextView) findViewById(R.id.tv_lastload_hello);
		lastLoadDescText = (TextView) findViewById(R.id.tv_lastload_desc);
		lastLoadTimeText = (TextView) findViewById(R.id.tv_lastload_time);
	}

	/**
	 * 显示同步状态
	 */
	final void showSyncState() {
		// Record type 1 is upload, 2 is download and 3 is rollback, matching the insertRecord calls.
		if (!AddressBookSyncManager.hasSynced) {
			//从未同步过
			showDescPage(0);
		} else {
			// DownloadCallback sets currentRecord from findLatestRecord and lastRecord from
			// findLatestByType(2), so this branch follows the newest operation while the time
			// shown comes from the newest download.
			if (AddressBookSyncManager.currentRecord.type == 2) {
				//上次下载云端通讯录
				String lastTime = AddressBookSyncManager.lastRecord.time;
				try {
					// Keeps the first 16 characters; a shorter string throws, the exception is
					// printed and the untrimmed text is shown.
					lastTime = lastTime.substring(0, 16);
				} catch (Exception e) {
					e.printStackTrace();
				}

				//显示界面
				lastDownTimeText.setText(lastTime);
				// The slider is enabled only in the last-download state, since rollback uses
				// lastRecord.numBefore.
				greenImage.setEnabled(true);
				goBackTipImage.setVisibility(View.VISIBLE);
				lineImage.setVisibility(View.VISIBLE);
				showDescPage(2);
			} else if (AddressBookSyncManager.currentRecord.type == 1) {
				//上次上传本地通讯录

				//数据准备
				String phone = MyApplication.commManager.phoneNumber;
				// Without this a missing number would be concatenated as the text null in the
				// greeting.
				if (StringUtils.isEmpty(phone)) {
					phone = "";
				}
				String lastDate = AddressBookSyncManager.currentRecord.time;
				int lastType = AddressBookSyncManager.currentRecord.type;
				int lastCount = AddressBookSyncManager.currentRecord.num;
				String opt = "上传";
				// For example, a record with num 120 builds 已上传120个联系人.
				String phoneCount = "已" + opt + lastCount + "个联系人";

				//设置文本
				lastLoadHelloText.setText(phone + "你好，");
				lastLoadDescText.setText(phoneCount);
				lastLoadTimeText.setText("操作时间：" + lastDate);

				//显示界面
				showDescPage(3);
			} else if (AddressBookSyncManager.currentRecord.type == 3) {
				//上次时光倒流
			}
		}
	}

	/**
	 * 显示界面
	 */
	private void showDescPage(int pageIndex) {
		// Hides every panel first so exactly one stays visible; an index outside 0 to 3 throws
		// after all panels are already hidden.
		for (LinearLayout descLayout : descLayouts) {
			descLayout.setVisibility(View.GONE);
		}
		descLayouts.get(pageIndex).setVisibility(View.VISIBLE);
	}

	/**
	 * 回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 0, 1 and 2 come from confirmUpload, confirmDownload and confirmRollback; 101 is
		// the success screen started by UploadCallback and DownloadCallback.
		switch (requestCode) {
		case 101:
			if (resultCode == Activity.RESULT_OK) {
				// An OK result from the success screen broadcasts ACTION_MAIN_HOME and closes this
				// screen too.
				Intent tohomeIntent = new Intent();
				tohomeIntent.setAction("ACTION_MAIN_HOME");
				activity.sendBroadcast(tohomeIntent);
				this.finish();
			}
			break;
		// Each confirmation case clears confirmShown whatever the answer, so a cancelled dialog
		// can be opened again by the next tap or drag.
		case 0:
			//确认通讯录上传
			confirmShown = false;
			if (resultCode == Activity.RESULT_OK) {
				//开始同步
				syncManager.startUpload(syncResultHandler);
			}
			break;
		case 1:
			//确认通讯录下载
			confirmShown = false;
			if (resultCode == Activity.RESULT_OK) {
				//开始同步
				syncManager.startDownload(syncResultHandler);
			}
			break;
		case 2:
			//确认倒流
			confirmShown = false;
			if (resultCode == Activity.RESULT_OK) {
				//开始时光倒流
				RestoreBackupTask restoreTask = new RestoreBackupTask(activity, AddressBookSyncManager.lastRecord.numBefore, progressHandler);
				restoreTask.setCallback(restoreListener);
				restoreTask.start();
				// Locking right after start keeps the rows and slider disabled until
				// finishRollback re-enables the rows; the slider itself stays disabled.
				lockDuringRollback();

				//隐藏倒流提示
				goBackTipImage.setVisibility(View.GONE);
				goBackTipText.setVisibility(View.GONE);
			} else {
				//用户取消倒流
				goBackTipImage.setVisibility(View.VISIBLE);
				goBackTipText.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (rollingBack) {
			showRollbackBusy();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 确认上传本地通讯录
	 */
	final void confirmUpload() {
		// confirmShown becomes true whether or not a dialog opened and stays true until
		// onActivityResult handles the code, so repeat taps while a dialog is pending do nothing.
		if (!confirmShown) {
			Intent intent = new Intent(activity, ConfirmDialogActivity.class);
			intent.putExtra("title", "提示");
			intent.putExtra("content", "本操作将使用手机通讯录替换云端通讯录，是否继续？");
			activity.startActivityForResult(intent, 0);
		}
		confirmShown = true;
	}

	/**
	 * 确认下载云端通讯录
	 */
	final void confirmDownload() {
		// Same single-dialog guard as confirmUpload; request code 1 sends an OK answer to
		// startDownload.
		if (!confirmShown) {
			Intent intent = new Intent(activity, ConfirmDialogActivity.class);
			intent.putExtra("title", "提示");
			intent.putExtra("content", "本操作将使用云端通讯录替换手机通讯录，是否继续？");
			activity.startActivityForResult(intent, 1);
		}
		confirmShown = true;
	}

	/**
	 * 确认倒流
	 */
	final void confirmRollback() {
		// Same guard again; request code 2 makes an OK answer start RestoreBackupTask.
		if (!confirmShown) {
			Intent intent = new Intent(activity, ConfirmDialogActivity.class);
			intent.putExtra("title", "提示");
			intent.putExtra("content", "亲，即将倒流到上次操作前的状态，是否继续？");
			activity.startActivityForResult(intent, 2);
		}
		confirmShown = true;
	}

	/**
	 * 倒流时
	 */
	private void lockDuringRollback() {
		rollingBack = true;
		uploadLayout.setClickable(false);
		downloadLayout.setClickable(false);
		greenImage.setEnabled(false);
		ToastUtil.makeText(activity, "时光倒流开始，请勿进行其他操作~", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 完成倒流
	 */
	final void finishRollback() {
		// Called by ProgressHandler at progress 100; leaves the slider at top 0 rather than its
		// resting greenTop, hides the line and tip text, and re-enables the two rows.
		rollingBack = false;

		//恢复轨道初始位置
		greenImage.layout(greenLeft, 0, greenLeft + greenImage.getWidth(), greenImage.getHeight());
		lineImage.layout(lineLeft, 0, lineLeft + 1, greenTop);

		//隐藏时间线
		lineImage.setVisibility(View.INVISIBLE);

		//隐藏倒流提示
		goBackTipText.setVisibility(View.GONE);

		uploadLayout.setClickable(true);
		downloadLayout.setClickable(true);

		//提示文本
		ToastUtil.makeText(activity, "亲，已成功倒流上次操作前的状态~", Toast.LENGTH_SHORT).show();

		restored = true;
	}

	/**
	 * 滑块复位
	 */
	final void resetSlider() {
		// Puts the slider back at greenLeft and greenTop and stretches the line over the full
		// track from lineTop to lineTop + greenTop; these values come from SlideTouchListener's
		// touch-down and are 0 before any touch.
		greenImage.layout(greenLeft, greenTop, greenLeft + greenImage.getWidth(), greenTop + greenImage.getHeight());
		lineImage.layout(lineLeft, lineTop, lineLeft + 1, lineTop + greenTop);
		lineImage.setVisibility(View.VISIBLE);
		goBackTipText.setText("时光倒流，回到操作前~");
		goBackTipImage.setVisibility(View.VISIBLE);
		goBackTipText.setVisibility(View.VISIBLE);
	}

	/**
	 * 倒流时的提示
	 */
	private void showRollbackBusy() {
		ToastUtil.makeText(activity, "正在时光倒流，请稍后再进行操作~", Toast.LENGTH_SHORT).show();
	}

}
