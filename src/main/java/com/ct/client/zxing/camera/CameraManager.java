/*
 * Holds one Camera for scanning. open attaches it to the surface, turns the display a quarter turn
 * and starts preview, and requestPreviewFrame then hands single frames to a Handler. The
 * previewing flag makes start and stop repeatable without effect, and close stops preview before
 * releasing the camera.
 */
package com.ct.client.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码相机：打开后置相机、开启预览、按需取一帧预览数据
 */
public final class CameraManager {

	private final Context context;
	private Camera camera;
	private Point previewSize;
	private boolean previewing;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void open(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open() returns null on a device without a back-facing camera, and that case
			// becomes an IOException.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("No camera");
			}
		}
		camera.setPreviewDisplay(holder);
		camera.setDisplayOrientation(90);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The size is stored before preview starts, so every frame sent later carries its width
		// and height.
		previewSize = new Point(size.width, size.height);
		startPreview();
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			// Clears any pending one-shot request, so a frame asked for earlier is not sent to a
			// handler after preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	public synchronized void close() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 预览尺寸（横屏像素），相机打开后才有 */
	public Point getPreviewSize() {
		return previewSize;
	}

	/** 下一帧预览数据以 message(what, width, height, data) 交给 handler */
	public synchronized void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			// One-shot: each call delivers at most one frame, so the caller must ask again for the
			// next one.
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
				}
			});
		}
	}
}
