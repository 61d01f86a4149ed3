/*
 * Singleton that loads a plugin APK bundled in the app's assets and opens its activities through
 * HGPluginManager. loadPlugin copies the APK into a private "apk" directory unless a file is
 * already there, checks that the package declares activities, and loads it. The static loaded flag
 * records success, so startPluginPage and startPlugin load lazily on first use and show a toast
 * when loading fails. The other helpers build the JSON strings the plugin reads, either filled
 * from MyApplication.commManager user fields or from fixed class and web templates.
 */
package com.ct.client.kefu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.StringUtils;
import com.hg.dynamicload.internal.HGIntent;
import com.hg.dynamicload.internal.HGPluginManager;
import com.hg.utils.HGUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服插件加载入口
 */
public class KefuServiceManager {
	private static KefuServiceManager instance = null;

	private static String apkName = "kefu20151213-formal.apk";
	/**
	 * Reset at the start of each loadPlugin call, so a failed reload leaves it false and the next
	 * start attempt tries again.
	 */
	public static boolean loaded = false;

	HGPluginManager pluginManager = null;

	private KefuServiceManager() {

	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized KefuServiceManager getInstance() {
		if (instance == null) {
			instance = new KefuServiceManager();
		}
		return instance;
	}

	/**
	 * 从assets 目录拷贝插件并加载
	 */
	public boolean loadPlugin(Context context) {
		loaded = false;
		// 将插件拷贝到应用私有目录
	      String path = context.getDir("apk", Context.MODE_PRIVATE).getAbsolutePath();
	        // This field is used by loadPlugin. The start methods fetch their own manager through
	        // getInstance.
	        pluginManager = HGPluginManager.getInstance(context);


	        // Starts as true so an APK already at the target path is reused as is. An existing
	        // file is never compared with the asset or copied again.
	        boolean copied = true;
	        // 判断是否已经拷贝
	        if (!new File(path + "/" + apkName).exists()) {
	            // 先将插件拷贝到应用私有目录
	            File dir = new File(path);
	            if (!dir.exists()) {
	                dir.mkdirs();
	            }
	            copied = copyAsset(context, "apk" + "/" + apkName, path + "/" + apkName);
	        }
	        String apkPath = null;
	        if (copied) {
	            apkPath = path + "/" + apkName;
	            // 加载插件
	            PackageInfo packageInfo = HGUtils.getPackageInfo(context, apkPath);
	            // The loaded APK must yield package info with at least one activity. Otherwise
	            // loaded stays false and the method returns false.
	            if (packageInfo != null && packageInfo.activities != null && packageInfo.activities.length > 0) {
	                if (pluginManager.loadApk(apkPath) != null) {
	                    loaded = true;
	                }
	            }
	        }

		return loaded;
	}

	/**
	 * Streams the asset to targetPath in 1024-byte chunks and returns whether the copy finished.
	 * On IOException it shows a toast and returns false.
	 */
	private boolean copyAsset(Context context, String assetPath, String targetPath) {
		boolean copyIsFinish = false;
		InputStream istream = null;
		FileOutputStream fos = null;
		try {
			istream = context.getAssets().open(assetPath);
			fos = new FileOutputStream(targetPath);
			byte[] buffer = new byte[1024];
			int count = 0;
			while ((count = istream.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			istream.close();
			copyIsFinish = true;
		} catch (IOException e) {
			Toast.makeText(context, "拷贝插件失败！", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
			closeQuietly(istream);
			// Deleting a partly written file matters because loadPlugin treats any existing file
			// as already copied. A truncated APK would otherwise be reused on every later attempt.
			if (!copyIsFinish) {
				new File(targetPath).delete();
			}
		}
		return copyIsFinish;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Logs the target, loads the plugin if needed, then starts the destination activity. The jump
	 * JSON is passed under the "JUMPPARAMETER" extra, which is the same key KefuLauncher uses for
	 * its detour activities.
	 */
	public void startPluginPage(Context context, String destination, String jumpParameter) {

		Logger.d("KefuServiceManager", "跳转插件目标地址：" + destination + "；\r参数：" + jumpParameter);
		if (!loaded) {
			if (!loadPlugin(context)) {
				Toast.makeText(context, "加载插件失败！", Toast.LENGTH_LONG).show();
				return;
			}
		}
		HGPluginManager manager = HGPluginManager.getInstance(context);

		// HGIntent启动PluginActivity
		HGIntent intent = new HGIntent("com.obdato.kefu", destination);
		intent.putExtra("JUMPPARAMETER", jumpParameter);
		manager.startPluginActivity(context, intent);

	}



	/**
	 * Same lazy load as startPluginPage, but the caller supplies the whole HGIntent.
	 */
	public void startPlugin(Context context,HGIntent it) {

        if (!loaded) {
                // 加载插件
            if(!loadPlugin(context)){
                Toast.makeText(context,"加载插件失败！",Toast.LENGTH_LONG).show();
                return;
            }
        }
        HGPluginManager manager = HGPluginManager.getInstance(context);

        // HGIntent启动PluginActivity
        HGIntent intent = it;
        manager.startPluginActivity(context, intent);

    }



	
	/**
	 * Parses jumpParam and adds user, app and skip fields. If jumpParam is not valid JSON, obj
	 * stays null and the method logs and returns null. An exception thrown after parsing leaves
	 * obj set, so the partly filled object is still returned.
	 */
	public  String buildKefuParams(Context cxt, String jumpParam, boolean needAuth) {
		// 组织插件需要的参数
		JSONObject obj = null;
		try {
			obj = new JSONObject(jumpParam);
			obj.put("Moblie", MyApplication.commManager.phoneNumber);
			obj.put("UserName", MyApplication.commManager.custName);
			obj.put("LoginType", mapLoginType(MyApplication.commManager.loginType));
			obj.put("UserProvince", MyApplication.commManager.provinceName);
			obj.put("UserCity", MyApplication.commManager.cityName);

            // IsLogin is derived from whether a phone number is present, not from
            // commManager.isLoggedIn.
            if (MyApplication.commManager.phoneNumber == null){
                obj.put("IsLogin", 0);
            }else {
                obj.put("IsLogin", 1);
            }

			obj.put("UserType", MyApplication.commManager.userType);
			obj.put("AppVersionCode", AppInfo2.getVersionCode(cxt));
			obj.put("AppChannel", AppInfo2.getChannel(cxt));
			obj.put("UserIconPath", MyApplication.commManager.portraitUri);
			if (!StringUtils.isEmpty(MyApplication.commManager.userLevel)) {
				// 10..17 are star ratings, anything else is a level
				if (Integer.valueOf(MyApplication.commManager.userLevel)>9
						&& Integer.valueOf(MyApplication.commManager.userLevel)<18) {
						obj.put("UserStars", MyApplication.commManager.userLevel);
						obj.put("UserLevel", "");
					
				}else{
					obj.put("UserStars", "");
					obj.put("UserLevel", MyApplication.commManager.userLevel);
				} 
			}else{
				obj.put("UserStars", "");
				obj.put("UserLevel", "");	
			}

			// SkipCode is 2 when authentication is requested and 1 otherwise.
			if (needAuth) {
				obj.put("SkipCode", 2);
			} else {
				obj.put("SkipCode", 1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String ret = null;
		if (obj == null) {
			Logger.e("KefuServiceManager", "json 数据解析封装失败！");
		} else {
			Logger.info("KefuServiceManager", "参数集：" + obj.toString());
			ret = obj.toString();
		}

		return ret;
	}

	/**
	 * Builds the JSON by string concatenation without escaping, so classId and appID must not
	 * contain quotes or backslashes. For example, ("1007","a1") gives ClassId "1007" and AppID
	 * "a1", the other string fields empty, NeedLogin 1 and NeedRndCode 0.
	 */
	public static String buildClassJson(String classId,String appID){
		String str = "{"+
					 "\"ClassId\": \""+classId+"\",";
			 	    str+="\"AppID\": \""+appID+"\","+
					 "\"ObjID\": \"\","+
					 "\"Webcontent\": \"\","+
					 "\"TransferCode\": \"\","+
					 "\"PerParameter\": \"\","+
					 "\"ThirdParameter\": \"\","+
					 "\"NeedLogin\": 1,"+
					 "\"NeedRndCode\": 0"+
					 "}";
		return str;
	}
	/**
	 * Same template as buildClassJson with an added WebHeadName field. The same no-escaping
	 * precondition applies to all three arguments.
	 */
	public static String buildWebJson(String classId,String appID,String webHeadName){
		String str = "{"+
				 "\"ClassId\": \""+classId+"\",";
		 	    str+="\"AppID\": \""+appID+"\","+
		 	   	 "\"WebHeadName\": \""+webHeadName+"\","+
				 "\"ObjID\": \"\","+
				 "\"Webcontent\": \"\","+
				 "\"TransferCode\": \"\","+
				 "\"PerParameter\": \"\","+
				 "\"ThirdParameter\": \"\","+
				 "\"NeedLogin\": 1,"+
				 "\"NeedRndCode\": 0"+
				 "}";
		return str;
	}
	
	/**
	 * 将应用的登录类型转换为插件使用的编码
	 */
	public static String mapLoginType(int type) {
		// The mapping is 1 to "2", 2 to "0" and 3 to "1". Any other type returns "".
		String str = "";
		switch (type) {
		case 1:
			str = "2";
			break;
		case 2:
			str = "0";
			break;
		case 3:
			str = "1";
			break;
		default:
			break;
		}
		return str;
	}
}
