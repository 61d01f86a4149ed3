/*
 * Shows the post-registration screen. It reads the phone number and password from the extras,
 * requests ads for the registration-success entry point, and places each ad icon on one of five
 * fixed map points over contentLayout. Placement needs both a non-empty ad list and hasLoaded,
 * because it reads the layout's width and height. The login button and any tapped ad both start a
 * login task with the stored credentials. onLoginSuccess saves the login, then either shows a
 * toast or opens the tapped ad's link, and finishes.
 */
package com.ct.client.registered;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AdListLoader;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.LoginUtils;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.YwUserLoginTask;
import com.ct.client.myinfo.points.happybeans.model.MapPoint;

import java.util.ArrayList;
import java.util.List;

public class RegisteredSuccessActivity extends MyFragmentActivity implements View.OnClickListener
{

	private TextView goMainView;
	private Button loginButton;
	RelativeLayout contentLayout;

	private AsyncBitmapLoader helper;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	private String phoneNum;
	private String password;

	/**
	 * Set by setAds. When it is null or empty, no icons are placed.
	 */
	List<AdItem> adItems;
	/**
	 * Gate for layoutMapPoints. While it is false, ads passed to setAds are kept but not placed,
	 * so layoutMapPoints has to run again once it turns true.
	 */
	boolean hasLoaded;

	/**
	 * Added to contentLayout's tree observer in bindListeners.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutReadyListener(this);

	Handler handler = new ReadyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered_success);
		readArgs();

		initViews();
		initImageHelper();
		loadAds();
		bindListeners();
	}

	private void readArgs()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			if (bundle.containsKey("phoneNum"))
			{
				phoneNum = bundle.getString("phoneNum");
			}
			if (bundle.containsKey("pwd"))
			{
				password = bundle.getString("pwd");
			}
		}
	}

	private void initViews()
	{

		goMainView = (TextView) findView(R.id.tvGoMain);
		loginButton = (Button) findView(R.id.btnLogin);

		contentLayout = (RelativeLayout) findView(R.id.rlContent);
		MaskHelper.showRegisterMask(activity);
	}

	private void initImageHelper()
	{
		helper = new AsyncBitmapLoader();
		displayOptions = AsyncBitmapLoader.createDisplayOptions().build();
	}

	private void loadAds()
	{
		requestAwards();
	}

	private void bindListeners()
	{
		loginButton.setOnClickListener(this);
		goMainView.setOnClickListener(this);

		ViewTreeObserver vto = contentLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(layoutListener);
	}

	private void requestAwards()
	{
		new AdListLoader(this, CardAndRegionConfig.EntryPoint.DIFFERENT_NETWORK_REGISTERUSER_SUCCESS, new AdListCallback(this)).loadAds(1);
	}

	void setAds(List<AdItem> adItems)
	{
		this.adItems = adItems;
		// Tries to place the icons at once, but nothing happens until hasLoaded is also true.
		layoutMapPoints();
	}

	final void layoutMapPoints()
	{
		if (adItems != null && adItems.size() != 0 && hasLoaded)
		{
			int layoutW = contentLayout.getWidth();
			int layoutH = contentLayout.getHeight();

			float itemH = getResources().getDimension(R.dimen.shareMapPointSizeH);
			float itemW = getResources().getDimension(R.dimen.shareMapPointSizeW);

			// Fresh points are built on every call, so scaling them in place never compounds
			// across repeated layouts.
			MapPoint[] mapPoints = buildMapPoints();

			// ads are placed by their 1-based order; out-of-range or repeated orders are skipped
			List<Integer> pos = new ArrayList<Integer>();
			for (AdItem adItem : adItems)
			{
				// Example: order "3" picks the third point at 58.06 and 23.46. On a 1080 by 1920
				// layout, that gives x 627.0 and y 450.4.
				int order = StringUtils.toInt(adItem.getOrder());
				if (mapPoints.length >= order && order > 0 && !pos.contains(order))
				{
					pos.add(order);

					MapPoint point = mapPoints[order - 1];
					scalePoint(point, layoutW, layoutH, itemH, itemW);
					placeAdView(point, adItem);
				}
			}
		}
	}

	/**
	 * Treats the stored y and x as percentages of the layout size. For example, 25 on a
	 * 1080 px layout becomes 270.
	 */
	private void scalePoint(MapPoint point, int layoutW, int layoutH, float itemH, float itemW)
	{
		point.setY(point.getY() * layoutH / 100f);
		point.setX(point.getX() * layoutW / 100f);

	}

	/**
	 * A null item falls back to the point's background drawable; otherwise the icon loads
	 * asynchronously from the ad's URL.
	 */
	private void placeAdView(MapPoint pointItem, AdItem item)
	{
		View view = createMapItemView();
		MapItemHolder mapItemHolder = (MapItemHolder) view.getTag();

		if (item == null)
		{
			Drawable defoIconDrawable = getResources().getDrawable(pointItem.getBgResource());
			mapItemHolder.iconView.setImageDrawable(defoIconDrawable);
		}
		else
		{
			helper.displayImage(item.getIconUrl(), mapItemHolder.iconView, displayOptions, null);
		}
		// The view must be added before its params are read. Inflating with a null parent leaves
		// it without layout params, and addView gives it the RelativeLayout params that the cast
		// below needs.
		contentLayout.addView(view);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// Offsets (already scaled to the layout by scalePoint) are multiplied by scale and truncated to
		// int pixels. For example, x 192.6 with scale 1 gives leftMargin 192.
		float relativeTop = pointItem.getY() * pointItem.getScale();
		float relativeLeft = pointItem.getX() * pointItem.getScale();

		int top = (int) relativeTop;
		int left = (int) relativeLeft;

		lp.leftMargin = left;
		lp.topMargin = top;
		view.setLayoutParams(lp);

		// The click starts a login carrying this ad's link, so the link opens only from
		// onLoginSuccess.
		view.setOnClickListener(new AdItemClickListener(item));

	}

	private View createMapItemView()
	{
		View view = getLayoutInflater().inflate(R.layout.view_registered_success_map_item, null);
		MapItemHolder mapItemHolder = new MapItemHolder();
		mapItemHolder.iconView = (ImageView) view.findViewById(R.id.ivIcon);
		view.setTag(mapItemHolder);
		return view;
	}

	private class MapItemHolder
	{
		public ImageView iconView;
	}

	/**
	 * Five fixed spots, given as percentages of the layout, with indexes 1 to 5 matching ad
	 * orders. A scale of 1 leaves the scaled offsets unchanged in placeAdView.
	 */
	private MapPoint[] buildMapPoints()
	{
		MapPoint mapPoint1 = new MapPoint();
		mapPoint1.setBgResource(R.drawable.bg_reg_map_point_defo);
		mapPoint1.setIndex(1);
		mapPoint1.setX(17.78f);
		mapPoint1.setY(54.39f);
		mapPoint1.setScale(1f);

		MapPoint mapPoint2 = new MapPoint();
		mapPoint2.setBgResource(R.drawable.bg_reg_map_point_defo);
		mapPoint2.setIndex(2);
		mapPoint2.setX(70.27f);
		mapPoint2.setY(51.64f);
		mapPoint2.setScale(1f);

		MapPoint mapPoint3 = new MapPoint();
		mapPoint3.setBgResource(R.drawable.bg_reg_map_point_defo);
		mapPoint3.setIndex(3);
		mapPoint3.setX(58.06f);
		mapPoint3.setY(23.46f);
		mapPoint3.setScale(1f);

		MapPoint mapPoint4 = new MapPoint();
		mapPoint4.setBgResource(R.drawable.bg_reg_map_point_defo);
		mapPoint4.setIndex(4);
		mapPoint4.setX(4.86f);
		mapPoint4.setY(17.56f);
		mapPoint4.setScale(1f);

		MapPoint mapPoint5 = new MapPoint();
		mapPoint5.setBgResource(R.drawable.bg_reg_map_point_defo);
		mapPoint5.setIndex(5);
		mapPoint5.setX(33.33f);
		mapPoint5.setY(1.18f);
		mapPoint5.setScale(1f);

		return new MapPoint[] { mapPoint1, mapPoint2, mapPoint3, mapPoint4, mapPoint5 };
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tvGoMain:
				finishActivity();
				break;
			case R.id.btnLogin:
				loginAndGo();
				break;
		}
	}

	private void loginAndGo()
	{
		// A null item marks a plain login, which onLoginSuccess answers with a toast instead of
		// opening a link.
		loginRequest(null);
	}

	private void finishActivity()
	{
		finish();
	}

	/**
	 * Sends the number and password taken from the extras. The listener keeps the item so the
	 * success path knows whether to open a link.
	 */
	private void loginRequest(CommonLinkItem item)
	{
		YwUserLoginTask loginTask = new YwUserLoginTask(this);
		loginTask.setPhoneNum(phoneNum);
		loginTask.setPassword(password);
		loginTask.setShowLoading(true);
		loginTask.setCallback(new LoginResultListener(this, item));
		loginTask.start();

	}

	/**
	 * Saves the login before any navigation, and finishes in both branches.
	 */
	final void onLoginSuccess(CommonLinkItem item)
	{
		LoginUtils.saveLogin(this, phoneNum, password, true, true);
		if (item == null)
		{
			showShortToast("登录成功!");
		}
		else
		{
			item.goTarget(this);
		}
		finish();
	}

	/**
	 * Stores the number and password under "phoneNum" and "pwd", the keys that readArgs looks for.
	 */
	public static void start(Context context, String phoneNum, String pwd)
	{
		Intent intent = new Intent(context, RegisteredSuccessActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("phoneNum", phoneNum);
		bundle.putSerializable("pwd", pwd);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Copies the ad's link, link type and title into a CommonLinkItem, then logs in before that
	 * link is followed.
	 */
	private class AdItemClickListener implements View.OnClickListener
	{
		private AdItem adItem;

		public AdItemClickListener(AdItem item)
		{
			adItem = item;
		}

		@Override
		public void onClick(View v)
		{
			CommonLinkItem item = new CommonLinkItem();
			item.link = adItem.getLink();
			item.linkType = adItem.getLinkType();
			item.title = adItem.getTitle();

			loginRequest(item);
		}
	}

}
