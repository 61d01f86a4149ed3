/*
 * Drives the broadband lookup page: three cascading pickers choose province, city and county, and
 * a search for a community name pages results into a pull-down list. Each picker is backed by a
 * pair of parallel name and code lists owned by the activity. The select listeners clear the lower
 * levels and start the next organization query, and the query callbacks refill the lists in place
 * and notify the adapters. A search sends the selected county code with the typed name, and each
 * further page uses the current result count as its offset until the callback finds the list holds
 * the reported total. Only the province query starts on creation; cities and counties load after a
 * choice above them.
 */
package com.ct.client.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.ServiceKind;
import com.ct.client.communication.response.model.BroadbandInfo;
import com.ct.client.communication.task.QryBroadbandTask;
import com.ct.client.communication.task.QueryOrganizationTask;
import com.ct.client.widget.MyDiglogSpinner;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 宽带查询页面
 */
public class BroadbandQueryActivity extends MyActivity implements View.OnClickListener {

    private ImageButton searchButton;
    EditText searchEditText;
    PullDownView listView;
    BroadbandAdapter broadbandAdapter;
    RelativeLayout resultLayout;//如果能查到则显示此布局
    LinearLayout noResultLayout;//如果无法查到则显示此布局

    private MyDiglogSpinner provinceSpinner, citySpinner;
    MyDiglogSpinner areaSpinner;

    /**
     * These codes hold the current picker choices; a choice at a higher level resets the lower
     * codes to null until their lists reload and a new item is selected.
     */
    String cityCode;//城市编码
    String areaCode;//区县编码
    String provinceCode;//省份编码

    ProgressBar provinceProgress, cityProgress, areaProgress;
    TextView provinceLoadingText, cityLoadingText, areaLoadingText;

    /**
     * Index i of a names list labels index i of its codes list, and a spinner position indexes
     * both. The ArrayAdapters wrap these same list objects, so callbacks must change them in place
     * rather than replace them.
     */
    List<String> provinceNames = new ArrayList<String>();
    List<String> provinceCodes = new ArrayList<String>();
    List<String> cityNames = new ArrayList<String>();
    List<String> cityCodes = new ArrayList<String>();
    List<String> areaNames = new ArrayList<String>();
    List<String> areaCodes = new ArrayList<String>();

    ArrayAdapter<String> provinceAdapter, cityAdapter, areaAdapter;

    /**
     * Compared against broadbandList's size to decide whether more pages remain for the current
     * search.
     */
    int totalCount = 0;//返回的结果的个数
    List<BroadbandInfo> broadbandList = new ArrayList<BroadbandInfo>();
    private List<Integer> imageResIds = new ArrayList<Integer>();

    // 供同包的回调类调用私有方法
    static void accessSearchBroadband(BroadbandQueryActivity activity, String areaId, String comName) {
        activity.searchBroadband(areaId, comName);
    }

    static void accessAppendResults(BroadbandQueryActivity activity, List list) {
        activity.appendResults(list);
    }

    static boolean accessIsListFull(BroadbandQueryActivity activity, List list, int limit) {
        return activity.isListFull(list, limit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_broadband_query);

        initViews();

        //加载省份
        View spView = findViewById(R.id.layout_sp_province1);
        provinceSpinner = (MyDiglogSpinner) spView.findViewById(R.id.sp_area);
        provinceSpinner.setCategory(getString(R.string.pomote_choose_province));
        provinceSpinner.setItems(provinceNames);
        provinceProgress = (ProgressBar) spView.findViewById(R.id.pb_loading);
        provinceLoadingText = (TextView) spView.findViewById(R.id.pb_text);
        provinceLoadingText.setText("选择省份");
        loadProvinces("1");

        // The adapter wraps provinceNames itself, the list also given to setItems, so the
        // callback's in-place additions followed by notifyDataSetChanged refresh the picker.
        provinceAdapter = new ArrayAdapter<String>(this, R.layout.my_simple_spinner_item, provinceNames);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));

        spView = findViewById(R.id.layout_sp_city);
        citySpinner = (MyDiglogSpinner) spView.findViewById(R.id.sp_area);
        citySpinner.setCategory(getString(R.string.pomote_choose_city));
        citySpinner.setItems(cityNames);

        cityAdapter = new ArrayAdapter<String>(this, R.layout.my_simple_spinner_item, cityNames);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
        cityProgress = (ProgressBar) spView.findViewById(R.id.pb_loading);
        cityLoadingText = (TextView) spView.findViewById(R.id.pb_text);
        cityLoadingText.setText("选择城市");

        spView = findViewById(R.id.layout_sp_county);
        areaSpinner = (MyDiglogSpinner) spView.findViewById(R.id.sp_area);
        areaSpinner.setCategory(getString(R.string.pomote_choose_area));
        areaSpinner.setItems(areaNames);
        areaAdapter = new ArrayAdapter<String>(this, R.layout.my_simple_spinner_item, areaNames);
        areaSpinner.setAdapter(areaAdapter);
        areaSpinner.setOnItemSelectedListener(new AreaSelectListener(this));
        areaProgress = (ProgressBar) spView.findViewById(R.id.pb_loading);
        areaLoadingText = (TextView) spView.findViewById(R.id.pb_text);
        areaLoadingText.setText("选择区域");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        // Exactly ten images in this order; BroadbandAdapter picks one by position modulo ten.
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_1));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_2));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_3));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_4));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_5));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_6));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_7));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_8));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_9));
        this.imageResIds.add(Integer.valueOf(R.drawable.residential_10));


        searchEditText = (EditText) findViewById(R.id.et_broadband);
        searchButton = (ImageButton) findViewById(R.id.bt_broadband);
        resultLayout = (RelativeLayout) findViewById(R.id.rl_find_broadband);
        noResultLayout = (LinearLayout) findViewById(R.id.ll_nofind_broadband);
        searchButton.setOnClickListener(this);

        initListView();
    }

    private void initListView() {
        listView = (PullDownView) findViewById(R.id.lv_broadband_list);
        // Runs again on every new search, giving each search a fresh adapter over the same
        // broadbandList object.
        broadbandAdapter = new BroadbandAdapter(activity, broadbandList, imageResIds);

        listView.getListView().setAdapter(broadbandAdapter);
        listView.getListView().setDivider(getResources().getDrawable(R.drawable.line_hor));
        // Pull-to-refresh is off, so paging depends on the load-more callback in
        // BroadbandPullDownListener.
        listView.setRefreshEnabled(false);
        listView.setAutoLoadMore(true, 0);
        listView.setHeaderLoadingText("玩命查询中，请稍候…...");
        listView.setFooterLoadingText("玩命查询中，请稍候…...");
        listView.setOnPullDownListener(new BroadbandPullDownListener(this));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each of the three loaders shows its picker's progress bar, hides its prompt and starts a
     * broadband organization query without the loading dialog; loadCities sends its code as the
     * province code and loadAreas as the city code.
     */
    private void loadProvinces(String freightAreaCode) {
        provinceProgress.setVisibility(View.VISIBLE);
        provinceLoadingText.setVisibility(View.GONE);
        QueryOrganizationTask task = new QueryOrganizationTask(activity);
        task.setProvinceCode(freightAreaCode);
        task.setType(ServiceKind.BROADBAND);
        task.setShowLoading(false); //不需要显示loading
        task.setCallback(new QueryProvincesCallback(this));
        task.start();
    }

    final void loadCities(String code) {
        cityProgress.setVisibility(View.VISIBLE);
        cityLoadingText.setVisibility(View.GONE);
        QueryOrganizationTask task = new QueryOrganizationTask(activity);
        task.setProvinceCode(code);
        task.setType(ServiceKind.BROADBAND);
        task.setShowLoading(false); //不需要显示loading
        task.setCallback(new QueryCitiesCallback(this));
        task.start();
    }

    final void loadAreas(String code) {
        areaProgress.setVisibility(View.VISIBLE);
        areaLoadingText.setVisibility(View.GONE);
        QueryOrganizationTask task = new QueryOrganizationTask(activity);
        task.setCityCode(code);
        task.setType(ServiceKind.BROADBAND);
        task.setShowLoading(false); //不需要显示loading
        task.setCallback(new QueryAreasCallback(this));
        task.start();
    }

    /**
     * 查询宽带
     *
     * @param comName ：小区名，为空时不传
     * @param areaId  ：区域ID
     */
    private void searchBroadband(String areaId, String comName) {
        // Requests one page of ten with the held result count as offset: zero right after a search
        // clears the list, 20 after two full pages. An empty comName is left off the request;
        // comName must not be null.
        QryBroadbandTask task = new QryBroadbandTask(activity);
        task.setAreaId(areaId);
        if (!comName.equals("")) {
            task.setComName(comName);
        }
        task.setPageSize("10");
        task.setPageIndexByOffset(broadbandList.size());//查询第一页的offset为0
        task.setCallback(new QueryBroadbandCallback(this));
        task.start();
    }

    /**
     * True once the held results reach the reported total: with a total of 25, sizes 10 and 20
     * give false and 25 gives true; a total of 0 gives true at once.
     */
    private boolean isListFull(List<BroadbandInfo> list, int limit) {
        return list.size() >= limit;
    }

    /**
     * A null or empty page leaves broadbandList unchanged.
     */
    private void appendResults(List<BroadbandInfo> broadbandInfoList) {
        if (broadbandInfoList != null && broadbandInfoList.size() > 0) {
            broadbandList.addAll(broadbandInfoList);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the search button is registered with this listener.
        switch (view.getId()) {
            case R.id.bt_broadband:
                startSearch();
                break;
        }
    }

    /**
     * 开始搜索，检测输入是否为空
     */
    private void startSearch() {
        if (StringUtils.isEmpty(searchEditText.getText().toString())) {
            showShortToast("亲，您还没有输入要查询的小区名字哦");
        } else {
            //提交查询前关闭软键盘
            InputUtil.hideKeyboard(this);

            // Clearing the list first makes searchBroadband compute offset 0, so the new search
            // starts at its first page; the list view is then reset and re-bound before results
            // arrive.
            broadbandList.clear();
            listView.reset();
            initListView();
            listView.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            // areaCode is null after a province or city change until a county is selected.
            searchBroadband(this.areaCode, searchEditText.getText().toString().trim());
        }
    }
}
