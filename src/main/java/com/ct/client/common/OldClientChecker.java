/*
 * Looks for installed packages from a fixed list of known apps plus one separate kefu package and
 * prompts about them with MessageDialog. showUpgradePrompt scans first, and the installed flags it
 * sets feed hasInstalledKnownApp, showKefuPrompt and uninstallInstalledApps. The dialog field
 * holds the current dialog, whose checkbox the listener classes read before calling back here.
 */
package com.ct.client.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class OldClientChecker {
	
	Context context;
	
	AppEntry kefuApp;
	
	com.ct.client.widget.MessageDialog dialog;
	
	private List<AppEntry> knownApps;

	public OldClientChecker(Context host) {
		// Kept outside knownApps, so it is neither named in the old-client message nor removed by
		// uninstallInstalledApps.
		kefuApp = new AppEntry("", "com.lanvadex.kefu");
		
		context = host;
		
		knownApps = new ArrayList<AppEntry>();
		knownApps.add(new AppEntry("", "com.telecom.sc.housekeeper"));
		knownApps.add(new AppEntry("示例客户端一", "com.gift.android1"));
		knownApps.add(new AppEntry("示例客户端二", ""));
		knownApps.add(new AppEntry("示例客户端三", "com.wondertek.businesshall"));
	}
	
	public void showUpgradePrompt() {
		scanInstalledApps();
		
		// The scan above runs even when the check is disabled, but then neither dialog is shown
		// from here.
		if (PreferenceUtil.isOldClientCheckEnabled(context)) {
			if (hasInstalledKnownApp()) {
				
				String installedAppsInfo = "";
				// Names of installed entries are joined with spaces and trimmed, so installed
				// entries named A and B give "A B".
				for (AppEntry app: knownApps) {
					installedAppsInfo = installedAppsInfo + (app.installed ? app.name + " " : "");
				}
				installedAppsInfo = installedAppsInfo.trim();
				
				dialog = new com.ct.client.widget.MessageDialog(context);
				dialog.setTitleText("");
				dialog.setMessageText("发现旧版本客户端[" + installedAppsInfo + "");
				dialog.setConfirmText("");
				// Both callbacks read this.dialog for the checkbox, so the field must still hold
				// this dialog when they fire.
				dialog.setConfirmCallback(new UpdateConfirmListener(this));
				dialog.setCancelText("");
				dialog.setCancelCallback(new UpdateCancelListener(this));
				dialog.setAutoDismiss(true);
				dialog.show();
			}
			else {
				showKefuPrompt();
			}
		}
	}
	
	final void showKefuPrompt() {
		int promptCount = PreferenceUtil.getKefuPromptCount(context);
		// Shown only while the stored prompt count is below 3; each showing increments that count.
		if (kefuApp.installed && promptCount < 3) {
			dialog = new com.ct.client.widget.MessageDialog(context);
			dialog.setTitleText("");
			dialog.setMessageText("");
			dialog.setConfirmText("");
			dialog.setCheckBoxVisible(false);
			dialog.setConfirmCallback(new NoOpListener(this));
			dialog.setCancelText("");
			dialog.setCancelCallback(new UninstallListener(this));
			dialog.setAutoDismiss(true);
			dialog.show();
			
			PreferenceUtil.increaseKefuPromptCount(context);
		}
	}
	
	private void scanInstalledApps() {
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo info : packages) {
			for (AppEntry knownApp : knownApps) {
				// Flags are only ever set to true and never cleared, so a later scan on the same
				// instance keeps earlier results.
				if (info.applicationInfo.packageName.equals(knownApp.packageName)) {
					knownApp.installed = true;
				}
			}
			
			if (info.applicationInfo.packageName.equals(kefuApp.packageName)) {
				kefuApp.installed = true;
			}
		}
	}
	
	private boolean hasInstalledKnownApp() {
		for (AppEntry app : knownApps) {
			if (app.installed) {
				return true;
			}
		}
		return false;
	}
	
	final void uninstallInstalledApps() {
		for (AppEntry app : knownApps) {
			if (app.installed) {
				uninstallPackage(app.packageName);
			}
		}
	}
	
	final void uninstallPackage(String packageName) {
		// ACTION_DELETE takes its target as a package: URI and opens the system uninstall screen
		// for it.
		Uri uri = Uri.parse("package:" + packageName);
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		context.startActivity(intent);
	}
	
	class AppEntry {
		public String name;
		public String packageName;
		public boolean installed;
		
		AppEntry(String name, String packageName) {
			this.name = name;
			this.packageName = packageName;
			installed = false;
		}
	}
}
