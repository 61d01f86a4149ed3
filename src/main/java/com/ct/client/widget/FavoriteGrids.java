/*
 * A table that inflates a fixed layout with nine WidgetFavoriteIcon cells and fills them in order
 * from a list of ComboIconItem. bindFavorites binds as many cells as both the list and the nine
 * cells allow, right-aligned, and makes each bound cell visible.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TableLayout;

import com.ct.client.R;
import com.ct.client.model.ComboIconItem;

import java.util.List;

public class FavoriteGrids extends TableLayout {

	private WidgetFavoriteIcon item01;
	private WidgetFavoriteIcon item02;
	private WidgetFavoriteIcon item03;
	private WidgetFavoriteIcon item04;
	private WidgetFavoriteIcon item05;
	private WidgetFavoriteIcon item06;
	private WidgetFavoriteIcon item07;
	private WidgetFavoriteIcon item08;
	private WidgetFavoriteIcon item09;
	
	public FavoriteGrids(Context context) {
		super(context);
		initViews(context, null);
	}
	
	public FavoriteGrids(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}
	
	private void initViews(Context context, AttributeSet attrs) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.favorite_grids, this);
		// The casts assume the layout's item_01 to item_09 views are WidgetFavoriteIcon instances;
		// any other type fails here with ClassCastException.
		item01 = (WidgetFavoriteIcon)this.findViewById(R.id.item_01);
		item02 = (WidgetFavoriteIcon)this.findViewById(R.id.item_02);
		item03 = (WidgetFavoriteIcon)this.findViewById(R.id.item_03);
		item04 = (WidgetFavoriteIcon)this.findViewById(R.id.item_04);
		item05 = (WidgetFavoriteIcon)this.findViewById(R.id.item_05);
		item06 = (WidgetFavoriteIcon)this.findViewById(R.id.item_06);
		item07 = (WidgetFavoriteIcon)this.findViewById(R.id.item_07);
		item08 = (WidgetFavoriteIcon)this.findViewById(R.id.item_08);
		item09 = (WidgetFavoriteIcon)this.findViewById(R.id.item_09);
		
		if (isInEditMode()) {
		}
	}
	
	public void bindFavorites(List<ComboIconItem> favorites) {
		
		WidgetFavoriteIcon[] icons = new WidgetFavoriteIcon[] {item01, item02, item03, item04, 
				item05, item06, item07, item08, item09};

		// With 4 favorites only cells 1 to 4 are bound, and cells 5 to 9 keep whatever visibility
		// the layout or an earlier call gave them. Items past the ninth are ignored.
		for (int i = 0; i < icons.length && i < favorites.size(); i++) {
			icons[i].bindItem(favorites.get(i), Gravity.RIGHT);
			icons[i].setVisibility(VISIBLE);
		}
	}
}
