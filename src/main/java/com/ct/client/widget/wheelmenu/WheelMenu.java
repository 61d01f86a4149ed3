/*
 * Draws a rotating wheel of eight icons around a center button and turns touch gestures into
 * drags, flings, taps and clicks. dispatchTouchEvent measures finger angles with angleOf and feeds
 * each move's angle change to VelocityTracker and rotateWheel. On release it hands the velocity to
 * SpinHandler, which keeps updating spinSpeed, dragDelta and targetAngle on this view. onDraw
 * consumes dragDelta to move the items and snaps the nearest item to the top (90 degrees) once
 * motion stops. It then reports a new top item through SectorChangeListener. setItems must run
 * before the first draw or tap, because both use the items and selected item it creates.
 */
package com.ct.client.widget.wheelmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zentarel.client.R;
import com.zentarel.client.MoreFragment;
import com.ct.client.common.util.BitmapUtils;

public class WheelMenu extends View implements View.OnTouchListener {

	/**
	 * Diagonal length of the down bitmap, set by computeRadius.
	 */
	double radius;
	private Bitmap downBitmap;
	private Bitmap dividerBitmap;
	private Bitmap sectorBitmap;
	private Bitmap normalCircleBitmap;
	private Bitmap pressedCircleBitmap;

	private SectorChangeListener sectorListener;
	private ItemClickListener itemClickListener;

	private int tickSoundId;
	private SoundPool soundPool;

	private int centerX = 0;
	private int centerY = 0;

	private int itemRadius = 0;

	private int dialRotation = 210;
	/**
	 * touchAngle is the finger angle from the previous move. dragDelta is the pending rotation in
	 * degrees that the next onDraw applies to the items and then clears; both the touch code and
	 * SpinHandler write it.
	 */
	float touchAngle, dragDelta = 0.0f;
	private boolean touching = false;
	/**
	 * Total absolute degrees dragged in the current gesture, used to tell a tap from a drag.
	 */
	private float accumulatedDrag = 0.0f;
	private boolean pressedCenter = false;
	/**
	 * When true, the next onDraw with no pending dragDelta snaps the nearest item to the top. Each
	 * press sets it and snapToNearest clears it.
	 */
	private boolean snapEnabled = true;
	/**
	 * Cleared when a move leaves the wheel, so the fling there starts only once and the following
	 * release starts none. Each release sets it again.
	 */
	private boolean canSpin = true;

	private static int textAlpha = 255;
	private static boolean autoSpin = false;

	/**
	 * Fling speed in degrees per ms, signed by direction. Only a value of exactly zero counts as
	 * rest for selection and for drawing the top icon.
	 */
	double spinSpeed;
	/**
	 * Running total of rotation, kept within ±360 by rotateWheel.
	 */
	float rotation;
	/**
	 * Time in ms of the last touch or animation step; SpinHandler measures elapsed time from it.
	 */
	double lastTouchTime = 0;
	VelocityTracker velocityTracker;
	Handler handler;
	float stepSize = 45.0f;  // Degrees turned per frame while animating towards a target angle.
	private float stepAccumulator = 0.0f;
	/**
	 * Degrees still to turn in a stepped animation; SpinHandler removes up to stepSize per
	 * message.
	 */
	float targetAngle = 0.0f;

	/**
	 * One icon on the ring. angle is its position in degrees, increasing counter-clockwise on
	 * screen with 90 at the top. posX and posY give its drawn center, and hovered marks the item
	 * hit by the last tap.
	 */
	public class WheelItem {
		public Bitmap normalBitmap;
		public Bitmap largeBitmap;
		public String title;
		public String subtitle;
		public int angle;
		float posX;
		float posY;
		public int id;
		int initialAngle;
		int size = 60;
		boolean hovered = false;

	}

	private WheelItem[] items;

	private int itemWidth = 30;
	private int itemHeight = 30;
	private Paint dividerPaint;
	private Paint bitmapPaint;
	private Paint redPaint = new Paint();
	private Paint whitePaint = new Paint();
	private Paint textPaint = new Paint();
	private Paint titlePaint = new Paint();

	private MoreFragment.WheelItemInfo[] itemData;
	private WheelItem selectedItem;

	/**
	 * Static entry point that lets SpinHandler rotate the wheel, since rotateWheel is private.
	 */
	static void applyRotation(WheelMenu menu, float angle) {
		menu.rotateWheel(angle);
	}

	public WheelMenu(Context context) {
		super(context);
		initResources();
	}

	public WheelMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources();
	}

	public WheelMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources();
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	private void initResources() {
		if (isInEditMode()) {
			return;
		}
		Log.i("zhangsan", "转盘这里会初始化位图");
		downBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.down);
		dividerBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.wheeldivideline);
		sectorBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.sector);
		normalCircleBitmap = BitmapUtils.decodeResource(getResources(),
				R.drawable.wheelmenu_forgroud_circle_normal);
		pressedCircleBitmap = BitmapUtils.decodeResource(getResources(),
				R.drawable.wheelmenu_forgroud_circle_pressed);
		// The view is measured to the down bitmap, so half its size is the wheel center. Icons sit
		// on a circle of 0.65 of half the width.
		centerX = downBitmap.getWidth() / 2;
		centerY = downBitmap.getHeight() / 2;
		itemRadius = (int) (centerX * 0.65);
		computeRadius();
		initHelpers();
		initPaints();

		// A detach releases this pool, and onAttachedToWindow creates it again.
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		tickSoundId = soundPool.load(getContext(), R.raw.tock, 1);
	}

	public void setItems(MoreFragment.WheelItemInfo[] itemDatas,
			SectorChangeListener listener) {
		this.itemData = itemDatas;
		this.sectorListener = listener;
		initItems();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (isInEditMode()) {
			return;
		}
		/* Snap to the nearest item once the wheel is no longer being dragged. */
		if (dragDelta == 0.0f && this.snapEnabled) {
			snapToNearest();
		}

		// dragDelta is truncated to whole degrees before the items move. It is then cleared, so
		// each pending rotation is applied once.
		rotateItems((int) dragDelta);
		updateDialRotation();
		updateItemPositions();

		dragDelta = 0.0f;

		if (spinSpeed == 0 && touching == false) {
			/* Check for a sector change. Now that everything has settle down. */
			WheelItem prevSelectedItem = selectedItem;
			// getTopItem matches only an angle of exactly 90, so the previous selection is kept
			// while no item sits there.
			WheelItem item = getTopItem();
			if (item != null) {
				this.selectedItem = item;
			}

			// WheelItem does not override equals, so this compares identity. selectedItem must
			// already have been set by setItems.
			if (!prevSelectedItem.equals(this.selectedItem)) {
				sectorListener.onSectorChanged(selectedItem.id);
			}
		}

		canvas.drawBitmap(downBitmap, centerX - downBitmap.getWidth() / 2,
				centerY - downBitmap.getHeight() / 2, null);

		// The divider follows the first item's angle.
		drawDivider(canvas, items[0].angle);

		for (int i = 0; i < items.length; i++) {
			// When not touched, the ring skips the item at exactly 90 degrees. Its icon is drawn
			// separately at the top once the wheel is at rest.
			if (touching || items[i].angle != 90) {
				Matrix matrix = new Matrix();
				matrix.postScale(1, 1);
				// Rotating each icon by 90 minus its angle keeps the top item upright and tilts
				// the others with the ring.
				matrix.postRotate(90 - items[i].angle);
				Bitmap newMinBm = Bitmap.createBitmap(items[i].normalBitmap, 0, 0,
						items[i].normalBitmap.getWidth(), items[i].normalBitmap.getHeight(), matrix, true);// 最小位图

				drawItemText(canvas, items[i]);
				drawItemBitmap(canvas, newMinBm, items[i].posX, items[i].posY, items[i].id, items[i].title, items[i].subtitle);
			}
		}

		canvas.drawBitmap(sectorBitmap, centerX - sectorBitmap.getWidth() / 2,
				centerY - sectorBitmap.getHeight() + dpToPx(getContext(), 6), null);
		Bitmap normalOrPressedCircle = pressedCenter ? pressedCircleBitmap
				: normalCircleBitmap;
		canvas.drawBitmap(normalOrPressedCircle, centerX - normalOrPressedCircle.getWidth() / 2,
				centerY - normalOrPressedCircle.getHeight() / 2, null);

		// 绘制正在显示的图标
		if(!touching && spinSpeed == 0){
			Bitmap selectedNormalBitmap = selectedItem.normalBitmap;
			canvas.drawBitmap(selectedNormalBitmap, centerX - selectedNormalBitmap.getWidth() / 2,
					centerY - dpToPx(getContext(), 130), null);
		}
		// The selected item's large icon, title and subtitle are drawn in the middle on every
		// frame, even while spinning.
		Bitmap selectedItemLargeBitmap = selectedItem.largeBitmap;
		canvas.drawBitmap(selectedItemLargeBitmap, 
				centerX - selectedItemLargeBitmap.getWidth() / 2,
				centerY - selectedItemLargeBitmap.getHeight() / 2 - dpToPx(getContext(), 30), null);
		canvas.drawText(selectedItem.title, centerX, centerY + dpToPx(getContext(), 10), titlePaint);
		canvas.drawText(selectedItem.subtitle, centerX, centerY + dpToPx(getContext(), 30), textPaint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// In edit mode no bitmaps are loaded, so the default measurement stays.
		if (null != downBitmap) {
			setMeasuredDimension(downBitmap.getWidth(), downBitmap.getHeight());
		}

	}

	private void drawItemText(Canvas canvas, WheelItem item) {
		// Writes the title along a short path centered 28 dp inside the item circle. The path runs
		// in direction (sin, cos), at right angles to the radius, so the text follows the rim and
		// reads left to right at the top.
		double radians = item.angle * Math.PI / 180;
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.more_item_text));
		paint.setTextSize(dpToPx(getContext(), 12));
		paint.setAntiAlias(true);
		float textWidth = paint.measureText(item.title);
		float halfSin = (float) (textWidth / 2.0F * Math.sin(radians));
		float halfCos = (float) (textWidth / 2.0F * Math.cos(radians));
		float textRadius = itemRadius - dpToPx(getContext(), 28);
		float textX = centerX + (float) (textRadius * Math.cos(radians));
		float textY = centerY - (float) (textRadius * Math.sin(radians));
		Path path = new Path();
		path.moveTo(textX - halfSin, textY - halfCos);
		path.lineTo(textX + halfSin, textY + halfCos);
		canvas.drawTextOnPath(item.title, path, 0, 0, paint);
	}

	private void computeRadius() {
		if (null == this.downBitmap) {
			return;
			}

		        int i = this.downBitmap.getWidth();
				int j = this.downBitmap.getHeight();
				this.radius = Math.sqrt(i * i + j * j);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		// Returning false for a press outside the wheel makes Android stop sending the rest of
		// that gesture to this view.
		case MotionEvent.ACTION_DOWN:
			snapEnabled = true;
			if (!isInsideWheel(event)) {
				return false;
			}

			// Check for center
			if (isInsideCenter(event)) {
				pressedCenter = true;
				// An up or cancel on the center then spins nothing from an earlier drag.
				accumulatedDrag = 0.0f;
				velocityTracker.reset();
				return true;
			}

			startDrag(event);
			break;

		case MotionEvent.ACTION_MOVE:
			// Leaving the wheel mid-drag acts like a release: the recent velocity becomes a fling
			// (message 0) straight away.
			if (!isInsideWheel(event)) {
				if (canSpin) {
					touching = false;
					spinSpeed = velocityTracker.getVelocity();
					lastTouchTime = System.currentTimeMillis();
					handler.sendEmptyMessage(0);
					updateItemPositions();
					invalidate();
				}
				canSpin = false;
				return false;
			}

			// A press held on the center rotates nothing.
			if (pressedCenter && isInsideCenter(event)) {
				break;
			}
			if (pressedCenter) {
				// The press began on the center, so the drag starts here.
				startDrag(event);
			}
			
			float touchAngleTemp = angleOf(event.getX(), event.getY());
			// angleDelta wraps the change across zero, so a previous angle of 355 and a new angle
			// of 5 give 10, not -350.
			dragDelta = angleDelta(touchAngleTemp, touchAngle);
			accumulatedDrag += Math.abs(dragDelta);
			velocityTracker.addSample(dragDelta);
			rotateWheel(dragDelta);
			touchAngle = touchAngleTemp;
			// Rotation is recorded on every move, but a redraw is requested only after more than 1
			// degree of total drag in this gesture.
			if (accumulatedDrag > 1.0f) {
				postInvalidate();
			}
			break;

		// A press that begins and ends in the center clicks the selected item. Otherwise the
		// recent velocity becomes a spin. A release after under 22 degrees of total drag, with
		// speed at most 0.15 degrees per ms, is also tried as a tap on a ring item. A cancel ends
		// the same way but clicks nothing.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean up = event.getAction() == MotionEvent.ACTION_UP;
			touching = false;
			// A click needs a release inside the center after a press that began there. Dragging
			// out of the center calls startDrag, which clears pressedCenter.
			if (up && pressedCenter && isInsideCenter(event)) {
				if (null != selectedItem) {
					itemClickListener.onItemClicked(selectedItem.id);
					pressedCenter = false;
					invalidate();
					return true;
				}
			}
			pressedCenter = false;

			if (canSpin) {
				spinSpeed = velocityTracker.getVelocity();
				lastTouchTime = System.currentTimeMillis();
				// Message 0 starts the slowing fling. With zero velocity it snaps on its first
				// step, whichever way forward points.
				handler.sendEmptyMessage(0);
				// See if this is a tap or a spin.
				if (up && accumulatedDrag < 22 && Math.abs(spinSpeed) <= 0.15) {
					handleTap(event);
				}
				updateItemPositions();
				invalidate();
			}
			canSpin = true;
			break;
		}

		return true;
	}

	// Plays a tick each time the wheel has turned another 45 degrees.
	private void onAngleStep(float angle) {
		this.stepAccumulator += angle;
	 	// The sign is kept, so turning back and forth cancels out. The remainder past 45 is
	 	// dropped: 30 then 20 degrees ticks once and restarts from 0.
	 	if (Math.abs(this.stepAccumulator) >= 45.0F){
		        this.stepAccumulator = 0.0F;
		        
		        playTick();
	 	}
	}

	private void initPaints() {
		redPaint = new Paint();
		whitePaint = new Paint();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint = new Paint();
		redPaint.setColor(0xffff0000);
		redPaint.setStrokeWidth(2);
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(0xffffffff);

		textPaint.setColor(getResources().getColor(R.color.more_select_booton_textcolor));
		textPaint.setTextSize(dpToPx(getContext(), 12));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAlpha(textAlpha);
		
		titlePaint.setColor(getResources().getColor(R.color.phoneNumTitleColor));
		titlePaint.setTextSize(dpToPx(getContext(), 16));
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setAlpha(textAlpha);
	}

	private void initItems() {
		// Creates exactly eight items at 0, 45, …, 315 degrees, so itemDatas must hold at least
		// eight entries.
		items = new WheelItem[8];

		int degreeGap = 45;
		int initDegree = 0;

		for (int i = 0; i < 8; i++) {
			WheelItem item = new WheelItem();
			item.angle = initDegree;
			initDegree += degreeGap;

			if (initDegree > 360 || initDegree < -360)
				initDegree = initDegree % 360;

			MoreFragment.WheelItemInfo sectorItemInfo = itemData[i];

			Bitmap b;
			// An icon is either a drawable resource id or a ready Bitmap.
			if (sectorItemInfo.icon instanceof Integer) {
				b = toBitmap(getResources().getDrawable(
						((Integer) sectorItemInfo.icon).intValue()));
			} else {
				b = (Bitmap) sectorItemInfo.icon;
			}

			// Icons are scaled to 30 by 30 dp. From that, 0.8 gives the ring and top icon and 1.1
			// gives the center icon.
			b = scaleBitmap(b, itemWidth, itemHeight);

			item.normalBitmap = scaleBitmapBy(b, 0.8f);
			item.largeBitmap = scaleBitmapBy(b, 1.1f);

			item.id = itemData[i].index;
			item.title = itemData[i].title;
			item.subtitle = itemData[i].subtitle;
			item.initialAngle = initDegree;

			items[i] = item;
		}

		updateItemPositions();
		// items[0] starts at angle 0, not at the top. The first settled draw snaps by 0, because
		// items[2] is already at 90, then selects items[2] and reports it to the sector listener.
		selectedItem = items[0];
	}

	public Bitmap scaleBitmap(Bitmap origBmp, int newWidthDp, int newHeightDp) {
		if (origBmp == null) {
			// Fall back to the default button image, unscaled.
			return toBitmap(getResources().getDrawable(R.drawable.button));
		}
		int width = origBmp.getWidth();
		int height = origBmp.getHeight();

		int newWidth = newWidthDp;
		int newHeight = newHeightDp;
		newWidth = dpToPx(getContext(), newWidth);
		newHeight = dpToPx(getContext(), newHeight);

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(origBmp, 0, 0, width, height,
				matrix, true);
		return resizedBitmap;
	}

	private void rotateItems(int angle) {
		for (int i = 0; i < 8; i++) {
			// A positive angle moves items clockwise, and results are wrapped back into 0 to 360.
			items[i].angle -= angle;
			if (items[i].angle > 360)
				items[i].angle -= 360;
			else if (items[i].angle < 0)
				items[i].angle += 360;
		}

	}

	private void updateItemPositions() {
		for (int i = 0; i < items.length; i++) {
			items[i].posX = centerX + (float) (itemRadius * Math.cos(items[i].angle * Math.PI / 180));
			items[i].posY = centerY - (float) (itemRadius * Math.sin(items[i].angle * Math.PI / 180));
		}
	}

	private void updateSelection(float x, float y) {
		for (WheelItem item : items) {
			float denom = (float) Math.sqrt((x - item.posX) * (x - item.posX)
					+ (y - item.posY) * (y - item.posY));
			// The loop stops at the first item whose center lies within 31 dp of the tap, so
			// handleTap acts on that item.
			if (denom < dpToPx(getContext(), 31)) {
				item.hovered = true;
				break;
			} else {
				item.hovered = false;
			}
		}
	}

	private void handleTap(MotionEvent event) {
		updateSelection(event.getX(), event.getY());
		for (WheelItem item : items) {
			if (item.hovered) {
				if (autoSpin) {
					// This is the number of degrees that brings the item to the top. An item at 45
					// gives 45; one at 180 gives 270, which exceeds 180 and so uses the smaller
					// 22.5 step.
					targetAngle = (90 - item.angle + 360) % 360;
					if (targetAngle > 180) {
						stepSize = 22.5f;
					}
					handler.sendEmptyMessageDelayed(2, 10);
				} else {
					itemClickListener.onItemClicked(item.id);
				}
				break;
			}
		}
	}

	public static interface ItemClickListener {
		void onItemClicked(int id);
	}

	public static interface SectorChangeListener {
		void onSectorChanged(int sector);
	}

	private boolean isInsideWheel(MotionEvent event) {
		double centerDist = distance(centerX, centerY, event.getX(),
				event.getY());
		// Both hit tests truncate the distance and compare it with half of a bitmap's height.
		if ((int) centerDist < downBitmap.getHeight() / 2) {
			return true;
		}
		return false;
	}

	private boolean isInsideCenter(MotionEvent event) {

		double centerDist = distance(centerX, centerY, event.getX(),
				event.getY());

		if ((int) centerDist < normalCircleBitmap.getHeight() / 2) {
			return true;
		}

		return false;
	}

	public double distance(float x1, float y1, float x2,
			float y2) {
		double x = Math.abs(x1 - x2);
		double y = Math.abs(y1 - y2);

		return Math.sqrt(x * x + y * y);
	}

	private WheelItem getTopItem() {
		WheelItem[] dialItems = items;
		int j = dialItems.length;
		for (int i = 0; i < j; i++) {
			WheelItem item = dialItems[i];
			if (item.angle == 90) {
				return item;
			}
		}
		return null;
	}

	private void updateDialRotation() {
		// Each draw adds the whole running rotation, not just this frame's change.
		dialRotation = (int) (dialRotation + rotation);

		if (dialRotation > 360 || dialRotation < -360) {
			dialRotation = dialRotation % 360;
		}

	}

	private void drawDivider(Canvas canvas, float divideAngle) {

		Bitmap bitmap = dividerBitmap;
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();

		float newW = (float) Math.sqrt((width * width + height * height));
		float newH = newW;

		Matrix m = new Matrix();
		m.setTranslate(width / 2, height / 2);
		// Rotates the divider about its own center by the negative angle. It then shifts it by
		// half its growth to the diagonal and by fixed dp offsets.
		m.preRotate(-divideAngle);
		m.preTranslate(-width / 2, -height / 2);
		m.postTranslate((newW - width) / 2 - dpToPx(getContext(), 24),
				(newH - height) / 2 + dpToPx(getContext(), -24.5f));
		canvas.drawBitmap(bitmap, m, dividerPaint);
	}

	void drawItemBitmap(Canvas canvas, Bitmap bitmap, float x, float y, int id, String title, String subtitle) {
		//绘制条目图标
		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, 
				y - bitmap.getHeight() / 2, bitmapPaint);
	}

	private Bitmap toBitmap(Drawable drawable) {
		return ((BitmapDrawable) drawable).getBitmap();
	}

	/**
	 * Returns the signed offset (item angle minus 90) with the smallest magnitude; ties keep the
	 * earlier item. Angles 80 and 125 give -10 and 35, so the result is -10, and rotateItems(-10)
	 * brings that item to 90.
	 */
	public int getClosestAngle() {
		int i = 360;
		for (WheelItem item : items) {
			int j = item.angle - 90;
			if (Math.abs(i) <= Math.abs(j)) {
				j = i;
			}
			i = j;
		}
		return i;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every event except moves.
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			return false;
			}else{
					return true;
				}
	}
	
	private int dpToPx(Context context, float dp) {
		// Rounds half up: 6 dp at density 0.75 is 4.5 px, returned as 5.
		return (int) (0.5F + dp
				* context.getResources().getDisplayMetrics().density);
	}

	private Bitmap scaleBitmapBy(Bitmap sourceBitmap, float scale) {

		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);

		sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height,
				matrix, true);
		return sourceBitmap;
	}

	final void snapToNearest(){
		int i = getClosestAngle();
		// The next onDraw moves the items by this offset. Clearing snapEnabled stops onDraw from
		// snapping again on every frame until the next press.
		dragDelta = i;
		rotateWheel((float) i);
		lastTouchTime = System.currentTimeMillis();
		invalidate();
		this.snapEnabled = false;
	      }
	
	private void rotateWheel(float angle) {
		this.rotation += angle;
		// Java's % keeps the sign, so 370 becomes 10 and -370 becomes -10.
		if (this.rotation > 360.0F) {
			this.rotation %= 360.0F;
		} else if (this.rotation < -360.0F) {
			this.rotation %= 360.0F;
		}
		onAngleStep(angle);
	}

	// Difference between two angles, wrapped across the 0/360 boundary.
	private float angleDelta(float newAngle, float oldAngle) {
		float f = newAngle - oldAngle;
		if (f < -90.0F)
			f += 360.0F;
		else if (f > 90.0F)
			f -= 360.0F;
		return f;
	}

	// Angle in degrees of the point around the wheel center.
	float angleOf(float x, float y) {
		    // Uses screen coordinates with y pointing down. A point right of center gives 0, one
		    // below gives 90, and one straight above gives -90 rather than 270; other points fall
		    // in 0 to 360.
		    float centerToX = x - centerX;
	 		float centerToY = y - centerY;
	 	    double degree;
			if (centerToX != 0.0F){
		 		float m = Math.abs(centerToY / centerToX);
		 		if (centerToX > 0.0F){
			 		if (centerToY >= 0.0F)
			 			degree = Math.atan(m);
			 		else
			 			degree = 6.283185307179586 - Math.atan(m);
				} else {
			 		if (centerToY >= 0.0F)
			 			degree = 3.141592653589793 - Math.atan(m);
			 		else
			 			degree = Math.atan(m) + 3.141592653589793;
				}
			}
	 		else {
				if (centerToY > 0.0F)
					degree = 1.5707963267948966;
				else
					degree = -1.5707963267948966;
			      }
			return (float) (degree * 180.0 / 3.141592653589793);
	}

	private void initHelpers() {
		velocityTracker = new VelocityTracker();
		// SpinHandler reads and writes this view's package-private fields.
		handler = new SpinHandler(this);
	}

	public void spinTo(int degrees) {
		// SpinHandler message 2 walks this angle down by 22.5 every 10 ms.
		targetAngle = degrees;
		stepSize = 22.5f;

		handler.sendEmptyMessageDelayed(2, 10);
		postInvalidate();
	}

	private void startDrag(MotionEvent event) {
		accumulatedDrag = 0.0f;
		pressedCenter = false;
		touching = true;
		touchAngle = angleOf(event.getX(), event.getY());
		velocityTracker.reset();
		// Message 1 stops any fling or stepped spin still running, so the finger takes over.
		handler.sendEmptyMessage(1);
	}

	// Play a tick sound.
	public void playTick() {
		if (this.soundPool != null)
			this.soundPool.play(this.tickSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Recreates the pool that onDetachedFromWindow released when the view is attached again.
		if (soundPool == null && !isInEditMode()) {
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
			tickSoundId = soundPool.load(getContext(), R.raw.tock, 1);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onDetachedFromWindow();
	}
}
