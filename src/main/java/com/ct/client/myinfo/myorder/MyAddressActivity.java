/*
 * Shows the user's consignee addresses in a dialog-styled list and lets them pick, add, edit or
 * delete one. onCreate wires the views and starts GetConsigneeAddressTask. loadAddresses turns
 * each GetConsigneeAddressItem into a string-keyed map in addressList, which AddressAdapter
 * displays, and setDefaultAddress moves the default entry to the front. Child screens report back
 * through onActivityResult by result code, and saveAddress or removeAddress then patch addressList
 * in place and notify the adapter instead of querying again. The map keys written in loadAddresses
 * and saveAddress must match the keys read in chooseAddress, modifyAddress and the delete path,
 * because every read calls toString() on the stored value and a missing key would throw
 * NullPointerException.
 */
package com.ct.client.myinfo.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.DelComConsigneeAddressTask;
import com.ct.client.communication.task.GetConsigneeAddressTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.comm.BaseDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends BaseDialogActivity implements View.OnClickListener{
    
    ListView addressListView;
    //地址列表
    List<Map<String, Object>> addressList = new ArrayList<Map<String, Object>>();
    AddressAdapter adapter;
    private Button editAddressButton;
    TextView emptyAddressText;
    LinearLayout selectAddressLayout;
    LinearLayout editAddressLayout;
    private Button cancelButton;
    //itemType 为 0 时确定后进入修改页面，否则把所选地址返回上一页面
    private int itemType ;

    /**
     * Tracks whether the edit panel (edit and delete) or the select panel (confirm) is showing;
     * onClick toggles it and updateEditPanel re-applies it.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        setDialogWidth();
        initViews();
        queryAddresses();
        // Read after the query has been started; it is only consulted when an address is chosen.
        // An absent extra gives 0, which means a chosen address opens the edit screen.
        itemType = getIntent().getIntExtra("ITEM_TYPE", 0);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews(){
        addressListView = (ListView)findViewById(R.id.lv_addrlist);
        editAddressButton = (Button)findViewById(R.id.btn_edit_address);
        emptyAddressText = (TextView)findViewById(R.id.tv_noaddr);
        selectAddressLayout = (LinearLayout)findViewById(R.id.btn_select_myaddress);
        editAddressLayout = (LinearLayout)findViewById(R.id.ll_edit_myaddress);
        cancelButton = (Button)findViewById(R.id.btn_cancle);
        
        editAddressButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        findViewById(R.id.btn_add_myaddress).setOnClickListener(this);
        
        // activity is inherited from BaseDialogActivity and is used as the Context for the
        // adapter, the tasks and the started screens.
        adapter = new AddressAdapter(activity, addressList);
        addressListView.setAdapter(adapter);
        
        addressListView.setOnItemClickListener(new MyAddressItemClickListener(this));
        findViewById(R.id.btn_sure).setOnClickListener(new MyAddressClickListener(this));
        
        findViewById(R.id.btn_del_myaddress).setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
    }
    //点击选择地址回掉
    void chooseAddress(int pos){
    	// The size check stops a choice on an empty list; pos is not range-checked here. With
    	// itemType 0 the map is sent to ModifyAddrActivity under request code 1, and with any
    	// other value it is returned to the caller with RESULT_OK and this screen closes.
    	if(addressList.size() > 0){
    		Intent data = new Intent();
    		//页面显示字段
    		data.putExtra("username", addressList.get(pos).get("username").toString());
    		data.putExtra("provincename", addressList.get(pos).get("provincename").toString());
    		data.putExtra("cityname", addressList.get(pos).get("cityname").toString());
    		data.putExtra("flag", addressList.get(pos).get("flag").toString());
    		data.putExtra("countryname", addressList.get(pos).get("countryname").toString());
    		data.putExtra("address", addressList.get(pos).get("address").toString());
    		data.putExtra("custelnum", addressList.get(pos).get("custelnum").toString());
    		data.putExtra("CusMobile", addressList.get(pos).get("CusMobile").toString());
    		data.putExtra("PostCode", addressList.get(pos).get("PostCode").toString());
    		data.putExtra("CusEmail",addressList.get(pos).get("CusEmail").toString());
    		//提交用字段
    		data.putExtra("provincecode", addressList.get(pos).get("provincecode").toString());
    		data.putExtra("citycode", addressList.get(pos).get("citycode").toString());
    		data.putExtra("addressid", addressList.get(pos).get("addressid").toString());
    		data.putExtra("country", addressList.get(pos).get("country").toString());	//县编码
    		// itemType 为 0 时跳转到编辑页面，否则把选择的地址信息返回到上一流程。
    		if(itemType==0){
    			data.setClass(activity, ModifyAddrActivity.class);
    			startActivityForResult(data, 1);
    		} 
    		else { 
    			setResult(RESULT_OK, data);
    			finish();
    		}
    	}
    }
    //修改地址
    private void modifyAddress(int pos){
        // Builds the same extras as chooseAddress except the county code "country", and always
        // opens ModifyAddrActivity under request code 1; the result comes back through
        // onActivityResult with code 11 or 12.
        Intent i = new Intent();
        //页面显示字段
        i.putExtra("username", addressList.get(pos).get("username").toString());
        i.putExtra("provincename", addressList.get(pos).get("provincename").toString());
        i.putExtra("cityname", addressList.get(pos).get("cityname").toString());
        i.putExtra("flag", addressList.get(pos).get("flag").toString());
        i.putExtra("countryname", addressList.get(pos).get("countryname").toString());
        i.putExtra("address", addressList.get(pos).get("address").toString());
        i.putExtra("custelnum", addressList.get(pos).get("custelnum").toString());
        i.putExtra("CusMobile", addressList.get(pos).get("CusMobile").toString());
        i.putExtra("PostCode", addressList.get(pos).get("PostCode").toString());
        i.putExtra("CusEmail",addressList.get(pos).get("CusEmail").toString());
        //提交用字段
        i.putExtra("provincecode", addressList.get(pos).get("provincecode").toString());
        i.putExtra("citycode", addressList.get(pos).get("citycode").toString());
        i.putExtra("addressid", addressList.get(pos).get("addressid").toString());
        i.setClass(activity, ModifyAddrActivity.class);
        startActivityForResult(i, 1);
    }
    
    //查询地址列表
    final void queryAddresses(){
        // setShowLoading(true) shows a loading indicator while the request runs, and the reply
        // goes to queryCallback.
        GetConsigneeAddressTask task = new GetConsigneeAddressTask(activity);
        task.setShowLoading(true);
        task.setCallback(queryCallback);
        task.start();
    }
    
    /**
     * Only sends the delete request; the entry leaves addressList in removeAddress, which runs
     * when a child screen returns result code 12, not inside this method.
     */
    private void deleteAddress(String addrId){
        DelComConsigneeAddressTask task = new DelComConsigneeAddressTask(activity);
        task.setShowLoading(true);
        task.setAddressId(addrId);
        task.setCallback(deleteCallback);
        task.start();
    }
    
    /**
     * Appends to addressList without clearing it, so each call adds to whatever is already listed.
     */
    void loadAddresses(List<GetConsigneeAddressItem> addressItems){
        Map<String, Object> defaultItem = null;
        for(GetConsigneeAddressItem item: addressItems){
            Map<String, Object> addressItem = new HashMap<String, Object>();
            // Builds the one-line display text, with the name, a comma, then province, city,
            // county and street joined with no separators.
            String info = item.UserName + "," + item.ProvinceName + item.CityName + item.CountyName + item.Address;
            addressItem.put("username", item.UserName);
            addressItem.put("provincename", item.ProvinceName);
            addressItem.put("cityname", item.CityName);
            addressItem.put("flag", item.IfDefault);
            addressItem.put("countryname", item.CountyName);
            addressItem.put("address", item.Address);
            addressItem.put("info", info);
            // Phone, mobile and post code are joined with commas, so an item with phone A, mobile
            // B and post code C gets "A,B,C".
            addressItem.put("number", item.CusTelnum + "," + item.CusMobile + "," + item.PostCode);
            addressItem.put("CusMobile", item.CusMobile);
            addressItem.put("PostCode", item.PostCode);
            addressItem.put("custelnum", item.CusTelnum);
            addressItem.put("CusEmail",item.CusEmail);
            addressItem.put("provincecode", item.Province);
            addressItem.put("citycode", item.City);
            addressItem.put("addressid", item.AddressId);
            addressItem.put("country", item.County);
            
            //默认地址先取出，只有一条地址时直接加入列表
            if ("1".equals(item.IfDefault)){
                if (addressItems.size() == 1){
                    addressList.add(addressItem);
                }else{
                    defaultItem = addressItem;
                }
            }else{
                addressList.add(addressItem);
            }
            
        }
        //如果有默认地址，则放到首位
        if (defaultItem !=  null && addressList.size() > 0) {
            setDefaultAddress(defaultItem);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 0 is used, but onActivityResult switches only on resultCode, so the
            // request code does not matter here.
            case R.id.btn_add_myaddress:    //新增
                Intent intent = new Intent();
                intent.setClass(activity, AddAddressActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_edit_address:     //管理
                // Switches between the select panel and the edit panel and changes the button
                // background to match.
                if (editMode){
                    selectAddressLayout.setVisibility(View.VISIBLE);
                    editAddressLayout.setVisibility(View.GONE);
                    editAddressButton.setBackgroundResource(R.drawable.btn_flowalarm_edit_selector);
                    editMode = false;
                }else{
                    selectAddressLayout.setVisibility(View.GONE);
                    editAddressLayout.setVisibility(View.VISIBLE);
                    editAddressButton.setBackgroundResource(R.drawable.selector_nav_close);
                    editMode = true;
                }
                break;
            case R.id.btn_cancle:   //取消
                // Hides the soft keyboard before closing so it does not stay on screen over the
                // previous page.
                InputUtil.hideKeyboard(activity);
                finish();
                break;
            case R.id.btn_edit :
                // The size check avoids reading from an empty list; the selected position comes
                // from the adapter.
                if (addressList.size() > 0)
                    modifyAddress(adapter.getSelectedPosition());
                break;
            case R.id.btn_del_myaddress:    //删除
                if (addressList.size() > 0)
                    deleteAddress(addressList.get(adapter.getSelectedPosition()).get("addressid").toString());
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode: 10 means added, 11 means changed and 12 means
        // deleted. Any other code, including a cancelled return, leaves the list unchanged.
        switch (resultCode) {
            case 10:    //新增
                saveAddress(data, true);
                break;
            case 11:    //修改
                saveAddress(data, false);
                break;
            case 12:
                removeAddress(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void removeAddress(Intent data){
        // Removes the first entry whose addressid matches; if none matches, the list stays the
        // same but the adapter is still notified.
        String addrId = data.getExtras().getString("addressid");
        for( Map<String, Object> m : addressList){
            if (addrId.equals(m.get("addressid").toString())){
                addressList.remove(m);
                // Breaking right after the remove is required, because continuing the for-each
                // loop after changing the list would throw ConcurrentModificationException.
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // When the list empties, the empty hint replaces the list and both button panels are
        // hidden; saveAddress brings them back on the next add.
        if (addressList.size() == 0){
            emptyAddressText.setVisibility(View.VISIBLE);
            addressListView.setVisibility(View.GONE);
            selectAddressLayout.setVisibility(View.GONE);
            editAddressLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * isAdd true appends a new map at the end of the list; false overwrites the fields of the
     * entry with the same addressid. If no entry matches in the edit case, nothing is changed.
     */
    private void saveAddress(Intent data, boolean isAdd){
        String info = data.getExtras().getString("info");
        String number = data.getExtras().getString("number");
        String flag = data.getExtras().getString("flag");
        String username = data.getExtras().getString("username");
        String provincename = data.getExtras().getString("provincename");
        String provincecode = data.getExtras().getString("provincecode");
        String cityname = data.getExtras().getString("cityname");
        String citycode = data.getExtras().getString("citycode");
        String countryname = data.getExtras().getString("countryname");
        String custelnum = data.getExtras().getString("custelnum");
        String CusMobile = data.getExtras().getString("CusMobile");
        String CusEmail = data.getExtras().getString("CusEmail");
        String PostCode = data.getExtras().getString("PostCode");
        String addressid = data.getExtras().getString("addressid");
        String address = data.getExtras().getString("address");
        String country = data.getExtras().getString("country");
        
        //如果设为默认地址，取消上一个默认地址的默认状态
        if (isFlagSet(flag)){
            for(Map<String, Object> e : addressList){
                if ("1".equals(e.get("flag").toString())){
                    e.put("flag", "0");
                    break;
                }
            }
        }
        //更新哪个地址
        if (!isAdd){    //修改
            for(Map<String, Object> e : addressList){
                if (e.get("addressid").toString().equals(addressid)){
                    e.put("info", info);
                    e.put("number", number);
                    e.put("flag", flag);
                    e.put("username", username);
                    e.put("provincename", provincename);
                    e.put("cityname", cityname);
                    e.put("countryname", countryname);
                    e.put("address", address);
                    e.put("CusMobile", CusMobile);
                    e.put("PostCode", PostCode);
                    e.put("custelnum", custelnum);
                    e.put("CusEmail", CusEmail);
                    e.put("provincecode", provincecode);
                    e.put("citycode", citycode);
                    e.put("addressid", addressid);
                    e.put("country", country);
                    break;
                }
            }
        }else{  //新增
            Map<String, Object> addedMap = new HashMap<String, Object>();
            addedMap.put("info", info);
            addedMap.put("number", number);
            addedMap.put("flag", flag);
            addedMap.put("username", username);
            addedMap.put("provincename", provincename);
            addedMap.put("cityname", cityname);
            addedMap.put("countryname", countryname);
            addedMap.put("address", address);
            addedMap.put("CusMobile", CusMobile);
            addedMap.put("PostCode", PostCode);
            addedMap.put("custelnum", custelnum);
            addedMap.put("CusEmail", CusEmail);
            addedMap.put("provincecode", provincecode);
            addedMap.put("citycode", citycode);
            addedMap.put("addressid", addressid);
            addedMap.put("country", country);
            addressList.add(addedMap);
        }
        // The empty hint is hidden and the list shown because a save may follow removeAddress
        // having emptied the list; updateEditPanel then shows the panel that matches editMode.
        adapter.notifyDataSetChanged();
        emptyAddressText.setVisibility(View.GONE);
        addressListView.setVisibility(View.VISIBLE);
        updateEditPanel();
    }
    
    /**
     * Only the exact string "0" counts as not default; "1", any other value and null all return
     * true.
     */
    private boolean isFlagSet(String flag){
        if ("0".equals(flag))
            return false;
        else
            return true;
    }

    /**
     * Writes defaultMap at index 0, moves the entries from index 0 up to size-3 one place later,
     * and appends the entry that was at size-2. Traced with [A,B,C] and default D, this gives
     * [D,A,C,B]; with [A] it gives [D,A]. The list must not be empty.
     */
    private void setDefaultAddress(Map<String, Object> defaultMap){
        Map<String, Object> rotateMap = null;
        //把默认地址放到首位，其余地址依次后移
        Map<String, Object> currentSelMap = addressList.get(0);
        for(int i = 1; i < addressList.size() - 1; i++){
            rotateMap = addressList.get(i);
            addressList.set(i, currentSelMap);
            currentSelMap = rotateMap;
        }
        addressList.set(0, defaultMap);
        addressList.add(currentSelMap);
    }

    /**
     * Created in the field initializer with this activity, so the callback holds its reference for
     * the activity's whole life.
     */
    private ResultCallback deleteCallback = new AddressSyncCallback(this);

    //查询地址列表回调
    private ResultCallback queryCallback = new AddressListCallback(this);

    /**
     * Re-applies the panel visibility from editMode after another step has changed it.
     */
    final void updateEditPanel(){
        if (editMode){
            selectAddressLayout.setVisibility(View.GONE);
            editAddressLayout.setVisibility(View.VISIBLE);
        }else{
            selectAddressLayout.setVisibility(View.VISIBLE);
            editAddressLayout.setVisibility(View.GONE);
        }
    }

}
