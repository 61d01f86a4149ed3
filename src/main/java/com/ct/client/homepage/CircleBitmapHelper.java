/*
 * Turns an icon into a fixed-size card. The source is scaled to 179×100 dp and its corners are
 * rounded with a 15 dp radius. One faded, mirrored row is added below it and one above, and the
 * result is laid over a gray rounded backdrop 2 dp larger. createCircleBitmap runs these private
 * steps in that order; each step draws into a new bitmap and leaves its input unmodified. All
 * sizes come from dpToPx, so they follow the display density.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 为图标添加边框、圆角、倒影,并进行缩放
 */
public class CircleBitmapHelper {
	private Context context;

	public CircleBitmapHelper(Context context) {
		this.context = context;
	}

	/**
	 * @param src
	 *            - 原图
	 * @return 处理后的新图
	 */
	public Bitmap createCircleBitmap(Bitmap src) {

		// At density 2.0 these give 358×200 px, a 30 px radius and a 4 px border.
		int width = dpToPx(context, 179);
		int height = dpToPx(context, 100);
		int rounder = dpToPx(context, 15);
		int border = dpToPx(context, 2);

		Bitmap bitmap = scaleBitmap(src, width, height);
		bitmap = roundBitmap(width, height, bitmap, rounder);

		// The corner radius is passed as the side inset, so the mirrored strips stay between the
		// rounded corners.
		Bitmap reflection = createReflection(bitmap, rounder);
		reflection = createReflectionBottom(reflection, rounder);

		// width and height here are the size before the reflections were added. The reflected
		// bitmap is two rows taller, and addBorder places it inside the frame.
		bitmap = addBorder(reflection, border, rounder, width, height);
		return bitmap;
	}

	/**
	 * Stretches src to exactly newW×newH with bitmap filtering; the aspect ratio is not kept.
	 */
	private Bitmap scaleBitmap(Bitmap src, int newW, int newH) {
		Bitmap bitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(true);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		Rect rect1 = new Rect();
		Rect rect2 = new Rect();
		rect1.set(0, 0, newW, newH);
		rect2.set(0, 0, src.getWidth(), src.getHeight());
		canvas.drawBitmap(src, rect2, rect1, paint);
		return bitmap;
	}

	/**
	 * 创建倒影
	 * 
	 * @param src
	 *            - 原图
	 * @param border
	 *            - 边界
	 * @return 处理后的新图
	 */
	private Bitmap createReflection(Bitmap src, int border) {
		// The output is one row taller than src. The last three rows of src, inset by border on
		// each side, are flipped and drawn starting at y = height - 2.
		final int reflectionGap = 1;
		int reflectionHeight = 3;
		int width = src.getWidth();

		int height = src.getHeight();

		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);

		// Needs width > 2 * border and height >= 3; otherwise Bitmap.createBitmap throws
		// IllegalArgumentException.
		Bitmap reflectionBitmap = Bitmap.createBitmap(src, border, height
				- reflectionHeight, width - border * 2,
				reflectionHeight, matrix, false);

		Bitmap bitmap = Bitmap.createBitmap(width, height + reflectionGap,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();

		canvas.drawBitmap(reflectionBitmap, border, height - reflectionHeight
				+ reflectionGap, null);

		// DST_IN multiplies the strip's alpha by the gradient, from 0x70 at its top to 0x30 at its
		// bottom. Only the strip has been drawn so far, so nothing else is affected.
		LinearGradient shader = new LinearGradient(border, height
				- reflectionHeight + reflectionGap, border, src.getHeight()
				+ reflectionGap, 0x70FFFFFF, 0x30FFFFFF, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(border, height - reflectionHeight + reflectionGap,
				width, height + reflectionGap, paint);

		// src is drawn last, over the strip, and hides it wherever src is opaque. The faded copy
		// therefore shows mainly in the added row at y = height.
		canvas.drawBitmap(src, 0, 0, null);
		return bitmap;
	}

	/**
	 * 创建倒影底部
	 * 
	 * @param src
	 *            - 原图
	 * @param border
	 *            - 边界
	 * @return 处理后的新图
	 */
	private Bitmap createReflectionBottom(Bitmap src, int border) {
		// Works like createReflection, but mirrors the top three rows and adds the extra row
		// above. The strip is drawn at y = 0 and src is shifted down by one row.
		final int reflectionGap = 1;
		int reflectionHeight = 3;
		int width = src.getWidth();
		int height = src.getHeight();

		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);

		Bitmap reflectionBitmap = Bitmap.createBitmap(src, border, 0, width
				- border * 2, reflectionHeight, matrix, false);
		Bitmap bitmap = Bitmap.createBitmap(width, height + reflectionGap,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();

		canvas.drawBitmap(reflectionBitmap, border, 0, null);

		// The gradient spans the whole height, 0x30 at the top to 0x60 at the bottom. Only the top
		// rows hold strip pixels when it is applied.
		LinearGradient shader = new LinearGradient(border, 0, border,
				src.getHeight() + reflectionGap, 0x30FFFFFF, 0x60FFFFFF,
				Shader.TileMode.CLAMP);

		paint.setShader(shader);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(border, 0, width, height + reflectionGap, paint);
		canvas.drawBitmap(src, 0, reflectionGap, null);

		return bitmap;
	}

	/**
	 * @param width
	 *            图片宽度
	 * @param height
	 *            图片高度
	 * @param src
	 *            图片
	 * @param rounder
	 *            半径
	 * @return 返回圆角图片
	 */
	private Bitmap roundBitmap(int width, int height, Bitmap src, int rounder) {
		// Draws an anti-aliased rounded rectangle as a mask, then draws src with SRC_IN, so only
		// pixels inside the mask remain and the corners become transparent.
		Bitmap dest;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));

		// The mask uses src's size while dest uses width×height. createCircleBitmap passes a src
		// already scaled to that size.
		canvas.drawRoundRect(
				new RectF(0, 0, src.getWidth(), src.getHeight()), rounder,
				rounder, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		paint.setFilterBitmap(true);

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		canvas.drawBitmap(src, 0, 0, paint);
		return dest;
	}

	/**
	 * 添加边框
	 * 
	 * @param src
	 *            - 原图
	 * @param border
	 *            - 边界
	 * @param roundPx
	 *            - 圆角半径
	 * @param width
	 *            - 宽度
	 * @param height
	 *            - 高度
	 * @return 处理后的新图
	 */
	public Bitmap addBorder(Bitmap src, int border, int roundPx, int width,
			int height) {
		// The frame is border px larger in each dimension. With border 4 and a 358×200 image it is
		// 362×204.
		Bitmap dest = Bitmap.createBitmap(width + border, height + border,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(dest);
		Paint paint = new Paint();
		// The paint keeps its default fill style, so the whole rounded rect is filled with gray at
		// alpha 50 out of 255.
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(border);
		paint.setAntiAlias(true);
		paint.setAlpha(50);

		canvas.drawRoundRect(new RectF(0, 0, width + border, height + border),
				roundPx, roundPx, paint);
		// The reflected src is 358×202 and is placed at (2, 1), so it ends at row 203 of the
		// 204-row frame.
		canvas.drawBitmap(src, border / 2, border / 2 - 1, null);
		return dest;
	}

	/**
	 * DIP转像素
	 */
	public static int dpToPx(Context context, float dipValue) {
		// Rounds to the nearest pixel: 179 dp at density 1.5 gives 268.5 + 0.5 = 269 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

}
