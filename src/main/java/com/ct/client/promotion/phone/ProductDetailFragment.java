/*
 * Base screen for a product detail page. onCreateView reads the product info, product id and shop
 * type from the arguments, binds the views, fills them from the product info, and starts two
 * queries: one for spec options and one for unused coupons. Their callbacks write specLists and
 * couponList and rebuild the spec sections or the coupon grid. Clicking a spec or checking a
 * coupon then updates productId or selectedCoupon. Subclasses supply submit and onDataLoaded, and
 * an action that needs the activity runs at once or waits for onAttach.
 */
package com.ct.client.promotion.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.CardAndRegionConfig.CouponStatus;
import com.ct.client.communication.task.ClickListener;
import com.ct.client.communication.task.QryBdSpecTask;
import com.ct.client.communication.task.QueryCouponListTask;
import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.response.model.GrComboInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfoAlbumItem;
import com.ct.client.communication.response.model.QryBdSalesComInfoShareConfig;
import com.ct.client.communication.response.model.QryBdSpecItem;
import com.ct.client.communication.response.model.QueryCouponInfoItem;
import com.ct.client.packagebuy.PackageOption;
import com.ct.client.packagebuy.PackageOptionGrid;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.comm.ItemGridLayout;
import com.ct.client.promotion.comm.ItemGridModel;
import com.ct.client.promotion.comm.PromotionItem;
import com.ct.client.promotion.comm.UimInfo;
import com.ct.client.promotion.comm.WidgetProductDetailWebview;
import com.ct.client.promotion.comm.WidgetSelecteItem;
import com.ct.client.widget.AlwaysMarqueeTextView;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;
import com.ct.client.widget.ScrollListenerScrollView;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.util.ChargingOffTipUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public abstract class ProductDetailFragment extends BaseFragment {

	/**
	 * Called with the new product id each time a spec item is clicked.
	 */
	public interface ProductIdListener {
		void onProductIdChanged(String productId);
	}

	protected Context context;

	protected String productId;

	/**
	 * Shop types 5, 6, 7, 8 and 9 switch cardPrompt to the pre-store wording in
	 * adjustPromptForShopType.
	 */
	protected int shopType;

	/**
	 * Set only by CouponLoadCallback on success, so it stays null if the coupon query fails.
	 */
	protected List<QueryCouponInfoItem> couponList;

	private View.OnClickListener clickListener = new ProductDetailClickListener(this);

	private ClickListener finishListener = new FinishClickListener(this);
	
	/**
	 * Set by CouponCheckListener when a coupon is checked and reset to null when it is unchecked;
	 * null means no coupon is chosen.
	 */
	protected QueryCouponInfoItem selectedCoupon;

	protected PhoneNumOrderInfo phoneNumInfo;

	protected UimInfo uimInfo;

	protected QryBdSalesComInfo comInfo = null;

	protected QryBdSalesComInfoShareConfig shareConfig = null;

	/**
	 * Holds one inner list per spec section; SpecLoadCallback sets it before bindSpecSections
	 * reads it.
	 */
	protected List<List<QryBdSpecItem>> specLists;
	protected GrComboInfo comboInfo = null;
	protected String stock;
	/**
	 * These prompts are used in toasts, and cardPrompt may be replaced by adjustPromptForShopType.
	 */
	protected String pkgPrompt = "选择套餐";
	protected String phoneNumPrompt = "选择号码";
	protected String cardPrompt = "选择号卡";

	protected AutoLoopViewPager bannerPager;

	protected AsyncLoadImage bannerImage;
	protected TextView priceDesc;
	protected LinearLayout conditionLayout;
	protected LinearLayout singleContactLayout;
	protected TableLayout singleContactTable;
	protected LinearLayout pkgInfosLayout;
	protected LinearLayout giftListLayout;
	protected WidgetSelecteItem pkgSelect;
	protected WidgetSelecteItem phoneNumSelect;
	protected WidgetSelecteItem cardSelect;
	protected LinearLayout giftTicketLayout;
	protected WidgetSelecteItem giftTicketSelect;
	protected TableLayout giftTicketTable;
	protected WidgetSelecteItem productDetailToggle;
	protected WidgetProductDetailWebview productDetailWebview;
	protected LinearLayout upLayout;
	protected ScrollListenerScrollView scrollView;

	private ProductIdListener productIdListener;
	protected TextView productName;
	protected TextView productDesc;
	protected TextView realPriceUnit;
	protected TextView realPrice;
	protected TextView oldPrice;
	protected Button sureButton;
	protected View fragmentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.activity_phoneinfodetail,
				container, false);
		context = fragmentView.getContext();
		Bundle bundle = getArguments();
		// The arguments must hold the response, product id and shop type; without arguments or
		// without the response, this method throws a NullPointerException.
		QryBdSalesComInfoResponse comInfoResponse = (QryBdSalesComInfoResponse) bundle
				.getSerializable("QryBdSalesComInfoResponse");
		productId = bundle.getString("ProductId");
		shopType = bundle.getInt("ShopType");
		// Views are bound before the prompts and data are set, so fillData and the query callbacks
		// find them.
		initViews();
		adjustPromptForShopType();
		comInfo = comInfoResponse.bdSalesComInfo;
		// comInfo may be null. The share config is then null and fillData is skipped, but both
		// queries below still run.
		shareConfig = comInfo != null ? comInfo.getComInfoShareConfig() : null;
		if (comInfo != null) {
			fillData();
		}

		// Both queries use productId, and their results arrive through SpecLoadCallback and
		// CouponLoadCallback.
		requestSpecs();
		requestCoupons();

		return fragmentView;
	}

	// 未附加到 Activity 时先保存，待 onAttach 时执行
	protected void runWhenAttached(ActivityAction action) {
		// Only one action is held; a second call before attach replaces the first.
		if (getActivity() == null) {
			pendingAction = action;
		} else {
			action.onActivity(getActivity());
		}
	}

	protected ActivityAction pendingAction;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The held action runs once with the new activity and is then cleared, so a later attach
		// does not repeat it.
		if (pendingAction != null) {
			pendingAction.onActivity((FragmentActivity) activity);
			pendingAction = null;
		}
	}

	protected interface ActivityAction {
		void onActivity(FragmentActivity activity);
	}

	private void initViews() {
		scrollView = (ScrollListenerScrollView) fragmentView
				.findViewById(R.id.sc_parents);
		this.bannerPager = (AutoLoopViewPager) fragmentView
				.findViewById(R.id.vPager);
		// 大图顶上的广告图片
		bannerImage = (AsyncLoadImage) fragmentView
				.findViewById(R.id.iv_promotion);
		bannerPager = (AutoLoopViewPager) fragmentView.findViewById(R.id.vPager);
		RelativeLayout advertiseLayout = (RelativeLayout) fragmentView
				.findViewById(R.id.rl_banner);
		// The banner area is two thirds of the screen width high; for example, a width of 1080
		// gives a height of 720.
		int width = DeviceInfo.screenWidth;
		int height = (int) (width / 1.5);
		advertiseLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
		productName = (TextView) fragmentView
				.findViewById(R.id.tv_productname);

		productDesc = (TextView) fragmentView.findViewById(R.id.tv_productdesc);
		giftListLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_giftlist);
		realPriceUnit = (TextView) fragmentView.findViewById(R.id.tv_realpriceunit);
		realPrice = (TextView) fragmentView.findViewById(R.id.tv_realprice);
		oldPrice = (TextView) fragmentView.findViewById(R.id.tv_oldprice);
		priceDesc = (TextView) fragmentView.findViewById(R.id.tv_pricedesc);
		conditionLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_condition);
		singleContactLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_singlecontact_prepay_condition);
		singleContactTable = (TableLayout) fragmentView.findViewById(R.id.table_singlecontact_prepay);
		pkgInfosLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_selpkginfos);
		pkgSelect = (WidgetSelecteItem) fragmentView.findViewById(R.id.item_pkgselect);
		phoneNumSelect = (WidgetSelecteItem) fragmentView.findViewById(R.id.item_phonenumselect);
		cardSelect = (WidgetSelecteItem) fragmentView.findViewById(R.id.item_cardselect);
		giftTicketLayout = (LinearLayout) fragmentView.findViewById(R.id.rl_giftticketlayout);
		giftTicketSelect = (WidgetSelecteItem) fragmentView.findViewById(R.id.item_giftticketselect);
		giftTicketTable = (TableLayout) fragmentView.findViewById(R.id.ll_gifttickets);
		productDetailToggle = (WidgetSelecteItem) fragmentView.findViewById(R.id.item_twxx_tip);
		productDetailToggle.setIcon(R.drawable.ic_tuwenxiangqing);
		productDetailToggle.setFixedTitle("图文详情");
		productDetailToggle.setSelectedText("(点击查看可能产生较多流量)");
		productDetailToggle.setOnClickListener(clickListener);
		productDetailWebview = (WidgetProductDetailWebview) fragmentView.findViewById(R.id.dwb);
		// The detail web view starts hidden and the back-to-top layout starts invisible; clicks
		// and scrolling change them later.
		productDetailWebview.setVisibility(View.GONE);
		upLayout = (LinearLayout) fragmentView.findViewById(R.id.layout_up);
		upLayout.setVisibility(View.INVISIBLE);
		upLayout.setOnClickListener(clickListener);
		sureButton = (Button) fragmentView.findViewById(R.id.surebtn);
		sureButton.setOnClickListener(clickListener);
		
		scrollView.setOnScrollListener(new ScrollVisibilityListener(this));
	}
	
	private void fillData() {
		// 填充各个成员

		// 填充商品广告图片
		showBanners(comInfo.getPhotoAlbumList());
		if (!StringUtils.isEmpty(comInfo.getDisIcoUrl())) {
			bannerImage
					.loadBackground(comInfo.getDisIcoUrl());
			bannerImage.setVisibility(View.VISIBLE);
		} else {
			bannerImage.setVisibility(View.GONE);
		}
		// 商品名称
		productName.setText(comInfo.getName());
		// 商品库存
		stock = comInfo.getStock();
		// Stock is parsed as an integer. Zero or less disables the button and shows the
		// out-of-stock label. A null or non-numeric stock throws inside the try, is printed, and
		// leaves the button as the layout defines it.
		try {
			if (Integer.valueOf(stock) <= 0) {
				sureButton.setClickable(false);
				sureButton.setText("缺货");
				sureButton.setTextColor(Color.parseColor("#ffffff"));
				sureButton.setBackgroundColor(Color.parseColor("#979596"));
			} else {
				sureButton.setClickable(true);
				sureButton.setText("立即购买");
				sureButton.setTextColor(Color.parseColor("#FFFFFF"));
				sureButton
						.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.selector_green_btn_nocorner));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 副标题
		if (!StringUtils.isEmpty(comInfo.getDisInfo())) {
			productDesc.setVisibility(View.VISIBLE);
			productDesc.setText(comInfo.getDisInfo());
		} else {
			productDesc.setVisibility(View.GONE);
		}
		// 手机资费价
		realPrice.setText(comInfo.getDisPrice());
		// 原价
		if (!StringUtils.isEmpty(comInfo.getMarketPrice())) {
			SpannableString spannableString = new SpannableString(
					comInfo.getMarketPrice());
			spannableString
					.setSpan(
							new StrikethroughSpan(),
							0,
							spannableString.length(),
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			oldPrice.setText(spannableString);
		}
		// 资费描述
		priceDesc.setText("(包含终端" + comInfo.getDisPrice() + "元)");
		// 租赠礼品
		if (comInfo.getGiftList() != null && comInfo.getGiftList().size() > 0) {
			giftListLayout.setVisibility(View.VISIBLE);
			giftListLayout.removeAllViews();
			for (int i = 0; i < comInfo.getGiftList().size(); i++) {
				View view = createGiftView(comInfo.getGiftList().get(i).name
						+ "x" + comInfo.getGiftList().get(i).count);
				if (view != null) {
					giftListLayout.addView(view);
				}
			}
		} else {
			giftListLayout.setVisibility(View.GONE);
		}

		//填充图文详情
		productDetailWebview.clearItems();
		if(!StringUtils.isEmpty(comInfo.getSalesProdPicInfo())){
			productDetailWebview.addItem("商品介绍", "http://www.shop.example/", comInfo.getSalesProdPicInfo(), "text/html", "utf-8");
		}
		if(!StringUtils.isEmpty(comInfo.getGwts())){
			productDetailWebview.addItem("购物提示", "http://www.shop.example/", comInfo.getGwts(), "text/html", "utf-8");
		}
		if(!StringUtils.isEmpty(comInfo.getGgcs())){
			productDetailWebview.addItem("规格参数", "http://www.shop.example/", comInfo.getGgcs(), "text/html", "utf-8");
		}
		productDetailWebview.showItems();
		//隐藏中间栏目
		pkgInfosLayout.setVisibility(View.GONE);

		// This subclass hook runs only at the end of fillData, and so only when comInfo was
		// non-null.
		onDataLoaded();
	}

	/**
	 * Returns 0.0 for null or unparsable input; for example, "12.5" gives 12.5 and "abc" gives
	 * 0.0.
	 */
	protected double parsePrice(String value) {
		double result = 0.0;
		try {
			result = Double.valueOf(value);
		} catch (Exception e) {
			// 解析失败时返回 0.0
		}
		return result;
	}

	private View createGiftView(String text) {
		View view = null;
		// Empty text yields a null view, which fillData skips; building a view needs the fragment
		// to be attached to an activity.
		if (!StringUtils.isEmpty(text)) {
			view = getActivity().getLayoutInflater().inflate(
					R.layout.widget_product_gift, null);
			TextView tv = (TextView) view.findViewById(R.id.tv_giftimg);
			AlwaysMarqueeTextView giftTextView = (AlwaysMarqueeTextView) view
					.findViewById(R.id.tv_gifttext);
			giftTextView.setText(text.trim());
		}
		return view;
	}

	protected void restoreScroll() {
		ChargingOffTipUtil.scrollToTop(context, scrollView);
	}

	
	/**
	 * The view tag must be a PromotionItem whose data is a QryBdSpecItem, as bindSpecSections sets it.
	 */
	private class SpecClickListener implements ItemGridLayout.ItemClickCallback {
		@Override
		public void onClick(View v) {
			PromotionItem item = (PromotionItem) v.getTag();
			QryBdSpecItem data = (QryBdSpecItem) item.getData();
			// The clicked spec's pid becomes the current product id, and the listener, if one is
			// set, is told the new id.
			ProductDetailFragment.this.productId = data.getPid();
			if (productIdListener != null) {
				productIdListener.onProductIdChanged(productId);
			}
		}

	}
	void showCouponList() {
		// With no coupons, the coupon row stays as the layout left it and no grid is built.
		if (couponList != null && couponList.size() > 0) {
			giftTicketLayout.setVisibility(View.VISIBLE);
			this.giftTicketSelect
					.setIcon(R.drawable.ic_selectcouponticket);
			this.giftTicketSelect.setTitle("选择优惠券");
			this.giftTicketSelect.setSelectedText("（您有未使用的优惠券）");
			this.giftTicketSelect.setOnClickListener(clickListener);
			List<PackageOption> options = new ArrayList<PackageOption>();

			// Each coupon is packed into an option. Price carries detailCode, unit carries
			// couponPrice, value carries the coupon status as text, and code is left empty.
			for (QueryCouponInfoItem item : couponList) {
				PackageOption option = new PackageOption();
				option.setPrice(item.detailCode);
				option.setText(item.couponTitle);
				option.setUnit(item.couponPrice);
				option.setCode("");
				option.setValue("" + item.couponStauts);
				option.setSelected("false");
				options.add(option);
			}

			// The grid builds its rows into giftTicketTable. Deselection is allowed so a checked
			// coupon can be unchecked, and unchecking resets selectedCoupon to null.
			PackageOptionGrid optionGrid = new PackageOptionGrid(context,
					giftTicketTable, options, new CouponCheckListener(this));
			optionGrid.setAllowDeselect(true);
		}
	}

	protected abstract void onDataLoaded();

	protected abstract void submit();

	private void adjustPromptForShopType() {
		if (shopType == 7
				|| shopType == 6
				|| shopType == 5
				|| shopType == 8 || shopType == 9) {
			cardPrompt = "选择预存";
		}
	}

	/**
	 * Only this query shows loading and takes a cancel callback; the coupon query runs without
	 * either.
	 */
	private void requestSpecs() {
		
		QryBdSpecTask task = new QryBdSpecTask(context);
		task.setId(productId);
		task.setShowLoading(true);
		task.setCancelCallback(finishListener);
		task.setCallback(new SpecLoadCallback(this));
		task.start();
	}

	private void requestCoupons() {
		QueryCouponListTask task = new QueryCouponListTask(context);
		task.setSalesId(productId);
		// Requests only the first page of up to 30 unused coupons for this product.
		task.setCouponStatus(CouponStatus.NOTUSED);
		task.setPageNum(1);
		task.setPageSize("30");
		task.setCallback(new CouponLoadCallback(this));
		task.start();
	}

	void bindSpecSections() {

		// Each inner list becomes one titled grid section in conditionLayout. The title is the
		// spec name of the list's last item, and an empty list gives an empty title.
		for (List<QryBdSpecItem> specs : specLists) {
			ItemGridLayout layout = new ItemGridLayout(context);
			ItemGridModel model = new ItemGridModel();

			String title = "";
			List<PromotionItem> list = new ArrayList<PromotionItem>();
			for (QryBdSpecItem spec : specs) {
				title = spec.getSpecName();
				PromotionItem item = new PromotionItem();
				item.setText(spec.getSpecValue());
				// A picFlag of "1" makes a picture item. Otherwise columns is parsed as an
				// integer, so a non-numeric value throws NumberFormatException.
				if (spec.getPicFlag().equals("1")) {
					item.setType("pic");
					item.setImageUrl(spec.getPicUrl());
				} else {
					item.setType("text");
					int c = Integer.parseInt(spec.getColumns());
					// When a section has several text items, the column count of the last one is
					// used.
					model.setColumns(c);
				}
				// Only the spec whose pid equals the current productId starts out selected.
				if (productId.equals(spec.getPid())) {
					item.setSelected("true");
				}
				item.setData(spec);
				list.add(item);
			}
			model.setItems(list);
			ItemGridLayout.ItemClickCallback callback = new SpecClickListener();
			layout.setItemClickCallback(callback);
			layout.addSection(conditionLayout, title, model);
		}
	}

	private void showBanners(List<QryBdSalesComInfoAlbumItem> albumList) {
		// A null album list throws here, and an empty list leaves the pager unchanged.
		int count = albumList.size();
		if (count > 0) {
			ArrayList<View> views = new ArrayList<View>();
			LayoutInflater inflater = getActivity().getLayoutInflater();
			// An album of two gets an extra copy of the last picture in front and of the first at
			// the end; for example, album A, B gives the pages B, A, B, A.
			if (count == 2) {
				View v = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage imageView = (AsyncLoadImage) v
						.findViewById(R.id.ali_banner);
				imageView.loadBackground(albumList.get(albumList.size() - 1)
						.getUrl());
				views.add(v);
			}

			for (QryBdSalesComInfoAlbumItem item : albumList) {
				View v = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage imageView = (AsyncLoadImage) v
						.findViewById(R.id.ali_banner);
				imageView.loadBackground(item.getUrl());
				// Only the album pages get the listener; the two extra copies have none.
				v.setOnClickListener(new EmptyClickListener(this));
				views.add(v);
			}
			if (count == 2) {
				View v = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage imageView = (AsyncLoadImage) v
						.findViewById(R.id.ali_banner);
				imageView.loadBackground(albumList.get(0).getUrl());
				views.add(v);
			}
			// The album count is passed, not the number of pages; for the example above that is 2
			// for four pages.
			bannerPager.setPages(views, count, null);
		}
	}

	@Override
	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);

	
	public void setProductIdListener(ProductIdListener listener) {
		this.productIdListener = listener;
	}
	
}
