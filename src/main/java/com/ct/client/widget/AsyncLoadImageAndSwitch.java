/*
 * Compound view that downloads an image through AsyncBitmapLoader, processes it with ImageEffects
 * and shows the result as the ImageView's background, hiding the loading view. The public switchOn
 * flag is read only when the load completes, choosing addBorder when true and roundCorners
 * otherwise, so it takes effect if set any time before the download finishes. showDrawable gives a
 * drawable already at hand the same final display without processing. Initialization clears the
 * image and background first, so only the processed result appears.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.homepage.ImageEffects;

/**
 * 异步加载图片，加载完成后对图片做处理再作为背景显示
 */
public class AsyncLoadImageAndSwitch extends RelativeLayout {

    private ImageView imageView;
    private View loadingView;
    /**
     * Kept so the listener, which runs after construction, can create ImageEffects.
     */
    private Context context;
    /**
     * Read at completion time, not when loadImage is called.
     */
    public boolean switchOn = false;// 为true时用addBorder处理图片，否则用roundCorners

    public AsyncLoadImageAndSwitch(Context context) {
        super(context);
        this.context = context;

        if (isInEditMode()) {
            return;
        }
        initView(context, null);
    }

    public AsyncLoadImageAndSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (isInEditMode()) {
            return;
        }

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.async_image_view, this);

        imageView = (ImageView) findViewById(R.id.iv_target_image);
        loadingView = findViewById(R.id.ll_loading);

        // 先清空图片和背景
        imageView.setBackgroundResource(0);
        imageView.setImageDrawable(null);

        if (attrs != null) {
            String viewType = null;
            boolean showImg = true;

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

                if (!showImg) {
                    imageView.setImageDrawable(null);
                }
            }

            if (loadingBarBgColor != null) {
                // "transparent" hides the loading view from the start and removes the background
                // resource.
                if (loadingBarBgColor.equals("transparent")) {
                    loadingView.setVisibility(View.GONE);
                    imageView.setBackgroundResource(0);
                }
            }
        }
    }

    /**
     * Shows a drawable already at hand the way a finished download is shown.
     */
    public void showDrawable(Drawable drawable) {
        loadingView.setVisibility(View.GONE);
        imageView.setBackgroundDrawable(drawable);
    }

    public void loadImage(String url) {
        // A null or empty URL leaves the loading view showing.
        if (url != null && url.length() > 0) {
            // 异步下载图片
            AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
            SwitchLoadListener imageLoadListener = new SwitchLoadListener();
            com.nostra13.universalimageloader.core.DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions().build();
            asyncBitmapLoader.displayImage(url, imageView, options, imageLoadListener);
        }
    }

    private class SwitchLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            super.onLoadingStarted(imageUri, view);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Only the bitmap returned by ImageEffects is shown, as the background.
            ImageEffects ie = new ImageEffects(context);
            Bitmap bitmap;
            if (switchOn) {
                bitmap = ie.addBorder(loadedImage);
            } else {
                bitmap = ie.roundCorners(loadedImage);
            }

            loadingView.setVisibility(View.GONE);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            imageView.setBackgroundDrawable(drawable);
        }
    }

}
