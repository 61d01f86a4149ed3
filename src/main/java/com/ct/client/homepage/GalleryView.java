/*
 * Gallery subclass that draws each child through a 3D matrix built with android.graphics.Camera.
 * The selected child is pushed back by selectedDepth with no rotation; every other child is
 * rotated maxRotation degrees about the Y axis, its sign set by the side of the centre it sits on,
 * and pushed back by sideDepth. Above API 15 each child is given an Animation that reapplies the
 * same transform on every frame. flingGallery fakes a fling using slipDistance as the velocity.
 */
package com.ct.client.homepage;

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

import com.zentarel.client.R;

public class GalleryView extends Gallery {
	private Camera camera = new Camera();

	/**
	 * Rotation in degrees for every unselected child; side children get exactly this value.
	 */
	private float maxRotation = 55;

	private int selectedDepth = 10;

	private int sideDepth = 220;

	private Context context;

	/**
	 * Used as the x velocity in flingGallery, loaded from a dimension resource in each
	 * constructor.
	 */
	private int slipDistance;

	public GalleryView(Context context) {
		super(context);

		this.context = context;
		// Without this, Gallery never calls getChildStaticTransformation and children draw flat.
		setStaticTransformationsEnabled(true);
		slipDistance = (int) context.getResources().getDimension(R.dimen.HomeHuanGallerySlipDistance);
	}

	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setStaticTransformationsEnabled(true);
		slipDistance = (int) context.getResources().getDimension(R.dimen.HomeHuanGallerySlipDistance);
	}

	public GalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setStaticTransformationsEnabled(true);
		slipDistance = (int) context.getResources().getDimension(R.dimen.HomeHuanGallerySlipDistance);
	}

	public void setMaxRotation(int maxRotationAngle) {
		maxRotation = maxRotationAngle;
	}

	public void setSlipDistance(int slipDistance) {
		this.slipDistance = slipDistance;
	}

	public void setSideDepth(int sideDepth) {
		this.sideDepth = sideDepth;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// On API 16 and up, a child without an animation gets one whose every frame rebuilds the
		// static transform.
		if (Build.VERSION.SDK_INT > 15) {
			if (child.getAnimation() == null) {
				child.setAnimation(new ChildTransformAnimation(child));
			}
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation transformation) {
		final int width = child.getWidth();
		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);
		if (getSelectedView() == child) {
			applyChildTransform(child, transformation, 0, selectedDepth);
		} else {
			// Children right of centre get +maxRotation; all others, including one exactly at
			// centre that isn't selected, get −maxRotation.
			float rotateAngle = getRelativePosition(child) > 0 ? maxRotation : -maxRotation;
			rotateAngle = Math.abs(rotateAngle) > maxRotation ? (rotateAngle < 0 ? -maxRotation : maxRotation) : rotateAngle;
			applyChildTransform(child, transformation, rotateAngle, sideDepth);
		}
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void applyChildTransform(View child, Transformation transformation, float degree, int depth) {

		// save/restore keeps each child's translate and rotate from accumulating on the shared
		// camera.
		camera.save();
		Matrix matrix = transformation.getMatrix();
		int width = child.getWidth();
		int height = child.getHeight();
		depth = Math.abs(depth);
		camera.translate(0, 0, depth);
		camera.rotateY(-degree);
		camera.getMatrix(matrix);
		// The pre and post translations rotate the child about its own centre; for 200×100 it
		// shifts by (−100, −50), applies the camera matrix, then shifts back by (100, 50).
		matrix.preTranslate(-(width / 2), -(height / 2));
		matrix.postTranslate(width / 2, height / 2);
		camera.restore();

	}

	public void flingGallery(int direction) {
		if (direction == 1) {
			// Direction 1 passes a negative x velocity, the value a leftward finger fling gives;
			// any other value flings the opposite way.
			onFling(null, null, -slipDistance, 0);
		} else {
			onFling(null, null, slipDistance, 0);
		}
	}

	protected int getCenterX() {
		// Centre of the padded content area; width 720 with 20 px padding each side gives (680 >>
		// 1) + 20 = 360.
		return ((getWidth() - getPaddingLeft() - getPaddingRight()) >> 1) + getPaddingLeft();
	}

	protected int getViewCenterX(View child) {
		return child.getLeft() + (child.getWidth() >> 1);
	}

	protected float getRelativePosition(View child) {
		int centerX = getCenterX();
		// Offset from centre as a fraction of the centre x, clamped to ±1; with centre 360, a
		// child centred at 540 gives 0.5 and one at 900 gives 1.5, clamped to 1.
		float relativePosition = (getViewCenterX(child) - centerX) / (centerX * 1.0f);
		return Math.max(Math.min(relativePosition, 1), -1);
	}

	final class ChildTransformAnimation extends Animation {
		View child;

		ChildTransformAnimation(View child) {
			this.child = child;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Writes the static transform into the animation's Transformation, so the animated
			// frame matches the static one.
			getChildStaticTransformation(child, t);
		}
	}
}
