/*
 * Runs the splash startup. onCreate starts AppExitManager and the stats service, starts the widget
 * service when FlowWidget.enabled is set, resets cached home and ad data, sets the six progress
 * images and starts a SplashThread. With no available network it shows a dialog. Otherwise it
 * calls checkOldVersion at once if "not_tip" is "true", or wires the agree and disagree buttons.
 * checkOldVersion searches a fixed package list; every path except the uninstall choice runs a
 * NetworkCheckTask, and that choice sets pendingCheck so onResume repeats the check.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.util.PrefKeys;
import com.ct.client.view.AdImageLayout;
import com.ct.client.widget.FlowWidget;
import com.ct.client.widget.WidgetService;
import com.mellerex.appstat.QasService;
import com.mellerex.core.app.AppExitManager;

/**
 *@className：InitActivity
 */
public class InitActivity extends BaseActivity {
	/**
	 * Set just before the uninstall screen is launched and consumed in onResume, so returning from
	 * it reruns checkOldVersion once; reset to false if launching fails.
	 */
	boolean pendingCheck;
	private SplashThread loadThread; 
	private Button agreeButton;
	private Button disagreeButton;
	CheckBox agreeCheckBox;
	LinearLayout tipLayout;
	private SharedPreferences prefs;
	 
	
	/**
	 * Holds the latest NetworkCheckTask; each start overwrites it, and the back key cancels
	 * whichever one it holds.
	 */
	NetworkCheckTask checkTask;

	/**
	 * Equals the length of widgetIds; the loop in onCreate uses the array length itself.
	 */
	int widgetCount = 6;
	int[] widgetIds = new int[]{
		R.id.widget29,
		R.id.widget30,
		R.id.widget31,
		R.id.widget32,
		R.id.widget33,
		R.id.widget34};
	
	/**
	 * Message codes for the handler; onDestroy removes pending messages with all three.
	 */
	private final int msgCheckVersion = 1;
	private final int msgNetCheck = 2;
	private final int msgFinish = 3;
	
	/**
	 * Starts true and is cleared only in onDestroy.
	 */
	boolean active = true;
	public Handler handler = new InitHandler(this);
	
	/**
	 * Checked in order; the first installed name decides which package the uninstall prompt
	 * targets.
	 */
	String[] packageNames = new String[]{
			"com.ct.ct10000",
			"com.ideal.mobile.jt",
			"com.telecom.client.activity",
			"com.gdct10000",
			"com.ataaw.tianyi",
			"com.diypda.tianyi.sd",
			"com.gift.android1",
			"com.telecom.handheldhall.main"};
	/**
	 * Stays 0 when nothing matches, but in that case the dialog is never built, so the value is
	 * not read.
	 */
	int matchedIndex = 0;

	final void checkOldVersion(){
		try{
			PackageManager pm = getPackageManager();
			PackageInfo packageInfo = null;
			
			// getPackageInfo throws for a package that is not installed; the catch lets the loop
			// move on. For example, if only the third name is installed, matchedIndex becomes 2
			// and the loop stops.
			for(int i=0;i<packageNames.length;i++){
				try{
					packageInfo = pm.getPackageInfo(packageNames[i], 0);
				}catch(Exception e){
				}
				if(packageInfo != null){
					matchedIndex = i;
					break;
				}
			}
			// With no match the dialog is skipped and startup goes straight to the network check.
			if(packageInfo == null){
				checkTask = new NetworkCheckTask(InitActivity.this, true);
				checkTask.execute("" , "" , "1" , "");
				return;
			}
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setIcon(R.drawable.alert_dialog_icon);
			alertDialog.setTitle("提示");
			alertDialog.setMessage("您已经成功安装了星河通信掌上营业厅最新版本，但检测到您手机上还有旧版本存在，建议您卸载旧版本。");
			alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					try{
						String packageName = packageNames[matchedIndex];
						// Opens the system uninstall screen for the matched package through a
						// "package:" URI.
						Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:"+packageName));
						// Set before startActivity, so if launching throws the catch below can
						// undo it and continue with the network check.
						pendingCheck = true;
						startActivity(intent);
					}catch(Exception e){
						pendingCheck = false;
						checkTask = new NetworkCheckTask(InitActivity.this, true);
						checkTask.execute("" , "" , "1" , "");
					}
				}
			});
			alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					checkTask = new NetworkCheckTask(InitActivity.this, true);
					checkTask.execute("" , "" , "1" , "");
				}
				
			});
			// Dismissing the dialog by cancelling runs the same check as the negative button, so
			// startup continues on every dismissal path.
			alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
				public void onCancel(DialogInterface dialog) {
					checkTask = new NetworkCheckTask(InitActivity.this, true);
					checkTask.execute("" , "" , "1" , "");
				}
				
			});
			alertDialog.create().show();
			
		}catch(Exception e){
			checkTask = new NetworkCheckTask(InitActivity.this, true);
			checkTask.execute("" , "" , "1" , "");
		}
		//检测用户是否在使用旧版本
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removing the title must come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.init);
		setPage(R.layout.init, PageId.InitActivity);
		
		AppExitManager.init(getApplicationContext());
		AppExitManager.start(getApplicationContext());
		
		//启动统计服务
		Intent service = new Intent(this , QasService.class);
        startService(service);
        
      //小挂件
        if(FlowWidget.enabled){
        	Intent widgetService = new Intent(this , WidgetService.class);
        	startService(widgetService);
        }
        //重置缓存数据
        PrefKeys.homeData = null;
        AdImageLayout.adList = null;
        AdImageLayout.images = null;
        AdImageLayout.adInfo=null;
       
		loadThread = new SplashThread(this);

		// All six progress images get the same background before the splash thread starts.
		for(int i=0;i<widgetIds.length;i++){
			((ImageView)findViewById(widgetIds[i])).setBackgroundResource(R.drawable.progessmainbak);
		}
			loadThread.start();
		
		// 获取系统的连接服务
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络的连接情况
		NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
		// Despite its name, this is true whenever the active network of any type is available; a
		// null active network leaves it false.
		boolean wifiConnected = false;
		
		if (activeNetInfo != null){
			wifiConnected = activeNetInfo.isAvailable();
		}
		
		// In this branch none of the tip, preference or button setup below runs; the dialog's two
		// listeners decide what happens next.
		if(!wifiConnected){
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("提示")
			.setMessage("您还没有连接网络，请打开网络重试！");  
			builder.setPositiveButton("确定", new InitNetworkPositiveListener(this , this)).setNeutralButton("取消", new InitNetworkNeutralListener(this)).create();
			builder.show();
		}
		
		if(wifiConnected){
			tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
			prefs = getSharedPreferences(PrefKeys.settingPrefsName, Activity.MODE_PRIVATE);
			// Stored as a string; a missing value defaults to "false", so the agreement tip is
			// shown until the setting is saved as "true".
			String notTip = prefs.getString("not_tip", "false");
			if("true".equals(notTip)){
				tipLayout.setVisibility(View.GONE);
				checkOldVersion();
			}else {
				agreeButton = (Button) findViewById(R.id.btn_agree);
				// Both buttons share one listener; as a field it already exists when onCreate
				// runs.
				agreeButton.setOnClickListener(clickListener);
				disagreeButton = (Button) findViewById(R.id.btn_disagree);
				disagreeButton.setOnClickListener(clickListener);
				agreeCheckBox = (CheckBox) findViewById(R.id.chk_agree);
			}
		}

	}
				
	@Override
	protected void onDestroy() {
		// active is cleared before pending messages are dropped and before the base teardown.
		active = false;
		if(handler != null){
			handler.removeMessages(msgCheckVersion);
			handler.removeMessages(msgNetCheck);
			handler.removeMessages(msgFinish);
		}
		super.onDestroy();
	}
	

	private View.OnClickListener clickListener = new InitClickListener(this);
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false keeps the options menu from opening on this screen.
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// checkTask is null until the first check starts; cancel(true) also interrupts a
			// running task before the base class handles the key.
			if(checkTask != null){
				checkTask.cancel(true);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// True only after the uninstall screen was launched; if the old package is now gone, the
		// rerun finds no match and the network check starts.
		if(pendingCheck){
			pendingCheck = false;
			checkOldVersion();
		}
	}
}
