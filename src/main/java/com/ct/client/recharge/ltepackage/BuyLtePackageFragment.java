/*
 * Shows package classes on a wheel menu and the chosen class's packages in a list, with a sliding
 * arrow and a wave level marking the chosen package. setClassItems fills the wheel, and
 * WheelSelectionHandler loads a class into the list. ArrowLayoutListener then measures the rows
 * into leafRects, and WheelTouchListener maps a finger's screen Y onto those bands to pick a
 * package. Ordering runs from showOrderDialog through OrderConfirmClickListener to submitOrder,
 * whose callback opens the result screen. View fields are set only in onCreateView, and
 * setClassItems ignores data until then.
 */
package com.ct.client.recharge.ltepackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItem;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItemLlbItem;
import com.ct.client.communication.task.OrderTask;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.PopupDialog;
import com.ct.client.widget.SlidingArrowView;
import com.ct.client.widget.WaveView;

import java.util.LinkedList;
import java.util.List;

public class BuyLtePackageFragment extends BaseFragment {

	FlowPacketAdapter adapter;
	private ListView listView;
	SlidingArrowView arrowView;
	TextView emptyTextView;
	Button refreshButton;
	private ImageView waterCoverImage;
	private Button moreInfoButton;
	private Button orderButton;
	private PartWheelMenu wheelMenu;
	/**
	 * Empty until setClassItems accepts data, then one wheel entry per class item.
	 */
	private WheelItem[] items = new WheelItem[0];
	WaveView waveView;
	AsyncLoadImage leafImage;
	/**
	 * One vertical screen band per visible list row, rebuilt by computeLeafRects. A band's offset
	 * is its top and its velocity its bottom, both in raw screen Y.
	 */
	LinkedList<WheelSample> leafRects;
	/**
	 * Per-row arrow step in dip, set by updateArrowMargin from the row count and multiplied in
	 * WheelTouchListener by how many rows lie below the tapped one.
	 */
	int arrowBottomMargin = 45;
	/**
	 * Arrow bottom margin in pixels captured after a selection's layout; tap offsets are added to
	 * it.
	 */
	int savedBottomMargin;
	/**
	 * Cleared by ArrowLayoutListener after measuring and set again by each new wheel selection.
	 */
	boolean needsLayout = true;
	Ll4gllbSalesListClassItemItem selectedClassItem;
	Ll4gllbSalesListClassItemItemLlbItem selectedItem;
	private boolean viewCreated = false;
	/**
	 * Starts at -1 so the first wheel selection, whatever its index, counts as a change.
	 */
	int selectedIndex = -1;
	/**
	 * Target for more-info and refresh clicks; while null, those clicks do nothing.
	 */
	FragmentListener listener;
	/**
	 * Replaced each time the order dialog opens.
	 */
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		waveView.stopWave();
	}

	/**
	 * Both listeners are built when the fragment is constructed, so bindListeners can attach the
	 * same instances to several views.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);

	View.OnTouchListener touchListener = new WheelTouchListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set before inflating so that setClassItems starts accepting data; nothing shown here
		// clears it.
		viewCreated = true;
		final View view = inflater.inflate(R.layout.fragment_buy_lte_package_itself, container, false);
		bindViews(view);
		bindListeners();
		return view;
	}
	
	public void setClassItems(final List<Ll4gllbSalesListClassItemItem> classItems) {
		if (viewCreated) {
			// Null or fewer than five classes is treated as no data: four classes, for example,
			// leave the wheel unchanged and show the empty text, refresh button and hidden
			// controls.
			if (classItems != null && classItems.size() >= 5) {
				items = new WheelItem[classItems.size()];
				for (int i = 0; i < classItems.size(); i++) {
					Ll4gllbSalesListClassItemItem item = classItems.get(i);
					// isDefault must be non-null; only the exact string "true" marks the default
					// entry.
					items[i] = new WheelItem(item.title, item.iconUrl, item.isDefault.equals("true"));
				}
				// The radii are given in dip and converted to pixels for the screen's density.
				wheelMenu.setRadii(DensityUtil.dipToPx(getActivity(), 322.0F),
						DensityUtil.dipToPx(getActivity(), 276.0F));
				wheelMenu.setItems(items);
				// The handler keeps this same list so that wheel indices map back to class items.
				wheelMenu.setListener(new WheelSelectionHandler(this, classItems));
			} else {
				refreshButton.setVisibility(View.VISIBLE);
				emptyTextView.setVisibility(View.VISIBLE);
				setButtonsVisibility(View.INVISIBLE);
			}
		}
	}
	
	final void showOrderDialog() {
		
		// A class and a package must both be selected; otherwise no dialog appears.
		if (selectedClassItem == null || selectedItem == null)
			return;
		
		final PopupDialog dialog = new PopupDialog(getActivity());

		View view = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_order_it, null);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView title = (TextView) view.findViewById(R.id.descrpiton);
		TextView content = (TextView) view.findViewById(R.id.packageContent);
		TextView startTime = (TextView) view.findViewById(R.id.packageStarttime);
		TextView endTime = (TextView) view.findViewById(R.id.packageEndtime);
		LinearLayout ll_randomCode = (LinearLayout) view
				.findViewById(R.id.ll_randomCode);
		final TextView code = (TextView) view.findViewById(R.id.inputCode);
		TextView code_text = (TextView) view
				.findViewById(R.id.btnGetIDenCodetext);
		Button getCode = (Button) view.findViewById(R.id.getCode);
		// The code row is hidden only when the package needs no validation and loginType is 2. Any
		// other combination shows it, and the confirm listener then requires a typed code.
		if (selectedItem.needValidation.equals("false")
				&& MyApplication.commManager.loginType == 2) {
			ll_randomCode.setVisibility(View.GONE);
		} else {
			ll_randomCode.setVisibility(View.VISIBLE);
		}
		getCode.setOnClickListener(new OrderCodeClickListener(this, code_text, getCode));
		Button btnConfirm = (Button) view.findViewById(R.id.orderId);

		imageLoader = new AsyncBitmapLoader();
		DisplayImageOptions mDisplayOptions = AsyncBitmapLoader.createDisplayOptions()
				.build();
		imageLoader.displayImage(selectedClassItem.bigIconUrl, icon,
				mDisplayOptions, null);

		// The title joins class title, price, the yuan-per sign and cycle, e.g. title A, price 10,
		// cycle C gives "A10元/C".
		title.setText(selectedClassItem.title + selectedItem.llbPrice
				+ "元/" + selectedItem.llbCycle);

		content.setText("套餐包含: " + selectedItem.getAllPackageInfo(true));
		startTime.setText("生效时间: " + selectedItem.effTime);
		endTime.setText("失效时间: " + selectedItem.invTime);
		final LinearLayout layout = ll_randomCode;
		final TextView codeView = code;

		// The confirm listener checks the code row's visibility when clicked, not now, to decide
		// whether a code is required.
		btnConfirm.setOnClickListener(new OrderConfirmClickListener(this, layout, codeView, dialog));

		dialog.addBodyView(view);
		dialog.show();
	}
	
	/**
	 * Orders the currently selected package with whatever text is in the code field, which is
	 * empty when the row was hidden. On success the callback closes the dialog and opens the
	 * result screen; on a wrong code it keeps the dialog open.
	 */
	final void submitOrder(final TextView codeView, final PopupDialog dialog) {
		OrderTask task = new OrderTask(getActivity());
		task.setSalesProdId(selectedItem.salesProdId);
		task.setRandom(codeView.getText().toString());
		task.setShowLoading(true);
		task.setLoadingMessage("请稍候...");
		task.setCallback(new OrderResultCallback3(this, dialog));
		task.start();
	}

	private void bindViews(View view) {
		waterCoverImage = (ImageView) view.findViewById(R.id.flowpacket_water_cover_img);
		waveView = (WaveView) view.findViewById(R.id.flowpacket_water);

		leafImage = (AsyncLoadImage) view.findViewById(R.id.flowpacket_leaf);

		emptyTextView = (TextView) view.findViewById(R.id.flowpacket_empty_tv);
		wheelMenu = (PartWheelMenu) view.findViewById(R.id.wheel);
		moreInfoButton = (Button) view.findViewById(R.id.getMoreInfo);
		orderButton = (Button) view.findViewById(R.id.orderIt);
		refreshButton = (Button) view.findViewById(R.id.flowpacket_refresh_btn);
		arrowView = (SlidingArrowView) view.findViewById(R.id.flowpacket_arrow_tv);
		leafRects = new LinkedList<WheelSample>();

		listView = (ListView) view.findViewById(R.id.flowpacket_listview);
		adapter = new FlowPacketAdapter();
		listView.setAdapter(adapter);

		// Sized from the leaf dimension resources and pinned to the parent's right edge.
		leafImage.setImageLayoutParams(createLeafLayoutParams());
		leafImage.setBackgroundResourceId(R.drawable.flowpacket_leaf);
	}

	private RelativeLayout.LayoutParams createLeafLayoutParams() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.leafwidth),
				getResources().getDimensionPixelSize(R.dimen.leafheight));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		return layoutParams;
	}

	/**
	 * Shows or hides everything that marks a chosen package; the empty text and refresh button are
	 * set separately by callers.
	 */
	void setButtonsVisibility(int visibility) {
		moreInfoButton.setVisibility(visibility);
		orderButton.setVisibility(visibility);
		arrowView.setVisibility(visibility);
		waveView.setVisibility(visibility);
		waterCoverImage.setVisibility(visibility);
	}

	private void bindListeners() {
		listView.setOnTouchListener(touchListener);
		arrowView.setOnTouchListener(touchListener);
		moreInfoButton.setOnClickListener(clickListener);
		orderButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);

		// it's called many times
		listView.getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener());
	}

	private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
		return new ArrowLayoutListener(this);
	}

	/**
	 * Sets the arrow's base margin and per-row step from the row count, e.g. three rows use
	 * arrow_bottommargin_three and a 44 dip step. Counts outside 1 to 6 leave the margin at 0 and
	 * keep the previous step.
	 */
	final void updateArrowMargin() {
		int margin = 0;
		switch (adapter.getCount()) {
		case 1:
			margin = getResources().getDimensionPixelSize(R.dimen.arrow_bottommargin_one);
			arrowBottomMargin = 0;
			break;
		case 2:
			margin = getResources().getDimensionPixelSize(R.dimen.arrow_bottommargin_two);
			arrowBottomMargin = 64;
			break;
		case 3:
			margin = getResources().getDimensionPixelSize(R.dimen.arrow_bottommargin_three);
			arrowBottomMargin = 44;
			break;
		case 4:
			margin = getResources().getDimensionPixelSize(R.dimen.arrow_bottommargin_four);
			arrowBottomMargin = 33;
			break;
		case 5:
			margin = getResources().getDimensionPixelSize(R.dimen.arrow_bottommargin_five);
			arrowBottomMargin = 27;
			break;
		case 6:
			margin = getResources().getDimensionPixelSize(R.dimen.arrow_bottommargin_six);
			arrowBottomMargin = 22;
			break;
		}
		android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrowView
				.getLayoutParams();
		layoutParams.bottomMargin = margin;
		arrowView.setLayoutParams(layoutParams);

		// Each row gets an equal integer share of the wave, e.g. 3 rows give a level of 100 / 3 =
		// 33.
		waveView.setLevel(100 / adapter.getCount());
	}

	/**
	 * Builds touching bands from the visible rows' screen positions. Row 0 spans 0 to its bottom,
	 * each middle row spans the previous bottom to its own, and the last row reaches the screen
	 * height so taps below the list still select it. With three rows ending at 300 and 420 on an
	 * 800 px screen, the bands are [0,300], [300,420] and [420,800].
	 */
	final void computeLeafRects() {
		leafRects.clear();
		for (int i = 0; i < listView.getChildCount(); i++) {
			View view = listView.getChildAt(i);
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			float m = location[1] + view.getHeight();
			float n = 0;
			WheelSample leafRect = new WheelSample();
			leafRect.index = i;
			if (i == 0) {
				n = 0;
				leafRect.offset = n;
				leafRect.velocity = m;
			} else if (i == listView.getChildCount() - 1) {
				n = leafRects.get(i - 1).velocity;
				m = DeviceInfo.getScreenHeight(getActivity());
				leafRect.offset = n;
				leafRect.velocity = m;
			} else {
				n = leafRects.get(i - 1).velocity;
				leafRect.offset = n;
				leafRect.velocity = m;
			}
			leafRects.add(leafRect);
		}

		// Puts the arrow back at its captured base after each rebuild.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
		layoutParams.bottomMargin = savedBottomMargin;
		arrowView.setLayoutParams(layoutParams);
	}

	public void setListener(FragmentListener listener) {
		this.listener = listener;
	}

	public void showEmptyState() {
		refreshButton.setVisibility(View.VISIBLE);
		emptyTextView.setVisibility(View.VISIBLE);
		setButtonsVisibility(View.INVISIBLE);
	}

	/**
	 * Implemented by the hosting activity; onError carries display text, not only errors.
	 */
	public interface FragmentListener {

		void onBack();

		void onError(String description);

	}
}
