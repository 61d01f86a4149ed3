/*
 * Shows the items of the package whose type is "881", taken from
 * PhoneNumOrderPackageActivity.packageList, in a ViewPager with two items per page and a row of
 * indicator dots. The index of each item is stored as its layout's tag. Tapping an item swaps the
 * background and text colours between the old and new selection, updates the info and refund text,
 * and records the index. Confirm returns that index with type "881". The text view fields are
 * shared and are repointed by bindItemTexts and bindTextViews, so each one refers only to the
 * layout that was bound last.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.CommonUtils;
import com.ct.client.communication.response.model.QryPackageUni;
import com.ct.client.communication.response.model.QryPackageUniPackageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐产品列表-云卡
 */
public class PhoneNumYunPackageFragment extends BaseFragment implements View.OnClickListener {

	private View rootView7;
	private ViewPager packageViewPager;
	private PhonePackagePagerAdapter pagerAdapter;
	private ArrayList<View> itemViews = new ArrayList<View>();
	private LinearLayout leftLayout;
	private TextView packageInfoText;
	private LinearLayout selectedItemLayout;
	private TextView moneyText, voiceText, flowText, msgText, wifiText, valueAddedText;
	private LinearLayout pointsLayout;
	/**
	 * Package-visible so that PackagePageChangeListener2 can update the dots; there is one dot per
	 * page.
	 */
	ImageView[] pointImages;
	private LinearLayout viewPagerLayout;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private Button sureButton;
	private List<QryPackageUni> packageList;
	private QryPackageUni selectedPackage;
	/**
	 * Number of pages, which is the item count divided by two and rounded up. It also sizes
	 * pointImages.
	 */
	int pageCount = 0;
	private TextView giftText;
	private TextView hfBackText;
	private TextView monthPriceText;
	private TextView monthFlowText;
	private TextView activateTipText;

	/**
	 * Index into selectedPackage's item list. It is set from the tapped layout's tag and returned
	 * as the "selectItemId" extra.
	 */
	private int selectedItemId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("PhoneNumPackageYunFragment onCreateView");
		rootView7 = inflater.inflate(R.layout.layout_phonenumpackage_yun, container, false);
		initViews();
		populatePages();
		return rootView7;
	}

	/**
	 * 设置赠送信息
	 */
	public void setGiftText(String gift) {
		if (gift != null && gift.length() > 0) {
			// Unlike the Young fragment, this shows the gift view only when there is text and
			// hides it otherwise.
			giftText.setVisibility(View.VISIBLE);
			giftText.setText(gift);
		} else {
			giftText.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		packageInfoText = (TextView) rootView7.findViewById(R.id.phonenum_item_package_info);
		giftText = (TextView) rootView7.findViewById(R.id.gift);
		leftLayout = (LinearLayout) rootView7.findViewById(R.id.leftlayout);
		hfBackText = (TextView) rootView7.findViewById(R.id.hf_back);

		pointsLayout = (LinearLayout) rootView7.findViewById(R.id.package_points);
		sureButton = (Button) rootView7.findViewById(R.id.package_sure);
		leftIcon = (ImageView) rootView7.findViewById(R.id.left_icon);
		rightIcon = (ImageView) rootView7.findViewById(R.id.right_icon);
		sureButton.setOnClickListener(this);
		leftIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);

		viewPagerLayout = (LinearLayout) rootView7.findViewById(R.id.viewpagerlayout);
		packageViewPager = (ViewPager) rootView7.findViewById(R.id.viewpager);
		// The adapter keeps the itemViews list object itself, so populatePages can clear and
		// refill it before the adapter is set.
		pagerAdapter = new PhonePackagePagerAdapter(this.itemViews);
		viewPagerLayout.setBackgroundResource(R.drawable.stripe_middle2);
		packageViewPager.setOnPageChangeListener(new PackagePageChangeListener2(this));

		// 隐藏wifi和增值业务项
		TextView wifiText = (TextView) leftLayout.findViewById(R.id.phonenum_item_package_wifi);
		TextView valueAddedText = (TextView) leftLayout.findViewById(R.id.phonenum_item_package_valueadded);
		wifiText.setVisibility(View.GONE);
		valueAddedText.setVisibility(View.GONE);

		// 左右两侧背景
		LinearLayout rightLayout = (LinearLayout) rootView7.findViewById(R.id.stript_right);
		rightLayout.setBackgroundResource(R.drawable.stripe_right2);
		LinearLayout leftmainlayout = (LinearLayout) rootView7.findViewById(R.id.striptleft);
		leftmainlayout.setBackgroundResource(R.drawable.stripe_left2);
		// 月租价格和流量
		monthPriceText = (TextView) rootView7.findViewById(R.id.tv_month_price);
		monthFlowText = (TextView) rootView7.findViewById(R.id.tv_month_flow);

		// 激活提示
		activateTipText = (TextView) rootView7.findViewById(R.id.tv_jihuotip);
		if (CommonUtils.isBtnShow(rootView7.getContext())) {
			activateTipText.setVisibility(View.VISIBLE);
		} else {
			activateTipText.setVisibility(View.GONE);
		}
	}

	private void populatePages() {
		LayoutInflater inflater = getActivity().getLayoutInflater();

		packageList = PhoneNumOrderPackageActivity.packageList;
		// 查找类型为881的套餐
		for (int i = 0; i < packageList.size(); i++) {
			if (packageList.get(i).getType().equals("881")) {
				selectedPackage = packageList.get(i);
			}
		}

		// 每页两个套餐
		pageCount = (int) Math.ceil(selectedPackage.getItem().size() / 2.0);

		// 填充各页
		this.itemViews.clear();
		selectedItemId = 0;
		// i steps 0, 2, 4 and so on, so each page is given the index of its first item.
		for (int i = 0; i < selectedPackage.getItem().size(); i += 2) {
			View pageView = inflater.inflate(R.layout.view_phonenum_item, null);
			this.itemViews.add(pageView);
			bindPageItems(pageView, i);
		}

		packageViewPager.setAdapter(pagerAdapter);

		// This runs only after every page is bound and the adapter is set. It also sets
		// selectedItemLayout, which PackageItemClickListener relies on.
		selectFirstItem(itemViews.get(0));

		pointsLayout.removeAllViews();
		pointImages = new ImageView[pageCount];
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < pageCount; i++) {
			pointImages[i] = new ImageView(getActivity());
			pointImages[i].setImageResource(R.drawable.point_nor2);
			pointImages[i].setPadding(5, 0, 5, 0);
			pointsLayout.addView(pointImages[i], layoutParams);
		}
		// The first dot starts as the selected one to match page 0; after that,
		// PackagePageChangeListener2 moves it.
		pointImages[0].setImageResource(R.drawable.point_sel2);
	}

	private void selectFirstItem(View itemView) {
		LinearLayout package1Layout = (LinearLayout) itemView.findViewById(R.id.package1);

		LinearLayout itemLayout = (LinearLayout) package1Layout.findViewById(R.id.phonenum_item_layout);
		// selectedItemLayout is set before highlightSelected, so that call greys this same layout
		// and then colours it green again through package1Layout.
		itemLayout.setBackgroundResource(R.drawable.phone_radio_press);
		this.selectedItemLayout = itemLayout;

		showItemInfo(0);

		highlightSelected(package1Layout);
	}

	private void bindPageItems(View itemView, int itemPosition) {
		LinearLayout package1Layout = (LinearLayout) itemView.findViewById(R.id.package1);
		LinearLayout package2Layout = (LinearLayout) itemView.findViewById(R.id.package2);
		final LinearLayout layout1 = (LinearLayout) package1Layout.findViewById(R.id.phonenum_item_layout);
		final LinearLayout layout2 = (LinearLayout) package2Layout.findViewById(R.id.phonenum_item_layout);
		layout1.setOnClickListener(new PackageItemClickListener(layout1));
		layout2.setOnClickListener(new PackageItemClickListener(layout2));

		QryPackageUniPackageItem item1 = selectedPackage.getItem().get(itemPosition);
		// When the last page has only one item (for example item 4 of 5), the second slot is made
		// INVISIBLE rather than GONE, so the layout keeps its space.
		if (selectedPackage.getItem().size() > itemPosition + 1) {
			QryPackageUniPackageItem item2 = selectedPackage.getItem().get(itemPosition + 1);
			bindItemTexts(package2Layout, item2);
			layout2.setBackgroundResource(R.drawable.phonenum_radio_normal);
			layout2.setTag(itemPosition + 1);
		} else {
			package2Layout.setVisibility(View.INVISIBLE);
		}

		layout1.setBackgroundResource(R.drawable.phonenum_radio_normal);
		bindItemTexts(package1Layout, item1);
		layout1.setTag(itemPosition);

		// 第一个套餐的月租价格和流量
		QryPackageUniPackageItem item3 = selectedPackage.getItem().get(0);
		monthPriceText.setText(item3.getQryPackageUniItemProperties().getTS_NAME() + "元");
		monthFlowText.setText(item3.getQryPackageUniItemProperties().getTS_LL().substring(2));
	}

	/**
	 * Repoints the shared text view fields at this layout.
	 */
	private void bindItemTexts(View layout, QryPackageUniPackageItem item) {
		// Each call repoints all six shared text view fields at this layout.
		moneyText = (TextView) layout.findViewById(R.id.phonenum_item_package_money);
		voiceText = (TextView) layout.findViewById(R.id.phonenum_item_package_voice);
		flowText = (TextView) layout.findViewById(R.id.phonenum_item_package_flow);
		msgText = (TextView) layout.findViewById(R.id.phonenum_item_package_msg);
		wifiText = (TextView) layout.findViewById(R.id.phonenum_item_package_wifi);
		valueAddedText = (TextView) layout.findViewById(R.id.phonenum_item_package_valueadded);

		// 文字居中
		moneyText.setGravity(Gravity.CENTER_HORIZONTAL);
		voiceText.setGravity(Gravity.CENTER_HORIZONTAL);
		flowText.setGravity(Gravity.CENTER_HORIZONTAL);
		msgText.setGravity(Gravity.CENTER_HORIZONTAL);
		wifiText.setGravity(Gravity.CENTER_HORIZONTAL);
		valueAddedText.setGravity(Gravity.CENTER_HORIZONTAL);
		// 不显示wifi和增值业务项
		wifiText.setVisibility(View.GONE);
		valueAddedText.setVisibility(View.GONE);

		moneyText.setText(item.getQryPackageUniItemProperties().getTS_NAME() + "元");
		voiceText.setText(SelectPhonenumPackageActivity.translateAreaName(item.getQryPackageUniItemProperties().getTS_YY() + "分钟"));
		flowText.setText(item.getQryPackageUniItemProperties().getTS_LL());
		// Shows the two message counts joined by "/", followed by "条".
		msgText.setText(item.getQryPackageUniItemProperties().getTS_DX() + "/" + item.getQryPackageUniItemProperties().getTS_CX() + "条");
	}

	/**
	 * position is an index into selectedPackage's item list. hfBackText is a single view outside
	 * the pages, so it shows the selected item's refund; a null, empty or "null" value hides it.
	 */
	private void showItemInfo(int position) {
		QryPackageUniPackageItem item = selectedPackage.getItem().get(position);

		String msg = "流量" + item.getQryPackageUniItemProperties().getTS_LL() + "/月。 \n" + item.getQryPackageUniItemProperties().getTS_TCWZF();
		packageInfoText.setText(msg);

		String hfback = item.getQryPackageUniItemProperties().getTS_HF_BACK();
		// The literal string "null" is treated the same as a missing value, and the refund view is
		// hidden.
		if (hfback == null || hfback.equals("") || hfback.equals("null")) {
			hfBackText.setVisibility(View.GONE);
		} else {
			hfBackText.setVisibility(View.VISIBLE);
			hfBackText.setText(hfback);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.package_sure: {

			Intent intent = new Intent();
			intent.putExtra("type", "881");
			intent.putExtra("selectItemId", "" + selectedItemId);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		}
		case R.id.left_icon: {
			// Moves back one page unless the pager is already on page 0.
			if (packageViewPager.getCurrentItem() != 0) {
				int currentItem = packageViewPager.getCurrentItem() - 1;
				packageViewPager.setCurrentItem(currentItem);
			}
			break;
		}
		case R.id.right_icon: {
			// Moves forward one page unless the current index equals pageCount.
			if (!(packageViewPager.getCurrentItem() == pageCount)) {
				int currentItem = packageViewPager.getCurrentItem() + 1;
				packageViewPager.setCurrentItem(currentItem);
			}

			break;
		}
		}
	}

	private class PackageItemClickListener implements View.OnClickListener {
		private LinearLayout layout;

		public PackageItemClickListener(LinearLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			// Tapping the layout that is already selected does nothing. highlightSelected must run
			// before selectedItemLayout is replaced, because it greys the old layout first.
			if (selectedItemLayout != layout) {
				highlightSelected(layout);
				// The tag is the absolute item index set in bindPageItems, so it can be passed
				// straight to showItemInfo.
				selectedItemId = (Integer) layout.getTag();
				Logger.d("Request", "" + selectedItemId);
				layout.setBackgroundResource(R.drawable.phone_radio_press);
				selectedItemLayout.setBackgroundResource(R.drawable.phonenum_radio_normal);
				selectedItemLayout = layout;

				showItemInfo(selectedItemId);
			}
		}
	}

	/**
	 * pager适配器
	 * 
	 * 
	 */
	public class PhonePackagePagerAdapter extends PagerAdapter {
		/**
		 * Serves the prebuilt page views from the shared list. The view object itself is used as
		 * the page key, which is why isViewFromObject compares identity.
		 */
		private ArrayList<View> views;

		public PhonePackagePagerAdapter(ArrayList<View> lists) {
			views = lists;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (views != null) {
				count = views.size();
			}
			return count;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}
	}

	private void highlightSelected(LinearLayout layout) {
		// The previous selection is set back to dark grey before the new layout's text views are
		// bound and coloured green. The null check covers the case where nothing has been selected
		// yet.
		if (this.selectedItemLayout != null) {
			this.bindTextViews(this.selectedItemLayout);
			this.setTextColors("#272727");
		}
		this.bindTextViews(layout);
		this.setTextColors("#6EC632");
	}

	private void bindTextViews(LinearLayout layout) {
		moneyText = (TextView) layout.findViewById(R.id.phonenum_item_package_money);
		voiceText = (TextView) layout.findViewById(R.id.phonenum_item_package_voice);
		flowText = (TextView) layout.findViewById(R.id.phonenum_item_package_flow);
		msgText = (TextView) layout.findViewById(R.id.phonenum_item_package_msg);
		wifiText = (TextView) layout.findViewById(R.id.phonenum_item_package_wifi);
		valueAddedText = (TextView) layout.findViewById(R.id.phonenum_item_package_valueadded);
	}

	/**
	 * Colours whichever six views the fields last pointed to, so bindTextViews or bindItemTexts
	 * must run first.
	 */
	private void setTextColors(String hexColor) {
		moneyText.setTextColor(Color.parseColor(hexColor));
		voiceText.setTextColor(Color.parseColor(hexColor));
		flowText.setTextColor(Color.parseColor(hexColor));
		msgText.setTextColor(Color.parseColor(hexColor));
		wifiText.setTextColor(Color.parseColor(hexColor));
		valueAddedText.setTextColor(Color.parseColor(hexColor));
	}
}
