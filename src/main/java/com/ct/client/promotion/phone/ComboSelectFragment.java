/*
 * Drives an order made of a phone number, a package and a card choice, collected through three
 * selector widgets built in initViews. Each picker result handler stores its data in fields
 * (phoneNumInfo; flow, voice, sms and disPrice with cashItem and uimItems; uimInfo) and then
 * refreshes the price area. For shop type 5 the price area shows an itemised total, and for shop
 * type 4 a sale price. Pickers are gated in order: the package needs a number, and the card needs
 * both. Submit checks all three plus the number's minimum spend, then starts CreateOrderGrTask
 * with GrOrderCallback.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;
import com.ct.client.communication.response.model.GrComboInfoComboConfigUimItem;
import com.ct.client.communication.task.CreateOrderGrTask;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.comm.UimInfo;
import com.ct.client.promotion.comm.WidgetSelecteItem;
import com.ct.client.promotion.phonenum.EditPhonenumActivity;
import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.phonenum.PhoneNumFragment;

import java.util.List;

public class ComboSelectFragment extends SelectionFragment {

    /**
     * Card options returned with the package choice and passed on unchanged to the card picker.
     */
    List<GrComboInfoComboConfigUimItem> uimItems;
    /**
     * The package's prepayment item: its Amount drives the price display and its code is sent as
     * the cash product id.
     */
    GrComboInfoComboConfigCashItem cashItem;

    @Override
    protected void initViews() {
        // The price refresh runs before the selectors below are created, so it reads whatever
        // selector objects the fragment already holds.
        refreshPriceDisplay();

        pkgInfosLayout.removeAllViews();

        phoneNumSelect = new WidgetSelecteItem(context);
        phoneNumSelect.setPadding(0, 8, 0, 8);
        pkgSelect = new WidgetSelecteItem(context);
        pkgSelect.setPadding(0, 8, 0, 8);
        cardSelect = new WidgetSelecteItem(context);
        cardSelect.setPadding(0, 8, 0, 8);

        pkgInfosLayout.addView(phoneNumSelect);
        pkgInfosLayout.addView(pkgSelect);
        pkgInfosLayout.addView(cardSelect);
    }

    @Override
    protected void submit() {
        if (!phoneNumSelect.isSelected()) {
            showToast("请" + phoneNumPrompt + "。");
        } else if (!pkgSelect.isSelected()) {
            showToast("请" + pkgPrompt + "。");
        } else if (!cardSelect.isSelected()) {
            showToast("请" + cardPrompt + "。");
        } else if (StringUtils.parseDouble(phoneNumInfo.getPhoneNumber(), 0) > disPrice) {
            showToast("该靓号最低消费" + phoneNumInfo.getPhoneNumber() + "元，请选择不低于" + phoneNumInfo.getPhoneNumber() + "元的套餐，谢谢！");
        } else {
            submitOrder();
            // The tracking label has the form flow M-voice 分钟-sms 条; for example, 1024, 300 and
            // 100 give "1024M-300分钟-100条".
            TrackingHelper.trackMallTaocan(flow + "M-" + voice + "分钟-" + sms + "条", uimInfo.cardType);
        }
    }

    /**
     * Relies on phoneNumInfo, uimInfo and cashItem having been set by the picker results that
     * submit checked for.
     */
    private void submitOrder() {
        CreateOrderGrTask task = new CreateOrderGrTask(context);
        task.setShowLoading(true);
        task.setPhoneNumber(phoneNumInfo.getActivationTime());
        task.setSalesProdId(productId);
        task.setAbType(comInfo.getAbType());
        task.setSalesType(comInfo.getSalesProdType());
        task.setComboId(comInfo.getComInfoPackage().getComboId());
        task.setSms("" + sms);
        task.setVoice("" + voice);
        task.setFlow("" + flow);
        task.setUimCode(uimInfo.uimCode);
        task.setCashSalesProdId(cashItem.code);
        task.setCallback(new GrOrderCallback(this));
        task.start();
    }

    private void refreshPriceDisplay() {
        // Only shop types 5 and 4 update the price area; for any other type it is left as it is.
        if (shopType == 5) {
            adjustPromptForShopType();
        } else if (shopType == 4){
            fillData();
        }
    }

    @Override
    protected void adjustPromptForShopType() {
        // Each branch adds the selected parts to the terminal price. For example, a parsed
        // terminal price of 1999 with a 100 number recharge and a 50 cash prepayment gives 2149
        // before formatting.
        double basePrice = parsePrice(comInfo.getDisPrice());
        try {
            if (!pkgSelect.isSelected() && !phoneNumSelect.isSelected()) {
                priceDesc.setText("（包含：终端" + comInfo.getDisPrice() + "元）");
                realPrice.setText(formatPrice(basePrice));
            } else if (phoneNumSelect.isSelected() && !pkgSelect.isSelected()) {
                priceDesc.setText("（包含：终端" + comInfo.getDisPrice() + "元+靓号预存" + phoneNumInfo.getRecharge() + "元）");
                double cost = basePrice + parsePrice(phoneNumInfo.getRecharge());
                realPrice.setText(formatPrice(cost));
            } else if (pkgSelect.isSelected() && !phoneNumSelect.isSelected()) {
                priceDesc.setText("（包含：终端" + comInfo.getDisPrice() + "元+现金预存款" + cashItem.Amount + "元）");
                double cost = basePrice + parsePrice(cashItem.Amount);
                realPrice.setText(formatPrice(cost));
            } else if (pkgSelect.isSelected() && phoneNumSelect.isSelected()) {
                priceDesc.setText("（包含：终端" + comInfo.getDisPrice() + "元+靓号预存" + phoneNumInfo.getRecharge() + "元+现金预存款" + cashItem.Amount + "元）");
                double cost = basePrice + (parsePrice(phoneNumInfo.getRecharge()) + parsePrice(cashItem.Amount));
                realPrice.setText(formatPrice(cost));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void fillData() {
        // In the span below only the amount is bold; the label and the unit get 18 dip through
        // AbsoluteSizeSpan with its dip flag set to true.
        realPrice.setTypeface(null, Typeface.NORMAL); //真实售价不要加粗

        if (pkgSelect.isSelected()) {
            realPriceUnit.setVisibility(View.GONE);
            String realPriceText = cashItem.Amount;
            String realPriceLabel1 = "售价：";
            String realPriceLabel2 = "元";
            String rp = realPriceLabel1 + realPriceText + realPriceLabel2;

            SpannableString sp = new SpannableString(rp);
            // Span ranges follow the string layout: with Amount "100", the label covers 0 to 3,
            // the amount 3 to 6 and "元" 6 to 7.
            sp.setSpan(new AbsoluteSizeSpan(18, true), 0, realPriceLabel1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), realPriceLabel1.length(), realPriceLabel1.length() + realPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(18, true), realPriceLabel1.length() + realPriceText.length(), realPriceLabel1.length() + realPriceText.length() + realPriceLabel2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            realPrice.setText(sp);
            realPrice.setVisibility(View.VISIBLE);

            oldPrice.setText("(包含话费" + cashItem.Amount + "元)");
            oldPrice.setVisibility(View.VISIBLE);

            priceDesc.setVisibility(View.GONE);

        } else {
            realPriceUnit.setVisibility(View.GONE);
            String realPriceText = "0";
            String realPriceLabel1 = "售价：";
            String realPriceLabel2 = "元";
            String rp = realPriceLabel1 + realPriceText + realPriceLabel2;

            SpannableString sp = new SpannableString(rp);
            sp.setSpan(new AbsoluteSizeSpan(18, true), 0, realPriceLabel1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), realPriceLabel1.length(), realPriceLabel1.length() + realPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(18, true), realPriceLabel1.length() + realPriceText.length(), realPriceLabel1.length() + realPriceText.length() + realPriceLabel2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            realPrice.setText(sp);
            realPrice.setVisibility(View.VISIBLE);

            oldPrice.setText("(包含话费0元)");
            oldPrice.setVisibility(View.VISIBLE);

            priceDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showCoupons() {
        if (!phoneNumSelect.isSelected()) {
            showToast("请先" + phoneNumPrompt + "。");
        } else {
            // Opens package selection with the shop type, the user's area code and the sales
            // product type; the other literal arguments are passed as they stand.
            SelectPackageActivity.start(getActivity(), shopType, MyApplication.userInfo.areaCode,
                    "0", "", comInfo.getSalesProdType(), 0);
        }
    }


    @Override
    protected void bindSpecs() {
        EditPhonenumActivity.startWithFilterType(context, 1, productId, shopType);
    }

    @Override
    protected void requestSpecs() {
        if (!phoneNumSelect.isSelected()) {
            showToast("请先" + phoneNumPrompt + "。");
        } else if (!pkgSelect.isSelected()) {
            showToast("请先" + pkgPrompt + "。");
        } else {
            // The card picker receives the package's cashItem and uimItems, so it cannot open
            // before a package result has filled them.
            EditUIMTypeActivity.startWithCashItem(context, 2, productId, cashItem, uimItems, shopType);
        }
    }

    /**
     * Filled only by handlePackageResult; they feed the minimum-spend check, the order request and
     * the tracking label.
     */
    int flow, voice, sms;
    double disPrice;

    @Override
    protected void handlePackageResult(Intent data) {
        // Missing numeric extras default to 0. FlowFormat is used only for display, while Flow is
        // the value sent with the order.
        flow = data.getIntExtra("Flow", 0);
        String flowFormat = data.getStringExtra("FlowFormat");
        sms = data.getIntExtra("Sms", 0);
        voice = data.getIntExtra("Voice", 0);
        disPrice = data.getDoubleExtra("DisPrice", 0);
        double diff = data.getDoubleExtra("Discount", 0);
        // cashItem and uimItems are replaced on every package result, so a new package discards
        // the previous prepayment and card options.
        cashItem = (GrComboInfoComboConfigCashItem) data.getSerializableExtra("yck");
        uimItems = (List<GrComboInfoComboConfigUimItem>) data.getSerializableExtra("hk");

        pkgSelect.showPackageInfo(flowFormat, "" + voice, "" + sms, "" + disPrice, diff);

        refreshPriceDisplay();
    }

    @Override
    protected void handlePhoneNumResult(Intent data) {
        phoneNumInfo = (PhoneNumOrderInfo) data.getSerializableExtra(PhoneNumFragment.EXTRA_SELECTED_NUMBER);
        phoneNumSelect.setSelectedText(phoneNumInfo.getActivationTime());

        //选号后清除UIM和预存款的选择
        cardSelect.clearSelection();
        pkgSelect.clearSelection();

        // For shop type 5, the total now shows the terminal price plus the number's recharge only.
        refreshPriceDisplay();
    }

    @Override
    protected void handleUimResult(Intent data) {
        uimInfo = (UimInfo) data.getSerializableExtra("UimInfo");
        // The text is the card type followed by two spaces and the description; for example, "4G"
        // and "Nano" give "4G  Nano". An empty card type leaves just the description.
        String cardType = (StringUtils.isEmpty(uimInfo.cardType) ? "" : uimInfo.cardType + "  ") + uimInfo.cardDesc;
        cardSelect.setSelectedText(cardType);

        refreshPriceDisplay();
    }
}
