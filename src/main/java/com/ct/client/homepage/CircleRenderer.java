/*
 * Draws one home circle onto a canvas from inside its constructor. First comes a ring, an optional
 * progress arc and an icon at the arc's end. Then comes a background bitmap topped by either a
 * loading spinner or label, value and unit text. The geometry is derived once from CircleFlowData,
 * and data.alpha sets the opacity of the shown paints. drawProgress must run before drawContent:
 * it saves the canvas and camera and rotates about the circle centre, and drawContent restores
 * both at its end, so the content is drawn under the same rotation.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.ct.client.R;

public class CircleRenderer {

    /**
     * In canvas angles (0° at three o'clock, increasing clockwise), 270° is twelve o'clock, so the
     * arc grows clockwise from the top.
     */
    private float startAngle = 270.0F;
    /**
     * The constructor overwrites this with data.progress, and it is used as the fraction of a full
     * turn that the arc sweeps.
     */
    private float scale = 0.6F;
    private float sweepAngle;
    private Paint circlePaint;
    private Paint arcPaint;
    private CircleFlowData data;
    private Context context;
    private TextPaint smallTextPaint;
    private TextPaint bigTextPaint;
    private float size;
    private float centerX;
    private float centerY;
    private float left;
    private float top;
    private float smallTextSize = 0.0F;
    private float bigTextSize = 0.0F;
    private float iconSize = 30.0F;
    private float bitmapSize = 100.0F;
    private Paint bitmapPaint;
    private Camera camera;
    private Matrix matrix;
    private float fullAngle = 360.0F;
    private int smallStrokeWidth = 2;
    private int bigStrokeWidth = 4;

    /**
     * Text sizes are multiplied by data.startAngle / referenceSize. A circle whose startAngle
     * equals referenceSize therefore gets the dimension-resource sizes times data.scale.
     */
    public static float referenceSize = 0.0F;

    public CircleRenderer(Context context, Canvas canvas, CircleFlowData data) {
        // Example: if size is 200 and the centre is (300, 250), then left is 200 and top is 150.
        // The icon then takes 12% of the size (24) and the background 75% (150).
        this.size = data.startAngle * data.scale;
        this.centerX = (data.sweepAngle + data.offsetX);
        this.centerY = (data.radius + data.offsetY);
        this.left = (this.centerX - this.size / 2.0F);
        this.top = (this.centerY - this.size / 2.0F);
        this.data = data;
        this.scale = data.progress;
        this.context = context;
        this.iconSize = (0.12F * this.size);
        this.bitmapSize = (0.75F * this.size);
        this.camera = new Camera();
        this.matrix = new Matrix();
        drawProgress(canvas);
        drawContent(canvas);
    }

    public void drawContent(Canvas canvas) {

        smallTextSize = (context.getResources().getDimension(R.dimen.homecircle_smalltext) * (data.startAngle / referenceSize) * data.scale);
        bigTextSize = (context.getResources().getDimension(R.dimen.homecircle_bigtext) * (data.startAngle / referenceSize) * data.scale);
        float pading = context.getResources().getDimension(R.dimen.homecircle_textpading);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setAlpha((int) (255.0F * data.alpha));
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        smallTextPaint = new TextPaint();
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setStyle(Paint.Style.FILL);
        smallTextPaint.setColor(Color.BLACK);
        smallTextPaint.setTextSize(smallTextSize);
        smallTextPaint.setTextAlign(Paint.Align.CENTER);
        smallTextPaint.setAlpha((int) (255.0F * this.data.alpha));
        bigTextPaint = new TextPaint();
        bigTextPaint.setAntiAlias(true);
        bigTextPaint.setStyle(Paint.Style.FILL);
        bigTextPaint.setColor(Color.BLACK);
        bigTextPaint.setTextSize(bigTextSize);
        bigTextPaint.setTextAlign(Paint.Align.CENTER);
        bigTextPaint.setAlpha((int) (255.0F * this.data.alpha));
        bigTextPaint.setFakeBoldText(true);
        // This centres the background inside the circle box. With size 200 and bitmapSize 150, the
        // inset is 25, so the rect spans 25 to 175 from the box's corner.
        float inset = (size - bitmapSize) / 2.0F;
        RectF bgRect = new RectF(inset + left, inset + top, size + left - inset, size + top - inset);


        if (this.data.isPressed) {
            canvas.drawBitmap(data.pressedBgBitmap, null, bgRect, this.bitmapPaint);
        } else {
            canvas.drawBitmap(data.normalBgBitmap, null, bgRect, this.bitmapPaint);
        }

        if (this.data.isLoading) {
            // Centres the spinner on the circle, scaled by data.scale.
            float left = centerX - this.data.progressBitmap.getWidth() * this.data.scale / 2.0F;
            float top = centerY - this.data.progressBitmap.getHeight() * this.data.scale / 2.0F;
            float right = left + this.data.progressBitmap.getWidth() * this.data.scale;
            float bottom = top + this.data.progressBitmap.getHeight() * this.data.scale;

            RectF spinnerRect = new RectF(left, top, right, bottom);
            canvas.drawBitmap(this.data.progressBitmap, null, spinnerRect, bitmapPaint);

        } else {
            // The label's baseline sits half the small text size above the centre, and the value
            // and unit share a baseline below the centre.
            canvas.drawText(data.flowLabel, centerX, centerY - smallTextSize / 2.0F, smallTextPaint);
            float valueWidth = this.bigTextPaint.measureText(data.flowValue);
            float unitWidth = this.smallTextPaint.measureText(data.flowUnit);
            // Centres value and unit as one run. Example: with centre 100, value width 40 and unit
            // width 20, the run spans 70 to 130, the value is centred at 90 and the unit at 120.
            float valueX = centerX - (valueWidth + unitWidth) / 2.0F + valueWidth / 2.0F;
            float unitX = (valueWidth + unitWidth) / 2.0F + centerX - unitWidth / 2.0F;
            canvas.drawText(data.flowValue, valueX, centerY + bigTextSize / 2.0F + pading, bigTextPaint);
            canvas.drawText(data.flowUnit, unitX, centerY + bigTextSize / 2.0F + pading, smallTextPaint);
        }

        // Undoes the save calls made in drawProgress, so calling drawContent without drawProgress
        // first would restore unbalanced state.
        camera.restore();
        canvas.restore();
    }

    public void drawProgress(Canvas canvas) {
        // Example: a progress of 0.25 sweeps 90°.
        this.sweepAngle = (this.fullAngle * this.scale);
        // Icons ride on a circle inset by half an icon, so they stay inside the size box.
        float iconRadius = this.size / 2.0F - this.iconSize / 2.0F;
        // Integer division gives 4/2 - 2/2 = 1, so the arc radius is one pixel inside iconRadius.
        float arcRadius = this.size / 2.0F - (this.bigStrokeWidth / 2 - this.smallStrokeWidth / 2) - this.iconSize / 2.0F;
        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setColor(this.data.bgColor);
        this.circlePaint.setStrokeWidth(this.smallStrokeWidth);
        this.circlePaint.setAlpha((int) (255.0F * this.data.alpha));
        this.arcPaint = new Paint();
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setColor(this.data.progressColor);
        this.arcPaint.setStrokeWidth(this.bigStrokeWidth);
        this.arcPaint.setAlpha((int) (255.0F * this.data.alpha));
        this.arcPaint.setFilterBitmap(true);
        this.arcPaint.setDither(true);

        canvas.save();
        this.camera.save();
        this.camera.rotateY(this.data.rotationY);
        this.camera.getMatrix(this.matrix);
        // Wrapping the camera matrix in these translations makes the Y rotation pivot on the
        // circle centre instead of the canvas origin.
        this.matrix.preTranslate(-this.centerX, -this.centerY);
        this.matrix.postTranslate(this.centerX, this.centerY);
        canvas.concat(this.matrix);
        // Integer (4 - 2) / 2 is 1, so the ring has the same radius as the arc.
        canvas.drawCircle(this.left + this.size / 2.0F, this.top + this.size / 2.0F, iconRadius - (this.bigStrokeWidth - this.smallStrokeWidth) / 2, this.circlePaint);
        RectF arcRect;
        // The arc is drawn only for a selected item that is not loading.
        if ((!this.data.isLoading) && (this.data.isSelected)) {
            arcRect = new RectF(this.size / 2.0F - arcRadius + this.left, this.size / 2.0F - arcRadius + this.top, this.size / 2.0F + arcRadius + this.left, this.size / 2.0F + arcRadius + this.top);
            canvas.drawArc(arcRect, this.startAngle, this.sweepAngle, false, this.arcPaint);
        }


        // Converts the clockwise sweep from the top into a counter-clockwise math angle from three
        // o'clock. A sweep of 90 gives 360, which wraps to 0, so the icon sits at three o'clock
        // where the arc ends. A sweep of 0 gives 450, which wraps to 90, at the top.
        float endAngle = 360.0F - (this.sweepAngle - 90.0F);
        if (endAngle >= 360.0F) {
            endAngle -= 360.0F;
        }
        float endRadians = endAngle * 3.1415927F / 180.0F;
        float iconOffsetX = (float) Math.cos(endRadians) * iconRadius;
        float iconOffsetY = (float) Math.sin(endRadians) * iconRadius;
        float iconCenterX = this.size / 2.0F + iconOffsetX;
        // Y is subtracted because screen y grows downward while sine grows upward.
        float iconCenterY = this.size / 2.0F - iconOffsetY;
        float iconLeft = iconCenterX - this.iconSize / 2.0F;
        float iconTop = iconCenterY - this.iconSize / 2.0F;
        float iconRight = iconLeft + this.iconSize;
        float iconBottom = iconTop + this.iconSize;
        // The icon is hidden only when the item is selected, not loading and not visible, or when
        // it has no bitmap.
        if ((this.data.circleBitmap != null) && ((this.data.isLoading) || (!this.data.isSelected) || ((this.data.isSelected) && (this.data.isVisible)))) {
            RectF iconRect = new RectF(iconLeft + this.left, iconTop + this.top, iconRight + this.left, iconBottom + this.top);
            canvas.drawBitmap(this.data.circleBitmap, null, iconRect, this.arcPaint);
        }

    }


}
