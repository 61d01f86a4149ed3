/*
 * Holds the drawing state of one ring segment on the home page: colour, arc geometry (start angle,
 * sweep angle, radius), bitmaps, title/value/unit text, fill progress, and animation fields
 * (alpha, translation, rotation, scale). Callers read and write all of these directly as public
 * fields. The first constructor makes a clickable, highlighted icon segment with full progress and
 * no title. The second makes a non-clickable text segment with zero progress, whose text the
 * setters can replace later. Both constructors decode the same pair of normal and pressed
 * background drawables.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zentarel.client.R;

public class CircleInfo {

    /**
     * Field initializers run before this body, so each assignment here overrides the declared
     * default; for example showTitle starts true but ends false, and ready starts false but ends
     * true. Title, value and unit keep their declared defaults because this constructor never sets
     * them.
     */
    public CircleInfo(Context context, int color, Bitmap icon, float startAngle, float sweepAngle, float radius) {
        this.color = color;
        this.icon = icon;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.radius = radius;
        progress = 1.0f;
        normalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_circle_bg);
        pressedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_circle_bg_press);

        enabled = true;
        highlighted = true;
        showTitle = false;
        loading = false;
        ready = true;
        alpha = 0.0f;
        // scaleX and scaleY have no initializer, so without these assignments they would stay at
        // 0.
        scaleX = 1.0f;
        scaleY = 1.0f;
        rotation = 0.0f;
        translation = 0.0f;
        clickable = true;
    }

    /**
     * Unlike the first constructor, this one leaves ready at its default false, and progress
     * starts at 0 until setValueUnit or setTitleValueUnit supplies a value.
     */
    public CircleInfo(Context context, int color, Bitmap bitmap, Bitmap iconBitmap, boolean showTitle, String stringTitle, String stringValue, String stringUnit, float startAngle, float sweepAngle, float radius) {
        itemId = 0x80FFFFFF;
        this.color = color;
        this.bitmap = bitmap;
        this.icon = iconBitmap;

        normalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_circle_bg);
        pressedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_circle_bg_press);
        enabled = true;
        highlighted = false;
        this.showTitle = showTitle;
        title = stringTitle;
        value = stringValue;
        unit = stringUnit;
        progress = 0.0f;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.radius = radius;

        loading = false;
        alpha = 0.0f;
        scaleX = 1.0f;
        scaleY = 1.0f;
        rotation = 0.0f;
        translation = 0.0f;
        clickable = false;
    }

    public void setValueUnit(String value, String unit, float progress) {
        this.value = value;
        this.unit = unit;
        this.progress = progress;
    }

    public void setTitleValueUnit(String title, String value, String unit, float progress) {
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.progress = progress;
    }

    public void setIconAndTitle(Bitmap iconBitmap, String title) {
        this.title = title;
        icon = iconBitmap;
    }

    public int itemId = -1;

    public int color = 0xFF56BF6F;
    public Bitmap normalBitmap;
    public Bitmap pressedBitmap;

    public boolean enabled = true;
    public boolean clickable = false;
    public boolean highlighted = false;
    public boolean showTitle = true;
    public String title = "剩余流量";
    public String value = "100";
    public String unit = "MB";

    public float progress = 0.3f;
    public float startAngle = 0.0f;
    public float sweepAngle = 0.0f;
    public float radius = 0;

    public boolean loading = false;
    public boolean ready = false;
    public float alpha = 0.0f;
    public float translation = 0.0f;
    public float rotation = 0.0f;
    public float scaleX;
    public float scaleY;
    public Bitmap icon;
    public Bitmap bitmap;
}
