package com.ct.client.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class AsyncBitmapLoader {

	private Handler handler = new BitmapHandler(this);

	public AsyncBitmapLoader() {
	}

	/**
	 * Carried in a Bundle under the key "MySerializable" and read back by BitmapHandler.
	 */
	class LoadRequest implements Serializable {
		private String uri;
		private ImageView imageView;
		private com.c.a.b.c_2 options;
		private com.c.a.b.f.a_2 listener;

		public String getUri() {
			return uri;
		}

		public ImageView getImageView() {
			return imageView;
		}

		public com.c.a.b.c_2 getOptions() {
			return options;
		}

		public com.c.a.b.f.a_2 getListener() {
			return listener;
		}
	}

	public static void initCacheDir() {
		File TEMP_DIR = new File("/mnt/sdcard/ctclient/");
		if (!TEMP_DIR.isDirectory()) {
			TEMP_DIR.mkdirs();
		}

		if (!TEMP_DIR.isDirectory()) {
			Logger.e("AsyncBitmapLoader", "TMP_PIC_PATH create failed~");
		} else {
			// 没有.nomedia文件时清空目录并创建它
			File file = new File("/mnt/sdcard/ctclient/.nomedia");
			// When .nomedia is missing, or exists as a directory, every entry in the folder is
			// deleted before the file is created.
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
			com.c.a.b.c_2 options,
			com.c.a.b.f.a_2 l) {
		// A listener takes precedence, and imageView is ignored when one is given.
		if (l != null) {
			com.c.a.b.d_2.a().a(uri, options, l);
		} else {
			com.c.a.b.d_2.a().a(uri, imageView, options);
		}
	}

	public static com.c.a.b.c_2.a_2 createDisplayOptions() {
		return new com.c.a.b.c_2.a_2()
				.a(true)
				.b(true)
				.a(com.c.a.b.a.d_2.EXACTLY)
				.a(Bitmap.Config.RGB_565)
				.d(true);
	}

	/** 初始化ImageLoader */
	public static void initImageLoader(Context context) {
		// Prepares the fixed cache folder before the loader is configured.
		initCacheDir();

		File cacheDir = com.c.a.c.f.a(context, "ctclient");
		com.c.a.b.e_2 config;
		// The two branches differ only by the extra b() call in the debug build.
		if (Logger.isDebug) {
			config = new com.c.a.b.e_2.a_2(context)
					.a(3)
					.b(3)
					.a()
					.a(new com.c.a.a.b.a.c_2())
					// 5 Mb
					.c(5 * 1024 * 1024)
					// 50 Mb
					.d(50 * 1024 * 1024)
					.a(new com.c.a.a.a.b.c_2())
					.a(com.c.a.b.a.g.LIFO)
					.f(300)
					.a(new com.c.a.a.a.a.b_2(cacheDir))
					.a(new com.c.a.b.d.a_2(context, 10 * 1000, 30 * 1000))
					.b()
					.c();
		} else {
			config = new com.c.a.b.e_2.a_2(context)
					.a(3)
					.b(3)
					.a()
					.a(new com.c.a.a.b.a.c_2())
					// 5 Mb
					.c(5 * 1024 * 1024)
					// 50 Mb
					.d(50 * 1024 * 1024)
					.a(new com.c.a.a.a.b.c_2())
					.a(com.c.a.b.a.g.LIFO)
					.f(300)
					.a(new com.c.a.a.a.a.b_2(cacheDir))
					.a(new com.c.a.b.d.a_2(context, 10 * 1000, 30 * 1000))
					.c();
		}

		// Applies the configuration to the shared instance used by displayImage.
		com.c.a.b.d_2.a().a(config);
	}
}
