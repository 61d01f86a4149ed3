/*
 * Bridge object exposed to page script: methods marked @JavascriptInterface are callable from the
 * page, while the others are called by the hosting activity. Page calls open native link targets,
 * dial or text a number, upload contacts after a login check, open an image picker, and start
 * sharing. A chosen image comes back through setPicFromCommWebkit, which decodes a downsampled
 * copy, recompresses it as JPEG toward a size target and hands it to the page's uploadPic script
 * as an encoded string. The UrlHolder is shared with the activity, so a URL set by goLink is
 * loaded when the activity resumes, and ShareCallback lets the host react to share requests.
 */
package com.ct.client.common.webview;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;
import com.ct.client.addressbook.AddressBookSyncManager;
import com.ct.client.addressbook.sync.UploadContactsTask;
import com.ct.client.common.AppShareContent;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.ImagePicker;

import java.io.ByteArrayOutputStream;

public class JavaScriptInterface {
	// 主类引用
	private FragmentActivity mContext;
	private UrlHolder mOutput;
	private AddressBookSyncManager mManager;
	private Context appContext;
	WebView mWebView;
	/**
	 * Time of the last share call in ms, used to drop repeated calls that come within one second.
	 */
	private long mLastPressTime = 0;	
	private ShareCallback mOnJsCalled=null;
	private static final String  URL_COMMON="http://download.example/xiazai"; 
	private static final String  URL_TENCENT="http://t.cn/RPaOIqa"; 
	/**
	 * Target size for uploaded images in bytes, 102400.
	 */
	private static final int UPLOAD_MAX_SIZE = 100 * 1024;  

	public JavaScriptInterface(FragmentActivity activity, WebView webView, UrlHolder urlHolder) {
		this.mContext = activity;
		this.mOutput = urlHolder;
		mManager = new AddressBookSyncManager(activity);
		this.mWebView = webView;
	}

	public void setOnJsCalled(ShareCallback onJsCalled) {
		this.mOnJsCalled = onJsCalled;
	}


	@JavascriptInterface
	public void goLink(String linkType, String link, String url) {
		// Stored for the host activity to load in onResume after the link target returns.
		mOutput.url = url;

		CommonLinkItem item = new CommonLinkItem();

		item.title = "详情";
		item.linkType = linkType;
		item.link = link;

		item.goTarget(mContext);
	}
	
	public void closeWebView() {
		mContext.finish();
	}

	@JavascriptInterface
	public void makecall(String phoneNum) {
		Uri uri;
		uri = Uri.parse("tel:" + phoneNum);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		mContext.startActivity(intent);
	}

	@JavascriptInterface
	public void sendSms(String phoneNum, String content) {
		Uri uri = Uri.parse("smsto:" + phoneNum);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", content);
		mContext.startActivity(intent);
	}

	@JavascriptInterface
	public void uploadContact() {
		// When no user is logged in, the current intent is reused to open SwitchUserActivity, with
		// this activity's class passed as an extra.
		if (MyApplication.userInfo.isLoggedIn()) {
			uploadAllAddressBook();
		} else {
			Intent intent = mContext.getIntent();
			intent.setClass(mContext, SwitchUserActivity.class);
			intent.putExtra("activity", mContext.getClass());
			mContext.startActivity(intent);
		}
	}
	
	
	@JavascriptInterface
	public void getPic() {
		mContext.setTheme(R.style.ActionSheetStyleIOS7);
		ImagePicker picker=new ImagePicker();
		picker.showPicker(mContext,mContext.getSupportFragmentManager());	
	}
	
	public void setPicFromCommWebkit(Uri uri) {
		String temp= getPicFromUri(uri);
		// An unsupported or missing image yields an empty string, so the page still receives a
		// call, with ''.
		mWebView.loadUrl("javascript:uploadPic ('" + temp + "')");
	}
	
	public String getPicFromUri (Uri uri) {
		String filePath = getPath(uri);
		// getPath returns "" when the query gives no cursor, and that case ends up in the
		// "unsupported" branch here.
		if (filePath != null && !filePath.equals("")) {
			Bitmap bm = decodeSampledBitmapFromResource(filePath, 800, 800);
			if (bm != null) {
				return getBitmapByte(bm);
			} else {
				Toast.makeText(mContext, "图片不存在，请重新选择", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(mContext, "图片不支持，请重新选择", Toast.LENGTH_SHORT).show();
		}
		return "";
	}
	

	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
		String path = "";
		if (cursor != null) {
			cursor.moveToFirst();
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(column_index);
			cursor.close();
		}
		return path;
	}
	
	public static Bitmap decodeSampledBitmapFromResource(String pathName, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// The first pass fills only the dimensions into options; the second pass decodes with the
		// computed sample size and RGB_565 pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	public static int calculateInSampleSize (BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Images within both bounds keep a sample size of 1; e.g. for a 3000x2000 image against
		// 800x800, the width is larger, so the size is round(2000 / 800) = round(2.5) = 3.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height;
			final int halfWidth = width;
			if (halfWidth > halfHeight) {
				inSampleSize = Math.round((float)halfHeight / (float)reqHeight);
			} else {
				inSampleSize = Math.round((float)halfWidth / (float)reqWidth);
			}
		}
		return inSampleSize;
	}
	
	private String getBitmapByte(Bitmap bitmap){ 
		ByteArrayOutputStream out = new ByteArrayOutputStream(); 
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		int quality=100;
		int oringinBitmap = out.toByteArray().length;
		int mbSize = UPLOAD_MAX_SIZE * 100;
		// Quality falls as the full-quality size grows: e.g. a 409600-byte JPEG gives 10240000 /
		// 409600 = 25, so it is recompressed at quality 25.
		int quoat=mbSize/oringinBitmap;
		quality=quoat>100? 100:quoat;// if oringinBitmap < 100K, then quality is 100%
		out.reset();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return CodecUtil.encode(out.toByteArray()); 
	}

	private void uploadAllAddressBook() {
		UploadContactsTask task = new UploadContactsTask(mContext);
		task.setCallback(createOnTaskFinished());

		task.setShowLoading(true);
		task.start();
	}

	private ResultCallback createOnTaskFinished() {
		return new ContactUploadCallback(this);
	}
	
	
	@JavascriptInterface
	public void share(String title,String description,String imgUrl,String pcUrl) {
		
		// The host is notified before the share content is built.
		if(mOnJsCalled !=null){
			mOnJsCalled.onJsCalled();
		}
		
		String siteUrl=pcUrl;
    	siteUrl=StringUtils.replaceParam(siteUrl, "$phonenumber$", MyApplication.userInfo.phoneNumber,"cust");
    	siteUrl=StringUtils.replaceParam(siteUrl, "$ctchannel$", AppInfo2.getChannel(mContext),"channel0");
		AppShareContent shareHelper=new AppShareContent(mContext);
		
		if (!StringUtils.isEmpty(title)){
			shareHelper.title = title;
		}
		
		if (!StringUtils.isEmpty(description)){
			shareHelper.text = description;
		}
		
		// Without an image URL, the share falls back to a local icon.
		if (!StringUtils.isEmpty(imgUrl)){
			shareHelper.imageUrl = imgUrl;
			shareHelper.isImageUrl = true;
		} else {	
			shareHelper.isImageUrl = false;
			shareHelper.setLocalIcon(true);
		}
		
		if (!StringUtils.isEmpty(siteUrl)){
   		 	shareHelper.url = siteUrl;
   		 	shareHelper.siteUrl = siteUrl;
   		 	shareHelper.titleUrl = siteUrl;
		}
		
		shareHelper.setCallback(new ShareParamsCustomizer(this, shareHelper));
		long curTime = System.currentTimeMillis();  
		
		// Sharing is posted to the UI thread only if more than 1000 ms have passed since the
		// previous call. Every call resets the timer, accepted or not, so taps repeated faster
		// than that keep being dropped.
		if ((curTime - mLastPressTime) > 1000) {
			mContext.runOnUiThread(new ShareContentRunnable(this, shareHelper));
			
			mLastPressTime = curTime;
	    }else{
	    	mLastPressTime = curTime;
	    }
	}
	
	@JavascriptInterface
	public void share(String title,String description,String imgUrl ,String posterUrl,String pcUrl) {
		if(mOnJsCalled !=null){
			mOnJsCalled.onJsShare(title, description, imgUrl, posterUrl, pcUrl);
		}
	}

	static class UrlHolder {
		/**
		 * Null or empty means no URL is pending.
		 */
		public String url = null;

		public UrlHolder() {}
	}

	public interface ShareCallback {
		void onJsCalled();
		void onJsShare(String title, String description, String imgUrl, String posterUrl, String pcUrl);
	}

}
