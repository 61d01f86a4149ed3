/*
 * Checks which of a fixed list of older client apps, plus one separate app in ownApp, are
 * installed, and shows up to two chained dialogs asking the user to uninstall them.
 * promptUninstallOld scans installed packages first, so the installed flags are set before either
 * dialog decides anything. The dialog callbacks read the shared dialog and context fields and call
 * back into uninstallOldApps and promptUninstallTianyi. The second dialog is shown only while its
 * stored prompt count is below 3, and each showing raises that count.
 */
package com.ct.client.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ct.client.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class OldAppDetector {
	class AppEntry {
		public String name;
		public String packageName;
		public boolean installed;

		AppEntry(String name, String pkg) {
			this.name = name;
			this.packageName = pkg;
			this.installed = false;
		}
	}

	private List<AppEntry> installedApps;
	AppEntry ownApp = new AppEntry("天翼客服", "com.lanvadex.kefu");
	BaseDialog dialog;
	Context context;

	public OldAppDetector(Context context) {
		this.context = context;

		installedApps = new ArrayList<AppEntry>();
		installedApps.add(new AppEntry("四川电信掌厅", "com.telecom.sc.housekeeper"));
		installedApps.add(new AppEntry("上海电信掌厅", "com.gift.android1"));
		installedApps.add(new AppEntry("天翼手机管家", "com.zjdx.app"));
		installedApps.add(new AppEntry("安徽手机营业厅", "com.wondertek.businesshall"));
	}

	public void promptUninstallOld() {
		scanInstalledApps();
		
		// When the old-app prompt has been turned off by a ticked check box, neither dialog is
		// shown from here.
		if(!PreferenceUtil.isOldAppPromptEnabled(context)){
			return;
		}

		if (hasOldAppInstalled()) {
			// Names of installed old apps joined by spaces, e.g. two found apps give "A B " and
			// trim drops the trailing space.
			String appNames = "";
			for (AppEntry app : installedApps) {
				if (app.installed) {
					appNames += app.name + " ";
				}
			}
			appNames = appNames.trim();

			this.dialog = new BaseDialog(context);
			this.dialog.setTitleText("温馨提示");
			this.dialog.setContentText("发现旧版本客户端[" + appNames + "],该版本即将停止维护,建议卸载!");
			this.dialog.setSureText("卸载");
			this.dialog.setSureCallback(new UninstallOkCallback(this));
			this.dialog.setCancelText("取消");
			this.dialog.setBackPressCallback(new DismissCallback(this));
			this.dialog.setNoticeVisible(true);
			this.dialog.show();
		} else {
			promptUninstallTianyi();
		}
	}

	final void promptUninstallTianyi() {
		int count = PreferenceUtil.getTianyiPromptCount(context);
		// Each showing increments the count, so with a starting count of 0 the dialog appears on
		// at most three calls.
		if (ownApp.installed && count < 3) {
			this.dialog = new BaseDialog(context);
			this.dialog.setTitleText("温馨提示");
			this.dialog.setContentText("天翼客服与电信营业厅已升级为欢go客户端，请您卸载天翼客服。");
			this.dialog.setSureText("卸载");
			this.dialog.setCheckVisible(false);
			this.dialog.setSureCallback(new RetryCallback(this));
			this.dialog.setCancelText("以后再说");
			this.dialog.setBackPressCallback(new NoopCallback(this));
			this.dialog.setNoticeVisible(true);
			this.dialog.show();
			
			PreferenceUtil.increaseTianyiPromptCount(context);
			
			TrackingHelper.trackTianyiRemind(1);
		}
	}

	private void scanInstalledApps() {
		List<PackageInfo> pkgInfos = context.getPackageManager().getInstalledPackages(0);

		for (PackageInfo pkg : pkgInfos) {
			for (AppEntry app : installedApps) {
				// Flags are only ever set to true, so an app removed after an earlier scan on the
				// same instance stays flagged.
				if (pkg.applicationInfo.packageName.equals(app.packageName)) {
					app.installed = true;
				}
			}

			if (pkg.applicationInfo.packageName.equals(ownApp.packageName)) {
				ownApp.installed = true;
			}
		}
	}

	private boolean hasOldAppInstalled() {
		for (AppEntry app : installedApps) {
			if (app.installed) {
				return true;
			}
		}

		return false;
	}

	final void uninstallOldApps() {
		for (AppEntry app : installedApps) {
			if (app.installed) {
				// One delete request per flagged app, each opening its own system uninstall
				// screen.
				startUninstall(app.packageName);
			}
		}
	}

	final void startUninstall(String pkg) {
		Uri packageUri = Uri.parse("package:" + pkg);
		Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
		context.startActivity(intent);
	}
}
