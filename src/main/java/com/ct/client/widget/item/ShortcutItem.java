package com.ct.client.widget.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.action.LaunchAction;

/**
 * Represents a launchable shortcut whose icon comes either from a drawable resource id or from a
 * supplied bitmap. A resource icon is decoded on every getIcon call; for the bitmap form, resId
 * stays at -1 as the marker. launch records the name as clicked and read in PreferenceUtil, then
 * starts an Activity when target is a Class or delegates to a LaunchAction. A red dot requested at
 * construction is dropped when the name is already stored as clicked. Click state is keyed by name
 * alone, so items with equal names share it.
 */
public class ShortcutItem extends ItemBase {
	private Context context;
	private int resId = -1;
	private Bitmap iconBitmap;
	public String name;
	public Object target;
	public boolean isNew;
	public boolean redDot;
	public boolean highlighted;
	public boolean showBadge;

	public ShortcutItem(Context context, int resId, String name, Object target, boolean showBadge, boolean redDot) {
		super();

		this.context = context;
		this.resId = resId;
		this.name = name;
		this.target = target;
		this.isNew = false;
		this.redDot = redDot;
		this.highlighted = false;
		this.showBadge = showBadge;

		if (this.redDot && PreferenceUtil.isClicked(context, name)) {
			this.redDot = false;
		}
	}

	/**
	 * This form leaves resId at -1 and showBadge false.
	 */
	public ShortcutItem(Context context, Bitmap bitmap, String name, Object target, boolean redDot) {
		super();
		this.context = context;

		this.iconBitmap = bitmap;
		this.name = name;
		this.target = target;
		this.isNew = false;
		this.redDot = redDot;
		this.highlighted = false;
		if (this.redDot && PreferenceUtil.isClicked(context, name)) {
			this.redDot = false;
		}
	}

	public ShortcutItem(Context context, int resId, String name, Object target) {
		this(context, resId, name, target, false, false);
		this.context = context;
	}

	public ShortcutItem(Context context, Bitmap bitmap, String name, Object target) {
		this(context, bitmap, name, target, false);
		this.context = context;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void launch(Context context) {
		// A null target makes launch do nothing, including not recording the click.
		if (target != null) {
			PreferenceUtil.setClicked(context, name, true);
			PreferenceUtil.setRead(context, name, true);

			// Targets that are neither a Class nor a LaunchAction are ignored after the flags are
			// stored.
			if (target instanceof Class<?>) {
				context.startActivity(new Intent(context, (Class<?>) target));
			} else if (target instanceof LaunchAction) {
				((LaunchAction) target).launch(context);
			}
		}
	}

	/**
	 * Resource items return a newly decoded bitmap on each call; bitmap items return the same
	 * instance every time.
	 */
	public Bitmap getIcon() {
		return resId == -1 ? iconBitmap : BitmapFactory.decodeResource(context.getResources(),
				resId);
	}
}
