/*
 * Shows one PackageComboInfo: its name, minutes, messages, the struck-through original price, the
 * new price, the minimum monthly fee and, for rates below 1.0, a discount badge. setPackageInfo
 * can arrive before or after the views exist. The ready flag, set once bindViews has looked them
 * all up, decides whether it redraws at once; otherwise onViewCreated draws the stored value.
 */
package com.ct.client.promotion.pkg.combo;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.promotion.pkg.model.PackageComboInfo;
import com.ct.client.promotion.pkg.model.PackageItem;

/**
 * 显示组合套餐信息
 * 
 */
public class SelectedPackageFragment extends PkgBaseFragment {

    private View rootView;
    private PackageComboInfo packageInfo;
    private TextView titleText;
    private RelativeLayout discountTipContainer;
    private RelativeLayout discountTipLayout;
    private LinearLayout discountNumLayout;
    private TextView discountText;
    private TextView phone3gText;
    private TextView contactText;
    private TextView msgText;
    private TextView newPriceText;
    private TextView oldPriceText;
    private TextView minMonthlyText;
    /**
     * False until bindViews finishes; it keeps setPackageInfo from touching views that have not
     * been looked up yet.
     */
    private boolean ready;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_select_package_info, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        bindListeners();
        updatePackageView();
        loadData();
    }

    private void bindViews() {
        titleText = (TextView) rootView.findViewById(
                R.id.tv_selecttitle);
        titleText.getPaint().setFakeBoldText(true);
        discountTipLayout = (RelativeLayout) rootView.findViewById(
                R.id.rl_discounttip);
        discountNumLayout = (LinearLayout) rootView.findViewById(
                R.id.ll_discountnum);
        discountText = (TextView) rootView.findViewById(
                R.id.tv_discount);
        phone3gText = (TextView) rootView.findViewById(R.id.phone_3g);
        contactText = (TextView) rootView.findViewById(R.id.phone_contact);
        msgText = (TextView) rootView.findViewById(R.id.phone_msg);
        newPriceText = (TextView) rootView.findViewById(R.id.tv_newprice);
        oldPriceText = (TextView) rootView.findViewById(R.id.tv_oldprice);
        minMonthlyText = (TextView) rootView.findViewById(R.id.tv_monthleastprice);
        discountTipContainer = (RelativeLayout)rootView.findViewById(R.id.rl_discounttip);
        ready = true;
    }

    private void bindListeners() {

    }

    /**
     * Does nothing while packageInfo is null, so the views keep their inflated or last text.
     */
    private void updatePackageView() {
        if(packageInfo!=null) {
            phone3gText.setText(packageInfo.getPackageName());
            contactText.setText(packageInfo.getMinutes() + "分钟");
            msgText.setText(packageInfo.getMessages() + "条");
            oldPriceText.setText("套餐原价："+packageInfo.getOriginalPrice() + "元/月");
            // Strike-through is added to the paint's existing flags.
            oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            newPriceText.setText(packageInfo.getNewPrice() +"");
            newPriceText.getPaint().setFakeBoldText(true);
            minMonthlyText.setText("(该套餐月最低消费不低于" + packageInfo.getMinMonthlyFee() + "元)");
            // A rate of 1.0 or more means no discount, and the badge is hidden.
            if(packageInfo.getDiscountRate()<1.0){
                // The rate times ten is shown with trailing zeros and then a trailing point
                // trimmed: 0.5 gives "5.0", then "5.", then "5". The zero loop stops at the
                // decimal point in the double's text, so digits before the point stay.
                String vipAmount =packageInfo.getDiscountRate()*10+""; 
                while(vipAmount.endsWith("0")) {
                    vipAmount = vipAmount.substring(0, vipAmount.length()-1);
                }
                while(vipAmount.endsWith(".")) {
                    vipAmount = vipAmount.substring(0, vipAmount.length()-1);
                }
                discountText.setText(vipAmount);
                discountText.getPaint().setFakeBoldText(true);
                discountTipLayout.setVisibility(View.VISIBLE);
            }else {
                discountTipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the package and redraws at once only when the views are ready.
     */
    public void setPackageInfo(PackageComboInfo packageInfo) {
        this.packageInfo = packageInfo;
        if (ready) {
            updatePackageView();
        }
    }

    private void loadData() {

    }


    /**
     * Returns the stored package, or null if none was set.
     */
    public PackageItem getPackageInfo() {
        return this.packageInfo;
    }
}
