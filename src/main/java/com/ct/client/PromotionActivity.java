/*
 * Builds a promotions screen with two ad-driven areas: a banner pager whose height is half the
 * screen width, and a grid of thirteen image tiles whose sizes come from the screen width and one
 * gap dimension. Each area starts its own QueryAdListTask with listener objects built from this
 * activity, and onTopAdsLoaded and onPhoneAdsLoaded turn a QueryAdListResponse into pages or tile
 * images. Tiles are matched to ads by the ad's order number, used as a 1-based index into
 * matroImages, and buildPositionKey maps the same numbers to tracking labels. The banner's
 * auto-loop is paused and resumed with the activity lifecycle, and the View-taking public methods
 * open other screens, share, or send a broadcast.
 */
package com.ct.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.ScreenParams;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.msgcenter.MsgCenterActivity;
import com.ct.client.phoneshop.PhoneShopMainActivity;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.AutoLoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 营销活动列表
 */
public class PromotionActivity extends MyActivity {
	/**
	 * Assigned in initBanner during onCreate, so onResume and onPause can use it without a null
	 * check.
	 */
	private AutoLoopViewPager viewPager;
	private ShareManager shareHelper;
	/**
	 * List position i holds the tile for ad order i + 1, so the add order in initMatroLayout
	 * decides which tile each ad fills.
	 */
	private List<AsyncLoadImage> matroImages = new ArrayList<AsyncLoadImage>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or Android throws, so these two
		// lines cannot be swapped.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_promotion);
		shareHelper = new ShareManager(activity);
		// initBanner and initMatroLayout each start a network query, so both requests go out
		// during onCreate.
		initBanner();
		initMatroLayout();
	}

	@Override
	protected void onResume() {
		viewPager.resumeAutoLoop();
		super.onResume();
	}

	@Override
	protected void onPause() {
		viewPager.pauseAutoLoop();
		super.onPause();
		System.gc();
	}

	/**
	 * Banner height is half the screen width, for example 1080 px wide gives 540 px high; the
	 * LinearLayout params assume the banner's parent is a LinearLayout.
	 */
	private void initBanner() {
		viewPager = (AutoLoopViewPager) findViewById(R.id.vPager);
		RelativeLayout banner = (RelativeLayout) findViewById(R.id.rl_banner);
		ScreenParams sp = ScreenParams.getInstance(activity);
		int width = sp.screenWidth;
		int height = (int) (width / 2.0);
		LayoutParams params = new LayoutParams(width, height);
		banner.setLayoutParams(params);
		loadTopAds();
	}

	/**
	 * Tile sizes, traced with a 1080 px screen and a 10 px gap: tile 01 is 1060 by 636, tile 02 is
	 * 636 square, and tiles 03 and 04 are 414 by 313 each. Two 313 px tiles plus one gap give 636,
	 * matching tile 02 beside them. Tiles 05 to 08 are 525 by 341, distance is 703, tiles 11 and
	 * 12 are 347 by 346, self4g is 703 square, and jimu and flow are 525 by 351. Each cast to
	 * LinearLayout params requires that tile's parent to be a LinearLayout.
	 */
	private void initMatroLayout() {
		int screenWidth = ScreenParams.getInstance(activity).screenWidth;
		// gap dimension rounded to the nearest pixel
		int MATRO_MARGIN = (int) (getResources().getDimension(R.dimen.promotion_matro_gap) + 0.5F);
		AsyncLoadImage iv_matro_01 = (AsyncLoadImage) findViewById(R.id.iv_matro_01);
		AsyncLoadImage iv_matro_02 = (AsyncLoadImage) findViewById(R.id.iv_matro_02);
		AsyncLoadImage iv_matro_03 = (AsyncLoadImage) findViewById(R.id.iv_matro_03);
		AsyncLoadImage iv_matro_04 = (AsyncLoadImage) findViewById(R.id.iv_matro_04);
		AsyncLoadImage iv_matro_05 = (AsyncLoadImage) findViewById(R.id.iv_matro_05);
		AsyncLoadImage iv_matro_06 = (AsyncLoadImage) findViewById(R.id.iv_matro_06);
		AsyncLoadImage iv_matro_07 = (AsyncLoadImage) findViewById(R.id.iv_matro_07);
		AsyncLoadImage iv_matro_08 = (AsyncLoadImage) findViewById(R.id.iv_matro_08);
		AsyncLoadImage iv_matro_11 = (AsyncLoadImage) findViewById(R.id.iv_matro_11);
		AsyncLoadImage iv_matro_12 = (AsyncLoadImage) findViewById(R.id.iv_matro_12);
		AsyncLoadImage iv_matro_pkgbuy_self4g = (AsyncLoadImage) findViewById(R.id.iv_matro_pkgbuy_self4g);
		AsyncLoadImage iv_matro_pkgbuy_jimu = (AsyncLoadImage) findViewById(R.id.iv_matro_pkgbuy_jimu);
		AsyncLoadImage iv_matro_pkgbuy_flow = (AsyncLoadImage) findViewById(R.id.iv_matro_pkgbuy_flow);

		int matro01_With = screenWidth - MATRO_MARGIN * 2;
		int matro01_Height = (int) (matro01_With * 0.6);
		LayoutParams matro01_param = (LayoutParams) iv_matro_01.getLayoutParams();
		matro01_param.width = matro01_With;
		matro01_param.height = matro01_Height;
		iv_matro_01.setLayoutParams(matro01_param);

		LayoutParams matro02_param = (LayoutParams) iv_matro_02.getLayoutParams();
		matro02_param.width = matro01_Height;
		matro02_param.height = matro01_Height;
		iv_matro_02.setLayoutParams(matro02_param);

		// Width left beside the square tile after three gaps, so the square and this column share
		// one row.
		int matro03_With = screenWidth - matro01_Height - MATRO_MARGIN * 3;
		int matro03_Height = (matro01_Height - MATRO_MARGIN) / 2;
		LayoutParams matro03_param = (LayoutParams) iv_matro_03.getLayoutParams();
		matro03_param.width = matro03_With;
		matro03_param.height = matro03_Height;
		iv_matro_03.setLayoutParams(matro03_param);

		LayoutParams matro04_param = (LayoutParams) iv_matro_04.getLayoutParams();
		matro04_param.width = matro03_With;
		matro04_param.height = matro03_Height;
		iv_matro_04.setLayoutParams(matro04_param);

		int matro05_With = (screenWidth - MATRO_MARGIN * 3) / 2;
		int matro05_Height = (int) (matro05_With * 0.65);
		LayoutParams matro05_param = (LayoutParams) iv_matro_05.getLayoutParams();
		matro05_param.width = matro05_With;
		matro05_param.height = matro05_Height;
		iv_matro_05.setLayoutParams(matro05_param);

		LayoutParams matro06_param = (LayoutParams) iv_matro_06.getLayoutParams();
		matro06_param.width = matro05_With;
		matro06_param.height = matro05_Height;
		iv_matro_06.setLayoutParams(matro06_param);

		LayoutParams matro07_param = (LayoutParams) iv_matro_07.getLayoutParams();
		matro07_param.width = matro05_With;
		matro07_param.height = matro05_Height;
		iv_matro_07.setLayoutParams(matro07_param);

		LayoutParams matro08_param = (LayoutParams) iv_matro_08.getLayoutParams();
		matro08_param.width = matro05_With;
		matro08_param.height = matro05_Height;
		iv_matro_08.setLayoutParams(matro08_param);

		// Side of the large square tile, 67% of the width left after three gaps, for example 1050
		// * 0.67 truncated to 703.
		int distance = (int) ((screenWidth - MATRO_MARGIN * 3) * 0.67);

		int matro11_With = screenWidth - distance - MATRO_MARGIN * 3;
		int matro11_Height = (distance - MATRO_MARGIN) / 2;
		LayoutParams matro11_param = (LayoutParams) iv_matro_11.getLayoutParams();
		matro11_param.width = matro11_With;
		matro11_param.height = matro11_Height;
		iv_matro_11.setLayoutParams(matro11_param);

		LayoutParams matro12_param = (LayoutParams) iv_matro_12.getLayoutParams();
		matro12_param.width = matro11_With;
		matro12_param.height = matro11_Height;
		iv_matro_12.setLayoutParams(matro12_param);

		LayoutParams matro_pkgbuy_self4g_param = (LayoutParams) iv_matro_pkgbuy_self4g.getLayoutParams();
		matro_pkgbuy_self4g_param.width = distance;
		matro_pkgbuy_self4g_param.height = distance;
		iv_matro_pkgbuy_self4g.setLayoutParams(matro_pkgbuy_self4g_param);

		int pkgbuy_With = (screenWidth - MATRO_MARGIN * 3) / 2;
		int pkgbuy_Height = (int) (pkgbuy_With * 0.67);
		LayoutParams matro_pkgbuy_jimu_param = (LayoutParams) iv_matro_pkgbuy_jimu.getLayoutParams();
		matro_pkgbuy_jimu_param.width = pkgbuy_With;
		matro_pkgbuy_jimu_param.height = pkgbuy_Height;
		iv_matro_pkgbuy_jimu.setLayoutParams(matro_pkgbuy_jimu_param);

		LayoutParams matro_pkgbuy_flow_param = (LayoutParams) iv_matro_pkgbuy_flow.getLayoutParams();
		matro_pkgbuy_flow_param.width = pkgbuy_With;
		matro_pkgbuy_flow_param.height = pkgbuy_Height;
		iv_matro_pkgbuy_flow.setLayoutParams(matro_pkgbuy_flow_param);

		// Orders 1 to 8 map to tiles 01 to 08. Flow and jimu take orders 9 and 10, and tiles 11
		// and 12 and self4g take 11 to 13, which is the grouping buildPositionKey uses.
		matroImages.add(iv_matro_01);
		matroImages.add(iv_matro_02);
		matroImages.add(iv_matro_03);
		matroImages.add(iv_matro_04);
		matroImages.add(iv_matro_05);
		matroImages.add(iv_matro_06);
		matroImages.add(iv_matro_07);
		matroImages.add(iv_matro_08);
		matroImages.add(iv_matro_pkgbuy_flow);// 9
		matroImages.add(iv_matro_pkgbuy_jimu);// 10
		matroImages.add(iv_matro_11);
		matroImages.add(iv_matro_12);
		matroImages.add(iv_matro_pkgbuy_self4g);
		// Requested only after all thirteen tiles are in the list, so an order from 1 to 13 in the
		// reply always finds its tile.
		loadPhoneAds();

	}

	private void loadTopAds() {
		QueryAdListTask queryPlayAdListTask = new QueryAdListTask(activity, CardAndRegionConfig.EntryPoint.PROMOTION_TOP);
		// Page offset of 1 is set the same way for both ad queries.
		queryPlayAdListTask.setPageFromOffset(1);
		queryPlayAdListTask.setStatusListener(new PromotionResultListener(this));
		queryPlayAdListTask.setCallback(new PromotionResponseListener(this));
		queryPlayAdListTask.execute(new String[0]);
	}

	/**
	 * Works only when the total count is above zero, and then indexes getAdItems, so a positive
	 * count requires a non-empty item list. With exactly two ads A and B, the pages become B, A,
	 * B, A: the last item is copied in front and the first is copied after the loop. The copies
	 * show only the image and get no click listener. Ads failing isLinkLegal get no page. When the
	 * count is zero, the pager keeps whatever pages it already had.
	 */
	final void onTopAdsLoaded(Object result) {
		QueryAdListResponse response = (QueryAdListResponse) result;
		int adTotal = response.getTotalCount();
		if (adTotal > 0) {
			ArrayList<View> banners = new ArrayList<View>();
			LayoutInflater inflater = getLayoutInflater();
			if (adTotal == 2) {
				View bannerLayout = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage congratsBanner = (AsyncLoadImage) bannerLayout.findViewById(R.id.ali_banner);
				AdItem cb = response.getAdItems().get(response.getAdItems().size() - 1);
				congratsBanner.loadImage(cb.getIconUrl());
				banners.add(bannerLayout);
			}
			for (final AdItem ad : response.getAdItems()) {
				if (ad.isLinkLegal(activity)) {
					View bannerLayout = inflater.inflate(R.layout.home_banner1, null);
					AsyncLoadImage congratsBanner = (AsyncLoadImage) bannerLayout.findViewById(R.id.ali_banner);
					congratsBanner.loadImage(ad.getIconUrl());
					bannerLayout.setOnClickListener(new PromotionAdClickListener(this, ad));
					banners.add(bannerLayout);
				}
			}
			if (adTotal == 2) {
				View bannerLayout = inflater.inflate(R.layout.home_banner1, null);
				AsyncLoadImage congratsBanner = (AsyncLoadImage) bannerLayout.findViewById(R.id.ali_banner);
				AdItem cb = response.getAdItems().get(0);
				congratsBanner.loadImage(cb.getIconUrl());
				banners.add(bannerLayout);
			}

			// Passes the reported total, not banners.size(), so the padding pages and skipped ads
			// are not counted here.
			viewPager.setPages(banners, adTotal, null);
		}
	}

	private void loadPhoneAds() {
		QueryAdListTask queryPlayAdListTask = new QueryAdListTask(activity, CardAndRegionConfig.EntryPoint.PROMOTION_PHONE);
		queryPlayAdListTask.setPageFromOffset(1);
		queryPlayAdListTask.setStatusListener(new PromotionGridStartListener(this));
		queryPlayAdListTask.setCallback(new PromotionGridFinishListener(this));
		queryPlayAdListTask.execute(new String[0]);
	}

	/**
	 * Each ad whose order number is between 1 and matroImages.size() loads its icon into that tile
	 * and gets a click listener; ads with other order numbers are ignored. If two ads share an
	 * order, the later one in the list replaces the earlier image and listener.
	 */
	void onPhoneAdsLoaded(Object result) {

		QueryAdListResponse response = (QueryAdListResponse) result;
		int adTotal = response.getTotalCount();
		if (adTotal > 0) {
			ArrayList<AsyncLoadImage> banners = new ArrayList<AsyncLoadImage>();
			LayoutInflater inflater = getLayoutInflater();

			for (int i = 0; i < response.getAdItems().size(); i++) {
				final AdItem ad = response.getAdItems().get(i);
				int ord = ad.getOrderInt();
				if (ord > 0 && ord <= matroImages.size()) {
					AsyncLoadImage phoneImage = matroImages.get(ord - 1);
					phoneImage.loadImage(ad.getIconUrl());
					phoneImage.setOnClickListener(new PromotionAdOrderClickListener(this, ad));
					banners.add(phoneImage);
					Logger.log("item.getIconUrl() = " + ad.getIconUrl());
				}

			}
		}
	}

	public void onMorePromition(View v) {
		Intent intent = new Intent(activity, MsgCenterActivity.class);
		startActivity(intent);
	}

	/**
	 * Opens the phone shop with an empty type and the 4G flag set to true.
	 */
	public void onShowAll4G(View v) {
		Intent intent = new Intent(activity, PhoneShopMainActivity.class);
		intent.putExtra("type", "");
		intent.putExtra("for4G", true);
		activity.startActivity(intent);
	}

	public void onShowAllCztc(View v) {
	}

	/**
	 * Title and content are set before prepareContent, and the complete listener is set before
	 * share, so all settings are in place when sharing starts.
	 */
	public void onShare(View v) {
		TrackingHelper.trkCampaignClick("马上分享");
		shareHelper.setTitle("下载电信营业厅，享优惠活动，便宜不止于“想”！");
		shareHelper.setContent("http://download.example/xiazai");
		shareHelper.setSilent(true);
		shareHelper.prepareContent();
		shareHelper.setCompleteListener(new PromotionShareClickListener(this));
		shareHelper.share();

	}

	/**
	 * Turns a tile order number into a grouped label of the form prefix-index-adNo. Orders 1 to 4
	 * keep their number, 5 to 8 subtract 4, 9 and 10 subtract 8, and 11 to 13 subtract 10. For
	 * example, "7" with adNo "A1" gives 3 and "位置4-3-A1". A non-numeric or null positionId makes
	 * parseInt throw, and that case, like numbers outside 1 to 13, returns the empty string.
	 */
	final String buildPositionKey(String positionId, String adNo) {
		String positionKey = "";
		int posId = 0;
		try {
			posId = Integer.parseInt(positionId);
		} catch (Exception e) {
			return positionKey;
		}
		switch (posId) {
		case 1:
		case 2:
		case 3:
		case 4:
			positionKey = "位置3-" + posId + "-" + adNo;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			posId = posId - 4;
			positionKey = "位置4-" + posId + "-" + adNo;
			break;
		case 9:
		case 10:
			posId = posId - 8;
			positionKey = "位置5-" + posId + "-" + adNo;
			break;
		case 11:
		case 12:
		case 13:
			posId = posId - 10;
			positionKey = "位置2-" + posId + "-" + adNo;
			break;
		default:
			positionKey = "";
			break;
		}
		return positionKey;
	}

	/**
	 * Sends a broadcast with only the action "ACTION_SLIDING_TOGGLE" and no extras, so any
	 * receiver registered for that action reacts.
	 */
	public void onChangeUser(View v) {
		Intent intent = new Intent();
		intent.setAction("ACTION_SLIDING_TOGGLE");
		sendBroadcast(intent);
	}
}
