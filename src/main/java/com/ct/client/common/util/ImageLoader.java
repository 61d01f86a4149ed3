package com.ct.client.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ct.client.common.AsyncBitmapLoader;

/**
 * 头像等图片的显示: a stored image path or address is turned into a loader URI by resolveUrl, and
 * display shows it through the shared loader with defaultRes while loading, when empty and on
 * failure. useCache false loads it afresh (after the picture changed).
 */
public class ImageLoader {

    public static void display(Context context, ImageView imageView, String url, int defaultRes, boolean useCache) {
        com.nostra13.universalimageloader.core.DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(useCache)
                .cacheOnDisk(useCache)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** A saved file path gets the file scheme; an address that has a scheme stays as it is. */
    public static String resolveUrl(String path) {
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }
}
