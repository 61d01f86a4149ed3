/*
 * Collects a new consignee address through text fields, a default checkbox and three linked
 * spinners for province, city and county, and submits it with AddConsigneeAddressTask. Province
 * names and codes come from two parallel string resources; the city and county spinners show the
 * contents of cityList and countyList, which start empty. sendRequest starts a
 * QueryOrganizationTask for a province or a city and shows the matching row's progress bar.
 * onClick checks the fields in a fixed order, and only when all pass does submitAddress turn the
 * selected names into codes through cityCodeMap, countyCodeMap and areaCodes.
 */
package com.ct.client.myinfo.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.AddConsigneeAddressTask;
import com.ct.client.communication.task.QueryOrganizationTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增常用地址
 */
public class AddAddressActivity extends MyActivity implements View.OnClickListener {
    /**
     * Package-private fields can be read and changed by the listener and callback classes of this
     * package that are given this activity.
     */
    EditText consigneeNameEdit, addressDetailEdit, phoneEdit,
            postCodeEdit;
    CheckBox defaultCheckBox;
    private Button okButton;
    MySpinner provinceSpinner, citySpinner, countySpinner;
    ProgressBar cityProgress, countyProgress;
    private ArrayAdapter<String> provinceAdapter;
    ArrayAdapter<String> cityAdapter, countyAdapter;
    /**
     * Parallel arrays: submitAddress indexes areaCodes with the province spinner's position, so
     * both resources must list provinces in the same order and length.
     */
    String[] provinceNames, areaCodes;
    private String queryingMessage = "玩命查询中,请稍候...";
    /**
     * ArrayAdapter keeps the list it is given, so items put in cityList or countyList appear in
     * the spinner once the adapter is notified.
     */
    List<String> cityList = new ArrayList<String>();
    List<String> countyList = new ArrayList<String>();
    List<String> areaList = new ArrayList<String>();
    /**
     * Maps a displayed city or county name to its code; a selected name that is not a key gives
     * null when submitted.
     */
    Map<String, String> cityCodeMap = new HashMap<String, String>();
    Map<String, String> countyCodeMap = new HashMap<String, String>();


    /**
     * Both callbacks are built with this activity, which gives them access to its package-private
     * fields.
     */
    ResultCallback addCallback = new OrganizationCallback(this);
    ResultCallback queryCallback = new SubOrganizationCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because findViewById searches it.
        setContentView(R.layout.activity_add_address);
        initViews();
    }

    private void initViews() {
        consigneeNameEdit = (EditText) findViewById(R.id.et_consignee_name);
        addressDetailEdit = (EditText) findViewById(R.id.et_consignee_addr_info);
        phoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
        postCodeEdit = (EditText) findViewById(R.id.et_consignee_post);
        defaultCheckBox = (CheckBox) findViewById(R.id.cb_ifdefault);
        okButton = (Button) findViewById(R.id.btn_addr_ok);
        okButton.setOnClickListener(this);
        provinceNames = getResources().getStringArray(R.array.area_name_log);
        areaCodes = getResources().getStringArray(R.array.area_code_log);
        // Each spinner row is an included layout that reuses the id sp_area, so the lookup goes
        // through the row's parent view first.
        provinceSpinner = (MySpinner) findViewById(R.id.layout_sp_province)
                .findViewById(R.id.sp_area);
        provinceSpinner.setPromptId(R.string.pomote_choose_province);
        provinceAdapter = new ArrayAdapter<String>(activity,
                R.layout.my_simple_spinner_item, provinceNames);
        provinceAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner
                .setOnItemSelectedListener(new AddressSelectListener(this));
        View cityLayout = findViewById(R.id.layout_sp_city);
        citySpinner = (MySpinner) cityLayout.findViewById(R.id.sp_area);
        citySpinner.setPromptId(R.string.pomote_choose_city);
        cityAdapter = new ArrayAdapter<String>(activity,
                R.layout.my_simple_spinner_item, cityList);
        cityAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
        citySpinner
                .setOnItemSelectedListener(new AddressSpinnerListener(this));
        // The progress bar is found inside the same row, since pb_loading is also reused by every
        // row.
        cityProgress = (ProgressBar) cityLayout.findViewById(R.id.pb_loading);
        View countyLayout = findViewById(R.id.layout_sp_county);
        countySpinner = (MySpinner) countyLayout.findViewById(R.id.sp_area);
        countySpinner.setPromptId(R.string.pomote_choose_area);
        countyAdapter = new ArrayAdapter<String>(activity,
                R.layout.my_simple_spinner_item, countyList);
        countyAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The county spinner gets no selection listener; its choice is only read when the address
        // is submitted.
        countySpinner.setAdapter(countyAdapter);
        countyProgress = (ProgressBar) countyLayout.findViewById(R.id.pb_loading);
    }




    /**
     * Linear search that returns 0 when there is no match, so an unknown or null name falls back
     * to the first entry: for {"A","B"}, "B" gives 1 and "C" gives 0.
     */
    int indexOf(String[] array, String e) {
        int len = array.length;
        for (int i = 0; i < len; i++) {
            if (array[i].equals(e)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An empty cityCode means the query is for a province's cities, so the city row's progress bar
     * shows; any other code shows the county row's bar. cityCode must not be null.
     */
    void sendRequest(ResultCallback callback, String provinceCode,
                             String cityCode) {
        if (cityCode.equals("")) {
            cityProgress.setVisibility(View.VISIBLE);
        } else {
            countyProgress.setVisibility(View.VISIBLE);
        }
        QueryOrganizationTask task = new QueryOrganizationTask(activity);
        task.setCallback(callback);
        task.setCityCode(cityCode);
        task.setProvinceCode(provinceCode);
        // The task's own loading display is turned off; only the row's progress bar is made
        // visible.
        task.setShowLoading(false);
        task.start();
    }


    /**
     * The first failing check shows its toast and stops. A spinner's selected item is null while
     * its list is empty. The post code is not checked.
     */
    @Override
    public void onClick(View v) {
        if (isEmpty(consigneeNameEdit)) {
            showShortToast("亲，别忘记填写收货人姓名");
        } else if (provinceSpinner.getSelectedItem() == null) {
            showShortToast("亲，别忘记选择省份");
        } else if (citySpinner.getSelectedItem() == null) {
            showShortToast("亲，别忘记选择城市");
        } else if (countySpinner.getSelectedItem() == null) {
            showShortToast("亲，别忘记选择镇/区");
        } else if (isEmpty(addressDetailEdit)) {
            showShortToast("亲，别忘记填写收货人详细地址");
        } else if (isEmpty(phoneEdit)) {
            showShortToast("亲，别忘记填写收货人联系电话");
        } else {
            submitAddress();
        }
    }

    private void submitAddress() {
        AddConsigneeAddressTask task = new AddConsigneeAddressTask(this);
        task.setShowLoading(true);
        task.setAddress(addressDetailEdit.getText().toString().trim());
        task.setUserName(consigneeNameEdit.getText().toString().trim());
        task.setCusMobile(phoneEdit.getText().toString().trim());
        // The post code sent is always "-"; postCodeEdit is read only by getPhoneAndPost.
        task.setPostCode("-");
        task.setCityName(citySpinner.getSelectedItem().toString());
        // The city code is found by the displayed name, not by position, because city names are
        // only linked to codes through cityCodeMap.
        task.setCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
        task.setCounty(countyCodeMap
                .get(countySpinner.getSelectedItem().toString()));
        // The province code is taken by position from areaCodes, which lines up with
        // provinceNames.
        task.setProvince(areaCodes[provinceSpinner.getSelectedItemPosition()]);
        task.setProvinceName(provinceSpinner.getSelectedItem().toString());
        task.setCountyName(countySpinner.getSelectedItem().toString());
        if (defaultCheckBox.isChecked()) {
            task.setIfDefault("1");
        } else {
            task.setIfDefault("0");
        }
        task.setCallback(submitCallback);
        task.start();
    }

    /**
     * Instance field initializers run when the activity is constructed, so this callback exists
     * before any click reaches submitAddress.
     */
    private ResultCallback submitCallback = new AddAddressCallback(this);

    /**
     * Name, a comma, then province, city, county and detail joined with no separator: name "A",
     * province "P", city "C", county "D", detail "S" gives "A,PCDS". All three spinners need a
     * selection, or this throws.
     */
    final String getFullAddress() {
        return consigneeNameEdit.getText().toString().trim()
                + ","
                + provinceSpinner.getSelectedItem().toString().trim()
                + citySpinner.getSelectedItem().toString().trim()
                + countySpinner.getSelectedItem().toString().trim()
                + addressDetailEdit.getText().toString().trim();
    }

    /**
     * Gives "phone,post"; an empty post code leaves a trailing comma, as in "123,".
     */
    final String getPhoneAndPost() {
        return phoneEdit.getText().toString().trim() + ","
                + postCodeEdit.getText().toString().trim();
    }

    /**
     * Whitespace-only text counts as empty, because the text is trimmed first.
     */
    private boolean isEmpty(EditText e) {
        String s = e.getText().toString().trim();
        if (s == null || s.equals("")) {
            return true;
        } else {
            return false;
        }
    }
}
