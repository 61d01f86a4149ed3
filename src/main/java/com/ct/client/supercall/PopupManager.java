/*
 * Creates dropdown popups for anchor views and tracks which item of each anchor's PopupGroup is
 * active. showItem records the anchor, selects the item, rebuilds that anchor's popup, runs the
 * item's onClick, and then makes only the active item's view visible. The selected flag of the
 * item applied last controls whether showAt opens a non-persistent group, and it also adds or
 * removes the arrow on titleView. clearMenus removes every group and the instance together.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * App-wide singleton that maps anchor views to their popup groups. The map is static, and the
 * context passed to the latest getInstance call is kept.
 */
public class PopupManager {

	private static HashMap<View, PopupGroup> popupMap = new HashMap<View, PopupGroup>();

	private static PopupManager instance;

	private Context context;

	/**
	 * Copied from the item applied last; while it is false, showAt opens only persistent groups.
	 */
	private boolean selected = true;

	/**
	 * The anchor used last; findPopupFor looks here before searching all groups.
	 */
	View anchorView;
	private TextView titleView;

	private PopupManager(Context context) {
		this.context = context;
	}

	/**
	 * Later calls return the first instance and replace its context with theirs.
	 */
	public static PopupManager getInstance(Context context) {
		if (instance == null) {
			synchronized (PopupManager.class) {
				instance = new PopupManager(context);
			}
		}
		// Each call overwrites the context, so popups built later inflate with the context of
		// whoever called most recently.
		instance.context = context;
		return instance;
	}

	private View createPopupContent(List<PopupMenuItem> menuItems,int iconRes) {
		List<PopupMenuItem> menuList = menuItems;
		final LayoutInflater inflater = LayoutInflater.from(context);
		View popupContent = inflater.inflate(R.layout.myspinner_dropdown, null);

		// Only the header-styled popup shows the virtual-number row; when the number is empty it
		// shows fallback text instead.
		if (iconRes == R.drawable.custom_sp_bg){
			popupContent.findViewById(R.id.showFuHao).setVisibility(View.VISIBLE);
			((TextView)popupContent.findViewById(R.id.tvFuhao)).setText(TextUtils.isEmpty(VirtualNoHeaderItem.virtualNumber) ? "信息获取失败" : VirtualNoHeaderItem.virtualNumber);
		}

		ListView listView = (ListView) popupContent
				.findViewById(R.id.listView);
		PopupItemAdapter adapter = new PopupItemAdapter(context, menuList);
		listView.setAdapter(adapter);

		// Item taps are handled by PopupItemClickListener, which receives this manager and the
		// same item list.
		listView.setOnItemClickListener(new PopupItemClickListener(this, menuList));
		return popupContent;
	}

	public PopupMenuWindow createPopup(final Integer iconRes,
			final List<PopupMenuItem> items, View anchorView) {
		// A null icon becomes 0 so the comparisons below do not unbox null; the background is set
		// only when an icon was actually given.
		int res = iconRes == null ? 0 : iconRes;
		View content = createPopupContent(items,res);
		PopupMenuWindow popup = new PopupMenuWindow(context, content,
				anchorView);

		// The header-styled popup is shifted up by 1dp
		if (res == R.drawable.custom_sp_bg){
			popup.setYOffset(-DensityUtil.dpToPx(context,1.0F));
		}

		if (iconRes != null) {
			popup.setBackgroundRes(iconRes);
		}
		return popup;
	}

	/**
	 * Makes the specified menu item the selected one of the anchor's group,
	 * runs its click action and shows its view.
	 * 
	 * @param anchor
	 *            View for which popup group should be displayed
	 * @param menuItem
	 *            Popup menu item that should be displayed as it's content
	 */
	public void showItem(final View anchor, final PopupMenuItem menuItem) {

		this.anchorView = anchor;

		// applyItem runs before onClick so that an item's onClick sees the rebuilt popup;
		// showCurrent comes last so the new active item's view is the one left visible.
		applyItem(menuItem);

		menuItem.onClick();

		showCurrent();
	}

	private void applyItem(final PopupMenuItem menuItem) {
		PopupGroup menu = getMenu(anchorView);
		selected = menuItem.isSelected();

		if (titleView != null) {
			setArrowDrawable(titleView,
					selected ? context.getResources().getDrawable(
							R.drawable.arrow) : null);
		}

		if (menu != null) {
			menu.setSelectedItem(menuItem);
			// Each apply builds a new PopupMenuWindow from the group's icon and items, replacing
			// the group's previous popup.
			menu.setPopup(createPopup(menu.getIconRes(), menu.getItems(),
					anchorView));
			removeMenu(anchorView);
			putMenu(anchorView, menu);
		}
	}

	public void showAt(View anchor) {
		PopupGroup menu = getMenu(anchor);
		// Example: a non-persistent group opens only while the item applied last is selected; a
		// persistent group always opens.
		if (menu != null && (menu.isPersistent() || selected)) {
			this.anchorView = anchor;
			menu.getPopup().show();
		}
	}

	private static void setArrowDrawable(TextView textView, Drawable drawable) {
		if (textView != null) {
			if (drawable != null) {
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
			}
			textView.setCompoundDrawables(null, null, drawable, null);
		}
	}

	public void showCurrent() {
		PopupGroup menu = getMenu(anchorView);
		showPopupGroup(menu);
	}

	public static void showPopupGroup(PopupGroup group) {
		// Every item is hidden first, so the active item, which is also hidden in this loop, ends
		// up as the only visible one, shown with its animation.
		for (PopupMenuItem item : group.getItems()) {
			item.showView(false, false);
		}
		group.getActiveItem().showView(true, true);
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public static PopupMenuWindow getPopupOf(View anchorView) {
		PopupGroup group = getMenu(anchorView);
		return group == null ? null : group.getPopup();
	}

	public PopupMenuWindow findPopupFor(PopupMenuItem menuItem) {
		PopupMenuWindow window = null;

		// With an anchor recorded, that anchor's group is used even if the item belongs to another
		// group; otherwise all groups are searched.
		if (anchorView == null) {
			window = findMenuContaining(menuItem).getPopup();
		} else {
			PopupGroup group = getMenu(anchorView);
			window = group == null ? null : group.getPopup();
		}

		return window;
	}

	public static PopupGroup findMenuContaining(PopupMenuItem item) {
		// Linear search that stops at the first group containing an equal item; with several
		// matches, which one wins depends on HashMap order.
		for (Iterator iterator = popupMap.values().iterator(); iterator
				.hasNext();) {
			PopupGroup menuGroup = (PopupGroup) iterator.next();
			Iterator subIterator = menuGroup.getItems().iterator();

			while (subIterator.hasNext()) {
				PopupMenuItem menuItem = (PopupMenuItem) subIterator.next();
				if (menuItem.equals(item)) {
					return menuGroup;
				}
			}
		}

		return null;
	}

	public static PopupGroup putMenu(View forView, PopupGroup menu) {
		// Returns the group that was previously stored for the view, or null.
		return popupMap.put(forView, menu);
	}

	public static PopupGroup getMenu(View forView) {
		return popupMap.get(forView);
	}

	public static PopupGroup removeMenu(View forView) {
		return popupMap.remove(forView);
	}

	public static void clearMenus() {
		popupMap.clear();
		instance = null;
	}
}
