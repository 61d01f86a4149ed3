/*
 * Reacts to broadcasts. A shutdown only sets the static AppInfoRecorder.shutdown flag. Every other
 * action starts QasService unless one of three listed packages is present, and then records
 * package changes through AppInfoRecorder once the isAllAppInfoSave preference is true. Added or
 * installed packages are saved from their PackageInfo, and a change to a listed package makes a
 * running QasService refresh. Removed or replaced packages are saved from PackageInfo while they
 * still resolve, otherwise by name.
 */
package com.mellerex.appstat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.mellerex.appstat.QasService;
import com.mellerex.appstat.db.AppInfoRecorder;

/**
 * 包信息改变，开机启动类 
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    PackageManager pm = context.getPackageManager();
		AppInfoRecorder appInfoRec=null;
		String action=intent.getAction();
		
		if(Intent.ACTION_SHUTDOWN.equals(action)){//关机时设置标记
			AppInfoRecorder.shutdown=true;
		}else{		
		    if(QasService.anyPackageInstalled(pm,new String[]{"com.mellerex.ezone","com.huawei.widget.manager","com.ct.ct10000"})){
	            
		    }else{
		        // 开始我们的主服务！！！！
		        Intent i = new Intent(context, QasService.class);
		        context.startService(i);
		    }
		    
			appInfoRec=AppInfoRecorder.getInstance(context);
			//读取当前参数
		    SharedPreferences sp = context.getSharedPreferences("appstat.prefs", Context.MODE_PRIVATE);
		    
		    // While this flag is false, package events are ignored; only the service start above
		    // happens.
		    boolean allAppInfoSaved = sp.getBoolean("isAllAppInfoSave", false);
		    //当已做好全部包信息保存时进行侦听
		    if(allAppInfoSaved){   
				if(Intent.ACTION_PACKAGE_ADDED.equals(action)||Intent.ACTION_PACKAGE_INSTALL.equals(action)){//包安装（更新）onReceiver
					
//					Action 表示intent所要完成的一个抽象“动作”；
//					Category 表示要执行这个action的额外的类别信息；
//					Data 表示action要操作的数据，这是一个URI.
					String data = intent.getDataString();
					if(data.contains("package")){
                        // The data string has the form package:<name>, so package:com.example.app
                        // yields com.example.app.
                        String  pack = data.split(":")[1];
						PackageInfo packageInfo=null;
						try {
							// An unresolvable package leaves packageInfo null, and nothing is
							// saved for it.
							packageInfo = pm.getPackageInfo(pack,0);
						} catch (NameNotFoundException e) {
						}
						
						if(appInfoRec!=null && packageInfo!=null){
							appInfoRec.saveAppInfo(packageInfo);
						}
						
						if(pack!=null&&(pack.equals("com.mellerex.ezone")||pack.equals("com.huawei.widget.manager")|| pack.equals("com.ct.ct10000"))){
							// Refresh needs a non-null QasService.getInstance(); no service is
							// started on this path.
							if(QasService.anyPackageInstalled(pm,new String[]{"com.mellerex.ezone","com.huawei.widget.manager","com.ct.ct10000"})
									&&QasService.getInstance()!=null){//存在伴侣服务，并且指针不为空
								QasService.getInstance().refresh();
							}
						}
					}
				}else if(Intent.ACTION_PACKAGE_REMOVED.equals(action)||Intent.ACTION_PACKAGE_REPLACED.equals(action)){//包卸载（或更新之前卸载原版）onReceiver
					String data = intent.getDataString();
					if(data.contains("package")){
						String pack = data.split(":")[1];
						PackageInfo packageInfo=null;
						try {
							packageInfo = pm.getPackageInfo(pack,0);
						} catch (NameNotFoundException e) {
						}
						if(appInfoRec!=null){
							// A removed package no longer resolves, so only its name is recorded
							// through saveAppInfo(pack, 4); a replaced package that still resolves
							// has its current info saved.
							if(packageInfo==null){
								appInfoRec.saveAppInfo(pack,4);
							}else{
								appInfoRec.saveAppInfo(packageInfo);
							}
						}
					}
				}
		    }				
		}
	}
}
