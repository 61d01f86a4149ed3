/*
 * Uploads files produced by Whale to a remote endpoint, at most once per period set by the server.
 * startUpload checks a stored upload date and, when it is due or absent, runs doUpload on a new
 * thread through UploadRunnable. doUpload packs up to two files as base64 JSON entries and posts
 * them as a form field. On a result of "1" it stores today plus the server's nextTime days as the
 * next date, and it reports success or failure to Whale.
 */
package com.ct.client.push;

import android.content.Context;
import android.os.Environment;

import cn.raltenex.anchovy.whale.Whale;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class UploadManager {
	private Context context;
	/**
	 * Singleton: the context from the first getInstance call is kept for all later calls; the
	 * no-argument constructor leaves context null.
	 */
	private static UploadManager instance = null;

	/**
	 * now is set in startUpload and read in doUpload to compute the next date, so doUpload depends
	 * on a prior startUpload on the same instance.
	 */
	private Calendar now;
	private Calendar uploadDate;

	private Runnable uploadRunnable = new UploadRunnable(this);

	public UploadManager() {

	}

	public UploadManager(Context context) {
		this.context = context;
	}

	public synchronized static UploadManager getInstance(Context context) {
		if (instance == null) {
			instance = new UploadManager(context);
		}
		return instance;
	}

	public void startUpload() {
		Thread uploadThread = new Thread(uploadRunnable);

		// The stored date is year*10000 + month*100 + day, where month is the zero-based
		// Calendar.MONTH value; 0 means no date is stored.
		int uploadint = PreferenceUtil.getUploadDate(this.context);// 本地的上传日期
		// 当前时间
		now = Calendar.getInstance();
		// 上传日期
		uploadDate = Calendar.getInstance();
		if (uploadint != 0) {
			// 比较当前时间是否达到或者超过上传日期
			uploadDate.set(Calendar.YEAR, uploadint / 10000);
			// No month adjustment is needed because doUpload writes the value from Calendar.MONTH
			// too.
			uploadDate.set(Calendar.MONTH, uploadint % 10000 / 100);
			uploadDate.set(Calendar.DAY_OF_MONTH, uploadint % 100);

			uploadDate.set(Calendar.HOUR_OF_DAY, 0);
			uploadDate.set(Calendar.MINUTE, 0);
			uploadDate.set(Calendar.SECOND, 0);
			// An upload is due once now is at or after midnight of the stored day.
			if (now.compareTo(uploadDate) != -1) {
				if (MyApplication.exitOnClose) {
					AppInfo2.log("上传文件");
				}
				// 上传数据
				uploadThread.start();
			} else {
				if (MyApplication.exitOnClose) {
					AppInfo2.log("没到规定上传时间，暂不上传");
				}
			}
		} else {// 第一次
			if (MyApplication.exitOnClose) {
				AppInfo2.log("第一次本地没有配置信息默认上传");
			}
			uploadThread.start();
		}
	}

	public void doUpload() {
		HttpClient httpClient = null;
		try {
			HttpPost httpPost = new HttpPost(
					"http://bigdata.client.example:8081/cdcp/go/wangyun/upload");
			httpPost.addHeader("EsTag", "YOUR_ES_TAG");

			JSONArray uploadArray = getUploadArray();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("dataarray", uploadArray);
			if (MyApplication.exitOnClose) {
				AppInfo2.log("上传JSON:" + jsonObject.toString());
			}

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("dataarray", uploadArray
					.toString()));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);

			HttpEntity httpEntity = httpResponse.getEntity();
			String resp = EntityUtils.toString(httpEntity, "utf-8");
			JSONObject respJson = new JSONObject(resp);
			// Any result other than "1", including a missing field read as "", counts as a
			// failure.
			if (getJsonString(respJson, "result").equals("1")) {
				// 成功 开始添加下次上传日期
				String nexttime = getJsonString(respJson, "nextTime");
				// nextTime is a day count; a missing or non-numeric value throws, which the catch
				// reports as a failure with no date saved.
				now.add(Calendar.DAY_OF_MONTH, Integer.valueOf(nexttime));

				int uploadTempDate = now.get(Calendar.YEAR) * 10000
						+ now.get(Calendar.MONTH) * 100
						+ now.get(Calendar.DAY_OF_MONTH);
				PreferenceUtil.putUploadDate(this.context, uploadTempDate);
				if (MyApplication.exitOnClose) {
					AppInfo2.log("上传JSON成功");
				}

				Whale.uploadRet(true);

			} else {
				if (MyApplication.exitOnClose) {
					AppInfo2.log("上传JSON失败");
				}
				Whale.uploadRet(false);
			}
		} catch (Exception w) {
			w.printStackTrace();
			Whale.uploadRet(false);
		} finally {
			// The connection manager is shut down to release connections whether the request
			// succeeded or not.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	public JSONArray getUploadArray() {
		// Whale supplies file paths under "eob" and "bob"; each non-empty path that builds an
		// entry is added, so the array may be empty.
		JSONObject genUploadFile = Whale.genUploadFile();
		String edbFile = getJsonString(genUploadFile, "eob"); // 获得eob文件路径
		String bobFile = getJsonString(genUploadFile, "bob");
		JSONArray uploadArray = new JSONArray();
		if (!StringUtils.isEmpty(edbFile)) {
			JSONObject obJson = buildFileJson(edbFile);
			if (obJson != null)
				uploadArray.put(obJson);
		}
		if (!StringUtils.isEmpty(bobFile)) {
			JSONObject obJson = buildFileJson(bobFile);
			if (obJson != null)
				uploadArray.put(obJson);
		}
		return uploadArray;
	}

	public JSONObject buildFileJson(String filePath) {
		JSONObject jsonObject = new JSONObject();
		try {
			// 判断sdcard是否可用
			String sdCardExist = Environment.getExternalStorageState();
			// When external storage is not mounted, the method returns null and the caller skips
			// the file.
			if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(filePath);

				FileInputStream fstream = new FileInputStream(file);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buff = new byte[1024];
				int length = 0;
				while ((length = fstream.read(buff, 0, buff.length)) != -1) {
					baos.write(buff, 0, length);
				}

				byte[] out = baos.toByteArray();
				// 需要用base64编码data数据
				String sCode = new String(android.util.Base64.encode(out, android.util.Base64.DEFAULT));
				fstream.close();

				// The file name is the text after the last "/", e.g. "a/b/c.dat" gives "c.dat".
				String name = filePath.split("/")[filePath.split("/").length - 1];
				jsonObject.put("filename", name);
				// length is the raw file size in bytes as a string, not the length of the base64
				// text.
				jsonObject.put("length", file.length() + "");
				jsonObject.put("data", sCode);
				return jsonObject;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns "" when the field is absent or cannot be read as a string, so callers can compare
	 * the result without a null check.
	 */
	private String getJsonString(JSONObject jsonObject, String name) {
		String result = "";
		try {
			if (jsonObject.has(name)) {
				result = jsonObject.getString(name);
			}
		} catch (Exception eew) {
			Logger.info("JPush跳转 获取Json字段数据解析异常~");
			eew.printStackTrace();
		}
		return result;
	}

}
