/*
 * Shows the items of the package whose type is "884" as a swipeable list, two items per page, with
 * indicator dots and left/right arrows. initPages reads the static packageList of
 * PhoneNumOrderPackageActivity, builds one page per item pair and preselects item 0. Tapping an
 * item highlights it and stores its absolute index in selectedItemId. The tap also refreshes the
 * shared detail, tip and refund views. The confirm button returns type "884" and that index to the
 * calling activity, then finishes it. The price TextView fields are scratch references, rebound to
 * whichever item is being filled or recolored.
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
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.QryPackageUni;
import com.ct.client.communication.response.model.QryPackageUniPackageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐页面
 */
public class PhoneNumPackage3GFragment extends BaseFragment implements View.OnClickListener {

	private ViewPager viewPager;
	private PackagePagerAdapter pagerAdapter;
	/**
	 * The same list instance is handed to PackagePagerAdapter. initPages clears and refills it in
	 * place, and the adapter sees those changes.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private View rootView5;
	/**
	 * These are scratch references, not fixed views. bindPackageItem and bindPriceViews repoint
	 * them to the item last touched.
	 */
	private TextView moneyView, voiceView, flowView, msgView, wifiView, infoView, valueAddedView, backView, giftView;
	/**
	 * Holds the inner phonenum_item_layout of the selected item. It is null until selectFirstItem
	 * runs.
	 */
	private LinearLayout selectedLayout;
	private LinearLayout pointsLayout;
	private LinearLayout pagerLayout;
	private Button sureButton;
	/**
	 * Equals ceil(itemCount / 2). It is read by PackagePageChangeListener and the arrow buttons.
	 */
	int pageCount = 0;
	/**
	 * Item index into selectedPackage. It is sent as a string on confirm.
	 */
	private int selectedItemId = 0;
	private ImageView leftIcon, rightIcon;

	/**
	 * Holds the last entry in packageList whose type is "884". If there is no such entry it stays
	 * null, initPages then throws, and the activity is finished.
	 */
	private QryPackageUni selectedPackage;  
	private List<QryPackageUni> packageList;
	private TextView activateTipView;
	private TextView wxtsView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log("PhoneNumPackage3GFragment onCreateView");
		// Inflate the layout for this fragment
		rootView5 = inflater.inflate(R.layout.layout_phonenumpackage_3g, container, false);

		// initViews must run first, because initPages uses viewPager, pointsLayout, infoView,
		// wxtsView and backView.
		initViews();
		initPages();
		
		return rootView5;
	}

	/**
	 * Non-empty text is set. Null or empty text hides the view. This method never makes the view
	 * visible again, so a view hidden by an earlier empty call stays hidden.
	 */
	public void showGiftText(String msg) {
		if(msg!=null && msg.length()>0){
			giftView.setText(msg);	
		}else{
			giftView.setVisibility(View.GONE);
		}		
	}
	
	private void initViews() {
		giftView = (TextView) rootView5.findViewById(R.id.gift);
		backView = (TextView) rootView5.findViewById(R.id.hf_back);
		sureButton = (Button) rootView5.findViewById(R.id.package_sure);
		infoView = (TextView) rootView5.findViewById(R.id.phonenum_item_package_info);

		leftIcon = (ImageView) rootView5.findViewById(R.id.left_icon);
		rightIcon = (ImageView) rootView5.findViewById(R.id.right_icon);

		sureButton.setOnClickListener(this);
		leftIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		
		viewPager = (ViewPager) rootView5.findViewById(R.id.viewpager);
		pagerAdapter = new PackagePagerAdapter(pageViews);
		pointsLayout = (LinearLayout) rootView5.findViewById(R.id.package_points);
		pagerLayout = (LinearLayout) rootView5.findViewById(R.id.viewpagerlayout); 
		// The listener reads pageCount and pointViews, which are filled only later, in initPages.
		viewPager.setOnPageChangeListener(new PackagePageChangeListener(this));
		
		LinearLayout strip2 = (LinearLayout) rootView5.findViewById(R.id.stript_right);
		strip2.setBackgroundResource(R.drawable.stripe_right);
		
		LinearLayout strip3 = (LinearLayout) rootView5.findViewById(R.id.striptleft);
		strip3.setBackgroundResource(R.drawable.stripe_left);
		
		activateTipView = (TextView) rootView5.findViewById(R.id.tv_jihuotip);
		// The activation tip is visible only when StringUtils.needsActivation holds for this
		// context.
		if(StringUtils.needsActivation(rootView5.getContext()))
		{
			activateTipView.setVisibility(View.VISIBLE);
		}
		else
		{
			activateTipView.setVisibility(View.GONE);
		}
		
		wxtsView = (TextView) rootView5.findViewById(R.id.tv_wxts);

	}

	private void initPages() {

		// Any exception here is printed and the hosting activity is finished. Examples are no
		// "884" package (null selectedPackage) or an empty item list (pageViews.get(0) fails).
		try {
			pageViews.clear();

			LayoutInflater layoutInflater = getActivity().getLayoutInflater();
			packageList = PhoneNumOrderPackageActivity.packageList;
			// Keeps scanning after a match, so the last "884" entry wins if there are several.
			for (int i = 0; i < packageList.size(); i++) {
				if (packageList.get(i).getType().equals("884")) {
					this.selectedPackage = packageList.get(i);
				}
			}

			View v;
			// Example: 5 items gives 5 / 2d = 2.5, ceil 3 pages; 4 items gives 2 pages.
			pageCount = (int) Math.ceil(selectedPackage.getItem().size() / 2d);
			// i takes the values 0, 2, 4, ...; each page shows items i and i + 1.
			for (int i = 0; i < selectedPackage.getItem().size(); i += 2) {
				v = layoutInflater.inflate(R.layout.view_phonenum_item, null);
				pageViews.add(v);
				this.bindItemPair(v, i);
			}

			pagerLayout.setBackgroundResource(R.drawable.stripe_middle);
			
			// The adapter is set only after pageViews is filled, so getCount sees the final size.
			viewPager.setAdapter(pagerAdapter);
			selectFirstItem(pageViews.get(0));

			pointsLayout.removeAllViews();
			// One dot per page. Dot 0 is marked selected to match the pager's initial page.
			pointViews = new ImageView[pageCount];
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			for (int x = 0; x < pageCount; x++) {

				pointViews[x] = new ImageView(getActivity());

				pointViews[x].setImageResource(R.drawable.point_nor2);

				pointViews[x].setPadding(5, 0, 5, 0);
				pointsLayout.addView(pointViews[x], params);
			}
			pointViews[0].setImageResource(R.drawable.point_sel2);
		} catch (Exception ex) {
			ex.printStackTrace();
			((Activity) rootView5.getContext()).finish();
		}
	}

	/**
	 * selectedLayout is assigned before highlightItem runs, so highlightItem paints this same item
	 * dark first and then golden. selectedItemId keeps its initial 0, which matches item 0.
	 */
	private void selectFirstItem(View rootView) {
		LinearLayout item1 = (LinearLayout) rootView.findViewById(R.id.package1);
		LinearLayout layout = (LinearLayout) item1.findViewById(R.id.phonenum_item_layout);
		layout.setBackgroundResource(R.drawable.phone_radio_press);
		selectedLayout = layout;
		showPackageDetail(0);
		highlightItem(item1);
	}

	/**
	 * Fills one page with items itemStartIndex and itemStartIndex + 1, and tags each inner layout
	 * with its absolute item index for the click listener. Example: with 5 items and start 4, item
	 * 4 is bound and the second slot is made invisible.
	 */
	private void bindItemPair(View rootView, int itemStartIndex) {
		LinearLayout item1 = (LinearLayout) rootView.findViewById(R.id.package1);// 第一个

		LinearLayout item2 = (LinearLayout) rootView.findViewById(R.id.package2);// 第二个

		LinearLayout lm1 = (LinearLayout) item1.findViewById(R.id.phonenum_item_layout);

		LinearLayout lm2 = (LinearLayout) item2.findViewById(R.id.phonenum_item_layout);

		// The tag is read only on click, so setting it further down is enough.
		lm1.setOnClickListener(new PackageItemClickListener(lm1));

		QryPackageUniPackageItem packageItem = selectedPackage.getItem().get(itemStartIndex);
		if (selectedPackage.getItem().size() > itemStartIndex + 1) {
			QryPackageUniPackageItem packageItem2 = selectedPackage.getItem().get(itemStartIndex + 1);
			bindPackageItem(item2, packageItem2);

			lm2.setBackgroundResource(R.drawable.phonenum_radio_normal);
			lm2.setTag(itemStartIndex + 1);
			lm2.setOnClickListener(new PackageItemClickListener(lm2));
		} else {
			item2.setVisibility(View.INVISIBLE);
		}

		lm1.setBackgroundResource(R.drawable.phonenum_radio_normal);
		bindPackageItem(item1, packageItem);
		lm1.setTag(itemStartIndex);
	}

	/**
	 * Repoints the shared price fields to this item's views, then fills them. Callers must not
	 * rely on the fields' earlier targets afterwards.
	 */
	private void bindPackageItem(View item, QryPackageUniPackageItem packageItem) {
		moneyView = (TextView) item.findViewById(R.id.phonenum_item_package_money);
		voiceView = (TextView) item.findViewById(R.id.phonenum_item_package_voice);
		flowView = (TextView) item.findViewById(R.id.phonenum_item_package_flow);
		msgView = (TextView) item.findViewById(R.id.phonenum_item_package_msg);
		wifiView = (TextView) item.findViewById(R.id.phonenum_item_package_wifi);
		valueAddedView = (TextView) item.findViewById(R.id.phonenum_item_package_valueadded);

		moneyView.setGravity(Gravity.CENTER_HORIZONTAL);
		voiceView.setGravity(Gravity.CENTER_HORIZONTAL);
		flowView.setGravity(Gravity.CENTER_HORIZONTAL);
		msgView.setGravity(Gravity.CENTER_HORIZONTAL);
		wifiView.setGravity(Gravity.CENTER_HORIZONTAL);
		valueAddedView.setGravity(Gravity.CENTER_HORIZONTAL);

		moneyView.setText(packageItem.getQryPackageUniItemProperties().getTS_NAME() + "元");
		// translateAreaName is applied to the voice text after the minutes suffix has been
		// appended.
		voiceView.setText(SelectPhonenumPackageActivity
				.translateAreaName(packageItem.getQryPackageUniItemProperties().getTS_YY() + "分钟"));
		flowView.setText(packageItem.getQryPackageUniItemProperties().getTS_LL());
		msgView.setText(packageItem.getQryPackageUniItemProperties().getTS_DX() + "/"
				+ packageItem.getQryPackageUniItemProperties().getTS_CX() + "条");
		wifiView.setText(packageItem.getQryPackageUniItemProperties().getTS_WIFI() + "小时");
		// The value-added count comes from the first optional package only. A null or empty list
		// shows "0个".
		if (packageItem.getOptionalPackageList() != null
				&& packageItem.getOptionalPackageList().size() > 0) {
			valueAddedView.setText(packageItem.getOptionalPackageList().get(0).getMaxValueAddedServiceCount() + "个");
		} else {
			valueAddedView.setText("0个");
		}
	}

	/**
	 * Shows the detail text and the refund line for one item, and hides the tip line when the item
	 * has no wxts.
	 */
	private void showPackageDetail(int itemIndex) {
		// itemIndex is an absolute index into the package's items, the same value stored in each
		// layout's tag.
		QryPackageUniPackageItem packageItem = selectedPackage.getItem().get(itemIndex);
		String detail = "语音"
				+ SelectPhonenumPackageActivity.translateAreaName(packageItem.getQryPackageUniItemProperties().getTS_YY())
				+ "分钟/月，流量" + packageItem.getQryPackageUniItemProperties().getTS_LL() + "/月,短彩信"
				+ packageItem.getQryPackageUniItemProperties().getTS_DX() + "/"
				+ packageItem.getQryPackageUniItemProperties().getTS_CX() + "条,"
				+ packageItem.getQryPackageUniItemProperties().getTS_TCWZF();
		infoView.setText(detail);
		if(!StringUtils.isEmpty(packageItem.getWxts())){
			wxtsView.setText("提示："+packageItem.getWxts());
			wxtsView.setVisibility(View.VISIBLE);
		}else{
			wxtsView.setVisibility(View.GONE);
		}
		String hfBack = packageItem.getQryPackageUniItemProperties().getTS_HF_BACK();
		// The literal "null" counts as missing. backView is a single fragment view, so it shows the
		// selected item's refund.
		if(hfBack!=null && !hfBack.equals("") && !hfBack.equals("null")){
			backView.setText(hfBack);
			backView.setVisibility(View.VISIBLE);
		}else{
			backView.setVisibility(View.GONE);
		}
	}

	/**
	 * One ImageView per page, created in initPages. It is package-visible so
	 * PackagePageChangeListener can update it.
	 */
	ImageView[] pointViews;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.package_sure:

			Intent intent = new Intent();
			// Returns result -1 (RESULT_OK) with the package type and the item index as a string.
			intent.putExtra("type", "884");
			intent.putExtra("selectItemId", "" + selectedItemId);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		case R.id.left_icon:
			// Moves back one page unless the pager is already on page 0.
			if (viewPager.getCurrentItem() != 0) {

				int pageIndex = viewPager.getCurrentItem() - 1;
				viewPager.setCurrentItem(pageIndex);
			}
			break;
		case R.id.right_icon:
			if (viewPager.getCurrentItem() != pageCount) {

				int pageIndex = viewPager.getCurrentItem() + 1;
				viewPager.setCurrentItem(pageIndex);
			}
			break;
		}
	}

	/**
	 * The previous selection is recolored before the new one. Both passes share the same field
	 * references, and this order leaves them pointing at the new item. The golden_yellow resource
	 * must hold a string that Color.parseColor accepts, such as "#RRGGBB".
	 */
	private void highlightItem(LinearLayout item) {
		if (selectedLayout != null) {
			bindPriceViews(selectedLayout);
			applyTextColor("#272727");
		}

		bindPriceViews(item);
		applyTextColor(getString(R.string.golden_yellow));
	}

	/**
	 * Only rebinds the shared fields; applyTextColor then colors whichever item was bound last.
	 */
	private void bindPriceViews(LinearLayout item) {
		moneyView = (TextView) item.findViewById(R.id.phonenum_item_package_money);
		voiceView = (TextView) item.findViewById(R.id.phonenum_item_package_voice);
		flowView = (TextView) item.findViewById(R.id.phonenum_item_package_flow);
		msgView = (TextView) item.findViewById(R.id.phonenum_item_package_msg);
		wifiView = (TextView) item.findViewById(R.id.phonenum_item_package_wifi);
		valueAddedView = (TextView) item.findViewById(R.id.phonenum_item_package_valueadded);
	}

	/**
	 * The color string is parsed once per view. Text that Color.parseColor rejects throws
	 * IllegalArgumentException.
	 */
	private void applyTextColor(String col) {
		moneyView.setTextColor(Color.parseColor(col));
		voiceView.setTextColor(Color.parseColor(col));
		flowView.setTextColor(Color.parseColor(col));
		msgView.setTextColor(Color.parseColor(col));
		wifiView.setTextColor(Color.parseColor(col));
		valueAddedView.setTextColor(Color.parseColor(col));
	}

	/**
	 * Wraps the inner item layout whose tag holds the absolute item index.
	 */
	private class PackageItemClickListener implements View.OnClickListener {
		private LinearLayout layout;

		public PackageItemClickListener(LinearLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			// A repeated tap keeps the item's index and leaves the highlight and the detail unchanged.
			if (selectedLayout == layout) {
				selectedItemId = (Integer) layout.getTag();
			} else {
				// Runs before selectedLayout is reassigned, so highlightItem can still recolor the
				// previous item. The backgrounds are then swapped, and the detail is shown for the
				// new index.
				highlightItem(layout);
				selectedItemId = (Integer) layout.getTag();
				layout.setBackgroundResource(R.drawable.phone_radio_press);
				selectedLayout.setBackgroundResource(R.drawable.phonenum_radio_normal);
				selectedLayout = layout;
				showPackageDetail(selectedItemId);
			}
		}
	}

	public class PackagePagerAdapter extends PagerAdapter {

		// 界面列表
		private ArrayList<View> views;

		public PackagePagerAdapter(ArrayList<View> viewList) {
			// Keeps the fragment's pageViews list itself, so the page count follows that list.
			views = viewList;
		}

		@Override
		public int getCount() {
			if (views != null) {
				return (views.size());
			} else {
				return 0;
			}
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return (view == object);
		}

		// 销毁position位置的界面
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		// 实例化position位置的界面
		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}
	}

}
