/*
 * Screen for applying for a secondary number. It loads the product's sales info and the list of
 * available virtual numbers, lets the user pick one, requires the service agreement to be
 * accepted, and asks for confirmation before submitting the application. Both queries start in
 * onCreate behind a cancellable loading dialog, and their results arrive through callback objects
 * that receive this activity. The chosen number is kept in selectedNumber, which the grid sets and
 * the confirmation dialog reads, and onShare builds the share content from shareConfig with fixed
 * fallbacks.
 */
package com.ct.client.supercall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.GetVirtualNoItem;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfoAlbumItem;
import com.ct.client.communication.response.model.QryBdSalesComInfoShareConfig;
import com.ct.client.communication.task.ApplyVirtualNoTask;
import com.ct.client.communication.task.ClickListener;
import com.ct.client.communication.task.QryBdSalesComTask;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;
import com.ct.client.widget.InnerHorMoveScrollView;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.widget.PointsDialog;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyVirtualNumberActivity extends MyActivity {
	/**
	 * Shown while the initial queries run; cancelling it finishes the activity.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Product info; it stays null until a query result assigns it, and both showSalesInfo and the
	 * confirmation dialog dereference it.
	 */
	QryBdSalesComInfo salesComInfo = null;

	/**
	 * Empty means nothing is picked yet, which onSelPackage rejects.
	 */
	String selectedNumber = "";

	private LinearLayout phoneSelectLayout;
	private TextView selPhoneView;
	private TextView selCityView;
	PointsDialog pointsDialog;

	QryBdSalesComInfoShareConfig shareConfig = null;// 分享配置对象
	// 手机名称
	private TextView phoneNameView;

	WebView webView;
	// webview加载条
	ProgressBar webLoadingBar;
	// 图片导读信息
	InnerHorMoveScrollView infoLayout;
	private LinearLayout picInfoLayout;
	ImageView picInfoImage;
	// 加载条布局
	LinearLayout loadingContainer;
	// 主轮播图
	private AutoLoopViewPager bannerPager;
	// 电信册号服务协议
	private LinearLayout serviceLayout;
	private CheckBox serviceCheckBox;
	// 主布局
	private LinearLayout mainLayout;
	private TextView myNumberView;

	private GridView virtualNumGrid;

	private String productId = "";// 产品标识

	private String loadingMessage = "玩命加载中,请稍候...";

	int initFlag = 0;

	// 服务协议页面的请求码
	public static int sessionFlag = 0x0001;

	/** ShareSDK管理者 */
	ShareManager shareManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below.
		setContentView(R.layout.activity_buyvirtualnumber);

		shareManager = new ShareManager(activity);

		phoneNameView = (TextView) findViewById(R.id.phone_name_tv);
		webView = (WebView) findViewById(R.id.phone_webview);
		webLoadingBar = (ProgressBar) findViewById(R.id.pb_webview_loading);

		picInfoLayout = (LinearLayout) findViewById(R.id.phone_pic_info_layout);
		loadingContainer = (LinearLayout) findViewById(R.id.ll_loading_container);
		picInfoImage = (ImageView) findViewById(R.id.phone_pic_info_img);
		infoLayout = (InnerHorMoveScrollView) findViewById(R.id.phone_info_layout);

		mainLayout = (LinearLayout) findViewById(R.id.ll_mainlayout);
		myNumberView = (TextView) findViewById(R.id.tv_mynumber);

		virtualNumGrid = (GridView) findViewById(R.id.gv_virtualnums);
		serviceLayout = (LinearLayout) findViewById(R.id.ll_service);
		serviceCheckBox = (CheckBox) findViewById(R.id.cb_service);

		phoneSelectLayout = (LinearLayout) findViewById(R.id.ll_phone_select);
		selPhoneView = (TextView) findViewById(R.id.tv_sel_phone);
		selCityView = (TextView) findViewById(R.id.tv_sel_city);

		myNumberView.setText("当前主号" + "  " + MyApplication.commManager.phoneNumber);

		picInfoLayout.setOnClickListener(clickListener);
		serviceLayout.setOnClickListener(clickListener);

		// Product id from the launching intent; it is null if the extra is missing and is passed
		// to the product query as is.
		productId = getIntent().getStringExtra("id");

		// initBanner assigns bannerPager, which onResume and onPause dereference.
		initBanner();

		// The loading dialog goes up before the two queries start; the virtual-number list request
		// and the product info request run independently.
		showLoading();
		VirtualNoManager.queryVirtualNo(activity, virtualNoCallback);
		queryComInfo(productId);
	}

	private void showLoading() {
		loadingDialog = new LoadingDialog(activity);
		// Back cancels the dialog and so finishes the activity, while a touch outside it does
		// nothing.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage(loadingMessage);
		loadingDialog.show();
	}

	@Override
	protected void onResume() {
		// Auto-rotation runs only while the screen is in the foreground.
		bannerPager.resumeAutoLoop();
		super.onResume();
	}

	@Override
	protected void onPause() {
		bannerPager.pauseAutoLoop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismissing visible dialogs before the activity goes avoids a leaked-window error.
		if (pointsDialog != null && pointsDialog.isShowing()) {
			pointsDialog.dismiss();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored, even for the agreement request.
		if (data == null) {
			return;
		}

		// Returning from the agreement screen with data counts as acceptance and ticks the
		// checkbox.
		if (requestCode == sessionFlag) {
			serviceCheckBox.setChecked(true);
		}
	}

	/** 初始化广告轮播图 */
	private void initBanner() {
		bannerPager = (AutoLoopViewPager) findViewById(R.id.vPager);
		RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
		int width = DeviceInfo.screenWidth;
		// Banner height is two thirds of the screen width; for example, 1080 px wide gives 720 px
		// tall.
		LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(width, (int) ((double) width / 1.5));
		bannerLayout.setLayoutParams(bannerParams);
	}

	/** 显示销售信息 */
	final void showSalesInfo() {
		// 手机名字
		phoneNameView.setText(salesComInfo.getName());
		// Without HTML content the name is still shown, but the web view is left unloaded and its
		// loading bar is not hidden here.
		String wapContent = salesComInfo.getSalesProdPicInfo();
		if (StringUtils.isEmpty(wapContent)) {
			return;
		}
		// The base URL lets relative links and resources in the HTML resolve against that host.
		webView.loadDataWithBaseURL("http://www.carrier.example", wapContent, "text/html", "utf-8", null);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);// 不显示缩放控件
		webView.getSettings().setSupportZoom(false);// 不支持缩放
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open inside this web view instead of in an external browser.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Hides the loading bar once any page finishes.
				webLoadingBar.setVisibility(View.GONE);
			}

		});

	}

	/**
	 * Reveals the main layout and appends one grid row per entry in VirtualNoManager.virtualNos to
	 * whatever numberItems already holds.
	 */
	public void showVirtualNumbers() {
		mainLayout.setVisibility(View.VISIBLE);
		for (GetVirtualNoItem vn : VirtualNoManager.virtualNos) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("no", vn.item);
			numberItems.add(item);
		}

		// Each map's "no" value is bound to the tv_phonenum text of the item layout.
		SimpleAdapter adapter = new SimpleAdapter(activity, numberItems, R.layout.itemlistview_phonenumcheckbox,
				new String[] { "no" }, new int[] { R.id.tv_phonenum });
		virtualNumGrid.setAdapter(adapter);
		// Height is fixed only after the adapter is set, because adjustGridHeight reads the
		// adapter's count.
		adjustGridHeight(virtualNumGrid);
		virtualNumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes numberItems directly, which is the same list the adapter
				// shows.
				Map<String, Object> item = numberItems.get(position);
				String vno = (String) item.get("no");
				setSelectedNumber(vno);
			}
		});
	}

	/** 可选小号列表数据 */
	List<Map<String, Object>> numberItems = new ArrayList<Map<String, Object>>();

	/** 广告轮播图循环 */
	void showBanner(List<QryBdSalesComInfoAlbumItem> albumList) {
		int bannerSize = albumList.size();
		// An empty album list leaves the pager untouched.
		if (bannerSize > 0) {
			ArrayList<View> picViews = new ArrayList<View>();
			LayoutInflater inflater = getLayoutInflater();

			// 两张图时首尾各补一张，便于循环
			if (bannerSize == 2) {
				// For [A, B] the pages become B, A, B, A: the last image first, then the list,
				// then the first image.
				View convertView = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage imageView = (AsyncLoadImage) convertView.findViewById(R.id.ali_banner);
				imageView.loadBackground(albumList.get(albumList.size() - 1).getUrl());
				picViews.add(convertView);
			}

			for (QryBdSalesComInfoAlbumItem pic : albumList) {
				View convertView = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage imageView = (AsyncLoadImage) convertView.findViewById(R.id.ali_banner);
				imageView.loadBackground(pic.getUrl());
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
					}
				});
				picViews.add(convertView);
			}

			if (bannerSize == 2) {
				View convertView = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage imageView = (AsyncLoadImage) convertView.findViewById(R.id.ali_banner);
				imageView.loadBackground(albumList.get(0).getUrl());
				picViews.add(convertView);
			}

			// The real image count is passed along with the page list, so for two images the pager
			// receives four views but a count of 2.
			bannerPager.setPages(picViews, bannerSize, null);
		}
	}

	/** 查询手机信息 */
	private void queryComInfo(String productId) {
		// The query's result goes to QryBdSalesComInfoCallback with this activity, and cancelling
		// the query finishes the screen.
		QryBdSalesComTask request = new QryBdSalesComTask(activity);
		request.setId(productId);

		request.setCallback(new QryBdSalesComInfoCallback(this));
		request.setCancelCallback(new FinishClickListener());
		request.start();
	}

	/** 订购 */
	public void applyVirtualNo(final String vnId) {
		// The task shows its own loading UI; its outcome is handled by ApplyVirtualNoCallback,
		// which is also given the requested number.
		ApplyVirtualNoTask task = new ApplyVirtualNoTask(activity);
		task.setVirtualNo(vnId);
		task.setShowLoading(true);
		task.setCallback(new ApplyVirtualNoCallback(this, vnId));
		task.start();
	}

	/**
	 * Finishes the activity when invoked; it serves as the product query's cancel callback.
	 */
	class FinishClickListener implements ClickListener {
		@Override
		public void onClick() {
			finish();
		}
	}

	/**
	 * Shared by the picture-info and service-agreement layouts; it is built at construction, so it
	 * exists before onCreate binds it.
	 */
	private View.OnClickListener clickListener = new BuyVirtualNumberClickListener(this);

	/**
	 * Checks run in order: a number must be picked, then the agreement must be ticked, and only
	 * then is the confirmation shown.
	 */
	public void onSelPackage(View view) {
		if (StringUtils.isEmpty(selectedNumber)) {
			ToastUtil.makeText(activity, "请选择一个号码。", Toast.LENGTH_LONG).show();
		} else {
			if (!serviceCheckBox.isChecked()) {
				ToastUtil.makeText(activity, "请阅读并同意服务协议。", Toast.LENGTH_LONG).show();
			} else {
				// The dialog is created once and reused; while it is visible, a repeat tap changes
				// nothing.
				if (pointsDialog == null) {
					pointsDialog = new PointsDialog(activity);
				}
				if (!pointsDialog.isShowing()) {
					pointsDialog.setTitleText("确认");
					pointsDialog.setDrawableVisible(false);
					pointsDialog.setYesText("申请");
					pointsDialog.setNoText("放弃");
					// The prompt includes the package's amount-back text, so salesComInfo and its
					// package must be loaded by now.
					pointsDialog.setContentText(
							"您确定申请" + selectedNumber + "为小号吗？" + "\n" + "温馨提示：" + "\n"
									+ salesComInfo.getComInfoPackage().getAmoutBack());
					pointsDialog.setYesListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							// Applies for whatever selectedNumber holds when Yes is tapped.
							applyVirtualNo(selectedNumber);
							pointsDialog.dismiss();
						}
					});
					pointsDialog.setNoListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							pointsDialog.dismiss();
						}
					});
					pointsDialog.show();
				}
			}
		}
	}

	/**
	 * Records the pick and reveals the selection row; the city label is the same fixed text
	 * whatever the number.
	 */
	final void setSelectedNumber(String vno) {
		selectedNumber = vno;
		phoneSelectLayout.setVisibility(View.VISIBLE);
		selCityView.setText("四川成都");
		selPhoneView.setText(vno);
	}

	/** 设置GridView的高度 */
	protected void adjustGridHeight(GridView mGrid) {
		ListAdapter mAdapter = mGrid.getAdapter();
		if (mAdapter != null) {
			// itemHeight is in dp and is converted to pixels for this screen.
			int itemHeight = DensityUtil.dp2px(activity, this.itemHeight);
			int rowCount = mAdapter.getCount() / columnCount;
			int rowAddCount = mAdapter.getCount() % columnCount;
			ViewGroup.LayoutParams params = mGrid.getLayoutParams();
			// With 2 columns, 5 items give 2 full rows plus a remainder of 1, so the height is 3
			// item heights; 4 items give 2.
			params.height = itemHeight * (rowCount + rowAddCount);
			mGrid.setLayoutParams(params);
		}
	}

	Handler buyHandler = new BuyHandler(this);
	/**
	 * Receives the result of the virtual-number query started in onCreate.
	 */
	private VirtualNoManager.VirtualNoCallback virtualNoCallback = new BuyVirtualNoResultListener(this);

	Handler delayHandler = new Handler();
	Runnable delayedTask = new ScrollRunnable(this);
	int loadCount = 0;

	/** 每行展示item数量 */
	private int columnCount = 2;
	/** item的高度 */
	private int itemHeight = 45;

	/**
	 * Builds the share content, preferring fields from shareConfig and falling back to the fixed
	 * text and download link.
	 */
	public void onShare(View view) {
		String fixContent = "买手机、选靓号、定套餐，下载电信营业厅，就够了！";
		String fixShareUrl = "http://wapzt.carrier.example/xiazai";
		// Without a config, the fixed text and link are shared silently, with no title or image
		// set here.
		if (shareConfig != null) {
			shareManager.setTitle(shareConfig.getShareTitle());

			// 设置分享显示内容
			if (!StringUtils.isEmpty(shareConfig.getComString())) {
				shareManager.setContent(shareConfig.getComString());
			} else {
				shareManager.setContent(fixContent);
			}
			// 设置分享链接
			if (!StringUtils.isEmpty(shareConfig.getShareLink())) {
				shareManager.setSiteUrl(shareConfig.getShareLink());
			} else {
				shareManager.setSiteUrl(fixShareUrl);
			}
			// 设置分享图片
			if (!StringUtils.isEmpty(shareConfig.getShareImg())) {
				// A configured image is loaded from the network.
				shareManager.setImageUrl(shareConfig.getShareImg());
				shareManager.setNetworkImage(true);
			} else {
				// Without an image, the share is made silent.
				shareManager.setNetworkImage(false);
				shareManager.setSilent(true);
			}

			// prepareContent runs before the site URL is read back for the comparison below.
			shareManager.prepareContent();
			// The platform listener is attached only when the final link differs from the fixed
			// download link, so fallback-link shares get no ShareListener.
			if (!shareManager.getShareContent().siteUrl.equals(fixShareUrl)) {
				// A configured link that equals the fixed URL also gets no listener.
				shareManager.setPlatformListener(new ShareListener(this));
			}
		} else {
			shareManager.setContent(fixContent);
			shareManager.setSiteUrl(fixShareUrl);
			shareManager.setSilent(true);
		}
		shareManager.share();
	}
}
