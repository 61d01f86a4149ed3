/*
 * Two-level image cache keyed by path. The first level is an in-memory LruCache sized in
 * kilobytes, and the second is PNG files in a directory on external storage when it is mounted,
 * otherwise under the app's cache directory. getBitmap checks memory first, then decodes a
 * non-empty disk file and promotes it into memory. putBitmap and saveBitmap fill the two levels
 * separately, and downloadBitmap fetches over HTTP without touching either level. The public path
 * methods append ".png" themselves, while the disk helpers expect the suffix to be present
 * already.
 */
package com.ct.client.common.imagecache;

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

public class BitmapCache {
	private static String externalStorageDir = Environment
			.getExternalStorageDirectory().getPath();
	/**
	 * Static but overwritten by every constructor call, so the most recently built instance
	 * decides the internal fallback directory for all instances.
	 */
	private static String cacheDir = null;

	private LruCache<String, Bitmap> memoryCache;

	public BitmapCache(Context context) {
		// Budget is one eighth of the heap limit in KB, matching the KB units of
		// BitmapLruCache.sizeOf; e.g. a 64 MB maxMemory gives 65536 / 8 = 8192 KB.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
		memoryCache = new BitmapLruCache(this, cacheSize);

		cacheDir = context.getCacheDir().getPath();
	}

	public void putBitmap(String imagePath, Bitmap bitmap) {
		imagePath = imagePath + ".png";
		// Only the first bitmap stored under a key is kept; later puts for a cached key are
		// ignored rather than replacing it.
		if (getFromMemory(imagePath) == null) {
			if(bitmap != null){
				memoryCache.put(imagePath, bitmap);
			}
		}
	}

	public Bitmap getFromMemory(String imagePath) {
		return memoryCache.get(imagePath);
	}

	public Bitmap getBitmap(String imagePath) {
		imagePath = imagePath + ".png";
		Bitmap bitmap = null;
		if (getFromMemory(imagePath) != null) {
			bitmap = getFromMemory(imagePath);
		} else if (existsOnDisk(imagePath) && fileSize(imagePath) != 0) {
			bitmap = decodeFromDisk(imagePath);
			// imagePath already carries the ".png" suffix
			if (bitmap != null) {
				memoryCache.put(imagePath, bitmap);
			}
		}
		return bitmap;
	}

	public Bitmap downloadBitmap(String imageUrl) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Both timeouts are 6000 ms; any failure, including a timeout, a bad URL or
			// undecodable data, is caught and yields null.
			conn.setConnectTimeout(1000 * 6);
			conn.setReadTimeout(1000 * 6);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			InputStream inputStream = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	private String getCacheDir () {
		// Checked on every call, so the directory switches between external and internal storage
		// as media is mounted or removed.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return externalStorageDir + "/ctclient";
		}
		return cacheDir + "/ctclient";
	}
		
	public void saveBitmap(String path, Bitmap bitmap) throws IOException {
		path = path + ".png";
		if (bitmap == null) {
			return;
		}
		
		String cacheDir = getCacheDir();
		
		File dir = new File(cacheDir);
		if (!dir.exists()) {
			// mkdir creates only the last directory level, so the parent must already exist.
			dir.mkdir();
		}

		File bitmapFile = new File(cacheDir + File.separator + path);
		bitmapFile.createNewFile();
		FileOutputStream fos = new FileOutputStream(bitmapFile);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} finally {
			fos.close();
		}
	}

	public Bitmap decodeFromDisk(String path) {
		return BitmapFactory.decodeFile(getCacheDir() + File.separator + path);
	}

	public boolean existsOnDisk(String path) {
		return (new File(getCacheDir() + File.separator + path)).exists();
	}

	public long fileSize(String path) {
		return (new File(getCacheDir() + File.separator + path)).length();
	}
}
