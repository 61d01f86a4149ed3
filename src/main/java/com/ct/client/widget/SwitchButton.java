package com.ct.client.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.homepage.DelayedRunner;

/**
 * <p>
 * Light weight switch button drawn by compositing bitmaps.
 * </p>
 * <p/>
 * <p>
 * SwitchButton extends CheckBox to get the "checked" toggle functionality.
 * </p>
 *
 */
public class SwitchButton extends CheckBox {
	/**
	 * Reference to the movable thumb bitmap.
	 */
	private Bitmap thumbBitmap;

	/**
	 * Reference to the static portion of the toggle graphic.
	 */
	private Bitmap onTrackBitmap;
	private Bitmap offTrackBitmap;

	/**
	 * Reference to the sides of the button graphic.
	 */
	private Bitmap onSideBitmap;
	private Bitmap offSideBitmap;

	/**
	 * A frame is drawn around the button in "on" and "off" states.
	 */
	private Bitmap frameBitmap;

	/**
	 * Bitmap that actually gets drawn.
	 */
	private Bitmap currentTrackBitmap;

	/**
	 * Bitmap that actually gets drawn as the track sides.
	 */
	private Bitmap currentSideBitmap;

	/**
	 * Current thumb y position, unrelated to draw position.
	 */
	private float thumbY;
	/**
	 * Y position at which the thumb is drawn.
	 */
	private float thumbPos;
	/**
	 * Max Y position for the thumb in "off" state.
	 */
	private float offPos;

	/**
	 * Min Y position for the thumb in "on" state.
	 */
	private float onPos;

	/**
	 * Tracks a Paint object for drawing the bitmaps.
	 */
	private Paint paint;

	/**
	 * SRC_IN transfer mode used when drawing the thumb.
	 */
	private PorterDuffXfermode xfermode;

	/**
	 * Guards against re-entry in setChecked, so listeners are not notified again while they are
	 * already running.
	 */
	private boolean dragging;

	/**
	 * Bounds of the layer the widget is drawn into.
	 */
	private RectF bounds;

	/**
	 * Alpha value for opaque drawables.
	 */
	private final int opaqueAlpha = 255;

	/**
	 * Effective alpha value (changes as widget fades in or out).
	 */
	private int alpha = opaqueAlpha;

	/**
	 * Current state of the widget as configured by user input.
	 */
	private boolean checked = true;

	/**
	 * Touch-down Y and thumb position at touch-down.
	 */
	private float touchDownY;
	private float touchStartPos;

	private int bottomInset;

	/**
	 * Velocity of the current scroll animation.
	 */
	private float animVelocity;

	/**
	 * Maximum velocity of a scroll animation.
	 */
	private float travelDistance;
	/**
	 * Base padding determined by density.
	 */
	private float paddingLeft;
	/**
	 * Current thumb position during the animation.
	 */
	private float animStartPos;

	/**
	 * Default (measured) width of the frame.
	 */
	private float viewWidth;
	/**
	 * Default (measured) height of the frame.
	 */
	private float viewHeight;

	/**
	 * Whether the button is in the middle of a scrolling animation.
	 */
	private boolean animating;

	/**
	 * Baseline constants for animation speed, click detection and padding.
	 */
	private final float baseDistance = 350F;
	private int touchSlop;
	private int tapTimeMs;
	private final float basePadding = 0F;

	private int offsetLeft = 0, offsetTop = 0;

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);

		Resources res = context.getResources();
		thumbBitmap = BitmapFactory.decodeResource(res, a.getResourceId(R.styleable.SwitchButton_thumb, 0));
		offTrackBitmap = BitmapFactory.decodeResource(res, a.getResourceId(R.styleable.SwitchButton_offTrack, 0));
		onTrackBitmap = BitmapFactory.decodeResource(res, a.getResourceId(R.styleable.SwitchButton_onTrack, 0));
		onSideBitmap = BitmapFactory.decodeResource(res, a.getResourceId(R.styleable.SwitchButton_onSide, 0));
		offSideBitmap = BitmapFactory.decodeResource(res, a.getResourceId(R.styleable.SwitchButton_offSide, 0));
		frameBitmap = BitmapFactory.decodeResource(res, a.getResourceId(R.styleable.SwitchButton_frame, 0));
		offsetLeft = a.getDimensionPixelSize(R.styleable.SwitchButton_offsetLeft, 0);
		offsetTop = a.getDimensionPixelSize(R.styleable.SwitchButton_offsetTop, 0);
		bottomInset = a.getDimensionPixelSize(R.styleable.SwitchButton_bottomInset, 0);
		a.recycle();

		init(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public SwitchButton(Context context) {
		this(context, null);
	}

	private void init(Context context) {

		paint = new Paint();
		paint.setColor(0xffffffff);
		// Starts with the on bitmaps to match the default checked value of true.
		currentTrackBitmap = onTrackBitmap;
		currentSideBitmap = onSideBitmap;

		viewWidth = frameBitmap.getWidth();
		viewHeight = frameBitmap.getHeight();

		// These are the thumb centre Y values. "On" is the smaller Y, so moving toward on
		// decreases Y. With a thumb height of 40, offsetTop 4 and bottomInset 6, onPos is 24 and
		// offPos is 34.
		onPos = (thumbBitmap.getHeight() / 2) + (offsetTop);
		offPos = thumbBitmap.getHeight() - bottomInset;

		thumbY = checked ? onPos : offPos;
		thumbPos = toDrawY(thumbY);

		final float density = getResources().getDisplayMetrics().density;
		// Speed in pixels per second, rounded to whole pixels. It is 350 at density 1 and 700 at
		// density 2.
		travelDistance = (int) (baseDistance * density + 0.5F);
		// With basePadding at 0 this is 0 at every density.
		paddingLeft = (int) (basePadding * density + 0.5F);

		bounds = new RectF(paddingLeft, 0F, frameBitmap.getWidth(), frameBitmap.getHeight() + paddingLeft);
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		tapTimeMs = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// A disabled button is drawn at half alpha, which is 127.
		alpha = enabled ? opaqueAlpha : opaqueAlpha / 2;
		super.setEnabled(enabled);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	/**
	 * Commits the end state of an animation 10 ms later instead of inside the animation step.
	 */
	private void postAnimation(boolean isChecked) {
		postDelayed(new SwitchButtonSetCheckedTask(this, isChecked), 10);
	}

	@Override
	public void setChecked(boolean checked) {
		// Does nothing when the state is unchanged, so listeners are not called for repeat values.
		// A listener that calls setChecked again still changes the state, but the dragging guard
		// stops a second notification.
		if (this.checked != checked) {
			currentSideBitmap = checked ? onSideBitmap : offSideBitmap;
			currentTrackBitmap = checked ? onTrackBitmap : offTrackBitmap;

			if (interceptor != null)
				interceptor.interceptTouch(R.id.tab_home_mask);
			this.checked = checked;
			thumbY = checked ? onPos : offPos;
			thumbPos = toDrawY(thumbY);

			invalidate();
			if (!dragging) {
				dragging = true;

				if (checkListener != null) {
					checkListener.onCheckedChanged(this, this.checked);
				}
				if (extraCheckListener != null) {
					extraCheckListener.onCheckedChanged(this, this.checked);
				}

				dragging = false;
			}
		}
	}

	/**
	 * setOnCheckedChangeListener stores its listener here and not in CompoundButton, so only this
	 * class calls it.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener;
	private CompoundButton.OnCheckedChangeListener extraCheckListener;

	@Override
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkListener = listener;
	}

	private TouchInterceptor interceptor;

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Touch is handled only when there is no interceptor or the interceptor declines tab_home.
		// Otherwise the event is not consumed.
		if (interceptor == null || !interceptor.interceptTouch(R.id.tab_home)) {
			final int action = event.getAction();
			final float y = event.getY();
			final float diff = Math.abs(y - touchDownY);

			switch (action) {
				case MotionEvent.ACTION_DOWN: {
					disallowParentIntercept();
					touchDownY = y;
					// The drag starts from the resting position of the current state, not from the
					// current thumbY.
					touchStartPos = checked ? onPos : offPos;

					break;
				}

				case MotionEvent.ACTION_UP: {
					final float time = event.getEventTime() - event.getDownTime();

					// The thumb follows the vertical drag, clamped to [onPos, offPos].
					thumbY = touchStartPos + event.getY() - touchDownY;

					if (thumbY >= offPos) {
						thumbY = offPos;
					}

					if (thumbY <= onPos) {
						thumbY = onPos;
					}

					thumbPos = toDrawY(thumbY);
                    currentTrackBitmap = onTrackBitmap;

					final float time1 = event.getEventTime() - event.getDownTime();

					if (diff < touchSlop && time1 < tapTimeMs) {
						if (pendingClick == null) {
							pendingClick = new ClickRunnable();
						}

						// post fails when the view is not attached, so the click then runs at
						// once.
						if (!post(pendingClick)) {
							performClick();
						}
					} else {
						animateTo(!checked);
					}

					break;
				}
			}

			invalidate();

			// A disabled button does not consume the event.
			return isEnabled();
		}

		return false;
	}

	private ClickRunnable pendingClick;

	/**
	 * <p>
	 * Completes the click operation on the button.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public boolean performClick() {
		// Does not call super, so CompoundButton's own toggle and click handling are skipped on
		// this path.
		animateTo(!checked);
		return true;
	}

	/**
	 * <p>
	 * Prevents a parent view or its ancestors from intercepting touch events.
	 * </p>
	 */
	private void disallowParentIntercept() {
		parent = getParent();

		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}

	private ViewParent parent;

	/**
	 * Converts a thumb centre Y into the top Y used for drawing. With a height of 40, a centre of
	 * 24 becomes 4.
	 */
	private float toDrawY(float f) {
		return f - (thumbBitmap.getHeight() / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The offscreen layer lets the SRC_IN thumb keep only pixels where the frame is already
		// drawn. restore() composites the layer at the current alpha.
		canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(frameBitmap, paddingLeft, 0F, paint);

		paint.setXfermode(xfermode);
		canvas.drawBitmap(thumbBitmap, paddingLeft, thumbPos, paint);
		paint.setXfermode(null);
		canvas.drawBitmap(currentSideBitmap, paddingLeft, 0F, paint);
		canvas.drawBitmap(currentTrackBitmap, paddingLeft + offsetLeft, thumbPos, paint);

		Logger.log("switchbutton ondraw : mBtnOffPos=" + offPos + "; mBtnOnPos=" + onPos);
		Logger.log("switchbutton ondraw : offsetTop=" + offsetTop + "; mRealPos=" + thumbPos + ";mExtendOffsetY=" + paddingLeft + ";offsetLeft="
				+ offsetLeft);

		canvas.restore();
		// the button's word (its text) over the art
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final float w = viewWidth;
		// The measure specs are ignored. The size is the frame bitmap plus twice paddingLeft in
		// height.
		final float h = viewHeight + paddingLeft * 2;
		setMeasuredDimension((int) (w), (int) (h));
	}

	/**
	 * A negative velocity moves toward onPos. The first step runs at once, and AnimateRunnable
	 * reschedules the later steps through DelayedRunner.
	 */
	public void animateTo(boolean newState) {
		animating = true;
		animVelocity = newState ? -travelDistance : travelDistance;
		animStartPos = thumbY;
		currentTrackBitmap = newState ? onTrackBitmap : offTrackBitmap;
		final AnimateRunnable command = new AnimateRunnable();
		command.run();
	}

	/**
	 * <p>
	 * The animation is done.
	 * </p>
	 */
	private void stopAnimation() {
		animating = false;
	}

	/**
	 * <p>
	 * Updates the animation frame;
	 * </p>
	 */
	private void stepAnimation() {
		// Each step assumes a 16 ms frame. At 350 px/s that is 5.6 px per step.
		animStartPos += animVelocity * 16F / 1000F;

		// Reaching either end stops the animation, snaps to that end and schedules setChecked with
		// the matching state.
		if (animStartPos <= onPos) {
			stopAnimation();
			animStartPos = onPos;

			postAnimation(true);
		} else if (animStartPos >= offPos) {
			stopAnimation();
			animStartPos = offPos;

			postAnimation(false);
		}

		setThumbPosition(animStartPos);
	}

	private void setThumbPosition(float pos) {
		thumbY = pos;
		thumbPos = toDrawY(thumbY);
		invalidate();
	}

	public void setInterceptor(TouchInterceptor interceptor) {
		this.interceptor = interceptor;
	}

	private final class AnimateRunnable implements Runnable {
		@Override
		public void run() {
			if (animating) {
				stepAnimation();
				DelayedRunner.postDelayed(this);
			}
		}
	}

	private final class ClickRunnable implements Runnable {
		@Override
		public void run() {
			performClick();
		}
	}

	public interface TouchInterceptor {
		public boolean interceptTouch(int id);
	}
}
