/*
 * Lets the user pick an area from a list grouped by letter, with an A-Z bar that jumps to a group
 * and briefly shows the chosen letter in an overlay window. The full list is built once into
 * static storage from the area locator, with the device's located city and a fixed set of popular
 * cities placed first. For a 4G request, that list is narrowed to the provinces and cities in a
 * number-area response, which is kept in a static cache. An optional province code from the intent
 * narrows it further. Whenever that province filter is set, the static caches are cleared on
 * create and again on destroy.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.Qry4gNumAreaTask;
import com.ct.client.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class LocatinListActivity extends MyActivity {
	private ListView listView;
	PhonenumContactAdapter adapter;
	private MyLetterListView letterListView; // A-Z listview
	
	private TextView overlayView; // Display the selected letter.
	private HashMap<String, Integer> sectionIndex; // Store the letter and first letter position
	
	private WindowManager windowManager;
	private String[] sections; // Store the section's indexer, A~Z.

	private Handler handler;
	private HideOverlayTask hideOverlayTask;

	/**
	 * Static, so it survives between instances. On the non-4G path it is the same list object as
	 * allAreas, not a copy.
	 */
	private static List<LocationInfo> displayList = new ArrayList<LocationInfo>();  //Data list
	private static List<LocationInfo> allAreas = new ArrayList<LocationInfo>();
	
	public static Qry4gNumAreaResponse cachedResponse = null;
	
	private AreaLocator areaLocator;
	private LocationInfo locatedArea = null;;
	
	private String provCodeFilter;
	private boolean for4G = false;
	private EditText searchBox;
	
	private TextWatcher searchWatcher = new SearchTextWatcher(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are read before loadData runs, because they decide whether the online list
		// is used and which province is kept.
		for4G = getIntent().getBooleanExtra("FOR_4G", false);
		if(getIntent().hasExtra("Filter$ProvCode")){
			provCodeFilter = getIntent().getStringExtra("Filter$ProvCode");
			// Clears the caches before the list is built, so a filtered session always starts from
			// freshly built default areas.
			resetIfFiltered();
		}
		setContentView(R.layout.activity_phonenum_location);
		
		searchBox = (EditText)this.findViewById(R.id.search);
		searchBox.addTextChangedListener(searchWatcher);
		
		listView = (ListView)findViewById(R.id.list_view);
		letterListView = (MyLetterListView)findViewById(R.id.MyLetterListView01);
		letterListView.setOnLetterChangedListener(new LetterTouchListener());
		handler = new Handler();
		hideOverlayTask = new HideOverlayTask();

		createOverlay();
		
		// The locator and located area must be ready before loadData, because addDefaultAreas uses
		// both.
		areaLocator = new AreaLocator(activity);
		String provInfo = DeviceInfo.getAreaInfo(activity);
		if(provInfo != null){
			locatedArea = areaLocator.locate(provInfo);
		}
		loadData();
	}
	
	@Override
	public void onBackPressed(){
		// Returns RESULT_CANCELED with an empty intent so the caller can tell that no area was
		// picked.
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The overlay was added straight to the window manager in createOverlay, so it must be
		// removed here or its window outlives the activity.
		windowManager.removeView(overlayView);
		
		super.onDestroy();
		resetIfFiltered();
		
	}
	
	
	private void loadData(){
		// The defaults, including the located city, are only built when allAreas is empty. Later
		// instances reuse whatever an earlier one stored.
		if(allAreas.size() <= 0){
			addDefaultAreas();
		}
		if(for4G){
			loadOnlineAreas();
		}else{
			displayList = allAreas;
			buildSectionIndex();
		}
	}
	
	private void filterByProvince(){
		// If no item matches the province code, tmpList stays empty and the unfiltered list is
		// kept. When displayList is allAreas, clearing and refilling it also shrinks allAreas.
		if(displayList == null || displayList.size() == 0){ return; }
		List<LocationInfo> tmpList = null;
		if(!TextUtils.isEmpty(provCodeFilter)){
			tmpList = new ArrayList<LocationInfo>();
			for(int i=0; i<displayList.size(); ++i){
				if(provCodeFilter.equals(displayList.get(i).getProvinceCode())){
					tmpList.add(displayList.get(i));
				}
			}
			
		}
		if(tmpList != null && tmpList.size() > 0){
			displayList.clear();
			displayList.addAll(tmpList);
		}
	}
	
	private void buildSectionIndex(){
		filterByProvince();
		
		int i = 0;
		sectionIndex = new HashMap<String, Integer>();
		// Sized to the whole list, but only the first position of each group gets a non-null key.
		// For example, keys [hot, hot, B, B, C] give sectionIndex {hot:0, B:2, C:4}.
		sections = new String[displayList.size()];
		for (i = 0; i < displayList.size(); i++) {
			String currentStr = this.toSectionKey(displayList.get(i).getGroup());
			String previewStr = (i - 1) >= 0 ? 
					this.toSectionKey(displayList.get(i - 1).getGroup()):" ";
			
			// The first item is compared against a single space, which toSectionKey never returns,
			// so position 0 always starts a section.
			if (!previewStr.equals(currentStr)) {
				String name = this.toSectionKey(displayList.get(i).getGroup());
				sectionIndex.put(name, i);
				sections[i] = name;
			}
		}
		if (displayList.size()>0) {
			showList(displayList);
		}
	}
	
	private void showList(List<LocationInfo> list){
		adapter = new PhonenumContactAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AreaItemClickListener(this));
	}
	
	private void resetIfFiltered(){
		// Only a filtered session clears shared state, so an unfiltered list stays cached for the
		// next instance.
		if(!TextUtils.isEmpty(provCodeFilter)){
			cachedResponse = null;
			displayList.clear();
			allAreas.clear();
		}
	}
	
	private class HideOverlayTask implements Runnable{
		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}
	}
	
	private void createOverlay() {
		overlayView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.contact_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayView, lp);
	}
	
	private class LetterTouchListener implements MyLetterListView.OnLetterChangedListener{		
		@Override
		public void onLetterChanged(String s) {
			// Returns when the list built no sections. The overlay is not shown in that case.
			if (LocatinListActivity.this.sectionIndex.size() == 0){
				return;
			}
			// When the adapter has its own index map and sections, they replace the ones built
			// locally.
			if (LocatinListActivity.this.adapter.getSectionIndexMap()!=null) {
				LocatinListActivity.this.sectionIndex = 
						LocatinListActivity.this.adapter.getSectionIndexMap();
				LocatinListActivity.this.sections = 
						LocatinListActivity.this.adapter.getSections();
			}
			
			if (LocatinListActivity.this.sectionIndex.get(s) != null) {
				int position = sectionIndex.get(s);
				LocatinListActivity.this.listView.setSelection(position);
			}	
			LocatinListActivity.this.overlayView.setText(s);
			LocatinListActivity.this.overlayView.setVisibility(View.VISIBLE);
			// Removing any pending hide before posting a new one restarts the one-second timer on
			// each letter change, so the overlay stays up while the finger moves.
			LocatinListActivity.this.handler.removeCallbacks(hideOverlayTask);
			LocatinListActivity.this.handler.postDelayed(hideOverlayTask, 1000);
		}
	}

	private void addDefaultAreas() {
		List<LocationInfo> tmpList = areaLocator.listAll();
		// The located and popular cities are added only when there is no province filter. A
		// filtered list holds just the locator's areas.
		if(TextUtils.isEmpty(provCodeFilter)){
			if(locatedArea != null){
				LocationInfo located = new LocationInfo();
				located.setProvinceCode(locatedArea.getProvinceCode());
				located.setCityCode(locatedArea.getCityCode());
				located.setProvinceName(locatedArea.getProvinceName());
				located.setCityName(locatedArea.getCityName());
				// This group label and the one used for popular cities are returned unchanged by
				// toSectionKey, so they form their own sections ahead of the letters.
				located.setGroup("定位城市");	
				located.setPrefix(locatedArea.getPrefix());
				located.setPinyin(locatedArea.getPinyin());
				located.setShortPinyin(locatedArea.getShortPinyin());
				allAreas.add(located);
			}
			
			LocationInfo bj = new LocationInfo();
			bj.setProvinceCode("609001");
			bj.setCityCode("8110100");
			bj.setProvinceName("北京");
			bj.setCityName("北京市");
			bj.setGroup("热门城市");	
			bj.setPrefix("1001000100");
			bj.setPinyin("beijingshi");
			bj.setShortPinyin("bjs");
			allAreas.add(bj);
			
			LocationInfo sh = new LocationInfo();
			sh.setProvinceCode("600102");
			sh.setCityCode("8310100");
			sh.setProvinceName("上海");
			sh.setCityName("上海市");
			sh.setGroup("热门城市");	
			sh.setPrefix("10000100100");
			sh.setPinyin("shanghaishi");
			sh.setShortPinyin("shs");
			allAreas.add(sh);
			
			LocationInfo gz = new LocationInfo();
			gz.setProvinceCode("600101");
			gz.setCityCode("8440100");
			gz.setProvinceName("广东省");
			gz.setCityName("广州市");
			gz.setGroup("热门城市");	
			gz.setPrefix("100001000100");
			gz.setPinyin("guangzhoushi");
			gz.setShortPinyin("gzs");
			allAreas.add(gz);
			
			LocationInfo nj = new LocationInfo();
			nj.setProvinceCode("600103");
			nj.setCityCode("8320100");
			nj.setProvinceName("江苏省");
			nj.setCityName("南京市");
			nj.setGroup("热门城市");	
			nj.setPrefix("1001000100");
			nj.setPinyin("nanjingshi");
			nj.setShortPinyin("njs");
			allAreas.add(nj);
			
			LocationInfo hz = new LocationInfo();
			hz.setProvinceCode("600104");
			hz.setCityCode("8330100");
			hz.setProvinceName("浙江省");
			hz.setCityName("杭州市");
			hz.setGroup("热门城市");	
			hz.setPrefix("10001000100");
			hz.setPinyin("hangzhoushi");
			hz.setShortPinyin("hzs");
			allAreas.add(hz);
		}
		// The locator's areas go after the pinned entries, which keeps the pinned entries at the
		// top of the list.
		allAreas.addAll(tmpList);
	}

	private void loadOnlineAreas() {
		// A missing or empty cached response triggers a fresh query with a loading indicator.
		// Otherwise the cached response is applied at once, with no request.
		if(cachedResponse == null || cachedResponse.isListEmpty()){
			Qry4gNumAreaTask task = new Qry4gNumAreaTask(this.activity);
			task.setShowLoading(true);
			task.setCallback(new AreaCallback(this));
			task.start();
		}else{
			applyResponse(cachedResponse);
		}
	}
	
	void applyResponse(Qry4gNumAreaResponse response){
        List<LocationInfo> targetList = new ArrayList<LocationInfo>();        
		List<String> matchedCities = response.cityList;
		List<String> matchedProvs = response.provinceList;
		
		// Keeps the order of allAreas. A province match is checked first, and city codes are only
		// checked when the province did not match, so each area is added at most once.
		for(LocationInfo item : allAreas){
			boolean matched = false;
			for(String provCode : matchedProvs){
				if(provCode.equals(item.getProvinceCode())){
					targetList.add(item);
					matched = true;
					break;
				}
			}
			if(!matched){
				for(String cityCode : matchedCities){
					if(cityCode.equals(item.getCityCode())){
						targetList.add(item);
						break;
					}
				}
			}
		}
		
		displayList = targetList;
		buildSectionIndex();
	}
	
	private String toSectionKey(String keystr){
		String sectionKey = "#";
		if(keystr == null || keystr.trim().length() == 0){
			return sectionKey;
		}
		if(keystr.equals("定位城市") || keystr.equals("热门城市")){
			return keystr;
		}
		// Only the first non-blank character is used. For example, "beijing" gives "B", "2nd"
		// gives "#", and a null or blank key also gives "#".
		char ch = keystr.trim().substring(0, 1).charAt(0);
		
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if(pattern.matcher(ch + "").matches()){
			sectionKey = (ch + "").toUpperCase();
		}
		return sectionKey;
	}
}
