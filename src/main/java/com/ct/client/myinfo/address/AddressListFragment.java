/*
 * Screen that lists the user's saved addresses and lets the user add, edit, delete and choose a
 * default. Addresses are fetched with GetConsigneeAddressTask and converted by parseAddresses into
 * the shared addresses list, which the adapter displays. Row clicks come back as handler messages,
 * deletions pass through a confirmation dialog to DelComConsigneeAddressTask, and default changes
 * are saved with ModifyAddressTask. Adding and editing happen in a separate editor started by
 * openEditor, and handleResult merges its result. The callback classes act on the fields
 * addresses, adapter, listView and dialog, and each does nothing once the fragment has no
 * activity.
 */
package com.ct.client.myinfo.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;
import com.ct.client.communication.task.DelComConsigneeAddressTask;
import com.ct.client.communication.task.GetConsigneeAddressTask;
import com.ct.client.communication.task.ModifyAddressTask;
import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BasePromotionFragment implements
        Handler.Callback {
    /**
     * Key for the address extra in both the editor's Bundle and its result Intent; with "_SIZE"
     * appended, it carries the list size when adding.
     */
    public static final String EXTRA_ADDRESS = AddressListFragment.class
            .getName();
    /**
     * Shared with the adapter and the callbacks; the adapter reorders it in place.
     */
    ArrayList<Address> addresses = new ArrayList<Address>();
    PullUpPhoneNumView listView;
    AddressAdapter adapter;
    private Context context;
    private Handler handler;
    private View emptyView;
    private TextView addButton;
    /**
     * Kept in a field so CancelCallback and DialogCancelListener can dismiss it.
     */
    BaseDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_address,
                container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view,
            android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        // Without a login the activity is finished and setup stops, which leaves handler and
        // adapter null.
        if(!((MyFragmentActivity) context).checkLogin()){
            getActivity().finish();
            return;
        }
        handler = new Handler(this);
        setTitle2("我的地址管理");
        showBackButton();

        emptyView = view.findViewById(R.id.emptyInfo);
        emptyView.setVisibility(View.GONE);
        View titleTrigger = view.findViewById(R.id.iv_arrow);
        titleTrigger.setVisibility(View.GONE); 
        listView = (PullUpPhoneNumView) view.findViewById(R.id.lv_icon_list);
        setDividerAndText(listView, null, false);
        listView.setRefreshEnabled(false);
        View buttonPanel = (View) view.findViewById(R.id.delete).getParent();
        buttonPanel.setBackgroundColor(getResources().getColor(
                R.color.new_base_background));
        addButton = (TextView) view.findViewById(R.id.delete2);
        addButton.setText("添加新地址");

        addButton.setOnClickListener(new AddClickListener(this));
        // Created after the handler so that row clicks reach handleMessage.
        adapter = new AddressAdapter(context, addresses, handler);
        // RefreshTask reloads the list without the loading view.
        bindList(listView, adapter, new RefreshTask(this));

        loadAddresses(true);
    }

    /**
     * Request code 10 opens the editor to add and 11 opens it to edit. An existing address travels
     * as a serialized extra, while a new one only gets the current list size.
     */
    void openEditor(Address address, final int requestCode) {
        Bundle b = new Bundle();
        if (address != null) {
            b.putSerializable(EXTRA_ADDRESS, address);
            address.position=addresses.size();
        } else {
            b.putInt(EXTRA_ADDRESS + "_SIZE", addresses.size());
        }
        PromotionNavigator.getInstance().goAddressModify(this, b, requestCode);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages come from the adapter's row listeners. what 11 with arg2 11 is the edit button;
        // any other arg2 comes from the default check box, which sends 1, so the flag becomes "1"
        // and is saved with the loading view. what 12 asks to confirm deleting the row at arg1.
        switch (msg.what) {
        case 11:
            if (msg.arg2 == 11) {
                Address data = addresses.get(msg.arg1);
                openEditor(data, 11);
            } else {
                Address data = addresses.get(msg.arg1);
                data.defaultFlag=""+msg.arg2;
                saveAddress(data, true);
            }
            break;
        case 12:
            confirmDelete(addresses.get(msg.arg1));
            break;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 10 means a newly added address and 11 an edited
        // one.
        switch (resultCode) {
        case 10:
            handleResult(data, true);
            break;
        case 11:
            handleResult(data, false);
            break;
        }
    }

    /**
     * An added address is appended and, if it is default, made the only default and moved first.
     * An edited one is matched to the list by addressId and its fields are copied over. If it is
     * now default it takes over through setDefaultAddress; if it was default and lost the flag,
     * another address is promoted. The list is redrawn in every case.
     */
    private void handleResult(Intent data, boolean add) {
        Address response = (Address) data
                .getSerializableExtra(EXTRA_ADDRESS);
        if (add) {
            addresses.add(response);
            if (response.isDefault()) {
                adapter.setDefaultAddress(response);
            }
        } else {
            if (response.isDefault()) {
                Address found = null;
                for (Address address : addresses) {
                    if (!response.addressId.equals(address.addressId))
                        continue;
                    found = address;
                    address.copyFrom(response);
                    break;
                }
                if(found != null){
                    adapter.setDefaultAddress(found);
                }
            }else{
                boolean defaultRemoved = false;
                Address edited = null;
                for (Address address : addresses) {
                    if (!response.addressId.equals(address.addressId))
                        continue;
                    edited = address;
                    // True only when the stored copy was default and the returned flag differs,
                    // for example "1" becoming "0".
                    defaultRemoved = address.isDefault() && !response.defaultFlag.equals(address.defaultFlag);
                    address.copyFrom(response);
                    break;
                }
                // the former default address lost its flag, so another one becomes default
                if(defaultRemoved){
                    // The edited entry is skipped so that the flag goes to another address.
                    markFirstAsDefault(edited);
                }
            }
            
        }

        adapter.notifyDataSetChanged();
        updateEmptyView();
        AddressListFragment.setLoading(listView, true);
    }

    final void updateEmptyView() {
        // Guarded for calls that arrive before the views exist.
        if (addresses != null && emptyView != null)
            emptyView.setVisibility(addresses.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * LoadCallback receives the task and showMessage and replaces the list when the load succeeds.
     */
    void loadAddresses(boolean showMessage) {
        GetConsigneeAddressTask task = new GetConsigneeAddressTask(context);
        task.setShowLoading(showMessage);
        task.setCallback(new LoadCallback(this, task, showMessage));
        task.start();
    }

    /**
     * The list itself changes only in DeleteCallback, after the server reports success.
     */
    void deleteAddress(final Address address) {
        DelComConsigneeAddressTask task = new DelComConsigneeAddressTask(
                context);
        task.setShowLoading(true);
        task.setLoadingMessage("删除中...");
        task.setAddressId(address.addressId);
        task.setCallback(new DeleteCallback(this, address));
        task.start();
    }

    /**
     * Appends to addresses, so the caller clears it first. With several items the default one is
     * held back and then placed first by moveToFront; a single default item is simply added. If no
     * item carries "1", markFirstAsDefault flags and saves the first one.
     */
    void parseAddresses(List<GetConsigneeAddressItem> list) {
        Address defaultAddress = null;
        boolean hasDefault = false;
        StringBuilder builder = new StringBuilder();
        for (GetConsigneeAddressItem item : list) {
            Address address = new Address();
            copyFromItem(item, address);
            // The builder is emptied before each use so the two display strings do not run
            // together.
            builder.delete(0, builder.length());
            builder.append(nullToEmpty(item.UserName))
                    .append(nullToEmpty(item.ProvinceName))
                    .append(nullToEmpty(item.CityName))
                    .append(nullToEmpty(item.CountyName))
                    .append(nullToEmpty(item.Address));
            address.fullAddress = builder.toString();

            builder.delete(0, builder.length());
            builder.append(nullToEmpty(item.CusTelnum))
                    .append(nullToEmpty(item.CusMobile))
                    .append(nullToEmpty(item.PostCode));
            address.phoneText = builder.toString();

            if ("1".equals(item.IfDefault)) {
                hasDefault = true;
                if (list.size() == 1) {
                    addresses.add(address);
                } else {
                    defaultAddress = address;
                }
            } else {
                addresses.add(address);
            }
        }
        if (defaultAddress != null && addresses.size() > 0) {
            moveToFront(defaultAddress);
        }
        if (!hasDefault) {
            markFirstAsDefault(null);
        }
    }

    /**
     * Flags the first address other than except (null skips none). Saves without a loading
     * message; SaveCallback then moves the address to the top and redraws. An empty list, or one
     * holding only except, is left as is.
     */
    final void markFirstAsDefault(Address except) {
        for (Address address : addresses) {
            if (address == except)
                continue;
            address.setDefault(true);
            saveAddress(address, false);
            break;
        }
    }

    // puts the default address first and shifts the others one place back
    private void moveToFront(Address defaultAddress) {
        // Example: for the list [A, B] and default D, the loop writes A at index 1 and holds B,
        // then D goes to index 0 and B is appended, giving [D, A, B].
        Address addressTemp = addresses.get(0);
        for (int i = 1; i < addresses.size(); i++) {
            Address a = addresses.get(i);
            addresses.set(i, addressTemp);
            addressTemp = a;
        }
        addresses.set(0, defaultAddress);
        addresses.add(addressTemp);
    }

    /**
     * The display strings fullAddress and phoneText are built by the caller, not here.
     */
    private static void copyFromItem(GetConsigneeAddressItem item, Address address) {
        address.name = nullToEmpty(item.UserName);
        address.province = nullToEmpty(item.ProvinceName);
        address.city = nullToEmpty(item.CityName);
        address.defaultFlag = nullToEmpty(item.IfDefault);
        address.county = nullToEmpty(item.CountyName);
        address.address = nullToEmpty(item.Address);
        address.mobile = nullToEmpty(item.CusMobile);
        address.postCode = nullToEmpty(item.PostCode);
        address.phone = nullToEmpty(item.CusTelnum);
        address.email = nullToEmpty(item.CusEmail);
        address.provinceCode = nullToEmpty(item.Province);
        address.cityCode = nullToEmpty(item.City);
        address.addressId = nullToEmpty(item.AddressId);
        address.countyCode = nullToEmpty(item.County);
    }

    /**
     * Confirming deletes through deleteAddress; the close button and the back press only dismiss
     * the dialog.
     */
    private void confirmDelete(final Address address) {
        dialog = new BaseDialog(context);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("收件人删除后将不可恢复");
        dialog.setSureText("确认");
        dialog.setSureCallback(new ConfirmDeleteCallback(this, address));
        dialog.setCloseCallback(new CancelCallback(this));
        dialog.setBackPressCallback(new DialogCancelListener(this));
        dialog.setNoticeVisible(false);
        dialog.setCheckedByDefault(true);
        dialog.show();
    }

    /**
     * The postcode is always "-". SaveCallback decides the flag afterwards; showMessage controls
     * the loading view and toasts.
     */
    private void saveAddress( final Address data,final boolean showMessage) {
        // addressId tells the server which record to change; SaveCallback writes back the id that
        // the response returns.
        ModifyAddressTask task = new ModifyAddressTask(context);
        task.setShowLoading(showMessage);
        task.setLoadingMessage("请稍后...");
        task.setAddress(data.address);
        task.setUserName(data.name);
        task.setCusMobile(data.mobile);
        task.setCusEmail(data.email);
        task.setCusTelnum(data.phone);
        task.setPostCode("-");
        task.setCity(data.cityCode);
        task.setCounty(data.countyCode);
        task.setProvince(data.provinceCode);
        task.setAddressId(data.addressId);
        task.setIfDefault(data.defaultFlag);
        task.setCallback(new SaveCallback(this,data,showMessage));
        task.start();
    }
}
