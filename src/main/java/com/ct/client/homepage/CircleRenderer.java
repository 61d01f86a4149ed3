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

/**
 * Draws one frame of one home circle: constructing an instance paints the ring, arc, icon,
 * background and text onto the given canvas at once.
 */
public class CircleRenderer {

    /**
     * In Canvas.drawArc, 0 degrees is three o'clock and angles run clockwise, so 270 starts the
     * arc at twelve o'clock.
     */
    private float startAngle = 270.0F;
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
     * This must be set to a positive value before any renderer is built, because drawContent
     * divides by it and 0 would give infinite text sizes.
     */
    public static float referenceSize = 0.0F;

    /**
     * left and top are the corner of a size by size square centred on (centerX, centerY). For
     * example, size 200 and centre (300, 400) give left 200 and top 300.
     */
    public CircleRenderer(Context paramContext, Canvas paramCanvas, CircleFlowData paramCircleFlowData) {
        this.size = paramCircleFlowData.startAngle * paramCircleFlowData.scale;
        this.centerX = (paramCircleFlowData.sweepAngle + paramCircleFlowData.offsetX);
        this.centerY = (paramCircleFlowData.radius + paramCircleFlowData.offsetY);
        this.left = (this.centerX - this.size / 2.0F);
        this.top = (this.centerY - this.size / 2.0F);
        this.data = paramCircleFlowData;
        // The fraction of a full turn that the arc sweeps, so 0.25 gives 90 degrees.
        this.scale = paramCircleFlowData.progress;
        this.context = paramContext;
        // With size 200 the icon is 24 and the background bitmap is 150.
        this.iconSize = (0.12F * this.size);
        this.bitmapSize = (0.75F * this.size);
        this.camera = new Camera();
        this.matrix = new Matrix();
        // Keep this order: drawProgress opens the canvas and camera saves that drawContent closes.
        drawProgress(paramCanvas);
        drawContent(paramCanvas);
    }

    public void drawContent(Canvas paramCanvas) {

        // Text scales with data.startAngle relative to referenceSize. A 12px dimension with
        // startAngle 150, referenceSize 100 and scale 1 gives 18px.
        smallTextSize = (context.getResources().getDimension(R.dimen.homecircle_smalltext) * (data.startAngle / referenceSize) * data.scale);
        bigTextSize = (context.getResources().getDimension(R.dimen.homecircle_bigtext) * (data.startAngle / referenceSize) * data.scale);
        float pading = context.getResources().getDimension(R.dimen.homecircle_textpading);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // Maps alpha from 0..1 to 0..255, so 0.5 gives 127.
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
        // Inset that centres the bitmap square, for example (200 - 150) / 2 = 25.
        float f12 = (size - bitmapSize) / 2.0F;
        RectF localRectF3 = new RectF(f12 + left, f12 + top, size + left - f12, size + top - f12);


        if (this.data.isPressed) {
            paramCanvas.drawBitmap(data.pressedBgBitmap, null, localRectF3, this.bitmapPaint);
        } else {
            paramCanvas.drawBitmap(data.normalBgBitmap, null, localRectF3, this.bitmapPaint);
        }

        if (this.data.isLoading) {
            // These locals hide the fields. While loading, the spinner is drawn at its own size
            // times data.scale and no text is drawn.
            float left = centerX - this.data.progressBitmap.getWidth() * this.data.scale / 2.0F;
            float top = centerY - this.data.progressBitmap.getHeight() * this.data.scale / 2.0F;
            float right = left + this.data.progressBitmap.getWidth() * this.data.scale;
            float bottom = top + this.data.progressBitmap.getHeight() * this.data.scale;

            RectF localRectF2 = new RectF(left, top, right, bottom);
            paramCanvas.drawBitmap(this.data.progressBitmap, null, localRectF2, bitmapPaint);

        } else {
            paramCanvas.drawText(data.flowLabel, centerX, centerY - smallTextSize / 2.0F, smallTextPaint);
            float f1 = this.bigTextPaint.measureText(data.flowValue);
            float f2 = this.smallTextPaint.measureText(data.flowUnit);
            // Value and unit are centred together as one run. With widths 60 and 20 and centerX
            // 100, the run spans 60..140, the value is centred at 90 and the unit at 130.
            float f6 = centerX - (f1 + f2) / 2.0F + f1 / 2.0F;
            float f7 = (f1 + f2) / 2.0F + centerX - f2 / 2.0F;
            paramCanvas.drawText(data.flowValue, f6, centerY + bigTextSize / 2.0F + pading, bigTextPaint);
            paramCanvas.drawText(data.flowUnit, f7, centerY + bigTextSize / 2.0F + pading, smallTextPaint);
        }

        // Closes the saves made in drawProgress, so the Y rotation also applies to the content.
        camera.restore();
        paramCanvas.restore();
    }

    public void drawProgress(Canvas paramCanvas) {
        this.sweepAngle = (this.fullAngle * this.scale);
        // Radius of the icon centre. With size 200 and icon 24 it is 88.
        float f = this.size / 2.0F - this.iconSize / 2.0F;
        // Integer division gives 4/2 - 2/2 = 1, so the arc radius is one pixel inside f.
        float f2 = this.size / 2.0F - (this.bigStrokeWidth / 2 - this.smallStrokeWidth / 2) - this.iconSize / 2.0F;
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

        // Left open here and closed at the end of drawContent.
        paramCanvas.save();
        this.camera.save();
        this.camera.rotateY(this.data.rotationY);
        this.camera.getMatrix(this.matrix);
        // The pre and post translation move the rotation pivot from the origin to the circle
        // centre.
        this.matrix.preTranslate(-this.centerX, -this.centerY);
        this.matrix.postTranslate(this.centerX, this.centerY);
        paramCanvas.concat(this.matrix);
        // (4 - 2) / 2 = 1, so the ring has the same radius as the arc.
        paramCanvas.drawCircle(this.left + this.size / 2.0F, this.top + this.size / 2.0F, f - (this.bigStrokeWidth - this.smallStrokeWidth) / 2, this.circlePaint);
        RectF localRectF1;
        if ((!this.data.isLoading) && (this.data.isSelected)) {
            localRectF1 = new RectF(this.size / 2.0F - f2 + this.left, this.size / 2.0F - f2 + this.top, this.size / 2.0F + f2 + this.left, this.size / 2.0F + f2 + this.top);
            paramCanvas.drawArc(localRectF1, this.startAngle, this.sweepAngle, false, this.arcPaint);
        }


        // Angle of the arc's end point, measured counterclockwise from three o'clock and wrapped
        // into 0..360. Sweep 0 gives 90 (top), and sweep 90 gives 0 (right).
        float f5 = 360.0F - (this.sweepAngle - 90.0F);
        if (f5 >= 360.0F) {
            f5 -= 360.0F;
        }
        float f6 = f5 * 3.1415927F / 180.0F;
        float f7 = (float) Math.cos(f6) * f;
        float f8 = (float) Math.sin(f6) * f;
        float f9 = this.size / 2.0F + f7;
        // Subtracted because canvas y grows downward.
        float f10 = this.size / 2.0F - f8;
        float f11 = f9 - this.iconSize / 2.0F;
        float f12 = f10 - this.iconSize / 2.0F;
        float f13 = f11 + this.iconSize;
        float f14 = f12 + this.iconSize;
        if ((this.data.circleBitmap != null) && ((this.data.isLoading) || (!this.data.isSelected) || ((this.data.isSelected) && (this.data.isVisible)))) {
            RectF localRectF2 = new RectF(f11 + this.left, f12 + this.top, f13 + this.left, f14 + this.top);
            // Drawn with arcPaint, so the icon shares the arc's alpha.
            paramCanvas.drawBitmap(this.data.circleBitmap, null, localRectF2, this.arcPaint);
        }

    }


}
