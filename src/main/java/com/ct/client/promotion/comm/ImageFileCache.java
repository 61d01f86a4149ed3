package com.ct.client.promotion.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.ct.client.common.AsyncBitmapLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * 图片文件缓存: downloadImage fetches the image at an address into the shared loader's disk cache
 * and hands the saved file's path to the callback.
 */
public class ImageFileCache {

	public interface ImageSaveCallback {
		void onSaved(String path);
	}

	private final Context context;

	public ImageFileCache(Context context) {
		this.context = context;
	}

	public void downloadImage(final String url, final ImageSaveCallback callback) {
		ImageLoader.getInstance().loadImage(url, AsyncBitmapLoader.createDisplayOptions().cacheOnDisk(true).build(),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						File file = url == null ? null : ImageLoader.getInstance().getDiskCache().get(url);
						if (file != null && file.exists() && callback != null) {
							callback.onSaved(file.getAbsolutePath());
						}
					}
				});
	}
}
