/*
 * Compound view that inflates a layout holding an ImageView and a ProgressBar, then loads a remote
 * image into it through AsyncBitmapLoader. loadImage and loadBackground share one listener class
 * and differ only in the useImageView flag, which decides whether the finished bitmap becomes the
 * image content or the view's background. The progress bar stays visible until a load completes or
 * setBackgroundResourceId is called. XML attributes can clear the image or hide the progress bar
 * from the start.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;

/**
 * 异步加载网络图片的控件，可作为前景或背景显示
 */
public class AsyncLoadImage extends RelativeLayout {

    private ImageView imageView;
    private ProgressBar loadingBar;
    /**
     * Set by the latest load call and read when a load completes, so a later call also changes how
     * an earlier load that is still running gets shown.
     */
    private boolean useImageView = false;

    public AsyncLoadImage(Context context) {
        super(context);

        // In the layout editor nothing is inflated, so imageView and loadingBar stay null.
        if (isInEditMode()) {
            return;
        }

        initView(context, null);
    }

    public AsyncLoadImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        String viewType = null;
        boolean showImg = true;

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.async_image_view, this);

        imageView = (ImageView) findViewById(R.id.iv_target_image);
        loadingBar = (ProgressBar) findViewById(R.id.ll_loading);

        if (attrs != null) {
            // Reads the MyCustomWidget attributes; the TypedArray is recycled once the values are
            // copied out.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
            viewType = a.getString(12);
            showImg = a.getBoolean(R.styleable.MyCustomWidget_showImg, true);
            String loadingBarBgColor = a.getString(R.styleable.MyCustomWidget_loadingBarBgColor);
            a.recycle();

            if (viewType != null) {
                String remind = getResources().getString(R.string.loading_short);
                if (viewType.equals("normal")) {
                } else if (viewType.equals("small")) {
                }

                // With showImg false, any image the inflated layout set is cleared.
                if (!showImg) {
                    imageView.setImageDrawable(null);
                }
            }

            if (loadingBarBgColor != null) {
                // Only the literal "transparent" has an effect: it hides the progress bar and
                // removes the image's background resource.
                if (loadingBarBgColor.equals("transparent")) {
                    loadingBar.setVisibility(View.GONE);
                    imageView.setBackgroundResource(0);
                }
            }
        }
    }

    public void setImageLayoutParams(LayoutParams params) {
        imageView.setLayoutParams(params);
    }

    public void loadBackground(String url) {
        useImageView = false;

        // A null or empty URL does nothing and leaves the progress bar showing.
        if (url != null && url.length() > 0) {
            // 异步下载图片
            AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
            ImageLoadListener imageLoadListener = new ImageLoadListener();
            com.nostra13.universalimageloader.core.DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions().build();
            asyncBitmapLoader.displayImage(url, imageView, options, imageLoadListener);
        }
    }

    public void loadImage(String url) {
        useImageView = true;

        if (url != null && url.length() > 0) {
            // 异步下载图片
            AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
            ImageLoadListener imageLoadListener = new ImageLoadListener();
            com.nostra13.universalimageloader.core.DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions().build();
            asyncBitmapLoader.displayImage(url, imageView, options, imageLoadListener);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Shows a local resource as the background in place of a download and hides the progress bar.
     */
    public void setBackgroundResourceId(int resId) {
        loadingBar.setVisibility(View.GONE);
        imageView.setBackgroundResource(resId);
    }

    private class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            super.onLoadingStarted(imageUri, view);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            // The bar is hidden only here and in setBackgroundResourceId.
            loadingBar.setVisibility(View.GONE);

            // Wraps the bitmap with this view's resources so that their display density is used.
            BitmapDrawable drawable = new BitmapDrawable(getResources(), loadedImage);

            if (useImageView) {
                imageView.setImageDrawable(drawable);
            } else {
                // In background mode the bitmap is stretched to the ImageView's bounds.
                imageView.setBackgroundDrawable(drawable);
            }
        }
    }

}
