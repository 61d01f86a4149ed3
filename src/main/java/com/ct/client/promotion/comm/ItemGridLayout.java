/*
 * Builds labelled grids of selectable promotion items. Each addSection call adds a horizontal row
 * that holds a 50 dp title and a table of cell views made by ItemViewBuilder. Item clicks go
 * through ForwardingClickListener to whichever callback is set at click time, so
 * setItemClickCallback may be called before or after addSection. Each section gets a fresh
 * builder, so the single selection among cells is kept separately per section.
 */
package com.ct.client.promotion.comm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.widget.CustomTextView;

import java.util.List;

/**
 * <pre>
 * 用法: 
 * ItemGridLayout grid = new ItemGridLayout(context);
 * ItemGridModel model = new ItemGridModel(); 
 * model.getItems().add(item);
 * 	...
 * 	...
 * grid.addSection(topLayout,sectionName,model); 
 * </pre>
 */
public class ItemGridLayout {

	private Context context;

	private ItemViewBuilder itemBuilder;

	public ItemGridLayout(Context context) {
		this.context = context;
	}

	public void addSection(LinearLayout topLayout, String sectionName,
			ItemGridModel model) {
		itemBuilder = new ItemViewBuilder(context, new ForwardingClickListener());
		LinearLayout containerLayout = new LinearLayout(context);
		CustomTextView sectionTitle = new CustomTextView(context);
		sectionTitle.setGravity(Gravity.CENTER_VERTICAL);
		sectionTitle.setSingleLine(true);
		sectionTitle.setText(sectionName);
		// The title is 50 dp wide and fills the row's height. The table added in fillTable takes
		// the remaining width through its weight of 1.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(context, 50),
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.TOP;
		lp.setMargins(DensityUtil.dip2px(context, 2), 0, 0, 0);
		containerLayout.addView(sectionTitle, lp);
		topLayout.addView(containerLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		fillTable(containerLayout, model);
	}
	
	private void fillTable(LinearLayout containerLayout, ItemGridModel model){
		TableLayout table = new TableLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		
		List<PromotionItem> items = model.getItems();
		int columns = 0;
		// With no column count set, the grid uses as many 35 dp cells as fit in the screen width
		// less 100 dp. For example, on a 1080 px screen where those sizes convert to 300 and 105
		// px, floor(780/105) gives 7 columns.
		if(model.getColumns() == 0){
			int height = DeviceInfo.screenWidth - DensityUtil.dip2px(context, 100);
			columns = (int) Math.floor((double) height/DensityUtil.dip2px(context, 35));
		}
		else{
			columns = model.getColumns();
		}
		int itemSize = items.size();
		// Rows are rounded up so the last row is padded. For example, 10 items in 4 columns give 3
		// rows, and the final 2 cells are invisible.
		int rows = (int) Math.ceil((double) itemSize/columns);
		
		for(int row=0; row<rows; row++){
			TableRow tableRow = new TableRow(context);
			for(int col=0; col<columns; col++){
				PromotionItem item;
				int status;
				// Once itemSize has counted down past the real items, an invisible blank text item
				// fills the cell. This keeps every row at the same cell count so the column widths
				// line up.
				if(itemSize<=0){
					status = View.INVISIBLE;
					item = new PromotionItem();
					item.setType("text");
				}
				else{
					status = View.VISIBLE;
					// row*columns+col is the running index. It stays below items.size() because
					// itemSize counts down in step with it.
					item = items.get(row*columns + col);
				}
				itemBuilder.createItemView(tableRow, item, status);
				itemSize--;
			}
			table.addView(tableRow,new TableLayout.LayoutParams());
		}
		containerLayout.addView(table, lp);
	}
	
	/**
	 * Read at click time by ForwardingClickListener. While it is null, clicks only move the
	 * selection.
	 */
	private ItemClickCallback clickCallback = null;

	public void setItemClickCallback(ItemClickCallback clickCallback) {
		this.clickCallback = clickCallback;
	}

	public interface ItemClickCallback {
		void onClick(View view);
	}

	private class ForwardingClickListener implements ItemClickCallback {

		public void onClick(View view) {
			if (clickCallback != null) {
				clickCallback.onClick(view);
			}
		}

	}
}
