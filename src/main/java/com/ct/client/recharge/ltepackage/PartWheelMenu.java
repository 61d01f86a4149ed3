/*
 * Draws a turnable wheel of 24 slots set 15 degrees apart on a ring, repeating the items when
 * there are fewer than 24. Each label is drawn along the ring and each icon loads asynchronously,
 * turned to face outward. Finger angle changes go into scrollDelta, which the next onDraw applies
 * by shifting every slot and recomputing positions. On release the tracked velocity and a message
 * go to the handler, and a short slow touch snaps the touched slot to the top. When still, the
 * slot at exactly 90 degrees is drawn enlarged and reported to the listener; a tock sounds per 45
 * degrees turned.
 */
package com.ct.client.recharge.ltepackage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Logger;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.widget.wheelmenu.VelocityTracker;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class PartWheelMenu extends View implements View.OnTouchListener {
	private Paint textPaint = new Paint();
	private Paint labelPaint = new Paint();
	private int centerX = 0;
	private int centerY = 0;
	private int radius = 0;
	private int textRadius = 0;
	private int rotation = 210;
	private Paint bitmapPaint;
	/**
	 * Source items; slot i shows items[i % items.length].
	 */
	private WheelItem[] items;
	/**
	 * One PointItem per item in item order, kept apart from the 24 ring slots.
	 */
	private PointItem[] sortedPoints;
	private OnIndexSelectedListener listener;
	/**
	 * Pending rotation in degrees, set by a touch move, beginAutoRotate or rotateToIndex. onDraw
	 * truncates it to an int, shifts all slots by it, then resets it to 0; a positive value turns
	 * the wheel clockwise on screen.
	 */
	float scrollDelta = 0;
	private boolean autoRotate = true;

	private boolean snapEnabled = true;

	private boolean vibrate = true;
	private boolean clickable = true;
	/**
	 * True from a down inside the wheel until release; while true, no zoomed top icon is drawn and
	 * the top slot's normal icon is.
	 */
	private boolean touching = false;
	/**
	 * Sum of absolute angle deltas since the last down, in degrees; under 7 on release counts as a
	 * tap.
	 */
	private float movedDistance = 0;
	/**
	 * The 24 ring slots, with whole-degree angles kept in 0..360 by shiftPoints.
	 */
	private PointItem[] points;
	/**
	 * Last slot found exactly at 90 degrees (the top) while the wheel was still; onDraw zooms it
	 * and reports its index. point120, point105, point75 and point60 are refreshed the same way.
	 */
	private PointItem point90;
	private PointItem point120;
	private PointItem point105;
	private PointItem point75;
	private PointItem point60;
	/**
	 * Set on each down; the next draw with no pending delta aligns the nearest slot to the top and
	 * clears it.
	 */
	private boolean needsInit = true;
	/**
	 * Makes release handling happen once per gesture: a drag that leaves the wheel releases and
	 * clears it, so the following up skips release; up or cancel sets it back to true.
	 */
	private boolean scrollArmed = true;
	private SoundPool soundPool;
	private int toneId;

	private float accumulatedAngle = 0;
	/**
	 * Soft references to source bitmaps passed through scaleBitmap, recycled in
	 * destroyDrawingCache if still alive.
	 */
	private List<SoftReference<Bitmap>> bitmapRefs = new ArrayList<SoftReference<Bitmap>>();

	private static int textAlpha = 255;

	public interface OnIndexSelectedListener {
		void onIndexSelected(int index);
	}

	public void setListener(OnIndexSelectedListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings("UnusedDeclaration")
	public PartWheelMenu(Context context) {
		super(context);
		init();
	}

	@SuppressWarnings("UnusedDeclaration")
	public PartWheelMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressWarnings("UnusedDeclaration")
	public PartWheelMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The centre comes from the display width and a fixed 600dp height, not from the measured
	 * size: centerX is half the screen width and centerY is 300dp plus 60dp. initEmptyItems runs
	 * before initHelpers, so setItems must not rely on handler or spinTracker.
	 */
	private void init() {
		int wid = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int hei = DensityUtil.dip2px(getContext(), 600f);
		centerX = wid / 2;
		centerY = hei / 2 + dpToPx(getContext(), 60);
		initEmptyItems();
		initHelpers();
		initPaints();
		initSound();
	}

	/**
	 * Both radii are in pixels and start at 0, so until this is called every icon and label sits
	 * on the centre; new values apply at the next updatePointPositions.
	 */
	public void setRadii(int circleRadius, int textRadius) {
		this.radius = circleRadius;
		this.textRadius = textRadius;
	}

	/**
	 * A null array is ignored. Builds sortedPoints and the 24 slots, stores the first item flagged
	 * selected in initialIndex (left unchanged if none), then posts a WheelPositionTask after 200
	 * ms.
	 */
	public void setItems(WheelItem[] items) {
		if (items != null) {
			this.items = items;
			buildSortItems();
			buildPoints();
			invalidate();
			for (int i = 0; i < this.items.length; i++) {
				if (this.items[i].selected) {
					initialIndex = i;
					break;
				}
			}
			// new Handler() binds to the calling thread's Looper, so setItems must be called on a
			// thread that has one, such as the UI thread.
			Handler handler = new Handler();
			handler.postDelayed(new WheelPositionTask(this), 200);
		}
	}

	int initialIndex;

	private void initEmptyItems() {
		// A single placeholder item makes points non-null from construction; all 24 slots repeat
		// it.
		setItems(new WheelItem[] { new WheelItem("", null, false) });
	}

	private void initPaints() {
		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG
				| Paint.FAKE_BOLD_TEXT_FLAG);

		this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.textPaint.setColor(Color.WHITE);
		this.textPaint.setTextSize(dpToPx(getContext(), 12));
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setAlpha(textAlpha);

		this.labelPaint.setColor(Color.BLACK);
		this.labelPaint.setTextSize(dpToPx(getContext(), 16));
		this.labelPaint.setTextAlign(Paint.Align.CENTER);
		this.labelPaint.setAlpha(textAlpha);
	}

	private void initSound() {
		// At most one stream plays at a time, on the system audio stream.
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		toneId = soundPool.load(getContext(), R.raw.tock, 1);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Recreates the pool released on detach, so a view added back to a window can tick again.
		if (soundPool == null) {
			initSound();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Once released, the pool is nulled and playTock skips ticks until the view is reattached.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {

		// Skip drawing in the layout editor and before any slots exist.
		if (isInEditMode() || this.points == null) {
			return;
		}
		// On the first draw after a down with no pending delta, beginAutoRotate sets scrollDelta
		// to the nearest slot's offset from 90, and the lines below apply it at once.
		if (scrollDelta == 0 && needsInit) {
			beginAutoRotate();
		}

		// The delta is truncated to whole degrees so findPointAtAngle's exact int match keeps
		// working. For example, 3.8 moves the slots by 3, and the 0.8 is lost when scrollDelta
		// resets.
		shiftPoints((int) scrollDelta);
		updateRotation();
		updatePointPositions();
		scrollDelta = 0;
		// Only while still: remember the slots sitting exactly at 90, 120, 105, 75 and 60. A null
		// lookup keeps the previous slot.
		if (velocity == 0 && !touching) {
			PointItem p90 = findPointAtAngle(90);
			if (p90 != null) {
				point90 = p90;
			}
			PointItem p120 = findPointAtAngle(120);
			if (p120 != null) {
				point120 = p120;
			}
			PointItem p105 = findPointAtAngle(105);
			if (p105 != null) {
				point105 = p105;
			}
			PointItem p75 = findPointAtAngle(75);
			if (p75 != null) {
				point75 = p75;
			}
			PointItem p60 = findPointAtAngle(60);
			if (p60 != null) {
				point60 = p60;
			}
		}
		drawRings(canvas);
		// Draw labels and icons of all points
		for (int i = 0; i < 24; i++) {
			drawLabel(canvas, this.points[i]);
			// While still, the slot exactly at 90 is skipped here because its zoomed bitmap is
			// drawn below instead.
			if (touching || velocity != 0 || points[i].angle != 90) {
				drawItemBitmap(canvas, rotateIcon(this.points[i]),
						this.points[i].posX, this.points[i].posY,
						this.points[i].index, this.points[i].label);
			}

		}
		// 停止时放大显示正上方（90度）的图标
		if (velocity == 0 && !touching) {
			// The zoom is centred on the slot and raised 8dp. The listener is notified on every
			// still redraw, so it can receive the same index many times.
			if (point90.zoomBitmap != null) {
				canvas.drawBitmap(point90.zoomBitmap, point90.posX
						- point90.zoomBitmap.getWidth() / 2, point90.posY
						- point90.zoomBitmap.getHeight() / 2
						- DensityUtil.dip2px(getContext(), 8f), null);
				if (listener != null) {
					listener.onIndexSelected(point90.index);
				}
			}
		}
	}

	/**
	 * Three rings around the centre: a filled disc of radius 300dp, a 3dp stroke at 265dp and a
	 * 3dp stroke at 262.5dp; the Paints are rebuilt on every draw.
	 */
	private void drawRings(Canvas canvas) {
		// 画第一个外环
		Paint paint1 = new Paint();
		// 设置画笔的颜色为橙色
		paint1.setColor(0xFFF68400);
		// 设置抗锯齿
		paint1.setAntiAlias(true);
		// 参数1：x轴的圆心坐标 参数2：y轴的圆心坐标 参数3：圆的半径 参数4：画笔对象
		canvas.drawCircle(centerX, centerY,
				DensityUtil.dip2px(getContext(), 600f) / 2, paint1);

		// 画深橙色环
		Paint popup_line_Paint = new Paint();
		popup_line_Paint.setColor(0xFFDE7700);
		popup_line_Paint.setStyle(Paint.Style.STROKE);
		popup_line_Paint.setStrokeWidth(DensityUtil.dip2px(getContext(),
				3f));
		popup_line_Paint.setAntiAlias(true);
		canvas.drawCircle(centerX, centerY,
				DensityUtil.dip2px(getContext(), 530f) / 2,
				popup_line_Paint);

		// 画白环
		Paint popup_line_Paint1 = new Paint();
		popup_line_Paint1.setColor(0xFFFFFFFF);
		popup_line_Paint1.setStyle(Paint.Style.STROKE);
		popup_line_Paint1.setStrokeWidth(DensityUtil.dip2px(
				getContext(), 3f));
		popup_line_Paint1.setAntiAlias(true);
		canvas.drawCircle(centerX, centerY,
				DensityUtil.dip2px(getContext(), 525f) / 2,
				popup_line_Paint1);

	}

	/**
	 * Returns a new bitmap turned by 90 minus the slot angle so the icon's top faces outward: at
	 * 90 nothing turns, and at 0 (right side) it turns 90 degrees clockwise. Returns null while
	 * the icon has not loaded.
	 */
	private Bitmap rotateIcon(PointItem point) {
		Bitmap bitmap = null;
		Matrix matrix = new Matrix();
		matrix.postScale((float) 1, (float) 1);
		if (point.iconBitmap != null) {
			matrix.postRotate(90 - point.angle);
			bitmap = Bitmap.createBitmap(point.iconBitmap, 0, 0,
					point.iconBitmap.getWidth(),
					point.iconBitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Draws the label on a straight segment tangent to the text ring, centred on the ring point
	 * and as long as the text. With half width w, the segment runs from (tx - w·sin, ty - w·cos)
	 * to (tx + w·sin, ty + w·cos). At 90 it runs left to right across the top; at 0 it runs
	 * downward on the right.
	 */
	private void drawLabel(Canvas canvas, PointItem point) {
		double angle = (point.angle * Math.PI / 180);
		// 确定位置
		float mTextWidth = textPaint.measureText(point.label);
		mTextWidth = mTextWidth / 2;
		float mh = (float) (mTextWidth * Math.sin(angle));
		float mv = (float) (mTextWidth * Math.cos(angle));
		float tx = centerX + ((float) (textRadius * Math.cos(angle)));
		float ty = centerY - ((float) (textRadius * Math.sin(angle)));
		Path mPath = new Path();
		mPath.moveTo(tx - mh, ty - mv);
		mPath.lineTo(tx + mh, ty + mv);
		canvas.drawTextOnPath(point.label, mPath, 0, 0, textPaint);
	}

	/**
	 * Always returns true so the view keeps receiving the rest of each gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Set even for a down outside the wheel.
			needsInit = true;
			if (isTouchInside(event)) {
				movedDistance = 0;
				touching = true;
				lastTouchAngle = touchAngle(event.getX(), event.getY());
				spinTracker.reset();
				// Message 1 goes to the handler at touch start; message 0 goes on release below.
				handler.sendEmptyMessage(1);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// scrollDelta holds this move's delta until the next draw applies it, and the same
			// delta also feeds the velocity tracker and the tick counter.
			if (isTouchInside(event)) {
				// call angle
				float curAngle = touchAngle(event.getX(), event.getY());
				// determine change from last known angle
				float delta = angleDelta(curAngle, lastTouchAngle);
				scrollDelta = delta;
				movedDistance += Math.abs(scrollDelta);
				spinTracker.addSample(delta);
				this.rotateBy(delta);
				lastTouchAngle = curAngle;
				// Redraws are requested only once the gesture has turned more than 1 degree in
				// total.
				if (movedDistance > 1) {
					postInvalidate();
				}
			} else {
				// Leaving the wheel mid-drag ends the drag the way a release would, but only once
				// per gesture.
				if (scrollArmed) {
					touching = false;
					velocity = spinTracker.getVelocity();
					lastTouchTime = System.currentTimeMillis();
					handler.sendEmptyMessage(0);
					updatePointPositions();
					invalidate();
				}
				scrollArmed = false;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			if (scrollArmed) {
				velocity = spinTracker.getVelocity();
				lastTouchTime = System.currentTimeMillis();
				handler.sendEmptyMessage(0);

				// Tap test: under 7 degrees moved and a tracker velocity of at most 0.15 snaps the
				// touched slot to the top.
				if (movedDistance < 7.0f && velocity <= 0.15) {
					startSnapToPoint(event);
				}
				updatePointPositions();
				invalidate();
			}
			scrollArmed = true;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The sum is signed, so turning back cancels out. For example, deltas of 20, 20 and 10 reach
	 * 50, tick once and reset to 0, dropping the extra 5.
	 */
	private void onAngleStep(float delta) {
		accumulatedAngle += delta;
		if (Math.abs(accumulatedAngle) >= 45) {
			accumulatedAngle = 0;
			playTock();
		}
	}

	/**
	 * An empty item array leaves the previous slots in place. Slot i starts at angle 15·i (0..345)
	 * and shows item i % length; with 5 items, slot 7 at 105 shows item 2. point90 starts as slot
	 * 0 at angle 0 until a still draw finds the real top slot.
	 */
	private void buildPoints() {
		if (items.length == 0) {
			return;
		}
		this.points = new PointItem[24];
		int degStep = 0;// 第一个项的角度
		for (int i = 0; i < 24; i++) {
			WheelItem item = items[i % items.length];
			PointItem point = new PointItem();
			point.angle = degStep;
			degStep = degStep + 15;
			if (degStep > 360 || degStep < -360) {
				degStep = degStep % 360;
			}
			DisplayImageOptions options = AsyncBitmapLoader
					.createDisplayOptions().build();
			// Each slot loads into a target of its own: the loader names a plain load's target by
			// its address, and of several loads for one target it delivers only the first done.
			ImageLoader.getInstance().displayImage(item.imageUrl,
					new NonViewAware(new ImageSize(0, 0), ViewScaleType.CROP), options,
					new WheelImageLoadListener(this, point));
			point.index = i;
			point.label = item.label;
			this.points[i] = point;
		}
		updatePointPositions();
		point90 = this.points[0];
	}

	/**
	 * Creates one PointItem per item, indexed like items, with an ItemImageLoadListener per point
	 * for its image load.
	 */
	private void buildSortItems() {
		sortedPoints = new PointItem[items.length];
		for (int i = 0; i < items.length; i++) {
			WheelItem item = items[i];
			PointItem point = new PointItem();
			DisplayImageOptions options = AsyncBitmapLoader
					.createDisplayOptions().build();
			ImageLoader.getInstance().loadImage(item.imageUrl, options,
					new ItemImageLoadListener(this, point));
			point.index = i;
			point.label = item.label;
			this.sortedPoints[i] = point;
		}
		Logger.e("HRX", "获得排序项数为：" + sortedPoints.length);
	}

	/**
	 * Scales the icon to 36dp tall and the zoom version to 1.5 times that (54dp). For example, a
	 * 72px bitmap where 36dp is 72px gives scale 1.0 and a 108px zoom. A null bitmap leaves the
	 * slot unchanged.
	 */
	void setPointBitmap(PointItem point, Bitmap bitmap) {
		if (bitmap != null) {
			float scale = (float) DensityUtil.dip2px(getContext(), 36f)
					/ bitmap.getHeight();
			point.iconBitmap = scaleBitmap(bitmap, scale);
			point.zoomBitmap = scaleBitmap(bitmap, 1.5f * scale);
			invalidate();
		}
	}

	/**
	 * Subtracting the delta makes a positive delta move slots clockwise on screen. The result is
	 * wrapped once into 0..360, so angle 5 shifted by 10 gives -5, then 355; a single wrap keeps
	 * the range only for deltas within ±360.
	 */
	private void shiftPoints(int degreeDelta) {
		Logger.e("ZHUOFQ", "resetPointAngle:" + degreeDelta);
		for (int i = 0; i < 24; i++) {
			points[i].angle = points[i].angle - degreeDelta;
			if (points[i].angle > 360) {
				points[i].angle = points[i].angle - 360;
			} else if (points[i].angle < 0) {
				points[i].angle = points[i].angle + 360;
			}
		}
	}

	/**
	 * Angles count anticlockwise from the right, with 90 at the top. y is subtracted because
	 * screen y grows downward.
	 */
	private void updatePointPositions() {
		for (int i = 0; i < 24; i++) {
			PointItem point = points[i];
			point.posX = centerX + (float) (radius * Math.cos(point.angle
					* Math.PI / 180));
			point.posY = centerY - (float) (radius * Math.sin(point.angle
					* Math.PI / 180));
		}
	}

	/**
	 * Flags the first slot whose centre lies within 31dp of the touch, then stops; slots before it
	 * are cleared. startSnapToPoint's loop therefore takes the slot just matched.
	 */
	private void markHitPoint(float x, float y) {
		for (PointItem point : points) {
			float distance = (float) Math.sqrt((x - point.posX)
					* (x - point.posX) + (y - point.posY) * (y - point.posY));
			if (distance < dpToPx(getContext(), 31)) {
				point.hit = true;
				break;
			} else {
				point.hit = false;
			}
		}
	}

	/**
	 * targetAngle is the touched slot's offset from the top; for example, a slot at 120 gives 30.
	 * scrollStep 5 and message 2 after 10 ms hand the snap to the handler; with no hit, nothing is
	 * sent.
	 */
	private void startSnapToPoint(MotionEvent event) {
		Logger.e("ZHUOFQ", "switchScreen:");
		markHitPoint(event.getX(), event.getY());
		for (PointItem point : points) {
			if (point.hit) {
				targetAngle = point.angle - 90;
				Logger.e("ZHUOFQ", "point.degree :" + point.angle
						+ ", mTargetDegree:" + targetAngle);
				scrollStep = 5;
				handler.sendEmptyMessageDelayed(2, 10);
				break;
			}
		}
	}

	/**
	 * Accepts touches whose truncated distance from the centre is less than the 300dp outer disc
	 * plus a 60dp margin.
	 */
	private boolean isTouchInside(MotionEvent event) {
		return (int) distance(centerX, centerY, event.getX(), event.getY()) < DensityUtil
				.dip2px(getContext(), 600f) / 2 + dpToPx(getContext(), 60);
	}

	public double distance(float x1, float y1, float x2, float y2) {
		double disX = Math.abs(x1 - x2);
		double disY = Math.abs(y1 - y2);
		double dis = Math.sqrt(disX * disX + disY * disY);
		return dis;
	}

	/**
	 * Exact int match. Returns the first slot in array order, or null when none sits at that
	 * angle, as happens mid-turn.
	 */
	private PointItem findPointAtAngle(int findAngle) {
		for (PointItem point : this.points) {
			if (point.angle == findAngle) {
				return point;
			}
		}
		return null;
	}

	private void updateRotation() {
		rotation += spinVelocity;
		if (rotation > 360 || rotation < -360) {
			rotation = rotation % 360;
		}
	}

	void drawItemBitmap(Canvas canvas, Bitmap bitmap, float x, float y,
			int index, String text) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y
					- bitmap.getHeight() / 2, bitmapPaint);
		}
	}

	/**
	 * Returns the signed offset of the slot closest to 90, keeping the first slot in array order
	 * on a tie. For example, slots at 83 and 98 give -7 and 8, so the result is -7, and shifting
	 * by -7 lands 83 on 90. The start value 360 exceeds any offset a slot in 0..360 can give.
	 */
	public int findNearestOffset() {
		int near = 360;
		for (PointItem point : this.points) {
			int off2 = point.angle - 90;
			if (Math.abs(near) > Math.abs(off2)) {
				near = off2;
			}

		}
		return near;
	}

	/**
	 * When set as another view's touch listener, consumes every event except moves, which then
	 * reach that view's own onTouchEvent.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return event.getAction() != MotionEvent.ACTION_MOVE;
	}

	/**
	 * Rounds to the nearest pixel: 31dp at density 1.5 is 46.5, plus 0.5 truncates to 47.
	 */
	private int dpToPx(Context context, float dp) {
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);

	}

	/**
	 * Records the source bitmap, not the scaled result, in bitmapRefs.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		trackBitmap(bitmap);
		return result;
	}

	/**
	 * Aligns the nearest slot to the top. It sets scrollDelta for the coming shift, passes the
	 * same offset to rotateBy (which may tick), and clears needsInit so this runs once per down.
	 */
	final void beginAutoRotate() {
		int offset = findNearestOffset();
		scrollDelta = offset;
		rotateBy(offset);
		lastTouchTime = System.currentTimeMillis();
		invalidate();
		needsInit = false;
	}

	/**
	 * Running total of the angles passed to rotateBy, wrapped % 360 once past ±360; updateRotation
	 * adds it to rotation on each draw.
	 */
	float spinVelocity;
	Handler handler;

	double lastTouchTime = 0;
	/**
	 * Set from spinTracker on release; 0 means still, which enables the top-slot zoom and the
	 * angle lookups in onDraw. lastTouchTime is stamped at release and at auto-align.
	 */
	double velocity = 0;

	void rotateBy(float angle) {
		spinVelocity += angle;
		if (spinVelocity > 360 || spinVelocity < -360) {
			spinVelocity = spinVelocity % 360;
		}
		this.onAngleStep(angle);
	}

	/**
	 * Takes the short way round at the 0/360 seam: current 5 after 355 gives -350, corrected to
	 * +10, and current 355 after 5 gives -10. Only steps under 90 degrees are read correctly.
	 */
	private float angleDelta(float a1, float a2) {
		float delta = a1 - a2;
		if (delta < -90) {
			// crossover at 0/360 point
			delta = 360 + delta;
		} else if (delta > 90) {
			delta = delta - 360;
		}
		return delta;
	}

	/**
	 * targetAngle and scrollStep are set by startSnapToPoint just before message 2; lastTouchAngle
	 * is the previous event's touchAngle, used as the base for the next delta.
	 */
	float targetAngle = 0;
	float scrollStep;
	float lastTouchAngle;
	VelocityTracker spinTracker;

	/**
	 * Calculate angle that user has touched on this view. 0 will be on the
	 * right side of the circle.
	 */
	float touchAngle(float x, float y) {
		// Returns degrees measured clockwise on screen from the right, since y grows downward. An
		// offset of (10, -10), up and right, gives 360 - 45 = 315; (-10, 10) gives 135; (-10, -10)
		// gives 225. Straight below gives 90; straight above, or the exact centre, gives -90.
		double ret;
		float xd = x - centerX;
		float yd = y - centerY;

		if (xd == 0) { // handle vertical lines
			if (yd > 0) {
				ret = Math.PI / 2;
			} else {
				ret = -Math.PI / 2;
			}
		} else {
			float normal = Math.abs(yd / xd);
			ret = Math.atan(normal);
			if (xd > 0) {
				if (yd < 0) {
					ret = (Math.PI * 2) - ret;
				}
			} else {
				if (yd >= 0) {
					ret = Math.PI - ret;
				} else {
					ret += Math.PI;
				}
			}
		}
		return (float) (ret * 180 / Math.PI);
	}

	/**
	 * Both objects must exist before any touch, since onTouchEvent uses the tracker and the
	 * handler.
	 */
	private void initHelpers() {
		spinTracker = new VelocityTracker();
		handler = new WheelSpinHandler(this);
	}

	/**
	 * Ignores indexes outside items. Picks the first slot in array order at or past 90 that shows
	 * the item and sets scrollDelta to its offset. For example, with 5 unrotated items, index 2
	 * matches slot 7 at 105, so scrollDelta 15 brings it to the top on the next draw.
	 */
	public void rotateToIndex(int index) {
		if (index < 0 || items.length <= 0 || index >= items.length) {
			return;
		}
		for (PointItem point : points) {
			if (point.angle >= 90 && (point.index % items.length) == index) {
				scrollDelta = point.angle - 90;
				Logger.e("ZHUOFQ", "##rotateToIndex:" + scrollDelta);
				invalidate();
				break;
			}
		}
	}

	/**
	 * Plays at full volume on both channels, priority 0, no loop, normal rate; it is skipped while
	 * detached.
	 */
	public void playTock() {
		if (soundPool != null) {
			soundPool.play(toneId, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * Besides the view cache, recycles each tracked bitmap that is still reachable and not yet
	 * recycled; the reference list itself is kept.
	 */
	@Override
	public void destroyDrawingCache() {
		super.destroyDrawingCache();
		for (SoftReference<Bitmap> reference : bitmapRefs) {
			if (reference != null) {
				Bitmap bitmap = reference.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					Logger.e("zhuofq", "destroyDrawingCache");
				}
			}
		}
	}

	public void trackBitmap(Bitmap bitmap) {
		bitmapRefs.add(new SoftReference<Bitmap>(bitmap));
	}

	/**
	 * One ring slot. index is the slot number 0..23 (its item is index % items.length), angle is
	 * in whole degrees with 90 at the top, and posX/posY is its pixel centre. The two bitmaps are
	 * the 36dp and 54dp icons, and hit holds the last markHitPoint result.
	 */
	public class PointItem {
		public int index = 0;
		public int angle = 0;
		public float posX = 0;
		public float posY = 0;
		public Bitmap iconBitmap;
		public Bitmap zoomBitmap;
		public boolean hit = false;
		public String label;

	}

}
