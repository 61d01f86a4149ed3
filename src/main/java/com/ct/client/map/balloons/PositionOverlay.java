/*
 * Concrete balloon overlay backed by an in-memory list of PositionItems, with the default marker
 * centred on each point through boundCenter. addItem and clearItems call populate after every
 * change so the overlay re-reads size and createItem. Tapping the open balloon shows a long toast
 * naming the item index.
 */
package com.ct.client.map.balloons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;
import com.sydedex.mapapi.core.OverlayItem;
import com.sydedex.mapapi.map.MapView;

import java.util.ArrayList;

/**
 * 气泡弹窗实例 
 */
public class PositionOverlay extends BalloonItemizedOverlay {

	private ArrayList<PositionItem> items = new ArrayList<PositionItem>();
	private Context context;

 
	/** {@inheritDoc} */
	@Override
	protected OverlayItem createItem(int index) {
		return getItemAt(index);
	}
 
	public PositionOverlay(Drawable defaultMarker, MapView mapView) {
		super(boundCenter(defaultMarker), mapView); 
		this.context = mapView.getContext();
	} 

	public void addItem(final PositionItem item) {
		items.add(item); 
		populate();
	}

	public void clearItems() {
		items.clear();
		populate();
	}
	
	protected PositionItem getItemAt(final int index) {
		// An index outside the list throws IndexOutOfBoundsException.
		return items.get(index);
	}
	
	@Override
	public int size() {
		return items.size();
	}
  
	@Override
	protected boolean onItemTap(final int index, final PositionItem item) { 
		ToastUtil.makeText(context, "onBalloonTap for overlay index " + index, Toast.LENGTH_LONG).show();
		return true;
	}

}
