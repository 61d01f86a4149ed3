/*
 * Describes one menu icon: its image, title, click target and display flags. The badge flag is
 * cleared at construction once preferences show the title as clicked. Launching records the click
 * under the same title key, so a badge hidden by that click stays hidden for later items built
 * with that title.
 */
package com.ct.client.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.shortcut.MenuAction;

public class IconItem {
	/**
	 * Minus one marks an item built from a bitmap; any other value means the image is decoded from
	 * this resource.
	 */
	private int resId = -1;
	public String title;
	public Object target;
	public boolean isNew;
	public boolean showBadge;
	public boolean checked;
	private Context context;
	private Bitmap bitmap;
	
	public IconItem(Context context,int resId, String title, Object target,boolean showBadge){
		this.context = context;
		this.resId = resId;
		this.title = title;
		this.target = target;
		this.isNew = false;
		this.showBadge = showBadge;
		this.checked = false;
		// A badge asked for by the caller is dropped if this title was clicked before, so it shows
		// only until the first launch.
		if(this.showBadge) {
			if(PreferenceUtil.isClicked(context, this.title)){
				this.showBadge = false;
			}
		}
	}
	
	public IconItem(Context context,Bitmap bitmap, String title, Object target,boolean showBadge){
		this.context = context;
		this.bitmap = bitmap;
		this.title = title;
		this.target = target;
		this.isNew = false;
		this.showBadge = showBadge;
		this.checked = false;
		if(this.showBadge) {
			if(PreferenceUtil.isClicked(context, this.title)){
				this.showBadge = false;
			}
		}
	}
	
	public IconItem(Context context,int resId, String title, Object target){
		this(context,resId,title,target,false);
		this.context = context;
	}
	
	public IconItem(Context context,Bitmap bitmap, String title, Object target){
		this(context,bitmap,title,target,false);
		this.context = context;
	}
	
	public void setChecked(boolean value) {
		this.checked = value;
	}
	
	/**
	 * A null target does nothing and records no click. For any other target, the title is marked
	 * clicked and read first; a Class starts that activity, a MenuAction runs, and any other type
	 * is only marked.
	 */
	public void launch(Context context){
		if(target!=null){
			PreferenceUtil.setClicked(context, title, true);
			PreferenceUtil.setRead(context, title, true);
			
			if(target instanceof Class){
				context.startActivity(new Intent(context,(Class)target));
			} else if(target instanceof MenuAction){
				MenuAction target = (MenuAction)this.target;
				target.run(context);
			}
		}
	}
	
	/**
	 * Resource-based items decode a new bitmap on every call, while bitmap-based items return the
	 * same stored bitmap each time, which may be null.
	 */
	public Bitmap getIcon(){
		if(resId == -1)
			return bitmap;
		else 
			return BitmapFactory.decodeResource(context.getResources(), resId);
	}

}
