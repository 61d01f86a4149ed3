/*
 * Bitmap helpers that each return a new ARGB_4444 bitmap. One draws the source over a translucent
 * grey rectangle that is one stroke larger. Another clips the source to rounded corners. dpToPx
 * turns density-independent sizes into pixels with the context's display density, so the 4 dp
 * border and the 8 dp radius scale with the screen.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.DisplayMetrics;

public class ImageEffects {

    private Context context;

    public ImageEffects(Context context) {
        this.context = context;
    }

    public Bitmap addBorder (Bitmap bitmap) {
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        int strokeWidth = dpToPx(context, 4);

        // The output is larger by the whole stroke width in each direction. The source is drawn
        // half a stroke in from the left and one pixel less than that from the top.
        Bitmap ret = Bitmap.createBitmap(bitmapW + strokeWidth, bitmapH
                + strokeWidth, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setAlpha(50);

        RectF rect = new RectF(0, 0, bitmapW + strokeWidth, bitmapH + strokeWidth);
        canvas.drawRect(rect, paint);

        canvas.drawBitmap(bitmap, strokeWidth/2, strokeWidth/2 - 1, null);

        return ret;
    }

    public Bitmap roundCorners(Bitmap bitmap) {
        return drawRounded(bitmap.getWidth(), bitmap.getHeight(), bitmap, dpToPx(context, 8));
    }

    private Bitmap drawRounded(int width, int height, Bitmap bitmap, int round) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);


        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, round, round, paint);

        // SRC_IN keeps source pixels only where the rounded rectangle was painted, so the corners
        // outside the arcs become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setFilterBitmap(true);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 3 dp at density 1.5
        // is 4.5 + 0.5 = 5.0, which gives 5.
        int px = (int) (dp * displayMetrics.density + 0.5f);

        return px;
    }
}
