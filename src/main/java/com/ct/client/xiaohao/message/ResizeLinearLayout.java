/*
 * A LinearLayout that passes each size change, after the superclass handles it, to one optional
 * listener.
 */
package com.ct.client.xiaohao.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinearLayout extends LinearLayout {
    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setSizeListener(SizeChangeListener l) {
        this.listener = l;
    }
    private SizeChangeListener listener;
    public ResizeLinearLayout(Context context) {
        super(context);
    }
    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    @Override
   
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
         super.onSizeChanged(w, h, oldw, oldh);
        // The listener gets the new width and height, then the old ones, as onSizeChanged received
        // them.
        if (this.listener != null) {
            this.listener.onResized(w, h, oldw, oldh);
			return;
		}
    }
    public static abstract interface SizeChangeListener {
        public abstract void onResized(int w, int h, int ow, int oh);
    }
}
