/*
 * On click, it sets "monitoring" to true in preferences and resolves this app's own package name
 * into processName. It then calls monitorProcess, reads the launcher activity's short name and
 * starts EmmageeService with the collected values as extras. The order matters: processName is set
 * before monitorProcess and getLaunchIntentForPackage, and currentProcess, pid and uid are read
 * only after monitorProcess.
 */
package com.zentarel.client;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.ct.emmagee.EmmageeService;

class MonitorStartClickListener implements View.OnClickListener {
    final MemoryMonitorActivity memoryActivity;

    MonitorStartClickListener(MemoryMonitorActivity memoryActivity) {
        this.memoryActivity = memoryActivity;
    }

    @Override
    public void onClick(View v) {
        memoryActivity.prefs.edit().putBoolean("monitoring", true).commit();

        memoryActivity.logBuffer.append("");
        PackageManager pm = null;
        try {
            pm = memoryActivity.getPackageManager();
            // If NameNotFoundException is thrown, processName keeps its previous value and the
            // rest of the method still runs with it.
            memoryActivity.packageInfo = pm.getPackageInfo(memoryActivity.getPackageName(), 0);
            memoryActivity.processName = memoryActivity.packageInfo.packageName;
            Log.i("", "" + memoryActivity.processName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        memoryActivity.monitor = new com.ct.emmagee.f();

        memoryActivity.monitorProcess(memoryActivity.processName);
        memoryActivity.packageName = memoryActivity.currentProcess.b();

        memoryActivity.logView.setText(memoryActivity.logBuffer.toString());
        // Requires a launchable activity in the package, because getLaunchIntentForPackage returns
        // null when there is none.
        Intent intent = memoryActivity.getPackageManager().getLaunchIntentForPackage(memoryActivity.processName);
        ComponentName comp = intent.resolveActivity(memoryActivity.getPackageManager());
        // getShortClassName may return a name that starts with a dot, relative to the package.
        memoryActivity.startActivityName = comp.getShortClassName();
        // 启动EmmageeService
        Intent emmaIntent = new Intent(memoryActivity.context, EmmageeService.class);
        // The extras cross over: the "processName" extra carries the packageName field, and the
        // "packageName" extra carries the processName field.
        emmaIntent.putExtra("processName", memoryActivity.packageName);
        emmaIntent.putExtra("pid", memoryActivity.pid);
        emmaIntent.putExtra("uid", memoryActivity.uid);
        emmaIntent.putExtra("packageName", memoryActivity.processName);
        emmaIntent.putExtra("startActivity", memoryActivity.startActivityName);
        // Sends the interval field, which IntervalSeekListener updates each time a drag ends.
        emmaIntent.putExtra("interval", memoryActivity.interval);
        memoryActivity.startService(emmaIntent);
    }
}
