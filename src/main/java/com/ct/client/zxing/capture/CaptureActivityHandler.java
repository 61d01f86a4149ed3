/*
 * Runs the scan loop between the UI thread and a background "decode" thread. The constructor
 * starts preview and requests a frame, and the frame arrives on DecodeHandler, which decodes the
 * activity's frame rectangle. The result comes back here as DECODE_FAILED, which requests the next
 * frame, or DECODE_SUCCEEDED, which passes the Result and a JPEG thumbnail to the activity. quit
 * ends the loop by clearing running, stopping preview and ending the decode thread.
 */
package com.ct.client.zxing.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zentarel.client.R;
import com.ct.client.zxing.activity.CaptureActivity;
import com.ct.client.zxing.camera.CameraManager;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码界面的消息处理：在解码线程里逐帧识别预览画面，识别成功交给 CaptureActivity
 */
public final class CaptureActivityHandler extends Handler {

	/**
	 * These codes are shared only by this handler and DecodeHandler. R.id.restart_preview is the
	 * only outside code handled.
	 */
	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	/** 识别结果缩略图的最长边（像素） */
	private final int thumbnailSize;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private boolean running = true;

	public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int thumbnailSize, String characterSet) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		this.thumbnailSize = thumbnailSize;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		reader.setHints(hints);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper());
		// Preview must already be running here, because requestPreviewFrame ignores requests while
		// not previewing.
		cameraManager.startPreview();
		requestFrame();
	}

	private void requestFrame() {
		// After quit, a late failure or restart message no longer starts another frame.
		if (running) {
			cameraManager.requestPreviewFrame(decodeHandler, DECODE);
		}
	}

	@Override
	public void handleMessage(Message message) {
		// A failed frame and a restart both ask for the next frame, so scanning continues until a
		// code is found.
		if (message.what == R.id.restart_preview || message.what == DECODE_FAILED) {
			requestFrame();
		} else if (message.what == DECODE_SUCCEEDED) {
			activity.handleDecodeResult((Result) message.obj, message.getData());
		}
	}

	public void quit() {
		running = false;
		cameraManager.stopPreview();
		// Quitting the looper drops frames still queued for decoding. The removals below clear
		// results already posted back to this handler.
		decodeThread.quit();
		removeMessages(R.id.restart_preview);
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private final class DecodeHandler extends Handler {
		DecodeHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what == DECODE) {
				decode((byte[]) message.obj, message.arg1, message.arg2);
			}
		}

		private void decode(byte[] data, int width, int height) {
			Rect rect = activity.getFrameRect();
			// With no frame rectangle from the activity, the whole frame is decoded.
			if (rect == null) {
				rect = new Rect(0, 0, width, height);
			}
			// Crops the luminance plane to the rectangle; false means no horizontal flip.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
					rect.left, rect.top, rect.width(), rect.height(), false);
			Result result = null;
			try {
				result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException e) {
				// 本帧未识别出
			} finally {
				// Reset runs after every attempt, whether it succeeded or failed, so each frame
				// starts fresh.
				reader.reset();
			}
			Handler target = CaptureActivityHandler.this;
			if (result == null) {
				target.sendEmptyMessage(DECODE_FAILED);
				return;
			}
			Message msg = target.obtainMessage(DECODE_SUCCEEDED, result);
			Bundle bundle = new Bundle();
			bundle.putByteArray("barcode_bitmap", thumbnail(source));
			msg.setData(bundle);
			msg.sendToTarget();
		}

		/**
		 * Turns the cropped grey image into JPEG bytes. For example, a 600x400 thumbnail with
		 * thumbnailSize 300 is scaled by 300/600 to 300x200, and one already within the size is
		 * kept as is.
		 */
		private byte[] thumbnail(PlanarYUVLuminanceSource source) {
			int[] pixels = source.renderThumbnail();
			int width = source.getThumbnailWidth();
			int height = source.getThumbnailHeight();
			Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
			int longest = Math.max(width, height);
			if (longest > thumbnailSize) {
				// Multiplying before dividing keeps integer division from truncating the ratio to
				// zero.
				bitmap = Bitmap.createScaledBitmap(bitmap, width * thumbnailSize / longest, height * thumbnailSize / longest, false);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Quality 50 of 100 keeps the bytes put in the Bundle small.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
			return out.toByteArray();
		}
	}
}
