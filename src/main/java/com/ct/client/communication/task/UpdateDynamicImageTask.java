/*
 * Keeps a locally stored image in step with the URL the platform returns for one tag.
 * doInBackground requests a URL for the caller's width and height and compares it with the URL
 * saved under mImageTag. It downloads into the app files directory only when the URL has changed,
 * deletes the previous file when its name differs, then saves the new URL. onPostExecute reports
 * the response to the listener. setHeight and setWidth should run before execute, or the sizes go
 * out as null.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.CommonUtils;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.communication.request.HomePageUrlRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.HomePageUrlResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDynamicImageTask  extends BaseTask{
	private static final String TAG = "DynamicImage";
	private HomePageUrlResponse mResponse;
	private String mHeight;
	private String mWidth;
	private String mImageTag ; 
	
	@Override
	protected Boolean doInBackground(String... params) {
		String phoneNbr = PreferenceUtil.getPhoneNum(mContext);
		// Init runs before the request is built, with the saved phone number and an empty second
		// argument.
		Request.init(phoneNbr,"");
		HomePageUrlRequest request = new HomePageUrlRequest();
		request.setHeight(mHeight);
		request.setWidth(mWidth);
		request.setShopId("20002");
		request.setPhoneNbr(phoneNbr);
		mResponse = request.getResponse();
		
		
		// 以下是逻辑处理
		if(!mResponse.isSuccess()) {
			return false ;
		}
		String strURL = mResponse.url;
		if(null == strURL || "".equals(strURL)) {
			Logger.debug(TAG, "平台返回的URL为空数据");
			return false;
		}
		// The literal text "null" is handled apart from an empty value: it clears the URL saved
		// for this tag, and the task still fails.
		if(strURL.equalsIgnoreCase("null")) {
			Logger.debug(TAG, "平台返回的URL为null,情况相关配置");
			PreferenceUtil.saveCachedUrl(mContext, mImageTag, null);
			return false;
		}
		String strOldURL = PreferenceUtil.getCachedUrl(mContext, mImageTag);
		// Returning early here keeps the existing file and skips the network download.
		if(strOldURL!=null && strOldURL.equals(strURL)){// 地址相同，不需要下载，直接成功比较好
			Logger.debug(TAG, "文件已存在");
			return true;
		}
		
		// 下载动态图片
		boolean blResult = downFile(strURL);
		
		if(blResult) {
			
			strOldURL = PreferenceUtil.getCachedUrl(mContext, mImageTag);
			String fileName_old = CommonUtils.getFileName(strOldURL);
			String fileName_new = CommonUtils.getFileName(strURL);
			// 采用当前首页用的地址名字来删除原先已下载的大头图片
			if(strOldURL!=null && fileName_old!=null && !fileName_old.equals(fileName_new)) {
				try {				
					// 删除旧文件
					String oldFileName = CommonUtils.getFileName(strOldURL);
					File file = new File(mContext.getFilesDir(), oldFileName);
					if (file.exists()) {
						file.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 更新当前正在使用的图片下载地址
			PreferenceUtil.saveCachedUrl(mContext, mImageTag, strURL);
			return true;
		} else {
			Logger.error(TAG, "下载失败");
			return false;
		}	
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(result) {		
			if(this.mOnTaskFinished!=null){
				mOnTaskFinished.onSucc(mResponse);
			}
		}else {
			Logger.error("数据查询异常~");
			if(this.mOnTaskFinished!=null){
				mOnTaskFinished.onFail(mResponse);
			}
		}
		
	}
	
	/**
	 * imageTag keys the saved URL in PreferenceUtil.
	 */
	public UpdateDynamicImageTask(Context context,String imageTag) {
		super(context);
		this.mImageTag = imageTag ;
	}
	public void setHeight(int height){
		this.mHeight = height+"";
	}
	public void setWidth(int width){
		this.mWidth = width +"";
	}
	// 下载文件
	private boolean downFile(String strURL) {
		File file = null;
		FileOutputStream fos = null;
		HttpURLConnection conn = null;
		InputStream input = null;
		try {
			URL url = new URL(strURL);
			conn = (HttpURLConnection) url.openConnection();
			// Waits up to 10 s to connect and 16 s per read; a timeout throws into the catch,
			// which returns false.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(16000);
			conn.connect(); 
			// Integer division keeps only the status class, so 200 and 206 pass while 304 or 404
			// return false.
			if(conn.getResponseCode()/100 !=2){
				//网络失败！
				Logger.error(TAG, "connection.getResponseCode():"+conn.getResponseCode());
				return false;
			}
			// The length is only logged; the copy loop reads until the end of the stream, so a
			// length of -1 does not stop the download.
			long file_length = conn.getContentLength();// 获得文件大小
			Logger.info(TAG,"contentLength:"+file_length);
			String filename = CommonUtils.getFileName(strURL);
			// Uses the same directory and naming as the old-file deletion in doInBackground, so
			// the two paths match.
			file = new File(mContext.getFilesDir(), filename);
			fos = new FileOutputStream(file);

			input = conn.getInputStream();
				byte[] bytes = new byte[1024];// 申明缓冲区
				int readSize = 0;
				long bStart = System.currentTimeMillis();
				while ((readSize = input.read(bytes)) != -1) {
					fos.write(bytes, 0, readSize);// 往文件块中写数据
				}
			Logger.info(TAG,"DownLoadCost(seconds):"+ (System.currentTimeMillis()-bStart)/1000);
			//确定强制把本地缓冲区的内容写到文件里
			fos.flush();
			fos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, "downFile NG:\n"+e.toString());
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {
				}
				// A partly written file is removed only when its stream had been opened; earlier
				// failures leave no file to remove.
				if (file != null) {
					file.delete();
				}
			}
			return false;
		} finally {
			// Runs on every path, including the early return on a bad status, so the stream and
			// the connection are always released.
			if (input != null) {
				try {
					input.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
