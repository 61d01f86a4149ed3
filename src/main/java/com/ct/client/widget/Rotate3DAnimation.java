/*
 * Rotates a view about the Y axis from one angle to another around a fixed pivot, using a Camera
 * to build the 3D matrix for each frame.
 */
package com.ct.client.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕Y轴的3D旋转动画
 */
public class Rotate3DAnimation extends Animation {
	// 旋转的起始角度和最后角度
	private final float fromDegrees;
	private final float toDegrees;
	// 旋转的中心点坐标
	private final float centerX;
	private final float centerY;
	/**
	 * Created in initialize, so applyTransformation depends on initialize having run first.
	 */
	private Camera camera;

	public Rotate3DAnimation(float fromDegrees, float toDegrees,
			float centerX, float centerY) {

		// 设置起始角度和最后角度以及旋转中心坐标
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);

		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {

		final float fromDegrees = this.fromDegrees;
		// Interpolates linearly between the two angles. Going from 0 to 90, an interpolatedTime of
		// 0.5 gives 45 degrees.
		float degrees = fromDegrees + (toDegrees - fromDegrees)
				* interpolatedTime;

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();

		camera.rotateY(degrees);

		camera.getMatrix(matrix);

		// Restoring undoes the rotation on the camera, so the next frame starts from an unrotated
		// camera.
		camera.restore();

		// Moves the pivot to the given centre: points are shifted by minus the centre, rotated
		// about the origin, then shifted back. With centre (50, 50), the point (50, 50) stays
		// where it is.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
