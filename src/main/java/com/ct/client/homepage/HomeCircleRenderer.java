/*
 * Draws one home-page ring from a CircleInfo: a faint full circle, a progress arc from 12 o'clock,
 * a small icon at the arc's end, a center image, and an icon, an icon with title, or title with
 * value and unit. drawItem derives the geometry and must be the entry point, because
 * drawRingAndIcon saves canvas and camera and applies a Y rotation that drawLabels undoes at its
 * end. Paints, camera and matrix are reused, so each call overwrites the previous item's state.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.text.TextPaint;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;

/**
 * 绘制首页圆环的类，负责具体的绘制，绘制一个圆环
 *
 */
public class HomeCircleRenderer {
	/**
	 * Text scales by item.startAngle / baseSize, so this must be set to a nonzero value before the
	 * first draw.
	 */
	public static float baseSize = 0;

	private float progress = 0.6f;
	private float smallTextSize = 0;
	private float bigTextSize = 0;

	private Camera camera;
	private Matrix matrix;

	private CircleInfo item;

	/** 圆环的绘制参数 */
	private float left /** 左上角坐标 */
	, top /** 左上角坐标 */
	, diameter /** 内圈直径 */
	, ringWidth = 30 /** 环的直径，或内圈与外圈的距离 */
	, imageSize = 100 /** 图片的大小 */
	, centerX, centerY;

	/** 圆环的角度参数 */
	private float startAngle = 270 /** 绘制外圈起始角度（静态值，用于绘制圆弧） */
	, sweepAngle /** 绘制外圈的扇形角度（动态值，用于绘制圆弧） */
	, fullSweep = 360; /** 绘制外圈的扇形角度（外圈的完整角度，效果值为360°，用于绘制圆环） */

	/** 圆环的笔宽度参数 */
	private int backStrokeWidth = 4; /** 外圈的笔宽度，也是外圈与内圈的距离 */
	private int frontStrokeWidth = 4; /** 前外圈的笔宽度 */

	private Paint backPaint, arcPaint, bitmapPaint;
	private TextPaint smallTextPaint, bigTextPaint;

	private Context context;

	public HomeCircleRenderer(Context context) {
		backPaint = new Paint();
		arcPaint = new Paint();
		bitmapPaint = new Paint();
		smallTextPaint = new TextPaint();
		bigTextPaint = new TextPaint();
		camera = new Camera();
		matrix = new Matrix();
		this.context = context;
	}

	public void drawItem(Canvas canvas, CircleInfo item) {
		// Diameter is item.startAngle times item.scaleX; the center is item.sweepAngle +
		// item.rotation across and item.radius + item.translation down, and left/top is the
		// bounding square's corner.
		diameter = item.startAngle * item.scaleX;
		centerX = item.sweepAngle + item.rotation;
		centerY = item.radius + item.translation;
		left = centerX - diameter / 2;
		top = centerY - diameter / 2;
		this.item = item;
		progress = item.progress;
		// Both scale with the diameter, e.g. 200 gives a ring 24 wide and a center image 150
		// across.
		ringWidth = diameter * 0.12f;
		imageSize = diameter * 0.75f;

		drawRingAndIcon(canvas);
		drawLabels(canvas);
	}

	/** 绘制圆环和前面的小图标 */
	public void drawRingAndIcon(Canvas canvas) {
		// Progress maps to a clockwise sweep from the top, e.g. 0.25 gives 90 degrees, ending at 3
		// o'clock.
		sweepAngle = fullSweep * progress;

		backPaint.setAntiAlias(true);
		backPaint.setStyle(Paint.Style.STROKE);
		backPaint.setColor(item.itemId);
		backPaint.setStrokeWidth(backStrokeWidth);
		// item.scaleY acts as opacity: at 1 the back circle gets alpha 125 and the arc 255.
		backPaint.setAlpha((int) (item.scaleY * 125f));

		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(item.color);
		arcPaint.setStrokeWidth(frontStrokeWidth);
		arcPaint.setAlpha((int) (item.scaleY * 255f));
		arcPaint.setFilterBitmap(true); // 抗锯齿
		arcPaint.setDither(true);

		// Radius of the ring's middle line, e.g. 100 - 12 = 88 for diameter 200. Both strokes are
		// 4, so the integer terms below and in drawCircle are 0 and circle and arc share this
		// radius.
		float fDiffRadius = diameter / 2 - ringWidth / 2;
		float fDiffRadius2 = diameter / 2 - (frontStrokeWidth / 2 - backStrokeWidth / 2) - ringWidth / 2;

		canvas.save();// 保存canvas
		camera.save();// 保存相机
		camera.rotateY(item.alpha);
		camera.getMatrix(matrix); // 把camera的变换应用到matrix上
		// Translating by the center before and after makes the Y rotation of item.alpha degrees
		// pivot on the ring's center, not the canvas origin.
		matrix.preTranslate(-centerX, -centerY); // 由于图形变换是基于圆点的，所以需要位移到中心点
		matrix.postTranslate(centerX, centerY);
		canvas.concat(matrix);// 应用当前的matrix

		canvas.drawCircle(left + diameter / 2, top + diameter / 2, fDiffRadius - ((frontStrokeWidth - backStrokeWidth) / 2), backPaint); // 绘制后外圈

		// 如果是当前的项，则还要绘制前外圈
		if (!item.enabled && item.highlighted || item.clickable) {

			// By Java precedence the arc is drawn when clickable, or when highlighted but not
			// enabled; the oval is ring-local and shifted by left/top when drawn.
			RectF oval = new RectF(diameter / 2 - fDiffRadius2, diameter / 2 - fDiffRadius2, diameter / 2 + fDiffRadius2, diameter / 2 + fDiffRadius2); // 前外圈的外切矩形
			canvas.drawArc(new RectF(oval.left + left, oval.top + top, oval.right + left, oval.bottom + top), startAngle, sweepAngle, false, arcPaint); // 绘制前外圈

		}

		// Turns the clockwise sweep from 12 o'clock into a counterclockwise angle from 3 o'clock
		// within 0 to 360: sweep 0 gives 450 - 360 = 90 (top), 90 gives 0 (right), 180 gives 270
		// (bottom).
		float fSweepAngle = 360 - (sweepAngle - 90);

		if (fSweepAngle >= 360) {
			fSweepAngle = fSweepAngle - 360;
		}
		// 计算中心圈上的小圆点坐标
		float fEndX = diameter / 2 + fDiffRadius * (float) (Math.cos(fSweepAngle * (float) Math.PI / 180)); // 小圆点x坐标
		float fEndY = diameter / 2 - fDiffRadius * (float) (Math.sin(fSweepAngle * (float) Math.PI / 180)); // 小圆点y坐标
		float fBoxLeft = fEndX - ringWidth / 2;
		float fBoxTop = fEndY - ringWidth / 2;
		float fBoxRight = fBoxLeft + ringWidth;
		float fBoxBottom = fBoxTop + ringWidth;
		// 绘制内圆上的图标
		if (item.bitmap != null) {
			// Skipped only for a highlighted, disabled item without showTitle.
			if (item.enabled || (!item.highlighted) || (item.highlighted && item.showTitle)) {
				RectF rectSmallBitmap = new RectF(fBoxLeft + left, fBoxTop + top, fBoxRight + left, fBoxBottom + top);
				canvas.drawBitmap(item.bitmap, null, rectSmallBitmap, arcPaint); // 在对应小圆点坐标处绘制小图标圆环
			}
		}
	}

	/** 绘制文本（大和小，详情和非详情，以及缩放中多层次的文本） */
	public void drawLabels(Canvas canvas) {
		// E.g. startAngle equal to baseSize with scaleX 0.5 halves both text sizes.
		smallTextSize = context.getResources().getDimension(R.dimen.homecircle_smalltext) * (item.startAngle / baseSize) * item.scaleX;
		bigTextSize = context.getResources().getDimension(R.dimen.homecircle_bigtext) * (item.startAngle / baseSize) * item.scaleX;
		float textPadding = context.getResources().getDimension(R.dimen.homecircle_textpading);
		
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setAlpha((int) (item.scaleY * 255f));
		bitmapPaint.setFilterBitmap(true); // 抗锯齿
		bitmapPaint.setDither(true);

		smallTextPaint.setAntiAlias(true);
		smallTextPaint.setStyle(Style.FILL);
		smallTextPaint.setColor(Color.BLACK);
		smallTextPaint.setTextSize(smallTextSize);
		smallTextPaint.setTextAlign(Align.CENTER);
		smallTextPaint.setAlpha((int) (item.scaleY * 255f));

		bigTextPaint.setAntiAlias(true);
		bigTextPaint.setStyle(Style.FILL);
		bigTextPaint.setColor(Color.BLACK);
		bigTextPaint.setTextSize(bigTextSize);
		bigTextPaint.setTextAlign(Align.CENTER);
		bigTextPaint.setAlpha((int) (item.scaleY * 255f));
		bigTextPaint.setFakeBoldText(true);

		float fDiffRadius2 = diameter / 2 - ringWidth * 3 / 2;

		// The center image is inset by an eighth of the diameter per side, 25 px for 200; the
		// pressed bitmap stands in while loading.
		float iconPadding = (diameter - imageSize) / 2;
		RectF oval = new RectF(left + iconPadding, top + iconPadding, left + diameter - iconPadding, top + diameter - iconPadding);

		if (item.loading) {
			canvas.drawBitmap(item.pressedBitmap, null, oval, bitmapPaint);
		} else {
			canvas.drawBitmap(item.normalBitmap, null, oval, bitmapPaint);
		}

		// Fits the icon's longer side into 35 dp keeping its aspect, e.g. 100x50 draws 35 dp wide
		// and 17.5 dp high, before scaleX applies.
		float icon_w = DensityUtil.dip2px(context, 35);
		float icon_h = 0;
		float w = item.icon.getWidth();
		float h = item.icon.getHeight();
		if (w > h) {
			icon_h = h * icon_w / w;
		} else {
			icon_h = icon_w;
			icon_w = w * icon_w / h;
		}
		// A clickable, titled item raises the icon by smallTextSize with the title below;
		// otherwise an enabled item gets a centered icon, and any other item the title above
		// center with value and unit below. The left and top locals hide the fields.
		if (item.clickable && !StringUtils.isEmpty(item.title)) {
			int iconTextMargin = DensityUtil.dip2px(context, 5);
			// 绘制详情图片
			float left = centerX - (item.scaleX * icon_w) / 2;
			float top = centerY - (item.scaleX * icon_h) / 2 - smallTextSize;
			float right = left + (icon_w * item.scaleX);
			float bottom = top + (icon_h * item.scaleX);
			RectF iconOval = new RectF(left, top, right, bottom);
			canvas.drawBitmap(item.icon, null, iconOval, bitmapPaint);
			canvas.drawText(item.title, centerX, bottom + smallTextSize + iconTextMargin, smallTextPaint);
		} else if (item.enabled) {
			// 绘制详情图片
			float left = centerX - (item.scaleX * icon_w) / 2;
			float top = centerY - (item.scaleX * icon_h) / 2;
			float right = left + (icon_w * item.scaleX);
			float bottom = top + (icon_h * item.scaleX);
			RectF iconOval = new RectF(left, top, right, bottom);
			canvas.drawBitmap(item.icon, null, iconOval, bitmapPaint);
		} else {
			// 绘制文本
			canvas.drawText(item.title, centerX, centerY - smallTextSize / 2, smallTextPaint);

			float bigTextWidth = bigTextPaint.measureText(item.value);
			float smallTextWidth = smallTextPaint.measureText(item.unit);

			// Centers value and unit as one run: widths 60 and 20 put the value's center at
			// centerX - 10 and the unit's at centerX + 30, meeting at centerX + 20.
			float bigTextCenterX = centerX - (bigTextWidth + smallTextWidth) / 2 + bigTextWidth / 2;
			float smallTextCenterX = centerX + (bigTextWidth + smallTextWidth) / 2 - smallTextWidth / 2;
			canvas.drawText(item.value, bigTextCenterX, centerY + bigTextSize / 2 + textPadding, bigTextPaint);
			canvas.drawText(item.unit, smallTextCenterX, centerY + bigTextSize / 2 + textPadding, smallTextPaint);
		}
		camera.restore();
		canvas.restore();
	}
}
