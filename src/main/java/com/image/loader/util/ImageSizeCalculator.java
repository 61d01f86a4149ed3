/*
 * Computes bitmap decode targets from a view and a target size. It produces a target size, a
 * power-of-two or integer sample factor, and a float scale that fits or crops the image to a view.
 * Every sample factor is finally checked against maxTextureSize, the GL texture limit read once
 * when the class loads.
 */
package com.image.loader.util;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 图片大小计算
 */
public final class ImageSizeCalculator {
	/**
	 * Square limit that no decoded dimension may exceed; it is set once in the static block and
	 * read by adjustSampleSize and getMaxSampleSize.
	 */
	private static ImageSize maxTextureSize;

	static {
		int[] maxTextureSizeArray = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
		// The queried value is raised to at least 2048, so a zero or small result still gives a
		// usable limit.
		final int size = Math.max(maxTextureSizeArray[0], 2048);
		maxTextureSize = new ImageSize(size, size);
	}

	/** 经过计算，返回一个所需要的图片大小的ImageSize对象 */
	public static ImageSize computeImageSize(ImageAware imageAware,
			ImageSize targetSize) {

		// Each view dimension of zero or less falls back to the matching target dimension,
		// independently of the other.
		int width = imageAware.getWidth();
		if (width <= 0)
			width = targetSize.getWidth();

		int height = imageAware.getHeight();
		if (height <= 0)
			height = targetSize.getHeight();

		return new ImageSize(width, height);
	}

	/** 经过计算，返回一个图片Bitmap的sample级数 */
	public static int computeSampleSize(ImageSize targetSize,
			ImageSize maxImageSize, ViewScaleType scaleType, boolean keepRatio) {

		int sampleSize = 1;

		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		int maxWidth = maxImageSize.getWidth();
		int maxHeight = maxImageSize.getHeight();

		switch (scaleType) {
		case FIT_INSIDE:
			if (keepRatio) {
				// 需要保持原图长宽比
				final int halfWidth = targetWidth / 2;
				final int halfHeight = targetHeight / 2;

				// Doubles the factor while either half-dimension still exceeds the maximum. For
				// example, target 4000x3000 with max 1000x1000 gives halves 2000x1500; factor 1
				// fails on width, and factor 2 gives 1000x750 and stops.
				while ((halfWidth / sampleSize) > maxWidth
						|| (halfHeight / sampleSize) > maxHeight) {
					sampleSize *= 2;
				}
			} else {
				// 不需要保持原图的长宽比
				sampleSize = Math.max(targetWidth / maxWidth, targetHeight
						/ maxHeight);
			}
			break;
		case CROP:
			// 为crop方式
			if (keepRatio) {
				// 需要保持原图的长宽比
				final int halfWidth = targetWidth / 2;
				final int halfHeight = targetHeight / 2;

				// With && the loop stops as soon as either half-dimension fits, leaving the other
				// side larger for cropping.
				while ((halfWidth / sampleSize) > maxWidth
						&& (halfHeight / sampleSize) > maxHeight) {
					sampleSize *= 2;
				}
			} else {
				// 不需要保持原图的长宽比
				sampleSize = Math.min(targetWidth / maxWidth, targetHeight
						/ maxHeight);
			}
			break;
		default:
			break;
		}

		// Integer division in the non-ratio branches gives 0 when the target is smaller than the
		// maximum, so the factor is raised to 1.
		if (sampleSize < 1) {
			sampleSize = 1;
		}
		sampleSize = adjustSampleSize(targetWidth, targetHeight, sampleSize,
				keepRatio);
		return sampleSize;
	}

	private static int adjustSampleSize(int width, int height, int sampleSize,
			boolean keepRatio) {
		int maxWidth = maxTextureSize.getWidth();
		int maxHeight = maxTextureSize.getHeight();
		// Grows the factor until both divided dimensions fit maxTextureSize, doubling when
		// keepRatio is set and adding 1 otherwise. For example, width 5000 with limit 2048 goes
		// from 1 to 2 (2500) to 3 (1666).
		while ((width / sampleSize) > maxWidth
				|| (height / sampleSize) > maxHeight) {
			if (keepRatio) {
				sampleSize *= 2;
			} else {
				sampleSize += 1;
			}
		}
		return sampleSize;
	}

	public static int getMaxSampleSize(ImageSize bitmapSize) {
		int w = bitmapSize.getWidth();
		int h = bitmapSize.getHeight();
		int maxW = maxTextureSize.getWidth();
		int maxH = maxTextureSize.getHeight();
		// Rounds each side's ratio up and takes the larger, so 5000x1000 with limit 2048 gives
		// max(3, 1) = 3.
		return Math.max((int) Math.ceil((float) w / maxW),
				(int) Math.ceil((float) h / maxH));
	}

	/** 经过计算，返回原始图片的缩放比例 */
	public static float computeScale(ImageSize imageSize,
			ImageSize imageAware, ViewScaleType scaleType, boolean keepRatio) {

		int imageWidth = imageSize.getWidth();
		int imageHeight = imageSize.getHeight();
		int viewWidth = imageAware.getWidth();
		int viewHeight = imageAware.getHeight();

		float widthScale = ((float) imageWidth) / viewWidth;
		float heightScale = ((float) imageHeight) / viewHeight;

		// Recomputes one view side so the view takes the image's aspect. For example, image
		// 800x400 in view 200x200 with FIT_INSIDE has widthScale 4 ≥ 2, so viewHeight becomes 100.
		if ((scaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale)
				|| (scaleType == ViewScaleType.CROP && widthScale < heightScale)) {

			viewHeight = (int) (imageHeight / widthScale);

		} else {

			viewWidth = (int) (imageWidth / heightScale);

		}

		float scale = 1;

		// Reads as (!keepRatio && both sides shrink) || (keepRatio && both sides differ). In the
		// 800x400 example, 200<800 and 100<400, so scale is 0.25; otherwise it stays 1.
		if (!keepRatio && (viewWidth < imageWidth && viewHeight < imageHeight)
				|| (keepRatio && (viewWidth != imageWidth && viewHeight != imageHeight))) {

			scale = ((float) viewWidth) / imageWidth;

		}

		return scale;
	}

}
