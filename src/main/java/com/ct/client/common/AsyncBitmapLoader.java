/*
 * Wraps the Universal Image Loader singleton: initImageLoader prepares a cache folder on external
 * storage, builds the loader configuration and initialises the library. After that, displayImage
 * either delivers a loaded image to a listener or shows it in a view. All display options start
 * from one builder that carries the shared caching and decoding settings. A lazily created shared
 * instance owns a BitmapHandler, which makes the same two library calls for requests sent to it as
 * messages.
 */
package com.ct.client.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class AsyncBitmapLoader {

	/**
	 * Bound to the Looper of the thread that constructs the loader, so queued requests run on that
	 * thread.
	 */
	private Handler handler = new BitmapHandler(this);

	public AsyncBitmapLoader() {
	}

	/**
	 * Travels inside a message Bundle. BitmapHandler reads uri, options and listener for what 0,
	 * and uri, view and options for what 1.
	 */
	class LoadRequest implements Serializable {
		private String uri;
		private ImageView imageView;
		private com.nostra13.universalimageloader.core.DisplayImageOptions options;
		private com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener;

		public String getUri() {
			return uri;
		}

		public ImageView getImageView() {
			return imageView;
		}

		public com.nostra13.universalimageloader.core.DisplayImageOptions getOptions() {
			return options;
		}

		public com.nostra13.universalimageloader.core.listener.ImageLoadingListener getListener() {
			return listener;
		}
	}

	/**
	 * The .nomedia marker acts as a first-run flag. While it is missing (or is a directory), each
	 * entry listed in the folder is deleted and then the marker is created, so later starts keep
	 * the folder's contents.
	 */
	public static void initCacheDir() {
		File TEMP_DIR = new File("/mnt/sdcard/ctclient/");
		if (!TEMP_DIR.isDirectory()) {
			TEMP_DIR.mkdirs();
		}

		// Rechecked because mkdirs can fail; in that case only an error is logged and no cleanup
		// runs.
		if (!TEMP_DIR.isDirectory()) {
			Logger.e("AsyncBitmapLoader", "TMP_PIC_PATH create failed~");
		} else {
			// 没有.nomedia文件时清空目录并创建它
			File file = new File("/mnt/sdcard/ctclient/.nomedia");
			if (!file.exists() || file.isDirectory()) {
				String files[] = TEMP_DIR.list();
				for (int i = 0; i < files.length; i++) {
					File del = new File("/mnt/sdcard/ctclient/" + files[i]);
					del.delete();
				}
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 加载图片：有监听器时回调监听器，否则显示到ImageView
	 */
	public void displayImage(String uri, ImageView imageView,
			com.nostra13.universalimageloader.core.DisplayImageOptions options,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener l) {
		// With a listener, imageView is ignored and the image goes only to the listener.
		if (l != null) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri, options, l);
		} else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, options);
		}
	}

	/**
	 * Returned unbuilt so callers can add settings before build(). RGB_565 uses 2 bytes per pixel
	 * instead of 4, so a 720x1280 image takes about 1.8 MB rather than 3.7 MB.
	 */
	public static com.nostra13.universalimageloader.core.DisplayImageOptions.Builder createDisplayOptions() {
		return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true);
	}

	private static AsyncBitmapLoader instance;

	public static synchronized AsyncBitmapLoader getInstance() {
		if (instance == null) {
			instance = new AsyncBitmapLoader();
		}
		return instance;
	}

	public com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayOptions() {
		return createDisplayOptions().build();
	}

	/** 初始化ImageLoader */
	public static void initImageLoader(Context context) {
		// Must run once before any displayImage or loadImage call; MyApplication calls it from
		// onCreate.
		initCacheDir();

		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "ctclient");
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config;
		// The two branches differ only in writeDebugLogs. Both use 3 threads, a 5 MB
		// (5,242,880-byte) weak memory cache, a 50 MB / 300-file disk cache with MD5 file names,
		// newest-first task order, and 10 s connect and 30 s read timeouts.
		if (Logger.isDebug) {
			config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(3)
					.threadPriority(3)
					.denyCacheImageMultipleSizesInMemory()
					.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
					// 5 Mb
					.memoryCacheSize(5 * 1024 * 1024)
					// 50 Mb
					.diskCacheSize(50 * 1024 * 1024)
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
					.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
					.diskCacheFileCount(300)
					.diskCache(createDiskCache(cacheDir))
					.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 10 * 1000, 30 * 1000))
					.writeDebugLogs()
					.build();
		} else {
			config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(3)
					.threadPriority(3)
					.denyCacheImageMultipleSizesInMemory()
					.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
					// 5 Mb
					.memoryCacheSize(5 * 1024 * 1024)
					// 50 Mb
					.diskCacheSize(50 * 1024 * 1024)
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
					.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
					.diskCacheFileCount(300)
					.diskCache(createDiskCache(cacheDir))
					.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 10 * 1000, 30 * 1000))
					.build();
		}

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	/** 50 Mb / 300 files disk cache in cacheDir; null lets the builder create its default bounded cache. */
	private static com.nostra13.universalimageloader.cache.disc.DiskCache createDiskCache(File cacheDir) {
		try {
			return new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(cacheDir, null,
					new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 50 * 1024 * 1024, 300);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
