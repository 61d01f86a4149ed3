/*
 * Inflates a table layout with nine favorite icon cells and binds a list of shortcut items to them
 * in order. Both constructors run the same inflation. It must finish before setFavorites, which
 * reads the icon fields it fills.
 */
package com.ct.client.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import com.zentarel.client.R;
import com.ct.client.widget.WidgetFavoriteIcon;
import com.ct.client.widget.item.LayeredShortcutItem;

import java.util.List;

public class FavoriteGrids extends TableLayout {

	private WidgetFavoriteIcon icon1, icon2, icon3,
							icon4, icon5, icon6,
							icon7, icon8, icon9;
										
	public FavoriteGrids(Context context) {
		super(context);
		initViews(context, null);
	}
	
	public FavoriteGrids(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}
	
	private void initViews(Context context, AttributeSet attrs) {
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.favorite_grids, this);
		
		//设置每个格子的快捷操作
		icon1 = (WidgetFavoriteIcon) findViewById(R.id.item_01);
		icon2 = (WidgetFavoriteIcon) findViewById(R.id.item_02);
		icon3 = (WidgetFavoriteIcon) findViewById(R.id.item_03);
		icon4 = (WidgetFavoriteIcon) findViewById(R.id.item_04);
		icon5 = (WidgetFavoriteIcon) findViewById(R.id.item_05);
		icon6 = (WidgetFavoriteIcon) findViewById(R.id.item_06);
		icon7 = (WidgetFavoriteIcon) findViewById(R.id.item_07);
		icon8 = (WidgetFavoriteIcon) findViewById(R.id.item_08);
		icon9 = (WidgetFavoriteIcon) findViewById(R.id.item_09);

		if (isInEditMode()) {
		}
	}
	
	public void setFavorites(List<LayeredShortcutItem> favorites) {
		
		WidgetFavoriteIcon[] icons = {icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9};

		// Stops at the shorter of nine and the list size, so extra items are ignored and cells
		// past the list keep their current visibility.
		for (int i = 0; i < icons.length && i < favorites.size(); i++) {
			icons[i].bindItem(favorites.get(i), 5);
			icons[i].setVisibility(View.VISIBLE);
		}
	}
}
