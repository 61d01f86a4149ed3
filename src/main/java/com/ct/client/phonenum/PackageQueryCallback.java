/*
 * Handles a package query result. On success it stores the package list in the static
 * PhoneNumOrderPackageActivity.packageList, then either opens that activity with order details as
 * extras or shows a toast when no package has a supported type. On failure it shows a retry toast.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.QryPackageUniResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 
 *               套餐查询回调.<br/>
 */
final class PackageQueryCallback implements ResultCallback {
    
    final Context context; 
    
    final PhoneNumOrderInfo salesInfo; 
    
    PackageQueryCallback(final Context context, final PhoneNumOrderInfo salesInfo) {
        super();
        this.context = context;
        this.salesInfo = salesInfo;
    }
    
    @Override
    public void onSuccess(Object data) {
        QryPackageUniResponse response = (QryPackageUniResponse) data;
        PhoneNumOrderPackageActivity.packageList = response.getQryPackageUniList();
        boolean isShow = false;
        // Stops at the first package whose type is 884, 883 or 881, since one match is enough to
        // open the order screen. For example, types [800, 883] stop at index 1 with isShow true.
        // Each type must be non-null because equals is called on it.
        for (int i = 0; i < PhoneNumOrderPackageActivity.packageList.size(); i++) {
            String type = PhoneNumOrderPackageActivity.packageList.get(i).getType();
            if (type.equals("884") || type.equals("883") || type.equals("881")) {
                isShow = true;
                break;
            }
        }
        if (isShow == false) {
            ToastUtil.makeText(context, "抱歉,该号码暂不支持掌厅购买~", Toast.LENGTH_SHORT).show();
        } else {
            // The extras are read from the salesInfo getters and the static
            // PhoneNumActivity.costDesc at the moment of success, each under the key shown.
            Intent intent = new Intent(context, PhoneNumOrderPackageActivity.class);
            intent.putExtra("PHONE_NUM", salesInfo.getActivationTime());
            intent.putExtra("PHONE_NUM_FEE", salesInfo.getRecharge());
            intent.putExtra("SALES_ID", salesInfo.getValidity());
            intent.putExtra("MIN_AMOUNT", salesInfo.getPhoneNumber());
            intent.putExtra("PHONE_NUM_MSG", PhoneNumActivity.costDesc);
            context.startActivity(intent);
        }
    }
    
    @Override
    public void onFailure(Object data) {
        ToastUtil.makeText(context, "通讯失败,请稍后重试~", Toast.LENGTH_SHORT).show();
    }
}
