/*
 * A LinearLayout that holds a handle view and a content view, and slides the content open or shut
 * when the handle is dragged, flung or tapped. The constructor reads the duration, position mode,
 * opened flag and handle drawables from attributes. onFinishInflate then orders the two children
 * so the handle sits on the side the mode sets, and hides the content. The gesture listener moves
 * the shared state field out of READY and sets offsetX/offsetY, which dispatchDraw applies to the
 * canvas. onFling and onSingleTapUp post animateRunnable. updateHandle swaps the handle background
 * and reports opened or closed to the PanelListener.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

public class SlidingPanel extends LinearLayout {
   
	/**
	 * Found by the id panelHandle in onFinishInflate; it gets touchListener, so all gestures start
	 * on the handle.
	 */
	private View handle;
    /**
     * Found by the id panelContent; its visibility, not the expanded field, is what isExpanded
     * reports.
     */
    View content;
 
    /**
     * Handle backgrounds for closed and open. When either is null, updateHandle leaves the current
     * background in place.
     */
    private Drawable collapsedDrawable;
    private Drawable expandedDrawable;
 
    int animationDuration;
    
    View.OnTouchListener touchListener;
    GestureDetector gestureDetector;
    PanelGestureListener gestureListener;
 
    /**
     * Open flag read by dispatchDraw and updateHandle; setExpanded sets it and onDown resets it
     * from the content's visibility.
     */
    boolean expanded;
    /**
     * Content size captured on every layout; it bounds drag offsets and the ABOUT_TO_ANIMATE
     * shift.
     */
    int contentHeight;
    int contentWidth;
    /**
     * Gesture and animation phase; onDown starts a gesture only from READY, which the constructor
     * sets.
     */
    PanelState state;
 
   
    /**
     * Position attribute: modes 0 and 2 put the content before the handle and give negative
     * offsets; other values put the handle first and give positive ones.
     */
    int orientationMode;
 
    int orientation;
    /**
     * Canvas shift drawn while TRACKING or FLYING; onScroll keeps it between zero and the content
     * size on the mode's side.
     */
    float offsetX, offsetY;
    boolean initiallyOpen;
     private PanelListener listener;
 
    enum PanelState {
        ABOUT_TO_ANIMATE,
        ANIMATING,
        READY,
        TRACKING,
        FLYING
    }
 
    public SlidingPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
 
        // These helpers are created before the attributes are read, and each keeps a reference to
        // this panel.
        touchListener = new SlidingPanelTouchListener(this);
        animateRunnable = new SlidingPanelSlideTask(this);
        animationListener = new SlidingPanelAnimationListener(this);
 
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Panel);
        // The defaults are a 750 ms duration, mode 1 and closed.
        animationDuration = typedArray.getInteger(R.styleable.Panel_animationDuration, 750);
        orientationMode = typedArray.getInteger(R.styleable.Panel_position, 1);
        initiallyOpen = typedArray.getBoolean(R.styleable.Panel_opened, false);
 
        collapsedDrawable = typedArray.getDrawable(R.styleable.Panel_closedHandle);
        expandedDrawable = typedArray.getDrawable(R.styleable.Panel_openedHandle);
 
        typedArray.recycle();
 
        // Modes 0 and 1 are laid out vertically, all others horizontally.
        switch (orientationMode) {
            case 0:
                orientation = VERTICAL;
                break;
            case 1:
                orientation = VERTICAL;
                break;
            case 2:
                orientation = HORIZONTAL;
                break;
            case 3:
                orientation = HORIZONTAL;
                
                break;
            default:
                orientation = HORIZONTAL;
                break;
        }
 
        setOrientation(orientation);
 
        state = PanelState.READY;
 
        gestureListener = new PanelGestureListener();
        // Long press is turned off so that holding the handle before moving still yields onScroll
        // calls.
        gestureDetector = new GestureDetector(gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
    }
    
    /**
     * Acts only when the wanted state differs from the content's visibility. Example: content GONE
     * and expand true gives false^true, so the content becomes VISIBLE and onPanelOpened fires
     * once. A repeat call does nothing.
     */
    public void setExpanded(boolean expand, boolean animation){   	
    	if(isExpanded()^expand){
    		expanded = expand;
    		int v = expand?VISIBLE:GONE;
    		content.setVisibility(v);
    		updateHandle();
        }
    }
    
    public boolean isExpanded(){
    	return content.getVisibility() == VISIBLE;
    }
 
 
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
 
        // Both children are required; a layout without either id fails at inflation with a
        // RuntimeException.
        handle = findViewById(R.id.panelHandle);
        if (handle == null) {
            throw new RuntimeException("Your Panel must have a View whose id attribute is 'R.id.panelHandle'");
        }
        handle.setOnTouchListener(touchListener);
 
        content = findViewById(R.id.panelContent);
        if (content == null) {
            throw new RuntimeException("Your Panel must have a View whose id attribute is 'R.id.panelContent'");
        }
 
        // Both views are removed and added back so their order follows the mode. Modes 0 and 2 put
        // the content first, with the handle below or to the right; all others put the handle
        // first.
        removeView(handle);
        removeView(content);
 
        if (orientationMode == 0 || orientationMode == 2) {
            addView(content);
            addView(handle);
        } else {
            addView(handle);
            addView(content);
        }
 
        if (expandedDrawable != null) {
            handle.setBackgroundDrawable(expandedDrawable);
        }
 
        // Content always starts hidden here, so isExpanded is false until a gesture or setExpanded
        // shows it.
        content.setVisibility(GONE);
    }
 
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
 
        // Read after the superclass has laid out the children, so the sizes come from this layout
        // pass.
        contentWidth = content.getWidth();
        contentHeight = content.getHeight();
    }
 
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // On touch-down on a closed panel, onDown has just made the content visible. The whole
        // panel is then shifted by the content's full size. Example: mode 1, vertical,
        // contentHeight 200 gives translate(0, 200); mode 0 gives translate(0, -200).
        if (state == PanelState.ABOUT_TO_ANIMATE && !expanded) {
            int delta = orientation == VERTICAL ? contentHeight : contentWidth;
            if (orientationMode == 2 || orientationMode == 0) {
                delta = -delta;
            }
            if (orientation == VERTICAL) {
                canvas.translate(0, delta);
            } else {
                canvas.translate(delta, 0);
            }
        }
 
        if (state == PanelState.TRACKING || state == PanelState.FLYING) {
            canvas.translate(offsetX, offsetY);
        }
 
        super.dispatchDraw(canvas);
    }
 
 
 
    /**
     * Limits n to [min, max]. Example: clamp(250, 0, 200) is 200 and clamp(-30, 0, 200) is 0.
     */
    private float clamp(float n, int min, int max) {
        return Math.min(Math.max(n, min), max);
    }
 
    /**
     * Chooses the drawable that matches expanded, then tells the listener the panel opened or
     * closed; setExpanded calls it once per real change.
     */
    final void updateHandle() {
        if (expanded && expandedDrawable != null) {
            handle.setBackgroundDrawable(expandedDrawable);
        } else if (!expanded && collapsedDrawable != null) {
            handle.setBackgroundDrawable(collapsedDrawable);
        }
        if(listener!=null){
        	if(expanded){
        		listener.onPanelOpened(this);
        	}else{
        		listener.onPanelClosed(this);
        	}
        }
    }
   
    Animation.AnimationListener animationListener;
   
    Interpolator interpolator;
 
    /**
     * Turns handle gestures into state changes and offsets. accumulatedX/Y add up the scroll
     * distance since the last onDown.
     */
    class PanelGestureListener implements GestureDetector.OnGestureListener {
        float accumulatedX;
        float accumulatedY;
 
        public void setOffset(int offsetX, int offsetY) {
            accumulatedX = offsetX;
            accumulatedY = offsetY;
        }
 
        /**
         * Only from READY: sets ABOUT_TO_ANIMATE, records whether the content was showing, and if
         * it was closed, shows it and reports onPanelOpening. Returns true only when a gesture
         * starts this way.
         */
        public boolean onDown(MotionEvent e) {
           
            accumulatedX = 0;
            accumulatedY = 0;
            boolean retValue = false;
            if (state == PanelState.READY) {
                state = PanelState.ABOUT_TO_ANIMATE;
                expanded = (content.getVisibility() == VISIBLE);
                if(!expanded){
                	content.setVisibility(VISIBLE);
                	 if(listener!=null){
                     	listener.onPanelOpening(SlidingPanel.this);
                     }
                }
               
                retValue = true;
            }
            return retValue;
        }
 
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velX, final float velY) {
            state = PanelState.FLYING;
            // Only the velocity along the panel's axis is kept, in a field the posted task can
            // read.
            flingVelocity = orientation == VERTICAL ? velY : velX;
            post(animateRunnable);
            return true;
        }
 
        public void onLongPress(MotionEvent e) {
            }
 
        /**
         * distanceX/Y are the previous position minus the current one, so subtracting them adds up
         * the movement toward the finger. Example: mode 1, contentHeight 200, scroll distances -50
         * then -180 give accumulated 50, then 230, and an offset of 50, then 200 after the clamp.
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            
            float newOffsetX = 0, newOffsetY = 0;
            state = PanelState.TRACKING;
            if (orientation == VERTICAL) {
            	accumulatedY -= distanceY;
               	 if (orientationMode == 0) {
               		newOffsetY = clamp(accumulatedY, -contentHeight, 0);
               	 } else {
               		newOffsetY = clamp(accumulatedY, 0, contentHeight);
               	 }
                 
            } else {
            	accumulatedX -= distanceX;
                if (orientationMode == 2 ) {
            		newOffsetX = clamp(accumulatedX, -contentWidth, 0);
            	} else {
            		newOffsetX = clamp(accumulatedX, 0, contentWidth);
            	}
            }
            
            // Redraws only when the clamped offset changed, so dragging past a limit does not
            // redraw.
            if (newOffsetX != offsetX || newOffsetY != offsetY) {
            		offsetX = newOffsetX;
                    offsetY = newOffsetY;

                    invalidate();
                }
           
           return true;
        }
 
        public void onShowPress(MotionEvent e) {
           
        }
 
       
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.log("Panel onSingleTapUp");
           
            // A tap posts the same task as a fling, but sets neither state nor flingVelocity.
            post(animateRunnable);
            return true;
        }
 
    }
   
    float flingVelocity;
   
    Runnable animateRunnable;
   
   
    /**
     * onPanelOpening fires at touch-down on a closed panel, before any slide. Opened and closed
     * come from updateHandle.
     */
    public static interface PanelListener{
    	void onPanelOpened(SlidingPanel panel);
    	void onPanelClosed(SlidingPanel panel);
    	void onPanelOpening(SlidingPanel panel);
    }
 
}
