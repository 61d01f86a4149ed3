/*
 * An ImageView that shows a bitmap by URL from two in-memory caches, or otherwise starts an
 * ImageDownloadTask, which receives this view. memoryCache is an LruMap shared by all instances,
 * and every access holds its lock. softCache keeps SoftReferences that the garbage collector may
 * clear. loadImage tracks the current url and a retry count against maxRetries, and shows the
 * placeholder once the count is too high. saveToCache streams data into the app cache directory
 * and returns the file path, or null on failure.
 */
package com.ct.client.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import com.c.a.imageutil.StreamUtils;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.util.PrefKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;

public class RemoteImageView extends ImageView {
	private static int maxRetries = 3;
	private Integer placeholderResId;
	String boundUrl;
	String url;
	int retryCount;
	int position;
	ListView listView;
	static final HashMap memoryCache = new LruMap();
	static final ConcurrentHashMap softCache = new ConcurrentHashMap();
	Context context;
	 
	public RemoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

 
	 
	final String saveToCache(String url, InputStream in) {
		File f = null;
		FileOutputStream out = null;
		try {
			SharedPreferences settings = this.context.getSharedPreferences(
					PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
			// A stored suffix is added to the url before hashing, so changing the suffix gives
			// every url a new file name. When it is unset, the plain url is hashed.
			String s = settings.getString(PrefKeys.CACHE_KEY_SUFFIX, "");
			String key = url + s;
			String cacheFile = CodecUtil.digest(key);

			f = new File(this.context.getCacheDir(), cacheFile);
			out = new FileOutputStream(f);

			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			StreamUtils.closeQuietly(out);
			if (f != null) {
				f.delete();
			}
			return null;
		} finally {
			StreamUtils.closeQuietly(in);
			StreamUtils.closeQuietly(out);
		}
		return f.getAbsolutePath();
	}

	/**
	 * Null bitmaps are ignored, so a failed decode never puts a null entry in the cache.
	 */
	static void putInMemoryCache(String url, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (memoryCache) {
				memoryCache.put(url, bitmap);
			}
		}
	}

	final void showPlaceholder() {
		// With no placeholder set, the view keeps whatever image it already shows.
		if (placeholderResId != null) {
			setImageResource(placeholderResId);
		}
	}

	static Bitmap getCachedBitmap(String urlString) {
		Bitmap bitmap = null;
		synchronized (memoryCache) {
			bitmap = (Bitmap) memoryCache.get(urlString);
			// On a hit, removing and re-putting the entry refreshes its position, so the lookup
			// counts as recent use.
			if (bitmap != null) {
				memoryCache.remove(urlString);
				memoryCache.put(urlString, bitmap);
				return bitmap;
			}
		}

		SoftReference ref = (SoftReference) softCache.get(urlString);
		if (ref != null) {
			bitmap = (Bitmap) ref.get();
			if (bitmap != null) {
				return bitmap;
			}
			// A cleared reference is removed so the map does not keep empty entries.
			softCache.remove(urlString);
		}

		return null;
	}

	public final void setPlaceholderResId(Integer modelId) {
		this.placeholderResId = modelId;
	}

	public final void loadImage(String url) {

		// Outside a list, asking again for the url already bound is a no-op. Once listView is set,
		// this shortcut never applies, because list rows are reused for other positions.
		if (listView == null && boundUrl != null && boundUrl.equals(url)) {
			return;
		}
		if (this.url != null && this.url.equals(url)) {
			// The same url is retried until retryCount exceeds maxRetries (3). From then on, only
			// the placeholder is shown.
			if (retryCount > maxRetries) {
				Log.e("TAG", "Failed to download " + url
						+ ", falling back to default image");
				showPlaceholder();
				return;
			}
		} else {
			// A new url resets the retry count.
			this.url = url;
			retryCount = 0;
		}

		Bitmap bitmap = getCachedBitmap(url);
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else {
			try {
				// If the executor rejects the task, the request is dropped and the view keeps its
				// current image.
				new ImageDownloadTask(this).execute(url);
			} catch (RejectedExecutionException ex) {
				// ignore
			}
		}
	}

	/**
	 * position and listView are stored before loading, and a non-null listView turns off the
	 * same-url shortcut in loadImage.
	 */
	public final void loadImageInList(String url, int position, ListView view) {
		this.position = position;
		this.listView = view;
		loadImage(url);
	}
}
