/*
 * Shows the main screen's bottom menu as a grid in a dialog and runs the chosen action. The
 * constructor can remove one entry: labels and icons after hiddenIndex move up one place, and
 * buildAdapter drops the last, now repeated, slot. The click listener shifts positions back, so
 * the switch sees the original entry numbers. Exit goes through a MessageDialog whose confirm
 * finishes the activity and whose cancel closes it. The test entry appears only when Logger.debug
 * is set.
 */
package com.ct.client;

import com.ct.client.widget.DismissCallback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.shortcut.ShortcutActions;
import com.ct.client.test.TestActivity;
import com.ct.client.webview.HelpGuideLauncher;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemMenu {
	/**
	 * The login entry's label is picked once, from the login state at the time the menu object is
	 * built.
	 */
	private String[] menuLabels = { "首页",
			MyApplication.communicationManager.isLoggedIn() ? "切换用户" : "登录", "帮助", "吐槽",
			"关于", "更新", "退出", "测试" };
	/**
	 * Icons sit at the same positions as menuLabels, and the two arrays shift together.
	 */
	int[] menuIcons = { R.drawable.index_bnt_home, R.drawable.index_bnt_user,
			R.drawable.index_bnt_help, R.drawable.index_bnt_fk,
			R.drawable.index_bnt_about, R.drawable.index_bnt_update,
			R.drawable.index_bnt_exit, R.drawable.index_bnt_help };

	MainActivity activity;
	private Dialog menuDialog;
	MessageDialog exitDialog;
	/**
	 * Original position of the removed entry, or -1 for none.
	 */
	private int hiddenIndex;

	public SystemMenu(MainActivity activity, int hiddenIndex) {
		this.activity = activity;
		this.hiddenIndex = hiddenIndex;
		int len = menuLabels.length;
		// Example: hiddenIndex 2 turns the labels into 首页, 登录 or 切换用户, 吐槽, 关于, 更新, 退出, 测试, 测试;
		// buildAdapter leaves out the final repeat.
		if (hiddenIndex != -1) {
			for (int i = 0; i < len - 1; i++) {
				if (hiddenIndex <= i) {
					menuLabels[i] = menuLabels[i + 1];
					menuIcons[i] = menuIcons[i + 1];
				}
			}
		}
	}

	public void show() {

		menuDialog = new Dialog(activity, R.style.menu_style);

		menuDialog.setCanceledOnTouchOutside(true);
		menuDialog.setCancelable(true);
		menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		menuDialog.setContentView(R.layout.systemmenu);
		Window window = menuDialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Keeps the screen on while the menu is open.
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		window.setGravity(87);

		// Pressing the menu key again closes the dialog.
		menuDialog.setOnKeyListener(new MenuKeyListener(this));

		GridView gridview = (GridView) menuDialog.findViewById(R.id.gridview);
		gridview.setFocusable(false);
		gridview.setAdapter(buildAdapter(menuLabels, menuIcons));
		gridview.setOnItemClickListener(new MenuItemClickListener());

		menuDialog.show();

	}

	private class MenuItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Maps a grid position back to the original entry: with hiddenIndex 2, position 2
			// becomes 3, the 吐槽 case.
			if (hiddenIndex != -1 && hiddenIndex <= position) {
				position++;
			}
			switch (position) {
			case 0: // 首页
				Logger.log("首页");
				activity.returnToHome();
				break;
			case 1:
				Logger.log("切换用户");
				Intent intent = new Intent(activity,
						SwitchUserActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(intent);
				break;
			case 2:
				Logger.log("帮助");
				HelpGuideLauncher.openHelpGuide(activity);
				break;
			case 3:
				Logger.log("吐槽");
				// The tweet entry needs a login; otherwise a not-logged-in toast is shown.
				if (MyApplication.communicationManager.isLoggedIn()) {

					ShortcutActions.TWEET_4G.open(activity);

				} else {
					Toast.makeText(activity, R.string.error_not_login,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				Logger.log("关于");
				Intent aboutIntent = new Intent(activity, AboutActivity.class);
				aboutIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(aboutIntent);
				break;
			case 5:
				Logger.log("更新");
				// The update check runs only when a client update object exists and reports an
				// update; otherwise the user is told the version is current.
				if (MainActivity.clientUpdate != null && MainActivity.clientUpdate.isUpdateAvailable()) {
					MainActivity.clientUpdate.setManualCheck(true);
					MainActivity.clientUpdate.checkUpdate();
				} else {
					CustomToast
							.createToast(activity, "已是最新版本!", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 6:
				Logger.log("退出");
				showExitConfirm();
				break;
			case 7:
				Logger.log("测试类");
				Intent testIntent = new Intent(activity, TestActivity.class);
				activity.startActivity(testIntent);
				break;

			}
			// The menu closes after every click, including exit, whose confirm dialog stays open.
			menuDialog.dismiss();
		}

	}

	/**
	 * 菜单的数据，返回SimpleAdapter
	 */
	public SimpleAdapter buildAdapter(String[] menulabels, int[] menuIcons) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// With an entry hidden, the last slot holds a repeat of the one before it and is skipped.
		int len = hiddenIndex == -1 ? menulabels.length : menulabels.length - 1;
		for (int i = 0; i < len; i++) {
			// When Logger.debug is false the test entry is left out; it is last, so other
			// positions are unchanged.
			if (Logger.debug || menulabels[i] != "测试") {
				HashMap<String, Object> icon = new HashMap<String, Object>();
				icon.put("itemImage", menuIcons[i]);
				icon.put("itemText", menulabels[i]);
				data.add(icon);
			}
		}
		SimpleAdapter adapter = new SimpleAdapter(activity, data,
				R.layout.item_systemmenu, new String[] { "itemImage",
						"itemText" }, new int[] { R.id.menuitem_image,
						R.id.menuitem_text }

		);
		return adapter;
	}

	private void showExitConfirm() {
		exitDialog = new MessageDialog(activity);
		exitDialog.setTitleText("温馨提示");
		exitDialog.setMessageText("您真的要退出示例客户端吗?");
		exitDialog.setConfirmText("确定");
		exitDialog.setConfirmCallback(new ExitConfirmListener(this));
		exitDialog.setCancelText("取消");
		exitDialog.setCancelCallback(exitDismissListener);
		// Auto dismiss is off, so the cancel callback closes the dialog itself.
		exitDialog.setAutoDismiss(false);
		exitDialog.show();
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists before any exit
	 * dialog is shown.
	 */
	private DismissCallback exitDismissListener = new ExitDismissListener(this);
}
