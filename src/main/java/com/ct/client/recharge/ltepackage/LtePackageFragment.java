/*
 * Shows 4G package categories on a wheel menu and, for the chosen category, a gallery of its
 * packages, with buttons for more info, ordering and refreshing. setData fills the wheel once
 * onCreateView has bound the views. A wheel selection, handled by WheelSelectListener2, sets
 * currentItem and calls updateGallery to rebuild the gallery. The order button opens
 * showOrderDialog, which reads currentItem, currentLlbItem and selectedGalleryIndex, and
 * submitOrder sends the order through OrderTask. The helper listener classes in this package read
 * and write the package-private fields, so those fields act as shared state, and refreshCount caps
 * how often the empty state can be refreshed.
 */
package com.ct.client.recharge.ltepackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItem;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItemLlbItem;
import com.ct.client.communication.task.OrderTask;
import com.ct.client.homepage.LoopPagerAdapter;
import com.ct.client.widget.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class LtePackageFragment extends BaseFragment {

	private RelativeLayout plateLayout;
	private TextView plateText;
	private Button refreshButton;

	private Gallery galleryView;
	private PartWheelMenu wheelMenu;
	/**
	 * Holds the more-info and order buttons; WheelSelectListener2 makes it INVISIBLE when the
	 * selected category has no packages.
	 */
	View buttonGroup;

	/**
	 * Reused by updateGallery, which clears and refills it for each category before handing it to
	 * a new adapter.
	 */
	private ArrayList<View> galleryViews = new ArrayList<View>();

	/**
	 * Category picked on the wheel; WheelSelectListener2 sets it and showOrderDialog reads it.
	 */
	Ll4gllbSalesListClassItemItem currentItem;
	Ll4gllbSalesListClassItemItemLlbItem currentLlbItem;

	/**
	 * PromotionClickListener increments this on each refresh click, and showEmptyState switches to
	 * its final message once it equals 3.
	 */
	int refreshCount = 0;
	/**
	 * Position in currentItem.llbItems used for the order dialog's icon; this class only reads it.
	 */
	int selectedGalleryIndex = 0;

	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();

	/**
	 * Set in onCreateView and never cleared here; setData touches the views only when it is true,
	 * because they are bound in onCreateView.
	 */
	private boolean viewCreated = false;

	/**
	 * One listener shared by the more-info, order and refresh buttons, which dispatches on the
	 * view id.
	 */
	private View.OnClickListener clickListener = new PromotionClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.e("HRX", "精品推荐-onCreateView");
		viewCreated = true;

		View rootView = inflater.inflate(
				R.layout.fragment_buy_lte_package_promotion, container, false);

		plateLayout = (RelativeLayout) rootView.findViewById(R.id.plate_rl);
		plateText = (TextView) rootView.findViewById(R.id.plate_tv);
		refreshButton = (Button) rootView.findViewById(R.id.refresh_btn);
		galleryView = (Gallery) rootView.findViewById(R.id.gallery1);
		wheelMenu = (PartWheelMenu) rootView.findViewById(R.id.wheel);
		buttonGroup = rootView.findViewById(R.id.btnsGroup);

		Button moreInfoButton = (Button) rootView
				.findViewById(R.id.getMoreInfo);
		Button buyButton = (Button) rootView.findViewById(R.id.orderIt);

		moreInfoButton.setOnClickListener(clickListener);
		buyButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);

		return rootView;
	}

	/**
	 * Starts as an empty array, so it is never null before setData builds one entry per category.
	 */
	private WheelItem[] wheelItems = new WheelItem[0];
	/**
	 * -1 means nothing is selected yet, so the wheel's first index always counts as a change in
	 * WheelSelectListener2.
	 */
	int selectedWheelIndex = -1;

	/**
	 * A null list or fewer than 5 categories shows the empty state instead. Like the wheel, the
	 * empty state is shown only once the view exists.
	 */
	public void setData(final List<Ll4gllbSalesListClassItemItem> savedArr) {
		Logger.e("HRX", "精品推荐-setData。项数为："
				+ (savedArr == null ? 0 : savedArr.size()));

		if (savedArr == null || savedArr.size() < 5) {
			if (viewCreated) {
				showEmptyState();
			}
			return;
		}

		// Nothing from savedArr is stored in a field, so a list passed before onCreateView is
		// dropped and is not shown later.
		if (viewCreated) {
			galleryView.setVisibility(View.VISIBLE);
			plateLayout.setVisibility(View.GONE);
			plateText.setVisibility(View.GONE);
			refreshButton.setVisibility(View.GONE);

			// One WheelItem per category in list order, so wheel index i maps to savedArr.get(i);
			// only an isDefault of exactly "true" marks an entry as default.
			wheelItems = new WheelItem[savedArr.size()];

			for (int i = 0; i < savedArr.size(); i++) {
				Ll4gllbSalesListClassItemItem item = savedArr.get(i);
				wheelItems[i] = new WheelItem(item.title, item.iconUrl,
						item.isDefault.equals("true"));
			}

			// Both radii are given in dp and converted to pixels for the current screen density.
			wheelMenu.setRadii(
					DensityUtil.dipToPx(getActivity(), 322.0F),
					DensityUtil.dipToPx(getActivity(), 276.0F));

			wheelMenu.setItems(wheelItems);
			// The listener keeps savedArr itself, so wheel selections resolve against this list
			// and not against wheelItems.
			wheelMenu.setListener(new WheelSelectListener2(this, savedArr));
		}
	}

	/**
	 * Callbacks to the host: onRefresh asks for the data again, and onMoreInfo receives the
	 * selected package's llbDetail.
	 */
	public interface PromotionListener {
		public void onRefresh();

		public void onMoreInfo(String info);

	}

	PromotionListener listener;

	public void setListener(PromotionListener listener) {
		this.listener = listener;
	}

	/**
	 * Swaps the gallery for the placeholder plate, text and refresh button; the views must already
	 * be bound by onCreateView.
	 */
	public void showEmptyState() {
		galleryView.setVisibility(View.GONE);
		plateLayout.setVisibility(View.VISIBLE);
		plateText.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.VISIBLE);

		// After three refreshes the retry button is disabled
		if (refreshCount == 3) {
			plateText.setText("流量包神秘失踪了\n  待会再来看它吧");
			plateText.setTextColor(getResources().getColor(
					R.color.fourgflow_failtext));
			refreshButton.setClickable(false);
			refreshButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_active_disable));
		} else {
			// While fewer than three refreshes have been made, the message depends on whether a
			// data connection exists.
			if (!NetworkUtil.checkDataConnection(getActivity(), false)) {
				plateText.setText("亲，网络开小差了\n  检查一下连接吧");
			} else {
				plateText.setText("                 糟糕！\n调皮的流量包跑哪儿去了\n       刷新一下召唤它~");
			}

			plateText.setTextColor(getResources().getColor(
					R.color.fourgflow_failtext));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds and shows the order confirmation for currentLlbItem, so currentItem, currentLlbItem
	 * and selectedGalleryIndex must already be set.
	 */
	final void showOrderDialog() {

		final PopupDialog dialog = new PopupDialog(getActivity());
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_order_it, null);

		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView description = (TextView) view.findViewById(R.id.descrpiton);
		TextView packageContent = (TextView) view
				.findViewById(R.id.packageContent);

		TextView packageStarttime = (TextView) view
				.findViewById(R.id.packageStarttime);
		TextView packageEndtime = (TextView) view
				.findViewById(R.id.packageEndtime);
		LinearLayout ll_randomCode = (LinearLayout) view
				.findViewById(R.id.ll_randomCode);
		TextView inputCode = (TextView) view.findViewById(R.id.inputCode);

		TextView btnGetIDencode = (TextView) view
				.findViewById(R.id.btnGetIDenCodetext);
		Button btnGetRandom = (Button) view.findViewById(R.id.getCode);
		// The verification code row is hidden only when no validation is needed
		if (currentLlbItem.needValidation.equals("false")
				&& MyApplication.commManager.loginType == 2) {
			// Reached only when needValidation is the exact string "false" and loginType is 2; any
			// other combination shows the code row.
			ll_randomCode.setVisibility(View.GONE);
		} else {
			ll_randomCode.setVisibility(View.VISIBLE);
		}

		// One listener fetches a code and then runs a 60-second countdown in btnGetIDencode,
		// swapping it with the get-code button.
		btnGetRandom.setOnClickListener(new RandomCodeClickListener(this,
				btnGetIDencode, btnGetRandom));

		Button btnGetFlowID = (Button) view.findViewById(R.id.orderId);

		DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions()
				.build();
		// The icon comes from the gallery position, while the description text below comes from
		// currentLlbItem.
		imageLoader.displayImage(
				currentItem.llbItems.get(selectedGalleryIndex).llbImgUrl, icon,
				options, null);

		description.setText(currentItem.title + currentLlbItem.llbPrice
				+ "元/" + currentLlbItem.llbCycle);
		packageContent.setText(currentLlbItem.getAllPackageInfo(true));
		packageStarttime.setText("生效时间: " + currentLlbItem.effTime);
		packageEndtime.setText("失效时间: " + currentLlbItem.invTime);

		// The confirm listener gets the code row, the code input and the dialog, so it has the
		// entered code and the dialog to work with.
		btnGetFlowID.setOnClickListener(new ConfirmClickListener(this,
				ll_randomCode, inputCode, dialog));

		dialog.addBodyView(view);
		dialog.show();

		TrackingHelper.trackLiuLiangBao4G(
				"订购-" + currentItem.title + "-" + currentLlbItem.llbSize + "M-"
						+ currentLlbItem.llbPrice + "元",
				6);
	}

	/**
	 * Orders currentLlbItem.salesProdId and sends whatever text contentView holds as the random
	 * code; OrderResultCallback gets the dialog to use with the result.
	 */
	void submitOrder(TextView contentView, final PopupDialog dialog) {

		OrderTask orderTask = new OrderTask(getActivity());
		orderTask.setSalesProdId(currentLlbItem.salesProdId);
		orderTask.setRandom(contentView.getText().toString());
		orderTask.setShowLoading(true);
		orderTask.setLoadingMessage("请稍候...");
		orderTask.setCallback(new OrderResultCallback(this, dialog));

		orderTask.start();
	}

	void updateGallery(Ll4gllbSalesListClassItemItem dataItem) {
		// Cleared first so that views from the previous category are not kept.
		galleryViews.clear();

		if (dataItem.llbItems.size() == 0) {
			plateLayout.setVisibility(View.VISIBLE);
			galleryView.setVisibility(View.GONE);
		} else {
			plateLayout.setVisibility(View.GONE);
			galleryView.setVisibility(View.VISIBLE);
		}

		// Starts at 0, and the loop overwrites it for each package whose isDefault is "true", so
		// the last such package wins.
		int defSelectIndex = 0;

		for (int i = 0; i < dataItem.llbItems.size(); i++) {
			Ll4gllbSalesListClassItemItemLlbItem item = dataItem.llbItems
					.get(i);

			galleryViews.add(createGalleryItem(dataItem.backGroundImage,
					item.llbImgUrl, item));

			if (item.isDefault.equals("true")) {
				defSelectIndex = i;
			}
		}

		setupGallery(galleryViews, defSelectIndex);
	}

	private void setupGallery(List<View> views, int defalteSelected) {
		LoopPagerAdapter adapter = new LoopPagerAdapter(getActivity(), views,
				false);

		galleryView.setAdapter(adapter);
		galleryView.setSpacing(DensityUtil.dipToPx(getActivity(), 20.0F));
		// Each call installs a new adapter and new listeners, replacing those of the previous
		// category.
		galleryView.setOnItemSelectedListener(new SpinnerItemSelectedListener(
				this));
		galleryView.setOnItemClickListener(new SpinnerItemClickListener(this));
		// Handles the empty case: with no packages the check is 0 < 0, which is false, so no
		// selection is made.
		if (defalteSelected < views.size()) {
			galleryView.setSelection(defalteSelected, true);
		}

	}

	/**
	 * Inflates one 250 by 300 dp gallery card with the package texts, the price per cycle and the
	 * unit price, and loads the category background and package image asynchronously.
	 */
	private View createGalleryItem(String backgroundImgUrl, String llbImgUrl,
			Ll4gllbSalesListClassItemItemLlbItem item) {

		View view = getActivity().getLayoutInflater().inflate(
				R.layout.gallery_package, null);

		ImageView iconView = (ImageView) view.findViewById(R.id.plate_iv);
		TextView packageDescrip1 = (TextView) view
				.findViewById(R.id.packageDescrip1);
		TextView packageDescrip2 = (TextView) view
				.findViewById(R.id.packageDescrip2);
		TextView packageContent = (TextView) view
				.findViewById(R.id.packageContent);
		TextView packagePrice = (TextView) view.findViewById(R.id.packagePrice);
		TextView packageUnit = (TextView) view
				.findViewById(R.id.packagePriceUnit);
		ImageView packageIcon = (ImageView) view
				.findViewById(R.id.packageIcon);


		packageDescrip1.setText(item.disInfo1);
		packageDescrip2.setText(item.disInfo2);
		packageContent.setText(item.getAllPackageInfo(false));
		packagePrice.setText(item.llbPrice + "元/" + item.llbCycle);
		packageUnit.setText(item.llbUnitPrice);

		DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions()
				.build();
		imageLoader.displayImage(backgroundImgUrl, iconView, options, null);
		imageLoader.displayImage(llbImgUrl, packageIcon, options, null);

		Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(
				DensityUtil.dipToPx(getActivity(), 250.0F),
				DensityUtil.dipToPx(getActivity(), 300.0F));
		view.setLayoutParams(layoutParams);

		return view;
	}

	/**
	 * Passes a category index to the wheel menu's rotation.
	 */
	public void scrollWheelTo(int pos) {
		wheelMenu.rotateToIndex(pos);
	}

}
