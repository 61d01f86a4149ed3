/*
 * Shows a paged dock of list pages with a matching row of six bottom tabs, and keeps the tab
 * highlight, title text and page data loading in step with the chosen page. onCreate reads the
 * saved mode and the intent's start position, scrolls the dock there and highlights the matching
 * tab. After that, onTabSelected and onPageChanged both go through updateTabStyle, which repaints
 * every tab from the shared currentTab value. loadTabData fills a page's list the first time its
 * index is asked for, by starting a TabDataTask with a page code chosen from that index. The mode
 * preference sets the input path: "0" attaches a touch listener to the dock, and any other value
 * attaches click listeners to the six tab layouts and turns on tab repainting.
 */
package com.ct.client.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.util.PrefKeys;
import com.ct.client.util.StatusBarUtil;
import com.ct.client.view.ShortcutDock;

import java.util.ArrayList;

public class MainInfoTab extends BaseActivity{
	/**
	 * Icons and layouts form pairs by number: icon N sits in layout N, and both are repainted
	 * together when tab N gains or loses the highlight.
	 */
	private ImageView tabIcon1;
	private ImageView tabIcon2;
	private ImageView tabIcon3;
	private ImageView tabIcon5;
	private ImageView tabIcon6;
	private ImageView tabIcon4;
	private RelativeLayout tabLayout1;
	private RelativeLayout tabLayout2;
	private RelativeLayout tabLayout3;
	private RelativeLayout tabLayout5;
	private RelativeLayout tabLayout6;
	private RelativeLayout tabLayout4;
	private TextView titleText;
	private LinearLayout tabContainer;
	/**
	 * One-based tab number (1 to 6) used by updateTabStyle; it is one more than the zero-based
	 * dock page index, and stays 0 if the start position is outside 0 to 5.
	 */
	public int currentTab;
	/**
	 * Mode string read from preferences in onCreate, default "0"; "0" turns updateTabStyle into a
	 * no-op and switches input from tab clicks to dock touches.
	 */
	private String mode;
	private int initialTab;
	/**
	 * Dock page indexes whose data load has already started, stored as boxed Integers; loadTabData
	 * checks it to start each page's load once.
	 */
	private ArrayList loadedTabs;
	ShortcutDock dock;

	/**
	 * The list exists from construction, so loadTabData can always consult it; no shown code
	 * removes entries, so each page index is fetched at most once per activity instance.
	 */
	public MainInfoTab()
	{
		loadedTabs = new ArrayList();
	}

	/**
	 * Takes the one-based tab number and reads the skin type fresh from preferences (default 0) on
	 * each call, so a skin change shows up on the next repaint. Each case clears the background
	 * and restores the plain icon on the five other tabs, then gives the chosen tab a highlight
	 * background and its selected icon. This repaints all six tabs every time, so it never needs
	 * to know which tab was highlighted before. Numbers outside 1 to 6 fall to default and change
	 * nothing.
	 */
	final void updateTabStyle(int tab)
	{
		skinType = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE).getInt(PrefKeys.SKIN_TYPE, 0);
		if(!mode.equals("0"))
		{
			switch(tab)
			{
			default:
				break;
		
			// Case N here is dock page N-1, following the +1 mapping in onTabSelected; for
			// example, page 3 arrives as case 4.
			case 4: 
				// Skin 0 uses the tab_bot_bkg_selec background with the "_1" icon. Any other skin
				// uses the "b_" background with the "b_..._2" icon.
				if(skinType == 0){
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
					tabLayout4.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g_1);
				}else{
					tabLayout4.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
					tabIcon4.setImageResource(R.drawable.b_ic_tab_wg3g_2);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
				}
				// Each case puts its own fixed literal in the title bar, which replaces the title
				// taken from the intent in onCreate.
				titleText.setText("\u73A9\u8F6C3G");
				break;

			case 6: 
				if(skinType == 0){
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout6.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
					tabIcon6.setImageResource(R.drawable.ic_tab_service_1);
				}else{
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout6.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
					tabIcon6.setImageResource(R.drawable.b_ic_tab_service_2);
				}
				titleText.setText("\u5E2E\u52A9\u652F\u6301");
				break;

			case 1: 
				if(skinType == 0){
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
					tabLayout1.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo_1);
				}else{
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
					tabLayout1.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
					tabIcon1.setImageResource(R.drawable.b_ic_tab_myinfo_2);
				}
				titleText.setText("\u4F18\u60E0\u4FC3\u9500");
				break;

			case 5: 
				if(skinType == 0){
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
					tabLayout5.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess_1);
				}else{
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
					tabLayout5.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
					tabIcon5.setImageResource(R.drawable.b_ic_tab_buess_2);
				}
				titleText.setText("\u4E1A\u52A1\u529E\u7406");
				break;

			case 3: 
				if(skinType == 0){
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge_1);
				}else{
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout2.setBackgroundDrawable(null);
					tabIcon2.setImageResource(R.drawable.ic_tab_search);
					tabLayout3.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
					tabIcon3.setImageResource(R.drawable.b_ic_tab_charge_2);
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
				}
				titleText.setText("\u5145\u503C\u4EA4\u8D39");
				break;

			case 2: 
				if(skinType == 0){
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout2.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
					tabIcon2.setImageResource(R.drawable.ic_tab_search_1);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
				}else{
					tabLayout4.setBackgroundDrawable(null);
					tabIcon4.setImageResource(R.drawable.ic_tab_wg3g);
					tabLayout1.setBackgroundDrawable(null);
					tabIcon1.setImageResource(R.drawable.ic_tab_myinfo);
					tabLayout2.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
					tabIcon2.setImageResource(R.drawable.b_ic_tab_search_2);
					tabLayout5.setBackgroundDrawable(null);
					tabIcon5.setImageResource(R.drawable.ic_tab_buess);
					tabLayout3.setBackgroundDrawable(null);
					tabIcon3.setImageResource(R.drawable.ic_tab_charge);
					tabLayout6.setBackgroundDrawable(null);
					tabIcon6.setImageResource(R.drawable.ic_tab_service);
				}
				titleText.setText("\u81EA\u52A9\u67E5\u8BE2");
				break;
			}
		}
	}

	public final void loadTabData(int index)
	{
		// contains compares with Integer.equals, so a fresh Integer.valueOf(index) matches the
		// boxed value stored earlier.
		if(!loadedTabs.contains(Integer.valueOf(index)))
		{
			// The index is recorded before the task starts, so a second call for the same page
			// while its load is still running does not start another task.
			loadedTabs.add(Integer.valueOf(index));
			String pageCode = null;
			// The dock child at this index must be a RelativeLayout holding the progress bar, the
			// text_layout and the list; the casts and lookups below depend on that.
			RelativeLayout childContainer = (RelativeLayout)dock.getChildAt(index);
			ProgressBar progressBar = (ProgressBar)childContainer.findViewById(R.id.main_tab_progressBar);
			// Passes a fixed grey (#ff727272) together with the page's text_layout to
			// StatusBarUtil.applyColor.
			StatusBarUtil.applyColor(this, (LinearLayout)childContainer.findViewById(R.id.text_layout), Color.parseColor("#ff727272"));
		    ListView listView = (ListView)childContainer.findViewById(R.id.list);
			// The click listener is attached once, together with the first data load, because
			// later calls for this index skip this whole block.
			listView.setOnItemClickListener(new ItemClickListener(this));
			// Pages 0 and 1 swap codes ("02", "01"), and pages 2 to 5 map straight to "03" to
			// "06". For example, index 1 sends "01". Any other index leaves pageCode null when it
			// reaches TabDataTask.
			if(index == 0)
				pageCode = "02";
			else
			if(index == 1)
				pageCode = "01";
			else
			if(index == 2)
				pageCode = "03";
			else
			if(index == 3)
				pageCode = "04";
			else
			if(index == 4)
				pageCode = "05";
			else
			if(index == 5)
				pageCode = "06";
			(new TabDataTask(this, pageCode, listView, progressBar)).execute(new String[0]);
		}
	}

	/**
	 * Converts a zero-based page index to the one-based tab number. For example, index 2 sets
	 * currentTab to 3 and repaints with case 3.
	 */
	public final void onTabSelected(int index)
	{
		currentTab = index + 1;
		updateTabStyle(index + 1);
	}

	 /**
	  * Swaps the whole tab bar background: page 0 gets tab_widget_bkg2, and every other page gets
	  * b_tab_widget_bkg1.
	  */
	 public final void onPageChanged(int index)
	{
		if(index == 0)
			tabContainer.setBackgroundResource(R.drawable.tab_widget_bkg2);
		else
			tabContainer.setBackgroundResource(R.drawable.b_tab_widget_bkg1);
		// currentTab is not changed here, so this only re-applies the existing highlight on top of
		// the new bar background, using the current skin preference.
		updateTabStyle(currentTab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android accepts requestWindowFeature only before content is set, so this call must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.maintab);
		tabContainer = (LinearLayout)findViewById(R.id.tab_layout);
		mode = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE).getString(PrefKeys.MODE, "0");
		// Start page comes from the "position" extra and defaults to 0 when absent.
		initialTab = getIntent().getIntExtra("position", 0);
		dock = (ShortcutDock)findViewById(R.id.contain_view);
		// The listener receives this activity, so dock page changes can reach back into it.
		dock.setPageChangeListener(new DockSelectListener(this));
		titleText = (TextView)findViewById(R.id.title_bar_name);
		// The intent's "Title" extra is shown first; in any mode other than "0", a later
		// updateTabStyle call replaces it with a fixed per-tab title.
		titleText.setText(getIntent().getStringExtra("Title"));
		tabLayout1 = (RelativeLayout)findViewById(R.id.layout1);
		tabLayout2 = (RelativeLayout)findViewById(R.id.layout2);
		tabLayout3 = (RelativeLayout)findViewById(R.id.layout3);
		tabLayout4 = (RelativeLayout)findViewById(R.id.layout4);
		tabLayout5 = (RelativeLayout)findViewById(R.id.layout5);
		tabLayout6 = (RelativeLayout)findViewById(R.id.layout6);
		tabIcon1 = (ImageView)findViewById(R.id.image1);
		tabIcon2 = (ImageView)findViewById(R.id.image2);
		tabIcon3 = (ImageView)findViewById(R.id.image3);
		tabIcon4 = (ImageView)findViewById(R.id.image4);
		tabIcon5 = (ImageView)findViewById(R.id.image5);
		tabIcon6 = (ImageView)findViewById(R.id.image6);
		// The dock is both set to and scrolled to the start page, so the visible page matches the
		// tab highlighted below.
		dock.setCurrentPage(initialTab);
		dock.scrollToPage(initialTab);
		// Maps the start page to the one-based currentTab and highlights only that tab. For
		// example, position 4 sets currentTab 5 and highlights layout5. This uses skinType as it
		// stands after super.onCreate and does not re-read the preference as updateTabStyle does,
		// and it runs in every mode. A position outside 0 to 5 leaves every tab unhighlighted and
		// currentTab at 0.
		if(initialTab == 0)
		{
			currentTab = 1;
			if(skinType == 0)
			{
				tabLayout1.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
				tabIcon1.setImageResource(R.drawable.ic_tab_myinfo_1);
			} else{
				tabLayout1.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
				tabIcon1.setImageResource(R.drawable.b_ic_tab_myinfo_2);
			}
		} else
		if(initialTab == 1)
		{
			currentTab = 2;
			if(skinType == 0)
			{
				tabLayout2.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
				tabIcon2.setImageResource(R.drawable.ic_tab_search_1);
			} else{
				tabLayout2.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
				tabIcon2.setImageResource(R.drawable.b_ic_tab_search_2);
			}
		} else
		if(initialTab == 2)
		{
			currentTab = 3;
			if(skinType == 0)
			{
				tabLayout3.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
				tabIcon3.setImageResource(R.drawable.ic_tab_charge_1);
			} else {
				tabLayout3.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
				tabIcon3.setImageResource(R.drawable.b_ic_tab_charge_2);
			}
		} else
		if(initialTab == 3)
		{
			currentTab = 4;
			if(skinType == 0)
			{
				tabLayout4.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
				tabIcon4.setImageResource(R.drawable.ic_tab_wg3g_1);
			} else{
				tabLayout4.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
				tabIcon4.setImageResource(R.drawable.b_ic_tab_wg3g_2);
			}
		} else
		if(initialTab == 4)
		{
			currentTab = 5;
			if(skinType == 0)
			{
				tabLayout5.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
				tabIcon5.setImageResource(R.drawable.ic_tab_buess_1);
			} else{
				tabLayout5.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
				tabIcon5.setImageResource(R.drawable.b_ic_tab_buess_2);
			}
		} else
		if(initialTab == 5)
		{
			currentTab = 6;
			if(skinType == 0)
			{
				tabLayout6.setBackgroundResource(R.drawable.tab_bot_bkg_selec);
				tabIcon6.setImageResource(R.drawable.ic_tab_service_1);
			}else{
				tabLayout6.setBackgroundResource(R.drawable.b_tab_bot_bkg_selec2);
				tabIcon6.setImageResource(R.drawable.b_ic_tab_service_2);
			}
		}
		setPage(R.layout.maintab, PageId.MainInfoTab);
		// In mode "0" the dock handles touches and tabs get no click listeners; otherwise each of
		// the six layouts gets its own click listener, and the dock gets no touch listener.
		if(mode.equals("0"))
		{
			dock.setOnTouchListener(new DockTouchListener(this));
		} else{
			tabLayout1.setOnClickListener(new Tab1ClickListener(this));
			tabLayout2.setOnClickListener(new Tab2ClickListener(this));
			tabLayout3.setOnClickListener(new Tab3ClickListener(this));
			tabLayout5.setOnClickListener(new Tab5ClickListener(this));
			tabLayout6.setOnClickListener(new Tab6ClickListener(this));
			tabLayout4.setOnClickListener(new Tab4ClickListener(this));
		}
	}
}
