/*
 * Screen that locates the device on creation and then lists nearby service halls or WLAN hotspots
 * within a radius the user picks. onCreate reads the mode from the EXTERN extra, builds two pager
 * pages holding four radius radio buttons each, sets up the list and starts locating behind a
 * cancelable progress dialog. Each location update dismisses the dialog, stores the position in
 * the static lastLocation and in currentPoint, and runs the query for the mode; tapping a radius
 * button reruns it. onDestroy stops locating and dismisses the dialog.
 */
package com.ct.client.map;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.LocationListAdapter;
import com.ct.client.common.MyMapActivity;
import com.ct.client.communication.task.QueryHaoBaiHallTask;
import com.ct.client.communication.task.QueryHaoBaiWlanTask;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.widget.TitleBar;
import com.sydedex.mapapi.b.a_2;
import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位列表页。进入此页后会自动定位,查询周边的热点列表或营业厅列表
 */
public class LocationListActivity extends MyMapActivity implements View.OnClickListener {
	/**
	 * Parallel to radiusValues: index i of each names the same radius, e.g. index 3 pairs the 1公里
	 * label with 1000; eight entries, one per radio button.
	 */
	private static final String[] radiusLabels = { "300米", "500米", "800米",
			"1公里", "2公里", "3公里", "5公里", "10公里"};
	private static final int[] radiusValues = { 300, 500, 800, 1000, 2000, 3000,
			5000, 10000};

	private TitleBar titleBar;
	/**
	 * True when the EXTERN extra is 0 or absent; picks hall queries and titles, otherwise WLAN.
	 */
	boolean isHallMode = false;
	/**
	 * Static and overwritten on every location update, so it holds the latest fix for the whole
	 * process.
	 */
	public static Location lastLocation;
	/**
	 * Static list shared by reference with listAdapter; initList clears it, so each new instance
	 * starts with no results.
	 */
	public static List<LocationItem> resultList = new ArrayList<LocationItem>();
	LocationListAdapter listAdapter;
	ListView listView;
	TextView failTextView;
	private a_2 locationManager;
	private GeoPoint currentPoint;

	private LoadingDialog progressDialog;
	
	/**
	 * After initPages always one of radio1 to radio8; its Integer tag is the range sent with each
	 * query.
	 */
	private RadioButton selectedRadio;
	
	private RadioButton radio1;
	private RadioButton radio2;
	private RadioButton radio3;
	private RadioButton radio4;
	private RadioButton radio5;
	private RadioButton radio6;
	private RadioButton radio7;
	private RadioButton radio8;
	
	
	private TextView radiusText5;
	private TextView radiusText6;
	private TextView radiusText7;
	private TextView radiusText8;
	private TextView radiusText1;
	private TextView radiusText2;
	private TextView radiusText3;
	private TextView radiusText4;

	
	private ViewPager viewPager;
	private View firstPage , secondPage;
	private ImageView leftPic,rightPic;
	private int currentPage = 1;
	/**
	 * Holds firstPage then secondPage; LocationPagerAdapter serves pages from it by index.
	 */
	private ArrayList<View> pages = new ArrayList<View>();
	/**
	 * Pager adapter over the fixed pages list; each page view is its own key object, so
	 * isViewFromObject is an identity check.
	 */
	class LocationPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

			((ViewPager) container).removeView(pages.get(position));

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_location_list);

		// getIntExtra defaults to 0, so a missing EXTERN extra selects hall mode.
		isHallMode = (getIntent().getIntExtra("EXTERN", 0) == 0);
		initPages();
		initFailText();
		initList();
		// Runs last, because a location update triggers a query that reads selectedRadio, which
		// initPages sets.
		startLocating();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Location updates and the progress dialog are released before the activity is torn down.
		stopLocating();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	private void initPages() {
		LayoutInflater inflater = getLayoutInflater();
		
		inflater = LayoutInflater.from(LocationListActivity.this);
		firstPage = inflater.inflate(R.layout.location_radio_view, null);
		secondPage = inflater.inflate(R.layout.location_radio_view, null);

		
		viewPager = (ViewPager) findViewById(R.id.location_viewpager);
		// 设置缓存宿主个数，如果不设置会重新 instantiateItem
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		pages.add(firstPage);
		pages.add(secondPage);


		viewPager.setAdapter(new LocationPagerAdapter());
		leftPic = (ImageView)firstPage.findViewById(R.id.location_pic_left);
		rightPic = (ImageView)secondPage.findViewById(R.id.location_pic_right);
		leftPic.setVisibility(View.GONE);
		rightPic.setVisibility(View.GONE);
		ImageView leftLast = (ImageView)firstPage.findViewById(R.id.local_left);
		ImageView rightLast= (ImageView)secondPage.findViewById(R.id.local_right);
		leftLast.setVisibility(View.GONE);
		rightLast.setVisibility(View.GONE);
        
        
        // Both pages inflate the same layout, so the same four ids are looked up on firstPage for
        // radii 1 to 4 and on secondPage for radii 5 to 8.
        radiusText1 = (TextView)firstPage.findViewById(R.id.localtion_radio_text1);
        radiusText2 = (TextView)firstPage.findViewById(R.id.localtion_radio_text2);
        radiusText3 =  (TextView)firstPage.findViewById(R.id.localtion_radio_text3);
        radiusText4 =  (TextView)firstPage.findViewById(R.id.localtion_radio_text4);
        
        radiusText5 =  (TextView)secondPage.findViewById(R.id.localtion_radio_text1);
        radiusText6 = (TextView)secondPage.findViewById(R.id.localtion_radio_text2);
        radiusText7 =  (TextView)secondPage.findViewById(R.id.localtion_radio_text3);
        radiusText8 =  (TextView)secondPage.findViewById(R.id.localtion_radio_text4);
        
        radiusText1.setText(radiusLabels[0]);
        radiusText2.setText(radiusLabels[1]);
        radiusText3.setText(radiusLabels[2]);
        radiusText4.setText(radiusLabels[3]);
        
        radiusText5.setText(radiusLabels[4]);
        radiusText6.setText(radiusLabels[5]);
        radiusText7.setText(radiusLabels[6]);
        radiusText8.setText(radiusLabels[7]);
        
        
        
        radio1 = (RadioButton)firstPage.findViewById(R.id.localtion_radio1);
        radio2 = (RadioButton)firstPage.findViewById(R.id.localtion_radio2);
        radio3 =  (RadioButton)firstPage.findViewById(R.id.localtion_radio3);
        radio4 =  (RadioButton)firstPage.findViewById(R.id.localtion_radio4);
        
        radio5 =  (RadioButton)secondPage.findViewById(R.id.localtion_radio1);
        radio6 = (RadioButton)secondPage.findViewById(R.id.localtion_radio2);
        radio7 =  (RadioButton)secondPage.findViewById(R.id.localtion_radio3);
        radio8 =  (RadioButton)secondPage.findViewById(R.id.localtion_radio4);
        
        
        radio1.setOnClickListener(this);
        radio2.setOnClickListener(this);
        radio3.setOnClickListener(this);
        radio4.setOnClickListener(this);
        
        radio5.setOnClickListener(this);
        radio6.setOnClickListener(this);
        radio7.setOnClickListener(this);
        radio8.setOnClickListener(this);
        
        // Each tag is the button's radius as an Integer, e.g. 500 on radio2; the queries cast it
        // back with (Integer).
        radio1.setTag(radiusValues[0]);
        radio2.setTag(radiusValues[1]);
        radio3.setTag(radiusValues[2]);
        radio4.setTag(radiusValues[3]);

        radio5.setTag(radiusValues[4]);
        radio6.setTag(radiusValues[5]);
        radio7.setTag(radiusValues[6]);
        radio8.setTag(radiusValues[7]);
     
		// selectedRadio must be non-null before selectRadio, which unchecks it first; radio2
		// becomes the default range of 500.
		selectedRadio = radio2;
        selectRadio(radio2);
	}

	private void initList() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle(isHallMode ? "营业厅位置" : "WIFI热点");
		listView = (ListView) findViewById(R.id.lv_location_list);
		resultList.clear();
		listAdapter = new LocationListAdapter(context, resultList, isHallMode);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ListItemClickListener(
				this));
	}

	private void initFailText() {
		failTextView = (TextView) findViewById(R.id.tv_search_location_fail);
		failTextView.setText(getString(isHallMode ? R.string.search_hall_fail
				: R.string.search_wlan_fail));

		ArrayAdapter<String> radiusAdapter = new ArrayAdapter<String>(context,
				R.layout.my_simple_spinner_item, radiusLabels);
		radiusAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * Called after every location update and every radius tap.
	 */
	private void queryByMode() {
		if (isHallMode) {
			queryHallInfo();
		} else {
			queryWlans();
		}
	}

	/**
	 * Opens the map screen with only the mode flag, without the POSITION extra a list-row tap
	 * adds.
	 */
	public void onSwitchToMap(View view) {
		// 切换到位置地图
		Intent intent = new Intent(context, AroundPositionActivity.class);
		intent.putExtra("EXTERN", isHallMode);
		startActivity(intent);
	}

	private void queryWlans() {
		// 查询周边wlan热点
		QueryHaoBaiWlanTask task = new QueryHaoBaiWlanTask(context,
				currentPoint);
		// Range is the selected button's tag, e.g. 800 when radio3 is checked; rows is fixed at
		// 10.
		task.setRange((Integer)selectedRadio.getTag());
		task.setRows(10);
		task.setProgressVisiable(true);
		task.setProgressMsg("玩命定位中,请稍候...");
		task.setCallback(new HaoBaiWlanCallback(this));
		task.execute();
	}

	/**
	 * Same request settings as queryWlans, with the hall task and HaoBaiHallCallback.
	 */
	private void queryHallInfo() {
		// 查询周边营业厅
		QueryHaoBaiHallTask task = new QueryHaoBaiHallTask(context, currentPoint);
		task.setRange((Integer)selectedRadio.getTag());
		task.setRows(10);
		task.setProgressVisiable(true);
		task.setProgressMsg("玩命定位中,请稍候...");
		task.setCallback(new HaoBaiHallCallback(this));
		task.execute();
	}

	/**
	 * The progress dialog is shown first; onLocationChanged dismisses it when a fix arrives.
	 */
	private void startLocating() {
		showProgress();
		locationManager = a_2.a(this, getResources().getString(
				R.string.maps_api_key));
		locationManager.a("lbs", 1000L, 10.0F, locationListener);
		
	}

	/**
	 * Back cancels the dialog and reaches FinishOnCancelListener; touches outside it are ignored.
	 */
	private void showProgress() {
		progressDialog = new LoadingDialog(context);
		progressDialog.setOnCancelListener(new FinishOnCancelListener(this));
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("玩命定位中,请稍候...");
		progressDialog.show();
	}
	
	/**
	 * Nulls locationManager and locationListener at the end, so a second call skips the block.
	 */
	public void stopLocating() {
		if (locationManager != null) {
			locationManager.a(locationListener);
			locationManager.a();
			locationManager = null;
			locationListener = null;
		}
	}

	/**
	 * Field initializers run before onCreate, so the listener exists when startLocating passes it.
	 */
	LocationListener locationListener = new LocationUpdateListener(this);
	Handler locationHandler = new RefreshHandler(this);

	// 供定位监听器回调
	static void handleLocationChanged(LocationListActivity activity, Location location) {
		activity.onLocationChanged(location);
	}

	/**
	 * Runs on every update, not only the first, so each fix dismisses the dialog again and reruns
	 * the query.
	 */
	private void onLocationChanged(Location location) {
		progressDialog.dismiss();
		lastLocation = location;
		// Degrees are scaled by 1E6 and truncated toward zero, e.g. latitude 30.5 becomes
		// 30500000.
		currentPoint = new GeoPoint((int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6));
		
		if (currentPoint != null) {
			// 自动执行查询
			queryByMode();
		}
	}

	/**
	 * Shared by all eight radio buttons: the clicked one becomes selected and the current mode is
	 * queried at its range.
	 */
	@Override
	public void onClick(View view) {
		
		selectRadio((RadioButton)view);
		
		queryByMode();
	}
	
	/**
	 * Keeps one checked button across both pages: the previous one is unchecked and the new one
	 * checked, e.g. moving from radio2 to radio6.
	 */
	private void selectRadio(RadioButton rb){
		selectedRadio.setChecked(false);
		rb.setChecked(true);
		selectedRadio = rb;
	}
}
