/*
 * Creates the cell views for ItemGridLayout and keeps a single selection among them. A "text" item
 * becomes a two-line text button, and a "pic" item becomes an image with a radio mark. Either kind
 * starts out selected when its selected field is "true". selectedView holds the marked view and is
 * shared with TextItemClickListener and CheckItemClickListener; each of these moves the highlight
 * and then passes the click on to clickCallback.
 */
package com.ct.client.promotion.comm;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.util.DensityUtil;

public class ItemViewBuilder {

	private Context context;

	/**
	 * Stays null until a selected item is built or a cell is clicked. For a text item it holds the
	 * TextView; for a pic item it holds the inflated layout, not the clickable view.
	 */
	View selectedView = null;
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();

	ItemGridLayout.ItemClickCallback clickCallback;

	public ItemViewBuilder(Context context,
			ItemGridLayout.ItemClickCallback clickCallback) {
		this.context = context;
		this.clickCallback = clickCallback;
	}

	public View createItemView(TableRow row, PromotionItem item, int status) {
		View rView = null;
		// A null type, or any type other than "text" and "pic", adds nothing to the row and
		// returns null.
		if (item.getType() != null) {
			if (item.getType().equals("text")) {
				rView = createTextItem(row, item, status);
			} else if (item.getType().equals("pic")) {
				rView = createPicItem(row, item, status);
			}
		}
		return rView;
	}

	public View createTextItem(TableRow row, PromotionItem item, int status) {
		TextView textView = new TextView(context);
		textView.setText(item.getText());
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(13);
		textView.setMaxLines(2);
		textView.setMinLines(2);
		textView.setTextSize(15);
		// Only the exact string "true" marks an item selected. If several items are marked, the
		// last one built becomes selectedView.
		if (item.getSelected() != null && item.getSelected().equals("true")) {
			selectedView = textView;
			textView.setBackgroundResource(R.drawable.btn_green_pressed);
		} else {
			textView.setBackgroundResource(R.drawable.btn_03_normal);
		}
		// The listener reads and writes this builder's selectedView, so all text cells made by one
		// builder share one selection.
		textView.setOnClickListener(new TextItemClickListener(this));
		return addItemToRow(textView, row, item, status);
	}

	public View createPicItem(TableRow row, PromotionItem item, int status) {
		// The context must be an Activity to reach its layout inflater. The view found as
		// check_layout is the one tagged and added to the row.
		View pictureLayout = ((Activity) this.context).getLayoutInflater()
				.inflate(R.layout.checkbox_imageview, null);

		RelativeLayout checkboxLayout = (RelativeLayout) pictureLayout
				.findViewById(R.id.check_layout);

		ImageView pictureImage = (ImageView) pictureLayout
				.findViewById(R.id.checkbox_icon);

		String url = item.getImageUrl();

		// A load in progress, an empty URL and a failed load all show img_default.
		DisplayImageOptions option = imageLoader
				.createDisplayOptions()
				.showImageOnLoading(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default)
				.build();

		imageLoader.displayImage(url, pictureImage, option, null);
		
		ImageView pictureCheckBox = (ImageView) pictureLayout
				.findViewById(R.id.checkbox_bg);


		if (item.getSelected() != null && item.getSelected().equals("true")){
			selectedView = pictureLayout;
			pictureCheckBox.setBackgroundResource(R.drawable.phone_radio_press);
		}
		else{
			pictureCheckBox.setBackgroundResource(R.drawable.phone_radio_normal);
		}
		
		// The listener gets pictureLayout, which is the view stored in selectedView. Clicks arrive
		// on checkboxLayout, and that view is what gets passed to the callback.
		checkboxLayout.setOnClickListener(new CheckItemClickListener(pictureLayout));
		return addItemToRow(checkboxLayout, row, item, status);
	}

	private View addItemToRow(View itemView, TableRow row, PromotionItem item,
			int status) {
		// The item is stored as the view's tag so click callbacks can recover it from the view
		// they receive.
		itemView.setTag(item);
		itemView.setVisibility(status);
		// A width of 0 with weight 1 splits the row evenly among its cells. Each cell is 35 dp
		// tall with 5 dp margins on every side.
		TableRow.LayoutParams lp = new TableRow.LayoutParams(0, DensityUtil.dip2px(context,
				35), 1f);
		lp.gravity = Gravity.CENTER_VERTICAL;
		int margin = DensityUtil.dip2px(context, 5);
		lp.setMargins(margin, margin, margin, margin);
		row.addView(itemView, lp);
		return itemView;
	}

	// item 的点击事件监听器
	class CheckItemClickListener implements View.OnClickListener {
		private View boundView;

		public CheckItemClickListener(View view) {
			boundView = view;
		}

		public void onClick(View view) {
			// Clicking the already selected item returns early, so the callback fires only when
			// the selection changes.
			if (selectedView != null) {
				if (selectedView == boundView)
					return;
				((ImageView) selectedView
						.findViewById(R.id.checkbox_bg))
						.setBackgroundResource(R.drawable.phone_radio_normal);
			}
			((ImageView) boundView.findViewById(R.id.checkbox_bg))
					.setBackgroundResource(R.drawable.phone_radio_press);
			selectedView = boundView;
			if (clickCallback != null) {
				clickCallback.onClick(view);
			}
		}
	}
}
