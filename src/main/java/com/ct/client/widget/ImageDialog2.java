/*
 * Dialog holding a horizontal scroll view with a single row. Each addImage call appends an
 * ImageView sized to the fixed width and height given at construction, so the images scroll
 * sideways in the order they were added.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 浏览商品图片的对话框：addImage 加入的图片依次横向排列，每张占 width x height。
 */
public class ImageDialog2 extends ImageDialog {
	private final LinearLayout imageRow;
	private final int width;
	private final int height;

	public ImageDialog2(Context context, int theme, int width, int height) {
		super(context, theme);
		this.width = width;
		this.height = height;
		HorizontalScrollView scrollView = new HorizontalScrollView(context);
		imageRow = new LinearLayout(context);
		// A HorizontalScrollView takes a single direct child, so images are added to the row
		// rather than to the scroll view.
		scrollView.addView(imageRow);
		setContentView(scrollView);
	}

	public void addImage(Bitmap bitmap) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bitmap);
		imageRow.addView(imageView, new LinearLayout.LayoutParams(width, height));
	}
}
