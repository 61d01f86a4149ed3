/*
 * A toggle View drawn from three bitmaps: an on background, an off background and a thumb that
 * slides across them. init decodes the three resources from attributes and works out the thumb's
 * left and right rest rectangles from the bitmap widths. onTouch updates currentX, pressed and
 * checked, then invalidates, and onDraw chooses the background and thumb x from those fields. The
 * width of onBitmap sets the half-way split, the touch area and the thumb's clamp. A touch that
 * changes checked is reported to the OnSlipListener; setChecked changes the state without
 * reporting it.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zentarel.client.R;

public class SlipButton extends View implements View.OnTouchListener
{

    private Bitmap onBitmap;

    private Bitmap offBitmap;
    
    private Bitmap thumbBitmap;

    private boolean checked = false;

    /**
     * True from an ACTION_DOWN inside the bitmap until UP or CANCEL; while it is set, onDraw makes
     * the thumb follow the finger.
     */
    private boolean pressed = false;

    /**
     * Latest touch x in view pixels; onDraw turns it into the thumb position.
     */
    private float currentX;

    /**
     * Guards calls to changeListener; only setOnSlipListener sets it.
     */
    private boolean hasListener = false;

    private OnSlipListener changeListener;

    /**
     * Thumb rest spots: the left one starts at x 0, the right one is flush with the off bitmap's
     * right edge. Example: off width 100 and thumb width 40 put the right one at x 60.
     */
    private Rect thumbLeftBounds;
	
    private Rect thumbRightBounds;
    
    /**
     * One-shot flag set by setChecked(true); the next onDraw draws the on state, then clears it.
     */
    private boolean animating;
    
    private float touchDownX;
    
    public SlipButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public SlipButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The thumb and off bitmaps must decode here, because their widths are used right away for the
     * rest rectangles.
     */
    private void init(Context context, AttributeSet attrs)
    {
        // Fully transparent background, so only the bitmaps show.
        setBackgroundColor(0x00000000);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlipButton);
        
        int onresourceId = typedArray.getResourceId(R.styleable.SlipButton_onImage, -1);
        int offresourceId = typedArray.getResourceId(R.styleable.SlipButton_offImage, -1);
        int thumbResourceId = typedArray.getResourceId(R.styleable.SlipButton_thumbImage, -1);
        typedArray.recycle();
        onBitmap = BitmapFactory.decodeResource(getResources(), onresourceId);
        offBitmap = BitmapFactory.decodeResource(getResources(), offresourceId);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResourceId);
        
        
        
        thumbLeftBounds = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        thumbRightBounds = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0, offBitmap.getWidth(), thumbBitmap.getHeight());
        
        // Because onTouch returns true for handled events, View.onTouchEvent does not run for
        // them.
        setOnTouchListener(this);
    }

    /**
     * Requests no redraw; the new bitmap appears on the next draw.
     */
    public void setOnBitmap(int resId)
    {
        onBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setOffBitmap(int resId)
    {
        offBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * First chooses a background from currentX against half of onBitmap's width. Then, while
     * pressed, the thumb follows the finger, centred on it; otherwise checked picks both the
     * background and the rest spot. A pending animating flag forces the on state once. Finally x
     * is kept within 0 to (on width - thumb width). Example: on width 100, thumb 40, pressed at
     * currentX 70 gives x 50; at 95 it gives 75, clamped to 60.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x;
        if (currentX < (onBitmap.getWidth() / 2))
        {
        	x = currentX - (thumbBitmap.getWidth() /2);
            
            canvas.drawBitmap(offBitmap, matrix, paint);
        } else
        {
        	x = onBitmap.getWidth() - (thumbBitmap.getWidth() /2);
            
            canvas.drawBitmap(onBitmap, matrix, paint);
        }
        if (pressed)
        {
            if (currentX >= onBitmap.getWidth())
                x = onBitmap.getWidth() - (thumbBitmap.getWidth() /2);
            else if (currentX < 0)
                x = 0;
            else
                x = currentX - (thumbBitmap.getWidth() /2);
            
        } else
        {
            if (checked)
            {
                x = thumbRightBounds.left;
                canvas.drawBitmap(onBitmap, matrix, paint);
                
            } else
            {
                x = thumbLeftBounds.left;
                canvas.drawBitmap(offBitmap, matrix, paint);
                
            }
        }
        if(animating){
        	canvas.drawBitmap(onBitmap, matrix, paint);
        	x = thumbRightBounds.left;
        	animating = !animating;
        }
        if (x < 0)
            x = 0;
        else if (x > onBitmap.getWidth() - thumbBitmap.getWidth())
            x = onBitmap.getWidth() - thumbBitmap.getWidth();
        
        
        canvas.drawBitmap(thumbBitmap, x, 0, paint);
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // A down to the right of or below onBitmap returns false, so the view ignores that
            // gesture.
            if (event.getX() > onBitmap.getWidth() || event.getY() > onBitmap.getHeight())
                return false;
            touchDownX = event.getX();
        	pressed = true;
            currentX = event.getX();
            break;
        case MotionEvent.ACTION_MOVE:
        	currentX = event.getX();
            break;
        // Release sets checked from the lift x against half of onBitmap's width. Example: width
        // 100, lifting at 50 turns it on and lifting at 49 turns it off. The listener fires only
        // when checked actually changed.
        case MotionEvent.ACTION_UP:
            pressed = false;
            boolean lastChecked = checked;
            if (event.getX() >= (onBitmap.getWidth() / 2))
            {
            	currentX = onBitmap.getWidth() - (thumbBitmap.getWidth() /2);
                checked = true;
                
            } else
            {
            	currentX -= (thumbBitmap.getWidth()/2);
                checked = false;
                
            }
            if (hasListener)
            {
                if (lastChecked != checked)
                    changeListener.onChanged(v, checked);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            pressed = false;
            boolean lc = checked;
            // Cancel decides from the last tracked currentX instead of the cancel event's x.
            if (currentX >= (onBitmap.getWidth() / 2))
            {
                checked = true;
                currentX = onBitmap.getWidth() - (thumbBitmap.getWidth() /2);
                
            } else
            {
                checked = false;
                currentX -= (thumbBitmap.getWidth()/2);
                
            }
            if (hasListener)
            {
                if (lc != checked)
                    changeListener.onChanged(v, checked);
            }
            break;
        default:
            break;
        }
        // Every event handled here, moves included, triggers a redraw.
        invalidate();
        return true;
    }

    public void setOnSlipListener(OnSlipListener listener)
    {
        hasListener = true;
        changeListener = listener;
    }

    /**
     * Sets the state and redraws without calling the listener. Passing true also arms animating,
     * so the next draw shows the on state.
     */
    public void setChecked(boolean check)
    {
        animating = check;
    	checked = check;
        invalidate();
        
    }

    public void setThumbBitmap(int resId){
    	thumbBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }
    
    /**
     * Called with the view and the new state after a touch changes checked.
     */
    public interface OnSlipListener
    {
        public abstract void onChanged(View view, boolean checkState);
    }

}
