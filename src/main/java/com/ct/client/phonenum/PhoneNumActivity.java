/*
 * Shows a paged browser of selectable phone numbers in four categories (all, top, love, zero
 * prepay), each page a PullUpPhoneNumView that loads into its own backing list and reports through
 * one shared handler. onCreate resolves the location first, then builds the pages and starts
 * loading, so the location and the keyword field must exist before initPages runs. Changing the
 * location or searching clears every list and reloads all four with the current keyword and
 * location. A chosen number is kept in the static selectedNumber, shown in the bottom bar by
 * showSelectedNumber and ordered through startOrder, which queries the package and hands the
 * result to PackageQueryCallback.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.NumberCategory;
import com.ct.client.communication.task.Qry4gNumAreaTask;
import com.ct.client.communication.task.QueryPackageUniTask;
import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.TabIndicator;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumActivity extends MyActivity {

	/**
	 * Static, so it is shared by the static and instance code; showSelectedNumber and onSelPackage
	 * read it, and onDestroy resets it to null so a later screen starts with no selection.
	 */
	public static PhoneNumOrderInfo selectedNumber = null;
	private LinearLayout selectBar; //选择之后的提示条
	private TextView selPhoneText; //手机号码
	private TextView selCityText; //对应地市
	private TextView selFeeText; //消费提示
	/**
	 * Static, so the last built description outlives this instance until showSelectedNumber builds
	 * a new one.
	 */
	static String costDesc = "";

	private EditText keywordInput; //靓号查询关键字
	private ImageView detailIcon; //详情按钮
	private ImageView shakeIcon; //摇号图标

	private int favoriteCount; //已收藏的靓号数

	private LocationInfo locationInfo;
	private TextView favoriteText; //收藏的靓号数
	private TextView locationText; //当前定位地区

	private TabIndicator tabIndicator;
	private ViewGroup tabContainer; //tab容器

	RelativeLayout tipLayout; //顶部提示框
	private ImageView tipCloseIcon; //顶部提示框关闭按钮
	private TextView tipText; //顶部提示框描述

	private PullUpPhoneNumView allList; //全部靓号列表
	private PullUpPhoneNumView topList; //顶级靓号
	private PullUpPhoneNumView loveList; //爱情号
	private PullUpPhoneNumView freeList; //免费预存

	private View allArrow;
	private View topArrow;
	private View loveArrow;
	private View freeArrow;

	private ViewPager viewPager;
	private List<PhoneNumOrderInfo> allNumbers; //所有号码
	private List<PhoneNumOrderInfo> topNumbers; //顶级号码
	private List<PhoneNumOrderInfo> loveNumbers; //爱情号码
	private List<PhoneNumOrderInfo> freeNumbers; //“0”元预存号码

	private ArrayList<View> pageViews = new ArrayList<View>();

	private String[] tabTitles = { "全部", "顶级", "爱情", "0元" };

	/**
	 * Index of the first page shown, taken from START_PAGE; it follows the order in which
	 * initPages adds the pages.
	 */
	private int startPage = 0;
	/**
	 * From IS_FOR_4G; when true the shake icon is hidden, the area tip is loaded and every list
	 * load is made with the 4G flag.
	 */
	private boolean is4G = false;
	private String className = getClass().getName();
	String costText = "";
	private String noteText = "";

	/**
	 * Passed to every list load and used by showTip to post a delayed message.
	 */
	private Handler handler = new PhoneNumHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_phone_num);
		startPage = getIntent().getIntExtra("START_PAGE", 0);
		is4G = getIntent().getBooleanExtra("IS_FOR_4G", false);
		TitleBar titlebar = (TitleBar) findViewById(R.id.titlebar);
		titlebar.setTitle(is4G ? "4G靓号专区" : "靓号专区");

		tabContainer = (ViewGroup) findViewById(R.id.ll_tab_bar);

		favoriteText = (TextView) findViewById(R.id.tv_favorite_num);
		locationText = (TextView) findViewById(R.id.tv_locaion);

		keywordInput = (EditText) findViewById(R.id.et_keyword);

		keywordInput.setOnEditorActionListener(new PhoneSearchEditorActionListener(this));
		
		shakeIcon = (ImageView)findViewById(R.id.iv_shake_number);
		
		if (is4G) {
			shakeIcon.setVisibility(View.GONE);
		} else {
			shakeIcon.setVisibility(View.VISIBLE);
		}

		detailIcon = (ImageView) findViewById(R.id.img_detail);

		detailIcon.setOnClickListener(detailListener);
		
		tipLayout = (RelativeLayout) findViewById(R.id.rl_suspend_tip);
		tipCloseIcon = (ImageView) findViewById(R.id.img_tip_close);
		tipText = (TextView) findViewById(R.id.tv_tip_content);
		
		tipCloseIcon.setOnClickListener(closeTipListener);
		allNumbers = new ArrayList<PhoneNumOrderInfo>();
		topNumbers = new ArrayList<PhoneNumOrderInfo>();
		loveNumbers = new ArrayList<PhoneNumOrderInfo>();
		freeNumbers = new ArrayList<PhoneNumOrderInfo>();

		// Must run before initPages, because loadNumbers inside it reads locationInfo and the
		// keyword field found above.
		loadLocation();

		initPages();

		tabIndicator = new TabIndicator();

		tabIndicator.addTab((LinearLayout) findViewById(R.id.ll_number_all));
		tabIndicator.addTab((LinearLayout) findViewById(R.id.ll_number_top));
		tabIndicator.addTab((LinearLayout) findViewById(R.id.ll_number_love));
		tabIndicator.addTab((LinearLayout) findViewById(R.id.ll_number_free));

		// Can only be set here, after initPages has assigned viewPager.
		tabIndicator.setViewPager(viewPager);

		selectBar = (LinearLayout) findViewById(R.id.ll_phone_select);
		selPhoneText = (TextView) findViewById(R.id.tv_sel_phone);
		selCityText = (TextView) findViewById(R.id.tv_sel_city);
		selFeeText = (TextView) findViewById(R.id.tv_sel_fee);
		
		// Moves to the requested page once the adapter and the tab indicator are attached.
		viewPager.setCurrentItem(startPage);
	}

	/**
	 * 定位获取地区
	 */
	private void loadLocation() {
		// AreaLocator works from the device IMEI; a null result means the lookup failed and the
		// default below is used.
		String imei = DeviceInfo.getImei(activity);
		locationInfo = (new AreaLocator(activity)).locate(imei);
		// 定位失败时默认北京
		if (locationInfo == null) {
			locationInfo = new LocationInfo();
			locationInfo.setProvinceCode("609001");
			locationInfo.setCityCode("8110100");
			locationInfo.setProvinceName("北京");
			locationInfo.setCityName("北京市");
		}
		locationText.setText(locationInfo.getCityName());
		// The area tip and area check apply only to 4G numbers.
		if (is4G) {
			loadTopTip();
		}
	}

	private void loadTopTip() {
		// Reuses the area list cached by LocatinListActivity when it holds entries; otherwise it
		// queries the areas with a loading indicator and hands the response to AreaQueryCallback.
		if (LocatinListActivity.cachedResponse == null
				|| LocatinListActivity.cachedResponse.isListEmpty()) {
			Qry4gNumAreaTask task = new Qry4gNumAreaTask(activity);
			task.setShowLoading(true);
			task.setCallback(new AreaQueryCallback(this));
			
			task.start();
		} else {
			boolean showTip = !StringUtils
					.isEmpty(LocatinListActivity.cachedResponse.toptip);
			showTip(showTip);
			checkArea(LocatinListActivity.cachedResponse);
		}
	}

	/**
	 * Accepts the location when its province code is in the province list or, failing that, its
	 * city code is in the city list; only when neither matches and the response has toast text is
	 * that text shown in a dialog. For example, a matching province code skips the city loop
	 * entirely, while two empty lists always lead to the dialog when toast is set.
	 */
	protected void checkArea(Qry4gNumAreaResponse response) {
		List<String> cityCodes = response.cityList;
		boolean isOk = false;
		for (String provCode : response.provinceList) {
			if (provCode.equals(locationInfo.getProvinceCode())) {
				isOk = true;
				break;
			}
		}
		if (!isOk) {
			for (String cityCode : cityCodes) {
				if (cityCode.equals(locationInfo.getCityCode())) {
					isOk = true;
					break;
				}
			}
		}

		if (!isOk && !StringUtils.isEmpty(response.toast)) {
			BaseDialog dialog = new BaseDialog(activity);
			dialog.setTitleText("温馨提示");
			dialog.setContentText(response.toast);
			dialog.setSureText("知道了");
			dialog.setNoticeVisible(false);
			dialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so counts and lists changed while another screen
		// was open are shown again.
		refreshFavoriteCount();
		allList.refreshList();
		topList.refreshList();
		loveList.refreshList();
		freeList.refreshList();
	}
	
	@Override
	protected void onDestroy() {
		// The selection is cleared before the superclass teardown.
		selectedNumber = null;
		super.onDestroy();
	}

	/**
	 * Each list gets the arrow view from its own page; reloadAll calls this again after the lists
	 * are reset.
	 */
	private void bindArrows() {
		allList.setScrollView(allArrow);
		topList.setScrollView(topArrow);
		loveList.setScrollView(loveArrow);
		freeList.setScrollView(freeArrow);
	}

	/**
	 * Only the all and free pages pass true for the flag after the keyword; each list fills its
	 * own backing list and reports through the shared handler.
	 */
	private void loadNumbers() {
		allList.loadPhoneNumbers(allNumbers, handler,
				locationInfo.getProvinceCode(), locationInfo.getCityCode(),
				NumberCategory.ALL, getKeyword(), true, is4G);
		topList.loadPhoneNumbers(topNumbers, handler,
				locationInfo.getProvinceCode(), locationInfo.getCityCode(),
				NumberCategory.TOP, getKeyword(), false, is4G);
		loveList.loadPhoneNumbers(loveNumbers, handler,
				locationInfo.getProvinceCode(), locationInfo.getCityCode(), 
				NumberCategory.LOVE, getKeyword(), false, is4G);
		freeList.loadPhoneNumbers(freeNumbers, handler,
				locationInfo.getProvinceCode(), locationInfo.getCityCode(), 
				NumberCategory.FREE, getKeyword(), true, is4G);
	}

	private void initPages() {
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);

		// The four pages come from the same layout, so each lookup below is made on its own page
		// root to get distinct views.
		View pageAll = inflater.inflate(R.layout.pulldown_listview, null);
		View pageTop = inflater.inflate(R.layout.pulldown_listview, null);
		View pageLove = inflater.inflate(R.layout.pulldown_listview, null);
		View pageFree = inflater.inflate(R.layout.pulldown_listview, null);

		allList = (PullUpPhoneNumView) pageAll
				.findViewById(R.id.lv_icon_list);

		allArrow = pageAll.findViewById(R.id.iv_arrow);

		topList = (PullUpPhoneNumView) pageTop
				.findViewById(R.id.lv_icon_list);

		topArrow = pageTop.findViewById(R.id.iv_arrow);

		loveList = (PullUpPhoneNumView) pageLove
				.findViewById(R.id.lv_icon_list);

		loveArrow = pageLove.findViewById(R.id.iv_arrow);

		freeList = (PullUpPhoneNumView) pageFree
				.findViewById(R.id.lv_icon_list);

		freeArrow = pageFree.findViewById(R.id.iv_arrow);

		bindArrows();

		// Loading starts before the pager is set up; the lists already exist at this point.
		loadNumbers();


		
		pageViews.add(pageAll);
		pageViews.add(pageTop);
		pageViews.add(pageLove);
		pageViews.add(pageFree);

		viewPager = (ViewPager) findViewById(R.id.msg_viewpager);
		// With a limit of 3 and four pages, every page stays attached, so lists keep their loaded
		// content while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new NumPageAdapter());
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {
			// Keeps the tab highlight in step with swipes.
			tabIndicator.selectTab(pos);
		}
	}

	/**
	 * Serves the four prebuilt page views by position; instantiateItem returns the view itself,
	 * which is why isViewFromObject compares by identity.
	 */
	class NumPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * 刷新收藏靓号数字
	 */
	final void refreshFavoriteCount() {
		// The count comes from FavoritePhoneNumActivity and is shown as plain text.
		favoriteCount = FavoritePhoneNumActivity.getCount();
		favoriteText.setText("" + favoriteCount);
	}

	/**
	 * 获取搜索框中的关键字
	 */
	private String getKeyword() {
		return keywordInput.getText().toString();
	}

	/**
	 * 显示选中的号码
	 */
	final void showSelectedNumber() {
		// Expects selectedNumber to be non-null. The texts use the order's getters as they stand:
		// fee and tariff in the city line, getActivationTime, getCallMinutes and getSmsCount
		// formatted as the phone text, getRecharge and getPhoneNumber in the fee line.
		selectBar.setVisibility(View.VISIBLE);
		detailIcon.setVisibility(View.VISIBLE);
		selCityText.setText(selectedNumber.getFee() + " " + selectedNumber.getTariff());
		selPhoneText.setText(StringUtils.formatPhoneNumber(selectedNumber.getActivationTime(),
				selectedNumber.getCallMinutes(),
				selectedNumber.getSmsCount()));
		selFeeText.setText("靓号预存" + selectedNumber.getRecharge() + "元，月最低消费"
				+ selectedNumber.getPhoneNumber() + "元");
		float fee;
		try {
			// A recharge that is not a number is logged and treated as 0, which hides the tip
			// below.
			fee = Float.valueOf(selectedNumber.getRecharge());
		} catch (Exception e) {
			e.printStackTrace();
			fee = 0;
		}
		// centFee is the recharge in cents. For example, 50 gives 5000.
		int centFee = Math.round(fee * 100);
		if (centFee == 0) { //“0元套餐”不提示
			selFeeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			selFeeText.setOnClickListener(null);
		} else {
			selFeeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tishi_small, 0, 0, 0);
			noteText = "\n24月后套餐资费仅可变更为更高资费标准，如不变更，将继续执行合约约定的套餐档次。";
			// When the cents divide by 24, every month returns the same amount: 48 yuan is 4800
			// cents, 4800 % 24 = 0, so 200 cents a month, printed as 2. Otherwise whole yuan are
			// spread over the first 23 months and the rest goes to month 24: 50 yuan is 5000
			// cents, 5000 % 24 = 8, first23 = (50 / 24) * 100 = 200, last1 = 5000 - 200 * 23 =
			// 400, giving 2 yuan for 23 months and 4 in the last.
			int free24 = centFee % 24;
			boolean isAllFree = (free24 == 0);
			int first23 = 0;
			int last1 = 0;
			if (isAllFree) {
				first23 = centFee / 24;
				last1 = centFee - first23 * 23;
			} else {
				first23 = ((centFee / 100) / 24) * 100;
				last1 = centFee - first23 * 23;
			}
			if (isAllFree) {
				// Picks the fewest decimals that show the monthly cents exactly: 30 yuan gives 125
				// cents and %.2f prints 1.25; 12 yuan gives 50 cents and %.1f prints 0.5.
				if (first23 % 100 == 0) {
					costDesc = String.format("预存话费%s元，每月固定返还%d元，激活后共返还24个月。",
							selectedNumber.getRecharge(), first23 / 100);
				} else if (first23 % 10 == 0) {
					costDesc = String.format("预存话费%s元，每月固定返还%.1f元，激活后共返还24个月。",
							selectedNumber.getRecharge(), first23 / 100.0f);
				} else {
					costDesc = String.format("预存话费%s元，每月固定返还%.2f元，激活后共返还24个月。",
							selectedNumber.getRecharge(), first23 / 100.0f);
				}
			} else {
				costDesc = String.format("预存话费%s元，激活后共返还24个月，前23个月每月返还%d元，第24个月返还%d元。",
						selectedNumber.getRecharge(), first23 / 100, last1 / 100);
			}
			// The tip text joins the return schedule and the note on the 24-month term.
			costText = costDesc + noteText;
			selFeeText.setOnClickListener(new TipClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1: // 定位选择地区
			// Request code 1 is the one used by onLocationChangeClick; a cancelled or empty result
			// keeps the current location.
			if (resultCode  == RESULT_OK && data != null) {
				locationInfo = new LocationInfo();
				locationInfo.setProvinceCode(data.getStringExtra("prov_code"));
				locationInfo.setCityCode(data.getStringExtra("city_code"));
				locationInfo.setProvinceName(data.getStringExtra("prov_name"));
				locationInfo.setCityName(data.getStringExtra("city_name"));
				locationText.setText(locationInfo.getCityName());
				// The lists depend on the location, so all four pages load again.
				reloadAll();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each backing list is cleared before its view is reset, then the arrows are rebound and all
	 * four pages load again with the current keyword and location.
	 */
	private void reloadAll() {
		allNumbers.clear();
		allList.reset();
		topNumbers.clear();
		topList.reset();
		loveNumbers.clear();
		loveList.reset();
		freeNumbers.clear();
		freeList.reset();
		bindArrows();
		loadNumbers();
	}
	
	

	/**
	 * 收藏夹按钮触发事件
	 */
	public void onFavoritePhoneNumClick(View v) {
		startActivity(new Intent(this, FavoritePhoneNumActivity.class));
	}

	/**
	 * 修改位置按钮触发事件
	 */
	public void onLocationChangeClick(View v) {
		Intent it = new Intent(this, LocatinListActivity.class);
		it.putExtra("FOR_4G", is4G);
		startActivityForResult(it, 1);
	}

	/**
	 * 确定选号按钮
	 */
	public void onSelPackage(View v) {
		// Guards against ordering with no selection, since the code below reads the order's cards.
		if (selectedNumber == null) {
			showShortToast("请重新选择一个号码");
			return;
		}
		String cards = selectedNumber.getCards();
		if (cards.equals("600303") || cards.equals("600406")) { //新疆和西藏特别通知
			showRestrictedNotice();
		} else {
			startOrder(activity, selectedNumber);
		}
	}

	private void showRestrictedNotice() {
		BaseDialog dialog = new BaseDialog(activity);
		dialog.setTitleText("温馨提示");
		dialog.setContentText("新疆和西藏用户购买号卡后请到营业厅激活。");
		dialog.setSureText("确定");
		// Confirming goes through DialogConfirmCallback rather than ordering here.
		dialog.setSureCallback(new DialogConfirmCallback(this));
		dialog.setNoticeVisible(false);
		dialog.show();
	}

	/**
	 * Static so other screens can start an order with their own context. The task gets the order's
	 * getActivationTime value as the phone number and getValidity as the sales product id, and
	 * PackageQueryCallback receives both the context and the order.
	 */
	public static void startOrder(Context context, PhoneNumOrderInfo order) {
		QueryPackageUniTask request = new QueryPackageUniTask(context);
		request.setPhoneNumber(order.getActivationTime());
		request.setShowLoading(true);
		request.setSalesproductId(order.getValidity());
		request.setCallback(new PackageQueryCallback(context, order));
		
		request.start();
	}

	/** Opens the screen on one tab: 0 all, 1 top, 2 love, 3 free (START_PAGE). */
	static void launchPage(Context context, int page) {
		Intent intent = new Intent(context, PhoneNumActivity.class);
		intent.putExtra("START_PAGE", page);
		context.startActivity(intent);
	}

	/**
	 * None of the launch helpers set IS_FOR_4G, so screens opened this way load regular numbers.
	 */
	public static void launch(Context context) {
		launchPage(context, 0);
	}

	public static void launchTop(Context context) {
		launchPage(context, 1);
	}

	public static void launchLove(Context context) {
		launchPage(context, 2);
	}

	public static void launchFree(Context context) {
		launchPage(context, 3);
	}

	/**
	 * 幸运摇号按钮
	 */
	public void onLuckyShake(View v) {
		Intent it = new Intent(this, ShakeOutLuckyNumber.class);
		startActivity(it);
	}

	/**
	 * 搜索按钮触发事件
	 */
	public void onSearch(View v) {
		InputUtil.hideKeyboard(activity);
		// reloadAll reads the keyword field, so the search uses whatever is typed at this moment.
		reloadAll();
	}

	/**
	 * 显示4G靓号顶部提示
	 */
	public void showTip(boolean show) {
		// Only shows the tip, never hides it; the text is read from the cached response, so that
		// response must be set first, and message 2 is posted to the handler 5 seconds later.
		if (show) {
			tipLayout.setVisibility(View.VISIBLE);
			tipText.setText(LocatinListActivity.cachedResponse.toptip);
			handler.sendEmptyMessageDelayed(2, 5000);
		}
	}

	/**
	 * Created at field initialisation with this instance, so it exists before onCreate attaches
	 * it.
	 */
	private View.OnClickListener closeTipListener = new HideTipClickListener(
			this);

	private View.OnClickListener detailListener = new DetailClickListener(
			this);
}
