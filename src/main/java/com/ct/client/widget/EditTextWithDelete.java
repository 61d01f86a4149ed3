/*
 * Edit text that shows its right compound drawable as a clear button only while it holds text, and
 * empties the field when a touch is released over the right end. updateClearIcon switches between
 * no drawables and the stored icon, and a ClearButtonWatcher built with this view is registered
 * for text changes. The overridden setCompoundDrawables keeps every non-null right drawable as the
 * clear icon, so an icon set before or during construction survives being hidden.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除按钮的编辑框,只响应触摸事件来删除已有内容
 */
public class EditTextWithDelete extends EditText {

    private Rect iconBounds;
    private Drawable clearIcon;
    private final String tag = "MyEditText";

    public EditTextWithDelete(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        updateClearIcon();

        this.addTextChangedListener(new ClearButtonWatcher(this));
    }

    final void updateClearIcon() {
        // Hiding removes the left, top and bottom drawables as well as the right one.
        if (getText().toString().length() == 0) {
            setCompoundDrawables(null, null, null, null);
        } else {

            setCompoundDrawables(null, null, clearIcon, null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        clearIcon = null;
        iconBounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                iconBounds = clearIcon.getBounds();
                // getX()是相对本控件的坐标，所以与控件宽度比较
                if ((int) event.getX() > (this.getWidth() - 1.5 * this.iconBounds.width())) {
                    this.setText("");
                    // Turning the release into a cancel stops the superclass from treating it as a
                    // normal tap after the text is cleared.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            // A null right drawable, as passed when the icon is hidden, keeps the stored icon so
            // it can be shown again.
            clearIcon = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

}
