/*
 * Search screen that shows hot-search hints, up to five saved past searches and server results,
 * and opens whichever entry is tapped. onCreate binds views and listeners, then runs
 * initSearchHints before setupAdapters, because the adapters copy searchHints. History lives in
 * preferences as SearchRecordSize plus SearchRecordName0 upward, oldest first. saveSearchRecord
 * rewrites those keys and refreshRecordList reloads recordNames from them newest first. A search,
 * whether from the keyboard, the search button or a history tap, saves the text, reloads the list
 * and starts a SearchTask; showSearchResults later copies adItems titles into the result list,
 * whose taps open the ad at the same position.
 */
package com.ct.client.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.action.LaunchAction;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.flow.PrefsUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.SearchTask;
import com.ct.client.myinfo.points.ctpoints.PointsQueryActivity;
import com.ct.client.selfservice.PkgUsingQuaryActivity;
import com.ct.client.selfservice.productoffer.ProductOfferAddActivity;
import com.ct.client.selfservice2.FlowNotCleanedActivity;
import com.ct.client.selfservice2.JfyBillInfoActivity;
import com.ct.client.widget.HorizontalListView;

import java.util.ArrayList;

public class HomeSearchActivity extends MyFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    private EditText searchEditText;
    ImageView clearIcon;
    private HorizontalListView hotSearchList;
    private ListView searchRecordList;
    private ListView searchResultList;
    private TextView latelySearchText;
    private TextView hotSearchTwoText;
    private TextView clearRecordView;
    private RelativeLayout hotSearchLayout;
    private RelativeLayout searchListLayout;
    private LinearLayout searchRootLayout;

    /**
     * Hint labels shown in the hot row and, while no history exists, in the record list;
     * initSearchHints fills it before setupAdapters reads it.
     */
    private String[] searchHints;
    /**
     * Launch targets matched to searchHints by index, each an activity class or a registry action;
     * only useDefaultHints sets it, so it stays null when the hints come from ads.
     */
    private Object[] searchTargets;
    /**
     * Each list below is handed by reference to an adapter, so a change shows only after that
     * adapter's notifyDataSetChanged.
     */
    private ArrayList<String> hotRecords = new ArrayList();
    private ArrayList<String> recordNames = new ArrayList();
    private ArrayList<String> resultNames = new ArrayList();
    /**
     * Titles of ads whose order is not "1"; when it is non-empty, hint taps go through findHintAd
     * instead of searchTargets.
     */
    private ArrayList<String> adTitles = new ArrayList();

    /**
     * Search results; showSearchResults copies their titles into resultNames, so a result row's
     * position indexes this list.
     */
    ArrayList<AdItem> adItems = new ArrayList();
    private SearchRecordAdapter hotAdapter;
    private SearchRecordAdapter recordAdapter;
    private SearchRecordAdapter resultAdapter;

    /**
     * Read by the clear-icon handler: while true, clearing the text leaves the history views
     * hidden.
     */
    boolean resultShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_activity);

        //bind
        bindViews();
        bindListeners();

        //init
        this.initSearchHints();
        this.setupAdapters();
    }

    /**
     * When ads exist, each ad with order "1" puts its title in the search box (the last such ad
     * wins), and the rest become searchHints in list order. With no ads, or only order "1" ads,
     * the network-dependent defaults are used instead.
     */
    private void initSearchHints() {
        if (MyApplication.commManager.searchAdItems.size() == 0) {
            useDefaultHints();
        } else {
            for (AdItem item : MyApplication.commManager.searchAdItems) {
                if (item.getOrder().equals("1")) {
                    searchEditText.setText(item.getTitle());
                }
            }

            this.adTitles.clear();
            for (AdItem item : MyApplication.commManager.searchAdItems) {
                if (!item.getOrder().equals("1")) {
                    this.adTitles.add(item.getTitle());
                }
            }
            if (this.adTitles.size() > 0) {
                searchHints = new String[this.adTitles.size()];
                for (int i = 0; i < searchHints.length; i++) {
                    searchHints[i] = this.adTitles.get(i);
                }
            } else {
                useDefaultHints();
            }
        }
    }

    /**
     * Each label is paired with the target at the same index: off the own network the targets are
     * ActionRegistry entries, on it mostly activity classes. Both arrays must keep the same
     * length, since openHotTarget indexes searchTargets by hint position.
     */
    private void useDefaultHints() {
        if (!MyApplication.commManager.isOwnNetwork) {
            searchHints = new String[]{"精选4G手机", "宽带", "靓号专区", "固话充值"};
            searchTargets = new Object[]{ActionRegistry.PHONES_4G, ActionRegistry.BROADBAND, ActionRegistry.LUCKY_NUMBERS, ActionRegistry.LANDLINE_RECHARGE};
        } else {
            searchHints = new String[]{"流量查询", "套餐用量", "业务办理", "话费查询", "4G手机", "积分查询"};
            searchTargets = new Object[]{FlowNotCleanedActivity.class, PkgUsingQuaryActivity.class, ProductOfferAddActivity.class
                    , JfyBillInfoActivity.class, ActionRegistry.PHONES_4G, PointsQueryActivity.class};
        }
    }

    private void setupAdapters() {
        // Selects the "HomeSearchRecord" preference name before any history key is read.
        PrefsUtil.setPrefName("HomeSearchRecord");
        // Records are stored oldest at SearchRecordName0 through newest at
        // SearchRecordName(size-1), and the list shows them newest first. For example, size 3
        // reads names 2, 1, 0.
        int size = (Integer) PrefsUtil.getValue(this.activity, "SearchRecordSize", 0);
        // With history, the hot layout, recent header and clear button show and the second hot
        // label hides; with none, the record list falls back to the hints, so the same labels
        // appear in both lists.
        if (size > 0) {
            this.hotSearchLayout.setVisibility(View.VISIBLE);
            this.clearRecordView.setVisibility(View.VISIBLE);
            this.latelySearchText.setVisibility(View.VISIBLE);
            this.hotSearchTwoText.setVisibility(View.GONE);
            for (int i = 0; i < size; i++) {
                this.recordNames.add((String) PrefsUtil.getValue(this.activity, "SearchRecordName" + (size - 1 - i), ""));
            }
        } else {
            for (int i = 0; i < this.searchHints.length; i++) {
                this.recordNames.add(this.searchHints[i]);
            }
        }

        for (int i = 0; i < this.searchHints.length; i++) {
            this.hotRecords.add(this.searchHints[i]);
        }
        // Type 2 selects the hot-row item layout; types 1 and 3 share the record item layout.
        this.hotAdapter = new SearchRecordAdapter(activity, hotRecords, 2);
        this.hotSearchList.setAdapter(hotAdapter);
        this.recordAdapter = new SearchRecordAdapter(activity, this.recordNames, 1);
        this.searchRecordList.setAdapter(recordAdapter);
        this.resultAdapter = new SearchRecordAdapter(activity, this.resultNames, 3);
        this.searchResultList.setAdapter(resultAdapter);
    }

    private void bindViews() {
        this.searchEditText = (EditText) findViewById(R.id.home_seerch_edit_et);
        this.clearIcon = (ImageView) findViewById(R.id.text_clear_iv);
        this.hotSearchList = (HorizontalListView) findViewById(R.id.horizontal_search_hlv);
        this.searchRecordList = (ListView) findViewById(R.id.search_record_lv);
        this.searchResultList = (ListView) findViewById(R.id.search_result_lv);
        this.latelySearchText = (TextView) findViewById(R.id.lately_search_tv);
        this.hotSearchTwoText = (TextView) findViewById(R.id.hot_search_two_tv);
        this.clearRecordView = (TextView) findViewById(R.id.clear_record_lv);
        this.hotSearchLayout = (RelativeLayout) findViewById(R.id.hot_search_rl);
        this.searchListLayout = (RelativeLayout) findViewById(R.id.search_list_rl);
        this.searchRootLayout= (LinearLayout)findViewById(R.id.home_search_ll);
    }
    private void bindListeners() {
        this.clearIcon.setOnClickListener(this);
        this.clearRecordView.setOnClickListener(this);
        // searchTextWatcher is a field initializer and has already run when the activity is
        // constructed, so it is non-null here.
        this.searchEditText.addTextChangedListener(this.searchTextWatcher);
        this.searchEditText.setOnEditorActionListener(this);
        this.hotSearchList.setOnItemClickListener(this);
        this.searchRecordList.setOnItemClickListener(this);
        this.searchResultList.setOnItemClickListener(this);
    }


    public void onBackClick(View v) {
        Activity activity = this.activity; InputUtil.hideKeyboard(activity);
        activity.finish();

    }

    public void onSeerchClick(View v) {
        this.doSearch();
    }

    @Override
    public void onClick(View v) {
        // Clearing the text brings the history views back only when a record is stored and no
        // results are showing.
        if (v.getId() == R.id.text_clear_iv) {
            this.searchEditText.setText("");
            if (((Integer) PrefsUtil.getValue(this.activity, "SearchRecordSize", 0)).intValue() > 0 && !this.resultShown) {
                this.latelySearchText.setVisibility(View.VISIBLE);
                this.searchListLayout.setVisibility(View.VISIBLE);
                this.searchRootLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.home_search_bg));
                this.clearRecordView.setVisibility(View.VISIBLE);
            }
        }

        // Wipes the stored history, then refills the record list with the hints so that it matches
        // the zero-count branch in onItemClick.
        if (v.getId() == R.id.clear_record_lv) {
            PrefsUtil.clearAll(this.activity);
            this.recordNames.clear();
            this.hotSearchLayout.setVisibility(View.GONE);
            this.clearRecordView.setVisibility(View.GONE);
            this.latelySearchText.setVisibility(View.GONE);
            this.hotSearchTwoText.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.searchHints.length; i++) {
                this.recordNames.add(this.searchHints[i]);
            }
            this.recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the event to default handling too.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.doSearch();
        }
        return false;
    }

    /**
     * Blank or whitespace-only text only shows a toast. Otherwise the record is saved before
     * refreshRecordList so the reload sees it, and startSearchRequest then reads the same trimmed
     * text from the box.
     */
    private void doSearch() {
        InputUtil.hideKeyboard(this);
        if (!StringUtils.isEmpty(this.searchEditText.getText().toString().trim())) {
            this.hotSearchTwoText.setVisibility(View.GONE);
            this.saveSearchRecord();
            this.refreshRecordList();
            this.startSearchRequest();
        } else {
            this.showShortToast("搜索内容不能为空！");
        }
    }

    TextWatcher searchTextWatcher = new HomeSearchTextWatcher(this);

    /**
     * Always asks for page 1 of results for the trimmed text, typed by the current network code;
     * HomeSearchCallback gets the keyword the request was made with.
     */
    public void startSearchRequest() {
        String keyString = this.searchEditText.getText().toString().trim();
        SearchTask searchTask = new SearchTask(activity);
        searchTask.setPage(1);
        searchTask.setKeyWord(keyString);
        searchTask.setType(CardAndRegionConfig.NetworkCodes.getNetworkTypeCode());
        searchTask.setShowLoading(true);
        searchTask.setLoadingMessage("玩命搜索中...");
        searchTask.setCallback(new HomeSearchCallback(this, keyString));
        searchTask.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputUtil.hideKeyboard(this);
        String string;
        if (parent.getId() == R.id.search_record_lv) {
            // A zero record count means this list is showing hints, not history. Ad hints skip the
            // order "1" ad, so findHintAd maps each position to the matching ad that is not
            // order "1".
            if (((Integer) PrefsUtil.getValue(this.activity, "SearchRecordSize", Integer.valueOf(0))).intValue() == 0) {
                if (this.adTitles.size() > 0) {
                    this.findHintAd(position).goTarget(this.activity);
                } else {
                    this.openHotTarget(position);
                }
            } else {
                // Tapping a record runs it again: saveSearchRecord moves it to the newest slot,
                // and the list reloads before the search starts.
                string = this.recordNames.get(position);
                if (!StringUtils.isEmpty(string)) {
                    this.searchEditText.setText(string);
                    // Puts the cursor after the inserted text.
                    this.searchEditText.setSelection(string.length());
                    this.saveSearchRecord();
                    this.refreshRecordList();
                    this.startSearchRequest();
                }
            }
        }

        if (parent.getId() == R.id.horizontal_search_hlv) {
            // Hot row positions follow the hints, so the same findHintAd mapping into the ads
            // applies.
            if (this.adTitles.size() > 0) {
                this.findHintAd(position).goTarget(this.activity);
            } else {
                this.openHotTarget(position);
            }
        }

        if (parent.getId() == R.id.search_result_lv) {
            // Positions line up with adItems because showSearchResults built resultNames from it
            // in the same order.
            this.adItems.get(position).goTarget(this.activity);
        }
    }

    /**
     * Only reached when no ad hints exist, so searchTargets was set by useDefaultHints.
     */
    private void openHotTarget(int intValue) {
        this.launchTarget(activity, this.searchTargets[intValue]);
    }

    /**
     * Counts only ads whose order is not "1", matching how initSearchHints built adTitles, and
     * returns null if position is past the last such ad. Example: for ads with orders 1, 2, 3 and
     * position 1, the first ad is skipped, the second counts as index 0, and the third is
     * returned.
     */
    private AdItem findHintAd(int position) {
        int index = 0;
        for (AdItem item : MyApplication.commManager.searchAdItems) {
            if (!item.getOrder().equals("1")) {
                if (index == position) {
                    return item;
                }
                index++;
            }
        }
        return null;
    }

    /**
     * A Class target starts that activity and a LaunchAction target launches itself; any other
     * object does nothing.
     */
    public void launchTarget(Context context, Object targetAction) {
        if (targetAction instanceof Class) {
            context.startActivity(new Intent(context, (Class) targetAction));
        } else if (targetAction instanceof LaunchAction) {
            ((LaunchAction) targetAction).launch(context);
        }
    }

    // Keeps at most five records; an existing entry is moved to the newest slot
    private void saveSearchRecord() {
        String string = this.searchEditText.getText().toString().trim();
        int size = (Integer) PrefsUtil.getValue(this.activity, "SearchRecordSize", 0);
        // findRecordIndex returns -1 when the text is not yet stored.
        int findRecordIndex = this.findRecordIndex(size, string);
        int i;
        int i2;
        if (findRecordIndex == -1) {
            // Full history: shift Name1 to Name4 down one slot, dropping the oldest, then write
            // the new text at Name4; the size stays 5.
            if (size == 5) {
                PrefsUtil.removeValue(this.activity, "SearchRecordName0");
                for (i = 0; i < size; i++) {
                    i2 = i + 1;
                    if (i2 == 5) {
                        PrefsUtil.putValue(this.activity, "SearchRecordName" + i, string);
                    } else {
                        PrefsUtil.putValue(this.activity, "SearchRecordName" + i, PrefsUtil.getValue(this.activity, "SearchRecordName" + i2, ""));
                    }
                }
            } else {
                // Room left: append at the next index and raise the count. Example: size 2 writes
                // Name2 and stores size 3.
                PrefsUtil.putValue(this.activity, "SearchRecordName" + size, string);
                MyFragmentActivity activity = this.activity;
                i = size + 1;
                PrefsUtil.putValue(activity, "SearchRecordSize", Integer.valueOf(i));
            }
        } else {
            // Existing entry: every later name shifts down one and the text goes into the last
            // slot, so the count is unchanged. Example: [a, b, c] searched for "a" gives index 0
            // and size 3, then Name0=b, Name1=c, Name2=a.
            PrefsUtil.removeValue(this.activity, "SearchRecordName" + findRecordIndex);
            // From here on, size counts the slots from the found index to the end.
            size -= findRecordIndex;
            for (i = 0; i < size; i++) {
                if (i == size - 1) {
                    PrefsUtil.putValue(this.activity, "SearchRecordName" + (findRecordIndex + i), string);
                } else {
                    String str = (String) PrefsUtil.getValue(this.activity, "SearchRecordName" + ((findRecordIndex + i) + 1), "");
                    PrefsUtil.putValue(this.activity, "SearchRecordName" + (findRecordIndex + i), str);
                }
            }
        }
    }

    /**
     * Rebuilds recordNames newest first from the stored names, the same order setupAdapters uses.
     */
    private void refreshRecordList() {
        this.recordNames.clear();
        int intValue = (Integer) PrefsUtil.getValue(this.activity, "SearchRecordSize", 0);
        for (int i = 0; i < intValue; i++) {
            this.recordNames.add((String) PrefsUtil.getValue(this.activity, "SearchRecordName" + (intValue - 1 - i), ""));
        }
        this.recordAdapter.notifyDataSetChanged();
    }

    /**
     * Scans every stored name and keeps the last match, so with duplicates the highest index wins;
     * size 0 or no match gives -1.
     */
    private int findRecordIndex(int size, String string) {
        int intValue = -1;
        if (size >= 1) {
            for (int i = 0; i < size; i++) {
                intValue = string.equals((String) PrefsUtil.getValue(this.activity, "SearchRecordName" + i, "")) ? i : intValue;
            }
        }
        return intValue;
    }

    /**
     * Shows the hot row over the empty-history background and hides the history and result lists.
     */
    final void showNoRecordState() {
        this.hotSearchLayout.setVisibility(View.VISIBLE);
        this.latelySearchText.setVisibility(View.GONE);
        this.searchListLayout.setVisibility(View.GONE);
        this.searchResultList.setVisibility(View.GONE);
        this.searchRootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_search_record));
    }

    /**
     * Switches to result mode: hides the hot row and history, shows the result list and copies
     * adItems titles into resultNames in order.
     */
    final void showSearchResults() {
        this.hotSearchLayout.setVisibility(View.GONE);
        this.latelySearchText.setVisibility(View.GONE);
        this.searchListLayout.setVisibility(View.GONE);
        this.searchRootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_search_bg));
        this.searchResultList.setVisibility(View.VISIBLE);
        this.resultNames.clear();
        for (int i = 0; i < this.adItems.size(); i++) {
            this.resultNames.add(this.adItems.get(i).getTitle());
        }
        this.resultAdapter.notifyDataSetChanged();
    }

    /**
     * Shares its list with the activity by reference; type 2 uses the hot-row item layout and
     * every other type uses the record item layout.
     */
    class SearchRecordAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> items;
        private int type;

        class ViewHolder {
            public TextView nameView;
        }

        public SearchRecordAdapter(Context context, ArrayList<String> items, int type) {
            this.context = context;
            this.items = items;
            this.type = type;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item; the click handlers in this class read the activity's lists by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder from its tag; a new row inflates the layout chosen
            // by type once and caches its text view.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater from = LayoutInflater.from(this.context);
                if (this.type == 2) {
                    convertView = from.inflate(R.layout.hot_record_item, null);
                } else {
                    convertView = from.inflate(R.layout.search_record_item, null);
                }
                holder.nameView = (TextView) convertView.findViewById(R.id.recrodName_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(this.items.get(position));
            return convertView;
        }
    }
}
