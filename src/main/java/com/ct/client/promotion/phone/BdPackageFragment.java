/*
 * Drives buying a package on its own. After data loads it sets up the package tier and phone
 * number selectors and, when prepayment items exist, a grid of prepayment options whose check
 * listener stores the choice in uimInfo. Tapping the tier opens a web detail page; its OK result
 * under request code 0 opens the number picker, and a result under request code 1 fills
 * phoneNumInfo. Submit needs both a number and a prepayment, then starts the order with
 * BdOrderCallback and sends a tracking label.
 */
package com.ct.client.promotion.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.QryBdSalesComInfoYckItem;
import com.ct.client.communication.task.CreateOrderBdTask;
import com.ct.client.packagebuy.PackageOption;
import com.ct.client.packagebuy.PackageOptionGrid;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.phonenum.EditPhonenumActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单独购买套餐
 */
public class BdPackageFragment extends ProductDetailFragment {

    /**
     * One listener serves both selectors and dispatches on the clicked view's id.
     */
    private View.OnClickListener itemClickListener=new ItemClickListener(this);

    @Override
    protected void onDataLoaded() {
        initViews();

        //补充预存款
        List<QryBdSalesComInfoYckItem> yckList = comInfo.getYckList();
        // With a null or empty list, the prepayment section's visibility is left as it is and
        // nothing here sets uimInfo.
        if(yckList!=null&&yckList.size()>0)
        {
            singleContactLayout.setVisibility(View.VISIBLE);
            List<PackageOption> packageOptionList = new ArrayList<PackageOption>();
            for (QryBdSalesComInfoYckItem item : yckList) {
                PackageOption po = new PackageOption();
                // The fields are stored crosswise: YckCheckedListener reads getPrice back as
                // cashSalesProdId, getName as cashPrestore and getText as cardDesc.
                po.setPrice(item.getCode());
                po.setText(item.getName());
                po.setName(item.getAmount());//预存现金的面额
                po.setCode(item.getTip());
                po.setValue(item.getType());
                po.setSelected("true");
                packageOptionList.add(po);
            }
            new PackageOptionGrid(context, singleContactTable, packageOptionList,new YckCheckedListener(this));
        }
    }

    protected void initViews() {
        //初始化套餐选择器，单独购买套餐
        if(!StringUtils.isEmpty("套餐档位"))
        {
            pkgSelect.setIcon(R.drawable.ic_selectepackagedangwei);
            pkgSelect.setTitle("套餐档位");
            pkgSelect.showNumberInfo(comInfo.getComInfoPackage().getTsLl(), comInfo.getComInfoPackage().getTsYy(), comInfo.getComInfoPackage().getTsDcx(), comInfo.getComInfoPackage().getTsWifi());
            pkgSelect.setOnClickListener(itemClickListener);

            phoneNumSelect.setIcon(R.drawable.ic_selectphonenum);
            phoneNumSelect.setTitle(phoneNumPrompt);
            phoneNumSelect.setSelectedValue("");
            phoneNumSelect.clearSelection();
            phoneNumSelect.setOnClickListener(itemClickListener);

            // The card selector is hidden; this flow takes its prepayment from the grid instead.
            cardSelect.setVisibility(View.GONE);
            pkgInfosLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and those without data are dropped, as are request codes other than 0
        // and 1.
        if (resultCode != Activity.RESULT_OK
                || data == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                onPackageResult(data);
                break;
            case 1:
                onPhoneNumResult(data);
                break;
        }
    }

    @Override
    protected void submit() {
        // Checks run in order, number first and then prepayment, and only the first missing choice
        // is reported.
        if (!phoneNumSelect.isSelected()) {
            showToast("请" + phoneNumPrompt + "。");
        }
        else if (uimInfo==null||StringUtils.isEmpty(uimInfo.cashSalesProdId)) {
            showToast("请选择预存款。");
        }
        else {
            createOrder();
            // The label joins the non-empty package values with hyphens, each with its unit. For
            // example, TsLl "500", empty TsYy, TsDcx "50" and empty TsWifi give "500M-50条".
            String tc="";
            if(!StringUtils.isEmpty(comInfo.getComInfoPackage().getTsLl()))
            {
                tc=comInfo.getComInfoPackage().getTsLl()+"M";
            }
            if(!StringUtils.isEmpty(comInfo.getComInfoPackage().getTsYy()))
            {
                if(!StringUtils.isEmpty(tc))
                {
                    tc+="-";
                }
                tc+=comInfo.getComInfoPackage().getTsYy()+"分钟";
            }
            if(!StringUtils.isEmpty(comInfo.getComInfoPackage().getTsDcx()))
            {
                if(!StringUtils.isEmpty(tc))
                {
                    tc+="-";
                }
                tc+=comInfo.getComInfoPackage().getTsDcx()+"条";
            }
            if(!StringUtils.isEmpty(comInfo.getComInfoPackage().getTsWifi()))
            {
                if(!StringUtils.isEmpty(tc))
                {
                    tc+="-";
                }
                tc+=comInfo.getComInfoPackage().getTsWifi()+"分钟";
            }
            TrackingHelper.trackMallTaocan(tc, uimInfo.cardType);
        }

    }

    private void createOrder() {
        CreateOrderBdTask task = new CreateOrderBdTask(context);
        task.setAbType(comInfo.getAbType());
        task.setSalesProdId(productId);
        // The selected number's getActivationTime value is what is sent as the phone number, so a
        // number must be chosen first.
        task.setPhoneNumber(phoneNumInfo.getActivationTime());
        task.setSalesType(comInfo.getSalesProdType());
        task.setShowLoading(true);
        task.setCallback(new BdOrderCallback(this));
        task.start();
    }

    /**
     * Opens the package detail page with request code 0; an OK result leads to onPackageResult.
     */
    protected void fillData() {
        Intent intent = new Intent(context,
                CommPhoneShopWebkitActivity.class);
        intent.putExtra("TITLE", "套餐详情");
        intent.putExtra("URL",
                comInfo.getPackageUrl());
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("isNewSingleContact",
                true);
        startActivityForResult(intent, 0);
    }

    protected void showCoupons() {
        // Opens the phone number picker for this product and shop type.
        EditPhonenumActivity.startWithFilterType(context, 1, productId, shopType);
    }


    protected void onPackageResult(Intent data) {
        // The returned data is not read; closing the detail page with OK simply moves the user on
        // to picking a number.
        showCoupons();
    }

    protected void onPhoneNumResult(Intent data) {
        phoneNumInfo = (PhoneNumOrderInfo) data
                .getSerializableExtra(PhoneNumFragment.EXTRA_SELECTED_NUMBER);
        phoneNumSelect.setSelectedText(phoneNumInfo.getActivationTime());

        // The hidden card selector is cleared so that a new number starts without a card choice.
        cardSelect.clearSelection();
    }
}
