/*
 * Computes how much to subsample a decoded image and what ratio to rescale it by, so that it
 * matches a target view size. Every result also stays within the GL maximum texture size, which
 * the static block reads once. computeSampleSize first honours the view target and scale type,
 * then adjustSampleSize raises the sample until the texture limit is met. computeTextureSampleSize
 * applies only the texture limit. resolveTargetSize can supply a target for the other methods when
 * a view has not been measured yet.
 */
package com.c.a.imageutil;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizes {
	/**
	 * Square limit shared by every size calculation; it is set once when the class loads.
	 */
	private static ImageSize maxTextureSize;
	static {
		int[] maxTextureSizes = new int[1];
		// If the query writes nothing, the entry stays 0, and the max with 2048 below still yields
		// a 2048×2048 limit.
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizes, 0);
		int maxWidthHeight = Math.max(maxTextureSizes[0], 2048);
		maxTextureSize = new ImageSize(maxWidthHeight, maxWidthHeight);
	}

	/**
	 * Falls back one dimension at a time: a view measuring 0×300 with a 480×800 default yields
	 * 480×300.
	 */
	public static ImageSize resolveTargetSize(ImageAware target, ImageSize defaultSize) {
		int width = target.getWidth();
		if (width <= 0) width = defaultSize.getWidth();

		int height = target.getHeight();
		if (height <= 0) height = defaultSize.getHeight();

		return new ImageSize(width, height);
	}

	public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale) {
		int sampleSize = 1; 

		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		// FIT_INSIDE keeps doubling while either side is too large, while CROP stops as soon as
		// one side fits, so the cropped image still covers the target.
		switch (scaleType) {
		case FIT_INSIDE:
			if (powerOf2Scale) {
				int halfWidth = srcWidth / 2;
				int halfHeight = srcHeight / 2;
				// Example: source 4000×3000, target 500×500, so the halves are 2000×1500; 2000>500
				// gives 2, 1000>500 gives 4, then 500 and 375 both fit, so the result is 4.
				while ((halfWidth / sampleSize > targetWidth || halfHeight / sampleSize > targetHeight)) {
					sampleSize *= 2;
				}
			} else {
				// Integer division truncates: 4000/500=8 and 3000/500=6 give 8. A source smaller
				// than the target gives 0, which is lifted to 1 below.
				sampleSize = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); 
			}
			break;
		case CROP:
			if (powerOf2Scale) {
				int halfWidth = srcWidth / 2;
				int halfHeight = srcHeight / 2;
				// Same 4000×3000 source to 500×500: both halves exceed the target at 1 and at 2,
				// and at 4 the width half is 500 and no longer larger, so the result is 4.
				while (halfWidth / sampleSize > targetWidth && halfHeight / sampleSize > targetHeight) {
					sampleSize *= 2;
				}
			} else {
				// min keeps the smaller reduction so that neither side drops below the target: 8
				// and 6 give 6.
				sampleSize = Math.min(srcWidth / targetWidth, srcHeight / targetHeight); 
			}
			break;
		}

		if (sampleSize < 1) {
			sampleSize = 1;
		}
		// The texture limit takes priority over the view target, so the result can be larger than
		// the scale type alone asked for.
		sampleSize = adjustSampleSize(srcWidth, srcHeight, sampleSize, powerOf2Scale);

		return sampleSize;
	}

	// Grows the sample size until the decoded image fits into the maximum texture size
	private static int adjustSampleSize(int srcWidth, int srcHeight, int sampleSize, boolean powerOf2Scale) {
		int maxWidth = maxTextureSize.getWidth();
		int maxHeight = maxTextureSize.getHeight();
		// Doubles in power-of-2 mode and otherwise steps by one. Example: a width of 10000 with a
		// 2048 limit goes 1→2→4→8 by doubling (1250 fits), or reaches 5 linearly (2000 fits).
		while (srcWidth / sampleSize > maxWidth || srcHeight / sampleSize > maxHeight) {
			if (powerOf2Scale) {
				sampleSize *= 2;
			} else {
				sampleSize++;
			}
		}
		return sampleSize;
	}

	public static int computeTextureSampleSize(ImageSize srcSize) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int maxWidth = maxTextureSize.getWidth();
		int maxHeight = maxTextureSize.getHeight();

		// Each ratio is rounded up: 5000×1000 against 2048 gives ceil(2.44)=3 and ceil(0.49)=1, so
		// the result is 3.
		int sampleSize = Math.max((int) Math.ceil((float) srcWidth / maxWidth), (int) Math.ceil((float) srcHeight / maxHeight));
		return sampleSize;
	}

	public static float computeScaleRatio(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		float widthRatio = (float) srcWidth / targetWidth;
		float heightRatio = (float) srcHeight / targetHeight;
		// FIT_INSIDE with the larger width ratio, or CROP with the smaller one, keeps the target
		// width and derives the height; otherwise the width is derived. Example: source 1000×500,
		// target 200×200, FIT_INSIDE: ratios 5 and 2.5 make it 200×100.
		if (scaleType == ViewScaleType.FIT_INSIDE && widthRatio >= heightRatio || scaleType == ViewScaleType.CROP
				&& widthRatio < heightRatio) {
			targetHeight = (int) (srcHeight / widthRatio);
		} else {
			targetWidth = (int) (srcWidth / heightRatio);
		}

		// Without power-of-2, a ratio is returned only when both sides shrink; with power-of-2, it
		// is returned whenever both sides differ from the source. In the example above this gives
		// 200/1000 = 0.2.
		if (!powerOf2Scale && targetWidth < srcWidth && targetHeight < srcHeight
				|| powerOf2Scale && (targetWidth != srcWidth && targetHeight != srcHeight)) {
			return (float) targetWidth / srcWidth;
		} else {
			return 1;
		}
	}
}
