/*
 * Lists favorite icons; each row shows the icon, the title, a delete or add marker chosen by
 * isNew, and two badges. Clicking a row's container toggles that item's isNew through
 * FavoriteClickListener, which then calls refreshIcons. That method signals the handler given to
 * the constructor, broadcasts "ACTION_UPDATE_ICON" and passes the titles of all items with isNew
 * set to FavoriteManager.updateHiddenList. The contacts list is shared by reference with the
 * listener, so the toggle and the refresh see the same items.
 */
package com.ct.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.model.FavoriteManager;
import com.ct.client.model.IconItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteIconAdapter extends BaseAdapter {
	
	/**
	 * View references cached in a row's tag, so recycled rows skip findViewById.
	 */
	class FavoriteHolder {
		LinearLayout  container;
		ImageView iconView,newBadge,newPlusBadge; 
		TextView titleView,descriptionView; 
		ImageView selectIcon; 
	}

	private Context context;

	private Handler handler;

	/**
	 * Package-private so FavoriteClickListener can read and toggle items directly.
	 */
	List<IconItem> contacts;
	
	private LayoutInflater inflater;

	public FavoriteIconAdapter(Context context,
			List<IconItem> contacts,
			Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.contacts = contacts;
		this.handler = handler;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		FavoriteHolder holder;
		if (convertView == null) {
			holder = new FavoriteHolder();
			convertView = inflater.inflate(R.layout.favorite_icon, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.iv_icon_new);
			holder.newPlusBadge = (ImageView) convertView.findViewById(R.id.iv_icon_new_plus);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.bt_select);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteHolder) convertView.getTag();
		}
		
		IconItem iconItem = contacts.get(position);
 
		holder.iconView.setImageBitmap(iconItem.getIcon());
		holder.titleView.setText(iconItem.title);
		// isNew true shows the delete marker; false shows the add marker.
		Drawable favoriteDrawable = iconItem.isNew? context.getResources().getDrawable(R.drawable.ic_custom_del):context.getResources().getDrawable(R.drawable.ic_custom_add);
		holder.selectIcon.setImageDrawable(favoriteDrawable);
		// GONE collapses the badge's space, unlike the INVISIBLE used by the grid adapters.
		holder.newBadge.setVisibility(iconItem.showBadge ? View.VISIBLE: View.GONE);
		holder.newPlusBadge.setVisibility(iconItem.checked? View.VISIBLE:View.GONE);
		
		// A new listener is set on every bind, so a recycled row always toggles the item at its
		// current position.
		holder.container.setOnClickListener(new FavoriteClickListener(this, position));
		
		return convertView;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	final void refreshIcons() {
        // The handler gets message what=0 first; the broadcast and the hidden-list update follow.
        this.handler.sendEmptyMessage(0);
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_ICON");
        context.sendBroadcast(intent);
        List<String> addList = new ArrayList<String>();
        for(IconItem iconItem : contacts){
        	if(iconItem.isNew){
        		addList.add(iconItem.title);
        	}
        }
        // Only titles are passed, so two items with the same title give duplicate entries; the
        // second list is always empty here.
        FavoriteManager.updateHiddenList(context,addList,new ArrayList<String>());
    }
}
