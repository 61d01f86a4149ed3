/*
 * Draws menu items as a fan of icons and labels on a large circle whose centre sits above the
 * view, and lets the user turn the circle by dragging. setItems filters the input and calls
 * initItems, which gives each item an angle. layoutItems turns those angles into x and y
 * positions, which onDraw paints. dispatchTouchEvent turns finger movement into angle deltas,
 * limited by the range checks, and feeds them to rotate, which triggers a tick sound every 8
 * degrees. commitRotation then applies each delta to the items and lays them out again. A tap
 * reports the touched item's index to the listener, and the sound pool lives only while the view
 * is attached.
 */
package com.ct.client.widget.wheelmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.BitmapUtils;
import com.ct.client.homepage.HomeFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ShanMenu extends View implements View.OnTouchListener {

	// 菜单数组
	private HomeFragment.MenuItem2 items[];

	/**
	 * Per-item drawing state built from items by initItems, with the same length and order, so
	 * index i refers to the same entry in both arrays.
	 */
	private MenuItem2 menuItems[];

	// 菜单选择监听器
	private OnItemSelectListener listener;

	// 菜单图形宽高
	private int itemWidth = 40, itemHeight = 40;

	private List<HomeFragment.MenuItem2> itemList = new ArrayList<HomeFragment.MenuItem2>();

	private Paint textPaint = new Paint();

	// 圆圈圆心位置
	private int centerX = 0, centerY = 0;
	// 圆圈半径
	private int radius = 0;

	// 圆圈开始角度？
	private int spinAngle = 210;

	private Paint bitmapPaint ;
	
	/**
	 * Rotation from the current move that rotate has counted but commitRotation has not yet
	 * applied to the items; zero means nothing is pending, which onDraw requires before it
	 * auto-aligns.
	 */
	float angleDelta = 0;
	// 按下后,移动距离
	private float movedDistance = 0.0f;

	private boolean autoRotate = true;

	private boolean touching = false;
	/**
	 * Signed sum of recent rotation, so turning back and forth cancels out rather than ticking.
	 */
	private float tickAccumulator = 0;

	float angle;

	// 播放声音 的工具
	private SoundPool soundPool = null;
	private int tockSoundId;

	float speedFactor = 2.0f;

	// 触摸事件处理器
	Handler handler;

	VelocityTracker scroller;

	// 屏幕宽度
	private int screenWidth;

	private WindowManager windowManager; // 活动启动的窗体管理器

	// 转盘上的小圆圈
	private Bitmap buttonBitmap;

	// 背景图片
	private Bitmap backgroundBitmap;

	// bitmap的软緩存
	private List<SoftReference<Bitmap>> bitmapCache = new ArrayList<SoftReference<Bitmap>>();

	float pendingSpin = 0;
	double lastTouchTime = 0.0;
	double flingVelocity = 0.0;

	boolean firstDraw = true;
	private int lastSelectedIndex = -1;
	public boolean snapEnabled = false;
	// 手指是否触屏了
	private boolean touched = false;

	/**
	 * Places the circle from the screen width: with a width of 1080, centerX is 540 and radius is
	 * 1620. centerY puts the circle's lowest point (angle 90) one button width plus 16dp above the
	 * bottom of the view, whose height onMeasure sets to the background height / 3.3.
	 */
	public ShanMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		buttonBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.button)).getBitmap();
		if (!isInEditMode()) {
			// 加载背景图片
            backgroundBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.shanbackground);

			centerX = screenWidth / 2;
			radius = centerX * 3;
			centerY = (int) (backgroundBitmap.getHeight() / 3.3) - radius
					- buttonBitmap.getWidth() - dpToPx(getContext(), 16);

			initHelpers();
			initPaints();
		}
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;

	}

	/**
	 * 设置菜单
	 * 
	 * @param items
	 */
	public void setItems(HomeFragment.MenuItem2 items[]) {

		// A null array or one with more than 45 items is only logged and leaves the current menu
		// unchanged; null entries are dropped below, so the arrays hold only real items.
		if (items == null || items.length > 45) {
			Logger.error("首页轮盘数据异常");
		} else {
			firstDraw = true;
			itemList.clear();
			for (int i = 0; i < items.length; i++) {
				if (items[i]!=null) {
					itemList.add(items[i]);
				}
			}

			this.items = new HomeFragment.MenuItem2[itemList.size()];
			for (int i = 0; i < itemList.size(); i++) {
				this.items[i] = itemList.get(i);
			}
			if (this.items != null && this.items.length > 0) {
				initItems();
			}
			snapToItem(false);
		}


	}

	/**
	 * Highest angle the first item may reach: it starts at 106, so the wheel can turn up by (n -
	 * 5) * 8 degrees, 40 degrees for 10 items.
	 */
	private float getUpperBound() {
		return 106 + ((items.length - 5) * 8);
	}

	/**
	 * Lowest angle the last item may reach, which is exactly where initItems places it: with 10
	 * items, 106 - 72 = 34.
	 */
	private float getLowerBound() {
		return 106 - ((items.length - 1) * 8);
	}

	/**
	 * Item angles are kept between 0 and 360 while the bounds can go below zero (20 items give a
	 * lower bound of -46), so the angle is also tested after subtracting 360: 350 becomes -10,
	 * which is in range.
	 */
	boolean isAngleInRange(float a) {
		float upper = getUpperBound();
		float lower = getLowerBound();

		if (a >= lower && a <= upper)
			return true;

		// Allow for the modded angle to be correctly compared
		a -= 360;

		if (a >= lower && a <= upper) {
			return true;
		}
		return false;
	}

	private boolean allItemsInRange(float add) {
		for (MenuItem2 m : menuItems) {
			if (!isAngleInRange(addAngles(m.angle, add)))
				return false;
		}
		return true;
	}

	/**
	 * Returns the smaller of two gaps: the first item to the upper bound, as a positive value, or
	 * the last item to the lower bound, as a negative value. A last angle above the first means it
	 * has wrapped past 0, so it is moved below zero before comparing.
	 */
	final float getSnapOffset() {
		float a1 = menuItems[0].angle;
		float a2 = menuItems[menuItems.length - 1].angle;

		if (a2 > a1) {
			a2 -= 360;
		}

		float min1 = Math.abs(a1 - getUpperBound());
		float min2 = Math.abs(a2 - getLowerBound());

		if (min1 < min2)
			return min1;
		else
			return -min2;

	}

	/**
	 * Wraps once into 0..360, for example 355 + 10 = 365 becomes 5; it assumes the sum is off by
	 * less than a full turn.
	 */
	private float addAngles(float a1, float add) {
		float res = a1 + add;
		if (res > 360) {
			res -= 360;
		} else if (res < 0) {
			res += 360;
		}
		return res;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (isInEditMode() || menuItems == null || items == null)
			return;

		// Runs only when no drag delta is pending, no finger is down and autoRotate is set;
		// autoSpin clears autoRotate, so this happens once per touch-down.
		if (angleDelta == 0 && !touching && autoRotate) {
			autoSpin();
		}
		// Centres the background horizontally and shifts it up by a fifth of its height divided by
		// 1.1, so only its lower part shows.
		canvas.drawBitmap(backgroundBitmap,
				-(backgroundBitmap.getWidth() - screenWidth) / 2, -(int) (backgroundBitmap
						.getHeight() / 5.5), null);

		// 画圈上的每个元素
		for (int i = 0; i < items.length; i++) {
			if (menuItems[i]==null) {continue;}
			Bitmap b = menuItems[i].bitmap ;
			if (b != null) {
				// Bitmaps are stored at 32dp and enlarged by 1.5 here to 48dp, making a new bitmap
				// for each item on every frame.
				drawItem(canvas, scaleBitmapBy(b, 1.5f),
						menuItems[i].x, menuItems[i].y, menuItems[i].index,
						menuItems[i].label, menuItems[i].link);
			}
			canvas.drawText(menuItems[i].label, menuItems[i].x, menuItems[i].y +buttonBitmap.getHeight(), textPaint);
		}

	}

	/**
	 * Order matters: the items must be turned before layoutItems reads their angles, and
	 * angleDelta is cleared last so onDraw may auto-align again.
	 */
	final void commitRotation() {
		rotateItems(angleDelta);
		updateSpin();
		layoutItems();
		angleDelta = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (backgroundBitmap != null)
			setMeasuredDimension(screenWidth,
					(int) (backgroundBitmap.getHeight() / 3.3));
	}

	private float downX , downY;


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		touched = true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			autoRotate = true;
			touching = true;
			// Returning false on a down outside the ring, or before setItems has given items,
			// means this view gets none of the rest of that gesture.
			if (menuItems != null && items != null && isTouchInWheel(event)) {
				movedDistance = 0;
				// Angles are measured from the circle centre, so each later move compares against
				// the angle of the previous event.
				touchStartAngle = computeAngle(event.getX(), event.getY());
				scroller.reset();
				handler.sendEmptyMessage(1);
			} else {
				return false;
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Logger.debug("ShanMenu", "当前角度"+computeAngle(event.getX(), event.getY()));
			touching = false;
			flingVelocity = scroller.getVelocity();
			lastTouchTime = System.currentTimeMillis();
			handler.sendEmptyMessage(0);
			// Counts as a tap only if the finger was lifted, the wheel barely turned and the
			// release speed is at most 0.15 either way.
			if (event.getAction() == MotionEvent.ACTION_UP && movedDistance < 1 && Math.abs(flingVelocity) <= 0.15) {
				handleItemClick(event);

			}
			layoutItems();

			commitRotation();
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:

			float cx = Math.abs(event.getX() - downX);
			float cy = Math.abs(event.getY() - downY);
			// A horizontal-dominant move stops the parent from stealing the gesture, for example a
			// vertical scroll container.
			if (cy <= cx) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (isTouchInWheel(event)) {
				float a = computeAngle(event.getX(), event.getY());
				angleDelta = angleDifference(a, touchStartAngle);
				movedDistance += Math.abs(angleDelta);

				// If any items are going to be out of range, don't rotate
				// any further.
				if (!allItemsInRange(angleDelta)) {
					// Instead of the requested delta, the wheel moves by the gap that brings the
					// end item to its bound.
					angleDelta = getSnapOffset();
				}

				scroller.addSample(angleDelta);
				rotate(angleDelta);

				if (movedDistance >= 1) {
					commitRotation();
					invalidate();
					Logger.debug("ShanMenu", "MOVE刷新界面" + angleDelta);
				}

				touchStartAngle = a;
			} else {
				return false;
			}
			break;
		}
		return true;
	}

	/**
	 * Plays one tick per 8 degrees of signed movement, for example 3 + 3 + 3 = 9 ticks once and
	 * resets to 0.
	 */
	private void accumulateTick(float a) {
		tickAccumulator += a;
		float tickStep = 8;
		if (Math.abs(tickAccumulator) >= tickStep) {
			tickAccumulator = 0;
			this.playTick();
		}
	}

	/**
	 * 
	 * 初始化颜色
	 */
	private void initPaints() {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint = new Paint();

		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(dpToPx(getContext(), 13));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAlpha(255);

	}

	/**
	 * 不管原来的长宽是多少，把图形伸缩为width*height(单位:dp)；
	 * bitmap为空时直接返回默认按钮图片
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		// A null input returns the shared button resource bitmap at its own size, without scaling.
		Bitmap scaledBitmap = null;
		if (bitmap == null) {
			scaledBitmap = drawableToBitmap(getResources().getDrawable(
					R.drawable.button));
		} else {
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();

			// Width and height are taken as dp; 40dp at density 2 gives 80px, so sx is 80 /
			// bitmapWidth.
			width = dpToPx(getContext(), width);
			height = dpToPx(getContext(), height);
			float sx = (float) width / bitmapWidth;
			float sy = (float) height / bitmapHeight;

			Matrix matrix = new Matrix();
			matrix.postScale(sx, sy); // 长和宽放大缩小的比例
			scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
					bitmapHeight, matrix, true);
		}

		return scaledBitmap;
	}

	/**
	 * 读取资料初始化每一项
	 */
	private void initItems() {
		menuItems = new MenuItem2[items.length];
		// Angles start at 106 and step down by 8, so 10 items span 106 to 34, next to each other
		// along the arc.
		int a = 106;
		for (int i = 0; i < items.length; i++) {
			MenuItem2 item = new MenuItem2();
			item.angle = a;
			a -= 8;
			if (a > 360 || a < -360) {
				a = a % 360;
			}

			// The icon may be a drawable resource id, an image URL loaded asynchronously
			// (MenuImageListener receives the result for this item), or else is cast to a Bitmap.
			if (items[i].icon instanceof Integer) {
				setItemBitmap(item,
						drawableToBitmap(getResources()
								.getDrawable((Integer) items[i].icon)));
			} else if(items[i].icon instanceof String){
				DisplayImageOptions options = AsyncBitmapLoader.getInstance().getDisplayOptions();
				ImageLoader.getInstance().loadImage((String) items[i].icon, options,
						new MenuImageListener(this, item));
			}else {
				setItemBitmap(item, (Bitmap) items[i].icon);

			}
			item.index = items[i].position;

			// Labels are cut to at most five characters.
			int labelLength = items[i].label.length();
			if (labelLength > 5) {
				labelLength = 5;
			}

			item.label = items[i].label.substring(0, labelLength);

			item.link = items[i].description;
			item.position = a;
			menuItems[i] = item;
		}

		layoutItems();
	}

	void setItemBitmap(MenuItem2 item, Bitmap bitmap) {
		if (bitmap != null) {
			// Scaled first to 40x40dp, then by 0.8, so stored icons are 32dp square.
			item.bitmap = scaleBitmap(bitmap, itemWidth, itemHeight);
			item.bitmap = scaleBitmapBy(item.bitmap, 0.8f);
			invalidate();
		}
	}

	private void rotateItems(float a) {
		for (int i = 0; i < items.length; i++) {
			menuItems[i].angle += a;
			if (menuItems[i].angle > 360) {
				menuItems[i].angle -= 360;
			} else if (menuItems[i].angle < 0) {
				menuItems[i].angle += 360;
			}
		}
	}

	/**
	 * 布局每一项的坐标位置
	 */
	private void layoutItems() {
		for (int i = 0; i < items.length; i++) {
			MenuItem2 item = menuItems[i];
			// Screen y grows downward, so an angle of 90 puts the item straight below the centre,
			// at the bottom of the visible arc.
			item.x = centerX
					+ (float) (radius * Math.cos(item.angle * Math.PI / 180));
			item.y = centerY
					+ (float) (radius * Math.sin(item.angle * Math.PI / 180));
		}
	}

	private void updateHitState(float xx, float yy) {
		for (MenuItem2 item : menuItems) {
			float dis = (float) Math.sqrt((xx - item.x) * (xx - item.x)
					+ (yy - item.y) * (yy - item.y));
			// The scan stops at the first item within 31dp of the touch, so when icons overlap the
			// earlier item wins.
			if (dis < dpToPx(getContext(), 31)) {
				item.selected = true;
				break;
			} else {
				item.selected = false;
			}
		}
	}

	private void handleItemClick(MotionEvent event) {
		updateHitState(event.getX(), event.getY());
		for (MenuItem2 item : menuItems) {
			if (item.selected) {
				listener.onItemSelected(item.index);
                Logger.debug("TSU", "所点击的index = " + item.index);
				break;
			}
		}
	}

	/**
	 * 是否是在转盘上的小圆圈上点击
	 * @param event
	 * @return
	 */
	private boolean isTouchInWheel(MotionEvent event) {
		// True when the touch is farther from the centre than radius minus the button width: a
		// band along the rim and everything below it, not the area inside the circle.
		if ((int) distance(centerX, centerY, event.getX(), event.getY()) > radius
				- buttonBitmap.getWidth()) {
			return true;
		}
		return false;
	}

	public double distance(float x1, float y1, float x2, float y2) {
		double x = Math.abs(x1 - x2);
		double y = Math.abs(y1 - y2);
		return Math.sqrt(x * x + y * y);
	}

	private void updateSpin() {
		spinAngle += angle;
		if (spinAngle > 360 || spinAngle < -360) {
			spinAngle = spinAngle % 360;
		}
	}

	float touchStartAngle;

	/**
	 * 画出转盘上的每一项
	 * @param canvas
	 * @param b
	 * @param x
	 * @param y
	 * @param index
	 * @param label
	 * @param link
	 */
	void drawItem(Canvas canvas, Bitmap b, float x, float y, int index,
			String label, String link) {
		canvas.drawBitmap(b, x - b.getWidth() / 2, y - b.getHeight() / 2,
				bitmapPaint);
	}

	/**
	 * Drawable to Bitmap
	 * @param drawable
	 * @return
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		BitmapDrawable mBitmapDrawable = (BitmapDrawable) drawable;
		return mBitmapDrawable.getBitmap();
	}

	/**
	 * 离90度最近的项与90度的角度差
	 * @return
	 */
	public float getNearestAngle() {
		float dist = 360;

		for (MenuItem2 item : menuItems) {
			float a = item.angle - 90;
			if (Math.abs(dist) > Math.abs(a)) {
				dist = a;
			}
		}
		return dist;
	}

	/**
	 * = dp to px
	 * @param context
	 * @param dp
	 * @return
	 */
	private int dpToPx(Context context, float dp) {
		// Adds 0.5 to round: 16dp at density 2.75 is 44.5, which gives 44px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);

	}

	/**
	 * 按比例缩放图片
	 * @param bitmap
	 * @param multiplier
	 * @return
	 */
	private Bitmap scaleBitmapBy(Bitmap bitmap, float multiplier) {
		Matrix matrix = new Matrix();
		matrix.postScale(multiplier, multiplier);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * 把离90度最近的项转到90度
	 */
	final void autoSpin() {
		// The items are turned by -nearest through angleDelta, which brings the closest one to
		// exactly 90 degrees.
		float nearest = getNearestAngle();
		angleDelta = -nearest;
		rotate(nearest);
		lastTouchTime = System.currentTimeMillis();
		commitRotation();

		autoRotate = false;
		invalidate();

		// Tracking of visible items is reported only after the user has touched the view at least
		// once.
		if (touched)
			this.snapToItem(true);

	}

	/**
	 * 累加转盘转过的角度
	 * @param deltaAngle
	 */
	final void rotate(float deltaAngle) {
		angle += deltaAngle;
		if (angle > 360 || angle < -360) {
			angle %= 360;
		}

		accumulateTick(deltaAngle);
	}

	private float angleDifference(float a1, float a2) {
		float angle = (a1 - a2);
		if (angle < -360)
			angle += 360;
		else if (angle > 360)
			angle -= 360;
		return angle;
	}

	/**
	 * Returns degrees from the positive x axis, measured clockwise on screen: directly right is 0
	 * and directly below is 90. A point straight above the centre gives -90, not 270.
	 */
	float computeAngle(float x, float y) {
		float ox = x - centerX;
		float oy = y - centerY;
		double angle = 0;
		if (ox != 0) {
			float k = oy / ox;
			double atan = Math.abs(k);
			if (ox > 0) {
				if (oy >= 0) {
					angle = Math.atan(atan);
				} else {
					angle = 2 * Math.PI - Math.atan(atan);
				}
			} else {
				if (oy >= 0) {
					angle = Math.PI - Math.atan(atan);
				} else {
					angle = Math.PI + Math.atan(atan);
				}
			}
		} else {
			if (oy > 0) {
				angle = Math.PI / 2;
			} else {
				angle = -Math.PI / 2;
			}
		}
		return (float) (angle * 180 / Math.PI);
	}

	private void initHelpers() {
		scroller = new VelocityTracker();
		handler = new FlingHandler(this);
	}

	public void startFling() {
		flingVelocity = 0.1;
		// Sets the pending spin to the full travel range, (n - 5) * 8 degrees, before message 2 is
		// sent to the handler half a second later.
		pendingSpin = (items.length - 5) * 8;
		handler.sendEmptyMessageDelayed(2, 500L);
	}

	static public interface OnItemSelectListener {
		public void onItemSelected(int index);
	}

	public class MenuItem2 {
		// 索引值
		public int index;

		public Bitmap bitmap;

		// 名字
		public String label;

		public String link;

		public float angle;
		float x, y;
		int position;
		int size = 60;

		boolean selected = false;
	}

	public void playTick() {
        if (soundPool != null) {
            soundPool.play(tockSoundId, 1, 1, 0, 0, 1);
        }
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (soundPool == null && !isInEditMode()) {
			// One stream at a time on the system stream; the pool is made on attach and released
			// on detach, so playTick does nothing while the view is detached.
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
			tockSoundId = soundPool.load(getContext(), R.raw.tock, 1);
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

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	public void destroyDrawingCache() {
		super.destroyDrawingCache();
		// Recycles every bitmap still reachable through addToCache that is not already recycled;
		// cleared soft references are skipped.
		for (SoftReference<Bitmap> bitmap : bitmapCache) {
			if (bitmap != null) {
				Bitmap b = bitmap.get();
				if (b != null && !b.isRecycled()) {
					b.recycle();
					Logger.error("testuser", "destroyDrawingCache");
				}
			}
		}
	}

	public void addToCache(Bitmap bitmap) {
		bitmapCache.add(new SoftReference<Bitmap>(bitmap));
	}

	public void snapToItem(boolean hideIcon) {

		if (!snapEnabled) {
			return;
		}
		// The step works out to 8 degrees: the range is (2n - 6) * 8, divided by 2n - 6. That puts
		// topAngle at 110 and bottomAngle at 70, a window holding the five items around 90.
		int count = items.length;
		float angleRange = getUpperBound() - getLowerBound();
		float oneStep = angleRange / (count * 2 - 5 - 1);

		float topAngle = getUpperBound() - (count - 5 - 0.5f) * oneStep;

		float bottomAngle = topAngle - 5 * oneStep;

		boolean first = true;

		int controlIndex = -1;
		for (int i = 0; i < count; i++) {
			if (bottomAngle < menuItems[i].angle
					&& menuItems[i].angle < topAngle) {

				if (first) {
					if (hideIcon) {
						if (lastSelectedIndex == i) {
							return;
						} 
					}
					first = false;
					controlIndex = i;
				}

				// When hideIcon is set, only items that were not inside the previous five-item
				// window are reported, so items that stay visible are not counted twice.
				if (!hideIcon || lastSelectedIndex > i || i >= lastSelectedIndex + 5) {
					// The tracking label prefix depends on whether the current user is on the own
					// network.
					if (!MyApplication.userInfo.isOwnNetwork) {
						TrackingHelper.onEvent("异网_欢首页_微笑圆弧_"
								+ items[i].label, 8);
					} else {
						TrackingHelper.onEvent("本网_欢首页_微笑圆弧_"
								+ items[i].label, 8);
					}
				}
			}
		}

		if (controlIndex != -1) {
			lastSelectedIndex = controlIndex;
		}
	}
}
