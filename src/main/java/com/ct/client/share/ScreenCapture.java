/*
 * Captures the current activity window into a JPEG file and returns that file's path.
 * captureScreen renders the decor view's drawing cache and copies it into a new RGB_565 bitmap,
 * cropping off the status bar when needed. It then hands that bitmap to saveBitmap, which writes
 * it under the directory taken from SharePathUtil when this object is built. The Context is kept
 * only so saveBitmap can show a toast when that directory is null.
 */
package com.ct.client.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>
 * 文件名称: ScreenCapture.java
 * </p>
 * <p>
 * 内容摘要: 截屏操作
 * </p>
 *
 */
public class ScreenCapture {

	// 截图文件保存路径
	private String savePath;
	/**
	 * Used only by saveBitmap, to show the no-storage toast.
	 */
	private Context context;

	public ScreenCapture(Context context) {
		this.context = context;
		// Read once here, so a capture always writes to the directory that was current when this
		// object was built.
		savePath = SharePathUtil.getSavePath();
	}

	/**
	 * 进行截屏
	 *
	 * @param activity
	 * @return 截图文件路径，截图失败时为空字符串
	 */
	public String captureScreen(Activity activity) {
		String imagePath = "";
		View view = activity.getWindow().getDecorView();
		// The drawing cache must be enabled and built before getDrawingCache can return the
		// rendered window; on a null bitmap the method returns the empty string and writes
		// nothing.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		if (bitmap == null) {
			return "";
		}

		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay()
				.getHeight();

		// The status bar is cropped only when the cached bitmap is exactly the display height.
		// Example: display 1920, bitmap 1920, frame.top 72 gives top 72 and tempHeight 1848. A
		// 1776-high bitmap gives top 0 and is copied whole.
		int top = bitmap.getHeight() != height ? 0 : statusBarHeight;
		int tempHeight = bitmap.getHeight() - top;
		Bitmap temp = Bitmap
				.createBitmap(width, tempHeight, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(temp);
		// Copies rows top..bitmap height of the cache into rows 0..tempHeight of the new bitmap,
		// so the crop happens in this draw call.
		canvas.drawBitmap(bitmap, new Rect(0, top, width, bitmap.getHeight()), new Rect(
				0, 0, width, tempHeight), null);
		// The cache is destroyed and its bitmap recycled only after the copy, because temp no
		// longer depends on them.
		view.destroyDrawingCache();
		bitmap.recycle();
		// Names the file by the current millisecond time, so captures taken in different
		// milliseconds get distinct files.
		String fileName = System.currentTimeMillis() + ".jpg";
		imagePath = savePath + fileName;
		saveBitmap(temp, savePath, fileName);
		temp.recycle();
		return imagePath;
	}

	/**
	 * 将bitmap保存成文件
	 *
	 * @param bitmap
	 * @param path
	 * @param name
	 */
	private void saveBitmap(Bitmap bitmap, String path, String name) {
		// A null directory shows a toast and writes no file.
		if (path == null) {
			ToastUtil.makeText(context, "对不起，未发现内存卡，请插入内存卡后再试。", Toast.LENGTH_SHORT)
					.show();
		} else {
			File dir = new File(path);
			// mkdir creates only the last path level, so the parent directories must already
			// exist.
			if (!dir.exists())
				dir.mkdir();
			FileOutputStream fos = null;
			try {
				// The path and name are joined directly, so path must end with a separator.
				fos = new FileOutputStream(path + name);
				if (fos != null) {
					// Writes JPEG at quality 80 and flushes before the finally block closes the
					// stream.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
					fos.flush();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			}
		}
	}
}
