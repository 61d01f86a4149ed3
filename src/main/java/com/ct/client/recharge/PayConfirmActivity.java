/*
 * Shows an order waiting for payment, lets the user pick a payment method, starts the chosen
 * payment flow and then asks the server for the order's state again. onCreate reads the order from
 * intent extras according to chargeType. It fills the matching summary views and requests the
 * payment methods through QueryPayment2Task. onClick takes the chosen Payment2Info and branches on
 * its LinkType to PayOrderAliTask, an in-app web payment page or WeChatPayHelper. Outcomes return
 * through onActivityResult, through the static payResult read in onResume, or through callback
 * objects built with this activity; the first two paths call refreshOrderStatus to re-query the
 * order.
 */
package com.ct.client.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.WeChatPayHelper;
import com.ct.client.common.webview.OnlinePaymentActivity;
import com.ct.client.communication.CardAndRegionConfig.ProductCategory;
import com.ct.client.communication.response.model.Payment2Info;
import com.ct.client.communication.response.model.PaymentInfo;
import com.ct.client.communication.task.PayOrderAliTask;
import com.ct.client.communication.task.QueryOrderInfoTask;
import com.ct.client.communication.task.QueryPayment2Task;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.TitleBar;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.xiaohao.model.OrderInfo;
import com.ct.client.xiaohao.purchase.PayFragment;

import java.util.Collections;
import java.util.List;

public class PayConfirmActivity extends MyActivity implements View.OnClickListener {

    private Button payButton;
    private TextView phoneNumView, sumView, payAmountView, orderView, typeView;
    TextView titleView;
    // 支付方式集
    List<Payment2Info> paymentList;

    // 支付方式列表
    ListView paymentTypeList, recommendPaymentList;
    // 全部支付方式
    RelativeLayout allPayLayout;
    // 其他支付方式列表
    RelativeLayout elsePayLayout;
    // 其他支付方式title
    LinearLayout elsePayTitleLayout;

    // 充值类型
    String chargeType;
    /**
     * Set outside this activity and read in onResume, which clears it after acting on it; being
     * static, it is shared by every instance.
     */
    public static com.e.a.b.d.b_2 payResult = null;

    /**
     * Order data taken from the intent; which of these are filled depends on chargeType, as laid
     * out in readIntentExtras.
     */
    String calls, phoneNumber, userId, orderId, orderPrice, orderCreatedDate, content, payType, salesName;
    /**
     * Label sent with payment tracking in onClick; it stays empty for type 0, type 7 and the
     * default branch, so those orders skip that tracking.
     */
    private String chargeTypeLabel = "";

    /**
     * Picks the tracking page and event keys in onResume and onClick: 1 (the intent default), 0,
     * or any other value.
     */
    private int shopType;

    /**
     * Passed through to trackPayment; selectedType also decides the landline label in
     * bindOrderInfo.
     */
    private String selectedType, selectedSum;

    // 是否预付费卡
    private boolean isPrepaidCard = true;
    /**
     * Starts true and is set to false whenever a started activity returns to onActivityResult.
     */
    boolean needRefresh = true;
    /**
     * Set back to false at the start of each onResume.
     */
    boolean isPaused;

    // 选择的支付方式
    Payment2Info selectedPayment = null;
    Payment2Info pendingPayment;

    /**
     * Receives the QueryOrderInfoTask result started by refreshOrderStatus.
     */
    private ResultCallback orderRefreshCallback = new OrderStatusCallback(this);
    ResultCallback paymentCallback = new CardBuyInfoCallback(this);
    /**
     * Receives the payment-method list requested by loadPaymentTypes.
     */
    private ResultCallback paymentQueryCallback = new PaymentQueryCallback(this);
    Handler uiHandler = new AlipayResultHandler(this);

    /**
     * Static, so they are shared across instances; onClick reads the selected item from both, and
     * the second wins when both have a selection.
     */
    public static PaymentAdapter firstPaymentSelector;
    public static PaymentAdapter secondPaymentSelector;

    // 旧版支付方式选择：最近支付单选项、更换银行后展开的完整列表(PaymentInfoAdapter)
    static RadioButton paymentSelectRadio;
    PaymentInfoAdapter paymentSelector;
    View morePaymentLayout;
    ListView paymentListView;
    List<PaymentInfo> paymentInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_confirm);

        // setContentView must come first, because the type 7 branch of readIntentExtras looks up
        // the title bar. The extras must also be read before bindOrderInfo and loadPaymentTypes,
        // which use them.
        readIntentExtras();
        initViews();

        bindOrderInfo();

        loadPaymentTypes();
    }

    /**
     * Tracks the page view by order type and shop type, then handles any pending payResult.
     */
    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
        if ("7".equals(chargeType)) {
            TrackingHelper.trackPage("我的支付_ xiaohao14_xiaohao");
        } else {
            if (shopType == 1) {
                TrackingHelper.trackPage("订单支付_mall13_" + salesName);
            } else if (shopType == 0) {
                TrackingHelper.trackPage("订单支付_mall44_号码");
            } else {
                TrackingHelper.trackPage("订单支付_mall34_" + salesName);
            }
        }
        // For type 7 the order is re-queried whatever field a holds. Otherwise it is re-queried
        // only when a is 0, and a failure toast is shown for any other value. Clearing payResult
        // afterwards means each result is handled once.
        if (null != payResult) {
            if ("7".equals(chargeType)) {
                refreshOrderStatus();
            } else {
                if (payResult.a == 0) {
                    refreshOrderStatus();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
            payResult = null;
        }
    }

    /**
     * Looks up the summary views and the payment lists; the pay button sends its clicks to
     * onClick.
     */
    private void initViews() {
        phoneNumView = (TextView) findViewById(R.id.charge_confirm_phonenum);
        sumView = (TextView) findViewById(R.id.charge_confirm_sum);
        payAmountView = (TextView) findViewById(R.id.charge_confirm_pocket);
        orderView = (TextView) findViewById(R.id.charge_confirm_order);
        typeView = (TextView) findViewById(R.id.charge_confirm_type);
        titleView = (TextView) findViewById(R.id.tv_recommendpay_title);

        payButton = (Button) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);

        paymentTypeList = (ListView) findViewById(R.id.lv_payment_types);
        recommendPaymentList = (ListView) findViewById(R.id.lv_recommendpay_types);
        allPayLayout = (RelativeLayout) findViewById(R.id.allPay_rl);
        elsePayLayout = (RelativeLayout) findViewById(R.id.rl_elsepay_list);
        elsePayTitleLayout = (LinearLayout) findViewById(R.id.ll_elsepay_title);
    }

    /**
     * Fills the order fields from the launching intent by chargeType: empty or 0 and the default
     * branch are general orders, 1 is phone credit, 2 is data, 3 and 4 are card purchases, and 7
     * is a xiaohao order built from a serialized OrderInfo. Every branch except 2 and 7 calls
     * replace on OrderPrice directly, so that extra must be present; for example "50元" becomes
     * "50".
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent.
        shopType = intent.getIntExtra("ShopType", 1);
        chargeType = intent.getStringExtra("chargeType");
        selectedType = intent.getStringExtra("selectedType");
        selectedSum = intent.getStringExtra("selectedSum");

        if (StringUtils.isEmpty(chargeType) || chargeType.equals("0")) {
            userId = intent.getStringExtra("UserId");
            orderId = intent.getStringExtra("OrderId");
            orderPrice = intent.getStringExtra("OrderPrice");
            content = intent.getStringExtra("Content");
            orderPrice = orderPrice.replace("元", "");
            salesName = intent.getStringExtra("SalesName");
            try {
                // A non-empty description found for content replaces it; any exception from the
                // lookup leaves content as passed in.
                String productCategoryText = ProductCategory.descriptions.get(content);
                if (!StringUtils.isEmpty(productCategoryText)) {
                    content = productCategoryText;
                }
            } catch (Exception e) {
            }
        } else {
            // 话费充值
            if (chargeType.equals("1")) {
                calls = intent.getStringExtra("calls");
                phoneNumber = intent.getStringExtra("phoneNumber");
                userId = intent.getStringExtra("UserId");
                orderId = intent.getStringExtra("OrderId");
                orderPrice = intent.getStringExtra("OrderPrice");
                orderCreatedDate = intent.getStringExtra("OrderCreatedDate");
                orderPrice = orderPrice.replace("元", "");
                isPrepaidCard = getIntent().getBooleanExtra("PrepaidCard", true);
            }

            // 流量充值
            else if (chargeType.equals("2")) {
                calls = intent.getStringExtra("calls");
                phoneNumber = intent.getStringExtra("phoneNumber");
                userId = intent.getStringExtra("UserId");
                orderId = intent.getStringExtra("OrderId");
                orderPrice = intent.getStringExtra("OrderPrice");
                orderCreatedDate = intent.getStringExtra("OrderCreatedDate");
                // As in the other branches, the "元" suffix is removed from the price.
                if (orderPrice != null) orderPrice = orderPrice.replace("元", "");
                isPrepaidCard = getIntent().getBooleanExtra("PrepaidCard", true);
                content = intent.getStringExtra("Content");
            } else if (chargeType.equals("3") || chargeType.equals("4")) {
                payType = intent.getStringExtra("type");
                calls = intent.getStringExtra("calls");
                userId = intent.getStringExtra("UserId");
                orderId = intent.getStringExtra("OrderId");
                orderPrice = intent.getStringExtra("OrderPrice");
                orderCreatedDate = intent.getStringExtra("OrderCreatedDate");
                content = intent.getStringExtra("Content");

                orderPrice = orderPrice.replace("元", "");
                isPrepaidCard = getIntent().getBooleanExtra("PrepaidCard", true);
            } else if (chargeType.equals("7")) {// 小号订单支付
                // Registers this activity with the shared xiaohaoModel.
                MyApplication.xiaohaoModel.addActivity(this);
                // This branch needs the OrderInfo extra; orderPrice, calls and content stay unset
                // for type 7, and bindOrderInfo reads the same extra again.
                OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra("relative.to.salenuminfo");
                userId = intent.getStringExtra("UserId");
                orderId = orderInfo.order.orderId;
                ((TitleBar) findViewById(R.id.titlebar)).setTitle(getString(R.string.titlePayment));
            } else {
                userId = intent.getStringExtra("UserId");
                orderId = intent.getStringExtra("OrderId");
                orderPrice = intent.getStringExtra("OrderPrice");
                orderCreatedDate = intent.getStringExtra("OrderCreatedDate");
                content = intent.getStringExtra("Content");
                orderPrice = orderPrice.replace("元", "");
                try {
                    // Same lookup as in the empty-or-0 branch: a non-empty description replaces
                    // content, and failures are ignored.
                    String productCategoryText = ProductCategory.descriptions.get(content);
                    if (!StringUtils.isEmpty(productCategoryText)) {
                        content = productCategoryText;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Fills the summary views for the chargeType read earlier. Highlighted values are wrapped in
     * HTML font tags that use the golden_yellow string as the color, and are rendered with
     * Html.fromHtml. It also sets chargeTypeLabel, which onClick needs for tracking.
     */
    private void bindOrderInfo() {
        if (StringUtils.isEmpty(chargeType) || chargeType.equals("0")) {
            orderView.setText(String.valueOf(orderId));
            phoneNumView.setText("订单类型： " + content);
            phoneNumView.setVisibility(View.GONE);
            sumView.setVisibility(View.GONE);

            payAmountView.setText(Html.fromHtml("实付金额： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>"
                    + orderPrice + "</b></big></font> 元"));
            typeView.setVisibility(View.GONE);
        } else {
            // 话费充值
            if (chargeType.equals("1")) {
                // A landline top-up keeps its own label; onClick later sees this label and clears
                // selectedType before tracking.
                if ("固话充值".equals(selectedType)) {
                    chargeTypeLabel = "固话充值";
                } else {
                    chargeTypeLabel = "充话费";
                }
                orderView.setText(String.valueOf(orderId));
                phoneNumView.setText(Html.fromHtml("充值号码： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>"
                        + phoneNumber + "</b></big></font>"));
                sumView.setText(Html.fromHtml("充值金额： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>" + calls
                        + "</b></big></font> 元"));
                payAmountView.setText(Html.fromHtml("实付金额： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>"
                        + orderPrice + "</b></big></font> 元"));
                typeView.setVisibility(View.GONE);
            }

            // 流量充值
            else if (chargeType.equals("2")) {
                chargeTypeLabel = "充流量";
                orderView.setText(String.valueOf(orderId));
                phoneNumView.setText(Html.fromHtml("充值号码： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>"
                        + phoneNumber + "</b></big></font>"));
                sumView.setText(Html.fromHtml("充值流量： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>" + content
                        + "</b></big></font> M"));
                payAmountView.setText(Html.fromHtml("实付金额： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>"
                        + orderPrice + "</b></big></font> 元"));
                typeView.setVisibility(View.GONE);
            } else if (chargeType.equals("3") || chargeType.equals("4")) {
                chargeTypeLabel = "买充值卡";
                orderView.setText(String.valueOf(orderId));
                phoneNumView.setText("商品名称： " + content);
                sumView.setText(Html.fromHtml("充值金额： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>" + calls
                        + "</b></big></font> 元"));
                payAmountView.setText(Html.fromHtml("实付金额： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>"
                        + orderPrice + "</b></big></font> 元"));
                typeView.setVisibility(View.GONE);
            } else if (chargeType.equals("7")) {// 小号
                // Type 7 hides the standard order block and shows a second block filled from the
                // OrderInfo extra.
                findViewById(R.id.ll_orderinfo1).setVisibility(View.GONE);
                findViewById(R.id.ll_orderinfo2).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_orderinfo).setBackgroundColor(getResources().getColor(R.color.white));
                OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra("relative.to.salenuminfo");
                TextView tv_pay_num = (TextView) findViewById(R.id.tv_pay_num);
                TextView tv_pay_area = (TextView) findViewById(R.id.textView4);
                TextView tv_pay_package = (TextView) findViewById(R.id.textView3);
                TextView tv_pay_total = (TextView) findViewById(R.id.textView1);
                tv_pay_num.setText(MyApplication.xiaohaoModel.formatNumber(orderInfo.numberItem.phoneNumber));
                tv_pay_area.setText(orderInfo.numberItem.provinceName + " " + orderInfo.numberItem.cityName);
                tv_pay_package.setText(String.format(getString(R.string.packageTitle), orderInfo.packageName));
                // realPrice goes through StringUtils.formatPrice before it is placed in the
                // totalPrice format string.
                tv_pay_total.setText(String.format(getString(R.string.totalPrice), StringUtils.formatPrice(orderInfo.order.realPrice)));
            } else {
                orderView.setText(String.valueOf(orderId));
                phoneNumView.setText("订单类型： " + content);
                phoneNumView.setVisibility(View.GONE);
                sumView.setVisibility(View.GONE);
                payAmountView.setText(Html.fromHtml("实付金额： " + "<font color='" + getString(R.string.golden_yellow) + "'><big><b>"
                        + orderPrice + "</b></big></font> 元"));
                typeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles returns from activities started here, such as the web payment page.
     * REQUEST_CARD_PASSWORD forwards the card password and type to this activity's own caller and
     * closes it; REQUEST_RESERVED only closes it. Any other code, including a cancel, re-queries
     * the order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug("payconfirm  onActivityResult ，resultCode = " + resultCode);
        if (resultCode != RESULT_CANCELED && RechargeMainFragment.REQUEST_CARD_PASSWORD == resultCode) {
            Intent recData = new Intent();
            // data must be non-null in this branch, since its extras are read directly.
            recData.putExtra("CardPwd", data.getStringExtra("CardPwd"));
            recData.putExtra("type", data.getStringExtra("type"));
            setResult(RechargeMainFragment.REQUEST_CARD_PASSWORD, recData);
            finish();
        } else if (resultCode != RESULT_CANCELED && RechargeMainFragment.REQUEST_RESERVED == resultCode) {
            finish();
        } else {
            needRefresh = false;
            refreshOrderStatus();
        }
    }

    /**
     * Asks the server for the current order state, with a loading message and a delay enabled, and
     * sends the answer to orderRefreshCallback. It is called from onResume and onActivityResult.
     */
    final void refreshOrderStatus() {
        Logger.debug("payconfirm  recharge succ  start reflash ");
        QueryOrderInfoTask task = new QueryOrderInfoTask(activity);
        task.setOrderId(orderId);
        task.setCallback(orderRefreshCallback);
        task.setShowLoading(true);
        task.enableDelay();
        task.setLoadingMessage("重新获取订单状态中,请稍候...");
        task.start();
    }

    /**
     * Opens the payment result screen for a xiaohao order, passing the order status and the
     * OrderInfo extra.
     */
    void openSalesDetail(int mOrderStatus) {
        PayFragment.launchPaymentResult(this, mOrderStatus, (OrderInfo) getIntent().getSerializableExtra("relative.to.salenuminfo"));
    }

    @Override
    public void onClick(View v) {
        // Without a login, userId is replaced by a fixed value before the payment starts.
        if (!MyApplication.commManager.isLoggedIn()) {
            userId = "bank888";
        }
        // If neither selector has a selection, the selectedPayment from an earlier click is kept;
        // the toast below appears only when there has never been one.
        if (null != firstPaymentSelector && null != firstPaymentSelector.getSelectedItem()) {
            selectedPayment = firstPaymentSelector.getSelectedItem();
        }
        if (null != secondPaymentSelector && null != secondPaymentSelector.getSelectedItem()) {
            selectedPayment = secondPaymentSelector.getSelectedItem();
        }
        if (selectedPayment == null) {
            ToastUtil.makeText(activity, "请选择支付方式。", Toast.LENGTH_LONG).show();
            return;
        }
        Logger.info("Lew", "点击支付按钮，mShopType=" + shopType);

        if ("7".equals(chargeType)) {
            TrackingHelper.trackEvent(selectedPayment.BankName, "xiaohao15");
        } else {
            if (shopType == 1) {
                TrackingHelper.trackEvent(selectedPayment.BankName, "mall14");
            } else if (shopType == 0) {
                TrackingHelper.trackEvent(selectedPayment.BankName, "mall45");
            } else {
                TrackingHelper.trackEvent(selectedPayment.BankName, "mall35");
            }
        }

        // LinkType picks the flow. 1 creates the payment through PayOrderAliTask. 2 opens LinkUrl
        // in OnlinePaymentActivity with request code 0, so its return reaches onActivityResult. 3
        // hands orderId to WeChatPayHelper. Any other value starts no payment but is still
        // tracked.
        if ("1".equals(selectedPayment.LinkType)) {
            PayOrderAliTask task = new PayOrderAliTask(activity);
            task.setOrderId(orderId);

            task.setShowLoading(true);
            task.setShowLoading(true);

            task.setCallback(new AliPayCallback(this));
            task.start();

        } else if ("2".equals(selectedPayment.LinkType)) {
            String url = selectedPayment.LinkUrl;
            Logger.debug("url = " + url);
            Intent intent = new Intent(activity, OnlinePaymentActivity.class);
            intent.putExtra("EXTERN", url);
            startActivityForResult(intent, 0);
        } else if ("3".equals(selectedPayment.LinkType)) {
            WeChatPayHelper.startWeChatPay(activity, orderId);
        }

        // Only order types that got a label in bindOrderInfo are tracked. For a landline top-up
        // selectedType is emptied first, and the field stays empty on later clicks.
        if (!StringUtils.isEmpty(chargeTypeLabel)) {
            if ("固话充值".equals(chargeTypeLabel)) {
                selectedType = "";
            }
            TrackingHelper.trackPayment(chargeTypeLabel, selectedType, selectedSum, selectedPayment.BankName, orderId,
                            MyApplication.commManager.phoneNumber);
        }
    }

    /**
     * Requests the payment methods for this order, passing chargeType as the pay scene, and
     * delivers them to paymentQueryCallback.
     */
    private void loadPaymentTypes() {
        QueryPayment2Task task = new QueryPayment2Task(activity);
        task.setOrderId(orderId);
        task.setPayScene(chargeType);
        task.setShowLoading(true);
        task.setCallback(paymentQueryCallback);
        task.start();
    }

    /**
     * Sorts the given list in place with a PaymentSortComparator built with this activity.
     */
    void sortPayments(List<Payment2Info> list) {
        Collections.sort(list, new PaymentSortComparator(this));
    }

    /**
     * Runs AlipayRunnable with the given xml on a new thread on each call. The work stays off the
     * main thread, so the runnable must not touch views directly.
     */
    public void loadInBackground(String xml) {

        AlipayRunnable runnable = new AlipayRunnable(this, xml);
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
