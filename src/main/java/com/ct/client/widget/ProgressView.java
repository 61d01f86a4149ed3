/*
 * Custom progress bar built from a full-width track image, a progress image whose width follows a
 * 0-100 percentage, and a centred label on top. Heights and text colour come from standard XML
 * attributes, with 35 dp heights by default. setProgressWithText stores the percentage, resizes
 * the progress image from the current width and requests layout. onMeasure repeats the resizing
 * with the measured width.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 自定义进度条
 *
 */
public class ProgressView extends RelativeLayout {
    private float textSize = 18;
    private int textColor;
    private int trackHeight = 35;
    private int progressHeight = 35;

    private ImageView trackImage;
    private ImageView progressImage;
    private TextView labelView;
    private float progress;

    public ProgressView(Context context) {
        super(context);
        initView(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Indices into the TypedArray follow this array's order: 1 is textColor, 2 is maxHeight
        // for the track and 3 is minHeight for the progress image.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize, android.R.attr.textColor, android.R.attr.maxHeight, android.R.attr.minHeight});
        textColor = ta.getColor(1, 0xFFFFFFFF);
        // The default is the field's 35 converted from dp to pixels, e.g. 70 px at density 2.
        trackHeight = (int) ta.getDimension(2, applyDimension(TypedValue.COMPLEX_UNIT_DIP, getContext(), trackHeight));
        progressHeight = (int) ta.getDimension(3, applyDimension(TypedValue.COMPLEX_UNIT_DIP, getContext(), progressHeight));
        // The TypedArray must be recycled after reading; the needed values are already in fields.
        ta.recycle();

        trackImage = new ImageView(context);
        trackImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, trackHeight);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(trackImage, layoutParams);

        progressImage = new ImageView(context);
        progressImage.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, progressHeight);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(progressImage, layoutParams);

        labelView = new TextView(getContext());
        // setTextSize with one argument takes sp, so the label is 18 sp.
        labelView.setTextSize(textSize);
        labelView.setTextColor(textColor);
        labelView.setBackgroundColor(Color.TRANSPARENT);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(labelView, layoutParams);
    }

    public void setProgressDrawable(Drawable dw) {
        progressImage.setImageDrawable(dw);
    }

    public void setProgress(float percent) {
        setProgressWithText(percent, null);
    }

    public void setProgressWithText(float percent, String text) {
        progress = percent;
        // Before the first layout getWidth() is 0, so the width set here is 0 until onMeasure
        // recomputes it.
        updateProgressWidth(percent, getWidth());
        requestLayout();
        // A null text keeps the label's current text, which is how setProgress leaves the label
        // untouched.
        if (text != null) {
            labelView.setText(text);
        }
    }

    private void updateProgressWidth(double percent, float totalWidth) {
        // Below 0.1 percent the progress image is removed with GONE instead of being drawn at
        // near-zero width.
        if (percent < 0.1) {
            progressImage.setVisibility(GONE);
        } else {
            progressImage.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressImage.getLayoutParams();
            // The width is a share of the given total: 40 percent of 300 pixels is 120.
            layoutParams.width = (int) (totalWidth * percent / 100);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the size offered by the parent's spec, so the bar follows the view's width on every
        // measure.
        updateProgressWidth(progress, width);
    }

    public static float applyDimension(int unit, Context context, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
