/*
 * Two-level bitmap cache: an in-memory LruCache capped at one eighth of the heap limit, plus PNG
 * files in an AndroidImage folder. That folder is on external storage when it is mounted and in
 * the app cache dir otherwise. getBitmap tries memory, then disk, copying disk hits into memory.
 * putBitmap fills only memory, saveBitmap writes only disk and downloadBitmap only fetches, so
 * callers combine them.
 */
package com.ct.client.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageCache {
	private LruCache<String, Bitmap> memoryCache;
	private static String externalDir = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Static and shared by every instance; each constructor overwrites it with its own context's
	 * cache dir, so the last instance built decides it.
	 */
	private static String internalDir = null;

	public ImageCache(Context context) {
		// Capacity is in KB to match MemoryCacheSizer.sizeOf: a 64 MB heap limit gives 65536 KB,
		// so the cache holds 8192 KB of bitmaps.
		int MaxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = MaxMemory / 8;
		memoryCache = new MemoryCacheSizer(this, cacheSize);
		internalDir = context.getCacheDir().getPath();
	}
	
	/**
	 * 将Bitmap写入缓存
	 * @param key Code
	 * @param bitmap Bitmap
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		// putBitmap, getBitmap and saveBitmap append ".png" themselves, while getMemoryBitmap,
		// loadFileBitmap, fileExists and fileLength take the suffixed key as given; for example,
		// putBitmap("a") is found by getMemoryBitmap("a.png").
		key += ".png";
		if (getMemoryBitmap(key) == null) {
			if (bitmap != null) {
				memoryCache.put(key, bitmap);
			}
		}
	}
	 
	/**
	 * 从缓存中获取Bitmap
	 * @param key Code
	 * @return Bitmap
	 */
	public Bitmap getMemoryBitmap(String key) {
		return memoryCache.get(key);
	}
	
	/**
	 * 获取Bitmap
	 * @param key Code
	 * @return Bitmap
	 */
	public Bitmap getBitmap(String key) {
		Bitmap bitmap = null;
		key = key + ".png";
		if (getMemoryBitmap(key) != null) {
			bitmap = getMemoryBitmap(key);
		} else if (fileExists(key) && fileLength(key) != 0) {
			bitmap = loadFileBitmap(key);
			// key已带.png后缀，直接放入内存缓存
			if (bitmap != null) {
				memoryCache.put(key, bitmap);
			}
		}
		return bitmap;
	}
	
	public Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			URL postUrl = new URL(url);
			conn = (HttpURLConnection) postUrl
					.openConnection();
			// Any failure, a timeout included, returns null.
			conn.setConnectTimeout(6000);
			conn.setReadTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);

			InputStream inputStream = conn.getInputStream();
			try {
				// decodeStream returns null for data it cannot decode, so a non-image response
				// also yields null.
				bitmap = BitmapFactory.decodeStream(inputStream);
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}
	
	/**
	 * 获取图片缓存目录
	 */
	private String getImageDir() {
		String image_dir;
		// The folder is chosen on every call, so files saved while storage is mounted are not
		// found after it is unmounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			image_dir = externalDir + "/AndroidImage";
		} else {
			image_dir = internalDir + "/AndroidImage";
		}
		return image_dir;
	}
	
	/**
	 * 保存缓存文件
	 * @throws IOException
	 */
	public void saveBitmap(String key, Bitmap bitmap) throws IOException {
		key = key + ".png";
		if (bitmap != null) {
			String image_dir = getImageDir();
			File dir = new File(image_dir);
			if(!dir.exists()) {
				dir.mkdir();
			}
			File file = new File(image_dir + File.separator + key);
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			boolean saved = false;
			try {
				saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
			} finally {
				try {
					fOut.close();
				} finally {
					// Deletes the file after closing it when compress fails or throws, so no
					// partial PNG remains to be loaded later.
					if (!saved) {
						file.delete();
					}
				}
			}
		}
	}
	
	
	/**
	 * 从文件中加载Bitmap
	 */
	public Bitmap loadFileBitmap(String key) {
		return BitmapFactory.decodeFile(getImageDir() + File.separator + key);
	}
	
	/**
	 * 判断文件是否存在
	 */
	public boolean fileExists(String key) {
		File file = new File(getImageDir() + File.separator + key);
		return file.exists();
	}
	
	/**
	 * 获取文件大小
	 */
	public long fileLength(String key) {
		File file = new File(getImageDir() + File.separator + key);
		return file.length();
	}
}
