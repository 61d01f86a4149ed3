/*
 * Draws a Gallery whose children rotate about the Y axis and recede in depth according to their
 * offset from the horizontal center. The rotation is capped at 60 degrees, and depth is 0.8 of the
 * pixel offset. Static transformations are enabled in both constructors. On API 16 and above,
 * drawChild attaches a ViewAnimation that routes the per-frame transformation back through
 * getChildStaticTransformation. Fling behavior is left to Gallery.
 */
package com.ct.client.promotion;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryView extends Gallery {
	private Context context;
	private Camera camera = new Camera();
	/**
	 * This is the largest angle applied; the clamp below enforces it after the 1.3 factor.
	 */
	private float maxRotationAngle = 60.0F;
	private int defaultOffset = -120;
	private int centerX;

	final class ViewAnimation extends Animation {
		View view;

		ViewAnimation(View v) {
			view = v;
		}

		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			getChildStaticTransformation(view, t);
		}
	}

	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	public GalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// On API 16 and above, each child without an animation gets a ViewAnimation, so the matrix
		// is also applied while the animation runs.
		if (Build.VERSION.SDK_INT > 15) {
			Animation animation = child.getAnimation();
			if (animation == null) {
				animation = new ViewAnimation(child);
				child.setAnimation(animation);
			}
		}
		boolean result = super.drawChild(canvas, child, drawingTime);
		return result;
	}

	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int childCenter = getViewCenterX(child);
		int childWidth = child.getWidth();
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		centerX = getCenterX();
		// A child exactly on the center is shown flat with zero depth offset.
		if (childCenter == this.centerX)
			applyTransform(child, t, 0.0F);
		else {
			float rotationAngle = getNormalizedPosition(child) * 1.3F
					* maxRotationAngle;
			// Example: normalized position 1 gives 1*1.3*60 = 78, which is clamped to 60. Position
			// 0.5 gives 39 and is kept.
			if (Math.abs(rotationAngle) > maxRotationAngle) {
				if (rotationAngle < 0) {
					rotationAngle = -maxRotationAngle;
				} else {
					rotationAngle = maxRotationAngle;
				}
			}
			applyTransform(child, t, rotationAngle);
		}
		return true;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		centerX = getCenterX();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void applyTransform(View view, Transformation t, float angle) {
		camera.save();
		Matrix matrix = t.getMatrix();
		int width = view.getWidth();
		int height = view.getHeight();
		float viewCenterDistance = getViewCenterX(view);
		viewCenterDistance = centerX - viewCenterDistance;
		// A child 120 px off center is pushed back 96, since 120*0.8 = 96, whichever side it is
		// on.
		int xOffset = (int) (viewCenterDistance * 0.8);
		int distance = Math.abs(xOffset);
		camera.translate(-(int) (0.0F * viewCenterDistance / width), 0.0f, distance);
		camera.rotateY(-angle);
		camera.getMatrix(matrix);
		// The pivot is moved to the view's middle, so the rotation and depth are applied around
		// its center.
		matrix.preTranslate(-(width / 2), -(height / 2));
		matrix.postTranslate(width / 2, height / 2);
		// Restoring the shared Camera stops transforms from carrying over between children.
		camera.restore();
	}

	protected int getCenterX() {
		int width = getWidth();
		int left = getPaddingLeft();
		int right = getPaddingRight();
		return ((width - left - right) >> 1) + left;
	}

	protected int getViewCenterX(View child) {
		return child.getLeft() + (child.getWidth() >> 1);
	}

	protected float getNormalizedPosition(View child) {
		int distance = getCenterX();
		float viewCenterDistance = getViewCenterX(child)
				- distance;
		// Dividing by the center x means a child half the gallery width away reaches ±1. The
		// result is then clamped to that range.
		float result = viewCenterDistance / (distance * 1.0f);
		result = Math.min(result, 1.0f);
		result = Math.max(result, -1.0f);
		return result;
	}

}
