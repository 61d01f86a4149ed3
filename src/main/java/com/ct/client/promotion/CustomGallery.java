/*
 * Draws a Gallery whose children tilt about the Y axis and move back in depth in proportion to
 * their distance from the gallery's horizontal center. getChildStaticTransformation builds the
 * matrix using getNormalizedPosition and applyTransform. On API 16 and above, drawChild also
 * attaches a ViewAnimation that runs the same computation. Flings, including the programmatic
 * flingBy, are turned into a single DPAD key press, so the gallery moves one item per gesture.
 */
package com.ct.client.promotion;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.ct.client.R;

public class CustomGallery extends Gallery {
	private Context context;
	private Camera camera = new Camera();
	/**
	 * There is no clamp after the 1.3 factor, so an edge child at normalized position ±1 turns 26
	 * degrees.
	 */
	private float maxRotationAngle = 20.0F;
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

	public CustomGallery(Context context) {
		super(context);
		this.context = context;
		// Enabling static transformations makes Gallery call getChildStaticTransformation for each
		// child; every constructor does this.
		setStaticTransformationsEnabled(true);
	}

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// On API 16 and above, a child without an animation gets a ViewAnimation whose
		// applyTransformation recomputes the same matrix, so the tilt also applies through the
		// animation path.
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
		// A child exactly on the center gets no rotation, and its depth offset is also zero.
		if (childCenter == this.centerX)
			applyTransform(child, t, 0.0F);
		else {
			// Example: width 480 with no padding gives center 240. A child centered at 360 gives
			// (360-240)/240 = 0.5, so the angle is 0.5*1.3*20 = 13 degrees.
			float rotationAngle = getNormalizedPosition(child) * 1.3F
					* maxRotationAngle;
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

		// Positive when the child is left of center and negative when it is right of it.
		viewCenterDistance = centerX - viewCenterDistance;
		int xOffset = (int) (viewCenterDistance * 0.5);
		// Depth is half the pixel offset from center. The child at 360 gives 240-360 = -120, so
		// xOffset is -60 and it is pushed back by 60.
		int distance = Math.abs(xOffset);
		camera.translate(-(int) (0.0F * viewCenterDistance / width), 0.0f, distance);
		camera.rotateY(-angle);
		camera.getMatrix(matrix);
		// The pre and post translations move the pivot to the view's middle, so it rotates around
		// its own center instead of its top-left corner.
		matrix.preTranslate(-(width / 2), -(height / 2));
		matrix.postTranslate(width / 2, height / 2);
		// save and restore keep the single shared Camera from accumulating transforms from one
		// child to the next.
		camera.restore();
	}

	public void flingBy(int distance) {
		// A zero distance is replaced with the slidingDistanceOfMyGallery dimension in pixels.
		int d = distance == 0 ? context.getResources().getDimensionPixelSize(
				R.dimen.slidingDistanceOfMyGallery) : distance;
		onFling(null, null, d, 0);
	}

	protected int getCenterX() {
		int width = getWidth();
		int left = getPaddingLeft();
		int right = getPaddingRight();
		// Center inside the padding. With width 480 and padding 20 on each side, (440>>1)+20 =
		// 240.
		return ((width - left - right) >> 1) + left;
	}

	protected int getViewCenterX(View child) {
		return child.getLeft() + (child.getWidth() >> 1);
	}

	protected float getNormalizedPosition(View child) {
		int distance = getCenterX();
		float viewCenterDistance = getViewCenterX(child)
				- distance;
		// Divides by the center x, so a child one half-width away from center reaches ±1. Values
		// beyond that are clamped to the range [-1, 1].
		float result = viewCenterDistance / (distance * 1.0f);
		result = Math.min(result, 1.0f);
		result = Math.max(result, -1.0f);
		return result;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Velocities are ignored and the gallery moves one item through a key event. Null events,
		// as sent by flingBy, always give KEYCODE_DPAD_RIGHT.
		int keyCode = isFlingRight(e1, e2) == true ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;

		// Gallery handles DPAD left and right by moving the selection one item. A finger moving
		// right selects the previous item.
		onKeyDown(keyCode, null);

		return true;
	}

	/**
	 * True only when both events exist and the gesture ended to the right of where it began.
	 */
	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		if (e1 == null || e2 == null) {
			return false;
		} else if (e2.getX() > e1.getX()) {
			return true;
		} else {
			return false;
		}
	}
}
