/*
 * Base overlay that shows one reusable balloon above the tapped map item, and hides the balloons
 * of other balloon overlays on the map whenever it shows its own. onTap records the focused index
 * and item, calls the onItemSelected hook, shows the balloon and, if enabled, pans the map to the
 * point. A static tapPending flag, shared by all instances, is raised on each tap and cleared 300
 * ms later. hideIfIdle closes balloons only while that flag is down.
 */
package com.ct.client.map.balloons;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.ct.client.R;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.OverlayItem;
import com.sydedex.mapapi.map.ItemizedOverlay;
import com.sydedex.mapapi.map.MapController;
import com.sydedex.mapapi.map.MapView;
import com.sydedex.mapapi.map.Overlay;

import java.util.List;

/**
 * 气泡图标层
 * <p>一个图标层中的所有图标使用一个图标，如果需要不同的图标需要使用不同的图标层
 */
public abstract class BalloonItemizedOverlay<Item extends PositionItem> extends ItemizedOverlay {
	
	private static Handler tapHandler = new Handler();
	/**
	 * True from a tap until ResetTapRunnable runs 300 ms later; while it is set, hideIfIdle does
	 * nothing.
	 */
	static boolean tapPending = false;
	private static Runnable resetTapRunnable = new ResetTapRunnable();
     
    private BalloonView<PositionItem> balloonView; 
    private View closeButton;
    private View innerLayout;
    private boolean closeButtonEnabled = true;
	private boolean disclosureVisible = false;
    private boolean autoPanEnabled = true;
    
    /**
     * Set by onTap and applyFocus and cleared by hideBalloon; showBalloon uses its point to place
     * the balloon.
     */
    PositionItem focusedItem;
	int focusedIndex;
	
	/**
	 * 底部填充
	 */
    private int bottomPadding;
    /**
     * 是否可交互
     */
    boolean interactive = false;
    private MapView mapView;
	final MapController mapController;

	/**
	 * 返回当前获得焦点的图标项
	 */
	@Override
	public OverlayItem getFocus() {
		return getFocusedItem();
	}

	/**
	 * 设置获得焦点的图标项
	 */
	@Override
	public void setFocus(OverlayItem item) {
		// Every item passed here must be a PositionItem, or the cast throws ClassCastException.
		this.applyFocus((Item)(PositionItem)item);
	}
	
	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
		this.bottomPadding = 0;
		mapController = mapView.getController();
	}
	
	/**
	 * 设置气泡弹窗的底部填充值，最好是图标的高度
	 * 
	 * @param padding 底部填充值
	 */
	public void setBottomPadding(int padding) {
		this.bottomPadding = padding;
	}
	
	/**
	 * 获取气泡弹窗的底部填充值
	 * @return 底部填充值
	 */
	public int getBottomPadding() {
		return bottomPadding;
	}
	
	protected boolean onItemTap(final int index, final PositionItem item) {
		return false;
	}

	protected void onItemSelected(final int index) {
	}
	
	@Override
	public final boolean onTap(final int index)  {
		// 延时重置点击标记
		tapHandler.removeCallbacks(resetTapRunnable);
		// Removing the pending reset first makes each tap restart the window: a second tap 200 ms
		// after the first keeps tapPending true until 300 ms after the second.
		tapPending = true;
		tapHandler.postDelayed(resetTapRunnable, 300);
		
		focusedIndex = index;
		// The item comes from the subclass's createItem, so the balloon shows whatever the
		// subclass supplies for this index.
		focusedItem = (PositionItem)createItem(index);
		super.setLastFocusedIndex(index);
		onItemSelected(index);
		showBalloon();	 
		if (autoPanEnabled) {
			panToPoint(index, focusedItem.getPoint());
		}
		return true;
	}
	
	/**
	 * 将指定点移动至地图(MapView)中心
	 * @param point 指定点
	 */
	protected void panToPoint(final int index, GeoPoint point) {
		mapController.animateTo(point);
	}
	
	/**
	 * 创建一个新的气泡弹窗(BalloonView)。
	 * <p>创建完成后会附加到地图中，并加载当前被选中(Focus)的图标项。
	 * 
	 * @return 新的气泡弹窗
	 */
	protected BalloonView<PositionItem> createBalloonView() {
		return new BalloonView<PositionItem>(getMapView().getContext(), getBottomPadding());
	}
	
	protected MapView getMapView() {
		return mapView;
	}
	
	/**
	 * 隐藏当前的气泡弹窗
	 */
	public void hideBalloon() {
		if (balloonView != null) {
			balloonView.setVisibility(View.GONE);
		}
		focusedItem = null;
	}
	
	private void hideOtherBalloons(final List<Overlay> overlays) {	
		for (Overlay o : overlays) {
			if (o instanceof BalloonItemizedOverlay && o != this) {
				((BalloonItemizedOverlay<?>)o).hideBalloon();
			}
		}
	}
	
	public void hideIfIdle() {
		// While a tap is pending nothing is hidden; otherwise the balloons of other overlays and
		// this one are closed.
		if (!tapPending) {
			final List<Overlay> overlays = mapView.getOverlays();
			if (overlays.size() > 1) {
				hideOtherBalloons(overlays);
			}
			hideBalloon();
		}
	}
	
	private View.OnTouchListener createTouchListener() {
		return new BalloonTouchListener(this);
	}
	
	public Item getFocusedItem() {
		return (Item)focusedItem;
	}
	
	public void applyFocus(Item item) {
		super.setFocus(item);
		// Read back from the superclass so focusedIndex matches what setFocus recorded.
		focusedIndex = super.getLastFocusedIndex();
		focusedItem = item;
		// A null item clears focus and hides the balloon instead of showing an empty one.
		if (focusedItem == null) {
			hideBalloon();
		} else {
			showBalloon();
		}
	}

	/**
	 * 隐藏其它气泡弹窗，显示选中的气泡弹窗。
	 * <p>气泡弹窗只创建一次，之后重复使用。
	 *  
	 * @return 气泡弹窗在此之前是否已创建
	 */
	private boolean showBalloon() {
		boolean alreadyCreated = false;
		// The view and its touch and close listeners are built once per overlay; later calls only
		// rebind and move it.
		if (balloonView == null) {
			balloonView = createBalloonView();
			innerLayout = balloonView.findViewById(R.id.balloon_inner_layout);
			innerLayout.setOnTouchListener(createTouchListener());
			closeButton = balloonView.findViewById(R.id.balloon_close);
			if (closeButton != null) {
				// These flags are read only here, on first creation, so changing them after a
				// balloon has been shown has no effect; the disclosure marker appears only when
				// the close button is disabled.
				if (!closeButtonEnabled) {
					closeButton.setVisibility(View.GONE);
				} else {
					closeButton.setOnClickListener(new BalloonCloseListener(this));
				}
			}
			if (disclosureVisible && !closeButtonEnabled) {
				View disclosure = balloonView.findViewById(R.id.balloon_disclosure);
				if (disclosure != null) {
					disclosure.setVisibility(View.VISIBLE);
				}
			}
			alreadyCreated = false;
		} else {
			alreadyCreated = true;
		}
		balloonView.setVisibility(View.GONE);
        	
		final List<Overlay> overlays = mapView.getOverlays();
		if (overlays.size() > 1) {
			hideOtherBalloons(overlays);
		}  
		if (focusedItem != null) {
			balloonView.setItem(focusedItem);
		}
		// focusedItem must be non-null here, since its point anchors the balloon.
		GeoPoint point = focusedItem.getPoint();	
		// Bottom-centre gravity places the balloon above the item's point, with bottomPadding
		// lifting it clear of the marker.
		MapView.LayoutParams params = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, point, 
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		params.mode = 0;
		balloonView.setVisibility(View.VISIBLE);
		// A reused view is already a child of the map, so it only gets new params; adding it again
		// would fail because it already has a parent.
		if (alreadyCreated) {
			balloonView.setLayoutParams(params);
		} else {
			mapView.addView(balloonView, params);
		}
		return alreadyCreated;   
	}
	
	/**
	 * 设置气泡弹窗是否显示关闭按钮。
	 * 
	 * @param enabled 是否显示
	 */
	public void setCloseButtonEnabled(boolean enabled) {
		closeButtonEnabled = enabled;
	}

	/**
	 * 设置在关闭按钮不显示时，是否显示气泡上的提示标记
	 *   
	 * @param visible 是否显示
	 */
	public void setDisclosureVisible(boolean visible) {
		disclosureVisible = visible;
	}

	
	/**
	 * 设置点击图标时是否自动将地图移动到该图标。
	 * @param enabled <code>true</code>以便于自动控制地图的移动，否则为<code>false</code>
	 */
	public void setAutoPanEnabled(boolean enabled) {
		autoPanEnabled = enabled;
	}
}
