/*
 * Runs a QR scan screen with two input paths: the camera preview on a SurfaceView feeds
 * CaptureActivityHandler, which calls handleDecodeResult, while a picked picture is decoded on a
 * worker thread by ScanPicTask and reported through resultHandler. Both paths end in
 * handleScanText, which routes the text by prefix to a login check, a browser, a hall-binding
 * request or a plain toast. After a result, scanning resumes only when restartPreviewDelayed and
 * resetScanView are both called. The camera opens only once onResume has built a CameraManager and
 * the surface exists, which surfaceReady tracks. networkAvailable is shared with
 * NetworkChangeReceiver, which switches the screen between the no-network cover and a fresh scan.
 */
package com.ct.client.zxing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.HallInfoRegTask;
import com.ct.client.communication.task.QrCatchedTask;
import com.ct.client.widget.CloseableProgressDialog;
import com.ct.client.zxing.BeepManager;
import com.ct.client.zxing.camera.CameraManager;
import com.ct.client.zxing.capture.CaptureActivityHandler;
import com.ct.client.zxing.capture.InactivityTimer;
import com.ct.client.zxing.decode.ScanTextUtils;
import com.google.zxing.Result;
import com.media.file.path.UriPathResolver;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Scans QR codes from the camera preview or from a picked picture and
 * handles the decoded text.
 */
public final class CaptureActivity extends MyActivity implements SurfaceHolder.Callback
{

	private static final String TAG = CaptureActivity.class.getSimpleName();

	private CameraManager cameraManager;

	/**
	 * Built in initCamera2 after the camera opens, and quit and cleared in onPause; while it is
	 * null, restartPreviewDelayed does nothing.
	 */
	private CaptureActivityHandler decodeHandler;

	private InactivityTimer inactivityTimer;

	private BeepManager beepManager;

	private SurfaceView previewView = null;

	private RelativeLayout captureContainer, cropView, titleLayout;

	private ImageView scanLine, resultImage, coverImage;

	private TextView networkTips;

	/**
	 * Crop area in camera preview coordinates, recomputed by calculateFramingRect each time the
	 * camera opens; null before the first open.
	 */
	private Rect frameRect = null;

	/**
	 * Created with the activity, so it runs on the main thread; ScanPicTask posts to it from its
	 * worker thread, and handleMessage may then touch views.
	 */
	Handler resultHandler = new ScanResultHandler();

	/**
	 * True from a decode until resetScanView; while it is true and the network is up, Back returns
	 * to scanning instead of leaving.
	 */
	private boolean hasResult = false;

	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to choose between
	 * opening the camera at once and waiting for the callback.
	 */
	private boolean surfaceReady = false;

	/**
	 * Keeps the last handled text so that onActivityResult can continue the QR login when the
	 * login screen returns with request code 3.
	 */
	private String resultText = "";

	/**
	 * Written in onActivityResult and read by ScanPicTask on its worker thread.
	 */
	String picturePath = "";

	private class ScanResultHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			// 200 carries the text decoded from a picture and 300 means no code was found; both
			// close the dialog opened by startPictureDecode.
			switch (msg.what)
			{
				case 200:
					String qrCode = (String) msg.obj;
					if (StringUtils.isEmpty(qrCode))
					{
						showShortToast("二维码为空字符串");
						progressDialog.dismiss();
					}
					else
					{
						handlePicResult(qrCode);
						progressDialog.dismiss();
					}
				break;
				case 300:
					showShortToast("未发现二维码/充值卡，轻触屏幕继续扫描");
					progressDialog.dismiss();
				break;
			}
			super.handleMessage(msg);
		};
	}

	public Handler getDecodeHandler()
	{
		return decodeHandler;
	}

	public CameraManager getCameraManager()
	{
		return cameraManager;
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_capture);
		previewView = (SurfaceView) findViewById(R.id.capture_preview);
		captureContainer = (RelativeLayout) findViewById(R.id.capture_container);
		cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		titleLayout = (RelativeLayout) findViewById(R.id.rltitle);
		resultImage = (ImageView) findViewById(R.id.iv_result);
		coverImage = (ImageView) findViewById(R.id.iv_cover_gray);
		networkTips = (TextView) findViewById(R.id.tv_scan_network_tips);

		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		TranslateAnimation animation = createScanAnimation();

		scanLine.startAnimation(animation);

		// The receiver stays registered for the whole life of the screen and is unregistered in
		// onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// 注册广播接收 
		registerReceiver(networkReceiver, filter);

		// Starting state for the receiver, which reacts only to changes of this flag, so it must
		// be set before the first broadcast arrives.
		networkAvailable = NetworkUtil.isNetworkConnected(activity);

		if (!networkAvailable)
			showNetworkStatus(0);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A new CameraManager on every resume, because onPause closes the old one; decodeHandler
		// is cleared so that initCamera2 builds a handler for this camera.
		cameraManager = new CameraManager(this);
		decodeHandler = null;
		hasResult = false;
		// A surface that survived the pause will not call surfaceCreated again, so the camera has
		// to be opened here.
		if (surfaceReady)
		{
			initCamera2(previewView.getHolder());
		}
		else
		{
			previewView.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
	}

	@Override
	protected void onPause()
	{
		if (decodeHandler != null)
		{
			decodeHandler.quit();
			decodeHandler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.close();
		// The callback is removed only when no surface exists; otherwise it stays so that
		// surfaceDestroyed can still clear surfaceReady.
		if (!surfaceReady)
		{
			previewView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		if (inactivityTimer != null)
		{
			inactivityTimer.shutdown();
		}
		try
		{
			// unregisterReceiver throws when the receiver is not registered; the exception is
			// ignored so that destruction can go on.
			unregisterReceiver(networkReceiver);
		}
		catch (Exception e)
		{
		}
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// A null holder is only logged here; initCamera2 then throws IllegalStateException for it.
		if (holder == null)
		{
			Logger.error(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Prevents a second open when onResume has already opened the camera on an existing
		// surface.
		if (!surfaceReady)
		{
			surfaceReady = true;
			initCamera2(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		surfaceReady = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_CAMERA:
			case KeyEvent.KEYCODE_FOCUS:
				return true;
			case KeyEvent.KEYCODE_BACK:
				// Back after a result, with the network up, resets to scanning; in all other cases
				// the default Back handling applies.
				if (hasResult && networkAvailable)
				{
					restartPreviewDelayed(0);
					resetScanView();
					return true;
				}
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private TranslateAnimation createScanAnimation()
	{
		// The line sweeps from the top of its parent to 90% of the parent's height every 3.5
		// seconds, restarting without end.
		TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		mAnimation.setDuration(3500);
		mAnimation.setRepeatCount(-1);
		mAnimation.setRepeatMode(Animation.RESTART);
		return mAnimation;

	}

	/**
	 * A valid barcode has been found, so give an indication of success and show the results.
	 * 
	 * @param rawResult The contents of the barcode.
	 * @param bundle The extras
	 */
	public void handleDecodeResult(Result rawResult, Bundle bundle)
	{
		beepManager.playBeep();
		String text = ScanTextUtils.convert(rawResult.getText());
		hasResult = true;
		// The bundle may hold a compressed thumbnail under barcode_bitmap; without it, a null
		// bitmap is set and the view is still made visible.
		byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
		Bitmap bitmap = null;
		if (compressedBitmap != null)
		{
			bitmap = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
			// Mutable copy:
			bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
		}
		resultImage.setImageBitmap(bitmap);
		resultImage.setVisibility(View.VISIBLE);

		// Stopping the line freezes the screen on the result until resetScanView starts it again.
		scanLine.setVisibility(View.GONE);
		scanLine.setAnimation(null);
		handleScanText(text);
	}

	private void handlePicResult(String result)
	{
		beepManager.playBeep();
		hasResult = true;
		// Picture results have no preview thumbnail, so the result image is hidden.
		resultImage.setVisibility(View.GONE);
		scanLine.setVisibility(View.GONE);
		scanLine.setAnimation(null);
		handleScanText(result);
	}

	private void handleScanText(String result)
	{
		resultText = result;

		// The network is checked again before acting; when it is down, the text stays in
		// resultText and only the no-network cover is shown.
		networkAvailable = NetworkUtil.isNetworkConnected(activity);
		if (!networkAvailable)
		{
			showNetworkStatus(0);
			return;
		}

		if (result != null)
		{
			// Prefixes are checked in this order: login codes, web links, hall codes, and then any
			// other text shown as a toast.
			if (result.startsWith("189cn://"))
			{
				// 扫码登录
				if (!MyApplication.UserInfo.isLoggedIn())
				{
					// 未登录,进行登陆操作
					Intent intent = new Intent();
					intent.setClass(activity, SwitchUserActivity.class);
					// Request code 3 returns to onActivityResult, which strips the prefix from
					// resultText and calls catchQrCode.
					startActivityForResult(intent, 3);
				}
				else
				{
					String code = result.replace("189cn://", "");
					// 处理二维码登录
					catchQrCode(code);
				}
			}
			else if (result.startsWith("http://") || result.startsWith("https://"))
			{
				try
				{
					Uri uri = Uri.parse(result);

					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				catch (Exception e)
				{
					e.printStackTrace();

					showShortToast("打开系统浏览器失败!");
				}
				// The screen finishes whether or not the browser opened.
				finish();

			}
			else if (result.startsWith("189CNSTQD://"))
			{
				// 营业厅绑定
				String[] array = result.split("189CNSTQD://");
				if (array.length > 1)
				{
					bindHallInfo(array[1]);
				}
				else
				{
					showShortToast("解析异常");
				}
			}
			else
			{
				// 字符串显示调试
				showLongToast("解析成功：" + result);
				// Decoding restarts after 3000 ms, while the scan view resets at once.
				restartPreviewDelayed(3000);
				resetScanView();
			}
		}
	}

	public void bindHallInfo(String qrStr)
	{
		HallInfoRegTask task = new HallInfoRegTask(activity);
		task.setHallCode(qrStr);
		task.setShowLoading(true);
		task.setCallback(new HallBindCallback(this));
		task.start();
	}

	/**
	 * QrLoginCallback keeps the stripped code so it can pass it on to ScanLoginActivity.
	 */
	private void catchQrCode(String qrStr)
	{
		// 获取二维码
		QrCatchedTask qrCatchedTask = new QrCatchedTask(activity);
		qrCatchedTask.setShowLoading(true);
		qrCatchedTask.setCode(qrStr);
		qrCatchedTask.setCallback(new QrLoginCallback(this, qrStr));
		qrCatchedTask.start();
	}

	/**
	 * Opens the camera, creates the decode handler once per resume and then maps the crop box; a
	 * failure shows a dialog whose button or cancel finishes the screen.
	 */
	private void initCamera2(SurfaceHolder surfaceHolder)
	{
		if (surfaceHolder == null)
		{
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// A late surface callback can arrive after onResume has already opened the camera;
		// returning here avoids a second open.
		if (cameraManager.isOpen())
		{
			Logger.debug(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try
		{
			cameraManager.open(surfaceHolder);
			if (decodeHandler == null)
			{
				decodeHandler = new CaptureActivityHandler(this, cameraManager, 768, "ISO-8859-1");
			}

			// Computed after open because it reads the preview size from cameraManager.
			calculateFramingRect();
		}
		catch (IOException ioe)
		{
			Logger.debug(TAG, ioe.toString());
			showCameraError();
		}
		catch (RuntimeException e)
		{
			Logger.debug(TAG, "Unexpected error initializing camera" + e.toString());

			showCameraError();
		}
	}

	private void showCameraError()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage("相机打开出错，请稍后重试");
		builder.setPositiveButton("确定", new FinishOnClickListener(this));
		builder.setOnCancelListener(new FinishOnCancelListener(this));
		builder.show();
	}

	/**
	 * Asks the decode handler to restart the preview after delayMS milliseconds; before the camera
	 * opens, or after onPause, nothing is sent.
	 */
	public void restartPreviewDelayed(long delayMS)
	{
		if (decodeHandler != null)
		{
			decodeHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	/**
	 * Callers pair this with restartPreviewDelayed: this call restores the look of the idle
	 * screen, and the other restarts decoding.
	 */
	final void resetScanView()
	{
		hasResult = false;
		scanLine.setVisibility(View.VISIBLE);
		TranslateAnimation animation = createScanAnimation();
		scanLine.setAnimation(animation);
		resultImage.setVisibility(View.GONE);
		networkTips.setVisibility(View.GONE);
		coverImage.setVisibility(View.GONE);
	}

	public Rect getFrameRect()
	{
		return frameRect;
	}

	/**
	 * The crop box's window position, less the status and title bar heights, is scaled from
	 * container size to preview size with the axes swapped. For example, with a 1920x1080 preview,
	 * a 720x1280 container and a 600x600 box at (240, 480): x = 240*1080/720 = 360, y =
	 * 480*1920/1280 = 720, and the size is 900x900.
	 */
	private void calculateFramingRect()
	{
		int previewHeight = cameraManager.getPreviewSize().y;

		int previewWidth = cameraManager.getPreviewSize().x;

		int[] locations = new int[2];
		cropView.getLocationInWindow(locations);

		int statusBarHeight = 0;
		int titleBarHeight = 0;

		statusBarHeight = getStatusBarHeight();

		titleBarHeight = titleLayout.getHeight();

		int cropViewX = locations[0];
		int cropViewY = locations[1] - statusBarHeight - titleBarHeight;

		int cropViewWidth = cropView.getWidth();
		int cropViewHeight = cropView.getHeight();

		int captureWidth = captureContainer.getWidth();
		int captureHeight = captureContainer.getHeight();

		// 以横屏为主的画面
		int x = cropViewX * previewHeight / captureWidth;
		int y = cropViewY * previewWidth / captureHeight;

		int width = cropViewWidth * previewHeight / captureWidth;
		int height = cropViewHeight * previewWidth / captureHeight;

		frameRect = new Rect(x, y, x + width, y + height);

	}

	/**
	 * Reads the status bar height through reflection on the platform's internal dimension class;
	 * any failure is printed and yields 0, so no offset is subtracted.
	 */
	private int getStatusBarHeight()
	{
		Class<?> dimenClass = null;

		Object dimens = null;

		Field field = null;

		int resourceId = 0, statusBarHeight = 0;

		try
		{

			dimenClass = Class.forName("com.android.internal.R$dimen");

			dimens = dimenClass.newInstance();

			field = dimenClass.getField("status_bar_height");

			resourceId = Integer.parseInt(field.get(dimens).toString());

			statusBarHeight = getResources().getDimensionPixelSize(resourceId);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Code 1 is the picker below KitKat, resolved with a MediaStore query; code 2 is KitKat
		// and later, resolved by UriPathResolver; code 3 is the login screen.
		switch (requestCode)
		{
			case 1:
				if (resultCode == Activity.RESULT_OK)
				{
					Logger.info("ScanDebug", "onActivityResult-->" + data.getData());
					ContentResolver resolver = getContentResolver();
					Cursor cursor = resolver.query(data.getData(), null, null, null, null);
					// With an empty cursor, picturePath keeps its previous value and decoding
					// still starts.
					if (cursor.moveToFirst())
					{
						// 照片的真实地址
						picturePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					}
					cursor.close();
					startPictureDecode();
				}
			break;
			case 2:
				if (resultCode == Activity.RESULT_OK)
				{
					Uri uri = data.getData();

					picturePath = UriPathResolver.getPath(this, uri);

					startPictureDecode();
				}
			break;

			case 3:
				if (resultCode == Activity.RESULT_OK)
				{
					// 登录成功,进行二维码有效性检测
					if (!StringUtils.isEmpty(resultText) && resultText.startsWith("189cn://"))
					{
						resultText = resultText.replace("189cn://", "");
						catchQrCode(resultText);
					}
				}
				else
				{
					// 登录失败,重新加入扫描模式
					restartPreviewDelayed(0);
					resetScanView();
				}
			break;
			default:
			break;
		}
	}

	/*
	 * 扫描来自本地图片的二维码
	 */
	private void startPictureDecode()
	{
		// Not cancelable, so it stays up until ScanResultHandler dismisses it on message 200 or
		// 300.
		progressDialog = new CloseableProgressDialog(this);

		progressDialog.setMessage("正在扫描...");

		progressDialog.setCancelable(false);

		progressDialog.show();

		Thread mScanPic = new Thread(new ScanPicTask(this));

		mScanPic.start();
	}

	CloseableProgressDialog progressDialog;

	/**
	 * Click handler; the request code tells onActivityResult how to turn the returned Uri into a
	 * file path.
	 */
	public void onScanPic(View view)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");

		Intent wrapperIntent = Intent.createChooser(intent, "选择二维码图片");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			startActivityForResult(wrapperIntent, 2);
		}
		else
		{
			startActivityForResult(wrapperIntent, 1);
		}
	}

	/**
	 * Covers the preview and stops the scan line; status 0 shows the no-network text, and any
	 * other value shows the slow-network text. Only resetScanView brings scanning back.
	 */
	void showNetworkStatus(int status)
	{
		networkTips.setVisibility(View.VISIBLE);

		scanLine.setVisibility(View.GONE);

		scanLine.setAnimation(null);

		coverImage.setVisibility(View.VISIBLE);

		resultImage.setVisibility(View.GONE);

		// 无网络
		if (status == 0)
		{
			networkTips.setText(getResources().getString(R.string.scan_no_network));
		}
		else
		{
			networkTips.setText(getResources().getString(R.string.scan_slow_network));
		}
	}

	/**
	 * Written in onCreate, in handleScanText and by NetworkChangeReceiver; it also gates the Back
	 * key.
	 */
	boolean networkAvailable = true;

	/**
	 * Both are filled in by NetworkChangeReceiver on each connectivity broadcast.
	 */
	ConnectivityManager connectivityManager;

	NetworkInfo networkInfo;

	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

}
