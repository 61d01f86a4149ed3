/*
 * Drives a form that adds a new consignee address or edits one passed in through the navigator
 * bundle. onViewCreated fills the text fields from any incoming Address and builds three cascading
 * spinners. Picking a province queries its cities, picking a city queries its counties, and the
 * query callbacks refill the shared lists and name-to-code maps. The OK button runs submit, which
 * validates the form and starts an add or modify task. That task's callback copies the form into
 * address and calls finishWithResult, which hands the address back to the activity's caller. The
 * helper listener and callback classes read and write this fragment's package-private fields
 * directly.
 */
package com.ct.client.myinfo.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.AddConsigneeAddressTask;
import com.ct.client.communication.task.ModifyAddressTask;
import com.ct.client.communication.task.QueryOrganizationTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>类 说 明：修改地址页面</p>
 */
public class AddressEditFragment extends BasePromotionFragment {

    public static final String TAG = AddressEditFragment.class.getName();
    //    收货人姓名输入框
    EditText nameEdit;
    //    收货人手机号服务对象
    EditText phoneEdit;
    //    详细地址服务对象
    EditText detailEdit;
    //    选择默认地址选项服务对象
    CheckBox defaultCheckBox;
    private TextView okButton; //    完成按钮

    //    省
    MySpinner provinceSpinner;
    //    城市
    MySpinner citySpinner;
    //    县区
    MySpinner countySpinner;
    /**
     * Activity captured in onViewCreated, used for adapters and network tasks.
     */
    private Context context;
    //    省 名字 列表
    String[] provinceNames;
    //    省 代码 列表
    String[] provinceCodes;
    /**
     * Shown by queryArea for a city query, hidden again by CityQueryCallback on success or
     * failure.
     */
    ProgressBar cityLoading;
    ProgressBar countyLoading;
    //    省的适配器
    private ArrayAdapter<String> provinceAdapter;
    //    城市adapter
    ArrayAdapter<String> cityAdapter;
    //    区县adapter
    ArrayAdapter<String> countyAdapter;

    //    城市列表
    List<String> cityList = new ArrayList<String>();
    //    区县列表
    List<String> countyList = new ArrayList<String>();
    /**
     * Parallel to cityList (same index, refilled together by CityQueryCallback), so
     * CitySelectListener can get a code from the spinner position.
     */
    List<String> cityCodes = new ArrayList<String>();

    /**
     * City name to code, used when submitting. Missing names yield null codes.
     */
    Map<String, String> cityCodeMap = new HashMap<String, String>();
    Map<String, String> countyCodeMap = new HashMap<String, String>();
    //    新地址数据
    Address address = new Address();
    //    是不是修改状态
    private boolean isEditMode = false;
    /**
     * Number of saved addresses passed in by the list screen, or -1 when none was passed. A value
     * of 0 makes a new address the default even if the box is unchecked.
     */
    int savedAddressSize = -1;
    //    区域是否改变
    boolean areaChanged = false;
    //    城市请求结果回调
    ResultCallback cityCallback = new CityQueryCallback(this);

    //    区县请求结果回调
    ResultCallback countyCallback = new CountyQueryCallback(this);
    //    修改地址回调
    private ResultCallback modifyCallback = new ModifyAddressCallback(this);
    //    地址文本
    private StringBuilder addressBuilder = new StringBuilder();
    ///    添加地址回调
    private ResultCallback addCallback = new AddAddressCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_address, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //        设置标题
        setTitle2("我的地址管理");
        //        显示返回按钮
        showBackButton();

        context = getActivity();
        nameEdit = (EditText) view.findViewById(R.id.et_consignee_name);
        phoneEdit = (EditText) view.findViewById(R.id.et_consignee_phone);
        detailEdit = (EditText) view.findViewById(R.id.et_consignee_addr_info);
        defaultCheckBox = (CheckBox) view.findViewById(R.id.cb_ifdefault);
        okButton = (TextView) view.findViewById(R.id.btn_addr_ok);
        okButton.setOnClickListener(new OkClickListener(this));

        // Must run before initProvinceSpinner so address.province is already set when the initial
        // province position is computed.
        loadAddress();

        // The province spinner's selection can fire its listener at once, and the listener touches
        // the city and county spinners, so those are set up first.
        initCitySpinner();
        initCountySpinner();
        initProvinceSpinner();
    }

    //    加载地址
    private void loadAddress() {
        Bundle bundle = PromotionNavigator.getInstance().getTargetBundle(getActivity());
        // An Address in the bundle switches to edit mode. Otherwise this is an add, and only the
        // saved-address count is read.
        if (bundle.getSerializable(AddressListFragment.EXTRA_ADDRESS) instanceof Address) {
            isEditMode = true;
            address = (Address) bundle.getSerializable(AddressListFragment.EXTRA_ADDRESS);
            nameEdit.setText(nullToEmpty(address.name));
            phoneEdit.setText(nullToEmpty(address.mobile));
            detailEdit.setText(nullToEmpty(address.address));
            defaultCheckBox.setChecked(address.isDefault());
//            是否设置有效，
            if (address.position instanceof Integer) {
                // The default checkbox is disabled when the address's position is 1. Any other
                // Integer position leaves it enabled.
                defaultCheckBox.setEnabled((Integer) address.position != 1);
            }
        } else {
            if (bundle.containsKey(AddressListFragment.EXTRA_ADDRESS + "_SIZE")) {
                savedAddressSize = bundle.getInt(AddressListFragment.EXTRA_ADDRESS + "_SIZE");
            }
        }
    }

    //    初始化省spinnner
    private void initProvinceSpinner() {
//        获取省名字
        provinceNames = getResources().getStringArray(R.array.area_name_log);
//        获取当前省的索引值
        int position = indexOf(provinceNames, address.province);
        // Looked up by spinner position, so this array must keep the same order as area_name_log.
        provinceCodes = getResources().getStringArray(R.array.area_code_log);
        provinceSpinner = (MySpinner) getView().findViewById(R.id.layout_sp_province)
                .findViewById(R.id.sp_area);
//        设置提示文本
        provinceSpinner.setPromptId(R.string.pomote_choose_province);
//        创建省adapter
        provinceAdapter = new ArrayAdapter<String>(context, R.layout.my_simple_spinner_item,
                provinceNames);
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//        设置adapter
        provinceSpinner.setAdapter(provinceAdapter);
//        设置监听器
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
        // For a new address, or a province not in the array, indexOf gives 0, so the first
        // province is selected and its cities are loaded.
        Logger.e("position:" + position);
//        设置当前选中项
        provinceSpinner.setSelection(position);
    }

    /**
     * Linear search returning the first match. A missing value, including null, returns 0 rather
     * than -1, so callers always get a usable index.
     */
    int indexOf(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    //    初始化城市的spinner
    private void initCitySpinner() {
        View citySpView = getView()
                .findViewById(R.id.layout_sp_city);
        citySpinner = (MySpinner) citySpView.findViewById(R.id.sp_area);
//        设置提示文本
        citySpinner.setPromptId(R.string.pomote_choose_city);
//        创建城市的adapter
        cityAdapter = new ArrayAdapter<String>(context, R.layout.my_simple_spinner_item, cityList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//        设置adapter
        citySpinner.setAdapter(cityAdapter);
//        设置监听器
        citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
//        获取城市加载进度条
        cityLoading = (ProgressBar) citySpView.findViewById(R.id.pb_loading);

    }

    //    初始化县 区 spinner
    private void initCountySpinner() {
        View countyView = getView()
                .findViewById(R.id.layout_sp_county);
        countySpinner = (MySpinner) countyView.findViewById(R.id.sp_area);
//        设置spinner提示文本
        countySpinner.setPromptId(R.string.pomote_choose_area);
//        创建县 区 adapter
        countyAdapter = new ArrayAdapter<String>(context, R.layout.my_simple_spinner_item, countyList);
        countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//        设置adapter
        countySpinner.setAdapter(countyAdapter);
//        添加选中事件
        countySpinner.setOnItemSelectedListener(new CountySelectListener(this));
//        获取县 区 加载进度条
        countyLoading = (ProgressBar) countyView.findViewById(R.id.pb_loading);
    }

    /**
     * An empty city code means a city query for the province and shows the city progress bar. A
     * non-empty one means a county query and shows the county bar. The task's own loading dialog
     * is off because the inline bars replace it, and the callback passed in must hide the bar.
     */
    void queryArea(ResultCallback callback, String province, String city) {
        if (city.equals("")) {
            cityLoading.setVisibility(View.VISIBLE);
        } else {
            countyLoading.setVisibility(View.VISIBLE);
        }

        QueryOrganizationTask task = new QueryOrganizationTask(context);
        task.setCallback(callback);
        task.setCityCode(city);
        task.setProvinceCode(province);
        task.setShowLoading(false);
        task.start();
    }

    final void submit() {
        // Checks run in form order, and only the first missing item is reported. A spinner has no
        // selected item while its list is empty, for example before a query returns or after it
        // fails.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            showToast("亲，别忘记填写收货人姓名");
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            showToast("亲，别忘记填写收货人联系电话");
        } else if (provinceSpinner.getSelectedItem() == null) {
            showToast("亲，别忘记选择省份");
        } else if (citySpinner.getSelectedItem() == null) {
            showToast("亲，别忘记选择城市");
        } else if (countySpinner.getSelectedItem() == null) {
            showToast("亲，别忘记选择镇/区");
        } else if (TextUtils.isEmpty(detailEdit.getText().toString())) {
            showToast("亲，别忘记填写收货人详细地址");
        } else {
            if (isEditMode) {
                updateAddress();
            } else {
                addAddress();
            }
        }
    }

    //    修改地址
    private void updateAddress() {
        ModifyAddressTask modifyTask = new ModifyAddressTask(context);
        modifyTask.setShowLoading(true);
        modifyTask.setLoadingMessage("修改中...");
        modifyTask.setAddress(detailEdit.getText().toString().trim());
        modifyTask.setUserName(nameEdit.getText().toString().trim());
        modifyTask.setCusMobile(phoneEdit.getText().toString().trim());
        // Email and landline are not on the form, so the values loaded with the address are sent
        // unchanged.
        modifyTask.setCusEmail(address.email);
        modifyTask.setCusTelnum(address.phone);
        modifyTask.setAddressId(address.addressId);
        // A dash is sent as the post code because the form has no post code field.
        modifyTask.setPostCode("-");
        // City and county codes come from the name maps filled by the query callbacks, and the
        // province code from the selected position.
        modifyTask.setCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
        modifyTask.setCounty(countyCodeMap.get(countySpinner.getSelectedItem().toString()));
        modifyTask.setProvince(provinceCodes[provinceSpinner.getSelectedItemPosition()]);
        modifyTask.setIfDefault(defaultCheckBox.isChecked() ? "1" : "0");
        modifyTask.setCallback(modifyCallback);
        modifyTask.start();
    }

    //    获取完整地址
    final String getFullAddress() {
        // The same builder is reused, so it is emptied first. The parts are joined with no
        // separator: name "Li", province "P", city "C", county "D" and detail "No.5" give
        // "LiPCDNo.5".
        addressBuilder.delete(0, addressBuilder.length());
        return addressBuilder.append(nameEdit.getText().toString())
                .append(provinceSpinner.getSelectedItem().toString())
                .append(citySpinner.getSelectedItem().toString())
                .append(countySpinner.getSelectedItem().toString())
                .append(detailEdit.getText().toString())
                .toString();
    }

    //    添加地址
    private void addAddress() {
        AddConsigneeAddressTask addTask = new AddConsigneeAddressTask(context);
        addTask.setShowLoading(true);
        addTask.setLoadingMessage("添加中...");
        addTask.setAddress(detailEdit.getText().toString().trim());
        addTask.setUserName(nameEdit.getText().toString().trim());
        addTask.setCusMobile(phoneEdit.getText().toString().trim());
        addTask.setPostCode("-");
        addTask.setCityName(citySpinner.getSelectedItem().toString());
        addTask.setCity(cityCodeMap.get(citySpinner.getSelectedItem().toString()));
        addTask.setCounty(countyCodeMap.get(countySpinner.getSelectedItem().toString()));
        addTask.setProvince(provinceCodes[provinceSpinner.getSelectedItemPosition()]);
        // Unlike updateAddress, the add request also carries the province, city and county names.
        addTask.setProvinceName(provinceSpinner.getSelectedItem().toString());
        addTask.setCountyName(countySpinner.getSelectedItem().toString());
        // Same default rule as AddAddressCallback, so the stored flag matches what was sent.
        if (defaultCheckBox.isChecked()) {
            addTask.setIfDefault("" + Address.toFlag(defaultCheckBox.isChecked()));
        } else {
            addTask.setIfDefault("" + Address.toFlag(savedAddressSize == 0));
        }
        addTask.setCallback(addCallback);
        addTask.start();
    }

    /**
     * Returns the updated address as an intent extra with the given result code (10 after add, 11
     * after modify), then closes the host activity.
     */
    final void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra(AddressListFragment.EXTRA_ADDRESS, address);
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }
}
